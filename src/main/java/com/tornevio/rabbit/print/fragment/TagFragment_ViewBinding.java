/*
 * Binds TagFragment's grid field to the RecyclerView with id grid in the source view, failing with
 * IllegalStateException if it is missing or of another type. unbind nulls the field and throws if
 * called a second time.
 */
package com.tornevio.rabbit.print.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornevio.rabbit.print.R;

public class TagFragment_ViewBinding implements Unbinder {
    private TagFragment target;

    @UiThread
    public TagFragment_ViewBinding(TagFragment target, View source) {
        this.target = target;

        target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.grid = null;
    }
}
