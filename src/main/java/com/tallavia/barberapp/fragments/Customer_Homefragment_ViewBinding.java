/*
 * Connects Customer_Homefragment's view fields to the inflated layout and releases them again. The
 * constructor looks up each view by id in the source view and stores it in the fragment's field
 * with the same name. The required-view lookups raise an error when an id is missing or, for typed
 * lookups, when the view has another class, so the layout and the fields must stay in step. unbind
 * sets every one of those fields back to null, and it may run only once per binding.
 */
package com.tallavia.barberapp.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

public class Customer_Homefragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that has already been released.
   */
  private Customer_Homefragment target;

  public Customer_Homefragment_ViewBinding(Customer_Homefragment target, View source) {
    this.target = target;

    target.seeAllServices = Utils.findRequiredViewAsType(source, R.id.seeAllServices, "field 'seeAllServices'", TextView.class);
    target.servicesrecyclerview = Utils.findRequiredViewAsType(source, R.id.servicesrecyclerview, "field 'servicesrecyclerview'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.near_byrecyclerview = Utils.findRequiredViewAsType(source, R.id.near_byrecyclerview, "field 'near_byrecyclerview'", RecyclerView.class);
    target.seeallnearbytext = Utils.findRequiredViewAsType(source, R.id.seeallnearbytext, "field 'seeallnearbytext'", TextView.class);
    target.tvMyBarbers = Utils.findRequiredViewAsType(source, R.id.tvMyBarbers, "field 'tvMyBarbers'", TextView.class);
    // The two divider lines are looked up as plain Views because their fields are typed View, so
    // no class check is made.
    target.myBarbersLine = Utils.findRequiredView(source, R.id.myBarbersLine, "field 'myBarbersLine'");
    target.topBarbersLabel = Utils.findRequiredViewAsType(source, R.id.topBarbersLabel, "field 'topBarbersLabel'", RelativeLayout.class);
    target.topBarbersLine = Utils.findRequiredView(source, R.id.topBarbersLine, "field 'topBarbersLine'");
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Customer_Homefragment target = this.target;
    // Calling unbind a second time throws, so callers must release a binding only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind call hits the check above even though
    // the fields are nulled only afterwards.
    this.target = null;

    target.seeAllServices = null;
    target.servicesrecyclerview = null;
    target.recyclerView = null;
    target.near_byrecyclerview = null;
    target.seeallnearbytext = null;
    target.tvMyBarbers = null;
    target.myBarbersLine = null;
    target.topBarbersLabel = null;
    target.topBarbersLine = null;
    target.swiperefresh = null;
  }
}
