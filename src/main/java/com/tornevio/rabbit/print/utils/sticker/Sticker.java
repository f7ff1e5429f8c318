package com.tornevio.rabbit.print.utils.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A picture placed on a StickerView: its own size, where the view's matrix puts it, and whether it
 * has the focus (a frame drawn around it).
 */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    private boolean focus;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setfocus(boolean focus) {
        this.focus = focus;
    }

    /** Where the sticker lies on the view. */
    public RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bound);
        return bound;
    }

    public boolean contains(float x, float y) {
        return getMappedBound().contains(x, y);
    }
}
