/*
 * Account removal screen. Tapping unregister opens a confirm dialog, and confirming calls
 * unregister. That method shows a loading tip and posts a JSON body to AppUrl.unregister() through
 * RequestData.OKHttpPostJson. On success it notifies MainActivity's instance through send and then
 * LogOut, both with MSG_UNREGISTERED. On failure it toasts the response's msg field.
 */
package com.tornevio.rabbit.print.index;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tornevio.rabbit.print.MainActivity;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.dialogs.DialogTipsDIY;
import com.tornevio.rabbit.print.utils.LogUtil;
import com.tornevio.rabbit.print.utils.RequestData;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UnregisterActivity extends MyBaseNoSwipeBackActivity{
    @OnClick(R.id.unregister)
    public void onClick(View v) {
        if (v.getId()==R.id.unregister){
            new DialogTipsDIY(this, getString(R.string.dialogunregistertitle), new DialogTipsDIY.backString() {
                @Override
                public void backResult(String string) {
                    unregister();
                }
            }).show();
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_unregister;
    }

    @Override
    public void initUI() {
        // Bind runs in initUI, the base class hook, so the unregister click handler is attached
        // when the screen is built.
        ButterKnife.bind(this);
        setMyTitle(getString(R.string.unregisteraccount));
    }

    @Override
    public void regUIEvent() {

    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    public void unregister(){
        // The loading tip is dismissed in both onSuccess and onFailure, so either outcome closes
        // it.
        final QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        dialog.show();
        JSONObject jsonObject=new JSONObject();
        try {
            // The body carries only an empty remarks field.
            jsonObject.put("remarks", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLoginData.getinstance().getmLoginInfoBean().getToken();
        // The current time in milliseconds serves as the request tag, so taps in different
        // milliseconds get distinct tags.
        String requestTag=System.currentTimeMillis()+"";
        MediaType JSON=MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBodyJson=RequestBody.create(JSON,jsonObject.toString());
        RequestData.OKHttpPostJson(new SweetAlertDialog(this), AppUrl.unregister(), requestTag, "", requestBodyJson, new RequestData.CallBackResult() {
            @Override
            @TargetApi(Build.VERSION_CODES.O)
            public void onSuccess(JSONObject data) {
                dialog.dismiss();
                LogUtil.debug("unregister onSucceed "+"");
                // Both calls take the same message constant, with send made before LogOut.
                MainActivity.getInstance().send(MainActivity.MSG_UNREGISTERED);
                MainActivity.getInstance().LogOut(MainActivity.MSG_UNREGISTERED);
            }
            @Override
            public void onFailure(JSONObject result) {
                dialog.dismiss();
                // optString yields an empty string when the response has no msg, so the toast is
                // then blank.
                toastShort(result.optString("msg"));
            }
        });
    }
}
