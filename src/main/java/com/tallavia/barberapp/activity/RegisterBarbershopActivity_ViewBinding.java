/*
 * Binds RegisterBarbershopActivity's views to its fields and routes clicks on four views to its
 * onClick through debounced listeners. The one-argument constructor looks views up from the
 * window's decor view, so the layout must already be set. unbind nulls the fields, detaches the
 * listeners and can run only once.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

public class RegisterBarbershopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private RegisterBarbershopActivity target;

  /**
   * These views are kept so unbind can detach their click listeners.
   */
  private View etbarbershopNameView;
  private View etVisitTimeView;
  private View backImageView;
  private View tvContinueView;

  @UiThread
  public RegisterBarbershopActivity_ViewBinding(RegisterBarbershopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterBarbershopActivity_ViewBinding(final RegisterBarbershopActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field or method when the id is absent from
    // the layout.
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etbarbershopName, "field 'etbarbershopName' and method 'onClick'");
    target.etbarbershopName = Utils.castView(view, R.id.etbarbershopName, "field 'etbarbershopName'", EditText.class);
    etbarbershopNameView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etVisitTime, "field 'etVisitTime' and method 'onClick'");
    target.etVisitTime = Utils.castView(view, R.id.etVisitTime, "field 'etVisitTime'", TextView.class);
    etVisitTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backImage and tvContinue only get click handlers; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.backImage, "method 'onClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContinue, "method 'onClick'");
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterBarbershopActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbartext = null;
    target.etbarbershopName = null;
    target.etVisitTime = null;

    etbarbershopNameView.setOnClickListener(null);
    etbarbershopNameView = null;
    etVisitTimeView.setOnClickListener(null);
    etVisitTimeView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
  }
}
