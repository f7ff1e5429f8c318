/*
 * Binds the adapter_item layout, whose root is its only mapped view, and holds three nullable
 * variables, itemP, data and position, set through setVariable or the typed setters. The
 * dirty-flag word drives the pending state: construction and invalidateAll mark it and request a
 * rebind, and hasPendingBindings reports true while it is nonzero. executeBindings clears it
 * without pushing any variable into the view. The static inflate and bind helpers build an
 * instance from a layout inflater or from an existing view whose tag names this layout.
 */
package cn.briroza.xframework.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.briroza.xframework.R;

public class AdapterItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, and all reads and writes of it happen under the instance lock.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final View mboundView0;
    // variables
    @Nullable
    private Class mItemP;
    @Nullable
    private Class mData;
    @Nullable
    private Integer mPosition;

    public AdapterItemBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        super(bindings, root, 0);
        // Maps one view, the root, which lands at index 0, and its layout tag is cleared right
        // after.
        Object[] bindings1 = mapBindings(bindings, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings1[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single nonzero bit is enough for hasPendingBindings to report true until
            // executeBindings resets the word.
            mDirtyFlags = 0x8L;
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

    // variable ids: 3 = itemP, 2 = data, 4 = position
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an unknown id so callers can tell the value was ignored. A value of
        // the wrong type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (3 == variableId) {
            setItemP((Class) variable);
        } else if (2 == variableId) {
            setData((Class) variable);
        } else if (4 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The setters only store the value; they neither mark dirty bits nor request a rebind.
     */
    public void setItemP(@Nullable Class ItemP) {
        this.mItemP = ItemP;
    }

    @Nullable
    public Class getItemP() {
        return mItemP;
    }

    public void setData(@Nullable Class Data) {
        this.mData = Data;
    }

    @Nullable
    public Class getData() {
        return mData;
    }

    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting under the lock ends the pending state, and no view is updated here.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.adapter_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and then goes through bind, so the root's tag is still checked.
     */
    @NonNull
    public static AdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_item, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails this check too, and the message then shows null.
        if (!"layout/adapter_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterItemBinding(bindingComponent, view);
    }
}
