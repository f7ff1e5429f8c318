/*
 * Drives the question list screen against the test server and checks three things: paging, the
 * filter popup, and how favourites are kept in step with local LitePal rows. Each test starts the
 * screen with the same intent from questions. It then waits with ServerRule.await until the
 * container holds the expected rows, and only then acts. shown turns the rendered rows back into
 * exercise ids, so asserts can compare plain lists. start, click, post and token come from
 * QuestionTestBase. local and ids read the DBFavourbean table after the screen writes to it.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.ServerRule;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.DBFavourbean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionlistActivityTest extends QuestionTestBase {

    /**
     * The knowledge ids are wrapped in an ArrayList, so putExtra takes its Serializable overload.
     * Subject 2 and phase 1 are fixed, and the favourite queries below filter on subjectId 2 to
     * match.
     */
    static Intent questions(Integer... knowledgeIds) {
        return new Intent().putExtra("knowledgeIds", new ArrayList<>(Arrays.asList(knowledgeIds)))
                .putExtra("subjectId", 2).putExtra("phaseId", 1);
    }

    /** The exercise ids shown, read from their pages' addresses. */
    static List<String> shown(LinearLayout container) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            // Robolectric's WebView shadow records the last URL passed to it, so no page has to
            // render. Every row must hold a WebView with id webView.
            String url = shadowOf((WebView) container.getChildAt(i).findViewById(R.id.webView)).getLastLoadedUrl();
            // The id is the text between the last '/' and the last '.'; for an address ending in
            // /101.html this gives 101.
            ids.add(url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')));
        }
        return ids;
    }

    @Test
    public void loadMoreAppendsTheNextPageAndFiltersKeepOnlyMatches() throws Exception {
        QuestionlistActivity activity = start(QuestionlistActivity.class, questions(11));
        LinearLayout container = activity.findViewById(R.id.container);
        // The first page holds five exercises; load more then appends three, and 101 to 108 must
        // appear in order with nothing repeated.
        ServerRule.await(() -> container.getChildCount() == 5);
        activity.onLoadMore(activity.swp);
        ServerRule.await(() -> container.getChildCount() == 8);
        assertEquals(Arrays.asList("101", "102", "103", "104", "105", "106", "107", "108"), shown(container));

        activity.findViewById(R.id.base_tikufilter).performClick();
        // The popup's content view is kept and reused when the popup is opened again below.
        View filters = activity.filterspop.getContentView();
        click(filters, "填空题");
        click(filters, "OK");
        // Only 102 and 105 of the eight loaded exercises match the 填空题 choice.
        ServerRule.await(() -> container.getChildCount() == 2);
        assertEquals(Arrays.asList("102", "105"), shown(container));

        activity.findViewById(R.id.base_tikufilter).performClick();
        click(filters, "解答题");
        click(filters, "容易");
        click(filters, "OK");
        // With 解答题 and 容易 also chosen, nothing matches, so the empty-state view appears and the
        // refresh layout is hidden.
        ServerRule.await(() -> activity.nodata.getVisibility() == View.VISIBLE);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, activity.swp.getVisibility());
    }

    @Test
    public void aFailedLoadMoreLetsTheNextOneRun() throws Exception {
        QuestionlistActivity activity = start(QuestionlistActivity.class, questions(11));
        LinearLayout container = activity.findViewById(R.id.container);
        ServerRule.await(() -> container.getChildCount() == 5);
        View root = activity.getWindow().getDecorView();
        // The decor view is laid out at 1080 by 100, so the scroll view has a real height and
        // scrolling to its end can trigger load more.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 100);
        View scroll = activity.swp.getChildAt(0);
        // Swapping the token makes the server refuse the next page request.
        AppLoginData.getinstance().getmLoginInfoBean().setToken("refused");
        scroll.scrollTo(0, 100000);
        // The tip dialog closing marks the end of the failed request.
        ServerRule.await(() -> !activity.qmuiTipDialog.isShowing());
        AppLoginData.getinstance().getmLoginInfoBean().setToken(token);
        // View.scrollTo only reports a change when the position moves, so the list goes back to
        // the top before scrolling down again to start a fresh load.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        // Reaching eight rows shows that the failure left nothing blocking a retry.
        ServerRule.await(() -> container.getChildCount() == 8);
    }

    static List<DBFavourbean> local(String where, String... args) {
        // The clause goes first and its arguments follow, as LitePal.where expects;
        // local("exerciseId = ?", "103") becomes ["exerciseId = ?", "103"].
        String[] conditions = new String[args.length + 1];
        conditions[0] = where;
        System.arraycopy(args, 0, conditions, 1, args.length);
        return LitePal.where(conditions).find(DBFavourbean.class);
    }

    @Test
    public void favouritesFollowTheServerAndRemovalsDeleteLocalRows() throws Exception {
        QuestionlistActivity activity = start(QuestionlistActivity.class, questions(11));
        LinearLayout container = activity.findViewById(R.id.container);
        ServerRule.await(() -> container.getChildCount() == 5);
        container.getChildAt(0).findViewById(R.id.favour).performClick();
        // Each favour tap must end in one more local row with status 1.
        ServerRule.await(() -> local("status = 1").size() == 1);
        container.getChildAt(1).findViewById(R.id.favour).performClick();
        ServerRule.await(() -> local("status = 1").size() == 2);
        assertEquals(View.VISIBLE, container.getChildAt(1).findViewById(R.id.nofavour).getVisibility());

        container.getChildAt(0).findViewById(R.id.nofavour).performClick();
        // Unfavouriting 101 removes its status-1 row, which leaves only 102 for subject 2.
        ServerRule.await(() -> local("exerciseId = ? and status = ?", "101", "1").isEmpty());
        assertEquals(Arrays.asList(102), ids(local("subjectId = ? and status = ?", "2", "1")));

        // another device removes 102 and adds 103; the list brings the local table up to date
        post("api/question/unfavour", "{\"subjectId\":2,\"exerciseId\":102}");
        post("api/question/favour", "{\"subjectId\":2,\"exerciseId\":103,\"qtypeId\":1,\"diffIndex\":2,\"year\":2020,\"exerUrl\":\"x\"}");
        // Reopening the list brings in the server's favourites: 103 gains a row, and 102's row is
        // deleted outright rather than left with another status.
        start(QuestionlistActivity.class, questions(11));
        ServerRule.await(() -> local("exerciseId = ?", "103").size() == 1);
        assertEquals(Arrays.asList(103), ids(local("subjectId = ? and status = ?", "2", "1")));
        assertTrue(local("exerciseId = ?", "102").isEmpty());

        JSONArray server = post("api/question/favours", "{\"subjectId\":2,\"next\":0}").getJSONArray("exercises");
        // fastjson's JSONArray is a List, so it streams; the ids are collected and compared as one
        // string.
        assertEquals("[101, 102, 103]", server.stream().map(o -> ((JSONObject) o).getIntValue("exerciseId")).collect(Collectors.toList()).toString());
        // The server keeps unfavoured 101 and 102 with status 2, while the local table keeps no
        // row for them.
        assertEquals("[2, 2, 1]", server.stream().map(o -> ((JSONObject) o).getIntValue("status")).collect(Collectors.toList()).toString());
        JSONObject subject = post("api/question/favoursubjects", "{\"phaseId\":1}").getJSONArray("subjects").getJSONObject(0);
        assertEquals(2, subject.getIntValue("subjectId"));
        // favorCount counts only 103, the exercise still favoured.
        assertEquals(1, subject.getIntValue("favorCount"));
    }

    static List<Integer> ids(List<DBFavourbean> rows) {
        // Ids stay in the order the LitePal query returned the rows.
        List<Integer> ids = new ArrayList<>();
        for (DBFavourbean row : rows) {
            ids.add(row.getExerciseId());
        }
        return ids;
    }
}
