/*
 * Shows the materials of one theme in a vertical list. initView requests the theme's details from
 * the server using the stored login token. On success it fills the RecyclerView with a TagAdapter.
 * The request shows a progress dialog through RequestData, and the success callback returns early
 * when the hosting activity is gone.
 */
package com.tornevio.rabbit.print.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.example.printlibrary.utils.LogUtils;
import com.tornevio.rabbit.print.Adapter.TagAdapter;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.base.BaseFragment;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.DetailidBean;
import com.tornevio.rabbit.print.utils.RequestData;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.json.JSONObject;

public class TagFragment extends BaseFragment {

    @BindView(R.id.grid)
    RecyclerView grid;
    /**
     * Theme whose details are fetched; set only by the one-argument constructor.
     */
    String themeId;

    public TagFragment() {

    }

    /**
     * SuppressLint silences the warning about a non-default fragment constructor. themeId set here
     * is not stored in the fragment's arguments, so an instance the system recreates through the
     * empty constructor has a null themeId.
     */
    @SuppressLint("ValidFragment")
    public TagFragment(String themeId) {
        this.themeId=themeId;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(getActivity());
        getThemedetail();

    }

    /**
     * Builds a GET to the theme-detail URL, with themeId as a query parameter and the login token
     * as a header. It then hands the request to RequestData with a progress dialog. The result is
     * applied in onSuccess, and a failure is ignored.
     */
    public void getThemedetail() {
        String token= AppLoginData.getinstance().getmLoginInfoBean().getToken();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(AppUrl.getThemedetail()).newBuilder();
        urlBuilder.addQueryParameter("themeId", themeId);

        Request request = new Request.Builder()
                .url(  urlBuilder.build())
                .addHeader("token",token)
                .get()
                .build();
        RequestData.OKHttpgetjson(new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE), request, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject result) {
                // The callback can arrive after the user has left. Without this check,
                // getActivity() could be null when the adapter and layout manager are created.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }

                LogUtils.d("getThemedetail onSuccess" + result.toString());

                // Parses the response's data object into DetailidBean with fastjson, then gives
                // its materials list to a new adapter.
                DetailidBean detailidBean = com.alibaba.fastjson.JSONObject.parseObject(result.optJSONObject("data").toString(), DetailidBean.class);
                TagAdapter adapter = new TagAdapter(getActivity(), detailidBean.getMaterials());
                // Runs on every success, so a repeated call replaces the previous adapter with a
                // freshly built one.
                grid.setLayoutManager(new LinearLayoutManager(getActivity()));
                grid.setAdapter(adapter);
            }

            @Override
            public void onFailure(JSONObject result) {
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tag;
    }

    @Override
    protected void regUIEvent() {

    }


}
