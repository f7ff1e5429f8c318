/*
 * An AppCompatImageView that has only the layout-inflation constructor and adds no behaviour.
 */
package com.tornevio.rabbit.print.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The home screen's tile picture.
 */
public class MyimageView extends AppCompatImageView {

    public MyimageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
