/*
 * Concrete binding for leave_approval_row that finds each view by id and hands it to
 * LeaveApprovalRowBinding. A static table assigns every id a slot, mapBindings fills an array of
 * slots from the root view, and the private constructor casts the slots into the superclass's
 * field order. A dirty-flag word, guarded by synchronizing on this, tracks whether a rebind is
 * pending. Because setVariable stores nothing and onFieldChange reports no change, executeBindings
 * only clears the flags.
 */
package com.dornetec.kristabApp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornetec.kristabApp.R;

public class LeaveApprovalRowBindingImpl extends LeaveApprovalRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root RelativeLayout, which is why the ids start at 1 and
        // mapBindings is asked for 8 slots for 7 ids.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.schedule_btn, 1);
        sViewsWithIds.put(R.id.nameTextView, 2);
        sViewsWithIds.put(R.id.fromDateTextView, 3);
        sViewsWithIds.put(R.id.toTextView, 4);
        sViewsWithIds.put(R.id.toDateTextView, 5);
        sViewsWithIds.put(R.id.daysTextView, 6);
        sViewsWithIds.put(R.id.leaveReasonTextView, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LeaveApprovalRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LeaveApprovalRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed; each slot cast must match the view's
        // real type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.dornetec.kristabApp.kcmfiles.FonTextViewRegular) bindings[6]
            , (com.dornetec.kristabApp.kcmfiles.FonTextViewRegular) bindings[3]
            , (com.dornetec.kristabApp.kcmfiles.FonTextViewRegular) bindings[7]
            , (com.dornetec.kristabApp.kcmfiles.FonTextViewRegular) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.dornetec.kristabApp.kcmfiles.FonTextViewRegular) bindings[5]
            , (com.dornetec.kristabApp.kcmfiles.FonTextViewRegular) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * mDirtyFlags starts with every bit set; setting it to 1 still marks a pending rebind, and
     * requestRebind asks the base class to schedule executeBindings.
     */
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags under the lock, so a concurrent invalidateAll is either taken by
     * this pass or leaves a fresh flag for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
