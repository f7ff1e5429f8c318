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
        ServerRule.await(() -> rows.getChildCount() == 5);
        for (int i = 0; i < 3; i++) {
            rows.getChildAt(i).findViewById(R.id.favour).performClick();
            int count = i + 1;
            ServerRule.await(() -> local("status = 1").size() == count);
        }

        ActivityController<QuestionCollectActivity> controller = Robolectric.buildActivity(QuestionCollectActivity.class).setup();
        QuestionCollectActivity collect = controller.get();
        View grid = collect.findViewById(R.id.grid);
        find(grid, "3 questions");
        click(grid, "数学");
        Intent intent = next(collect, QuestionFavourListActivity.class);
        assertEquals(2, intent.getIntExtra("subjectId", 0));
        assertEquals(1, intent.getIntExtra("phaseId", 0));

        QuestionFavourListActivity favourites = start(QuestionFavourListActivity.class, intent);
        ServerRule.await(() -> favourites.container.getChildCount() == 3);
        assertEquals(Arrays.asList("101", "102", "103"), shown(favourites.container));

        // a favourite removed elsewhere: the count follows when the screen comes back to the front
        post("api/question/unfavour", "{\"subjectId\":2,\"exerciseId\":102}");
        controller.pause().resume();
        find(grid, "2 questions");
    }
}
