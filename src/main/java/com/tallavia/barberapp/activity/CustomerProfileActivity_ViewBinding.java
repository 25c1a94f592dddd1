/*
 * Connects CustomerProfileActivity's annotated fields and its onClick handler to the views in its
 * layout. The one-argument constructor uses the activity's window decor view as the root. The
 * two-argument one looks up each id there, failing with an exception if a required view is missing
 * or has the wrong type. The DOB field, save button and back image each get a debouncing click
 * listener that forwards to target.onClick. unbind reverses all of this and may be called only
 * once.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

@SuppressWarnings("ALL")
public class CustomerProfileActivity_ViewBinding implements Unbinder {
  private CustomerProfileActivity target;

  private View etDOBView;

  private View tvSaveView;

  private View backImageView;

  @UiThread
  public CustomerProfileActivity_ViewBinding(CustomerProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerProfileActivity_ViewBinding(final CustomerProfileActivity target, View source) {
    this.target = target;

    View view;
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etFamilyName = Utils.findRequiredViewAsType(source, R.id.etFamilyName, "field 'etFamilyName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etAreaZone = Utils.findRequiredViewAsType(source, R.id.etAreaZone, "field 'etAreaZone'", EditText.class);
    // The DOB view is both a field and a click source, so it is found once, cast for the field and
    // kept for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.etDOB, "field 'etDOB' and method 'onClick'");
    target.etDOB = Utils.castView(view, R.id.etDOB, "field 'etDOB'", TextView.class);
    etDOBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.CountrySpinner = Utils.findRequiredViewAsType(source, R.id.CountrySpinner, "field 'CountrySpinner'", Spinner.class);
    // Save and back are click-only views; they are kept solely so unbind can clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    CustomerProfileActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etFamilyName = null;
    target.etEmail = null;
    target.etAreaZone = null;
    target.etDOB = null;
    target.toolbartext = null;
    target.CountrySpinner = null;

    // Listeners are removed so the views no longer hold the handlers that reference the activity.
    etDOBView.setOnClickListener(null);
    etDOBView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
