/*
 * Connects BarberAccountDetailActivity's view fields and its onClick handler to the views of a
 * layout. The constructor finds each required id in the source view and assigns it to the
 * activity's field. It also attaches listeners on the back image, done and credit card label that
 * forward clicks to target.onClick. unbind undoes all of this, clearing every field and listener,
 * and can succeed only once.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

public class BarberAccountDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private BarberAccountDetailActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners, including tvDone and
   * tvCreditCard, which have no field in the activity.
   */
  private View backImageView;

  private View tvDoneView;

  private View tvCreditCardView;

  @UiThread
  public BarberAccountDetailActivity_ViewBinding(BarberAccountDetailActivity target) {
    // This constructor binds against the window's decor view, so the content view must already be
    // set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarberAccountDetailActivity_ViewBinding(final BarberAccountDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tvBankAccount, "field 'tvBankAccount'", EditText.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", EditText.class);
    target.tvIBAN = Utils.findRequiredViewAsType(source, R.id.tvIBAN, "field 'tvIBAN'", EditText.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tvAccountNumber, "field 'tvAccountNumber'", EditText.class);
    target.creditCardBtn = Utils.findRequiredViewAsType(source, R.id.creditCardBtn, "field 'creditCardBtn'", Switch.class);
    target.cashOnServiceBtn = Utils.findRequiredViewAsType(source, R.id.cashOnServiceBtn, "field 'cashOnServiceBtn'", Switch.class);
    // backImage is both a field and a click source, so it is found once, cast into the field and
    // also kept for cleaning up its listener.
    View view = Utils.findRequiredView(source, R.id.backImage, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.backImage, "field 'backImage'", ImageView.class);
    backImageView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, which
    // stops a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCash = Utils.findRequiredViewAsType(source, R.id.ivCash, "field 'ivCash'", ImageView.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tvTerms, "field 'tvTerms'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSwiftCode = Utils.findRequiredViewAsType(source, R.id.tvSwiftCode, "field 'tvSwiftCode'", TextView.class);
    target.creditCardLayout = Utils.findRequiredViewAsType(source, R.id.creditCardLayout, "field 'creditCardLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'onClick'");
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreditCard, "method 'onClick'");
    tvCreditCardView = view;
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
    BarberAccountDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise touch fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbartext = null;
    target.tvBankAccount = null;
    target.tvAccountName = null;
    target.tvIBAN = null;
    target.tvAccountNumber = null;
    target.creditCardBtn = null;
    target.cashOnServiceBtn = null;
    target.backImage = null;
    target.ivCash = null;
    target.tvTerms = null;
    target.title = null;
    target.tvSwiftCode = null;
    target.creditCardLayout = null;

    // Detaching the listeners drops the anonymous listener objects, which each hold a reference to
    // target.
    backImageView.setOnClickListener(null);
    backImageView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    tvCreditCardView.setOnClickListener(null);
    tvCreditCardView = null;
  }
}
