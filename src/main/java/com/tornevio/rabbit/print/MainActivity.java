/*
 * Start screen with two tabs, home and settings, that switch the visibility of two containers. On
 * start it reads the saved token. If the token is missing or empty, it posts a login request and,
 * on success, saves the returned userId and token before adding the home fragment; otherwise it
 * adds the fragment at once. A static instance lets other screens reach it, through send to post a
 * code to its handler or LogOut to clear the login and sign in again.
 */
package com.tornevio.rabbit.print;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.LoginInfoBean;
import com.tornevio.rabbit.print.bluetooth.SettingBTActivity;
import com.tornevio.rabbit.print.fragment.HaiwaiIndexFragment;
import com.tornevio.rabbit.print.index.LBaseActivity;
import com.tornevio.rabbit.print.index.TestCmdActivity;
import com.tornevio.rabbit.print.index.UnregisterActivity;
import com.tornevio.rabbit.print.utils.RequestData;

import org.json.JSONObject;

import okhttp3.FormBody;

/**
 * The start: signs in when no token is kept, then shows the home screen and the settings tab.
 */
public class MainActivity extends LBaseActivity {

    /** Sent when the account was removed: back to the home tab. */
    public static final int MSG_UNREGISTERED = 102;

    /**
     * Set in initUI and cleared in onDestroy, so getInstance can return null when no MainActivity
     * is alive.
     */
    private static MainActivity instance;
    private TabLayout tabs;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initUI() {
        instance = this;
        // Built before tabs is assigned, which works because messages are only handled later,
        // after tabs is set. Every message is consumed, but only MSG_UNREGISTERED acts.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_UNREGISTERED) {
                    // Selecting the home tab fires onTabSelected, which shows main_home and hides
                    // main_setting; if home is already selected, nothing changes.
                    tabs.getTabAt(0).select();
                }
                return true;
            }
        });
        tabs = findViewById(R.id.main_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.home));
        tabs.addTab(tabs.newTab().setText(R.string.setting));
        String token = AppLoginData.getinstance().getmLoginInfoBean().getToken();
        if (token == null || token.isEmpty()) {
            signIn();
        } else {
            showHome();
        }
    }

    @Override
    public void regUIEvent() {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is home and 1 is settings, matching the order the tabs were added in
                // initUI.
                findViewById(R.id.main_home).setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                findViewById(R.id.main_setting).setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        id(R.id.setting_printer).click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity(SettingBTActivity.class);
            }
        });
        id(R.id.setting_testcmd).click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity(TestCmdActivity.class);
            }
        });
        id(R.id.setting_unregister).click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity(UnregisterActivity.class);
            }
        });
    }

    private void showHome() {
        // Adds the fragment only once, so a second sign-in through LogOut doesn't stack another
        // home fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.main_home) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_home, new HaiwaiIndexFragment()).commit();
        }
    }

    private void signIn() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.loading));
        // The login form is sent empty; the answer's data object supplies userId and token.
        RequestData.OKHttpPost(dialog, AppUrl.login(), new FormBody.Builder().build(), new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                LoginInfoBean bean = new LoginInfoBean();
                bean.setUserId(data.optString("userId"));
                bean.setToken(data.optString("token"));
                // Saving through AppLoginData keeps the token in memory and in preferences, so the
                // next start finds it and skips signIn.
                AppLoginData.getinstance().setLoginInfoBean(bean);
                showHome();
            }

            @Override
            public void onFailure(JSONObject json) {
                toastShort(getString(R.string.login_failed));
            }
        });
    }

    /** Hands the code to the Handler. */
    public void send(int code) {
        handler.sendEmptyMessage(code);
    }

    /** Clears the login and signs in anew. */
    public void LogOut(int code) {
        AppLoginData.getinstance().clearData();
        signIn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static field only if it still points here, so destroying an old activity
        // doesn't drop a newer one's reference.
        if (instance == this) {
            instance = null;
        }
    }
}
