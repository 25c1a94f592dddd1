/*
 * Connects HelpActivity's fields to the views in its layout and sends clicks on the back image and
 * the submit view to HelpActivity.onClick. unbind undoes all of this. The one-argument constructor
 * searches from the activity's window decor view, so it needs the content view to be set already.
 * Each lookup throws, naming the field or method, if the id is missing or the view has the wrong
 * type. The two clickable views are kept in fields so unbind can remove their listeners.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View view7f0a0064;

  private View view7f0a0371;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.etMore = Utils.findRequiredViewAsType(source, R.id.etMore, "field 'etMore'", EditText.class);
    target.somethingElseBtn = Utils.findRequiredViewAsType(source, R.id.somethingElseBtn, "field 'somethingElseBtn'", Switch.class);
    target.paymentsRefundBtn = Utils.findRequiredViewAsType(source, R.id.paymentsRefundBtn, "field 'paymentsRefundBtn'", Switch.class);
    target.tallaviaAccountBtn = Utils.findRequiredViewAsType(source, R.id.tallaviaAccountBtn, "field 'tallaviaAccountBtn'", Switch.class);
    target.becomeBarberBtn = Utils.findRequiredViewAsType(source, R.id.becomeBarberBtn, "field 'becomeBarberBtn'", Switch.class);
    target.reservationsBtn = Utils.findRequiredViewAsType(source, R.id.reservationsBtn, "field 'reservationsBtn'", Switch.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tvRemainingTxt = Utils.findRequiredViewAsType(source, R.id.tvRemainingTxt, "field 'tvRemainingTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backImage, "method 'onClick'");
    view7f0a0064 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession after the first. A fast
    // double tap on submit therefore gives a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    view7f0a0371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field of the activity is null, so any later use of them fails.
    target.toolbartext = null;
    target.etMore = null;
    target.somethingElseBtn = null;
    target.paymentsRefundBtn = null;
    target.tallaviaAccountBtn = null;
    target.becomeBarberBtn = null;
    target.reservationsBtn = null;
    target.layout = null;
    target.tvRemainingTxt = null;

    // The listeners are removed before the references are dropped, so these views no longer call
    // back into the activity.
    view7f0a0064.setOnClickListener(null);
    view7f0a0064 = null;
    view7f0a0371.setOnClickListener(null);
    view7f0a0371 = null;
  }
}
