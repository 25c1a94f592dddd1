/*
 * Connects BarberHomeFragment to its inflated layout. The constructor looks up each id in source
 * and writes the view into the fragment's field, and gives the two see-all views a click listener
 * that forwards to the fragment's onClick. unbind undoes this: it nulls the fields and removes
 * those listeners, and can run only once.
 */
package com.tallavia.barberapp.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

/**
 * Binds the @BindView fields and @OnClick handlers of BarberHomeFragment to its layout's views.
 * Written by hand in the form ButterKnife generates, since no annotation processor runs. Every
 * id is required: a missing id or a wrong view type throws here, not when the field is used.
 */
public class BarberHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private BarberHomeFragment target;

  /**
   * The clicked views, kept so unbind() can remove their listeners after the fields are cleared.
   */
  private View tvTodaySeeAllView;
  private View tvPendingSeeAllView;

  public BarberHomeFragment_ViewBinding(final BarberHomeFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click source, so the same view can be cast
    // for the field and kept for its listener.
    View view;
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.tvGreeting = Utils.findRequiredViewAsType(source, R.id.tvGreeting, "field 'tvGreeting'", TextView.class);
    target.tvTotalBookings = Utils.findRequiredViewAsType(source, R.id.tvTotalBookings, "field 'tvTotalBookings'", TextView.class);
    target.tvTotalRevenue = Utils.findRequiredViewAsType(source, R.id.tvTotalRevenue, "field 'tvTotalRevenue'", TextView.class);
    target.tvServedCustomers = Utils.findRequiredViewAsType(source, R.id.tvServedCustomers, "field 'tvServedCustomers'", TextView.class);
    target.tvAvgRating = Utils.findRequiredViewAsType(source, R.id.tvAvgRating, "field 'tvAvgRating'", TextView.class);
    target.todayRecyclerview = Utils.findRequiredViewAsType(source, R.id.todayRecyclerview, "field 'todayRecyclerview'", RecyclerView.class);
    target.pendingRecyclerview = Utils.findRequiredViewAsType(source, R.id.pendingRecyclerview, "field 'pendingRecyclerview'", RecyclerView.class);
    target.tvNoToday = Utils.findRequiredViewAsType(source, R.id.tvNoToday, "field 'tvNoToday'", TextView.class);
    target.tvNoPending = Utils.findRequiredViewAsType(source, R.id.tvNoPending, "field 'tvNoPending'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTodaySeeAll, "field 'tvTodaySeeAll' and method 'onClick'");
    target.tvTodaySeeAll = Utils.castView(view, R.id.tvTodaySeeAll, "field 'tvTodaySeeAll'", TextView.class);
    tvTodaySeeAllView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap opens BarberSeeAllBookings
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPendingSeeAll, "field 'tvPendingSeeAll' and method 'onClick'");
    target.tvPendingSeeAll = Utils.castView(view, R.id.tvPendingSeeAll, "field 'tvPendingSeeAll'", TextView.class);
    tvPendingSeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BarberHomeFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperefresh = null;
    target.tvGreeting = null;
    target.tvTotalBookings = null;
    target.tvTotalRevenue = null;
    target.tvServedCustomers = null;
    target.tvAvgRating = null;
    target.todayRecyclerview = null;
    target.pendingRecyclerview = null;
    target.tvNoToday = null;
    target.tvNoPending = null;
    target.tvTodaySeeAll = null;
    target.tvPendingSeeAll = null;

    // The anonymous listeners capture target, so removing them stops these views from holding on
    // to the fragment after unbind.
    tvTodaySeeAllView.setOnClickListener(null);
    tvTodaySeeAllView = null;
    tvPendingSeeAllView.setOnClickListener(null);
    tvPendingSeeAllView = null;
  }
}
