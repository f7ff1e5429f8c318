/*
 * Sends OkHttp requests for the app and routes each answer to a CallBackResult. The three public
 * methods only build a Request and hand it to call. call adds the token, shows the dialog and
 * enqueues the request. OkHttp answers on its own thread; answer then posts the result to the main
 * thread, where it dismisses the dialog and picks onSuccess or onFailure.
 */
package com.tornevio.rabbit.print.utils;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.tornevio.rabbit.print.bean.AppLoginData;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's calls to its server. Each call shows the given dialog, adds the login token, reads the
 * server's envelope ({"code": 200, "msg": ..., "data": ...}) and answers on the main thread:
 * code 200 reaches onSuccess, any other code, an unreadable answer or a failed call onFailure.
 */
public class RequestData {

    public static final int CODE_SUCCESS = 200;

    /**
     * One client is shared by all calls, so its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface CallBackResult {
        void onSuccess(JSONObject jsonObject);

        void onFailure(JSONObject jsonObject);
    }

    public static void OKHttpPost(Dialog dialog, String url, FormBody formBody, CallBackResult callBackResult) {
        call(dialog, new Request.Builder().url(url).post(formBody).build(), callBackResult);
    }

    /**
     * time and sign are sent as headers exactly as given; nothing here computes them.
     */
    public static void OKHttpPostJson(Dialog dialog, String url, String time, String sign, RequestBody body, CallBackResult callBackResult) {
        Request request = new Request.Builder().url(url)
                .addHeader("time", time)
                .addHeader("sign", sign)
                .post(body).build();
        call(dialog, request, callBackResult);
    }

    public static void OKHttpgetjson(Dialog dialog, Request request, CallBackResult callBackResult) {
        call(dialog, request, callBackResult);
    }

    private static void call(final Dialog dialog, Request request, final CallBackResult callBackResult) {
        // A token the caller already set is kept. Otherwise the stored login token is added, or an
        // empty one when there is none.
        if (request.header("token") == null) {
            String token = AppLoginData.getinstance().getmLoginInfoBean().getToken();
            request = request.newBuilder().addHeader("token", token == null ? "" : token).build();
        }
        if (dialog != null) {
            // The dialog is shown on the calling thread, so callers must be on the main thread.
            dialog.show();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reaches onFailure with code -1 and the exception's message, or
                // the text null when there is no message.
                answer(dialog, callBackResult, error(-1, String.valueOf(e.getMessage())), false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it.
                String body = response.body() == null ? "" : response.body().string();
                JSONObject json;
                try {
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    // A body that is not JSON is passed on as msg, with the HTTP status as code.
                    answer(dialog, callBackResult, error(response.code(), body), false);
                    return;
                }
                // The envelope's code decides, and only a missing code falls back to the HTTP
                // status. So {"code":401} with HTTP 200 fails, while {"msg":"ok"} with HTTP 200
                // succeeds.
                answer(dialog, callBackResult, json, json.optInt("code", response.code()) == CODE_SUCCESS);
            }
        });
    }

    private static JSONObject error(int code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
        } catch (JSONException ignored) {
        }
        return json;
    }

    private static void answer(final Dialog dialog, final CallBackResult callBackResult, final JSONObject json, final boolean success) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Dismissing a dialog whose window is gone throws. The error is ignored so the
                // callback still runs.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (RuntimeException ignored) {
                        // the activity that showed it is gone
                    }
                }
                if (success) {
                    callBackResult.onSuccess(json);
                } else {
                    callBackResult.onFailure(json);
                }
            }
        });
    }
}
