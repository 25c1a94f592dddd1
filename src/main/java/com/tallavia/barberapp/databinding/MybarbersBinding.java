/*
 * Exposes the mybarbers layout's image view and name label as typed fields, and offers static
 * factories that inflate or bind that layout. Each overload without a component forwards to its
 * component-taking version, passing DataBindingUtil's default component. Those versions call
 * ViewDataBinding.inflateInternal or bind with R.layout.mybarbers. Because the class is abstract,
 * instances come only from a subclass that passes the two found views to the protected
 * constructor.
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

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.views.TextViewRegular;

public abstract class MybarbersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBarberImg;

  @NonNull
  public final TextViewRegular tvBarberName;

  /**
   * The image view comes before the name label, and subclasses must pass them in this order.
   */
  protected MybarbersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBarberImg, TextViewRegular tvBarberName) {
    // The local field count goes to the base class, which tracks that many observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBarberImg = ivBarberImg;
    this.tvBarberName = tvBarberName;
  }

  @NonNull
  public static MybarbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up each time this overload is called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mybarbers, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MybarbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<MybarbersBinding>inflateInternal(inflater, R.layout.mybarbers, root, attachToRoot, component);
  }

  @NonNull
  public static MybarbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mybarbers, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MybarbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent and the caller
    // must attach it.
    return ViewDataBinding.<MybarbersBinding>inflateInternal(inflater, R.layout.mybarbers, null, false, component);
  }

  public static MybarbersBinding bind(@NonNull View view) {
    // Binds with the same default component that the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MybarbersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from mybarbers.
    return (MybarbersBinding)bind(component, view, R.layout.mybarbers);
  }
}
