package com.tallavia.barberapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tallavia.barberapp.R;

/**
 * Binding for a layout with no variables: it maps the root, the service name, the total cost and
 * the switch, and never writes to them, so executeBindings has nothing to apply.
 */
public class ServicesItemLayoutBindingImpl extends ServicesItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root, so the ids take slots 1 to 3, matching the casts in the constructor.
        sViewsWithIds.put(R.id.tvServiceName, 1);
        sViewsWithIds.put(R.id.tvTotalCost, 2);
        sViewsWithIds.put(R.id.switchBtn, 3);
    }
    // views
    // The root is kept as a plain View, so any container the layout picks will do.
    @NonNull
    private final android.view.View mboundView0;

    public ServicesItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ServicesItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in superclass parameter order: switch, name, cost.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[3]
            , (com.tallavia.barberapp.views.TextViewSemibold) bindings[1]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[2]
            );
        // Clearing the root tag here and setting the root tag next lets the binding later be found
        // from the root view.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so setting it alone marks everything dirty.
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

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock keeps a concurrent invalidateAll from
        // being lost; with no bound expressions nothing follows.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
