package com.tallavia.barberapp.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

/**
 * Binds the @BindView fields and @OnClick handlers of Mapfragment to its layout's views.
 * Written by hand in the form ButterKnife generates, since no annotation processor runs. Every
 * id is required: a missing id or a wrong view type throws here, not when the field is used.
 */
public class Mapfragment_ViewBinding implements Unbinder {
  private Mapfragment target;

  /**
   * The clicked views, kept so unbind() can remove their listeners after the fields are cleared.
   */
  private View listBtnView;
  private View ivLocationView;

  public Mapfragment_ViewBinding(final Mapfragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listBtn, "field 'listBtn' and method 'onClick'");
    target.listBtn = Utils.castView(view, R.id.listBtn, "field 'listBtn'", TextView.class);
    listBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocation, "method 'onClick'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Mapfragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listBtn = null;

    listBtnView.setOnClickListener(null);
    listBtnView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
  }
}
