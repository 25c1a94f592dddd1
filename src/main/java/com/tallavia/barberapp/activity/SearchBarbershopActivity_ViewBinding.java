package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

/**
 * Binds the @BindView fields and @OnClick handlers of SearchBarbershopActivity to its layout's views.
 * Written by hand in the form ButterKnife generates, since no annotation processor runs. Every
 * id is required: a missing id or a wrong view type throws here, not when the field is used.
 */
public class SearchBarbershopActivity_ViewBinding implements Unbinder {
  private SearchBarbershopActivity target;

  /**
   * The clicked views, kept so unbind() can remove their listeners after the fields are cleared.
   */
  private View backImageView;
  private View tvRegisterShopView;
  private View tvContinueView;

  /**
   * Searches the whole window, so call it after setContentView.
   */
  public SearchBarbershopActivity_ViewBinding(SearchBarbershopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchBarbershopActivity_ViewBinding(final SearchBarbershopActivity target, View source) {
    this.target = target;

    View view;
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.etSearchEditText = Utils.findRequiredViewAsType(source, R.id.etSearchEditText, "field 'etSearchEditText'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backImage, "method 'onClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegisterShop, "method 'onClick'");
    tvRegisterShopView = view;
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
  public void unbind() {
    SearchBarbershopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbartext = null;
    target.etSearchEditText = null;
    target.recyclerview = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
    tvRegisterShopView.setOnClickListener(null);
    tvRegisterShopView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
  }
}
