/*
 * Finds the sixteen id-bearing views of the discoverbarbersadapter layout, passes them to the base
 * binding, and keeps the dirty-flag state that data binding uses to schedule rebinds.
 * sViewsWithIds gives each view id a slot from 1 to 16. mapBindings fills a 17-slot array from the
 * inflated tree, with slot 0 holding the root RelativeLayout, and the private constructor casts
 * each slot to its base field. With no variables and no observable fields, a rebind only clears
 * the flag.
 */
package com.tallavia.barberapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tallavia.barberapp.R;

public class DiscoverbarbersadapterBindingImpl extends DiscoverbarbersadapterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots must be unique and below 17, and the constructor reads these same indexes; for
        // example, barber_country_img at slot 8 becomes the first view argument to super.
        sViewsWithIds.put(R.id.salonImg, 1);
        sViewsWithIds.put(R.id.tvRating, 2);
        sViewsWithIds.put(R.id.tvServiceType, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
        sViewsWithIds.put(R.id.tvBarberName, 5);
        sViewsWithIds.put(R.id.tvSalonTiming, 6);
        sViewsWithIds.put(R.id.tvSalonAddress, 7);
        sViewsWithIds.put(R.id.barber_country_img, 8);
        sViewsWithIds.put(R.id.tvNationality, 9);
        sViewsWithIds.put(R.id.barber_cust_img, 10);
        sViewsWithIds.put(R.id.tvCustomers, 11);
        sViewsWithIds.put(R.id.barber_rating_img, 12);
        sViewsWithIds.put(R.id.tvRatingTxt, 13);
        sViewsWithIds.put(R.id.barber_type_img, 14);
        sViewsWithIds.put(R.id.tvBarberType, 15);
        sViewsWithIds.put(R.id.tvBookNow, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DiscoverbarbersadapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root at slot 0 plus sixteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DiscoverbarbersadapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, so the slot indexes jump around: 8, 10, 12,
        // 14, 4 and 1, then the TextViewRegular slots 5, 15, 16, 11, 9, 2, 13, 7, 6 and 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[5]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[15]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[16]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[11]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[9]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[2]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[13]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[7]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[6]
            , (com.tallavia.barberapp.views.TextViewRegular) bindings[3]
            );
        // Slot 0 is the root view, so its cast must match the layout's top element.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the lock that invalidateAll and executeBindings use when
            // writing them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing the value, since there are no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock makes hasPendingBindings false; no view updates
            // follow because nothing reads bound data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
