/*
 * Exposes ten views of the topnewrby_barbers layout as typed fields and provides static inflate
 * and bind factories for it. The views are seven TextViewRegular labels, one ImageView, one
 * LinearLayout and one CardView. Each overload without a component forwards to its
 * component-taking version, passing DataBindingUtil's default component. Those versions call
 * ViewDataBinding.inflateInternal or bind with R.layout.topnewrby_barbers. Since the class is
 * abstract, a subclass has to find the views and pass them to the protected constructor.
 */
package com.tallavia.barberapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.views.TextViewRegular;

public abstract class TopnewrbyBarbersBinding extends ViewDataBinding {
  @NonNull
  public final TextViewRegular address;

  @NonNull
  public final TextViewRegular barberType;

  @NonNull
  public final ImageView ivSalonImg;

  /**
   * Exposed as a plain LinearLayout, so only container operations are available on it without a
   * cast.
   */
  @NonNull
  public final LinearLayout ratinglayout;

  @NonNull
  public final TextViewRegular salonStatus;

  /**
   * Despite the name, this field is a CardView; the image view itself is ivSalonImg.
   */
  @NonNull
  public final CardView saloonimg;

  @NonNull
  public final TextViewRegular timing;

  @NonNull
  public final TextViewRegular tvBarberName;

  @NonNull
  public final TextViewRegular tvRating;

  @NonNull
  public final TextViewRegular tvSalonType;

  /**
   * The ten view parameters follow alphabetical field order, and because seven share the
   * TextViewRegular type, a swapped argument would still compile.
   */
  protected TopnewrbyBarbersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewRegular address, TextViewRegular barberType, ImageView ivSalonImg,
      LinearLayout ratinglayout, TextViewRegular salonStatus, CardView saloonimg,
      TextViewRegular timing, TextViewRegular tvBarberName, TextViewRegular tvRating,
      TextViewRegular tvSalonType) {
    // The local field count goes to the base class, which observes that many fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.barberType = barberType;
    this.ivSalonImg = ivSalonImg;
    this.ratinglayout = ratinglayout;
    this.salonStatus = salonStatus;
    this.saloonimg = saloonimg;
    this.timing = timing;
    this.tvBarberName = tvBarberName;
    this.tvRating = tvRating;
    this.tvSalonType = tvSalonType;
  }

  @NonNull
  public static TopnewrbyBarbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, not fixed once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.topnewrby_barbers, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TopnewrbyBarbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params, and the inflated view joins root only when attachToRoot is
    // true.
    return ViewDataBinding.<TopnewrbyBarbersBinding>inflateInternal(inflater, R.layout.topnewrby_barbers, root, attachToRoot, component);
  }

  @NonNull
  public static TopnewrbyBarbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.topnewrby_barbers, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TopnewrbyBarbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached for the caller to
    // place.
    return ViewDataBinding.<TopnewrbyBarbersBinding>inflateInternal(inflater, R.layout.topnewrby_barbers, null, false, component);
  }

  public static TopnewrbyBarbersBinding bind(@NonNull View view) {
    // Binds with the same default component that the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TopnewrbyBarbersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from topnewrby_barbers.
    return (TopnewrbyBarbersBinding)bind(component, view, R.layout.topnewrby_barbers);
  }
}
