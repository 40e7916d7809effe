package com.dornetec.kristabApp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornetec.kristabApp.R;

/**
 * Concrete binding for kcm_row_item_approval. The layout declares no variables, so it only locates views
 * and never writes to them.
 */
public class KcmRowItemApprovalBindingImpl extends KcmRowItemApprovalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids
        // start at 1; an id'd view that is itself the root fills its own slot as well.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customerType, 1);
        sViewsWithIds.put(R.id.location, 2);
        sViewsWithIds.put(R.id.pendingdays, 3);
        sViewsWithIds.put(R.id.rightButton, 4);
        sViewsWithIds.put(R.id.stringName, 5);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public KcmRowItemApprovalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private KcmRowItemApprovalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. 0 means there are no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.dornetec.kristabApp.FontView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root's layout tag is cleared before setRootTag marks it as owned by this binding.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared: every id is reported as set and nothing changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply; this only clears the flags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
