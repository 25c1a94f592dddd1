/*
 * Maps the same ten ids to the same slots as TopnewrbyBarbersBindingImpl and passes the same views
 * to TopnewrbyBarbersBinding. Its only state is one dirty bit, which invalidateAll sets and
 * executeBindings clears, because the layout has no variables to push into views.
 */
package com.tallavia.barberapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tallavia.barberapp.R;

public class TopnewrbyBarbersBindingLargeImpl extends TopnewrbyBarbersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers start at 1 because slot 0 holds the root RelativeLayout. That is why 11
        // slots are requested below.
        sViewsWithIds.put(R.id.saloonimg, 1);
        sViewsWithIds.put(R.id.ivSalonImg, 2);
        sViewsWithIds.put(R.id.ratinglayout, 3);
        sViewsWithIds.put(R.id.tvSalonType, 4);
        sViewsWithIds.put(R.id.tvRating, 5);
        sViewsWithIds.put(R.id.tvBarberName, 6);
        sViewsWithIds.put(R.id.address, 7);
        sViewsWithIds.put(R.id.barberType, 8);
        sViewsWithIds.put(R.id.salonStatus, 9);
        sViewsWithIds.put(R.id.timing, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TopnewrbyBarbersBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The public constructor lets mapBindings fill the slot array from root, then delegates to
        // the private constructor that unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TopnewrbyBarbersBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match each view's actual class in the layout; for example, slot 3
        // (ratinglayout) must be a LinearLayout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[7]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[10]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[6]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[5]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is reset, and setRootTag then links root back to this binding.
        this.mboundView0.setTag(null);
        
        setRootTag(root);
        // invalidateAll runs last so that every view field is assigned before a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1L is defined, so this single bit stands for "everything needs
                // binding".
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that executeBindings and invalidateAll use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId without storing anything and reports it as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this returns false and schedules nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock clears the pending state. Nothing
            // further is bound because no variables are declared.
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
