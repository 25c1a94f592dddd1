package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

/**
 * Binds the @BindView fields and @OnClick handlers of RegisterActivity to its layout's views.
 * Written by hand in the form ButterKnife generates, since no annotation processor runs. Every
 * id is required: a missing id or a wrong view type throws here, not when the field is used.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The clicked views, kept so unbind() can remove their listeners after the fields are cleared.
   */
  private View backImageView;
  private View salonBarberView;
  private View freelancerBarberView;

  /**
   * Searches the whole window, so call it after setContentView.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.salonBarberImg = Utils.findRequiredViewAsType(source, R.id.salonBarberImg, "field 'salonBarberImg'", ImageView.class);
    target.freelancerImg = Utils.findRequiredViewAsType(source, R.id.freelancerImg, "field 'freelancerImg'", ImageView.class);
    target.tvSalonBarber = Utils.findRequiredViewAsType(source, R.id.tvSalonBarber, "field 'tvSalonBarber'", TextView.class);
    target.tvFreelancerBarber = Utils.findRequiredViewAsType(source, R.id.tvFreelancerBarber, "field 'tvFreelancerBarber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backImage, "method 'onClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.salonBarber, "method 'onClick'");
    salonBarberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freelancerBarber, "method 'onClick'");
    freelancerBarberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbartext = null;
    target.salonBarberImg = null;
    target.freelancerImg = null;
    target.tvSalonBarber = null;
    target.tvFreelancerBarber = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
    salonBarberView.setOnClickListener(null);
    salonBarberView = null;
    freelancerBarberView.setOnClickListener(null);
    freelancerBarberView = null;
  }
}
