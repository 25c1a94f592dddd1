/*
 * Connects the Edit_personal_info screen's fields to the views in its layout and sends clicks on
 * five of those views to its single onClick method. The constructor looks up each view under the
 * given root, casts it to the field's type and stores it on the target. unbind reverses this: it
 * nulls every field and detaches the five listeners. Each binding serves one target and can be
 * unbound once, because a second unbind throws.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

public class Edit_personal_info_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * call is detected.
   */
  private Edit_personal_info target;

  /**
   * The five clickable views are kept here, not only in the target's fields, so that unbind can
   * remove their listeners; backImage has no field on the target at all.
   */
  private View saveBtnView;

  private View tvcontinueView;

  private View etDobView;

  private View tvNationalityView;

  private View backImageView;

  public Edit_personal_info_ViewBinding(Edit_personal_info target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public Edit_personal_info_ViewBinding(final Edit_personal_info target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView throws IllegalStateException naming
    // the quoted field and method. castView throws if the view is not a TextView. Either way, a
    // mismatched layout fails here at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onClick'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", TextView.class);
    saveBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap on save reaches onClick once; all five listeners pass
    // the clicked view to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvcontinue, "field 'tvcontinue' and method 'onClick'");
    target.tvcontinue = Utils.castView(view, R.id.tvcontinue, "field 'tvcontinue'", TextView.class);
    tvcontinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etFamilyName = Utils.findRequiredViewAsType(source, R.id.etFamilyName, "field 'etFamilyName'", EditText.class);
    // etPhoneNumber is bound as a TextView, so the view with this id only needs to be a TextView
    // or a subclass of it.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etDob, "field 'etDob' and method 'onClick'");
    target.etDob = Utils.castView(view, R.id.etDob, "field 'etDob'", TextView.class);
    etDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNationality, "field 'tvNationality' and method 'onClick'");
    target.tvNationality = Utils.castView(view, R.id.tvNationality, "field 'tvNationality'", TextView.class);
    tvNationalityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etAreaZone = Utils.findRequiredViewAsType(source, R.id.etAreaZone, "field 'etAreaZone'", EditText.class);
    target.CountrySpinner = Utils.findRequiredViewAsType(source, R.id.CountrySpinner, "field 'CountrySpinner'", Spinner.class);
    target.etStreetName = Utils.findRequiredViewAsType(source, R.id.etStreetName, "field 'etStreetName'", EditText.class);
    target.etBuildingDetails = Utils.findRequiredViewAsType(source, R.id.etBuildingDetails, "field 'etBuildingDetails'", EditText.class);
    target.countryCodeText = Utils.findRequiredViewAsType(source, R.id.countryCodeText, "field 'countryCodeText'", TextView.class);
    target.tvStreetName = Utils.findRequiredViewAsType(source, R.id.tvStreetName, "field 'tvStreetName'", TextView.class);
    target.tvAreaZoneLabel = Utils.findRequiredViewAsType(source, R.id.tvAreaZoneLabel, "field 'tvAreaZoneLabel'", TextView.class);
    target.tvEmailLabel = Utils.findRequiredViewAsType(source, R.id.tvEmailLabel, "field 'tvEmailLabel'", TextView.class);
    target.tvBuildingLabel = Utils.findRequiredViewAsType(source, R.id.tvBuildingLabel, "field 'tvBuildingLabel'", TextView.class);
    target.tvMoreDirectionsLabel = Utils.findRequiredViewAsType(source, R.id.tvMoreDirectionsLabel, "field 'tvMoreDirectionsLabel'", TextView.class);
    target.tvNationalityLabel = Utils.findRequiredViewAsType(source, R.id.tvNationalityLabel, "field 'tvNationalityLabel'", TextView.class);
    target.etMoreDirections = Utils.findRequiredViewAsType(source, R.id.etMoreDirections, "field 'etMoreDirections'", EditText.class);
    // backImage is looked up only for its click listener; nothing is stored on the target.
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
    Edit_personal_info target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save_btn = null;
    target.tvcontinue = null;
    target.toolbartext = null;
    target.etFirstName = null;
    target.etFamilyName = null;
    target.etPhoneNumber = null;
    target.etDob = null;
    target.tvNationality = null;
    target.etEmail = null;
    target.etAreaZone = null;
    target.CountrySpinner = null;
    target.etStreetName = null;
    target.etBuildingDetails = null;
    target.countryCodeText = null;
    target.tvStreetName = null;
    target.tvAreaZoneLabel = null;
    target.tvEmailLabel = null;
    target.tvBuildingLabel = null;
    target.tvMoreDirectionsLabel = null;
    target.tvNationalityLabel = null;
    target.etMoreDirections = null;

    // Listeners are removed before the held views are dropped, so after unbind the views no longer
    // reach the target through the anonymous listeners.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    tvcontinueView.setOnClickListener(null);
    tvcontinueView = null;
    etDobView.setOnClickListener(null);
    etDobView = null;
    tvNationalityView.setOnClickListener(null);
    tvNationalityView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
