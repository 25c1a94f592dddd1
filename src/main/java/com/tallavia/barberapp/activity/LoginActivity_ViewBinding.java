package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

/**
 * Binds the @BindView fields and @OnClick handlers of LoginActivity to its layout's views.
 * Written by hand in the form ButterKnife generates, since no annotation processor runs. Every
 * id is required: a missing id or a wrong view type throws here, not when the field is used.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clicked views, kept so unbind() can remove their listeners after the fields are cleared.
   */
  private View flagGroupView;
  private View lineView;
  private View backImageView;
  private View nextButtonView;

  /**
   * Searches the whole window, so call it after setContentView.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.numberEditText = Utils.findRequiredViewAsType(source, R.id.numberEditText, "field 'numberEditText'", EditText.class);
    target.countryCodeText = Utils.findRequiredViewAsType(source, R.id.countryCodeText, "field 'countryCodeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", ImageView.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvErrorMSg = Utils.findRequiredViewAsType(source, R.id.tvErrorMSg, "field 'tvErrorMSg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line, "field 'line' and method 'onClick'");
    target.line = view;
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flagImage = Utils.findRequiredViewAsType(source, R.id.flagImage, "field 'flagImage'", ImageView.class);
    target.tvsignUp = Utils.findRequiredViewAsType(source, R.id.tvsignUp, "field 'tvsignUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flagGroup, "method 'onClick'");
    flagGroupView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberEditText = null;
    target.countryCodeText = null;
    target.nextButton = null;
    target.tvErrorMSg = null;
    target.line = null;
    target.flagImage = null;
    target.tvsignUp = null;

    flagGroupView.setOnClickListener(null);
    flagGroupView = null;
    lineView.setOnClickListener(null);
    lineView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
