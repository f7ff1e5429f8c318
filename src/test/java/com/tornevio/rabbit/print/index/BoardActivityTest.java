/*
 * Tests the note-board templates. The board lists three templates from the test server, and
 * choosing one opens the editor with its picture URLs. The editor scales the picture and its text
 * box to its own width, adds and deletes blocks, and counts typed characters. It then previews a
 * saved page whose height follows the number of blocks. ServerRule serves the files and the
 * sign-in.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.ServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoardActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void signIn() throws Exception {
        ServerRule.signIn();
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance; tearing it down gives the next test a fresh one.
        Glide.tearDown();
    }

    /** Opens PreviewActivity from the editor's preview action and reads the saved page's size. */
    private static int[] preview(BoardOtherEditActivity editor) {
        // Running pending main-looper work first lets queued layout and posted tasks finish before
        // the preview click reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.base_preview).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        Bitmap page = BitmapFactory.decodeFile(intent.getStringExtra("imagePath"));
        // The height extra must equal the decoded image's height, so PreviewActivity is told the
        // real page height.
        assertEquals(page.getHeight(), intent.getIntExtra("height", 0));
        return new int[]{page.getWidth(), page.getHeight()};
    }

    @Test
    public void aTapBeforeTheTemplatePictureArrivesAddsNothing() {
        Intent chosen = new Intent(RuntimeEnvironment.getApplication(), BoardOtherEditActivity.class)
                .putExtra("bigurl", rule.server.baseUrl() + "files/note/none.png");
        BoardOtherEditActivity editor = Robolectric.buildActivity(BoardOtherEditActivity.class, chosen).setup().get();
        // The add button is tapped right after setup, before any template picture has loaded, and
        // the container must stay empty.
        editor.button.performClick();
        assertEquals(0, editor.container.getChildCount());
    }

    @Test
    public void chosenTemplateIsWrittenOnAndPreviewed() throws Exception {
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class).setup().get();
        // The grid fills from the server response, so the test waits until all three rows exist.
        ServerRule.await(() -> board.grid.getChildCount() == 3);
        // a row is as wide as the list inside its padding
        assertEquals(board.grid.getWidth() - board.grid.getPaddingLeft() - board.grid.getPaddingRight(),
                board.grid.getChildAt(0).getWidth());
        board.grid.getChildAt(1).performClick();
        Intent chosen = shadowOf(board).getNextStartedActivity();
        assertEquals(BoardOtherEditActivity.class.getName(), chosen.getComponent().getClassName());
        assertEquals(rule.server.baseUrl() + "files/note/grid.png", chosen.getStringExtra("bigurl"));
        assertEquals(rule.server.baseUrl() + "files/note/top.png", chosen.getStringExtra("Top"));
        assertEquals(rule.server.baseUrl() + "files/note/bottom.png", chosen.getStringExtra("Bottom"));

        BoardOtherEditActivity editor = Robolectric.buildActivity(BoardOtherEditActivity.class, chosen).setup().get();
        ServerRule.await(() -> editor.container.getChildCount() == 1);
        View block = editor.container.getChildAt(0);
        Bitmap picture = ((BitmapDrawable) block.findViewById(R.id.item).getBackground()).getBitmap();
        assertEquals(576, picture.getWidth());
        assertEquals(384, picture.getHeight());
        int width = editor.container.getWidth();
        int height = block.getLayoutParams().height;
        // Block height scales the 576x384 picture to the container width; for a 1080-wide
        // container that is 1080 / 576 * 384 = 720.
        assertEquals((int) (width / 576f * 384f), height);
        // the text box of the grid template: x 32, y 64, w 512, h 288 on the 576x384 picture
        RelativeLayout.LayoutParams box = (RelativeLayout.LayoutParams) block.findViewById(R.id.tv).getLayoutParams();
        // The margins and size use integer scaling on the same factors; at width 1080 and height
        // 720 the box is left 60, top 120, width 960, height 540.
        assertEquals(32 * width / 576, box.leftMargin);
        assertEquals(64 * height / 384, box.topMargin);
        assertEquals(512 * width / 576, box.width);
        assertEquals(288 * height / 384, box.height);

        ((EditText) block.findViewById(R.id.tv)).setText("Buy milk");
        editor.edit.setText("Buy milk");
        // The counter shows typed characters against 30; "Buy milk" has 8.
        assertEquals("8/30", editor.text_num.getText().toString());

        editor.button.performClick();
        // Once the picture has loaded, tapping add appends a second block.
        assertEquals(2, editor.container.getChildCount());
        int[] page = preview(editor);
        assertEquals(editor.scrollView.getWidth(), page[0]);
        // The page is as wide as the scroll view and two block heights tall, so it holds both
        // stacked blocks.
        assertEquals(2 * height, page[1]);

        editor.container.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        assertEquals(1, editor.container.getChildCount());
        // Deleting the second block brings the page back to one block height.
        assertEquals(height, preview(editor)[1]);
    }
}
