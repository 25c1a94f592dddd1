/*
 * Binds the BookingSummary screen's views by resource id into the activity's fields, including a
 * WebView and a payment layout alongside the summary text and layout views. Three views, the done
 * text, the back image and a webviewBack view, get click handlers that all forward to the
 * activity's single onClick. Those three views are kept in fields so that unbind, after nulling
 * every activity field, can detach their listeners. Binding must happen after the layout is set,
 * and unbind is valid only once.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

public class BookingSummary_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as proof that the bindings were
   * already cleared.
   */
  private BookingSummary target;

  private View view7f0a0319;

  private View view7f0a0064;

  /**
   * webviewBack has no activity field, so this reference is the only way unbind can reach that
   * view to remove its listener.
   */
  private View view7f0a03a7;

  /**
   * Uses the window's decor view as the search root, so this constructor fails with
   * IllegalStateException if called before the content view is set.
   */
  public BookingSummary_ViewBinding(BookingSummary target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookingSummary_ViewBinding(final BookingSummary target, View source) {
    this.target = target;

    View view;
    // Any missing id or mismatched view class makes this lookup throw IllegalStateException with
    // the field name, and the views after it are not bound.
    target.servicesRecyclerview = Utils.findRequiredViewAsType(source, R.id.servicesRecyclerview, "field 'servicesRecyclerview'", RecyclerView.class);
    // The description names both the field and the method, so an error message shows that this
    // view is needed for both.
    view = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
    view7f0a0319 = view;
    // Debounced so that clicks arriving before the main thread re-enables the listener are ignored
    // rather than repeating the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.backImage, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.backImage, "field 'backImage'", ImageView.class);
    view7f0a0064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tvInvoice, "field 'tvInvoice'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tvServiceFee, "field 'tvServiceFee'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tvTiming, "field 'tvTiming'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvAppointAddress = Utils.findRequiredViewAsType(source, R.id.tvAppointAddress, "field 'tvAppointAddress'", TextView.class);
    target.tvPromoCode = Utils.findRequiredViewAsType(source, R.id.tvPromoCode, "field 'tvPromoCode'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.promoCodeLayout = Utils.findRequiredViewAsType(source, R.id.promoCodeLayout, "field 'promoCodeLayout'", RelativeLayout.class);
    target.tvHomeService = Utils.findRequiredViewAsType(source, R.id.tvHomeService, "field 'tvHomeService'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvmoredirections = Utils.findRequiredViewAsType(source, R.id.tvmoredirections, "field 'tvmoredirections'", TextView.class);
    target.tvTotalPayment = Utils.findRequiredViewAsType(source, R.id.tvTotalPayment, "field 'tvTotalPayment'", TextView.class);
    target.homeAddressLayout = Utils.findRequiredViewAsType(source, R.id.homeAddressLayout, "field 'homeAddressLayout'", LinearLayout.class);
    // A layout with no view of this id, or with a view there that is not a WebView, makes binding
    // throw here.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.paymentLayout, "field 'paymentLayout'", RelativeLayout.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.totalLayout, "field 'totalLayout'", RelativeLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.homeServiceLayout = Utils.findRequiredViewAsType(source, R.id.homeServiceLayout, "field 'homeServiceLayout'", RelativeLayout.class);
    // Kept as a plain View because no cast is requested; only its presence in the layout is
    // required.
    target.paymentLine = Utils.findRequiredView(source, R.id.paymentLine, "field 'paymentLine'");
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discountLayout, "field 'discountLayout'", RelativeLayout.class);
    // Looked up for its click handler alone, which is why the description names only the method
    // and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.webviewBack, "method 'onClick'");
    view7f0a03a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        // All three listeners share one onClick, so that method must branch on the clicked view to
        // pick the action.
        target.onClick(p1);
      }
    });
  }

  @Override
  public void unbind() {
    BookingSummary target = this.target;
    // Throwing here rather than returning stops a second unbind from calling setOnClickListener on
    // views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the binding drops its reference to the activity even while the field
    // resets below are still running.
    this.target = null;

    target.servicesRecyclerview = null;
    target.tvDone = null;
    target.backImage = null;
    target.tvTitle = null;
    target.tvPaymentType = null;
    target.tvInvoice = null;
    target.tvServiceFee = null;
    target.tvTotalCost = null;
    target.tvDate = null;
    target.tvTiming = null;
    target.tvDiscount = null;
    target.tvAppointAddress = null;
    target.tvPromoCode = null;
    target.tvTotalAmount = null;
    target.promoCodeLayout = null;
    target.tvHomeService = null;
    target.tvAddress = null;
    target.tvmoredirections = null;
    target.tvTotalPayment = null;
    target.homeAddressLayout = null;
    target.webview = null;
    target.paymentLayout = null;
    target.totalLayout = null;
    target.tvTotal = null;
    target.homeServiceLayout = null;
    target.paymentLine = null;
    target.discountLayout = null;

    // Each listener captures the activity, so removing it keeps a view that outlives the activity
    // from holding on to it.
    view7f0a0319.setOnClickListener(null);
    view7f0a0319 = null;
    view7f0a0064.setOnClickListener(null);
    view7f0a0064 = null;
    // Detached in the same way as the others, even though the activity never stored this view.
    view7f0a03a7.setOnClickListener(null);
    view7f0a03a7 = null;
  }
}
