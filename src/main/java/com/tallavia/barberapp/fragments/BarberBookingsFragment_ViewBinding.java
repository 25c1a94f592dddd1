/*
 * Connects BarberBookingsFragment to its layout. The constructor looks up each annotated view by
 * id in source and stores it in the fragment's fields, failing at once if a required view is
 * absent or of the wrong type. The three see-all views also get a debouncing click listener that
 * forwards to the fragment's onClick. The binding keeps its own references to those three views so
 * unbind can detach their listeners after clearing the fragment's fields; unbind may run only
 * once.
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

public class BarberBookingsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the bindings as
   * already released.
   */
  private BarberBookingsFragment target;

  private View viewTvSeeAllBookings;

  private View viewTvSeeAllPendingBookings;

  private View viewTvUpcomingSeeAll;

  public BarberBookingsFragment_ViewBinding(final BarberBookingsFragment target, View source) {
    this.target = target;

    target.noBookingLayout = Utils.findRequiredViewAsType(source, R.id.noBookingLayout, "field 'noBookingLayout'", LinearLayout.class);
    target.upcomingBookingsLayout = Utils.findRequiredViewAsType(source, R.id.upcomingBookingsLayout, "field 'upcomingBookingsLayout'", LinearLayout.class);
    target.historyBookingsLayout = Utils.findRequiredViewAsType(source, R.id.historyBookingsLayout, "field 'historyBookingsLayout'", LinearLayout.class);
    target.pendingBookingsLayout = Utils.findRequiredViewAsType(source, R.id.pendingBookingsLayout, "field 'pendingBookingsLayout'", LinearLayout.class);
    target.upBookingRecyclerview = Utils.findRequiredViewAsType(source, R.id.upBookingRecyclerview, "field 'upBookingRecyclerview'", RecyclerView.class);
    target.hisBookingRecyclerview = Utils.findRequiredViewAsType(source, R.id.hisBookingRecyclerview, "field 'hisBookingRecyclerview'", RecyclerView.class);
    target.pendingBookingRecyclerview = Utils.findRequiredViewAsType(source, R.id.pendingBookingRecyclerview, "field 'pendingBookingRecyclerview'", RecyclerView.class);
    target.startButton = Utils.findRequiredViewAsType(source, R.id.startButton, "field 'startButton'", TextView.class);
    // The description names both the field and onClick so a failed lookup reports both uses of the
    // view. The view is fetched as a plain View, then cast, because the listener is set on that
    // same object.
    View view = Utils.findRequiredView(source, R.id.tvSeeAllBookings, "field 'tvSeeAllBookings' and method 'onClick'");
    target.tvSeeAllBookings = Utils.castView(view, R.id.tvSeeAllBookings, "field 'tvSeeAllBookings'", TextView.class);
    viewTvSeeAllBookings = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so quick taps do not start
    // BarberSeeAllBookings several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSeeAllPendingBookings, "field 'tvSeeAllPendingBookings' and method 'onClick'");
    target.tvSeeAllPendingBookings = Utils.castView(view, R.id.tvSeeAllPendingBookings, "field 'tvSeeAllPendingBookings'", TextView.class);
    viewTvSeeAllPendingBookings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpcomingSeeAll, "field 'tvUpcomingSeeAll' and method 'onClick'");
    target.tvUpcomingSeeAll = Utils.castView(view, R.id.tvUpcomingSeeAll, "field 'tvUpcomingSeeAll'", TextView.class);
    viewTvUpcomingSeeAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BarberBookingsFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noBookingLayout = null;
    target.upcomingBookingsLayout = null;
    target.historyBookingsLayout = null;
    target.pendingBookingsLayout = null;
    target.upBookingRecyclerview = null;
    target.hisBookingRecyclerview = null;
    target.pendingBookingRecyclerview = null;
    target.startButton = null;
    target.tvSeeAllBookings = null;
    target.tvSeeAllPendingBookings = null;
    target.tvUpcomingSeeAll = null;
    target.swiperefresh = null;

    // Listeners are removed through the saved views because the fragment's matching fields were
    // just set to null above.
    viewTvSeeAllBookings.setOnClickListener(null);
    viewTvSeeAllBookings = null;
    viewTvSeeAllPendingBookings.setOnClickListener(null);
    viewTvSeeAllPendingBookings = null;
    viewTvUpcomingSeeAll.setOnClickListener(null);
    viewTvUpcomingSeeAll = null;
  }
}
