package com.tornevio.rabbit.print.utils;

import android.os.Looper;

import com.tornevio.rabbit.print.ServerRule;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.LoginInfoBean;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class RequestDataTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Written by the callback and read by the waiting test, so AtomicReference makes the
     * callback's writes visible to the test.
     */
    private final AtomicReference<JSONObject> success = new AtomicReference<>();
    private final AtomicReference<JSONObject> failure = new AtomicReference<>();
    private final AtomicReference<Thread> thread = new AtomicReference<>();

    /**
     * Each call records the calling thread and fills exactly one slot, onSuccess for a reply
     * RequestData takes as a success and onFailure otherwise.
     */
    private final RequestData.CallBackResult callBack = new RequestData.CallBackResult() {
        @Override
        public void onSuccess(JSONObject jsonObject) {
            thread.set(Thread.currentThread());
            success.set(jsonObject);
        }

        @Override
        public void onFailure(JSONObject jsonObject) {
            thread.set(Thread.currentThread());
            failure.set(jsonObject);
        }
    };

    /**
     * The success reply wins if both slots are set, so a test checking a failure must clear
     * success first.
     */
    private JSONObject answer() throws Exception {
        ServerRule.await(() -> success.get() != null || failure.get() != null);
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        return success.get() != null ? success.get() : failure.get();
    }

    @Test
    public void successCarriesDataAndToken() throws Exception {
        RequestData.OKHttpPost(null, AppUrl.login(), new FormBody.Builder().build(), callBack);
        JSONObject login = answer().getJSONObject("data");
        LoginInfoBean bean = new LoginInfoBean();
        bean.setToken(login.getString("token"));
        // OKHttpPostJson is given no token here, yet the echo must answer with this login's
        // userId, so the request is identified by the token stored here.
        AppLoginData.getinstance().setLoginInfoBean(bean);

        // Example: if sign-in gave userId "3", the body {"word":"hi"} comes back as data "3:hi".
        rule.server.route("api/echo", (account, params) -> account.userId + ":" + params.getString("word"));
        success.set(null);
        RequestData.OKHttpPostJson(null, AppUrl.getServer() + "api/echo", "1", "",
                RequestBody.create(MediaType.parse("application/json"), "{\"word\":\"hi\"}"), callBack);
        assertEquals(login.getString("userId") + ":hi", answer().getString("data"));
    }

    @Test
    public void failureCodeAndUnreachableServerReachOnFailure() throws Exception {
        // The server turns this exception into a normal HTTP reply whose envelope has code 500, so
        // RequestData has to route it by the envelope's code.
        rule.server.route("api/broken", (account, params) -> {
            throw new AppServer.ApiException(500, "broken");
        });
        RequestData.OKHttpPost(null, AppUrl.login(), new FormBody.Builder().build(), callBack);
        String token = answer().getJSONObject("data").getString("token");
        success.set(null);
        RequestData.OKHttpgetjson(null, new okhttp3.Request.Builder().url(AppUrl.getServer() + "api/broken")
                .addHeader("token", token).build(), callBack);
        assertEquals(500, answer().getInt("code"));
        assertEquals(null, success.get());

        failure.set(null);
        // With the server stopped the connection fails, and RequestData still calls onFailure,
        // with code -1.
        rule.server.stop();
        RequestData.OKHttpPost(null, AppUrl.login(), new FormBody.Builder().build(), callBack);
        assertEquals(-1, answer().getInt("code"));
        assertEquals(null, success.get());
    }
}
