/*
 * Connects Bookingfragment's view fields to the inflated layout and routes clicks on four of them
 * to its onClick method. The constructor looks up each view by ID in the source view and stores it
 * in the matching target field. The clickable views also get a listener that forwards to
 * target.onClick, and they are kept here so unbind can detach them. unbind clears the target's
 * fields and these listeners and may run only once.
 */
package com.tallavia.barberapp.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

/**
 * The four View fields hold the clickable views so their listeners can still be removed in unbind
 * after the target's fields are nulled.
 */
public class Bookingfragment_ViewBinding implements Unbinder {
  private Bookingfragment target;

  private View startButtonView;

  private View tvSeeAllBookingsView;

  private View tvPendingSeeAllView;

  private View tvUpcomingSeeAllView;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException when an ID is
   * missing from source or the view has the wrong type, naming the field in the message.
   */
  public Bookingfragment_ViewBinding(final Bookingfragment target, View source) {
    this.target = target;

    View view;
    target.noBookingLayout = Utils.findRequiredViewAsType(source, R.id.noBookingLayout, "field 'noBookingLayout'", LinearLayout.class);
    target.upcomingBookingsLayout = Utils.findRequiredViewAsType(source, R.id.upcomingBookingsLayout, "field 'upcomingBookingsLayout'", LinearLayout.class);
    target.historyBookingsLayout = Utils.findRequiredViewAsType(source, R.id.historyBookingsLayout, "field 'historyBookingsLayout'", LinearLayout.class);
    target.pendingBookingsLayout = Utils.findRequiredViewAsType(source, R.id.pendingBookingsLayout, "field 'pendingBookingsLayout'", LinearLayout.class);
    target.upBookingRecyclerview = Utils.findRequiredViewAsType(source, R.id.upBookingRecyclerview, "field 'upBookingRecyclerview'", RecyclerView.class);
    target.hisBookingRecyclerview = Utils.findRequiredViewAsType(source, R.id.hisBookingRecyclerview, "field 'hisBookingRecyclerview'", RecyclerView.class);
    target.pendingBookingsRecyclerview = Utils.findRequiredViewAsType(source, R.id.pendingBookingsRecyclerview, "field 'pendingBookingsRecyclerview'", RecyclerView.class);
    // Each clickable view is found once, cast for its field and remembered. It then gets a
    // DebouncingOnClickListener, which drops repeat clicks arriving in quick succession before
    // calling onClick.
    view = Utils.findRequiredView(source, R.id.startButton, "field 'startButton' and method 'onClick'");
    target.startButton = Utils.castView(view, R.id.startButton, "field 'startButton'", TextView.class);
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSeeAllBookings, "field 'tvSeeAllBookings' and method 'onClick'");
    target.tvSeeAllBookings = Utils.castView(view, R.id.tvSeeAllBookings, "field 'tvSeeAllBookings'", TextView.class);
    tvSeeAllBookingsView = view;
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
    // These two text views take no clicks, so only their fields are set.
    target.tvUpcomingTxt = Utils.findRequiredViewAsType(source, R.id.tvUpcomingTxt, "field 'tvUpcomingTxt'", TextView.class);
    target.tvHistoryTxt = Utils.findRequiredViewAsType(source, R.id.tvHistoryTxt, "field 'tvHistoryTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUpcomingSeeAll, "field 'tvUpcomingSeeAll' and method 'onClick'");
    target.tvUpcomingSeeAll = Utils.castView(view, R.id.tvUpcomingSeeAll, "field 'tvUpcomingSeeAll'", TextView.class);
    tvUpcomingSeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // upcomingLine is declared as a plain View, so no cast is needed.
    target.upcomingLine = Utils.findRequiredView(source, R.id.upcomingLine, "field 'upcomingLine'");
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Bookingfragment target = this.target;
    // Clearing target first makes any second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.noBookingLayout = null;
    target.upcomingBookingsLayout = null;
    target.historyBookingsLayout = null;
    target.pendingBookingsLayout = null;
    target.upBookingRecyclerview = null;
    target.hisBookingRecyclerview = null;
    target.pendingBookingsRecyclerview = null;
    target.startButton = null;
    target.tvSeeAllBookings = null;
    target.tvPendingSeeAll = null;
    target.tvUpcomingTxt = null;
    target.tvHistoryTxt = null;
    target.tvUpcomingSeeAll = null;
    target.upcomingLine = null;
    target.swiperefresh = null;

    // Removing the listeners stops the views from holding a reference back to the target.
    startButtonView.setOnClickListener(null);
    startButtonView = null;
    tvSeeAllBookingsView.setOnClickListener(null);
    tvSeeAllBookingsView = null;
    tvPendingSeeAllView.setOnClickListener(null);
    tvPendingSeeAllView = null;
    tvUpcomingSeeAllView.setOnClickListener(null);
    tvUpcomingSeeAllView = null;
  }
}
