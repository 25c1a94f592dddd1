/*
 * Gives typed access to the six Switch views of the notification settings layout, and offers
 * static factories that inflate or bind that layout. Each overload without a component forwards to
 * its component-taking overload, passing DataBindingUtil's default component. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_notification_settings. The
 * concrete lookup of the views is done in ActivityNotificationSettingsBindingImpl, which hands
 * them to the protected constructor.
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

public abstract class ActivityNotificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Switch emailBtn;

  @NonNull
  public final Switch promotionalEmailBtn;

  @NonNull
  public final Switch promotionalPhoneCallsBtn;

  @NonNull
  public final Switch promotionalPushBtn;

  @NonNull
  public final Switch promotionalTextBtn;

  @NonNull
  public final Switch pushBtn;

  /**
   * Only subclasses call this, and each Switch argument must be the view for the field of the same
   * name, because the fields are final and cannot be reassigned afterwards.
   */
  protected ActivityNotificationSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch emailBtn, Switch promotionalEmailBtn,
      Switch promotionalPhoneCallsBtn, Switch promotionalPushBtn, Switch promotionalTextBtn,
      Switch pushBtn) {
    // The base class receives the local field count, and the Impl passes 0, so no observable
    // fields are registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailBtn = emailBtn;
    this.promotionalEmailBtn = promotionalEmailBtn;
    this.promotionalPhoneCallsBtn = promotionalPhoneCallsBtn;
    this.promotionalPushBtn = promotionalPushBtn;
    this.promotionalTextBtn = promotionalTextBtn;
    this.pushBtn = pushBtn;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up at call time, so changing the default through
    // DataBindingUtil affects later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_notification_settings, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<ActivityNotificationSettingsBinding>inflateInternal(inflater, R.layout.activity_notification_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_notification_settings, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached, so the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<ActivityNotificationSettingsBinding>inflateInternal(inflater, R.layout.activity_notification_settings, null, false, component);
  }

  public static ActivityNotificationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityNotificationSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_notification_settings.
    return (ActivityNotificationSettingsBinding)bind(component, view, R.layout.activity_notification_settings);
  }
}
