/*
 * Chooses one of three inputs from the intent flags and sends the resulting image path to
 * PreviewActivity. With isTUYA it waits for GraffitiActivity's result; with isPicPrint it opens
 * the gallery for one photo; otherwise the user types text. Both the doodle and the photo paths
 * preview and then finish this screen. For text, the print button draws the text box into a white
 * bitmap, saves it as a PNG under the app folder and previews that file.
 */
package com.tornevio.rabbit.print.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Prints a doodle (isTUYA, drawn in GraffitiActivity), a picture from the gallery (isPicPrint) or
 * typed text (isWenzi, and without a flag), each through the preview.
 */
public class GraphicEditorActivity extends MyBaseNoSwipeBackActivity {

    /**
     * Request code matched in onActivityResult; the gallery code is passed to GalleryFinal
     * instead.
     */
    private static final int REQUEST_GRAFFITI = 1;
    private static final int REQUEST_GALLERY = 2;

    private EditText text;

    @Override
    public int getLayout() {
        return R.layout.activity_graphiceditor;
    }

    @Override
    public void initUI() {
        setMyTitle(getString(R.string.graphiceditor));
        text = findViewById(R.id.text);
        // isTUYA is checked first, so it wins when both flags are set.
        if (getIntent().getBooleanExtra("isTUYA", false)) {
            startActivityForResult(new Intent(this, GraffitiActivity.class), REQUEST_GRAFFITI);
        } else if (getIntent().getBooleanExtra("isPicPrint", false)) {
            // Limits the gallery to a single photo, which is why only entry 0 is read.
            FunctionConfig config = new FunctionConfig.Builder().setMutiSelectMaxSize(1).build();
            GalleryFinal.openGalleryMuti(REQUEST_GALLERY, config, new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    // Starts the preview, then closes this screen so back returns past it.
                    preview(resultList.get(0).getPhotoPath());
                    finish();
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                    finish();
                }
            });
        }
    }

    @Override
    public void regUIEvent() {
        // The print action only applies to the text input; the other modes finish before it can be
        // used.
        showDayin(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printText();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the doodle request is handled here; the screen finishes whether or not a drawing
        // came back.
        if (requestCode == REQUEST_GRAFFITI) {
            if (resultCode == RESULT_OK) {
                preview(data.getStringExtra("imagePath"));
            }
            finish();
        }
    }

    /** Draws the typed text as the printer's page. */
    private void printText() {
        // Blank or whitespace-only text prints nothing.
        if (text.getText().toString().trim().isEmpty()) {
            return;
        }
        text.clearFocus();
        // Hides the cursor so it is not drawn into the bitmap, and shows it again afterwards.
        text.setCursorVisible(false);
        // The page is exactly the text box's on-screen size, drawn over a white background.
        Bitmap bitmap = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        text.draw(canvas);
        text.setCursorVisible(true);
        // The name is getDateNowII's value followed by page.png, in the app folder that
        // HistoricalNoteActivity lists.
        File file = new File(AppContext.getApp().APP_PATH + "/" + getDateNowII() + "page.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            toastShort(e.getMessage());
            return;
        }
        preview(file.getPath());
    }

    private void preview(String path) {
        // PreviewActivity receives the file through the "imagePath" extra.
        activity(new Intent(this, PreviewActivity.class).putExtra("imagePath", path));
    }
}
