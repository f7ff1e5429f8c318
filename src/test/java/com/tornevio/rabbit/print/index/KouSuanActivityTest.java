package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.ServerRule;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.bean.AppLoginData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import appserver.AppServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.tornevio.rabbit.print.index.MaterialHelp.click;
import static com.tornevio.rabbit.print.index.MaterialHelp.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KouSuanActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void signIn() throws Exception {
        ServerRule.signIn();
    }

    private static List<String> texts(RecyclerView rv) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return texts;
    }

    private static void assertSheet(MathActivity m, int count, int columns) {
        assertEquals(columns, ((GridLayoutManager) m.rv.getLayoutManager()).getSpanCount());
        assertEquals(count, m.rv.getChildCount());
        Set<Integer> lefts = new HashSet<>();
        for (int i = 0; i < m.rv.getChildCount(); i++) {
            lefts.add(m.rv.getChildAt(i).getLeft());
        }
        assertEquals(columns, lefts.size());
    }

    @Test
    public void gradeKindsOpenASheetOfSumsInChosenCountAndColumns() throws Exception {
        final KouSuanActivity k = Robolectric.buildActivity(KouSuanActivity.class).setup().get();
        ServerRule.await(() -> k.rv.getAdapter() != null);
        layout();
        assertEquals("一年级", ((TextView) k.findViewById(R.id.base_tikufilter)).getText().toString());
        assertEquals(5, k.rv.getChildCount());
        assertEquals("10以内加法", texts(k.rv).get(0));

        final RecyclerView.Adapter first = k.rv.getAdapter();
        click(k.findViewById(R.id.base_tikufilter));
        assertTrue(k.stagepop.isShowing());
        click(k.stagepop.getContentView().findViewById(R.id.grade3));
        ServerRule.await(() -> k.rv.getAdapter() != first);
        layout();
        assertFalse(k.stagepop.isShowing());
        assertEquals("三年级", ((TextView) k.findViewById(R.id.base_tikufilter)).getText().toString());
        assertEquals("两位数乘一位数", texts(k.rv).get(2));

        click(k.rv.getChildAt(2));
        Intent intent = shadowOf(k).getNextStartedActivity();
        assertEquals(MathActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("grade", 0));
        assertEquals(12, intent.getIntExtra("id", 0));

        final MathActivity m = Robolectric.buildActivity(MathActivity.class, intent).setup().get();
        ServerRule.await(() -> m.adapter != null);
        layout();
        assertEquals("两位数乘一位数", m.title.getText().toString());
        assertTrue(texts(m.rv).get(0).matches("\\d{2} × \\d =")); // the kind's own sums
        assertSheet(m, 20, 2);
        assertTrue(m.num20.isChecked() && m.lie2.isChecked());

        click(m.setting);
        assertEquals(View.VISIBLE, m.root.getVisibility());
        layout();
        assertTrue(m.preview.getGlobalVisibleRect(new Rect())); // the panel leaves the sheet and the bar on screen
        assertTrue(m.scrollview.getHeight() > 0);
        click(m.num50);
        click(m.lie3);
        assertSheet(m, 50, 3);
        assertTrue(m.num50.isChecked() && !m.num20.isChecked() && m.lie3.isChecked() && !m.lie2.isChecked());
        List<String> before = texts(m.rv);
        click(m.next);
        List<String> after = texts(m.rv);
        assertNotEquals(before, after);
        assertEquals(new HashSet<>(before), new HashSet<>(after));
        click(m.num10);
        click(m.lie1);
        assertSheet(m, 10, 1);

        click(m.checktitle);
        assertEquals(View.GONE, m.titlesquare.getVisibility());
        click(m.checktitle);
        assertEquals(View.VISIBLE, m.titlesquare.getVisibility());

        click(m.preview);
        Intent preview = shadowOf(m).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File file = new File(preview.getStringExtra("imagePath"));
        assertTrue(file.isFile());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        assertEquals(m.scrollview.getChildAt(0).getHeight(), bounds.outHeight);
        assertEquals(bounds.outHeight, preview.getIntExtra("height", 0));
    }

    @Test
    public void aSheetWhoseSumsFailedIgnoresNextAndCounts() throws Exception {
        rule.server.route("api/material/kousuan", (account, params) -> {
            throw new AppServer.ApiException(500, "busy");
        });
        final MathActivity m = Robolectric.buildActivity(MathActivity.class,
                new Intent().putExtra("grade", 3).putExtra("id", 12)).setup().get();
        ServerRule.await(() -> !m.qmuiTipDialog.isShowing());
        click(m.next);
        click(m.num10);
        assertEquals(null, m.adapter);
    }

    @Test
    public void serverSumsFollowTheirKindsRules() throws Exception {
        OkHttpClient client = new OkHttpClient();
        com.alibaba.fastjson.JSONArray kinds = AppServer.readJson("material/kousuan.json").getJSONArray("kinds");
        for (int k = 0; k < kinds.size(); k++) {
            com.alibaba.fastjson.JSONObject kind = kinds.getJSONObject(k);
            String body = "{\"parentId\":" + kind.getIntValue("id") + ",\"grade\":" + kind.getIntValue("grade") + ",\"next\":0}";
            Request request = new Request.Builder().url(AppUrl.getkousuanlist())
                    .addHeader("token", AppLoginData.getinstance().getmLoginInfoBean().getToken())
                    .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
            com.alibaba.fastjson.JSONArray sums = com.alibaba.fastjson.JSON.parseObject(client.newCall(request).execute().body().string())
                    .getJSONObject("data").getJSONArray("exercises");
            assertEquals(50, sums.size());
            for (int i = 0; i < sums.size(); i++) {
                String[] parts = sums.getJSONObject(i).getString("title").split(" ");
                long a = Long.parseLong(parts[0]), b = Long.parseLong(parts[2]);
                long answer = sums.getJSONObject(i).getLongValue("answer");
                String op = parts[1];
                String what = kind.getString("title") + ": " + sums.getJSONObject(i).getString("title") + answer;
                assertTrue(what, kind.getString("op").contains(op) && "=".equals(parts[3]));
                long expected = op.equals("+") ? a + b : op.equals("-") ? a - b : op.equals("×") ? a * b : a / b;
                assertEquals(what, expected, answer);
                assertTrue(what, answer >= 0 && (!op.equals("÷") || (b != 0 && a % b == 0)));
                assertTrue(what, !op.equals("+") || !kind.containsKey("max") || answer <= kind.getIntValue("max"));
            }
        }
    }
}
