/*
 * Connects ServicesActivity's view fields to views in a layout and routes clicks on save_btn,
 * tvSubmitApplication and backImage to the activity's onClick. The three clicked views are kept in
 * fields, so unbind can detach their listeners and null every field the constructor set.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

public class ServicesActivity_ViewBinding implements Unbinder {
  private ServicesActivity target;

  private View view2131361892;

  private View view2131362376;

  private View view2131362674;

  public ServicesActivity_ViewBinding(ServicesActivity target) {
    // Uses the activity window's decor view as the root to search, so the content view must
    // already be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ServicesActivity_ViewBinding(final ServicesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up a view by id and casts it. The quoted text names the field
    // in the exception thrown when the id is missing or the type is wrong.
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.mainServicesRecyclerview = Utils.findRequiredViewAsType(source, R.id.mainServicesRecyclerview, "field 'mainServicesRecyclerview'", RecyclerView.class);
    target.extraServicesRecyclerview = Utils.findRequiredViewAsType(source, R.id.extraServicesRecyclerview, "field 'extraServicesRecyclerview'", RecyclerView.class);
    target.etHomeServicePrice = Utils.findRequiredViewAsType(source, R.id.etHomeServicePrice, "field 'etHomeServicePrice'", EditText.class);
    // save_btn is both a field and a click target, so it is found once, cast for the field and
    // kept in view2131362376 for unbind.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onClick'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", TextView.class);
    view2131362376 = view;
    // Clicks go through DebouncingOnClickListener, which ignores repeated clicks arriving in quick
    // succession before passing one on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmitApplication, "field 'tvSubmitApplication' and method 'onClick'");
    target.tvSubmitApplication = Utils.castView(view, R.id.tvSubmitApplication, "field 'tvSubmitApplication'", TextView.class);
    view2131362674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeServiceSwitch = Utils.findRequiredViewAsType(source, R.id.homeServiceSwitch, "field 'homeServiceSwitch'", Switch.class);
    target.tvServiceText = Utils.findRequiredViewAsType(source, R.id.tvServiceText, "field 'tvServiceText'", TextView.class);
    // backImage has no field in the activity; it is looked up only to attach the click route.
    view = Utils.findRequiredView(source, R.id.backImage, "method 'onClick'");
    view2131361892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServicesActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbartext = null;
    target.mainServicesRecyclerview = null;
    target.extraServicesRecyclerview = null;
    target.etHomeServicePrice = null;
    target.save_btn = null;
    target.tvSubmitApplication = null;
    target.homeServiceSwitch = null;
    target.tvServiceText = null;

    // Detaching the listeners drops the anonymous listeners' hold on target, so the views no
    // longer reach the activity after unbind.
    view2131362376.setOnClickListener(null);
    view2131362376 = null;
    view2131362674.setOnClickListener(null);
    view2131362674 = null;
    view2131361892.setOnClickListener(null);
    view2131361892 = null;
  }
}
