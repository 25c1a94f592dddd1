/*
 * Looks up the views that BookingConfirmedActivity reads, by resource id, and writes each one into
 * the matching activity field. It also attaches click handlers to the done text and the back
 * image, and both handlers forward to the activity's onClick. The binding keeps the activity and
 * those two clickable views so that unbind can later null every field and detach both listeners.
 * Binding must happen after the activity's layout is in place, because every lookup is required,
 * and unbind may run only once.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

public class BookingConfirmedActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null here is how unbind detects a
   * second call.
   */
  private BookingConfirmedActivity target;

  /**
   * Holds the tvDone view only so unbind can still remove its click listener after the activity
   * field is nulled.
   */
  private View view7f0a0319;

  private View view7f0a0064;

  /**
   * Binds against the window's decor view, so the content view must already be set or the first
   * required lookup throws IllegalStateException.
   */
  public BookingConfirmedActivity_ViewBinding(BookingConfirmedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is declared final so the anonymous click listeners below can capture it.
   */
  public BookingConfirmedActivity_ViewBinding(final BookingConfirmedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another class, so binding stops at the first bad lookup.
    target.servicesRecyclerview = Utils.findRequiredViewAsType(source, R.id.servicesRecyclerview, "field 'servicesRecyclerview'", RecyclerView.class);
    // Fetched as a plain View first so the same object can be cast into the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
    view7f0a0319 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a rapid
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        // Done and back both call the same onClick, so the activity must tell them apart by the
        // view passed in.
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
    target.tvHomeServiceLabel = Utils.findRequiredViewAsType(source, R.id.tvHomeServiceLabel, "field 'tvHomeServiceLabel'", TextView.class);
    target.homeAddressLayout = Utils.findRequiredViewAsType(source, R.id.homeAddressLayout, "field 'homeAddressLayout'", LinearLayout.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.totalLayout, "field 'totalLayout'", RelativeLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.homeServiceLayout = Utils.findRequiredViewAsType(source, R.id.homeServiceLayout, "field 'homeServiceLayout'", RelativeLayout.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discountLayout, "field 'discountLayout'", RelativeLayout.class);
    // Bound as an untyped View with no class check; only its presence in the layout is required.
    target.paymentLine = Utils.findRequiredView(source, R.id.paymentLine, "field 'paymentLine'");
  }

  @Override
  public void unbind() {
    BookingConfirmedActivity target = this.target;
    // Fails fast on a repeated unbind instead of dereferencing listener views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.tvHomeServiceLabel = null;
    target.homeAddressLayout = null;
    target.totalLayout = null;
    target.tvTotal = null;
    target.homeServiceLayout = null;
    target.discountLayout = null;
    target.paymentLine = null;

    // Detaching the listeners breaks the path from each view back to the activity through the
    // captured target.
    view7f0a0319.setOnClickListener(null);
    view7f0a0319 = null;
    view7f0a0064.setOnClickListener(null);
    view7f0a0064 = null;
  }
}
