/*
 * Checks the sayings list and its chooser, both of which print through PreviewActivity. The list's
 * first page must load before the more button opens the chooser; if that page fails, nothing
 * opens. text scrolls a row into view before reading it, and previewed checks that an intent
 * targets PreviewActivity with an existing image file. The chooser test taps 21 rows to reach the
 * limit of 20. It then compares the rendered picture's height with rv2, and checks that a second
 * preview needs a second tap.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

import static com.tornevio.rabbit.print.index.MaterialHelp.click;
import static com.tornevio.rabbit.print.index.MaterialHelp.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XiehouyuActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private static String text(RecyclerView rv, int position) {
        // RecyclerView only has holders for laid-out rows, so the row is scrolled into view and
        // laid out before its holder is looked up.
        rv.scrollToPosition(position);
        layout();
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.first)).getText().toString();
    }

    private static File previewed(Intent intent) {
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        File file = new File(intent.getStringExtra("imagePath"));
        assertTrue(file.isFile());
        return file;
    }

    @Test
    public void aTapPrintsOneSayingAndUpToTwentyChosenPrintTogether() throws Exception {
        ServerRule.signIn();
        final XiehouyuActivity sayings = Robolectric.buildActivity(XiehouyuActivity.class).setup().get();
        ServerRule.await(() -> sayings.xiehouyuBean != null);
        layout();
        // The first page shows 25 sayings, and a tap on one previews it at once.
        assertEquals(25, sayings.rv.getAdapter().getItemCount());
        assertEquals("泥菩萨过江-----自身难保", text(sayings.rv, 0));
        click(sayings.rv.getChildAt(0));
        previewed(shadowOf(sayings).getNextStartedActivity());

        click(sayings.more);
        Xiehouyu2Activity chooser = Robolectric.buildActivity(Xiehouyu2Activity.class, shadowOf(sayings).getNextStartedActivity()).setup().get();
        layout();
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            String saying = text(chooser.rv, i);
            chooser.rv.findViewHolderForAdapterPosition(i).itemView.performClick();
            // The 21st tap is refused, so only the first 20 sayings are expected.
            if (i < 20) {
                chosen.add(saying);
            }
        }
        assertEquals("最多选20个", ShadowToast.getTextOfLatestToast());
        assertEquals("已选20个", ((TextView) chooser.findViewById(R.id.base_title)).getText().toString());
        assertEquals(20, chooser.adapter.getselect().size());

        click(chooser.findViewById(R.id.base_preview));
        File file = previewed(shadowOf(chooser).getNextStartedActivity());
        // rv2 lists the chosen sayings in the order they were tapped.
        assertEquals(20, chooser.rv2.getChildCount());
        for (int i = 0; i < 20; i++) {
            assertEquals(chosen.get(i), ((TextView) chooser.rv2.getChildAt(i)).getText().toString());
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the size is decoded; the image must be exactly as tall as rv2.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        assertEquals(chooser.rv2.getHeight(), bounds.outHeight);

        // a later layout pass opens no second preview; a second tap does
        Thread.sleep(1000); // the screen renders at most once a second
        chooser.rv2.requestLayout();
        layout();
        // The layout pass alone started no activity.
        assertNull(shadowOf(chooser).getNextStartedActivity());
        click(chooser.findViewById(R.id.base_preview));
        previewed(shadowOf(chooser).getNextStartedActivity());
    }

    @Test
    public void moreOpensNothingWithoutAFirstPage() throws Exception {
        ServerRule.signIn();
        // Every request for the first page fails with a 500 error.
        rule.server.route("api/material/xiehouyu", (account, params) -> {
            throw new AppServer.ApiException(500, "busy");
        });
        final XiehouyuActivity sayings = Robolectric.buildActivity(XiehouyuActivity.class).setup().get();
        // The tip dialog closing marks the end of the failed load.
        ServerRule.await(() -> !sayings.qmuiTipDialog.isShowing());
        click(sayings.more);
        assertNull(shadowOf(sayings).getNextStartedActivity());
    }
}
