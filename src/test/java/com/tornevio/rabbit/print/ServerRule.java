package com.tornevio.rabbit.print;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.LoginInfoBean;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import appserver.AppServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in on a free port of this machine and points the app at it. */
public class ServerRule extends ExternalResource {
    public AppServer server;

    @Override
    protected void before() throws Throwable {
        enableClicks();
        server = new AppServer(0).start();
        // a new server knows no account: forget the token a test before kept in memory
        AppLoginData.getinstance().clearData();
        AppUrl.setServer(server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Signs in on the server, as the app's start does, keeps the token and hands it back. */
    public static String signIn() throws Exception {
        Request request = new Request.Builder().url(AppUrl.login()).post(new FormBody.Builder().build()).build();
        String token = JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string())
                .getJSONObject("data").getString("token");
        LoginInfoBean bean = new LoginInfoBean();
        bean.setToken(token);
        AppLoginData.getinstance().setLoginInfoBean(bean);
        return token;
    }

    /**
     * ButterKnife turns clicks back on from the main looper, which a test before may have left
     * with its posts unrun: a fresh start has them on.
     */
    public static void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
