/*
 * Concrete binding for order_collection_row that finds the eight id-bearing views and hands them
 * to the superclass fields. It declares no variables or expressions, so a rebind only resets its
 * dirty flags. The static table gives each view id a slot in a nine-entry array, with slot 0 kept
 * for the RelativeLayout root. mapBindings fills this array once in the public constructor, and
 * the private constructor casts each slot into its field. A state flag, read and written under the
 * object's lock, records whether a rebind is still pending.
 */
package com.dornetec.kristabApp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornetec.kristabApp.R;

public class OrderCollectionRowBindingImpl extends OrderCollectionRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 8 index the array filled by mapBindings; for example, schedule_btn
        // maps to 1, so bindings[1] becomes scheduleBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.schedule_btn, 1);
        sViewsWithIds.put(R.id.customerNameTextView, 2);
        sViewsWithIds.put(R.id.orderIDTextView, 3);
        sViewsWithIds.put(R.id.customerTypeTextView, 4);
        sViewsWithIds.put(R.id.supplierTextView, 5);
        sViewsWithIds.put(R.id.chequeTextView, 6);
        sViewsWithIds.put(R.id.orderStatusText, 7);
        sViewsWithIds.put(R.id.deliveredButton, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public OrderCollectionRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 must cover every slot in sViewsWithIds plus the root at slot 0; a smaller
        // count would leave no room for deliveredButton at slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OrderCollectionRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The casts then follow
        // the superclass parameter order, so bindings[6], the cheque text, is passed first.
        super(bindingComponent, root, 0
            , (com.dornetec.kristabApp.kcmfiles.FonTextViewRegular) bindings[6]
            , (com.dornetec.kristabApp.kcmfiles.FonTextViewRegular) bindings[2]
            , (com.dornetec.kristabApp.kcmfiles.FonTextViewRegular) bindings[4]
            , (com.dornetec.kristabApp.FontView) bindings[8]
            , (com.dornetec.kristabApp.kcmfiles.FonTextViewRegular) bindings[3]
            , (com.dornetec.kristabApp.kcmfiles.FonTextViewRegular) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.dornetec.kristabApp.kcmfiles.FonTextViewRegular) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag the mapping step used to find the root, then setRootTag stores
        // this binding on the root view so that later lookups of the view return the same binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout uses; any non-zero value makes
                // hasPendingBindings report true until executeBindings clears it.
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
     * No variables are declared for this layout, so nothing is stored, and true is returned for
     * any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change callback never needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock as invalidateAll. After this runs,
        // hasPendingBindings returns false until the binding is invalidated again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
