/*
 * Checks the label editor's extra tools, each of which puts a new sticker on the label. Before
 * each test, openEditor signs in, grants permissions, opens TagEditActivity for a 30 mm template
 * and taps gengduo. The tests cover a voice note and typed text turned into QR codes, a doodle, a
 * camera photo and a gallery picture. Screens that the editor starts for a result are built by
 * hand from the recorded intent. Their result is fed back with receiveResult, and nextSticker then
 * waits for the sticker this produces.
 */
package com.tornevio.rabbit.print.index;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.ServerRule;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.utils.sticker.Sticker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagEditActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private TagEditActivity edit;

    @Before
    public void openEditor() throws Exception {
        LabelTests.signIn();
        // Robolectric reports these permissions as granted, so permission checks for recording and
        // reading storage pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The extras match what the theme screen sends: the template picture, the width as a
        // string, the frame id and the text box rectangle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagEditActivity.class)
                .putExtra("icon", AppUrl.getServer() + "files/theme/label30_a.png").putExtra("framewith", "30")
                .putExtra("frameid", 3201).putExtra("Dx", 60).putExtra("Dy", 75).putExtra("Dw", 456).putExtra("Dh", 200);
        edit = Robolectric.buildActivity(TagEditActivity.class, intent).setup().get();
        edit.gengduo.performClick();
    }

    /** Waits for a sticker other than the one before and gives it. */
    private Sticker nextSticker(Sticker before) throws Exception {
        // The check compares references: null waits for any sticker, while passing the previous
        // one waits for a new one.
        ServerRule.await(() -> edit.sticker_view.getCurrentSticker() != before);
        return edit.sticker_view.getCurrentSticker();
    }

    private SoundRecordingActivity record(Intent intent, byte[] voice) throws Exception {
        SoundRecordingActivity recording = Robolectric.buildActivity(SoundRecordingActivity.class, intent).setup().get();
        // The first tap starts the recorder and the second stops it. In between, the given bytes
        // are written to the recorder's output path so they stand in for audio.
        recording.record.performClick();
        Files.write(new File(shadowOf(recording.recorder).getOutputPath()).toPath(), voice);
        recording.record.performClick();
        // Waiting ends when the screen finishes or its state text moves off the uploading message;
        // an empty byte array leaves it open showing "no file".
        ServerRule.await(() -> recording.isFinishing() || !recording.state.getText().toString().equals(recording.getString(R.string.sound_uploading)));
        return recording;
    }

    @Test
    public void aFramePictureThatCannotBeLoadedIsPassedOver() {
        // what the frame thread does when the picture cannot be had
        edit.setback(60, 75, 456, 200, edit.returnBitMap(AppUrl.getServer() + "files/theme/none.png"));
    }

    @Test
    public void voiceNoteAndTypedTextBecomeQrCodes() throws Exception {
        edit.tv_yuying.performClick();
        ShadowActivity.IntentForResult voice = shadowOf(edit).getNextStartedActivityForResult();
        SoundRecordingActivity recording = record(voice.intent, "hello".getBytes(StandardCharsets.UTF_8));
        assertEquals(Activity.RESULT_OK, shadowOf(recording).getResultCode());
        String url = shadowOf(recording).getResultIntent().getStringExtra("path");
        // The uploaded file holds exactly the recorded bytes, and the result carries its URL.
        assertEquals("hello", LabelTests.fetch(url));
        shadowOf(edit).receiveResult(voice.intent, Activity.RESULT_OK, shadowOf(recording).getResultIntent());
        Sticker code = nextSticker(null);
        // The QR sticker encodes the upload URL.
        assertEquals(url, LabelTests.decode(code));

        edit.tv_erweima.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText("Anna 3B 安娜");
        dialog.findViewById(R.id.tv_ok).performClick();
        // Spaces and Chinese characters survive the QR round trip. The earlier code sticker loses
        // focus to the new one.
        assertEquals("Anna 3B 安娜", LabelTests.decode(nextSticker(code)));
        assertFalse(code.isFocus());
    }

    @Test
    public void voiceFromHomePrintsItsCodeAndAnEmptyRecordingIsRefused() throws Exception {
        // Started from the home screen with isMain, the recorder goes straight to a print preview
        // instead of returning a result.
        Intent home = new Intent(edit, SoundRecordingActivity.class).putExtra("isMain", true);
        SoundRecordingActivity refused = record(home, new byte[0]);
        assertFalse(refused.isFinishing());
        assertEquals("no file", refused.state.getText().toString());

        SoundRecordingActivity recording = record(home, "hi".getBytes(StandardCharsets.UTF_8));
        Intent preview = shadowOf(recording).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview image is itself a QR code whose URL serves the recorded bytes.
        String url = LabelTests.decode(BitmapFactory.decodeFile(preview.getStringExtra("imagePath")));
        assertEquals("hi", LabelTests.fetch(url));
    }

    @Test
    public void doodleReturnsItsStrokesAndBecomesASticker() throws Exception {
        edit.tv_tuya.performClick();
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        GraffitiActivity graffiti = Robolectric.buildActivity(GraffitiActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // One horizontal stroke at y 30, from x 20 to x 200.
        graffiti.board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 30, 0));
        graffiti.board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 30, 0));
        graffiti.board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 30, 0));
        graffiti.findViewById(R.id.graffiti_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(graffiti).getResultCode());
        Intent result = shadowOf(graffiti).getResultIntent();
        Bitmap image = BitmapFactory.decodeFile(result.getStringExtra("imagePath"));
        assertEquals(graffiti.board.getWidth(), image.getWidth());
        // x 110 lies on the stroke and is black; y 60 is off it and white.
        assertEquals(Color.BLACK, image.getPixel(110, 30));
        assertEquals(Color.WHITE, image.getPixel(110, 60));

        shadowOf(edit).receiveResult(started.intent, Activity.RESULT_OK, result);
        // The doodle sticker is 150 pixels wide.
        assertEquals(150, LabelTests.bitmap(nextSticker(null)).getWidth());
    }

    @Test
    public void photoAndGalleryPictureBecomeStickers() throws Exception {
        edit.tv_photo.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 300 by 200 JPEG is written to the camera's output URI. The result intent is null, so
        // the editor must read the picture from that URI.
        try (OutputStream out = edit.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Sticker photo = nextSticker(null);
        // The 300 by 200 photo becomes a sticker 100 pixels high.
        assertEquals(100, LabelTests.bitmap(photo).getHeight());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A 200 by 400 picture in the public pictures folder is the only one the picker lists.
        try (OutputStream out = new FileOutputStream(new File(pictures, "cat.png"))) {
            Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        edit.tv_picture.performClick();
        ActivityController<PhotoSelectActivity> picker = Robolectric.buildActivity(PhotoSelectActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup();
        // The picker's list is the first child of its content frame.
        ListView list = (ListView) ((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        assertTrue(picker.get().isFinishing());
        // The picker is destroyed before waiting for the new sticker.
        picker.destroy();
        Sticker picture = nextSticker(photo);
        // The 200 by 400 picture becomes a sticker 300 pixels high, and it replaces the photo as
        // the current sticker.
        assertEquals(300, LabelTests.bitmap(picture).getHeight());
        assertNotEquals(photo, picture);
    }
}
