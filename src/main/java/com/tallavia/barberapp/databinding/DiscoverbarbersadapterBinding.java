/*
 * Holds typed references to the sixteen views of the discoverbarbersadapter layout: ten
 * TextViewRegular labels, five ImageViews and one nested RecyclerView. It also provides static
 * inflate and bind factories for that layout. Each overload without a component forwards to its
 * component-taking version, passing DataBindingUtil's default component. Those versions call
 * ViewDataBinding.inflateInternal or bind with R.layout.discoverbarbersadapter.
 * DiscoverbarbersadapterBindingImpl finds the views and passes them to the protected constructor
 * in parameter order.
 */
package com.tallavia.barberapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.views.TextViewRegular;

public abstract class DiscoverbarbersadapterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barberCountryImg;

  @NonNull
  public final ImageView barberCustImg;

  @NonNull
  public final ImageView barberRatingImg;

  @NonNull
  public final ImageView barberTypeImg;

  /**
   * A list nested inside this layout; the binding only exposes it and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView salonImg;

  /**
   * Typed as the app's TextViewRegular, so changing the layout to a plain TextView would break the
   * casts in the Impl.
   */
  @NonNull
  public final TextViewRegular tvBarberName;

  @NonNull
  public final TextViewRegular tvBarberType;

  @NonNull
  public final TextViewRegular tvBookNow;

  @NonNull
  public final TextViewRegular tvCustomers;

  @NonNull
  public final TextViewRegular tvNationality;

  @NonNull
  public final TextViewRegular tvRating;

  @NonNull
  public final TextViewRegular tvRatingTxt;

  @NonNull
  public final TextViewRegular tvSalonAddress;

  @NonNull
  public final TextViewRegular tvSalonTiming;

  @NonNull
  public final TextViewRegular tvServiceType;

  /**
   * The sixteen view parameters are in alphabetical field order, and a subclass must keep exactly
   * this order, because many of them share a type and a swap would still compile.
   */
  protected DiscoverbarbersadapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView barberCountryImg, ImageView barberCustImg,
      ImageView barberRatingImg, ImageView barberTypeImg, RecyclerView recyclerview,
      ImageView salonImg, TextViewRegular tvBarberName, TextViewRegular tvBarberType,
      TextViewRegular tvBookNow, TextViewRegular tvCustomers, TextViewRegular tvNationality,
      TextViewRegular tvRating, TextViewRegular tvRatingTxt, TextViewRegular tvSalonAddress,
      TextViewRegular tvSalonTiming, TextViewRegular tvServiceType) {
    // The local field count goes to the base class, and the Impl passes 0, so no observable fields
    // are registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.barberCountryImg = barberCountryImg;
    this.barberCustImg = barberCustImg;
    this.barberRatingImg = barberRatingImg;
    this.barberTypeImg = barberTypeImg;
    this.recyclerview = recyclerview;
    this.salonImg = salonImg;
    this.tvBarberName = tvBarberName;
    this.tvBarberType = tvBarberType;
    this.tvBookNow = tvBookNow;
    this.tvCustomers = tvCustomers;
    this.tvNationality = tvNationality;
    this.tvRating = tvRating;
    this.tvRatingTxt = tvRatingTxt;
    this.tvSalonAddress = tvSalonAddress;
    this.tvSalonTiming = tvSalonTiming;
    this.tvServiceType = tvServiceType;
  }

  @NonNull
  public static DiscoverbarbersadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time rather than fixed when the class loads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.discoverbarbersadapter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DiscoverbarbersadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the inflated view is added to root only when attachToRoot
    // is true.
    return ViewDataBinding.<DiscoverbarbersadapterBinding>inflateInternal(inflater, R.layout.discoverbarbersadapter, root, attachToRoot, component);
  }

  @NonNull
  public static DiscoverbarbersadapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.discoverbarbersadapter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DiscoverbarbersadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is detached and the caller must
    // place it.
    return ViewDataBinding.<DiscoverbarbersadapterBinding>inflateInternal(inflater, R.layout.discoverbarbersadapter, null, false, component);
  }

  public static DiscoverbarbersadapterBinding bind(@NonNull View view) {
    // Uses the same default-component lookup as the inflate overloads, so inflating and binding
    // stay consistent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DiscoverbarbersadapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from discoverbarbersadapter.
    return (DiscoverbarbersadapterBinding)bind(component, view, R.layout.discoverbarbersadapter);
  }
}
