/*
 * Connects PaymentMethodActivity to its inflated layout using ButterKnife. The constructor finds
 * each required view under a root view, casts it and stores it in a field of the activity. It also
 * gives six views debounced click listeners that all forward to the activity's single onClick
 * method. unbind reverses this by clearing every field and removing the listeners. It may be
 * called only once after construction.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

/**
 * Each instance serves one activity. Its lookups and listeners live from construction until
 * unbind.
 */
public class PaymentMethodActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. Setting it to null is what marks the bindings as
     * cleared.
     */
    private PaymentMethodActivity target;

    /**
     * This field and the five like it keep the clickable views, so unbind can detach their
     * listeners even though some of them have no matching field on the activity.
     */
    private View view7f0a01cc;

    private View view7f0a008e;

    private View view7f0a0064;

    private View view7f0a0364;

    private View view7f0a02ea;

    private View view7f0a03a7;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's layout can be
     * found. The content view must already be set, or every required lookup fails.
     */
    public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentMethodActivity_ViewBinding(final PaymentMethodActivity target, View source) {
        this.target = target;

        View view;
        // Each description string appears in the error that findRequiredViewAsType throws when the
        // id is missing from the layout or the view has the wrong type. Binding therefore stops at
        // the first bad view instead of leaving a field null.
        target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
        target.tvCreditCard = Utils.findRequiredViewAsType(source, R.id.tvCreditCard, "field 'tvCreditCard'", TextView.class);
        target.creditCardLayout = Utils.findRequiredViewAsType(source, R.id.creditCardLayout, "field 'creditCardLayout'", LinearLayout.class);
        target.termsLayout = Utils.findRequiredViewAsType(source, R.id.termsLayout, "field 'termsLayout'", LinearLayout.class);
        target.tvInstructionsText = Utils.findRequiredViewAsType(source, R.id.tvInstructionsText, "field 'tvInstructionsText'", TextView.class);
        target.tvCodeStatus = Utils.findRequiredViewAsType(source, R.id.tvCodeStatus, "field 'tvCodeStatus'", TextView.class);
        target.etPromoCode = Utils.findRequiredViewAsType(source, R.id.etPromoCode, "field 'etPromoCode'", EditText.class);
        target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.etCardNumber, "field 'etCardNumber'", EditText.class);
        target.etCVV = Utils.findRequiredViewAsType(source, R.id.etCVV, "field 'etCVV'", EditText.class);
        target.etExpDate = Utils.findRequiredViewAsType(source, R.id.etExpDate, "field 'etExpDate'", EditText.class);
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.ivCard, "field 'ivCard'", ImageView.class);
        target.ivCreditCard = Utils.findRequiredViewAsType(source, R.id.ivCreditCard, "field 'ivCreditCard'", ImageView.class);
        target.promoCodeLayout = Utils.findRequiredViewAsType(source, R.id.promoCodeLayout, "field 'promoCodeLayout'", LinearLayout.class);
        target.cashLayout = Utils.findRequiredViewAsType(source, R.id.cashLayout, "field 'cashLayout'", LinearLayout.class);
        target.coupenLayout = Utils.findRequiredViewAsType(source, R.id.coupenLayout, "field 'coupenLayout'", LinearLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.cashBtn = Utils.findRequiredViewAsType(source, R.id.cashBtn, "field 'cashBtn'", Switch.class);
        target.cardBtn = Utils.findRequiredViewAsType(source, R.id.cardBtn, "field 'cardBtn'", Switch.class);
        target.termsData = Utils.findRequiredViewAsType(source, R.id.termsData, "field 'termsData'", TextView.class);
        target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.paymentLayout, "field 'paymentLayout'", RelativeLayout.class);
        // onlinePaymentLayout is both a field and a click target. It is looked up once as a plain
        // View, and castView then checks its type, so the field and the listener share the same
        // instance.
        view = Utils.findRequiredView(source, R.id.onlinePaymentLayout, "field 'onlinePaymentLayout' and method 'onClick'");
        target.onlinePaymentLayout = Utils.castView(view, R.id.onlinePaymentLayout, "field 'onlinePaymentLayout'", RelativeLayout.class);
        view7f0a01cc = view;
        // DebouncingOnClickListener ignores a click that comes before the previous debounced click
        // has been released on the main thread. A quick double tap on any of these views therefore
        // reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // creditLine is kept as a plain View with no cast, because it is only a field and gets no
        // listener.
        target.creditLine = Utils.findRequiredView(source, R.id.creditLine, "field 'creditLine'");
        // This view and the ones after it receive only a click listener. No activity field is set
        // for them; the reference is kept only for unbind.
        view = Utils.findRequiredView(source, R.id.tvSelectPayment, "method 'onClick'");
        view7f0a0364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.backImage, "method 'onClick'");
        view7f0a0064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddPromoCode, "method 'onClick'");
        view7f0a02ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.webviewBack, "method 'onClick'");
        view7f0a03a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cashPaymentLayout, "method 'onClick'");
        view7f0a008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target before clearing it. A second call then finds null and throws instead
        // of touching views that were already released.
        PaymentMethodActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field lets the activity let go of its view hierarchy.
        target.toolbartext = null;
        target.tvCreditCard = null;
        target.creditCardLayout = null;
        target.termsLayout = null;
        target.tvInstructionsText = null;
        target.tvCodeStatus = null;
        target.etPromoCode = null;
        target.etCardNumber = null;
        target.etCVV = null;
        target.etExpDate = null;
        target.ivCard = null;
        target.ivCreditCard = null;
        target.promoCodeLayout = null;
        target.cashLayout = null;
        target.coupenLayout = null;
        target.webview = null;
        target.cashBtn = null;
        target.cardBtn = null;
        target.termsData = null;
        target.paymentLayout = null;
        target.onlinePaymentLayout = null;
        target.creditLine = null;

        // The anonymous listeners hold the activity through target, so removing them from the
        // views stops the views from keeping the activity alive.
        view7f0a01cc.setOnClickListener(null);
        view7f0a01cc = null;
        view7f0a0364.setOnClickListener(null);
        view7f0a0364 = null;
        view7f0a0064.setOnClickListener(null);
        view7f0a0064 = null;
        view7f0a02ea.setOnClickListener(null);
        view7f0a02ea = null;
        view7f0a03a7.setOnClickListener(null);
        view7f0a03a7 = null;
        view7f0a008e.setOnClickListener(null);
        view7f0a008e = null;
    }
}
