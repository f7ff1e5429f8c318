/*
 * Walks the question bank from the subject grid to a question's page, against the server run by
 * ServerRule. The walk covers subject and phase choice on QuestionActivity, chapter, textbook and
 * knowledge navigation on SectionlistActivity, and then the question list and its web detail. Each
 * screen is started from the intent the previous one sent, so the extras are checked as they pass
 * along. The other two tests cover the phase filter before the phases arrive, and catalogue
 * adapters whose row holders are bound to one item after another.
 */
package com.tornevio.rabbit.print.index;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.printlibrary.utils.SharedPreferencesUtils;
import com.tornevio.rabbit.print.Adapter.KnowledgecatelogAdapter;
import com.tornevio.rabbit.print.Adapter.QuestioncatelogAdapter;
import com.tornevio.rabbit.print.Adapter.QuestioncatelogAdapter2;
import com.tornevio.rabbit.print.Adapter.QuestionitemlistquickAdapter;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.ServerRule;
import com.tornevio.rabbit.print.bean.AppLoginData;
import com.tornevio.rabbit.print.bean.Chapters;
import com.tornevio.rabbit.print.bean.Knowledges;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankPathTest extends QuestionTestBase {

    @Test
    public void subjectTapLeadsThroughChapterAndKnowledgeLeavesToTheQuestion() throws Exception {
        QuestionActivity home = start(QuestionActivity.class, new Intent());
        View root = home.getWindow().getDecorView();
        // find waits until the server's subjects are laid out. 英语 only serves as a sign that the
        // grid has been filled.
        find(root, "英语");
        // 小学 is the phase shown at first, and it matches the phaseId 1 sent below.
        assertEquals("小学", ((TextView) home.findViewById(R.id.base_tikufilter)).getText().toString());
        click(root, "数学");
        Intent subject = next(home, SectionlistActivity.class);
        assertEquals(2, subject.getIntExtra("subjectId", 0));
        assertEquals(1, subject.getIntExtra("phaseId", 0));
        // The phase popup exists only once the phases have arrived, so the filter is tapped after
        // that.
        ServerRule.await(() -> home.stagepop != null);
        home.findViewById(R.id.base_tikufilter).performClick();
        assertTrue(home.stagepop.isShowing());
        click(home.stagepop.getContentView(), "初中");
        find(root, "物理");
        // Choosing 初中 reloads the grid with two subjects and stores classtype 2. The 1 passed to
        // the read is the value returned when nothing is stored.
        assertEquals(2, ((GridView) home.findViewById(R.id.grid)).getCount());
        assertEquals("初中", ((TextView) home.findViewById(R.id.base_tikufilter)).getText().toString());
        assertEquals(2, SharedPreferencesUtils.getIntPreferences(home, "classtype", 1));

        SectionlistActivity section = start(SectionlistActivity.class, subject);
        root = section.getWindow().getDecorView();
        find(root, "Textbook: 人教版 一年级上册");
        // Three taps open a chapter, then its section, then a leaf. Only the leaf starts the
        // question list, and it sends knowledge ids 11 and 12.
        click(root, "第一单元 数一数");
        click(root, "1 认识1~10");
        click(root, "比多少");
        assertEquals(Arrays.asList(11, 12), next(section, QuestionlistActivity.class).getSerializableExtra("knowledgeIds"));
        // Change opens the textbook popup, where picking an edition and then a grade replaces the
        // catalogue. The title checked next confirms the switch before the chapter tap.
        click(root, "Change");
        click(section.bookpop.getContentView(), "北师大版");
        click(section.bookpop.getContentView(), "二年级上册");
        find(root, "Textbook: 北师大版 二年级上册");
        click(root, "第一单元 加与减");
        assertEquals(Arrays.asList(12, 13), next(section, QuestionlistActivity.class).getSerializableExtra("knowledgeIds"));

        // The knowledge tab lists points instead of chapters. A leaf point sends only its own id,
        // here 12.
        click(root, "Knowledge points");
        click(root, "数与代数");
        click(root, "加法");
        Intent list = next(section, QuestionlistActivity.class);
        assertEquals(Arrays.asList(12), list.getSerializableExtra("knowledgeIds"));
        assertEquals(2, list.getIntExtra("subjectId", 0));

        QuestionlistActivity questions = start(QuestionlistActivity.class, list);
        LinearLayout container = questions.findViewById(R.id.container);
        // Two question rows are expected, and the second row's click area opens the detail.
        ServerRule.await(() -> container.getChildCount() == 2);
        container.getChildAt(1).findViewById(R.id.clicklayout).performClick();
        Intent info = next(questions, QuestioninfoActivity.class);
        // The page path is built on the base URL of the server run by ServerRule.
        assertEquals(rule.server.baseUrl() + "files/question/pages/110.html", info.getStringExtra("url"));
        QuestioninfoActivity detail = start(QuestioninfoActivity.class, info);
        // The detail's web view loads exactly the URL it was given.
        assertEquals(info.getStringExtra("url"), shadowOf(detail.webView).getLastLoadedUrl());
    }

    @Test
    public void thePhaseFilterWaitsForThePhases() {
        // The server refuses this token, so the phase request fails and the popup is never built.
        // The filter tap then has nothing to show.
        AppLoginData.getinstance().getmLoginInfoBean().setToken("refused");
        QuestionActivity home = start(QuestionActivity.class, new Intent());
        home.findViewById(R.id.base_tikufilter).performClick();
        assertNull(home.stagepop);
    }

    /** One row's holder bound to item after item, as a scrolled list reuses it. */
    @Test
    public void aReusedCatalogueRowShowsOnlyItsOwnItem() {
        // A plain Activity is enough to host the rows and record any screen they start.
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Three chapters: A has one child, A1; B is a leaf with knowledge 11; C is a leaf with no
        // knowledge ids.
        List<Chapters> chapters = JSON.parseArray("[{\"chapterName\":\"A\",\"knowledgeIds\":[],\"chapters\":[{\"chapterName\":\"A1\",\"knowledgeIds\":[11]}]},"
                + "{\"chapterName\":\"B\",\"knowledgeIds\":[11]},{\"chapterName\":\"C\",\"knowledgeIds\":[]}]", Chapters.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The same checks run against each of the three chapter adapters.
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{new QuestioncatelogAdapter(activity, chapters, 2, 1),
                new QuestioncatelogAdapter2(activity, chapters, 2, 1), new QuestionitemlistquickAdapter(activity, chapters, 2, 1)}) {
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
            View grid = row.itemView.findViewById(R.id.grid);
            adapter.onBindViewHolder(row, 0);
            // A has children, so a click expands its child grid.
            row.itemView.performClick();
            assertEquals(View.VISIBLE, grid.getVisibility());
            adapter.onBindViewHolder(row, 1);
            // Rebinding the holder to B must hide the grid that A opened. Otherwise the recycled
            // row would show another item's children.
            assertEquals(View.GONE, grid.getVisibility());
            adapter.onBindViewHolder(row, 2);
            // C has no knowledge ids, so clicking it starts no question list.
            row.itemView.performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
            adapter.onBindViewHolder(row, 1);
            // Bound to B again, the name uses the plain question_text colour, with no state
            // carried over from the earlier clicks.
            assertEquals(activity.getResources().getColor(R.color.question_text),
                    ((TextView) row.itemView.findViewById(R.id.name)).getCurrentTextColor());
        }
        // A knowledge point with children is expanded by a click and must come back collapsed when
        // bound again.
        KnowledgecatelogAdapter knowledge = new KnowledgecatelogAdapter(activity,
                JSON.parseArray("[{\"knowName\":\"K\",\"knowledgeId\":12,\"hasChild\":1}]", Knowledges.class), 2, 1);
        RecyclerView.ViewHolder row = knowledge.onCreateViewHolder(list, 0);
        knowledge.onBindViewHolder(row, 0);
        row.itemView.performClick();
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.grid).getVisibility());
        knowledge.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.grid).getVisibility());
    }
}
