package com.tornevio.rabbit.print.index;

import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.tornevio.rabbit.print.ServerRule;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.LoginInfoBean;
import com.tornevio.rabbit.print.utils.RequestData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;
import okhttp3.FormBody;

import static org.robolectric.Shadows.shadowOf;

/** Sign-in, clicks and layout passes for the print-material tests. */
class MaterialHelp {

    /** Signs in through the server, as the app does, and keeps the token. */
    static void signIn() throws Exception {
        final AtomicReference<org.json.JSONObject> answer = new AtomicReference<>();
        RequestData.OKHttpPost(null, AppUrl.login(), new FormBody.Builder().build(), new RequestData.CallBackResult() {
            @Override
            public void onSuccess(org.json.JSONObject json) {
                answer.set(json);
            }

            @Override
            public void onFailure(org.json.JSONObject json) {
                answer.set(json);
            }
        });
        ServerRule.await(() -> answer.get() != null);
        LoginInfoBean bean = new LoginInfoBean();
        bean.setToken(answer.get().getJSONObject("data").getString("token"));
        AppLoginData.getinstance().setLoginInfoBean(bean);
    }

    /** Routes path through endpoint and keeps the parameters of each request. */
    static List<JSONObject> record(ServerRule rule, String path, final AppServer.Endpoint endpoint) {
        final List<JSONObject> sent = Collections.synchronizedList(new ArrayList<JSONObject>());
        rule.server.route(path, (account, params) -> {
            sent.add(params);
            return endpoint.answer(account, params);
        });
        return sent;
    }

    /** Runs the posted work and the layout passes it asks for. */
    static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void click(View view) {
        view.performClick();
        layout();
    }
}
