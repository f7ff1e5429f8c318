package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.printlibrary.utils.SharedPreferencesUtils;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankPathTest extends QuestionTestBase {

    @Test
    public void subjectTapLeadsThroughChapterAndKnowledgeLeavesToTheQuestion() throws Exception {
        QuestionActivity home = start(QuestionActivity.class, new Intent());
        View root = home.getWindow().getDecorView();
        find(root, "英语");
        assertEquals("小学", ((TextView) home.findViewById(R.id.base_tikufilter)).getText().toString());
        click(root, "数学");
        Intent subject = next(home, SectionlistActivity.class);
        assertEquals(2, subject.getIntExtra("subjectId", 0));
        assertEquals(1, subject.getIntExtra("phaseId", 0));
        ServerRule.await(() -> home.stagepop != null);
        home.findViewById(R.id.base_tikufilter).performClick();
        assertTrue(home.stagepop.isShowing());
        click(home.stagepop.getContentView(), "初中");
        find(root, "物理");
        assertEquals(2, ((GridView) home.findViewById(R.id.grid)).getCount());
        assertEquals("初中", ((TextView) home.findViewById(R.id.base_tikufilter)).getText().toString());
        assertEquals(2, SharedPreferencesUtils.getIntPreferences(home, "classtype", 1));

        SectionlistActivity section = start(SectionlistActivity.class, subject);
        root = section.getWindow().getDecorView();
        find(root, "Textbook: 人教版 一年级上册");
        click(root, "第一单元 数一数");
        click(root, "1 认识1~10");
        click(root, "比多少");
        assertEquals(Arrays.asList(11, 12), next(section, QuestionlistActivity.class).getSerializableExtra("knowledgeIds"));
        click(root, "Change");
        click(section.bookpop.getContentView(), "北师大版");
        click(section.bookpop.getContentView(), "二年级上册");
        find(root, "Textbook: 北师大版 二年级上册");
        click(root, "第一单元 加与减");
        assertEquals(Arrays.asList(12, 13), next(section, QuestionlistActivity.class).getSerializableExtra("knowledgeIds"));

        click(root, "Knowledge points");
        click(root, "数与代数");
        click(root, "加法");
        Intent list = next(section, QuestionlistActivity.class);
        assertEquals(Arrays.asList(12), list.getSerializableExtra("knowledgeIds"));
        assertEquals(2, list.getIntExtra("subjectId", 0));

        QuestionlistActivity questions = start(QuestionlistActivity.class, list);
        LinearLayout container = questions.findViewById(R.id.container);
        ServerRule.await(() -> container.getChildCount() == 2);
        container.getChildAt(1).findViewById(R.id.clicklayout).performClick();
        Intent info = next(questions, QuestioninfoActivity.class);
        assertEquals(rule.server.baseUrl() + "files/question/pages/110.html", info.getStringExtra("url"));
        QuestioninfoActivity detail = start(QuestioninfoActivity.class, info);
        assertEquals(info.getStringExtra("url"), shadowOf(detail.webView).getLastLoadedUrl());
    }
}
