/*
 * Connects SeeAllBookingsActivity's annotated fields to the views in its layout by ID, and routes
 * back-image clicks to onCLick. Utils.findRequiredViewAsType fails if a view is missing or has the
 * wrong type. unbind reverses every assignment and can be called only once.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

public class SeeAllBookingsActivity_ViewBinding implements Unbinder {
  private SeeAllBookingsActivity target;

  /**
   * Keeps the back-image view so unbind can detach its click listener.
   */
  private View view7f0a0064;

  public SeeAllBookingsActivity_ViewBinding(SeeAllBookingsActivity target) {
    // With no source view, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SeeAllBookingsActivity_ViewBinding(final SeeAllBookingsActivity target, View source) {
    this.target = target;

    View view;
    target.bookingsRecyclerview = Utils.findRequiredViewAsType(source, R.id.bookingsRecyclerview, "field 'bookingsRecyclerview'", RecyclerView.class);
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.tvNoBookings = Utils.findRequiredViewAsType(source, R.id.tvNoBookings, "field 'tvNoBookings'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.backImage, "method 'onCLick'");
    view7f0a0064 = view;
    // DebouncingOnClickListener passes the click to target.onCLick through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeeAllBookingsActivity target = this.target;
    // A second unbind throws instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookingsRecyclerview = null;
    target.toolbartext = null;
    target.tvNoBookings = null;
    target.scrollview = null;
    target.swiperefresh = null;

    view7f0a0064.setOnClickListener(null);
    view7f0a0064 = null;
  }
}
