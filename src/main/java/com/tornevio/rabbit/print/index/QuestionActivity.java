/*
 * Shows a three-column grid of exam subjects for one school stage and lets the user switch stages
 * from a drop-down popup. initUI restores the last stage from shared preferences under
 * "classtype", then fires two independent requests: getphases (GET with a token header) builds the
 * Stagepop, and getsubjects (JSON POST with phaseId) fills the adapter. Picking a stage in the
 * popup calls poplistener, which relabels the filter and reloads subjects for that stage. The
 * stage is written back to preferences only after a successful subjects load.
 */
package com.tornevio.rabbit.print.index;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.example.printlibrary.utils.LogUtils;
import com.example.printlibrary.utils.SharedPreferencesUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tornevio.rabbit.print.Adapter.QuestionhomeAdapter;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.PhasesBean;
import com.tornevio.rabbit.print.bean.QuestionsuhectBean;
import com.tornevio.rabbit.print.customView.Stagepop;
import com.tornevio.rabbit.print.utils.RequestData;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionActivity extends MyBaseNoSwipeBackActivity {
    @BindView(R.id.grid)
    GridView grid;
    QuestionhomeAdapter adapter;
    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * Null until getphases succeeds, so the filter click does nothing before the stage list
     * arrives or if that request fails.
     */
    Stagepop stagepop;
    /**
     * Stage id (1, 2, anything else), set only in initUI; stages picked in the popup go straight
     * to getsubjects as a parameter and never update this field.
     */
    int type = 1;
    /**
     * Replaced on every getsubjects call; callbacks dismiss whichever dialog is current when they
     * run.
     */
    QMUITipDialog qmuiTipDialog;

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        setMyTitle("真题题库");

        ArrayList<QuestionsuhectBean.Subjects> list = new ArrayList<>();
        adapter = new QuestionhomeAdapter(this, list);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);


        showtikufilter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stagepop == null)
                    return;
                // On API 24+ the popup height is set explicitly to the space below the bar, e.g.
                // screen 1920 px with bar bottom at 400 px gives 1520 px.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){//如果 API level 是大于等于 24(Android 7.0) 则执行该方法
                    Rect rect = new Rect();
                    layout.getGlobalVisibleRect(rect);
                    int h = layout.getResources().getDisplayMetrics().heightPixels-rect.bottom;
                    stagepop.setHeight(h);
                    stagepop.showAsDropDown(layout);
                }else{
                    stagepop.showAsDropDown(layout);
                }

            }
        });

        // Falls back to 1 when no stage has been saved yet.
        type = SharedPreferencesUtils.getIntPreferences(this, "classtype", 1);
        settikufilter(gettype(type));

        // The two requests run independently, so subjects may arrive before or after the popup
        // exists.
        getphases();
        getsubjects(type);

    }


    public void getsubjects(int type) {
        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        qmuiTipDialog.setCanceledOnTouchOutside(true);
        qmuiTipDialog.show();
        String sJwt = AppLoginData.getinstance().getmLoginInfoBean().getToken();


        // Current time in milliseconds as a string, passed as the third argument of
        // OKHttpPostJson.
        String ssJwt = System.currentTimeMillis() + "";
        JSONObject json = new JSONObject();
        try {
            // Body becomes e.g. {"phaseId":2}.
            json.put("phaseId", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //2.封装为请求体
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.loading));

        RequestData.OKHttpPostJson(sweetAlertDialog, AppUrl.getsubjectslist(), ssJwt, "", requestBody, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject response) {

                // Saved only here, so a stage whose load failed is not remembered on next launch.
                SharedPreferencesUtils.putIntPreferences(QuestionActivity.this, "classtype", type);
                JSONObject jsonarr = response.optJSONObject("data");
                qmuiTipDialog.dismiss();
                QuestionsuhectBean bean = JSON.parseObject(jsonarr.toString(), QuestionsuhectBean.class);
                // The stage is handed to the adapter along with the subjects list.
                adapter.setlist(bean.getSubjects(), type);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(JSONObject response) {
                // On failure the grid keeps its previous contents.
                qmuiTipDialog.dismiss();
            }
        });

    }


    public void getphases() {
        String token = AppLoginData.getinstance().getmLoginInfoBean().getToken();
        LogUtils.d("token onSuccess");


        HttpUrl.Builder urlBuilder = HttpUrl.parse(AppUrl.getphaseslist()).newBuilder();

        // Token goes in a "token" header rather than the body, unlike getsubjects.
        Request request = new Request.Builder().url(urlBuilder.build()).addHeader("token", token).get().build();

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

        RequestData.OKHttpgetjson(sweetAlertDialog, request, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject json) {
                LogUtils.d("getphases onSuccess" + json.toString());
                JSONObject jsonarr = json.optJSONObject("data");

                PhasesBean bean = com.alibaba.fastjson.JSONObject.parseObject(jsonarr.toString(), PhasesBean.class);

                // Built with the activity's type field and poplistener, so later selections come
                // back through ok().
                stagepop = new Stagepop(QuestionActivity.this, poplistener, bean.getPhases(), type);
            }

            @Override
            public void onFailure(JSONObject json) {
                LogUtils.d("getphases onFailure" + json.toString());
            }
        });


    }


    Stagepop.poplistener poplistener = new Stagepop.poplistener() {
        @Override
        public void ok(int type) {
            // Uses the selected value, not the type field, for both the label and the reload.
            settikufilter(gettype(type));
            getsubjects(type);
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_question;
    }

    @Override
    public void regUIEvent() {

    }


    /**
     * Maps a stage id to its label: 1 primary school, 2 junior high, any other value (e.g. 3 or 0)
     * senior high.
     */
    String gettype(int type) {
        if (type == 1) {
            return "小学";
        } else if (type == 2) {
            return "初中";
        } else {
            return "高中";
        }
    }
}
