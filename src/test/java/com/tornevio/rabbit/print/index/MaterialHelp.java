package com.tornevio.rabbit.print.index;

import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.tornevio.rabbit.print.ServerRule;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import appserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

/** Clicks and layout passes for the print-material tests. */
class MaterialHelp {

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
