/*
 * Attaches ten views of Discoverbarbers' layout to its fields, looked up by id under either the
 * activity's decor view or a given root. A missing view or a wrong type raises an exception from
 * ButterKnife's Utils. No click listeners are set here, so unbind only clears the fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

@SuppressWarnings("ALL")
public class Discoverbarbers_ViewBinding implements Unbinder {
  private Discoverbarbers target;

  @UiThread
  public Discoverbarbers_ViewBinding(Discoverbarbers target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Discoverbarbers_ViewBinding(Discoverbarbers target, View source) {
    this.target = target;

    // Lookups run in sequence, so the first missing id stops binding and the fields after it stay
    // unset.
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", ImageView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.servicesRecyclerview = Utils.findRequiredViewAsType(source, R.id.servicesRecyclerview, "field 'servicesRecyclerview'", RecyclerView.class);
    target.mapBtn = Utils.findRequiredViewAsType(source, R.id.mapBtn, "field 'mapBtn'", TextView.class);
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.noDataFound, "field 'noDataFound'", TextView.class);
    target.searchtext = Utils.findRequiredViewAsType(source, R.id.searchtext, "field 'searchtext'", EditText.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.remove_text = Utils.findRequiredViewAsType(source, R.id.remove_text, "field 'remove_text'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Discoverbarbers target = this.target;
    // target doubles as the bound flag: it is nulled before the fields are cleared, so a repeated
    // unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
    target.backImage = null;
    target.recyclerview = null;
    target.servicesRecyclerview = null;
    target.mapBtn = null;
    target.noDataFound = null;
    target.searchtext = null;
    target.scrollview = null;
    target.swiperefresh = null;
    target.remove_text = null;
  }
}
