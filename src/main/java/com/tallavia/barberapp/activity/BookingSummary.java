/*
 * Shows a booking summary built from the launching Intent's extras, places the appointment on a
 * static map, and lets the user place the booking or pay for it. The `from` extra picks one of two
 * modes. When it passes BarberUtils.checknullValue, the services JSON is read as ServicesModal
 * items, and payment is tied to the existing booking_id through savePaymentDetails. Otherwise the
 * JSON is read as Services items, and the slot is checked with checkBookingStatus before
 * createBooking runs. Online payment loads a gateway page in the embedded WebView.
 * OAuthWebViewClient reads the gateway's return URL, sets payment_status and calls the mListener
 * that makePayment installs.
 */
package com.tallavia.barberapp.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.adapter.BookingSAdapter;
import com.tallavia.barberapp.adapter.BookingServicesAdapter;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.CheckBookingRes;
import com.tallavia.barberapp.model.Services;
import com.tallavia.barberapp.model.ServicesModal;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.QpayDialog;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class BookingSummary extends AppCompatActivity implements OnMapReadyCallback {
    //__________________________ Initializing ButterKnife ________________ //

    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDone)
    TextView tvDone;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvServiceFee)
    TextView tvServiceFee;
    @BindView(R.id.discountLayout)
    RelativeLayout discountLayout;
    @BindView(R.id.paymentLayout)
    RelativeLayout paymentLayout;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.servicesRecyclerview)
    RecyclerView servicesRecyclerview;
    @BindView(R.id.tvInvoice)
    TextView tvInvoice;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvHomeService)
    TextView tvHomeService;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTiming)
    TextView tvTiming;
    @BindView(R.id.tvPaymentType)
    TextView tvPaymentType;
    @BindView(R.id.homeAddressLayout)
    LinearLayout homeAddressLayout;
    @BindView(R.id.homeServiceLayout)
    RelativeLayout homeServiceLayout;
    @BindView(R.id.totalLayout)
    RelativeLayout totalLayout;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.promoCodeLayout)
    RelativeLayout promoCodeLayout;
    @BindView(R.id.paymentLine)
    View paymentLine;
    @BindView(R.id.tvPromoCode)
    TextView tvPromoCode;
    @BindView(R.id.tvTotalCost)
    TextView tvTotalCost;
    @BindView(R.id.tvTotalPayment)
    TextView tvTotalPayment;
    @BindView(R.id.tvAppointAddress)
    TextView tvAppointAddress;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvmoredirections)
    TextView tvmoredirections;


    BookingSAdapter adapter;
    BookingServicesAdapter sadapter;

    /**
     * Fee and price fields default to "0" rather than "", so the later Float.parseFloat calls get
     * a number when an extra is missing.
     */
    String booking_id = "", services = "", home_service_fee = "0", home_service_status = "0", coupon_type = "", date = "",
            start_time = "", end_time = "", area_zone = "", street_name = "", building_details = "",
            phone_number = "", more = "", addresslat = "", addresslng = "";
    String from = "", actual_price = "0", total_price = "0";
    String coupen_id = "0", discount_price = "0", barber_payment_type = "", payment_status = "", service_fee = "0",
            coupen_applied = "", applied_promo_code = "", promo_code = "";
    String payment_type = "";// 0 for online and 1 for cash
    String salonName = "", barberf_name = "", salonlat = "", salonlng = "";

    //______________________ Initializing references ____________________//
    String service_povider_id = "";
    /**
     * Built once in inIt. It is the invoice number shown to the user, and it is sent both to the
     * gateway and to createBookingApi.
     */
    String referenceId = "";
    /**
     * Empty until a successful gateway redirect fills it in through mListener.onComplete.
     */
    String transctionId = "";
    private static final String TAG = "Qpay-WebView";
    /**
     * Typed with the listener interface from PaymentMethodActivity, not the one nested in this
     * class. It is assigned in makePayment and read by OAuthWebViewClient.
     */
    private PaymentMethodActivity.OAuthDialogListener mListener;
    private QpayDialog mDialog;
    private ProgressDialog mSpinner;
    private ProgressDialog mProgress;
    /**
     * Payer details sent to the gateway. country falls back to "QA" both here and in makePayment.
     */
    String name = "", address = "", city = "", email = "", country = "QA", description = "";
    /**
     * mode and action are inserted unencoded into the gateway URL.
     */
    String mode = "test";
    String action = "CAPTURE";
    /**
     * Stays null until onMapReady, so any marker drawing attempted before then is skipped.
     */
    GoogleMap map;
    /**
     * servicesList is filled when `from` is empty and list when it is set, so only one of the two
     * is ever populated.
     */
    ArrayList<Services> servicesList = new ArrayList<>();
    boolean coupenApplied = false;
    ArrayList<ServicesModal> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_confirmed);
        ButterKnife.bind(this);
        // inIt runs before getMapAsync, so its marker code finds map still null; onMapReady
        // therefore repeats the same marker logic.
        inIt();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The layout must contain a SupportMapFragment with id map, otherwise this call
        // dereferences null.
        mapFragment.getMapAsync(this);
    }

    private void inIt() {
        BarberUtils.changeStatusBar(this);
        tvTitle.setText(getString(R.string.booking_summary));
        tvDone.setText(getString(R.string.place_booking));
        // Shown by OAuthWebViewClient.onPageStarted and dismissed in onPageFinished, so it appears
        // once for each page the gateway loads.
        mSpinner = new ProgressDialog(this);
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSpinner.setMessage("Loading...");
        // Each extra is read only when present, so an absent key keeps its field default.
        if (getIntent().hasExtra("from"))
            from = getIntent().getStringExtra("from");
        if (getIntent().hasExtra("service_povider_id"))
            service_povider_id = getIntent().getStringExtra("service_povider_id");
        if (getIntent().hasExtra("discount"))
            discount_price = getIntent().getStringExtra("discount");
        if (getIntent().hasExtra("actual_price"))
            actual_price = getIntent().getStringExtra("actual_price");
        if (getIntent().hasExtra("promo_code"))
            promo_code = getIntent().getStringExtra("promo_code");
        // A total_price extra that fails the check is replaced by "0", which keeps later
        // arithmetic from parsing an empty value.
        if (getIntent().hasExtra("total_price")) {
            if (BarberUtils.checknullValue(getIntent().getStringExtra("total_price")))
                total_price = getIntent().getStringExtra("total_price");
            else
                total_price = "0";

        }
        // Without braces the else binds to the inner if, so a present but failing extra resets the
        // fee to "0" and an absent one keeps the default "0".
        if (getIntent().hasExtra("home_service_fee"))
            if (BarberUtils.checknullValue(getIntent().getStringExtra("home_service_fee")))
                home_service_fee = getIntent().getStringExtra("home_service_fee");
            else
                home_service_fee = "0";
        if (getIntent().hasExtra("barber_payment_type"))
            barber_payment_type = getIntent().getStringExtra("barber_payment_type");
        if (getIntent().hasExtra("lat"))
            addresslat = getIntent().getStringExtra("lat");
        if (getIntent().hasExtra("lng"))
            addresslng = getIntent().getStringExtra("lng");
        if (getIntent().hasExtra("coupon_type"))
            coupon_type = getIntent().getStringExtra("coupon_type");
        // The raw JSON string is kept in services because checkBookingStatus and createBooking use
        // it again later.
        if (getIntent().hasExtra("services")) {
            services = getIntent().getStringExtra("services");
            Gson gson = new Gson();
            java.lang.reflect.Type type;
            // A non-empty `from` selects the ServicesModal shape; otherwise the Services shape is
            // used. The same JSON is never parsed both ways here.
            if (BarberUtils.checknullValue(from)) {
                type = new TypeToken<ArrayList<ServicesModal>>() {
                }.getType();
                list = gson.fromJson(services, type);
            } else {
                type = new TypeToken<ArrayList<Services>>() {
                }.getType();
                servicesList = gson.fromJson(services, type);
            }

            Log.e("sevicesss", services);
        }
        if (getIntent().hasExtra("home_service_status"))
            home_service_status = getIntent().getStringExtra("home_service_status");
        if (getIntent().hasExtra("applied_promo_code"))
            applied_promo_code = getIntent().getStringExtra("applied_promo_code");
        if (getIntent().hasExtra("booking_id"))
            booking_id = getIntent().getStringExtra("booking_id");
        if (getIntent().hasExtra("date"))
            date = getIntent().getStringExtra("date");
        if (getIntent().hasExtra("start_time"))
            start_time = getIntent().getStringExtra("start_time");
        if (getIntent().hasExtra("end_time"))
            end_time = getIntent().getStringExtra("end_time");
        if (getIntent().hasExtra("area_zone"))
            area_zone = getIntent().getStringExtra("area_zone");
        if (getIntent().hasExtra("street_name"))
            street_name = getIntent().getStringExtra("street_name");
        if (getIntent().hasExtra("building_details"))
            building_details = getIntent().getStringExtra("building_details");
        if (getIntent().hasExtra("phone_number"))
            phone_number = getIntent().getStringExtra("phone_number");
        if (getIntent().hasExtra("more"))
            more = getIntent().getStringExtra("more");
        if (getIntent().hasExtra("name"))
            name = getIntent().getStringExtra("name");
        if (getIntent().hasExtra("email"))
            email = getIntent().getStringExtra("email");
        if (getIntent().hasExtra("address"))
            address = getIntent().getStringExtra("address");
        if (getIntent().hasExtra("description"))
            description = getIntent().getStringExtra("description");
        if (getIntent().hasExtra("city"))
            city = getIntent().getStringExtra("city");
        if (getIntent().hasExtra("coupen_id"))
            coupen_id = getIntent().getStringExtra("coupen_id");
        if (getIntent().hasExtra("payment_type"))
            payment_type = getIntent().getStringExtra("payment_type");
        if (getIntent().hasExtra("service_fee"))
            service_fee = getIntent().getStringExtra("service_fee");
        if (getIntent().hasExtra("payment_status"))
            payment_status = getIntent().getStringExtra("payment_status");
        if (getIntent().hasExtra("salonName"))
            salonName = getIntent().getStringExtra("salonName");
        if (getIntent().hasExtra("barberfname"))
            barberf_name = getIntent().getStringExtra("barberfname");
        if (getIntent().hasExtra("salonlat"))
            salonlat = getIntent().getStringExtra("salonlat");
        if (getIntent().hasExtra("salonlng"))
            salonlng = getIntent().getStringExtra("salonlng");


        // The promo layout, discount row and both totals show only when applied_promo_code equals
        // "1". Both branches write the same total texts; they differ in visibility and in the
        // label used.
        if (BarberUtils.checknullValue(applied_promo_code) && applied_promo_code.equalsIgnoreCase("1")) {
            tvPromoCode.setText(promo_code);
            promoCodeLayout.setVisibility(View.VISIBLE);
            paymentLine.setVisibility(View.VISIBLE);
            tvTotalPayment.setText(getString(R.string.total_payment));
            tvTotalCost.setText("/ " + total_price + " QAR");
            tvTotal.setText("/ " + actual_price + " QAR");
            discountLayout.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.VISIBLE);
        } else {
            tvPromoCode.setText(getString(R.string.empty_str));
            promoCodeLayout.setVisibility(View.GONE);
            paymentLine.setVisibility(View.GONE);
            tvTotalPayment.setText(getString(R.string.total_fees));
            tvTotalCost.setText("/ " + total_price + " QAR");
            tvTotal.setText("/ " + actual_price + " QAR");
            discountLayout.setVisibility(View.GONE);
            totalLayout.setVisibility(View.GONE);
        }
        // The home-service fee and address rows need both status "1" and a fee that passes the
        // check, so status "1" with an empty fee hides them.
        if (BarberUtils.checknullValue(home_service_status) && home_service_status.equalsIgnoreCase("1") && BarberUtils.checknullValue(home_service_fee)) {
            tvHomeService.setText("/ " + home_service_fee + " QAR");
            homeAddressLayout.setVisibility(View.VISIBLE);
            homeServiceLayout.setVisibility(View.VISIBLE);
            if (BarberUtils.checknullValue(from)) {
                // In `from` mode the salon name stands in for the address, with every comma turned
                // into a line break; for example "A,B" becomes "A, " and "B" on two lines.
                tvAddress.setText(salonName.replaceAll(",", ", \n"));

            } else {
                tvAddress.setText(area_zone + ", \n" + street_name + ", \n" + building_details);
            }

            // The extra-directions line shows only when `more` passes the check, otherwise it is
            // hidden.
            if (BarberUtils.checknullValue(more)) {
                tvmoredirections.setText(more);
                tvmoredirections.setVisibility(View.VISIBLE);
            } else {
                tvmoredirections.setVisibility(View.GONE);
            }
        } else {
            tvHomeService.setText("/ 0 QAR");
            homeAddressLayout.setVisibility(View.GONE);
            homeServiceLayout.setVisibility(View.GONE);
        }
        // The random part is 0 to 99 with no padding, so the suffix is one or two digits. For
        // example, a date-time string S and the number 7 give the reference "S7".
        Random r = new Random();
        int Rnumber = r.nextInt(100);
        referenceId = (BarberUtils.getDateTimeStr(Calendar.getInstance().getTime())) + (Rnumber);
        tvInvoice.setText(getString(R.string.invoice) + " #" + referenceId);

        tvTotalAmount.setText("/ " + service_fee + " QAR");
        tvDiscount.setText("/ " + discount_price + " QAR");

        // The branch choice matches onMapReady: the customer's own coordinates at zoom 10 for a
        // home service in the non-`from` mode, and the salon coordinates at zoom 15 in every other
        // case.
        if (!BarberUtils.checknullValue(from) && BarberUtils.checknullValue(home_service_status) &&
                home_service_status.equalsIgnoreCase("1")) {

            tvAppointAddress.setText("Home Service \n" + barberf_name);
            String address = area_zone + ", " + street_name + ", " + building_details;
            if (BarberUtils.checknullValue(addresslat) && BarberUtils.checknullValue(addresslng)) {
                // Double.parseDouble throws on text that is not numeric; the checknullValue test
                // only guards the empty case.
                double currentlat = Double.parseDouble(addresslat);
                double currentlong = Double.parseDouble(addresslng);
                LatLng currentLatlng = new LatLng(currentlat, currentlong);
                Bitmap bitmap = BarberUtils.getBitmapFromVectorDrawable(this, R.drawable.ic_selected_marker);
                if (map != null) {
                    map.addMarker(new MarkerOptions().position(currentLatlng).title(address).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, 10));
                }
            }

        } else {
            // The home/salon label follows home_service_status even in `from` mode, while the map
            // marker stays on the salon.
            if (home_service_status.equalsIgnoreCase("1")) {
                tvAppointAddress.setText("Home Service \n" + barberf_name);
            } else {
                tvAppointAddress.setText("Salon Service \n" + barberf_name);
            }
            if (BarberUtils.checknullValue(salonlat) && BarberUtils.checknullValue(salonlng)) {

                double currentlat = Double.parseDouble(salonlat);
                double currentlong = Double.parseDouble(salonlng);
                LatLng currentLatlng = new LatLng(currentlat, currentlong);
                Bitmap bitmap = BarberUtils.getBitmapFromVectorDrawable(this, R.drawable.ic_selected_marker);
                if (map != null) {
                    map.addMarker(new MarkerOptions().position(currentLatlng).title(salonName).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, 15));
                }
            }
        }
        // Only "0" shows the card label, so the empty default and any other value show cash on
        // service.
        if (payment_type.equalsIgnoreCase("0")) {
            tvPaymentType.setText(getString(R.string.paid_creadit_card));
        } else {
            tvPaymentType.setText(getString(R.string.cash_on_service));
        }

        servicesRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The adapter type must match the list parsed in inIt. The date goes through a different
        // BarberUtils formatter in each mode, while times are converted to 12-hour in both.
        if (BarberUtils.checknullValue(from)) {
            sadapter = new BookingServicesAdapter(this, list);
            servicesRecyclerview.setAdapter(sadapter);
            tvDate.setText(BarberUtils.getBookingdateStr(date));
            tvTiming.setText(BarberUtils.convertTimeTo12Hour(start_time) + " - " + BarberUtils.convertTimeTo12Hour(end_time));

        } else {
            adapter = new BookingSAdapter(this, servicesList);
            servicesRecyclerview.setAdapter(adapter);
            tvDate.setText(BarberUtils.getBookingdateStr1(date));
            tvTiming.setText(BarberUtils.convertTimeTo12Hour(start_time) + " - " + BarberUtils.convertTimeTo12Hour(end_time));

        }
    }

    /**
     * One handler serves the place-booking button, the toolbar back arrow and the back control on
     * the payment page.
     */
    @OnClick({R.id.tvDone, R.id.backImage, R.id.webviewBack})
    public void onClick(View v) {
        if (v.getId() == R.id.tvDone) {
            // The condition comes down to `from` being set or payment_type being "0" (online).
            // Cash bookings in the non-`from` mode skip payment and go straight to the slot check
            // and createBooking.
            if (BarberUtils.checknullValue(from) || (!BarberUtils.checknullValue(from) && payment_type.equalsIgnoreCase("0"))) {
                // Status "2" means payment already succeeded, so the existing transaction is
                // recorded instead of opening the gateway a second time.
                if (payment_status.equalsIgnoreCase("2")) {// payment already done
                    savePaymentDetails();

                } else {
                    // In `from` mode the gateway opens without a slot check; otherwise the slot is
                    // checked first, and makePayment runs only if it is still free.
                    if (BarberUtils.checknullValue(from)) {
                        makePayment();
                    } else {
                        checkBookingStatus("makepayment");
                    }
                }
            } else {

                checkBookingStatus("createBooking");
            }
        }
        if (v.getId() == R.id.backImage) {
            finish();
        }
        // Clearing history and form data means a later attempt does not start with back navigation
        // into, or typed fields from, this gateway session.
        if (v.getId() == R.id.webviewBack) {
            paymentLayout.setVisibility(View.GONE);
            webview.clearHistory();
            webview.clearFormData();
        }
    }

    /**
     * Builds a comma-separated list of the selected service ids and asks the server whether the
     * provider's slot is still free. The status argument names the step to run next:
     * "createBooking" or "makepayment".
     */
    private void checkBookingStatus(String status) {
        String services_ids = "";
        java.lang.reflect.Type type = new TypeToken<ArrayList<Services>>() {
        }.getType();
        // The JSON is always read as Services here; onClick only calls this method when `from` is
        // empty, which is when that shape applies.
        ArrayList<Services> list = new Gson().fromJson(services, type);
        for (int i = 0; i < list.size(); i++) {
            // Only entries with isSelected "1" are counted. For example, ids 4 (selected), 7 (not
            // selected) and 9 (selected) give "4,9".
            if (list.get(i).getIsSelected() != null && list.get(i).getIsSelected().equalsIgnoreCase("1")) {
                // The first match sets the string without a leading comma, because services_ids is
                // still empty at that point.
                if (BarberUtils.checknullValue(services_ids)) {
                    services_ids = services_ids + "," + list.get(i).getService_id();
                } else {
                    services_ids = list.get(i).getService_id();
                }
            }
        }
        ServiceHandler.checkBookingStatus(this, service_povider_id, services_ids, date,
                start_time, end_time, new ResponceCallback() {
                    @Override
                    public void onFailure(String message) {
                        // A transport failure is only logged, so the user sees no message and can
                        // tap the button again.
                        Log.e("CheckBookingStatus", message + "--");
                    }

                    @Override
                    public void onSuccess(Object responseModel) {
                        if (responseModel instanceof CheckBookingRes) {
                            Log.e("CheckBookingStatus", ((CheckBookingRes) responseModel).getMessage() + "--");
                            // When the slot is taken, the server's message is shown and neither
                            // the booking nor the payment proceeds.
                            if (((CheckBookingRes) responseModel).isStatus()) {
                                if (status.equalsIgnoreCase("createBooking")) {
                                    createBooking();
                                } else if (status.equalsIgnoreCase("makepayment"))
                                    makePayment();

                            } else {
                                BarberUtils.showDialog(BookingSummary.this, getString(R.string.alert), ((CheckBookingRes) responseModel).getMessage(), getString(R.string.ok_str));
                            }
                        }
                    }
                });

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Disabling gestures turns the map into a fixed preview; the only interaction left is
        // tapping the marker.
        map.getUiSettings().setAllGesturesEnabled(false);
        if (!BarberUtils.checknullValue(from) && BarberUtils.checknullValue(home_service_status) && home_service_status.equalsIgnoreCase("1")) {
            String address = area_zone + ", " + street_name + ", " + building_details;
            if (BarberUtils.checknullValue(addresslat) && BarberUtils.checknullValue(addresslng)) {
                double currentlat = Double.parseDouble(addresslat);
                double currentlong = Double.parseDouble(addresslng);
                LatLng currentLatlng = new LatLng(currentlat, currentlong);
                Bitmap bitmap = BarberUtils.getBitmapFromVectorDrawable(this, R.drawable.ic_selected_marker);
                if (map != null) {
                    map.addMarker(new MarkerOptions().position(currentLatlng).title(address).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, 10));
                }

            }
        } else {
            if (BarberUtils.checknullValue(salonlat) && BarberUtils.checknullValue(salonlng)) {

                double currentlat = Double.parseDouble(salonlat);
                double currentlong = Double.parseDouble(salonlng);
                LatLng currentLatlng = new LatLng(currentlat, currentlong);
                Bitmap bitmap = BarberUtils.getBitmapFromVectorDrawable(this, R.drawable.ic_selected_marker);
                if (map != null) {
                    map.addMarker(new MarkerOptions().position(currentLatlng).title(salonName).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, 15));
                }
            }
        }


        // Tapping the marker always starts turn-by-turn navigation to the salon coordinates,
        // including when the marker shows a home address.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Log.e("markerclick", salonlat + "--" + salonlng);
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + salonlat + "," + salonlng);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                try {
                    // ActivityNotFoundException is caught because setPackage limits the intent to
                    // the one maps app, which may not be installed.
                    startActivity(mapIntent);
                } catch (ActivityNotFoundException e) {
                    Log.e("MapIntent", "no activity for navigation intent");
                }
                // Returning false lets the map's default marker behaviour also run after the
                // intent is sent.
                return false;
            }
        });

    }

    private void createBooking() {

        // Locals, so a second try after a refused booking starts again from the shown prices.
        String actual_price = String.valueOf(Float.parseFloat(this.actual_price) - Float.parseFloat(service_fee));
        String total_price = String.valueOf(Float.parseFloat(this.total_price) - Float.parseFloat(service_fee));
        Log.e("Prices:--", total_price + "-->" + actual_price + "-->" + service_fee);


        // On the cash path transctionId is still empty, so the booking is sent with no
        // transaction. On the paid path it is the value that onComplete parsed from the gateway.
        ServiceHandler.createBookingApi(BookingSummary.this, service_povider_id, services, start_time,
                end_time, service_fee, date, area_zone, street_name, building_details, more,
                phone_number, transctionId, payment_status, applied_promo_code, coupen_id,
                payment_type, referenceId, actual_price, total_price, promo_code, home_service_status, addresslat, addresslng, home_service_fee, coupon_type, new ResponceCallback() {
                    @Override
                    public void onFailure(String message) {
                        BarberUtils.showDialog(BookingSummary.this, getString(R.string.alert), message, getString(R.string.ok_str));
                    }

                    @Override
                    public void onSuccess(Object responseModel) {
                        if (responseModel instanceof UpdatedServicesRes) {

                            if (((UpdatedServicesRes) responseModel).isStatus()) {
                                // The confirmed screen receives the server's booking id; this
                                // activity stays on the back stack.
                                startActivity(new Intent(BookingSummary.this, BookingConfirmedActivity.class).putExtra("booking_id", ((UpdatedServicesRes) responseModel).getBooking_id()));
                            } else {
                                // The user status code "404" ends the session through
                                // BarberUtils.logout instead of showing the error.
                                if (((UpdatedServicesRes) responseModel).getUser_status_code().equalsIgnoreCase("404")) {
                                    BarberUtils.logout(BookingSummary.this);
                                } else {
                                    BarberUtils.showDialog(BookingSummary.this, getString(R.string.alert), ((UpdatedServicesRes) responseModel).getMessage(), getString(R.string.ok_str));

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Works out the amount to charge, gathers the payer details, loads the gateway page in the
     * WebView and installs the listener that acts on the result. It is reached directly in `from`
     * mode, or after a successful slot check.
     */
    public void makePayment() {
        String price = "";
        // In `from` mode the discount is subtracted here; for example, total 150 and discount 30
        // give "120.0". Otherwise a promo booking charges actual_price as-is, and a non-promo one
        // charges total_price reformatted, so "150" becomes "150.0".
        if (BarberUtils.checknullValue(from)) {
            if (applied_promo_code.equalsIgnoreCase("1")) {
                float p_price = Float.parseFloat(total_price) - Float.parseFloat(discount_price);
                price = String.valueOf(p_price);
            } else {
                price = total_price;
            }

        } else {
            if (applied_promo_code.equalsIgnoreCase("1")) {
                price = actual_price;
            } else {
                price = String.valueOf(Float.parseFloat(total_price));
            }
        }
        Log.e("Priceeee", price + "-->" + applied_promo_code + "--" + discount_price + "--" + actual_price + "__>" + total_price);

        // In `from` mode the payer details come from SharedPreferenceHelper, replacing any Intent
        // extras read in inIt.
        if (BarberUtils.checknullValue(from)) {
            name = SharedPreferenceHelper.get(AppConstant.FIRST_NAME);
            address = tvAddress.getText().toString();
            // The character class removes digits and the characters - + . ^ : # and comma. For
            // example, "Block 12, St. 5" becomes "Block  St ".
            address = address.replaceAll("[-+.^:#0987654321,]", "");
            city = SharedPreferenceHelper.get(AppConstant.AREA_ZONE);
            email = SharedPreferenceHelper.get(AppConstant.EMAIL);
            phone_number = SharedPreferenceHelper.get(AppConstant.PHONE_NUMBER);
            country = SharedPreferenceHelper.get(AppConstant.COUNTRY_ISO);
            if (!BarberUtils.checknullValue(address))
                address = salonName.replaceAll("[-+.^:#0987654321,]", "");
            if (!BarberUtils.checknullValue(city))
                city = salonName.replaceAll("[-+.^:#0987654321,]", "");
        }

        // This fallback runs in both modes, so a non-`from` booking with no address or city extras
        // also uses the stripped salon name.
        if (!BarberUtils.checknullValue(address))
            address = salonName.replaceAll("[-+.^:#0987654321,]", "");
        if (!BarberUtils.checknullValue(city))
            city = salonName.replaceAll("[-+.^:#0987654321,]", "");
        // City is cut to 20 characters and then trimmed; the address is cut to 20 characters
        // without trimming.
        if (BarberUtils.checknullValue(city) && city.length() > 20) {
            String city_str = city.substring(0, Math.min(city.length(), 20));
            city = city_str.trim();
        }
        if (BarberUtils.checknullValue(address) && address.length() > 20) {
            String city_str = address.substring(0, Math.min(address.length(), 20));
            address = city_str;
        }
        if (!BarberUtils.checknullValue(country))
            country = "QA";
        description = "salon booking";
        // Only the payer text fields are passed through Uri.encode. The returnUrl value must match
        // the prefix that OAuthWebViewClient tests, or the result is never intercepted.
        String qpay_url = "https://qpayi.com:9100/api/gateway/v1.0?action=" + action + "&gatewayId=YOUR_GATEWAY_ID&SecretKey=YOUR_SECRET_KEY&amount=" + price + "&referenceId=" + referenceId + "&mode=" + mode + "&name=" + Uri.encode(name) + "&address=" + Uri.encode(address) + "&city=" + Uri.encode(city) + "&email=" + Uri.encode(email) + "&phone=" + Uri.encode(phone_number) + "&country=" + Uri.encode(country) + "&description=" + Uri.encode(description) + "&currency=QAR&returnUrl=https://barber-app.example";

        // the gateway secret must not end up in the log
        Log.e("QpayUrl", qpay_url.replaceAll("SecretKey=[^&]*", "SecretKey=***"));
        paymentLayout.setVisibility(View.VISIBLE);
        // The client is installed before loadUrl so that even the first redirect passes through
        // shouldOverrideUrlLoading.
        webview.setWebViewClient(new BookingSummary.OAuthWebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(qpay_url);
        // Set after loadUrl, but page callbacks are delivered later on the main thread, which is
        // when the client reads it.
        mListener = new PaymentMethodActivity.OAuthDialogListener() {
            @Override
            public void onComplete(String responce) {
                Log.e("CODE->", responce);
                // The value passed in is a key=value pair, and the text after its first '='
                // becomes the transaction id; for example, "t=99" gives "99". A value with no '='
                // would throw here.
                transctionId = responce.split("=")[1];
                Log.e("transctionId->", transctionId);
                if (BarberUtils.checknullValue(from)) {
                    savePaymentDetails();
                } else {
                    // After payment in the non-`from` mode, the booking is created with the new
                    // transaction id and the button is disabled so it cannot start a second
                    // booking.
                    createBooking();
                    tvDone.setClickable(false);
                    tvDone.setFocusable(false);
                    tvDone.setFocusableInTouchMode(false);
                }
            }

            @Override
            public void onError(String error) {
                Log.e("onError->", error);
                // Cancellation, gateway errors and page load errors all end here as an alert with
                // the reported text.
                BarberUtils.showDialog(BookingSummary.this, getString(R.string.alert), error, getString(R.string.ok_str));
            }
        };


    }

    /**
     * Records the payment against the existing booking_id. It uses whatever transctionId and
     * payment_status this activity instance currently holds, which is an empty id when no redirect
     * has happened.
     */
    private void savePaymentDetails() {
        ServiceHandler.payBookingApi(BookingSummary.this, booking_id, transctionId, payment_status, applied_promo_code, promo_code, coupen_id, coupon_type, new ResponceCallback() {
            @Override
            public void onFailure(String message) {
                BarberUtils.showDialog(BookingSummary.this, getString(R.string.alert), message, getString(R.string.ok_str));
            }

            @Override
            public void onSuccess(Object responseModel) {
                if (responseModel instanceof UpdatedServicesRes) {

                    if (((UpdatedServicesRes) responseModel).isStatus()) {
                        startActivity(new Intent(BookingSummary.this, BookingConfirmedActivity.class).putExtra("booking_id", ((UpdatedServicesRes) responseModel).getBooking_id()));
                    } else {
                        // Handles the failure response the same way as createBooking: status code
                        // "404" logs the user out, and any other failure shows the server message.
                        if (((UpdatedServicesRes) responseModel).getUser_status_code().equalsIgnoreCase("404")) {
                            BarberUtils.logout(BookingSummary.this);
                        } else {
                            BarberUtils.showDialog(BookingSummary.this, getString(R.string.alert), ((UpdatedServicesRes) responseModel).getMessage(), getString(R.string.ok_str));

                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the payment page is open, Back only hides it. Unlike the webviewBack control, it
        // does not clear history or form data.
        if (paymentLayout.getVisibility() == View.VISIBLE) {
            paymentLayout.setVisibility(View.GONE);
        } else
            super.onBackPressed();
    }

    /**
     * The gateway result callback: onComplete receives the key=value transaction part of the
     * return URL, and onError receives a reason or error text.
     */
    public interface OAuthDialogListener {
        public abstract void onComplete(String value);

        public abstract void onError(String value);
    }

    /**
     * Watches the WebView's navigation for the return URL and converts it into payment_status plus
     * a listener call. Load errors also go to the listener.
     */
    private class OAuthWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "Redirecting URL " + url);

            // Any URL without the return prefix gets false, so the WebView loads it normally.
            if (url.startsWith("https://barber-app.example")) {
                // Splits on '&': the value after the first '=' in the first part is the status,
                // and the third part holds the transaction. For example,
                // "prefix?s=success&a=1&t=99" gives status "success" and passes "t=99".
                String[] urls = url.split("&");
                String status = urls[0].split("=")[1];
                paymentLayout.setVisibility(View.GONE);

                if (status.equalsIgnoreCase("success")) {
                    // "2" marks success and "3" marks cancel; error and unknown statuses leave
                    // payment_status unchanged. Each non-success case passes the text after the
                    // first "reason=".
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

                // Returning true stops the WebView from loading the return page, since the result
                // has already been handled in the app.
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(TAG, "Page error: " + description);

            super.onReceivedError(view, errorCode, description, failingUrl);
            // A failed page load is reported through the same error path, and the page is hidden.
            mListener.onError(description);
            paymentLayout.setVisibility(View.GONE);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(TAG, "Loading URL: " + url);

            super.onPageStarted(view, url, favicon);
            // Every page start, redirects included, shows the spinner again; onPageFinished
            // dismisses it.
            mSpinner.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = webview.getTitle();
            if (title != null) {
                title.length();
            }
            Log.d(TAG, "onPageFinished URL: " + url);
            // Hides the loading spinner once the page finishes, whatever its title.
            mSpinner.dismiss();
        }


    }

}
