/*
 * Exposes the services_item_layout views as typed fields, and offers static factories to inflate
 * or bind that layout. The views are a Switch, a TextViewSemibold name and a TextViewRegular cost
 * label. Each overload without a component forwards to its component-taking version, passing
 * DataBindingUtil's default component. Those versions reach ViewDataBinding.inflateInternal or
 * bind with R.layout.services_item_layout. Being abstract, the class gets its instances from a
 * subclass that supplies the found views.
 */
package com.tallavia.barberapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.views.TextViewRegular;
import com.tallavia.barberapp.views.TextViewSemibold;

public abstract class ServicesItemLayoutBinding extends ViewDataBinding {
  /**
   * Typed as android.widget.Switch, so the layout element must be that class or a subclass of it.
   */
  @NonNull
  public final Switch switchBtn;

  /**
   * Uses TextViewSemibold, unlike the TextViewRegular cost label, so the two fields cannot be
   * swapped without a type error.
   */
  @NonNull
  public final TextViewSemibold tvServiceName;

  @NonNull
  public final TextViewRegular tvTotalCost;

  /**
   * The parameter order is switch, name, cost, and a subclass must keep it.
   */
  protected ServicesItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch switchBtn, TextViewSemibold tvServiceName, TextViewRegular tvTotalCost) {
    // The local field count goes to the base class, which registers that many observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.switchBtn = switchBtn;
    this.tvServiceName = tvServiceName;
    this.tvTotalCost = tvTotalCost;
  }

  @NonNull
  public static ServicesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves DataBindingUtil's default component at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.services_item_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ServicesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ServicesItemLayoutBinding>inflateInternal(inflater, R.layout.services_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ServicesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.services_item_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ServicesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root comes back detached.
    return ViewDataBinding.<ServicesItemLayoutBinding>inflateInternal(inflater, R.layout.services_item_layout, null, false, component);
  }

  public static ServicesItemLayoutBinding bind(@NonNull View view) {
    // Binds with the same default component that the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ServicesItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from services_item_layout.
    return (ServicesItemLayoutBinding)bind(component, view, R.layout.services_item_layout);
  }
}
