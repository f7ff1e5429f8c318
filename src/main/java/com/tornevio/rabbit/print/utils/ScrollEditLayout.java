/*
 * A ScrollView that never intercepts touches, so a child such as a text field keeps every gesture
 * that starts on it instead of losing drags to scrolling.
 */
package com.tornevio.rabbit.print.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollEditLayout extends ScrollView {
    public ScrollEditLayout(Context context) {
        super(context);
    }

    public ScrollEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    // 不拦截触摸事件，交给子控件处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With false here, the view scrolls only from touches that no child consumes.
        return false;
    }
}
