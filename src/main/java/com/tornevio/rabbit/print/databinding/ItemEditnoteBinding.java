/*
 * Gives typed access to the five views of the item_editnote layout: the swipe-menu root, the item
 * container, the picture, the editable text and the delete button. The constructor maps the
 * inflated tree once into a five-slot array, casts each slot into its field, attaches this binding
 * to the root and marks it dirty. Because the layout declares no variables, setVariable and
 * onFieldChange refuse everything and a rebind only resets the dirty flag. Callers either inflate
 * a new item through DataBindingUtil or bind an existing view, which must still carry this
 * layout's tag.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tornevio.rabbit.print.R;

/**
 * Binding for item_editnote: a note block with its picture, text and delete button.
 */
public class ItemEditnoteBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 4 are the slots in the mapped array; index 0 is the root, so the array has
        // 5 entries, the count passed to mapBindings.
        sViewsWithIds.put(R.id.item, 1);
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.tv, 3);
        sViewsWithIds.put(R.id.btnDelete, 4);
    }

    /**
     * Starts at -1, every bit set, so a pending rebind is reported even before invalidateAll; 0
     * means up to date.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final SwipeMenuLayout mboundView0;
    @NonNull
    public final RelativeLayout item;
    @NonNull
    public final ImageView iv;
    @NonNull
    public final EditText tv;
    @NonNull
    public final Button btnDelete;

    public ItemEditnoteBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        super(bindings, root, 0);
        Object[] bindings1 = mapBindings(bindings, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (SwipeMenuLayout) bindings1[0];
        // The root keeps no public field, and clearing its plain tag removes the layout key that
        // bind checks.
        this.mboundView0.setTag(null);
        this.item = (RelativeLayout) bindings1[1];
        this.iv = (ImageView) bindings1[2];
        this.tv = (EditText) bindings1[3];
        this.btnDelete = (Button) bindings1[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single dirty bit; requestRebind then schedules executeBindings.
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
        // No layout variables exist, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so the rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemEditnoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_editnote, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEditnoteBinding bind(@NonNull View view) {
        // A view whose tag is not this layout's key, or whose tag was cleared by an earlier
        // binding, throws here.
        if (!"layout/item_editnote_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEditnoteBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
