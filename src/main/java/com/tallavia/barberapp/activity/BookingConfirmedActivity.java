/*
 * Shows one booking fetched from the server: the booked services in a list, the price breakdown,
 * date and time, payment type, the customer or barber name, and a map pin at the home-service
 * address or the salon. onCreate binds the views and sets up the list through inIt. For a
 * signed-in user it then starts the booking request, may mark a notification as read, and asks for
 * the map asynchronously; with no stored user id it opens the tutorial instead. The booking
 * response and the map callback can arrive in either order, so showMarker parks the pin in
 * pendingMarker until onMapReady draws it. The from extra decides whether this is a detail view
 * opened from notifications or bookings, or a confirmation whose Done and back actions restart
 * MainActivity.
 */
package com.tallavia.barberapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.adapter.BookingServicesAdapter;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BookingRes;
import com.tallavia.barberapp.model.ServicesModal;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements OnMapReadyCallback so getMapAsync in onCreate can hand the map back to onMapReady on
 * this activity.
 */
public class BookingConfirmedActivity extends AppCompatActivity implements OnMapReadyCallback {
    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDone)
    TextView tvDone;
    @BindView(R.id.tvInvoice)
    TextView tvInvoice;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTiming)
    TextView tvTiming;
    @BindView(R.id.tvAppointAddress)
    TextView tvAppointAddress;
    @BindView(R.id.homeAddressLayout)
    LinearLayout homeAddressLayout;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvmoredirections)
    TextView tvmoredirections;
    @BindView(R.id.tvPaymentType)
    TextView tvPaymentType;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvHomeService)
    TextView tvHomeService;
    @BindView(R.id.servicesRecyclerview)
    RecyclerView servicesRecyclerview;
    @BindView(R.id.tvPromoCode)
    TextView tvPromoCode;
    @BindView(R.id.tvServiceFee)
    TextView tvServiceFee;
    @BindView(R.id.tvHomeServiceLabel)
    TextView tvHomeServiceLabel;
    @BindView(R.id.homeServiceLayout)
    RelativeLayout homeServiceLayout;
    @BindView(R.id.promoCodeLayout)
    RelativeLayout promoCodeLayout;
    @BindView(R.id.discountLayout)
    RelativeLayout discountLayout;

    @BindView(R.id.tvTotalCost)
    TextView tvTotalCost;
    @BindView(R.id.totalLayout)
    RelativeLayout totalLayout;
    @BindView(R.id.tvTotalPayment)
    TextView tvTotalPayment;
    @BindView(R.id.paymentLine)
    View paymentLine;

    /**
     * from stays empty unless the intent's from extra is notifications or Bookings, compared
     * case-insensitively, so onBackPressed and onClick can compare it without a null check.
     * booking_id is the id passed to bookingDetailApi.
     */
    String from = "", booking_id = "";
    GoogleMap map;
    /**
     * Pin waiting for the map, set by showMarker while map is null and cleared once onMapReady
     * draws it. It holds a single pin, so a second call before the map is ready replaces the
     * first.
     */
    MarkerOptions pendingMarker;
    float pendingZoom;
    /**
     * Backing list shared with adapter. The booking callback appends to this same object and then
     * notifies the adapter, so it must not be reassigned.
     */
    ArrayList<ServicesModal> services = new ArrayList<>();
    BookingServicesAdapter adapter;
    /**
     * Coordinates of the last pin placed, either the home address or the salon, used by the marker
     * click to build the navigation URI. They stay 0.0 until a pin with coordinates has been
     * placed.
     */
    double salonlat, salonlng;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_confirmed);
        // Binding must come before inIt, which sets visibility and text on the bound views.
        ButterKnife.bind(this);
        // inIt runs before the booking request so that adapter exists and from is set when the
        // response callback reads them.
        inIt();

        SharedPreferenceHelper.initialize(this);
        // A null or empty stored user id counts as signed out.
        if (SharedPreferenceHelper.get(AppConstant.USER_ID) != null && !SharedPreferenceHelper.get(AppConstant.USER_ID).isEmpty()) {

            if (getIntent().hasExtra("booking_id")) {
                booking_id = getIntent().getStringExtra("booking_id");
                loadBookingDetail();
            }
            // The read_status extra only triggers the call; the id sent to the server comes from
            // the notification_id extra.
            if (getIntent().hasExtra("read_status")) {
                changeReadStatus(getIntent().getStringExtra("notification_id"));
            }
            // The map callback only arrives later, so map is null until onMapReady. If the booking
            // response comes back first, its pin is held until onMapReady places it.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        } else {
            // Signed-out users go to the tutorial and this screen closes, so neither the booking
            // request nor the map load starts.
            startActivity(new Intent(BookingConfirmedActivity.this, TutorialActivity.class));
            finish();
        }
    }

    private void loadBookingDetail() {
        ServiceHandler.bookingDetailApi(BookingConfirmedActivity.this, booking_id, new ResponceCallback() {
            @Override
            public void onSuccess(Object data) {
                // Responses of any other type are ignored.
                if (data instanceof BookingRes) {
                    if (((BookingRes) data).isStatus()) {
                        // addAll appends to the existing list; loadBookingDetail runs only once,
                        // from onCreate, so the services are added only once.
                        services.addAll(((BookingRes) data).getData().getService_data());
                        adapter.notifyDataSetChanged();

                        // Locale.US fixes the decimal separator as a dot, so the formatted
                        // discount below can be read back by Double.valueOf. The pattern #.##
                        // keeps at most two decimals and drops trailing zeros.
                        DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
                        // A coupon counts only if both the coupon object and its code are present.
                        // It then shows the promo, discount and total rows and the total payment
                        // label; otherwise those rows are hidden and the label reads total fees.
                        if (((BookingRes) data).getData().getCoupon_data() != null && ((BookingRes) data).getData().getCoupon_data().getCoupon_code() != null) {
                            tvPromoCode.setText(((BookingRes) data).getData().getCoupon_data().getCoupon_code());
                            promoCodeLayout.setVisibility(View.VISIBLE);
                            discountLayout.setVisibility(View.VISIBLE);
                            totalLayout.setVisibility(View.VISIBLE);
                            paymentLine.setVisibility(View.VISIBLE);
                            tvTotalPayment.setText(getString(R.string.total_payment));
                        } else {
                            tvPromoCode.setText(getString(R.string.empty_str));
                            promoCodeLayout.setVisibility(View.GONE);
                            discountLayout.setVisibility(View.GONE);
                            totalLayout.setVisibility(View.GONE);
                            paymentLine.setVisibility(View.GONE);
                            tvTotalPayment.setText(getString(R.string.total_fees));
                        }
                        // The home-service fee row and the address block appear only when the
                        // status is "1" and the fee passes BarberUtils.checknullValue. A home
                        // booking without a fee falls to the else branch and shows / 0 QAR.
                        if (((BookingRes) data).getData().getBooking_data().getHome_service_status().equalsIgnoreCase("1") && BarberUtils.checknullValue(((BookingRes) data).getData().getHome_service_fee())) {
                            tvHomeService.setText("/ " + ((BookingRes) data).getData().getHome_service_fee() + " QAR");
                            homeAddressLayout.setVisibility(View.VISIBLE);
                            homeServiceLayout.setVisibility(View.VISIBLE);
                            // The address shows area, street and building on separate lines; the
                            // map title below uses the same parts on one line.
                            tvAddress.setText(((BookingRes) data).getData().getBooking_data().getAdress_area() + ", \n" +
                                    ((BookingRes) data).getData().getBooking_data().getAddress_street() +
                                    ", \n" + ((BookingRes) data).getData().getBooking_data().getAddress_building());
                            // The extra directions line is hidden when that field fails
                            // checknullValue.
                            if (BarberUtils.checknullValue(((BookingRes) data).getData().getBooking_data().getMore_direction())) {
                                tvmoredirections.setText(((BookingRes) data).getData().getBooking_data().getMore_direction());
                                tvmoredirections.setVisibility(View.VISIBLE);
                            } else {
                                tvmoredirections.setVisibility(View.GONE);
                            }
                        } else {
                            tvHomeService.setText("/ 0 QAR");
                            homeAddressLayout.setVisibility(View.GONE);
                            homeServiceLayout.setVisibility(View.GONE);
                        }
                        tvInvoice.setText(getString(R.string.invoice) + " #" + ((BookingRes) data).getData().getBooking_data().getInvoice_id());
                        // In detail mode the title ends with the detail string, otherwise with
                        // confirmed; either way it replaces the Booking Details text set in inIt.
                        if (BarberUtils.checknullValue(from) && (from.equalsIgnoreCase("notifications") || from.equalsIgnoreCase("Bookings"))) {
                            tvTitle.setText(getString(R.string.booking) + " #" + ((BookingRes) data).getData().getBooking_data().getId() + " " + getString(R.string.detail));
                        } else
                            tvTitle.setText(getString(R.string.booking) + " #" + ((BookingRes) data).getData().getBooking_data().getId() + " " + getString(R.string.confirmed));

                        // The discount is actual_price minus price, both parsed as floats, so each
                        // must be a numeric string or parseFloat throws. Example: actual 120 and
                        // price 95.5 give a discount of 24.5.
                        Float discount = (Float.parseFloat(((BookingRes) data).getData().getBooking_data().getActual_price()) - Float.parseFloat(((BookingRes) data).getData().getBooking_data().getPrice()));
                        // tvTotalAmount shows the admin commission price, tvTotalCost the price
                        // before the discount, and tvTotal the price after it.
                        tvTotalAmount.setText("/ " + ((BookingRes) data).getData().getBooking_data().getAdmin_comission_price() + " QAR");
                        tvTotalCost.setText("/ " + ((BookingRes) data).getData().getBooking_data().getActual_price() + " QAR");
                        tvTotal.setText("/ " + ((BookingRes) data).getData().getBooking_data().getPrice() + " QAR");
                        // Formatting and then reparsing rounds to two decimals but prints through
                        // Double. So 24.5 shows as / 24.5 QAR, a whole discount of 10 shows as /
                        // 10.0 QAR, and a float result such as 9.667 shows as 9.67.
                        tvDiscount.setText("/ " + Double.valueOf(df.format(discount)) + " QAR");
                        tvDate.setText(BarberUtils.getBookingdateStr(((BookingRes) data).getData().getBooking_data().getBooking_date()));
                        tvTiming.setText(BarberUtils.convertTimeTo12Hour(((BookingRes) data).getData().getBooking_data().getBooking_start_time()) + " - " + BarberUtils.convertTimeTo12Hour(((BookingRes) data).getData().getBooking_data().getBooking_end_time()));

                        // Role "3" sees the customer's name; any other role sees the barber's. The
                        // prefix follows the home-service status either way.
                        if (SharedPreferenceHelper.get(AppConstant.USER_ROLE_ID).equalsIgnoreCase("3")) {
                            if (((BookingRes) data).getData().getBooking_data().getHome_service_status().equalsIgnoreCase("1"))
                                tvAppointAddress.setText("Home Service \n" + ((BookingRes) data).getData().getBooking_data().getCustomer_info().getFirst_name() + " " + ((BookingRes) data).getData().getBooking_data().getCustomer_info().getFamily_name());
                            else
                                tvAppointAddress.setText("Salon Service \n" + ((BookingRes) data).getData().getBooking_data().getCustomer_info().getFirst_name() + " " + ((BookingRes) data).getData().getBooking_data().getCustomer_info().getFamily_name());
                        } else {
                            if (((BookingRes) data).getData().getBooking_data().getHome_service_status().equalsIgnoreCase("1"))
                                tvAppointAddress.setText("Home Service \n" + ((BookingRes) data).getData().getBooking_data().getBarber_info().getFirst_name() + " " + ((BookingRes) data).getData().getBooking_data().getBarber_info().getFamily_name());
                            else
                                tvAppointAddress.setText("Salon Service \n" + ((BookingRes) data).getData().getBooking_data().getBarber_info().getFirst_name() + " " + ((BookingRes) data).getData().getBooking_data().getBarber_info().getFamily_name());
                        }

                        // The pin goes on the customer's address for home service and on the salon
                        // otherwise.
                        if (((BookingRes) data).getData().getBooking_data().getHome_service_status().equalsIgnoreCase("1")) {
                            String address = ((BookingRes) data).getData().getBooking_data().getAdress_area() + ", " +
                                    ((BookingRes) data).getData().getBooking_data().getAddress_street() +
                                    ", " + ((BookingRes) data).getData().getBooking_data().getAddress_building();
                            // A pin is placed only when both coordinates pass checknullValue; they
                            // must also parse as doubles. Otherwise no marker is drawn and
                            // salonlat and salonlng keep their previous values.
                            if (BarberUtils.checknullValue(((BookingRes) data).getData().getBooking_data().getAddress_lat()) && BarberUtils.checknullValue(((BookingRes) data).getData().getBooking_data().getAddress_lon())) {
                                double lat = Double.parseDouble(((BookingRes) data).getData().getBooking_data().getAddress_lat());
                                double lng = Double.parseDouble(((BookingRes) data).getData().getBooking_data().getAddress_lon());
                                LatLng currentLatlng = new LatLng(lat, lng);
                                Bitmap bitmap = BarberUtils.getBitmapFromVectorDrawable(BookingConfirmedActivity.this, R.drawable.ic_selected_marker);
                                // Zoom 10 frames the home address at city scale; the salon pin
                                // below uses the closer zoom 15.
                                showMarker(new MarkerOptions().position(currentLatlng).title(address)
                                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)), 10);
                                // The same coordinates feed the navigation intent when the marker
                                // is tapped.
                                salonlat = lat;
                                salonlng = lng;
                            }
                        } else {
                            if (BarberUtils.checknullValue(((BookingRes) data).getData().getSaloon_location().getSaloon_lat()) && BarberUtils.checknullValue(((BookingRes) data).getData().getSaloon_location().getSaloon_lon())) {
                                double lat = Double.parseDouble(((BookingRes) data).getData().getSaloon_location().getSaloon_lat());
                                double lng = Double.parseDouble(((BookingRes) data).getData().getSaloon_location().getSaloon_lon());
                                LatLng currentLatlng = new LatLng(lat, lng);
                                Bitmap bitmap = BarberUtils.getBitmapFromVectorDrawable(BookingConfirmedActivity.this, R.drawable.ic_selected_marker);
                                showMarker(new MarkerOptions().position(currentLatlng)
                                        .title(((BookingRes) data).getData().getSaloon_location().getSaloon_name())
                                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)), 15);
                                salonlat = lat;
                                salonlng = lng;
                            }
                        }
                        // Only "0" means card payment; any other value is shown as cash on
                        // service.
                        if (((BookingRes) data).getData().getBooking_data().getPayment_type().equalsIgnoreCase("0")) {
                            tvPaymentType.setText(getString(R.string.paid_creadit_card));
                        } else {
                            tvPaymentType.setText(getString(R.string.cash_on_service));
                        }
                    } else {
                        // A user status code of "404" logs the user out. Any other failure shows
                        // the server's message in an alert.
                        if (((BookingRes) data).getUser_status_code().equalsIgnoreCase("404"))
                            BarberUtils.logout(BookingConfirmedActivity.this);
                        else {
                            BarberUtils.showDialog(BookingConfirmedActivity.this, getString(R.string.alert), ((BookingRes) data).getMessage(), getString(R.string.ok_str));
                        }
                    }
                }
            }

            @Override
            public void onFailure(String data) {

            }
        });
    }

    private void inIt() {
        BarberUtils.changeStatusBar(BookingConfirmedActivity.this);
        // Only the two recognised from values switch to detail mode; any other value leaves from
        // empty and the Done button visible.
        if (getIntent().hasExtra("from") && (getIntent().getStringExtra("from").equalsIgnoreCase("notifications") || getIntent().getStringExtra("from").equalsIgnoreCase("Bookings"))) {
            from = getIntent().getStringExtra("from");
            // Done is hidden in detail mode, and onClick also ignores it while from is set.
            tvDone.setVisibility(View.GONE);
            tvTitle.setText("Booking Details");
        }
        // A vertical list that is not reversed. The adapter starts empty and is filled by the
        // booking callback.
        servicesRecyclerview.setLayoutManager(new LinearLayoutManager(BookingConfirmedActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new BookingServicesAdapter(BookingConfirmedActivity.this, services);
        servicesRecyclerview.setAdapter(adapter);
    }

    private void changeReadStatus(String notification_id) {
        ServiceHandler.updateNotificationStatusApi(this, notification_id, new ResponceCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof UpdatedServicesRes) {
                    // The refresh broadcast is sent only when the server reports success.
                    if (((UpdatedServicesRes) data).isStatus()) sendNotificationBroadcast();
                }
            }

            @Override
            public void onFailure(String data) {

            }
        });
    }

    private void sendNotificationBroadcast() {
        // Receivers must register for the action refreshNotification to hear this.
        // LocalBroadcastManager delivers it only inside this app's process.
        Intent local = new Intent("refreshNotification");
        LocalBroadcastManager.getInstance(BookingConfirmedActivity.this).sendBroadcast(local);
    }

    @OnClick({R.id.tvDone, R.id.backImage})
    public void onClick(View view) {
        if (view.getId() == R.id.tvDone) {
            // Done acts only in confirmation mode, when from is empty.
            if (!BarberUtils.checknullValue(from)) {
                startActivity(new Intent(BookingConfirmedActivity.this, MainActivity.class));
                // finishAffinity closes this activity and those below it in the task, so
                // MainActivity becomes the only screen left.
                finishAffinity();
            }

        }
        // Back uses the same routing as the system back action.
        if (view.getId() == R.id.backImage) {
            onBackPressed();
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        map = googleMap;
        // All gestures are turned off so the map works as a fixed preview; tapping the marker is
        // the only interaction.
        map.getUiSettings().setAllGesturesEnabled(false);
        // Draws a pin that arrived before the map and clears the slot so it isn't drawn again.
        if (pendingMarker != null) {
            showMarker(pendingMarker, pendingZoom);
            pendingMarker = null;
        }
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(@NonNull Marker marker) {
                Log.e("markerclick", salonlat + "--" + salonlng);
                // Starts turn-by-turn navigation to the stored pin. The intent is tied to the
                // Google Maps package; without that app nothing opens.
                // Returning false keeps the default marker behaviour of showing the info window.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + salonlat + "," + salonlng);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                try {
                    startActivity(mapIntent);
                } catch (ActivityNotFoundException e) {
                    Log.e("MapIntent", "no activity for navigation intent");
                }
                return false;
            }
        });
    }

    /**
     * Adds the marker and centres the camera on it at the given zoom. If the map isn't ready yet
     * it stores the options and zoom and returns; onMapReady calls this again once map is set.
     */
    private void showMarker(MarkerOptions options, float zoom) {
        if (map == null) {
            pendingMarker = options;
            pendingZoom = zoom;
            return;
        }
        map.addMarker(options);
        // moveCamera jumps straight to the position without animating.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(options.getPosition(), zoom));
    }

    @Override
    public void onBackPressed() {
        // In detail mode, back just closes this screen and returns to the list that opened it.
        // From a fresh confirmation it restarts MainActivity and clears the task, so back cannot
        // return to the booking flow.
        if (from.equalsIgnoreCase("notifications") || from.equalsIgnoreCase("Bookings")) {
            finish();
        } else {
            startActivity(new Intent(BookingConfirmedActivity.this, MainActivity.class));
            finishAffinity();
        }
    }
}
