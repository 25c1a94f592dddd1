/*
 * Wires the profile screen's layout into a Profilefragment. The constructor finds each required
 * view under the given root and stores typed references in the fragment's fields. It also attaches
 * click listeners that all forward to the fragment's single onClick method, so that method must
 * tell the views apart by the View it receives. All binding happens at once in the constructor,
 * and unbind may then be called at most once to undo it.
 */
package com.tallavia.barberapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

public class Profilefragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private Profilefragment target;

  /**
   * This field and the eleven View fields below each hold a clickable view found in the
   * constructor. They are kept only so unbind can remove that view's listener.
   */
  private View personalinfoView;

  private View registerBarberView;

  private View tvLogoutView;

  private View editBarberProfileView;

  private View userimgView;

  private View notificationsView;

  private View getHelpView;

  private View giveFeedbackView;

  private View tvTermsView;

  private View editScheduleView;

  private View editServicesView;

  private View tvPrivacyPolicyView;

  /**
   * Every lookup throws an IllegalStateException with the quoted description if the id is not
   * found under source. The layout must therefore contain all seventeen ids, and castView likewise
   * fails when a view is not of the stated class.
   */
  public Profilefragment_ViewBinding(final Profilefragment target, View source) {
    this.target = target;

    View view;
    // For views bound both as a field and for clicks, the untyped View is found first and then
    // cast. The fragment gets the typed reference, while the plain View is kept here for removing
    // the listener later.
    view = Utils.findRequiredView(source, R.id.personalinfo, "field 'personalinfo' and method 'onClick'");
    target.personalinfo = Utils.castView(view, R.id.personalinfo, "field 'personalinfo'", RelativeLayout.class);
    personalinfoView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap reaches onClick once. Target is final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBarber, "field 'registerBarber' and method 'onClick'");
    target.registerBarber = Utils.castView(view, R.id.registerBarber, "field 'registerBarber'", RelativeLayout.class);
    registerBarberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views, and availabilitySwitch below, are field-only bindings. They get no
    // listener and no private View field.
    target.editprofile = Utils.findRequiredViewAsType(source, R.id.editprofile, "field 'editprofile'", LinearLayout.class);
    target.tvProfileStatus = Utils.findRequiredViewAsType(source, R.id.tvProfileStatus, "field 'tvProfileStatus'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.availabilitySwitch = Utils.findRequiredViewAsType(source, R.id.availabilitySwitch, "field 'availabilitySwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.editBarberProfile, "field 'editBarberProfile' and method 'onClick'");
    target.editBarberProfile = Utils.castView(view, R.id.editBarberProfile, "field 'editBarberProfile'", RelativeLayout.class);
    editBarberProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userimg, "field 'userimg' and method 'onClick'");
    target.userimg = Utils.castView(view, R.id.userimg, "field 'userimg'", ImageView.class);
    userimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound for clicks alone. The fragment gets no field for them, so the
    // private field is the only reference to each view kept anywhere in this class.
    view = Utils.findRequiredView(source, R.id.notifications, "method 'onClick'");
    notificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getHelp, "method 'onClick'");
    getHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.giveFeedback, "method 'onClick'");
    giveFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerms, "method 'onClick'");
    tvTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editSchedule, "method 'onClick'");
    editScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editServices, "method 'onClick'");
    editServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'onClick'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Copies target into a local and nulls this.target before clearing anything. A repeated call
   * therefore throws "Bindings already cleared." The fragment must not read its bound view fields
   * after this.
   */
  @Override
  public void unbind() {
    Profilefragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalinfo = null;
    target.registerBarber = null;
    target.editprofile = null;
    target.tvProfileStatus = null;
    target.tvUsername = null;
    target.tvAppVersion = null;
    target.tvLogout = null;
    target.availabilitySwitch = null;
    target.editBarberProfile = null;
    target.userimg = null;

    // Removing each listener drops the listener's captured reference to the fragment, so these
    // views no longer keep it reachable. The View fields are then nulled as well.
    personalinfoView.setOnClickListener(null);
    personalinfoView = null;
    registerBarberView.setOnClickListener(null);
    registerBarberView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    editBarberProfileView.setOnClickListener(null);
    editBarberProfileView = null;
    userimgView.setOnClickListener(null);
    userimgView = null;
    notificationsView.setOnClickListener(null);
    notificationsView = null;
    getHelpView.setOnClickListener(null);
    getHelpView = null;
    giveFeedbackView.setOnClickListener(null);
    giveFeedbackView = null;
    tvTermsView.setOnClickListener(null);
    tvTermsView = null;
    editScheduleView.setOnClickListener(null);
    editScheduleView = null;
    editServicesView.setOnClickListener(null);
    editServicesView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
