/*
 * Collects a card or cash choice for a salon booking, with an optional promo code, then passes
 * every booking value on to BookingSummary. inIt fills the string fields from intent extras. A
 * terms request then sets the service fee and decides whether the online method is offered. The
 * switch listeners and row clicks make checking one method uncheck the other, and turning one off
 * turn the other back on. makePayment opens a gateway page in a WebView overlay, and
 * OAuthWebViewClient catches the return address and reports through mListener. That listener
 * either saves the payment (when from is set) or continues to createBooking.
 */
package com.tallavia.barberapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.DelayCallback;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BookingTermsRes;
import com.tallavia.barberapp.model.CoupenRes;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.QpayDialog;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Every value is held as a string and parsed with Float.parseFloat or Double.parseDouble only
 * where a price is needed, so a non-numeric extra or response value throws NumberFormatException
 * at that point.
 */
public class PaymentMethodActivity extends AppCompatActivity {
    @BindView(R.id.cardBtn)
    Switch cardBtn;
    @BindView(R.id.cashBtn)
    Switch cashBtn;
    @BindView(R.id.ivCard)
    ImageView ivCard;
    @BindView(R.id.tvCreditCard)
    TextView tvCreditCard;
    @BindView(R.id.ivCreditCard)
    ImageView ivCreditCard;
    @BindView(R.id.etCardNumber)
    EditText etCardNumber;
    @BindView(R.id.etExpDate)
    EditText etExpDate;
    @BindView(R.id.etCVV)
    EditText etCVV;
    @BindView(R.id.creditCardLayout)
    LinearLayout creditCardLayout;
    @BindView(R.id.cashLayout)
    LinearLayout cashLayout;
    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.coupenLayout)
    LinearLayout coupenLayout;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.paymentLayout)
    RelativeLayout paymentLayout;
    @BindView(R.id.termsLayout)
    LinearLayout termsLayout;
    @BindView(R.id.termsData)
    TextView termsData;
    @BindView(R.id.tvInstructionsText)
    TextView tvInstructionsText;
    @BindView(R.id.etPromoCode)
    EditText etPromoCode;
    @BindView(R.id.promoCodeLayout)
    LinearLayout promoCodeLayout;
    @BindView(R.id.tvCodeStatus)
    TextView tvCodeStatus;
    @BindView(R.id.onlinePaymentLayout)
    RelativeLayout onlinePaymentLayout;
    /**
     * Set by the card number key listener when the delete key is pressed, so the card number
     * watcher adds no dash for that one change and then clears the flag.
     */
    boolean isDelete = false;
    String services = "";
    String home_service_fee = "0";
    String home_service_status = "0";
    String date = "";
    String start_time = "";
    String end_time = "";
    String total_price = "0";
    String service_povider_id = "";
    String areazone = "";
    String street = "";
    String buildingDetails = "";
    String phone_number = "";
    String more = "";
    String referenceId = "";
    /**
     * Sent with action as the mode and action query values of the gateway request built in
     * makePayment.
     */
    String mode = "test";
    String action = "CAPTURE";
    String name = "";
    String address = "";
    String email = "";
    String country = "QA";
    String city = "";
    String description = "";
    String transctionId = "";
    /**
     * "0" means card, "1" means cash and an empty string means none; it is set by the switch
     * listeners and row clicks and passed to BookingSummary.
     */
    String payment_type = "";
    /**
     * Starts as "0" or the intent value, but a cleared or rejected promo code sets it to an empty
     * string instead.
     */
    String coupen_id = "0";
    String coupon_type = "";
    /**
     * Holds the intent discount at first; after a successful coupon check it holds the server's
     * discount_price, which createBooking and makePayment use as the amount to pay rather than an
     * amount to subtract.
     */
    String discount_price = "0";
    String barber_payment_type = "";
    /**
     * "0" when card is confirmed on the select button, "1" for cash, "2" after gateway success and
     * "3" after a cancel; choosing cash clears it to empty.
     */
    String payment_status = "";
    /**
     * Admin commission from the terms response; it stays "0" until that response is handled, so
     * prices computed earlier leave it out.
     */
    String service_fee = "0";
    String applied_promo_code = "";
    /**
     * Non-empty when the screen is opened with a from extra. Its presence locks the method to
     * card, and either its exact value "bookings" or its mere presence picks the price formula,
     * depending on the method.
     */
    String from = "";
    String booking_id = "";
    String coupen_applied = "";
    String addresslat = "";
    String addresslng = "";
    String salonlat = "";
    String salonlng = "";
    String barberfname = "";
    String salonName = "";
    String promo_code = "";
    private ProgressDialog mProgress;
    @BindView(R.id.creditLine)
    View creditLine;
    /**
     * Shown when a gateway page starts loading and dismissed when it finishes.
     */
    private ProgressDialog mSpinner;
    private static final String TAG = "Qpay-WebView";
    private QpayDialog mDialog;
    /**
     * Assigned only in makePayment, and OAuthWebViewClient calls it, so its callbacks need
     * makePayment to have run first.
     */
    private OAuthDialogListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);
        ButterKnife.bind(this);
        // Views must be bound by ButterKnife before inIt, which reads and changes them.
        inIt();
    }


    /**
     * Asks the server for terms for this barber and price, adding the home fee when home service
     * is "1": total "50" and fee "15" give "65.0". The response fills the terms and instruction
     * text and sets service_fee and barber_payment_type. It also picks the method: "0" or "2"
     * shows the online row and checks card. Any other value hides that row, checks cash and makes
     * the card switch non-clickable and non-focusable.
     */
    private void loadTermsData() {
        String price;
        if (home_service_status.equalsIgnoreCase("1")) {
            price = String.valueOf(Float.parseFloat(total_price) + Float.parseFloat(home_service_fee));
        } else {
            price = total_price;
        }
        ServiceHandler.getBookingTermsApi(this, price,
                service_povider_id,
                new ResponceCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof BookingTermsRes) {
                            // Html.fromHtml renders the markup in the server text into styled
                            // spans.
                            termsData.setText(Html.fromHtml(((BookingTermsRes) response).getPage_content().getTermsAndCondition()));
                            tvInstructionsText.setText(Html.fromHtml(((BookingTermsRes) response).getPage_content().getTop_content()));
                            service_fee = ((BookingTermsRes) response).getAdmin_commission();
                            barber_payment_type = ((BookingTermsRes) response).getBarber_payment_type();

                            if (barber_payment_type.equalsIgnoreCase("0") ||
                                    barber_payment_type.equalsIgnoreCase("2")) {
                                onlinePaymentLayout.setVisibility(View.VISIBLE);
                                creditLine.setVisibility(View.VISIBLE);
                                cardBtn.setChecked(true);
                                cashBtn.setChecked(false);
                            } else {
                                onlinePaymentLayout.setVisibility(View.GONE);
                                creditLine.setVisibility(View.GONE);
                                cashBtn.setChecked(true);
                                cardBtn.setChecked(false);
                                cardBtn.setClickable(false);
                                cardBtn.setFocusableInTouchMode(false);
                                cardBtn.setFocusable(false);
                            }

                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        BarberUtils.showDialog(PaymentMethodActivity.this, getString(R.string.alert), error, getString(R.string.ok_str));
                    }

                });
    }

    /**
     * Reads the booking from intent extras into the fields; a missing extra leaves the field
     * default in place. It calls loadTermsData once its inputs are read, builds the gateway
     * reference id, and attaches the input formatters, switch listeners and promo watcher.
     */
    private void inIt() {
        BarberUtils.changeStatusBar(this);
        toolbartext.setText(getString(R.string.select_payment));
        mSpinner = new ProgressDialog(this);
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSpinner.setMessage("Loading...");

        if (getIntent().hasExtra("promo_code")) {
            promo_code = getIntent().getStringExtra("promo_code");
        }

        if (getIntent().hasExtra("coupen_id")) {
            coupen_id = getIntent().getStringExtra("coupen_id");
        }
        if (getIntent().hasExtra("coupon_type")) {
            coupon_type = getIntent().getStringExtra("coupon_type");

        }
        if (getIntent().hasExtra("service_povider_id")) {
            service_povider_id = getIntent().getStringExtra("service_povider_id");

        }

        if (getIntent().hasExtra("discount")) {
            discount_price = getIntent().getStringExtra("discount");

        }
        if (getIntent().hasExtra("total_price")) {
            // Falls back to "0" when checknullValue does not accept the extra, so later
            // Float.parseFloat calls still get a number.
            if (BarberUtils.checknullValue(getIntent().getStringExtra("total_price"))) {
                total_price = getIntent().getStringExtra("total_price");
            } else {
                total_price = "0";

            }

        }

        // With a from extra the cash row is hidden and card is forced with payment_type "0". The
        // card switch and online row are made non-clickable and non-focusable, so taps on them do
        // not register as clicks.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
            cashLayout.setVisibility(View.GONE);
            cashBtn.setChecked(false);
            cardBtn.setChecked(true);
            payment_type = "0";
            cardBtn.setClickable(false);
            cardBtn.setFocusableInTouchMode(false);
            cardBtn.setFocusable(false);
            onlinePaymentLayout.setFocusable(false);
            onlinePaymentLayout.setFocusableInTouchMode(false);
            onlinePaymentLayout.setClickable(false);
        }

        if (getIntent().hasExtra("home_service_status")) {
            home_service_status = getIntent().getStringExtra("home_service_status");

        }

        if (getIntent().hasExtra("home_service_fee")) {
            if (BarberUtils.checknullValue(getIntent().getStringExtra("home_service_fee"))) {

                home_service_fee = getIntent().getStringExtra("home_service_fee");
            } else {
                home_service_fee = "0";

            }

        }
        // Placed here because it needs total_price, home_service_status, home_service_fee and
        // service_povider_id, all read above; none of the extras read below are among its inputs.
        loadTermsData();

        if (getIntent().hasExtra("salonlat")) {
            salonlat = getIntent().getStringExtra("salonlat");
        }

        if (getIntent().hasExtra("applied_promo_code")) {
            applied_promo_code = getIntent().getStringExtra("applied_promo_code");
        }
        if (getIntent().hasExtra("salonlng")) {
            salonlng = getIntent().getStringExtra("salonlng");
        }

        if (getIntent().hasExtra("barberfname")) {
            barberfname = getIntent().getStringExtra("barberfname");
        }

        if (getIntent().hasExtra("salonName")) {
            salonName = getIntent().getStringExtra("salonName");
        }

        if (getIntent().hasExtra("barber_payment_type")) {
            barber_payment_type = getIntent().getStringExtra("barber_payment_type");
        }
        if (getIntent().hasExtra("lat")) {
            addresslat = getIntent().getStringExtra("lat");
        }
        if (getIntent().hasExtra("lng")) {
            addresslng = getIntent().getStringExtra("lng");
        }

        if (getIntent().hasExtra("services")) {
            services = getIntent().getStringExtra("services");
        }
        if (getIntent().hasExtra("coupen_applied")) {
            coupen_applied = getIntent().getStringExtra("coupen_applied");

            if (BarberUtils.checknullValue(coupen_applied)) {
                // An extra of "1" hides the coupon row.
                if (coupen_applied.equalsIgnoreCase("1")) {
                    coupenLayout.setVisibility(View.GONE);
                }
            }
        }

        if (getIntent().hasExtra("booking_id")) {
            booking_id = getIntent().getStringExtra("booking_id");
        }

        if (getIntent().hasExtra("date")) {
            date = getIntent().getStringExtra("date");
        }
        if (getIntent().hasExtra("start_time")) {
            start_time = getIntent().getStringExtra("start_time");
        }
        if (getIntent().hasExtra("end_time")) {
            end_time = getIntent().getStringExtra("end_time");
        }
        if (getIntent().hasExtra("area_zone")) {
            areazone = getIntent().getStringExtra("area_zone");
        }
        if (getIntent().hasExtra("street_name")) {
            street = getIntent().getStringExtra("street_name");
        }
        if (getIntent().hasExtra("building_details")) {
            buildingDetails = getIntent().getStringExtra("building_details");
        }
        if (getIntent().hasExtra("phone_number")) {
            phone_number = getIntent().getStringExtra("phone_number");
        }
        if (getIntent().hasExtra("more")) {
            more = getIntent().getStringExtra("more");
        }
        if (getIntent().hasExtra("name")) {
            name = getIntent().getStringExtra("name");
        }
        if (getIntent().hasExtra("email")) {
            email = getIntent().getStringExtra("email");
        }
        if (getIntent().hasExtra("address")) {
            address = getIntent().getStringExtra("address");
        }
        if (getIntent().hasExtra("description")) {
            description = getIntent().getStringExtra("description");
        }
        if (getIntent().hasExtra("city")) {
            city = getIntent().getStringExtra("city");
        }

        // The reference id is getDateTimeStr of the current time followed by a random number from
        // 0 to 99, so two ids built in the same time unit can still differ; it is sent to the
        // gateway as referenceId.
        Random rand = new Random();
        int Rnumber = rand.nextInt(100);

        Calendar calobj = Calendar.getInstance();
        Date d1 = calobj.getTime();

        referenceId = BarberUtils.getDateTimeStr(d1) + Rnumber;

        // Sized for the formatted input: "1234-5678-9012-3456" is 19 characters, the watcher's
        // dash makes 20, and three more fit within 23. The CVV takes up to 4 digits and the expiry
        // "MM/YY" takes 5 characters.
        etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
        etCVV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        etExpDate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});


        // Returns false so the key still reaches the field; the listener only records whether the
        // last key was delete.
        etCardNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    isDelete = true;
                } else {
                    isDelete = false;
                }
                return false;
            }
        });

        etCardNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A dash is appended when the text reaches 4, 9, 14 or 19 characters, giving
                // groups of four: typing the fourth digit turns "1234" into "1234-". setText fires
                // this watcher again at length 5, which matches no case, so it goes no deeper. The
                // cursor is moved to the end so typing continues after the dash.
                if (s.toString().length() > 0) {
                    if (!isDelete) {
                        if (s.toString().length() == 4) {
                            etCardNumber.setText(s.toString() + "-");
                            etCardNumber.setSelection(etCardNumber.getText().toString().length());
                        } else if (s.toString().length() == 9) {
                            etCardNumber.setText(s.toString() + "-");
                            etCardNumber.setSelection(etCardNumber.getText().toString().length());
                        } else if (s.toString().length() == 14) {
                            etCardNumber.setText(s.toString() + "-");
                            etCardNumber.setSelection(etCardNumber.getText().toString().length());
                        } else if (s.toString().length() == 19) {
                            etCardNumber.setText(s.toString() + "-");
                            etCardNumber.setSelection(etCardNumber.getText().toString().length());
                        }
                    } else {
                        // After a delete no dash is added for that change, so deleting back to
                        // "1234" does not put the dash straight back; the flag is then reset.
                        isDelete = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etExpDate.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().length() > 0) {
                    // before == 0 means characters were inserted without replacing any. So the
                    // slash is added on typing the second digit ("12" becomes "12/"), but not when
                    // deleting from "12/" back to "12".
                    if (s.toString().length() == 2 && before == 0) {
                        etExpDate.setText(s.toString() + "/");
                        etExpDate.setSelection(etExpDate.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Card on turns cash off and sets type "0". Card off checks cash if it is not already
        // checked, so turning card off never leaves both off.
        cardBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cashBtn.setChecked(false);
                    payment_type = "0";

                } else {
                    if (!cashBtn.isChecked()) {
                        cashBtn.setChecked(true);
                    }
                }
            }
        });
        cashBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Cash on turns card off, sets type "1" and clears the status and transaction id
                // from any card attempt. Cash off checks card when the online row is visible. When
                // that row is hidden, cash is checked again, so cash stays the only method.
                if (isChecked) {
                    cardBtn.setChecked(false);
                    payment_type = "1";
                    payment_status = "";
                    transctionId = "";

                } else {

                    if (onlinePaymentLayout.getVisibility() == View.VISIBLE) {

                        if (!cardBtn.isChecked()) {
                            cardBtn.setChecked(true);
                        }
                    } else {
                        cashBtn.setChecked(true);
                    }
                }


            }
        });

        etPromoCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each keystroke schedules its own check 1000 ms later through
                // BarberUtils.makeDelay. Empty text resets the promo state: applied flag "0",
                // coupon id empty, discount "0" and the status label blank.
                BarberUtils.makeDelay(1000, new DelayCallback() {
                    @Override
                    public void afterDelay() {
                        if (s.toString().length() > 0) {
                            validatePromoCode();
                        } else {
                            applied_promo_code = "0";
                            coupen_id = "";
                            discount_price = "0";
                            tvCodeStatus.setText("");
                        }
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Sends the typed code and a base price to the coupon API. The base is total_price alone when
     * from is "bookings"; otherwise service_fee is added, plus home_service_fee when home service
     * is "1", so 100 + 5 + 15 gives "120.0". A true status stores the coupon id, type and
     * discount_price and shows the valid message in the valid colour. A false status clears them
     * and shows the invalid message in red. Request failures change nothing.
     */
    private void validatePromoCode() {
        Float actual_price = 0.0f;
        if (from.equalsIgnoreCase("bookings")) {
            actual_price = Float.parseFloat(total_price);
        } else {
            if (home_service_status.equalsIgnoreCase("1")) {
                actual_price = Float.parseFloat(total_price) +
                        Float.parseFloat(service_fee) + Float.parseFloat(home_service_fee);
            } else {
                actual_price = Float.parseFloat(total_price) +
                        Float.parseFloat(service_fee);
            }
        }
        ServiceHandler.validateCouponsApi(this,
                etPromoCode.getText().toString().trim(),
                String.valueOf(actual_price),
                service_povider_id,
                new ResponceCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof CoupenRes) {
                            if (((CoupenRes) response).isStatus()) {
                                coupen_id = ((CoupenRes) response).getData().getCoupon_id();
                                applied_promo_code = "1";
                                discount_price = ((CoupenRes) response).getData().getDiscount_price();
                                coupon_type = ((CoupenRes) response).getData().getCoupon_type();
                                tvCodeStatus.setText(getString(R.string.code_is_valid));
                                tvCodeStatus.setTextColor(ContextCompat.getColor(PaymentMethodActivity.this, R.color.valid_code_color));
                            } else {
                                coupen_id = "";
                                applied_promo_code = "0";
                                discount_price = "0";
                                tvCodeStatus.setText(getString(R.string.invalid_code));
                                tvCodeStatus.setTextColor(ContextCompat.getColor(PaymentMethodActivity.this, R.color.color_red));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }

                });
    }

    @OnClick({R.id.tvAddPromoCode, R.id.tvSelectPayment, R.id.backImage, R.id.webviewBack, R.id.cashPaymentLayout, R.id.onlinePaymentLayout
    })
    public void onClick(View v) {
        // Refuses to go on with neither switch checked; otherwise it records payment_status "0"
        // for card or "1" for cash before createBooking.
        if (v.getId() == R.id.tvSelectPayment) {

            if (!cardBtn.isChecked() && !cashBtn.isChecked()) {
                BarberUtils.showDialog(this, getString(R.string.alert), getString(R.string.select_payment_mthd), getString(R.string.ok_str));
            } else if (cardBtn.isChecked()) {
                payment_status="0";
                createBooking();
            } else if (cashBtn.isChecked()) {
                payment_status="1";
                createBooking();
            }

        }
        if (v.getId() == R.id.backImage) {
            finish();
        }
        if (v.getId() == R.id.webviewBack) {
            paymentLayout.setVisibility(View.GONE);
            // Hiding the overlay also drops the gateway page history and form data, so a later
            // load starts fresh.
            webview.clearHistory();
            webview.clearFormData();
        }

        if (v.getId() == R.id.tvAddPromoCode) {
            promoCodeLayout.setVisibility(View.VISIBLE);
        }
        // Tapping the online row while card is on sets type "" and turns card off. The card
        // listener then checks cash, whose listener sets type "1", so the tap moves to cash
        // instead of leaving none.
        if (v.getId() == R.id.onlinePaymentLayout) {
            if (!cardBtn.isChecked()) {
                cashBtn.setChecked(false);
                payment_type = "0";
                cardBtn.setChecked(true);
            } else {
                payment_type = "";
                cardBtn.setChecked(false);
            }
        }

        // Tapping the cash row while cash is on turns it off. The cash listener then checks card
        // if the online row is visible, setting type "0". If the row is hidden, it re-checks cash,
        // which sets type "1" again.
        if (v.getId() == R.id.cashPaymentLayout) {
            if (!cashBtn.isChecked()) {
                cardBtn.setChecked(false);
                cashBtn.setChecked(true);
                payment_type = "1";
                payment_status = "";
                transctionId= "";

            } else {
                payment_type = "";
                cashBtn.setChecked(false);
            }
        }

    }


    /**
     * Works out the price pair and starts BookingSummary with every booking field. actual_price is
     * total_price when from is set, else total plus service_fee plus home_service_fee. With the
     * promo row visible and a code applied, discount_price becomes the final price and discount is
     * the difference: actual 100 and discount_price 80 give final 80 and discount 20. Otherwise
     * discount_price is subtracted: 100 and "10" give final 90 and discount 10.
     */
    private void createBooking() {
        double discount = 0;
        Float actual_price = Float.parseFloat("0"), final_price = Float.parseFloat("0");
        discount = Double.parseDouble(discount_price);
        if (BarberUtils.checknullValue(from)) {
            actual_price = Float.parseFloat(total_price);
        } else {
            actual_price = Float.parseFloat(total_price) + Float.parseFloat(service_fee) +
                    Float.parseFloat(home_service_fee);
        }

        // US symbols keep '.' as the separator whatever the device locale, so Double.valueOf can
        // parse the result; "#.##" rounds to at most two decimals, so 19.666 becomes "19.67".
        DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        if (promoCodeLayout.getVisibility() == View.VISIBLE && applied_promo_code.equalsIgnoreCase("1")) {
            final_price = Float.parseFloat(discount_price);
            discount = Double.valueOf(df.format(actual_price - Float.parseFloat(discount_price)));
        } else {

            final_price = actual_price - Float.parseFloat(discount_price);

        }

        // When from is set and the promo row was never opened, the promo_code extra is passed on
        // instead of the empty field.
        String promo = etPromoCode.getText().toString();
        if (BarberUtils.checknullValue(from)) {

            if (promoCodeLayout.getVisibility() == View.GONE) {
                promo = promo_code;
            }
        }
        // Prices travel as float strings, such as "100.0"; total_price carries the amount before
        // any coupon and actual_price carries the amount to pay.
        startActivity(new Intent(this, BookingSummary.class).
                putExtra("booking_id", booking_id).
                putExtra("service_povider_id", service_povider_id)
                .putExtra("total_price", "" + actual_price)
                .putExtra("discount", String.valueOf(discount)).
                        putExtra("actual_price", String.valueOf(final_price))
                .putExtra("home_service_fee", home_service_fee)
                .putExtra("barber_payment_type", barber_payment_type)
                .putExtra("lat", addresslat)
                .putExtra("lng", addresslng)
                .putExtra("services", services)
                .putExtra("home_service_status", home_service_status)
                .putExtra("applied_promo_code", applied_promo_code)
                .putExtra("date", date)
                .putExtra("start_time", start_time)
                .putExtra("end_time", end_time)
                .putExtra("area_zone", areazone)
                .putExtra("street_name", street)
                .putExtra("building_details", buildingDetails)
                .putExtra("phone_number", phone_number)
                .putExtra("more", more)
                .putExtra("name", name)
                .putExtra("email", email)
                .putExtra("address", address)
                .putExtra("description", description)
                .putExtra("city", city)
                .putExtra("payment_type", payment_type)
                .putExtra("coupen_id", coupen_id)
                .putExtra("service_fee", service_fee)
                .putExtra("salonlat", salonlat)
                .putExtra("salonlng", salonlng)
                .putExtra("salonName", salonName)
                .putExtra("barberfname", barberfname)
                .putExtra("from", from)
                .putExtra("payment_status", payment_status)
                .putExtra("coupon_type", coupon_type)
                .putExtra("promo_code", promo)
        );
    }

    /**
     * Computes the charge, fills the customer details and opens the gateway in the WebView
     * overlay. The base is total_price when from is "bookings", else total plus service_fee. An
     * applied code replaces the base with discount_price; otherwise home_service_fee is added when
     * areazone is set, and set to "0" when it is not. Total 100, fee 5 and home fee 15 with an
     * area give "120.0".
     */
    public void makePayment() {
        String price;
        if (from.equalsIgnoreCase("bookings")) {
            price = String.valueOf(Float.parseFloat(total_price));
        } else {
            price = String.valueOf(Float.parseFloat(total_price) + Float.parseFloat(service_fee));
        }
        if (applied_promo_code.equalsIgnoreCase("1")) {
            price = discount_price;
        } else {
            if (BarberUtils.checknullValue(areazone)) {
                price = String.valueOf(Float.parseFloat(price) + Float.parseFloat(home_service_fee));
            } else {
                home_service_fee = "0";
            }
        }
        Log.e("Priceeee", price + "-->" + applied_promo_code + "--" + discount_price);
        // When from is set, the customer details come from stored preferences instead of the
        // intent. The country then falls back to "QA" and the city to the salon name when either
        // is empty.
        if (BarberUtils.checknullValue(from)) {
            name = SharedPreferenceHelper.get(AppConstant.FIRST_NAME);
            address = SharedPreferenceHelper.get(AppConstant.STREET);
            city = SharedPreferenceHelper.get(AppConstant.AREA_ZONE);
            email = SharedPreferenceHelper.get(AppConstant.EMAIL);
            phone_number = SharedPreferenceHelper.get(AppConstant.PHONE_NUMBER);
            country = SharedPreferenceHelper.get(AppConstant.COUNTRY_ISO);
        }
        if (!BarberUtils.checknullValue(country)) {
            country = "QA";
        }
        if (!BarberUtils.checknullValue(city)) {
            city = salonName;
        }
        description = "salon booking";
        // User-entered values are URL-encoded with Uri.encode, while price, referenceId, mode and
        // action are inserted as they are. The returnUrl value must match the prefix
        // OAuthWebViewClient checks, or the result is not caught.
        String qpay_url = "https://qpayi.com:9100/api/gateway/v1.0" + "?action=" + action + "&gatewayId=" + "YOUR_GATEWAY_ID" + "&SecretKey="
                + "YOUR_SECRET_KEY" + "&amount=" + price + "&referenceId=" + referenceId + "&mode=" + mode + "&name=" + Uri.encode(name) + "&address=" + Uri.encode(address) + "&city=" + Uri.encode(city) + "&email=" + Uri.encode(email) + "&phone=" + Uri.encode(phone_number)
                + "&country=" + Uri.encode(country) + "&description=" + Uri.encode(description) + "&currency=QAR" + "&returnUrl=" + "https://salon-return.example";
        paymentLayout.setVisibility(View.VISIBLE);

        // The client is set before loadUrl so every page of this load passes through
        // OAuthWebViewClient.
        webview.setWebViewClient(new OAuthWebViewClient());

        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(qpay_url);


        // On success the string passed in is a "key=value" segment, and the part after the first
        // "=" becomes transctionId: "t=ABC" gives "ABC". When from is set the payment is then
        // saved; otherwise createBooking runs with payment_status already "2".
        mListener = new OAuthDialogListener() {
            @Override
            public void onComplete(String code) {

                Log.e("CODE->", code);
                transctionId = code.split("=")[1];
                Log.e("transctionId->", transctionId);

                if (BarberUtils.checknullValue(from)) {
                    savePaymentDetails();
                } else {
                    createBooking();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("onError->", error);
                BarberUtils.showDialog(PaymentMethodActivity.this, getString(R.string.alert), error, getString(R.string.ok_str));
            }
        };


    }

    /**
     * onComplete receives the query segment holding the transaction id; onError receives the
     * reason text from the return address or a page error description.
     */
    public interface OAuthDialogListener {
        public abstract void onComplete(String accessToken);

        public abstract void onError(String error);
    }

    /**
     * Catches navigation to the return address to read the payment result, and shows the spinner
     * while gateway pages load.
     */
    private class OAuthWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "Redirecting URL " + url);

            // The gateway redirects to the return URL with the payment result in the query
            if (url.startsWith("https://salon-return.example")) {
                // The return query is split on "&". The first parameter's value is the status, and
                // the third segment goes to onComplete: "...?s=success&a=1&t=ABC" yields "success"
                // and "t=ABC". Any other status passes the text after "reason=" to onError, and
                // "cancel" also sets payment_status "3".
                String[] urls = url.split("&");
                String status = urls[0].split("=")[1];
                paymentLayout.setVisibility(View.GONE);
                if (status.equalsIgnoreCase("success")) {
                    payment_status = "2";
                    mListener.onComplete(urls[2]);

                } else if (status.equalsIgnoreCase("cancel")) {
                    payment_status = "3";
                    mListener.onError(url.split("reason=")[1]);
                } else if (status.equalsIgnoreCase("error")) {

                    mListener.onError(url.split("reason=")[1]);
                } else {
                    mListener.onError(url.split("reason=")[1]);
                }
                Log.e("payment_status", status + "--" + payment_status);

                // Returning true stops the WebView from loading the return address itself; any
                // other URL returns false and loads normally.
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error is reported through mListener and the overlay is hidden.
            Log.d(TAG, "Page error: " + description);

            super.onReceivedError(view, errorCode, description, failingUrl);
            mListener.onError(description);
            paymentLayout.setVisibility(View.GONE);

        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(TAG, "Loading URL: " + url);
            super.onPageStarted(view, url, favicon);
            // Each page start shows the spinner, and onPageFinished dismisses it.
            mSpinner.show();

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = webview.getTitle();
            if (title != null && title.length() > 0) {
            }
            Log.d(TAG, "onPageFinished URL: " + url);
            mSpinner.dismiss();

        }

    }

    @Override
    public void onBackPressed() {
        // Back closes the payment overlay first and leaves the screen only when the overlay is
        // already hidden.
        if (paymentLayout.getVisibility() == View.VISIBLE) {
            paymentLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Sends the gateway result when from is set: booking id, transaction id, payment_status and
     * the promo fields. A true status opens BookingSummary with the booking id from the response.
     * Otherwise a user status code of "404" logs out, and any other code shows the server message.
     */
    private void savePaymentDetails() {
        ServiceHandler.payBookingApi(this, booking_id, transctionId, payment_status,
                applied_promo_code, etPromoCode.getText().toString().trim(),
                coupen_id, coupon_type,
                new ResponceCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof UpdatedServicesRes) {
                            if (((UpdatedServicesRes) response).isStatus()) {
                                startActivity(new Intent(PaymentMethodActivity.this, BookingSummary.class).
                                        putExtra("booking_id", ((UpdatedServicesRes) response).getBooking_id()));
                            } else {
                                if (((UpdatedServicesRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                                    BarberUtils.logout(PaymentMethodActivity.this);
                                } else {
                                    BarberUtils.showDialog(PaymentMethodActivity.this, getString(R.string.alert), ((UpdatedServicesRes) response).getMessage(), getString(R.string.ok_str));
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        BarberUtils.showDialog(PaymentMethodActivity.this, getString(R.string.alert), error, getString(R.string.ok_str));
                    }

                });
    }

}
