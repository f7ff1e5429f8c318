/*
 * Lets the user draw on a white board and saves the drawing as a PNG. GraffitiView keeps its own
 * bitmap that every stroke is drawn into, and onDraw only copies that bitmap to the screen. When
 * Done is tapped, save writes the same bitmap to a file under ImageUtils.getFileRoot, and on
 * success returns RESULT_OK with the file path and closes. A failed write shows the exception
 * message and leaves the screen open.
 */
package com.tornevio.rabbit.print.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.utils.ImageUtils;
import com.tornevio.rabbit.print.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Doodle: draw with a finger on a white board; Done saves the board as a PNG and returns
 * RESULT_OK with its path in the extra "imagePath".
 */
public class GraffitiActivity extends MyBaseNoSwipeBackActivity {

    GraffitiView board;

    @Override
    public int getLayout() {
        return R.layout.activity_graffiti;
    }

    @Override
    public void initUI() {
        setMyTitle(getString(R.string.graffiti_title));
        board = findViewById(R.id.graffiti_view);
    }

    @Override
    public void regUIEvent() {
        findViewById(R.id.graffiti_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // The name carries the time from getDateNowII so each save gets its own file in the app's
        // root folder.
        File file = new File(ImageUtils.getFileRoot(this), "graffiti_" + getDateNowII() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is used; PNG compression ignores the quality value because it is
            // lossless.
            board.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            ToastUtil.showShortToast(this, e.getMessage());
            return;
        }
        // The caller reads the saved file's path from this extra.
        setResult(RESULT_OK, new Intent().putExtra("imagePath", file.getPath()));
        finish();
    }

    /** A white board that keeps the finger's strokes in black. */
    public static class GraffitiView extends View {

        /**
         * Anti-aliased black stroke with round caps, so single points draw as dots.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Bitmap bitmap;
        private Canvas canvas;
        private float lastX;
        private float lastY;

        public GraffitiView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // 6 density-independent pixels, e.g. 18 px on a density-3 screen.
            paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            Bitmap old = bitmap;
            // The drawing bitmap always matches the view's current size; it exists only after the
            // first layout pass.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            // Fills white first so the saved PNG has no transparent background.
            canvas.drawColor(Color.WHITE);
            if (old != null) {
                // Copies the earlier drawing at the top-left corner, so strokes survive a resize
                // but are cropped if the view shrinks.
                canvas.drawBitmap(old, 0, 0, null);
            }
        }

        @Override
        protected void onDraw(Canvas c) {
            super.onDraw(c);
            if (bitmap != null) {
                c.drawBitmap(bitmap, 0, 0, null);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A touch that does not move still leaves a dot.
                    canvas.drawPoint(event.getX(), event.getY(), paint);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Joins the previous point to the current one; lastX and lastY were set by the
                    // DOWN or an earlier MOVE.
                    canvas.drawLine(lastX, lastY, event.getX(), event.getY(), paint);
                    break;
                default:
                    // Other actions, such as UP, are consumed without drawing or moving the last
                    // point.
                    return true;
            }
            // Remembered for the next MOVE segment.
            lastX = event.getX();
            lastY = event.getY();
            invalidate();
            return true;
        }
    }
}
