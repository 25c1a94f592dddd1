/*
 * Connects BarberSeeAllBookings's five view fields and its back button handler to a layout. The
 * constructor finds each id in source, failing if it is missing or has the wrong type. It also
 * attaches a debouncing listener on backImage that calls target.onCLick. unbind clears those
 * fields and the listener once; a second call throws IllegalStateException.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

public class BarberSeeAllBookings_ViewBinding implements Unbinder {
  private BarberSeeAllBookings target;

  /**
   * backImage has no field in the activity, so this view is kept only so unbind can detach its
   * listener.
   */
  private View backImageView;

  @UiThread
  public BarberSeeAllBookings_ViewBinding(BarberSeeAllBookings target) {
    // Binds against the window's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarberSeeAllBookings_ViewBinding(final BarberSeeAllBookings target, View source) {
    this.target = target;

    target.bookingsRecyclerview = Utils.findRequiredViewAsType(source, R.id.bookingsRecyclerview, "field 'bookingsRecyclerview'", RecyclerView.class);
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.tvNoBookings = Utils.findRequiredViewAsType(source, R.id.tvNoBookings, "field 'tvNoBookings'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.backImage, "method 'onCLick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BarberSeeAllBookings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any repeated unbind hit the guard above.
    this.target = null;

    target.bookingsRecyclerview = null;
    target.toolbartext = null;
    target.tvNoBookings = null;
    target.scrollview = null;
    target.swiperefresh = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
