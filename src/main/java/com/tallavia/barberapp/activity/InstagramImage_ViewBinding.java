package com.tallavia.barberapp.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

/**
 * Binds the @BindView fields and @OnClick handlers of InstagramImage to its layout's views.
 * Written by hand in the form ButterKnife generates, since no annotation processor runs. Every
 * id is required: a missing id or a wrong view type throws here, not when the field is used.
 */
public class InstagramImage_ViewBinding implements Unbinder {
  private InstagramImage target;

  /**
   * The clicked views, kept so unbind() can remove their listeners after the fields are cleared.
   */
  private View backImageView;

  /**
   * Searches the whole window, so call it after setContentView.
   */
  public InstagramImage_ViewBinding(InstagramImage target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstagramImage_ViewBinding(final InstagramImage target, View source) {
    this.target = target;

    View view;
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.imagePager, "field 'imagePager'", ViewPager.class);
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
    InstagramImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePager = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
