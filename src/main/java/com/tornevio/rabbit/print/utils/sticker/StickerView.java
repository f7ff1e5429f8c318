/*
 * Keeps an ordered list of stickers and draws them in that order, so the last one lies on top,
 * with a frame around the one that has the focus. A touch-down tests stickers from the top down,
 * moves the hit one to the end of the list, gives it the focus and records the point. Later move
 * events shift that sticker by the distance since the last point. While attached, the view is
 * registered with the shared StickerManager, so the focus can be cleared on every sticker view at
 * once.
 */
package com.tornevio.rabbit.print.utils.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tornevio.rabbit.print.utils.stickerview.StickerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers over what lies beneath it. A finger on a sticker gives it the focus (a frame
 * around it) and moves it; touches elsewhere pass to the views beneath. Locked, it ignores
 * touches; constrained, its stickers stay inside it.
 */
public class StickerView extends View {

    /**
     * Drawing and hit order: index 0 is drawn first, and the last element is drawn on top and hit
     * first.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The sticker that moves follow; select sets it, and clearing sticker focus leaves it in
     * place.
     */
    private Sticker currentSticker;
    private boolean locked;
    private boolean constrained;
    /**
     * The last touch point in view coordinates; each move applies only the difference from it.
     */
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A stroke of two density-independent pixels, turned into pixels with the screen density.
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#FF6F00"));
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /** Adds the sticker in the middle of the view, made smaller if it does not fit, with the focus. */
    public void addSticker(Sticker sticker) {
        float scale = 1f;
        if (getWidth() > 0 && getHeight() > 0) {
            // Shrinks the sticker to fit but never enlarges it. For example, a 400x300 view and an
            // 800x300 sticker give min(1, min(0.5, 1)) = 0.5, so the sticker is 400x150 and is
            // translated by (0, 75). Before layout the view size is 0, so the scale stays 1 and
            // the sticker is centred on the top-left corner.
            scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        }
        sticker.getMatrix().setScale(scale, scale);
        // postTranslate acts after the scale, so the offset is in view pixels and uses the scaled
        // size.
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        // The new sticker is last in the list, so it is drawn on top and hit first.
        select(sticker);
    }

    /** Takes the focus from every sticker. */
    public void clearStickerFocus() {
        for (Sticker sticker : stickers) {
            sticker.setfocus(false);
        }
        invalidate();
    }

    @Override
    public void clearFocus() {
        // View focus and sticker focus are cleared together.
        super.clearFocus();
        clearStickerFocus();
    }

    /**
     * Gives the focus to the given sticker alone and takes it from every other sticker in the
     * list.
     */
    private void select(Sticker sticker) {
        for (Sticker other : stickers) {
            other.setfocus(other == sticker);
        }
        currentSticker = sticker;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StickerManager.getInstance().add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach keeps the shared manager from holding this view after it leaves
        // the window.
        StickerManager.getInstance().remove(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
            if (sticker.isFocus()) {
                // The frame is drawn right after its own sticker, so a sticker above it covers it
                // too.
                canvas.drawRect(sticker.getMappedBound(), borderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // Returning false lets the touch go through to the views beneath.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Sticker touched = null;
                // Searches from the top sticker down and stops at the first hit, so where stickers
                // overlap the one drawn last wins.
                for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        touched = stickers.get(i);
                    }
                }
                if (touched == null) {
                    // Declining the down event means this view gets none of the gesture's later
                    // events, and they go to the views beneath.
                    return false;
                }
                // Moving the touched sticker to the end brings it to the top for both drawing and
                // hit testing.
                stickers.remove(touched);
                stickers.add(touched);
                select(touched);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker != null) {
                    // For example, a last point of (100, 50) and an event at (110, 45) move the
                    // sticker by (10, -5).
                    move(currentSticker, event.getX() - lastX, event.getY() - lastY);
                    // The point follows the finger even when a constrained move was cut short, so
                    // the lost distance is never made up later.
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            default:
                // Up and cancel are consumed, and the current sticker keeps its focus.
                return true;
        }
    }

    private void move(Sticker sticker, float dx, float dy) {
        if (constrained) {
            RectF bound = sticker.getMappedBound();
            // Clamps the shift so the mapped bound stays within the view. For example, with a
            // width of 400, a bound right of 390 and dx 30, dx becomes min(10, 30) = 10; with a
            // bound left of 5 and dx -20, it becomes max(-5, -20) = -5.
            dx = Math.max(-bound.left, Math.min(getWidth() - bound.right, dx));
            dy = Math.max(-bound.top, Math.min(getHeight() - bound.bottom, dy));
        }
        sticker.getMatrix().postTranslate(dx, dy);
        invalidate();
    }
}
