/*
 * Base class for the question tests. The ServerRule rule and a sign-in before each test give every
 * subclass a token, which post sends as a header on direct JSON calls. start builds an activity
 * through its full setup. find lays the window out again at 1080×1920 until a shown view with the
 * text appears. click climbs from that view to the nearest ancestor with a listener, and next pops
 * the next started intent and checks its target class.
 */
package com.tornevio.rabbit.print.index;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornevio.rabbit.print.ServerRule;
import com.tornevio.rabbit.print.base.AppUrl;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Signs in on the server stand-in and finds and clicks views by their text. */
abstract class QuestionTestBase {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Set before each test. When it is null, post sends no token header.
     */
    String token;

    @Before
    public void signIn() throws Exception {
        token = ServerRule.signIn();
    }

    /** The data of the server's answer to a call made as the signed-in account. */
    JSONObject post(String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(AppUrl.getServer() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            request.addHeader("token", token);
        }
        // Blocking, with a new client for each call. Only the data member of the answer is
        // returned.
        return JSON.parseObject(new OkHttpClient().newCall(request.build()).execute().body().string()).getJSONObject("data");
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays the screen out again and finds the text, waiting for the server's answers. */
    static TextView find(final View root, final String text) throws Exception {
        final TextView[] found = new TextView[1];
        ServerRule.await(() -> {
            // Measuring and laying out on every poll gives views added by late server answers a
            // place before the search runs.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            found[0] = search(root, text);
            return found[0] != null;
        });
        return found[0];
    }

    private static TextView search(View view, String text) {
        // contentEquals compares characters, so spanned text matches too. Views that are not shown
        // are skipped even when their text matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search is depth first in child order, so the first match in that order wins.
                TextView found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest view around the text that takes clicks. */
    static void click(View root, String text) throws Exception {
        View view = find(root, text);
        // A row's text view often has no listener of its own, so the click goes to the first
        // ancestor that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static Intent next(Activity activity, Class<?> type) {
        // Each call takes one intent off the shadow's queue of started activities.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
