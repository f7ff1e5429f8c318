/*
 * Gives typed access to the item_middle layout, a swipe-menu root exposed as swipe that holds one
 * picture. The constructor maps the tree into a two-slot array, keeps both views, attaches this
 * binding to the root and marks it dirty. With no layout variables, a rebind does nothing beyond
 * clearing the dirty flag. New items come from inflate, existing views through bind after a check
 * of their layout tag.
 */
package com.tornevio.rabbit.print.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tornevio.rabbit.print.R;

/**
 * Binding for item_middle: a note's middle picture in its swipe layout.
 */
public class ItemMiddleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The picture is slot 1; slot 0 is the root, so mapBindings is asked for 2 entries.
        sViewsWithIds.put(R.id.iv, 1);
    }

    /**
     * -1 sets every bit, so a new binding counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final SwipeMenuLayout swipe;
    @NonNull
    public final ImageView iv;

    public ItemMiddleBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        super(bindings, root, 0);
        Object[] bindings1 = mapBindings(bindings, root, 2, sIncludes, sViewsWithIds);
        this.swipe = (SwipeMenuLayout) bindings1[0];
        // Removes the layout key from the root's plain tag once the views are mapped.
        this.swipe.setTag(null);
        this.iv = (ImageView) bindings1[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The one dirty bit; requestRebind schedules the pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_middle, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMiddleBinding bind(@NonNull View view) {
        // Only a view still tagged with this layout's key is accepted; anything else throws.
        if (!"layout/item_middle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMiddleBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
