package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

/**
 * Binds the @BindView fields and @OnClick handlers of OTPVerificationActivity to its layout's views.
 * Written by hand in the form ButterKnife generates, since no annotation processor runs. Every
 * id is required: a missing id or a wrong view type throws here, not when the field is used.
 */
public class OTPVerificationActivity_ViewBinding implements Unbinder {
  private OTPVerificationActivity target;

  /**
   * The clicked views, kept so unbind() can remove their listeners after the fields are cleared.
   */
  private View backImageView;
  private View tvVerifyView;
  private View tvResendView;

  /**
   * Searches the whole window, so call it after setContentView.
   */
  public OTPVerificationActivity_ViewBinding(OTPVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OTPVerificationActivity_ViewBinding(final OTPVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.tvOtpInfo = Utils.findRequiredViewAsType(source, R.id.tvOtpInfo, "field 'tvOtpInfo'", TextView.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", EditText.class);
    target.tvErrorMSg = Utils.findRequiredViewAsType(source, R.id.tvErrorMSg, "field 'tvErrorMSg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvResend, "field 'tvResend' and method 'onClick'");
    target.tvResend = Utils.castView(view, R.id.tvResend, "field 'tvResend'", TextView.class);
    tvResendView = view;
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
    view = Utils.findRequiredView(source, R.id.tvVerify, "method 'onClick'");
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OTPVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOtpInfo = null;
    target.etOtp = null;
    target.tvErrorMSg = null;
    target.tvResend = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    tvResendView.setOnClickListener(null);
    tvResendView = null;
  }
}
