/*
 * Connects CustomerAddressActivity's annotated fields to views in its layout and routes clicks on
 * tvCountryCode, tvSave and backImage to its onClick. The constructor looks up every view by id,
 * failing if one is missing or of the wrong type, and keeps the clickable views so unbind can
 * detach their listeners. unbind clears every field and listener and may run once.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

public class CustomerAddressActivity_ViewBinding implements Unbinder {
  private CustomerAddressActivity target;

  private View tvCountryCodeView;
  private View tvSaveView;
  private View backImageView;

  public CustomerAddressActivity_ViewBinding(CustomerAddressActivity target) {
    // Looks views up from the window's decor view, so the content view must be set first; onCreate
    // calls ButterKnife.bind after setContentView for this reason.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerAddressActivity_ViewBinding(final CustomerAddressActivity target, View source) {
    this.target = target;

    View view;
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.etAeaZone = Utils.findRequiredViewAsType(source, R.id.etAeaZone, "field 'etAeaZone'", EditText.class);
    target.etStreetName = Utils.findRequiredViewAsType(source, R.id.etStreetName, "field 'etStreetName'", EditText.class);
    target.etBuildingDetails = Utils.findRequiredViewAsType(source, R.id.etBuildingDetails, "field 'etBuildingDetails'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", TextView.class);
    target.etMoreDirections = Utils.findRequiredViewAsType(source, R.id.etMoreDirections, "field 'etMoreDirections'", EditText.class);
    // tvCountryCode is both a field and a click target, so it is found untyped here and cast on
    // the next line.
    view = Utils.findRequiredView(source, R.id.tvCountryCode, "field 'tvCountryCode' and method 'onClick'");
    target.tvCountryCode = Utils.castView(view, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    tvCountryCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHomeService = Utils.findRequiredViewAsType(source, R.id.tvHomeService, "field 'tvHomeService'", TextView.class);
    target.decription = Utils.findRequiredViewAsType(source, R.id.decription, "field 'decription'", TextView.class);
    target.transparent_image = Utils.findRequiredViewAsType(source, R.id.transparent_image, "field 'transparent_image'", ImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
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
  public void unbind() {
    CustomerAddressActivity target = this.target;
    // A second call throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbartext = null;
    target.etAeaZone = null;
    target.etStreetName = null;
    target.etBuildingDetails = null;
    target.etPhoneNumber = null;
    target.etMoreDirections = null;
    target.tvCountryCode = null;
    target.tvHomeService = null;
    target.decription = null;
    target.transparent_image = null;
    target.scrollview = null;

    // Detaching the listeners stops these views from holding references back to the activity.
    tvCountryCodeView.setOnClickListener(null);
    tvCountryCodeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
