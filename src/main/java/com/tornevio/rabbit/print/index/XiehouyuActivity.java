/*
 * Lists entries fetched page by page from a JSON POST endpoint, with a search box and a button
 * that opens Xiehouyu2Activity with the latest response. initUI asks for the first page and sets
 * up the RecyclerView over the shared list in bean. Each successful response appends to bean,
 * moves the paging cursor in type to the last entry's id, and turns load-more on or off from
 * hasNext. Reaching the bottom calls onLoadMore for the next page from that cursor, while a search
 * clears the list and restarts from cursor 0.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tornevio.rabbit.print.Adapter.XiehouyuAdapter;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.XiehouyuBean;
import com.tornevio.rabbit.print.utils.RequestData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class XiehouyuActivity extends MyBaseNoSwipeBackActivity implements OnLoadMoreListener {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swp)
    SmartRefreshLayout swp;
    QMUITipDialog qmuiTipDialog;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.search)
    TextView search;
    /**
     * Paging cursor sent as "next": 0 asks for the first page, after that it holds the id of the
     * last entry received.
     */
    int type = 0;
    XiehouyuAdapter adapter;
    /**
     * Entries collected so far and shown by the adapter; a search sets it to null so the next
     * response starts a fresh list.
     */
    List<XiehouyuBean.Allegories> bean = new ArrayList<>();
    /**
     * The search text of the list shown, which loading more pages asks for again.
     */
    String listFirst = "";
    @BindView(R.id.more)
    TextView more;
    /**
     * Latest parsed response, which the more button passes on whole; it stays null until the first
     * success.
     */
    XiehouyuBean xiehouyuBean;
    @BindView(R.id.nodata)
    RelativeLayout nodata;

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        setMyTitle("歇后语大全");
        // onSuccess calls adapter.updatas, and adapter is only assigned a few lines below this
        // request.
        getxiehouyu(type, "");
        swp.setEnableRefresh(false);//是否启用下拉刷新功能
        swp.setOnLoadMoreListener(this);//加载更多回调
        swp.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        adapter = new XiehouyuAdapter(this, bean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);
    }

    @Override
    public void regUIEvent() {
        edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, which acts here as a
                // clear button.
                Drawable drawable = edit.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)  return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)  return false;
                // A tap hits the icon when x falls in the rightmost band as wide as the drawable
                // plus the right padding; width 600, padding 20 and icon 40 give x > 540.
                // Returning false still lets the EditText handle the touch.
                if (event.getX() > edit.getWidth()
                        - edit.getPaddingRight()
                        - drawable.getIntrinsicWidth())
                    edit.setText("");
                return false;
            }
        });
    }

    /**
     * Posts {"first": first, "next": next}, where next is the paging cursor and first the search
     * text. Every call makes a new tip dialog in qmuiTipDialog, and the callbacks dismiss whatever
     * dialog that field holds when they run.
     */
    public void getxiehouyu(int next, String first) {
        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        qmuiTipDialog.setCanceledOnTouchOutside(true);
        qmuiTipDialog.show();

        String token = AppLoginData.getinstance().getmLoginInfoBean().getToken();
        String TAG = System.currentTimeMillis() + "";
        JSONObject postData = new JSONObject();
        try {
            postData.put("first", first);
            postData.put("next", next);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postData.toString());
        RequestData.OKHttpPostJson(new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.loading)), AppUrl.getxiekouyulist(), TAG, "", requestBody, new RequestData.CallBackResult() {

            @Override
            public void onSuccess(JSONObject data) {
                JSONObject jsonObject = data.optJSONObject("data");
                qmuiTipDialog.dismiss();
                swp.finishLoadMore();
                listFirst = first;
                xiehouyuBean = JSON.parseObject(jsonObject.toString(), XiehouyuBean.class);
                // An empty page shows the no-data view and returns. An empty first page also
                // empties the list, resets the cursor and turns load-more off.
                if (xiehouyuBean.getAllegories().size()==0){
                    nodata.setVisibility(View.VISIBLE);
                    if (bean == null) {
                        bean = new ArrayList<>();
                        adapter.updatas(bean);
                        type = 0;
                        swp.setEnableLoadMore(false);
                    }
                    return;
                }else {
                    nodata.setVisibility(View.GONE);
                }
                // After a search bean is null, so a new list is started here and handed to the
                // adapter through updatas.
                if (bean == null) {
                    bean = new ArrayList<>();
                }
                if (xiehouyuBean.getAllegories().size()>0){
                    // The cursor becomes the last entry's id: a page with ids 11 to 20 makes the
                    // next request send next=20.
                    type=xiehouyuBean.getAllegories().get(xiehouyuBean.getAllegories().size()-1).getId();
                    bean.addAll(xiehouyuBean.getAllegories());
                    adapter.updatas(bean);
                }else {
                    type=0;
                }

                // A hasNext of 1 keeps load-more on; any other value turns it off, so onLoadMore
                // stops firing.
                if (xiehouyuBean.getHasNext() == 1) {
                    swp.setEnableLoadMore(true);
                } else {
                    swp.setEnableLoadMore(false);
                }

            }

            @Override
            public void onFailure(JSONObject data) {
                // On failure the list and cursor are left unchanged.
                qmuiTipDialog.dismiss();
                swp.finishLoadMore();
            }
        });
    }

    @OnClick({R.id.search, R.id.more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                // Cursor 0 with the typed text restarts paging for this search; type itself
                // changes only when a response succeeds.
                bean=null;
                getxiehouyu(0, edit.getText().toString());
                break;

            case R.id.more:
                if (xiehouyuBean == null) break;
                Intent intent = new Intent(this, Xiehouyu2Activity.class);
                Bundle bundle = new Bundle();
                // Only the most recent page goes out, not the whole list. Until a response has
                // arrived there is none, and the button does nothing.
                bundle.putSerializable("data", xiehouyuBean);
                intent.putExtras(bundle);
                startActivity(intent);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Continues from the cursor with the search text of the list shown, not the box's text.
        getxiehouyu(type, listFirst);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_xiehouyu;
    }
}
