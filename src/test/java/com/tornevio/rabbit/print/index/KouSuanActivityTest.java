/*
 * Tests the mental-arithmetic screens. The kinds list opens at grade one, and the grade popup
 * reloads it for another grade. Choosing a kind opens MathActivity with its grade and id, where
 * the sheet shows sums in the chosen count and columns. The sheet reshuffles on next, hides and
 * shows its title, and previews a full-height image. Other tests check a sheet whose sums failed
 * to load, and call the server directly to check every kind's sums.
 */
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

    /**
     * Reads the title of each laid-out child, so only rows currently on screen are counted.
     */
    private static List<String> texts(RecyclerView rv) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return texts;
    }

    /**
     * A sheet passes when the grid has the given span count, that many children are laid out, and
     * their left edges fall in exactly that many distinct columns.
     */
    private static void assertSheet(MathActivity math, int count, int columns) {
        assertEquals(columns, ((GridLayoutManager) math.rv.getLayoutManager()).getSpanCount());
        assertEquals(count, math.rv.getChildCount());
        Set<Integer> lefts = new HashSet<>();
        for (int i = 0; i < math.rv.getChildCount(); i++) {
            lefts.add(math.rv.getChildAt(i).getLeft());
        }
        assertEquals(columns, lefts.size());
    }

    @Test
    public void gradeKindsOpenASheetOfSumsInChosenCountAndColumns() throws Exception {
        final KouSuanActivity kousuan = Robolectric.buildActivity(KouSuanActivity.class).setup().get();
        // Waiting for an adapter waits for the kinds to arrive.
        ServerRule.await(() -> kousuan.rv.getAdapter() != null);
        layout();
        assertEquals("一年级", ((TextView) kousuan.findViewById(R.id.base_tikufilter)).getText().toString());
        assertEquals(5, kousuan.rv.getChildCount());
        assertEquals("10以内加法", texts(kousuan.rv).get(0));

        // Keeping the first adapter lets the wait below detect the reload by identity, since the
        // new grade installs a different one.
        final RecyclerView.Adapter first = kousuan.rv.getAdapter();
        click(kousuan.findViewById(R.id.base_tikufilter));
        assertTrue(kousuan.stagepop.isShowing());
        click(kousuan.stagepop.getContentView().findViewById(R.id.grade3));
        ServerRule.await(() -> kousuan.rv.getAdapter() != first);
        layout();
        assertFalse(kousuan.stagepop.isShowing());
        assertEquals("三年级", ((TextView) kousuan.findViewById(R.id.base_tikufilter)).getText().toString());
        assertEquals("两位数乘一位数", texts(kousuan.rv).get(2));

        click(kousuan.rv.getChildAt(2));
        Intent intent = shadowOf(kousuan).getNextStartedActivity();
        assertEquals(MathActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("grade", 0));
        // Grade 3 and kind id 12 come from the third row of the grade-three list.
        assertEquals(12, intent.getIntExtra("id", 0));

        final MathActivity math = Robolectric.buildActivity(MathActivity.class, intent).setup().get();
        ServerRule.await(() -> math.adapter != null);
        layout();
        assertEquals("两位数乘一位数", math.title.getText().toString());
        // Each sum of this kind reads like "23 × 4 =".
        assertTrue(texts(math.rv).get(0).matches("\\d{2} × \\d =")); // the kind's own sums
        // The default sheet has 20 sums in 2 columns, matching the checked num20 and lie2.
        assertSheet(math, 20, 2);
        assertTrue(math.num20.isChecked() && math.lie2.isChecked());

        click(math.setting);
        assertEquals(View.VISIBLE, math.root.getVisibility());
        layout();
        assertTrue(math.preview.getGlobalVisibleRect(new Rect())); // the panel leaves the sheet and the bar on screen
        assertTrue(math.scrollview.getHeight() > 0);
        click(math.num50);
        click(math.lie3);
        assertSheet(math, 50, 3);
        // Count and column buttons each act as one-of groups: checking one unchecks the other.
        assertTrue(math.num50.isChecked() && !math.num20.isChecked() && math.lie3.isChecked() && !math.lie2.isChecked());
        List<String> before = texts(math.rv);
        click(math.next);
        List<String> after = texts(math.rv);
        assertNotEquals(before, after);
        // Next reorders the same 50 sums, so the order changes while the set of titles stays
        // equal.
        assertEquals(new HashSet<>(before), new HashSet<>(after));
        click(math.num10);
        click(math.lie1);
        assertSheet(math, 10, 1);

        click(math.checktitle);
        assertEquals(View.GONE, math.titlesquare.getVisibility());
        click(math.checktitle);
        // The title toggle hides titlesquare, then restores it.
        assertEquals(View.VISIBLE, math.titlesquare.getVisibility());

        click(math.preview);
        Intent preview = shadowOf(math).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File file = new File(preview.getStringExtra("imagePath"));
        assertTrue(file.isFile());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        // The preview image is as tall as the scroll view's content, and the height extra carries
        // the same value.
        assertEquals(math.scrollview.getChildAt(0).getHeight(), bounds.outHeight);
        assertEquals(bounds.outHeight, preview.getIntExtra("height", 0));
    }

    @Test
    public void aSheetWhoseSumsFailedIgnoresNextAndCounts() throws Exception {
        // Every kousuan request now fails with 500 "busy".
        rule.server.route("api/material/kousuan", (account, params) -> {
            throw new AppServer.ApiException(500, "busy");
        });
        final MathActivity math = Robolectric.buildActivity(MathActivity.class,
                new Intent().putExtra("grade", 3).putExtra("id", 12)).setup().get();
        ServerRule.await(() -> !math.qmuiTipDialog.isShowing());
        click(math.next);
        click(math.num10);
        // With no sums loaded the adapter stays null, so next and the count buttons change
        // nothing.
        assertEquals(null, math.adapter);
    }

    @Test
    public void serverSumsFollowTheirKindsRules() throws Exception {
        // A plain OkHttp client sends the signed-in token and asks for each kind in kousuan.json.
        // It uses the kind's id as parentId, its grade, and next 0.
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
            // Each kind yields 50 sums titled "a op b =" with an answer.
            assertEquals(50, sums.size());
            for (int i = 0; i < sums.size(); i++) {
                String[] parts = sums.getJSONObject(i).getString("title").split(" ");
                long a = Long.parseLong(parts[0]), b = Long.parseLong(parts[2]);
                long answer = sums.getJSONObject(i).getLongValue("answer");
                String op = parts[1];
                String what = kind.getString("title") + ": " + sums.getJSONObject(i).getString("title") + answer;
                // The operator must be one listed in the kind's op, and the fourth part must be
                // "=".
                assertTrue(what, kind.getString("op").contains(op) && "=".equals(parts[3]));
                // The expected answer follows the operator with long arithmetic; 12 × 3 gives 36,
                // and 36 ÷ 4 gives 9 by integer division.
                long expected = op.equals("+") ? a + b : op.equals("-") ? a - b : op.equals("×") ? a * b : a / b;
                assertEquals(what, expected, answer);
                // Answers must not be negative, and a division needs a nonzero divisor that
                // divides exactly; 7 ÷ 2 would fail.
                assertTrue(what, answer >= 0 && (!op.equals("÷") || (b != 0 && a % b == 0)));
                // A kind with max caps its addition answers; with max 10, 6 + 5 = 11 would fail.
                assertTrue(what, !op.equals("+") || !kind.containsKey("max") || answer <= kind.getIntValue("max"));
            }
        }
    }
}
