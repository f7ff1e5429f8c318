/*
 * Gives typed access to the views of the activity_unregister layout and runs the data-binding
 * cycle for a layout that declares no variables. The constructor maps the inflated tree into an
 * array, keeps the root LinearLayout and the button from it, attaches this binding to the root and
 * marks everything dirty. A rebind then only clears that dirty state, because there are no
 * expressions to apply. inflate goes through DataBindingUtil, while bind first checks the root's
 * layout tag.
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
import android.widget.LinearLayout;

import com.tornevio.rabbit.print.R;

/**
 * Binding for activity_unregister: the account removal screen's button.
 */
public class ActivityUnregisterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Places the button at index 1 of the array mapBindings returns; index 0 is the root,
        // which is why the count passed below is 2.
        sViewsWithIds.put(R.id.unregister, 1);
    }

    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports work even before invalidateAll
     * runs; 0 means nothing is pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button unregister;

    public ActivityUnregisterBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        super(bindings, root, 0);
        Object[] bindings1 = mapBindings(bindings, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings1[0];
        // Clears the plain view tag that held the layout key, so a later bind on this same view
        // finds no key and throws.
        this.mboundView0.setTag(null);
        this.unregister = (Button) bindings1[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used; setting it and requesting a rebind schedules
            // executeBindings.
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
        // With no layout variables, every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write into views, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_unregister, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUnregisterBinding bind(@NonNull View view) {
        // The tag must equal this layout's key; a view from another layout, or one whose tag was
        // already cleared, ends in the exception below.
        if (!"layout/activity_unregister_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUnregisterBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
