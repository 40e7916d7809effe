/*
 * Concrete binding for mtp_customer_row_layout: a static table gives each view id a slot,
 * mapBindings fills nine slots from the root, and the private constructor casts them into
 * MtpCustomerRowLayoutBinding's fields. Unlike LeaveApprovalRowBindingImpl, it keeps no separate
 * root field, because slot 0 becomes itemLayout. Pending work is tracked in a dirty-flag long
 * guarded by synchronizing on this. Since no variables are stored and no field changes are
 * reported, executeBindings just clears that flag.
 */
package com.dornetec.kristabApp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornetec.kristabApp.R;

public class MtpCustomerRowLayoutBindingImpl extends MtpCustomerRowLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight ids take slots 1 to 8 and slot 0 is the root, so mapBindings below needs 9; for
        // example, R.id.checkmark maps to 8, so bindings[8] becomes the checkmark field.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.eventTextView, 1);
        sViewsWithIds.put(R.id.eventSubTextView, 2);
        sViewsWithIds.put(R.id.detialLayout, 3);
        sViewsWithIds.put(R.id.pastvisitedTextView, 4);
        sViewsWithIds.put(R.id.frequencyTextView, 5);
        sViewsWithIds.put(R.id.campaingFont, 6);
        sViewsWithIds.put(R.id.priorityFont, 7);
        sViewsWithIds.put(R.id.checkmark, 8);
    }

    public MtpCustomerRowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MtpCustomerRowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dornetec.kristabApp.supportfiles.FontFlatIcon) bindings[6]
            , (com.dornetec.kristabApp.FontView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.dornetec.kristabApp.supportfiles.FontFlatIcon) bindings[7]
            );
        // Clears the root view's tag once mapping has used it; setRootTag then records this
        // binding on root, and invalidateAll queues the first bind.
        this.itemLayout.setTag(null);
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

    /**
     * Returns true for every id and keeps no value; executeBindings reads none.
     */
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
     * Resetting the flags under the lock makes hasPendingBindings report false as soon as a pass
     * starts.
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
