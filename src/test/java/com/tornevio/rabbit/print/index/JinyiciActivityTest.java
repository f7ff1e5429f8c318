/*
 * Tests the word list screen backed by the jinyici material endpoint. Pages of ten load as the
 * list reaches its end, and searches restart from zero. The field's right-end icon empties the
 * search box. A word's card shows synonyms, antonyms and clickable related words, and choosing a
 * related word searches for it. MaterialHelp.record stores each request's JSON params in sent, so
 * the tests wait on that count and on the loading dialog before reading the list.
 */
package com.tornevio.rabbit.print.index;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appserver.AppServer;
import appserver.MaterialApi;

import static com.tornevio.rabbit.print.index.MaterialHelp.click;
import static com.tornevio.rabbit.print.index.MaterialHelp.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JinyiciActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Request bodies in the order received; index n holds request n + 1.
     */
    private List<JSONObject> sent;
    private JinyiciActivity activity;

    @Before
    public void start() throws Exception {
        ServerRule.signIn();
        sent = MaterialHelp.record(rule, "api/material/jinyici", (account, params) -> MaterialApi.jinyici(params));
        activity = Robolectric.buildActivity(JinyiciActivity.class).setup().get();
        // Opening the screen sends the first page request.
        await(1);
    }

    private void await(final int requests) throws Exception {
        // Waiting for the dialog to close as well as for the request count gives the response time
        // to reach the list.
        ServerRule.await(() -> sent.size() == requests && !activity.qmuiTipDialog.isShowing());
        layout();
    }

    private void scrollToEnd() {
        // Showing the last item is what asks for the next page; the layout that follows creates
        // the views.
        activity.rv.scrollToPosition(activity.rv.getAdapter().getItemCount() - 1);
        layout();
    }

    private List<String> words() {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < activity.rv.getChildCount(); i++) {
            words.add(((TextView) activity.rv.getChildAt(i).findViewById(R.id.first)).getText().toString());
        }
        return words;
    }

    private void search(String word, int requests) throws Exception {
        activity.edit.setText(word);
        click(activity.search);
        await(requests);
    }

    @Test
    public void pagingSendsTheLastIdAndStopsAtHasNextZero() throws Exception {
        // The first page has ten items; the next scroll adds ten and the one after adds five.
        // After that a further scroll sends nothing.
        assertEquals(10, activity.rv.getAdapter().getItemCount());
        scrollToEnd();
        await(2);
        assertEquals(20, activity.rv.getAdapter().getItemCount());
        scrollToEnd();
        await(3);
        assertEquals(25, activity.rv.getAdapter().getItemCount());
        scrollToEnd();
        assertFalse(activity.qmuiTipDialog.isShowing());
        assertEquals(3, sent.size());
        // The next values run 0, 10, 20, one page apart.
        assertEquals(Arrays.asList(0, 10, 20), Arrays.asList(sent.get(0).getInteger("next"),
                sent.get(1).getInteger("next"), sent.get(2).getInteger("next")));
        assertEquals("难过", words().get(words().size() - 1));
    }

    @Test
    public void searchRelatedWordAndEmptyResult() throws Exception {
        scrollToEnd();
        await(2);
        // A search starts again from next 0 and replaces the 20 loaded words with its matches.
        search("心", 3);
        assertEquals(0, sent.get(2).getIntValue("next"));
        assertEquals(Arrays.asList("伤心", "开心", "粗心", "细心"), words());

        activity.edit.setText("高兴");
        // A point two pixels inside the right padding at y 5 hits the field's right-end icon; a
        // down then an up there clears the text.
        int right = activity.edit.getWidth() - activity.edit.getPaddingRight() - 2;
        activity.edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right, 5, 0));
        activity.edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, right, 5, 0));
        assertEquals("", activity.edit.getText().toString());

        search("高兴", 4);
        click(activity.rv.getChildAt(0));
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        // The card is built from the exact intent the list started for a result, so its result can
        // be passed back later.
        Jinyici2Activity card = Robolectric.buildActivity(Jinyici2Activity.class, forResult.intent).setup().get();
        layout();
        assertEquals("高兴", card.word.getText().toString());
        assertEquals("快乐,愉快,开心", card.jinyici.getText().toString());
        assertEquals("难过,伤心,悲伤", card.fanyici.getText().toString());
        Spanned about = (Spanned) card.about.getText();
        ClickableSpan[] links = about.getSpans(0, about.length(), ClickableSpan.class);
        // The related line has ten clickable words, one per comma-separated entry.
        assertEquals(10, links.length);
        assertEquals("快乐,开心,愉快,兴奋,欢喜,喜悦,伤心,难过,悲伤,痛苦", about.toString());

        click(card.setting);
        click(card.textup);
        // textup raises the word to 18sp, compared in pixels through scaledDensity.
        assertEquals(18f * card.getResources().getDisplayMetrics().scaledDensity, card.word.getTextSize(), 0.01f);
        click(card.preview);
        Intent preview = shadowOf(card).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(new File(preview.getStringExtra("imagePath")).isFile());
        // The height extra matches the print view's height.
        assertEquals(card.print.getHeight(), preview.getIntExtra("height", 0));

        // Link 6 is the seventh entry, 伤心. Clicking it finishes the card with RESULT_OK, and
        // passing that result back makes the list search that word from next 0.
        links[6].onClick(card.about);
        assertTrue(card.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        shadowOf(activity).receiveResult(forResult.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        await(5);
        assertEquals("伤心", sent.get(4).getString("words"));
        assertEquals(0, sent.get(4).getIntValue("next"));
        assertEquals(Arrays.asList("伤心"), words());

        // A word with no matches shows the no-data view and leaves the adapter empty.
        search("没有这个词", 6);
        assertEquals(View.VISIBLE, activity.nodata.getVisibility());
        assertEquals(0, activity.rv.getAdapter().getItemCount());
    }

    private void reachEnd(AppServer.Endpoint endpoint, int requests) throws Exception {
        // The route is replaced so each request is still recorded in sent while the given endpoint
        // answers it.
        rule.server.route("api/material/jinyici", (account, params) -> {
            sent.add(params);
            return endpoint.answer(account, params);
        });
        // Scrolling to the top and back to the end makes the list reach its end again.
        activity.rv.scrollToPosition(0);
        layout();
        scrollToEnd();
        await(requests);
    }

    @Test
    public void loadingMoreKeepsTheListsWordsAndRecoversFromAFailure() throws Exception {
        // The text is typed but not searched, so the load-more request must still carry the list's
        // empty words and not the box's text.
        activity.edit.setText("心"); // typed, not searched
        reachEnd((account, params) -> MaterialApi.jinyici(params), 2);
        assertEquals("", sent.get(1).getString("words"));
        assertEquals(20, activity.rv.getAdapter().getItemCount());

        // One failing page with status 500 is followed by a normal retry, which grows the list
        // from 20 to 25.
        reachEnd((account, params) -> {
            throw new AppServer.ApiException(500, "busy");
        }, 3);
        reachEnd((account, params) -> MaterialApi.jinyici(params), 4);
        assertEquals(25, activity.rv.getAdapter().getItemCount());
    }
}
