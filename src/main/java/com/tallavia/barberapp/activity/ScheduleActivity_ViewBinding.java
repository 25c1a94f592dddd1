/*
 * Binds the weekly schedule screen's views into a ScheduleActivity and routes three clickable
 * views to that activity's onClick. The constructor fills the activity's fields from lookups under
 * a root view and keeps its own reference to each view that gets a listener. unbind clears those
 * fields, detaches the listeners and drops the references. It can run only once per binding.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

public class ScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while it is null, any further unbind call throws IllegalStateException.
   */
  private ScheduleActivity target;

  /**
   * Held only so unbind can remove the click listener. tvPickServicesView and backImageView serve
   * the same purpose.
   */
  private View saveBtnView;

  private View tvPickServicesView;

  private View backImageView;

  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be set,
    // or the first required lookup (toolbartext) throws.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleActivity_ViewBinding(final ScheduleActivity target, View source) {
    this.target = target;

    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    // Each weekday prefix (s, m, t, w, th, f, sat) gets a RecyclerView, a Switch and a day-off
    // TextView, plus the separate scheduleRecyclerview. Any missing or mistyped id throws during
    // construction.
    target.sRecyclerview = Utils.findRequiredViewAsType(source, R.id.sRecyclerview, "field 'sRecyclerview'", RecyclerView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.tRecyclerview = Utils.findRequiredViewAsType(source, R.id.tRecyclerview, "field 'tRecyclerview'", RecyclerView.class);
    target.wRecyclerview = Utils.findRequiredViewAsType(source, R.id.wRecyclerview, "field 'wRecyclerview'", RecyclerView.class);
    target.thRecyclerview = Utils.findRequiredViewAsType(source, R.id.thRecyclerview, "field 'thRecyclerview'", RecyclerView.class);
    target.fRecyclerview = Utils.findRequiredViewAsType(source, R.id.fRecyclerview, "field 'fRecyclerview'", RecyclerView.class);
    target.satRecyclerview = Utils.findRequiredViewAsType(source, R.id.satRecyclerview, "field 'satRecyclerview'", RecyclerView.class);
    target.scheduleRecyclerview = Utils.findRequiredViewAsType(source, R.id.scheduleRecyclerview, "field 'scheduleRecyclerview'", RecyclerView.class);
    target.sSwitch = Utils.findRequiredViewAsType(source, R.id.sSwitch, "field 'sSwitch'", Switch.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    target.tSwitch = Utils.findRequiredViewAsType(source, R.id.tSwitch, "field 'tSwitch'", Switch.class);
    target.wSwitch = Utils.findRequiredViewAsType(source, R.id.wSwitch, "field 'wSwitch'", Switch.class);
    target.thSwitch = Utils.findRequiredViewAsType(source, R.id.thSwitch, "field 'thSwitch'", Switch.class);
    target.fSwitch = Utils.findRequiredViewAsType(source, R.id.fSwitch, "field 'fSwitch'", Switch.class);
    target.satSwitch = Utils.findRequiredViewAsType(source, R.id.satSwitch, "field 'satSwitch'", Switch.class);
    target.tvSDayOff = Utils.findRequiredViewAsType(source, R.id.tvSDayOff, "field 'tvSDayOff'", TextView.class);
    target.tvMDayOff = Utils.findRequiredViewAsType(source, R.id.tvMDayOff, "field 'tvMDayOff'", TextView.class);
    target.tvTDayOff = Utils.findRequiredViewAsType(source, R.id.tvTDayOff, "field 'tvTDayOff'", TextView.class);
    target.tvWDayOff = Utils.findRequiredViewAsType(source, R.id.tvWDayOff, "field 'tvWDayOff'", TextView.class);
    target.tvtThDayOff = Utils.findRequiredViewAsType(source, R.id.tvtThDayOff, "field 'tvtThDayOff'", TextView.class);
    target.tvFDayOff = Utils.findRequiredViewAsType(source, R.id.tvFDayOff, "field 'tvFDayOff'", TextView.class);
    target.tvSatDayOff = Utils.findRequiredViewAsType(source, R.id.tvSatDayOff, "field 'tvSatDayOff'", TextView.class);
    // Found as a plain View for the listener and cast separately for the TextView field, so one
    // lookup serves both.
    View view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onClick'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", TextView.class);
    saveBtnView = view;
    // The three listeners all forward to one onClick with the clicked view, so the activity tells
    // save, pick-services and back apart by that view. Rapid repeat taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPickServices, "field 'tvPickServices' and method 'onClick'");
    target.tvPickServices = Utils.castView(view, R.id.tvPickServices, "field 'tvPickServices'", TextView.class);
    tvPickServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is bound only for clicks, with no activity field, so backImageView is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.backImage, "method 'onClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes target into a local and nulls the field first, so a second unbind fails fast at the
    // check instead of repeating the cleanup.
    ScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbartext = null;
    target.sRecyclerview = null;
    target.mRecyclerview = null;
    target.tRecyclerview = null;
    target.wRecyclerview = null;
    target.thRecyclerview = null;
    target.fRecyclerview = null;
    target.satRecyclerview = null;
    target.scheduleRecyclerview = null;
    target.sSwitch = null;
    target.mSwitch = null;
    target.tSwitch = null;
    target.wSwitch = null;
    target.thSwitch = null;
    target.fSwitch = null;
    target.satSwitch = null;
    target.tvSDayOff = null;
    target.tvMDayOff = null;
    target.tvTDayOff = null;
    target.tvWDayOff = null;
    target.tvtThDayOff = null;
    target.tvFDayOff = null;
    target.tvSatDayOff = null;
    target.save_btn = null;
    target.tvPickServices = null;

    // Removing listeners stops the views from holding the activity through the listeners' captured
    // target; all three View fields are non-null here because the constructor assigns them or
    // throws.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    tvPickServicesView.setOnClickListener(null);
    tvPickServicesView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
