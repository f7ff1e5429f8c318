/*
 * Checks the label themes screen and the path from choosing a template to a printable preview.
 * tabs signs in, opens TagActivity, waits until its pager has an adapter, then reads the tab
 * titles, so each test starts there. The locale tests compare those titles under different
 * resource qualifiers. The English test goes on through the template grid into TagEditActivity,
 * using the intent the grid produced. It adds a frame, text and a sticker, then opens
 * PreviewActivity and checks the saved bitmap's size and pixels.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.ServerRule;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.utils.sticker.Sticker;
import com.tornevio.rabbit.print.widget.CustomFragmentPagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private TagActivity activity;

    private List<String> tabs() throws Exception {
        LabelTests.signIn();
        activity = Robolectric.buildActivity(TagActivity.class).setup().get();
        ServerRule.await(() -> activity.vp.getAdapter() != null);
        // The tab titles are the TextViews inside the tab layout's first child.
        ViewGroup row = (ViewGroup) activity.modiftTabLayout.getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void simplifiedChineseThemes() throws Exception {
        assertEquals(Arrays.asList("学习用品", "姓名贴"), tabs());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void traditionalChineseThemes() throws Exception {
        // The traditional Chinese locale lists one theme, where simplified Chinese and English
        // list two.
        assertEquals(Arrays.asList("學習用品"), tabs());
    }

    @Test
    @Config(qualifiers = "en")
    public void templateOpensTheEditorWhoseLabelGoesToPreview() throws Exception {
        assertEquals(Arrays.asList("School supplies", "Name labels"), tabs());
        ViewGroup row = (ViewGroup) activity.modiftTabLayout.getChildAt(0);
        // Tapping the second tab moves the pager to item 1; the test then returns to the first
        // tab, whose templates are used below.
        row.getChildAt(1).performClick();
        assertEquals(1, activity.vp.getCurrentItem());
        row.getChildAt(0).performClick();

        Fragment page = ((CustomFragmentPagerAdapter) activity.vp.getAdapter()).getItem(0);
        RecyclerView list = page.getView().findViewById(R.id.grid);
        // The first theme holds four templates; row 1 is the 30 mm book label.
        ServerRule.await(() -> list.getChildCount() == 4);
        assertEquals("Book label 30mm", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals("30mm", ((TextView) list.getChildAt(1).findViewById(R.id.lenthinfo)).getText().toString());
        // a row that showed the 30 mm label, shown again for a 15 mm one, takes the plain colours back
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binding one new holder to position 1 and then to position 0 acts like a recycled row,
        // without any scrolling.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(reused, 1);
        adapter.bindViewHolder(reused, 0);
        assertEquals(activity.getResources().getColor(R.color.tag_blue), ((TextView) reused.itemView.findViewById(R.id.lenthinfo)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) reused.itemView.findViewById(R.id.layout).getBackground()).getColor());
        // Row 0 is the 15 mm template. Its tap starts the editor with the template picture, the
        // width as the string "15", a frame id and the text box as x, y, width and height in
        // picture pixels.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TagEditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppUrl.getServer() + "files/theme/label15_a.png", intent.getStringExtra("icon"));
        assertEquals("15", intent.getStringExtra("framewith"));
        assertEquals(3101, intent.getIntExtra("frameid", 0));
        assertEquals(Arrays.asList(60, 34, 456, 100), Arrays.asList(intent.getIntExtra("Dx", 0),
                intent.getIntExtra("Dy", 0), intent.getIntExtra("Dw", 0), intent.getIntExtra("Dh", 0)));

        TagEditActivity edit = Robolectric.buildActivity(TagEditActivity.class, intent).setup().get();
        // the text box takes the template's place: 60 of 576 picture pixels from the left
        ServerRule.await(() -> edit.edittv.getLeft() == 60 * edit.father.getWidth() / 576
                && edit.grid.getAdapter() != null && edit.xiangkuanggird.getAdapter() != null);
        edit.biankuang.performClick();
        // Idling the main looper runs the work the click posted, so the frame grid has its rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, edit.xiangkuanggird.getChildCount());
        assertTrue(edit.xiangkuanggird.getChildAt(0).findViewById(R.id.selected).isShown());
        edit.xiangkuanggird.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the second frame clears the first frame's selected mark, so only one frame is
        // marked at a time.
        assertFalse(edit.xiangkuanggird.getChildAt(0).findViewById(R.id.selected).isShown());

        edit.edittv.setText("Anna");
        edit.tiezhi.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sticker grid offers three stickers; tapping the first puts it on the label as the
        // current sticker.
        assertEquals(3, edit.grid.getChildCount());
        edit.grid.getChildAt(0).performClick();
        ServerRule.await(() -> edit.sticker_view.getCurrentSticker() != null);
        Sticker sticker = edit.sticker_view.getCurrentSticker();
        float middle = sticker.getMappedBound().centerX();
        long now = SystemClock.uptimeMillis();
        // A drag from the sticker's centre, 500 pixels to the right at y 10, asks for more room
        // than the label has.
        edit.sticker_view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, middle, 10, 0));
        edit.sticker_view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, middle + 500, 10, 0));
        // moved as far right as the label lets it
        assertEquals(edit.sticker_view.getWidth(), sticker.getMappedBound().right, 0.5);

        edit.findViewById(R.id.base_preview).performClick();
        // The preview tap also takes focus off the sticker.
        assertFalse(sticker.isFocus());
        Intent preview = shadowOf(edit).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        Bitmap label = BitmapFactory.decodeFile(preview.getStringExtra("imagePath"));
        // The saved image is as wide as the frame view, and the width and height extras repeat its
        // size.
        assertEquals(edit.father.getWidth(), label.getWidth());
        assertEquals(label.getWidth(), preview.getIntExtra("width", 0));
        assertEquals(label.getHeight(), preview.getIntExtra("height", 0));
        // a 15 mm label: 576 dots wide, 168 high
        assertEquals(label.getWidth() * 168 / 576, label.getHeight(), 1);
        // The sticker, pushed against the right edge, shows 4 pixels in from that edge.
        assertTrue(LabelTests.near(label.getPixel(label.getWidth() - 4, label.getHeight() / 2), 0xE53935));
        boolean text = false;
        // Only the columns to the left of the last sticker-width columns are searched, so a
        // near-black pixel there comes from the typed text.
        for (int x = 0; x < label.getWidth() - sticker.getWidth(); x++) {
            for (int y = 0; y < label.getHeight(); y++) {
                text |= LabelTests.near(label.getPixel(x, y), 0x000000);
            }
        }
        assertTrue(text);
    }
}
