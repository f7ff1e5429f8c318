/*
 * Shows an arithmetic practice list for one school grade. The list is fetched from the server as
 * JSON and shown in a vertical RecyclerView. initUI builds a grade-picker popup and makes the
 * filter control drop it below the layout view. It then shows the label for grade 1 and loads
 * grade 1. Picking a grade in the popup calls back into poplistener, which updates the label and
 * reloads the list. Each load shows a loading tip dialog, dismisses it when either callback fires,
 * and replaces the adapter on success.
 */
package com.tornevio.rabbit.print.index;

import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tornevio.rabbit.print.Adapter.KouSuanAdapter;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.KousuanBean;
import com.tornevio.rabbit.print.customView.Classpop;
import com.tornevio.rabbit.print.utils.RequestData;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class KouSuanActivity extends MyBaseNoSwipeBackActivity {

    KouSuanAdapter adapter;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.layout)
    LinearLayout layout;
    Classpop stagepop;


    /**
     * Starting grade. initUI uses it for the first label and the first request, and the popup is
     * built with it. Grades chosen later in the popup arrive as the callback's own parameter and
     * are not written back to this field.
     */
    int type = 1;

    QMUITipDialog qmuiTipDialog;
    @Override
    public void initUI() {
        ButterKnife.bind(this);
        setMyTitle("口算练习");
        stagepop = new Classpop(this, poplistener,type);
        ArrayList<KousuanBean.Exercises> list = new ArrayList<>();
        // Placeholder adapter over an empty list. It is not attached to rv, which only gets an
        // adapter when a response arrives.
        adapter = new KouSuanAdapter(this, list);
        showtikufilter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect rect = new Rect();
                    layout.getGlobalVisibleRect(rect);

                    // On API 24 and later, sizes the popup to reach from the bottom edge of layout
                    // to the bottom of the screen. For example, a 1920-pixel-high display with
                    // layout ending at y=300 gives a height of 1620. Older versions show it at its
                    // own size.
                    int h = layout.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    stagepop.setHeight(h);
                    stagepop.showAsDropDown(layout);
                } else {
                    stagepop.showAsDropDown(layout);
                }
            }
        });
        // The label for the starting grade is set first, then the request for that same grade goes
        // out.
        settikufilter(gettype(type));
        getkousuan(type);
    }

    Classpop.poplistener poplistener = new Classpop.poplistener() {
        @Override
        public void ok(int type) {
            settikufilter(gettype(type));
            getkousuan(type);
        }
    };



    /**
     * Each call builds a new tip dialog and overwrites the field, so the callbacks dismiss the
     * dialog of the latest call. The body always sends parentId 0 and next 0, with only grade
     * taken from the argument.
     */
    public void getkousuan(int grade) {
        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        qmuiTipDialog.setCanceledOnTouchOutside(true);
        qmuiTipDialog.show();
        AppLoginData.getinstance().getmLoginInfoBean().getToken();
        String time = System.currentTimeMillis() + "";
        JSONObject postJson = new JSONObject();
        try {
            postJson.put("parentId", 0);
            postJson.put("grade", grade);
            postJson.put("next",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postJson.toString());
        RequestData.OKHttpPostJson(new SweetAlertDialog(KouSuanActivity.this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.loading)), AppUrl.getkousuanlist(), time, "", body, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject hh = data.optJSONObject("data");
                qmuiTipDialog.dismiss();
                // The data object is mapped onto KousuanBean. A fresh adapter and
                // LinearLayoutManager then replace whatever an earlier load installed, so results
                // never pile up across grades.
                KousuanBean kousuanBean = JSON.parseObject(hh.toString(), KousuanBean.class);
                adapter = new KouSuanAdapter(KouSuanActivity.this, kousuanBean.getExercises());
                LinearLayoutManager layoutManager = new LinearLayoutManager(KouSuanActivity.this);
                rv.setLayoutManager(layoutManager);
                rv.setAdapter(adapter);
            }

            @Override
            public void onFailure(JSONObject data) {
                qmuiTipDialog.dismiss();
            }
        });
    }

    @Override
    public void regUIEvent() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_kousuan;
    }


    /**
     * Maps 1 to 5 onto the first- to fifth-grade labels. Every other value, including 0, 6 or a
     * negative number, falls through to the sixth-grade label.
     */
    String gettype(int type){
        if(type == 1){
            return "一年级";
        }else if(type == 2){
            return "二年级";
        }else if(type == 3){
            return "三年级";
        }else if(type == 4){
            return "四年级";
        }else if(type == 5){
            return "五年级";
        }else{
            return "六年级";
        }
    }
}
