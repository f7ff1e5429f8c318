/*
 * Tests the favourites screens against ServerRule's server and the local rows read through
 * QuestionlistActivityTest.local. The first test favours three listed questions, then checks the
 * per-subject count, the list that count opens, and the count refresh on resume. favourAllAndOpen
 * makes the server favour two pages of questions for knowledge point 11 and opens the favourite
 * list. The other tests use it to check each filter combination and that removals stay hidden both
 * on the screen and after a reload, ending with the empty view.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.tornevio.rabbit.print.index.QuestionlistActivityTest.local;
import static com.tornevio.rabbit.print.index.QuestionlistActivityTest.questions;
import static com.tornevio.rabbit.print.index.QuestionlistActivityTest.shown;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class QuestionCollectActivityTest extends QuestionTestBase {

    @Test
    public void favouritesFromTheListShowUnderTheirSubjectAndInItsList() throws Exception {
        QuestionlistActivity list = start(QuestionlistActivity.class, questions(11));
        LinearLayout rows = list.findViewById(R.id.container);
        // Knowledge point 11 lists five rows before any question is favoured.
        ServerRule.await(() -> rows.getChildCount() == 5);
        for (int i = 0; i < 3; i++) {
            rows.getChildAt(i).findViewById(R.id.favour).performClick();
            // The lambda needs an effectively final copy. Each click must add exactly one favoured
            // local row before the next click.
            int count = i + 1;
            ServerRule.await(() -> local("status = 1").size() == count);
        }

        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<QuestionCollectActivity> controller = Robolectric.buildActivity(QuestionCollectActivity.class).setup();
        QuestionCollectActivity collect = controller.get();
        View grid = collect.findViewById(R.id.grid);
        // The subject tile counts the three favourites just made.
        find(grid, "3 questions");
        click(grid, "数学");
        Intent intent = next(collect, QuestionFavourListActivity.class);
        assertEquals(2, intent.getIntExtra("subjectId", 0));
        assertEquals(1, intent.getIntExtra("phaseId", 0));

        QuestionFavourListActivity favourites = start(QuestionFavourListActivity.class, intent);
        ServerRule.await(() -> favourites.container.getChildCount() == 3);
        // Only the three favoured questions appear, in the order they were favoured.
        assertEquals(Arrays.asList("101", "102", "103"), shown(favourites.container));

        // a favourite removed elsewhere: the count follows when the screen comes back to the front
        post("api/question/unfavour", "{\"subjectId\":2,\"exerciseId\":102}");
        // Resuming asks for the counts again, and 2 shows that the removal made through the server
        // reached the screen.
        controller.pause().resume();
        find(grid, "2 questions");
    }

    /** Favours the subject's questions of knowledge point 11 on the server, as another device would. */
    QuestionFavourListActivity favourAllAndOpen() throws Exception {
        // Asks for two pages of the list, with next set to 0 and then to 105, and favours every
        // exercise on them under subject 2.
        for (int next : new int[]{0, 105}) {
            for (Object exercise : post("api/question/list", "{\"knowledgeIds\":[11],\"next\":" + next + "}").getJSONArray("exercises")) {
                // The list's exercise object is sent back as the favour body, with subjectId
                // added.
                post("api/question/favour", ((JSONObject) exercise).fluentPut("subjectId", 2).toJSONString());
            }
        }
        QuestionFavourListActivity activity = start(QuestionFavourListActivity.class, new Intent().putExtra("subjectId", 2).putExtra("phaseId", 1));
        // Eight favourites in all come from the two pages.
        ServerRule.await(() -> activity.container.getChildCount() == 8);
        return activity;
    }

    @Test
    public void eachFilterBranchListsOnlyTheMatchingLocalRows() throws Exception {
        QuestionFavourListActivity activity = favourAllAndOpen();
        // Every favourite is also stored locally under subject 2.
        assertEquals(8, local("subjectId = ?", "2").size());

        activity.findViewById(R.id.base_tikufilter).performClick();
        View filters = activity.filterspop.getContentView();
        // Picking options in the popup and confirming has the same effect as calling
        // poplistener.ok directly, as done below. This combination leaves only 107.
        click(filters, "单选题");
        click(filters, "容易");
        click(filters, "2021");
        click(filters, "OK");
        assertEquals(Arrays.asList("107"), shown(activity.container));

        // type, difficulty, year; 0 takes any
        int[][] branches = {{1, 1, 0}, {1, 0, 2021}, {0, 1, 2019}, {0, 2, 0}, {0, 0, 2020}, {3, 0, 0}, {0, 0, 0}};
        // Each row of branches pairs with the expected list at the same index. For example, {1, 0,
        // 2021} keeps type 1 questions from 2021, which are 106 and 107.
        String[] expected = {"[101, 107]", "[106, 107]", "[101]", "[103, 105]", "[102, 103, 108]", "[104, 108]",
                "[101, 102, 103, 104, 105, 106, 107, 108]"};
        for (int i = 0; i < branches.length; i++) {
            activity.poplistener.ok(branches[i][0], branches[i][1], branches[i][2]);
            assertEquals(expected[i], shown(activity.container).toString());
            // Any non-empty result hides the no-data view.
            assertEquals(View.GONE, activity.nodata.getVisibility());
        }
        // Type 3 with difficulty 1 matches nothing, so the list empties and the no-data view
        // shows.
        activity.poplistener.ok(3, 1, 0);
        assertEquals(0, activity.container.getChildCount());
        assertEquals(View.VISIBLE, activity.nodata.getVisibility());
    }

    @Test
    public void aRemovedFavouriteStaysHiddenHereAndAfterAReload() throws Exception {
        QuestionFavourListActivity activity = favourAllAndOpen();
        // The third row is 103.
        activity.container.getChildAt(2).findViewById(R.id.nofavour).performClick();
        // Unfavouring deletes the local row outright instead of only changing its status.
        ServerRule.await(() -> local("exerciseId = ?", "103").isEmpty());
        // The server's count drops from eight to seven as well.
        assertEquals(7, post("api/question/favoursubjects", "{\"phaseId\":1}").getJSONArray("subjects").getJSONObject(0).getIntValue("favorCount"));
        assertEquals("[101, 102, 104, 105, 106, 107, 108]", shown(activity.container).toString());
        activity.poplistener.ok(0, 0, 2020);
        // Year 2020 matched 102, 103 and 108, and the removed 103 stays out.
        assertEquals("[102, 108]", shown(activity.container).toString());

        QuestionFavourListActivity reloaded = start(QuestionFavourListActivity.class, activity.getIntent());
        // The reload brings 103 back into the local store, yet the list still shows only the seven
        // remaining favourites.
        ServerRule.await(() -> local("exerciseId = ?", "103").size() == 1);
        assertEquals("[101, 102, 104, 105, 106, 107, 108]", shown(reloaded.container).toString());

        // none left: the reload shows the no-data view
        while (reloaded.container.getChildCount() > 0) {
            // Row 0 is removed on each pass, so the next row moves up into its place.
            reloaded.container.getChildAt(0).findViewById(R.id.nofavour).performClick();
        }
        ServerRule.await(() -> local("status = 1").isEmpty());
        QuestionFavourListActivity empty = start(QuestionFavourListActivity.class, activity.getIntent());
        ServerRule.await(() -> empty.nodata.getVisibility() == View.VISIBLE);
        // When the no-data view shows, the swipe list is hidden.
        assertEquals(View.GONE, empty.swp.getVisibility());
    }
}
