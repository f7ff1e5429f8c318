/*
 * Tests the screens opened from home tiles. The material screen's three entries each start their
 * own activity, and the history list opens the newest saved page in the preview. Typed text and a
 * doodle both reach the preview, and a loaded web page is printed through it. Native graphics mode
 * makes bitmaps really encode and decode. WebView is shadowed with a class from
 * QuestioninfoActivityTest.
 */
package com.tornevio.rabbit.print.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens only the home tiles open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = QuestioninfoActivityTest.PageWebView.class)
public class HomeScreensTest {

    private static Intent next(Activity activity) {
        // Idling first runs posted work, so an activity started from a posted task is recorded
        // before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertPreviewOfAnImage(Intent intent) {
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        // Decoding the file and checking its width shows the preview path names a real image.
        assertTrue(BitmapFactory.decodeFile(intent.getStringExtra("imagePath")).getWidth() > 0);
    }

    @Test
    public void materialOpensItsThreeScreens() {
        Activity activity = Robolectric.setupActivity(NetMaterialActivity.class);
        // Entries and the screens they must open pair up by index.
        int[] entries = {R.id.material_kousuan, R.id.material_jinyici, R.id.material_xiehouyu};
        Class<?>[] screens = {KouSuanActivity.class, JinyiciActivity.class, XiehouyuActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), next(activity).getComponent().getClassName());
        }
    }

    @Test
    public void savedPagesAreReprintedNewestFirst() throws Exception {
        // Two 8x8 PNGs differ only in their date prefix; clicking the first row must open the 2026
        // file, so newer names sort first.
        for (String name : new String[]{"20250101page.png", "20260101page.png"}) {
            // They are written into APP_PATH, the folder the history screen lists.
            try (FileOutputStream out = new FileOutputStream(new File(AppContext.getApp().APP_PATH, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Activity activity = Robolectric.setupActivity(HistoricalNoteActivity.class);
        ListView list = activity.findViewById(R.id.list);
        shadowOf(list).performItemClick(0);
        Intent preview = next(activity);
        assertEquals(new File(AppContext.getApp().APP_PATH, "20260101page.png").getPath(), preview.getStringExtra("imagePath"));
        assertPreviewOfAnImage(preview);
    }

    @Test
    public void typedTextAndADoodleGoToThePreview() {
        Activity text = Robolectric.buildActivity(GraphicEditorActivity.class,
                new Intent().putExtra("isWenzi", true)).setup().get();
        ((EditText) text.findViewById(R.id.text)).setText("Hello");
        text.findViewById(R.id.base_dayin).performClick();
        assertPreviewOfAnImage(next(text));

        Activity doodle = Robolectric.buildActivity(GraphicEditorActivity.class,
                new Intent().putExtra("isTUYA", true)).setup().get();
        // The doodle editor starts GraffitiActivity by itself when opened with isTUYA, without any
        // click.
        Intent graffiti = next(doodle);
        assertEquals(GraffitiActivity.class.getName(), graffiti.getComponent().getClassName());
        String path = new File(AppContext.getApp().APP_PATH, "doodle.png").getPath();
        // Returning RESULT_OK with an image path as GraffitiActivity's result makes the editor
        // forward that path to the preview and finish.
        shadowOf(doodle).receiveResult(graffiti, Activity.RESULT_OK, new Intent().putExtra("imagePath", path));
        Intent preview = next(doodle);
        assertEquals(path, preview.getStringExtra("imagePath"));
        assertTrue(doodle.isFinishing());
    }

    @Test
    public void aWebPageIsPrintedThroughThePreview() {
        Activity activity = Robolectric.buildActivity(WebPageActivity.class,
                new Intent().putExtra("URL", "https://example.com/")).setup().get();
        // The shadow records the URL loaded from the URL extra.
        assertEquals("https://example.com/", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        activity.findViewById(R.id.base_dayin).performClick();
        assertPreviewOfAnImage(next(activity));
    }
}
