/*
 * Connects the FilterBarbers screen's fields to the views in its layout. The constructor finds
 * each view under the given root and stores it, typed, on the target, and unbind sets the same
 * fields back to null. No click listeners are attached, so the fields are all that unbind has to
 * clear; each binding can be unbound only once.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.tallavia.barberapp.R;

public class FilterBarbers_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private FilterBarbers target;

  public FilterBarbers_ViewBinding(FilterBarbers target) {
    // Searches the activity window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FilterBarbers_ViewBinding(FilterBarbers target, View source) {
    this.target = target;

    // The field and layout id differ here: recyclerview is bound to servicetypes_recyclerview. A
    // missing id, or a view of another type, throws IllegalStateException naming the field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.servicetypes_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.nationalities_recyclerview = Utils.findRequiredViewAsType(source, R.id.nationalities_recyclerview, "field 'nationalities_recyclerview'", RecyclerView.class);
    target.viewmorelayout = Utils.findRequiredViewAsType(source, R.id.viewmorelayout, "field 'viewmorelayout'", LinearLayout.class);
    target.servicetext = Utils.findRequiredViewAsType(source, R.id.servicetext, "field 'servicetext'", TextView.class);
    target.mindistext = Utils.findRequiredViewAsType(source, R.id.mindistext, "field 'mindistext'", TextView.class);
    target.maxdistext = Utils.findRequiredViewAsType(source, R.id.maxdistext, "field 'maxdistext'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tvDone, "field 'tvDone'", TextView.class);
    target.tvLowPrice = Utils.findRequiredViewAsType(source, R.id.tvLowPrice, "field 'tvLowPrice'", TextView.class);
    target.tvMediumPrice = Utils.findRequiredViewAsType(source, R.id.tvMediumPrice, "field 'tvMediumPrice'", TextView.class);
    target.tvHighPrice = Utils.findRequiredViewAsType(source, R.id.tvHighPrice, "field 'tvHighPrice'", TextView.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    // The six Switch fields need Switch views, or subclasses of Switch, in the layout, or binding
    // fails.
    target.openNowBtn = Utils.findRequiredViewAsType(source, R.id.openNowBtn, "field 'openNowBtn'", Switch.class);
    target.priceBtn = Utils.findRequiredViewAsType(source, R.id.priceBtn, "field 'priceBtn'", Switch.class);
    target.ratingsBtn = Utils.findRequiredViewAsType(source, R.id.ratingsBtn, "field 'ratingsBtn'", Switch.class);
    target.numberOfCustomersBtn = Utils.findRequiredViewAsType(source, R.id.numberOfCustomersBtn, "field 'numberOfCustomersBtn'", Switch.class);
    target.hasCreditCard = Utils.findRequiredViewAsType(source, R.id.hasCreditCard, "field 'hasCreditCard'", Switch.class);
    target.serviceAtHomeBtn = Utils.findRequiredViewAsType(source, R.id.serviceAtHomeBtn, "field 'serviceAtHomeBtn'", Switch.class);
    target.tvDistanceLabel = Utils.findRequiredViewAsType(source, R.id.tvDistanceLabel, "field 'tvDistanceLabel'", TextView.class);
    target.barberNationalityLabel = Utils.findRequiredViewAsType(source, R.id.barberNationalityLabel, "field 'barberNationalityLabel'", TextView.class);
    // Bound as a plain View, so a view of any type may carry this id.
    target.barberNationalityLine = Utils.findRequiredView(source, R.id.barberNationalityLine, "field 'barberNationalityLine'");
    // The field rangeSeekbar maps to the id rangeSeekbar1.
    target.rangeSeekbar = Utils.findRequiredViewAsType(source, R.id.rangeSeekbar1, "field 'rangeSeekbar'", CrystalRangeSeekbar.class);
  }

  @Override
  public void unbind() {
    FilterBarbers target = this.target;
    // A second call throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.nationalities_recyclerview = null;
    target.viewmorelayout = null;
    target.servicetext = null;
    target.mindistext = null;
    target.maxdistext = null;
    target.tvDone = null;
    target.tvLowPrice = null;
    target.tvMediumPrice = null;
    target.tvHighPrice = null;
    target.reset = null;
    target.openNowBtn = null;
    target.priceBtn = null;
    target.ratingsBtn = null;
    target.numberOfCustomersBtn = null;
    target.hasCreditCard = null;
    target.serviceAtHomeBtn = null;
    target.tvDistanceLabel = null;
    target.barberNationalityLabel = null;
    target.barberNationalityLine = null;
    target.rangeSeekbar = null;
  }
}
