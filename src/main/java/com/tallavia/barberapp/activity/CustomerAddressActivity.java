/*
 * Collects a home-service address for a booking and passes it on to the payment-method screen,
 * together with the booking details that came in from the previous screen. onCreate binds the
 * views and reads the incoming extras. It then starts a profile fetch that fills in the address
 * fields and asks for the map asynchronously. If a provider id arrived, a terms fetch also
 * replaces the title, description and terms text. The map pin follows the camera centre, and the
 * lat/lng it writes are what Save sends. Save checks the fields in a fixed order and stops at the
 * first failure.
 */
package com.tallavia.barberapp.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BarberPaymentTerms;
import com.tallavia.barberapp.model.ProfileRes;
import com.tallavia.barberapp.model.UserData;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.GPSTracker;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

/**
 * Implements OnMapReadyCallback so that onMapReady receives the map once getMapAsync in onCreate
 * completes; map stays null until then.
 */
public class CustomerAddressActivity extends AppCompatActivity implements OnMapReadyCallback {

    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.etAeaZone)
    EditText etAeaZone;
    @BindView(R.id.etStreetName)
    EditText etStreetName;
    @BindView(R.id.etBuildingDetails)
    EditText etBuildingDetails;
    @BindView(R.id.etPhoneNumber)
    TextView etPhoneNumber;
    @BindView(R.id.etMoreDirections)
    EditText etMoreDirections;
    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;
    @BindView(R.id.tvHomeService)
    TextView tvHomeService;
    @BindView(R.id.decription)
    TextView decription;

    @BindView(R.id.transparent_image)
    ImageView transparent_image;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    /**
     * Limits the runtime permission request to once per activity instance, because initGPS runs
     * again on every onMapReady call, including the one made from onRequestPermissionsResult.
     */
    boolean isFirst = true;
    GoogleMap map;
    Location currentLocation;
    /**
     * Coordinates sent as the "lat"/"lng" extras. They are set in onMapReady and again on every
     * camera idle; until the map is ready they stay 0.0, so an early Save sends "0.0".
     */
    double lat;
    double lng;
    GPSTracker tracker;

    String services = "";
    /**
     * Defaults to "0" so the terms sentence still reads sensibly when no fee extra arrives.
     */
    String home_service_fee = "0";
    String date = "";
    String start_time = "";
    String barberfname = "";

    String end_time = "";
    String service_fee = "";
    String total_price = "";
    String service_povider_id = "";
    String barber_payment_type="";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_address);
        ButterKnife.bind(this);
        inIt();
        // Both this fetch and the preference read in inIt fill the phone field; the server reply
        // arrives later and overwrites the preference value.
        loadPersonalInfo();
        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        mapFragment.getMapAsync(this);

    }

    /**
     * Copies each known extra into its field only when present, so a missing extra keeps the
     * field's default.
     */
    private void inIt() {
        toolbartext.setText(getString(R.string.customer_address_title));
        BarberUtils.changeStatusBar(this);

        if (getIntent().hasExtra("barberfname")) {
            barberfname = getIntent().getStringExtra("barberfname");
        }

        if (getIntent().hasExtra("barber_payment_type")) {
            barber_payment_type = getIntent().getStringExtra("barber_payment_type");
        }


        if (getIntent().hasExtra("services")) {
            services = getIntent().getStringExtra("services");
        }
        if (getIntent().hasExtra("home_service_fee")) {
            home_service_fee = getIntent().getStringExtra("home_service_fee");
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

        if (getIntent().hasExtra("total_price")) {
            total_price = getIntent().getStringExtra("total_price");

        }
        if (getIntent().hasExtra("service_povider_id")) {
            service_povider_id = getIntent().getStringExtra("service_povider_id");
            // Runs only when a provider id is supplied, because the terms request is keyed by that
            // id; the response then replaces the default terms text set further down.
            loadTermsData();

        }



        if (getIntent().hasExtra("service_fee")) {
            service_fee = getIntent().getStringExtra("service_fee");

        }

        // Only PHONE_NUMBER is checked, but the country code is read from preferences as well.
        if (SharedPreferenceHelper.contains(AppConstant.PHONE_NUMBER)) {
            etPhoneNumber.setText(SharedPreferenceHelper.get(AppConstant.PHONE_NUMBER));
            tvCountryCode.setText(SharedPreferenceHelper.get(AppConstant.COUNTRY_CODE));

        }

        // Default terms text with the fee in the middle, e.g. fee "15" gives "<terms text> 15
        // <terms text1>"; loadTermsData may replace it.
        tvHomeService.setText(getString(R.string.home_service_terms_text) + " " + home_service_fee + " " + getString(R.string.home_service_terms_text1));

        // While a finger is down or moving on transparent_image, the scroll view is told not to
        // intercept, so drags go to the views underneath (such as the map) instead of scrolling
        // the page. Returning false lets those events continue past this view.
        transparent_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        scrollview.requestDisallowInterceptTouchEvent(true);
                        // Disable touch on transparent view
                        return false;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        scrollview.requestDisallowInterceptTouchEvent(false);
                        // Lifting the finger hands scrolling back to the scroll view, and the
                        // event is consumed here.
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        scrollview.requestDisallowInterceptTouchEvent(true);
                        return false;

                    default:
                        return true;
                }
            }
        });


        // Caps input length: area 35, street 20, building 50, directions 500 characters.
        // setFilters replaces any filters set in the layout.
        etAeaZone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
        etStreetName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        etBuildingDetails.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        etMoreDirections.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});

    }


    /**
     * On a successful status with non-null data, overwrites the phone and the four address fields
     * with the saved profile. On a false status whose user_status_code is "404"
     * (case-insensitive), it logs the user out. Failures leave the fields unchanged.
     */
    private void loadPersonalInfo() {
        ServiceHandler.loadPersonalInfoApi(this, new ResponceCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof ProfileRes) {
                    if (((ProfileRes) response).isStatus()) {
                        UserData data = ((ProfileRes) response).getData();
                        if (data != null) {
                            etPhoneNumber.setText(data.getPhone_number());
                            etStreetName.setText(data.getStreet());
                            etBuildingDetails.setText(data.getBuilding());
                            etAeaZone.setText(data.getArea());
                            etMoreDirections.setText(data.getMore_direction());


                        }
                    } else {
                        if (((ProfileRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                            BarberUtils.logout(CustomerAddressActivity.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * On a BarberPaymentTerms reply, replaces the toolbar title, description and home-service
     * terms with server text. Any other reply or a failure keeps the defaults set in inIt.
     */
    public void loadTermsData() {
        ServiceHandler.getHomeServiceTerms(this, service_povider_id, new ResponceCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof BarberPaymentTerms) {



                    toolbartext.setText(((BarberPaymentTerms) response).getData().getTitle());

                    decription.setText(((BarberPaymentTerms) response).getData().getDescription());

                    tvHomeService.setText(((BarberPaymentTerms) response).getData().getTerm_and_condition());


                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * One handler serves the three bound views; each id check is separate, so only the matching
     * branch acts.
     */
    @OnClick({R.id.tvSave, R.id.backImage, R.id.tvCountryCode})
    public void onClick(View v) {
        if (v.getId() == R.id.tvSave) {
            checkValidations(v);
        }
        if (v.getId() == R.id.backImage) {
            finish();
        }
        if (v.getId() == R.id.tvCountryCode) {

        }
    }

    /**
     * Checks run in order and the first failure shows an alert and returns. All lengths are
     * measured after trimming. For example, a phone of "1234567" (7 chars) passes the empty check
     * but fails the 8-character check, while " 12345678 " passes both.
     */
    private void checkValidations(View v) {
        if (etAeaZone.getText().toString().trim().length() < 1) {
            BarberUtils.showDialog(this, getString(R.string.alert), getString(R.string.please_enter_area_zone), getString(R.string.ok_str));
            return;
        }
        if (etStreetName.getText().toString().trim().length() < 1) {
            BarberUtils.showDialog(this, getString(R.string.alert), getString(R.string.please_enter_street_name), getString(R.string.ok_str));
            return;
        }
        if (etBuildingDetails.getText().toString().trim().length() < 1) {
            BarberUtils.showDialog(this, getString(R.string.alert), getString(R.string.please_enter_building_details), getString(R.string.ok_str));
            return;
        }
        if (etPhoneNumber.getText().toString().trim().length() < 1) {
            BarberUtils.showDialog(this, getString(R.string.alert), getString(R.string.please_enter_phone_number), getString(R.string.ok_str));
            return;
        }
        if (etPhoneNumber.getText().toString().trim().length() < 8) {
            BarberUtils.showDialog(this, getString(R.string.alert), getString(R.string.phone_number_should_be_greater_than_digits), getString(R.string.ok_str));
            return;
        }
        String number = tvCountryCode.getText().toString() + etPhoneNumber.getText().toString();


        // Reached only when every check above has passed.
        checkCustomerStatus();


    }

    /**
     * Forwards the incoming booking extras plus the entered address to PaymentMethodActivity, with
     * home_service_status fixed at "1". "address" and "street_name" both carry the street field,
     * and "city" carries the area field.
     */
    private void checkCustomerStatus() {

        Intent i = new Intent(this, PaymentMethodActivity.class);
        i.putExtra("home_service_fee", home_service_fee);
        i.putExtra("home_service_status", "1");
        i.putExtra("services", services);
        i.putExtra("service_fee", service_fee);
        i.putExtra("date", date);
        i.putExtra("start_time", start_time);
        i.putExtra("end_time", end_time);
        i.putExtra("total_price", total_price);
        i.putExtra("service_povider_id", service_povider_id);
        i.putExtra("name", SharedPreferenceHelper.get(AppConstant.FIRST_NAME));
        i.putExtra("address", etStreetName.getText().toString().trim());
        i.putExtra("area_zone", etAeaZone.getText().toString().trim());
        i.putExtra("street_name", etStreetName.getText().toString().trim());
        i.putExtra("description", "salon booking");
        i.putExtra("city", etAeaZone.getText().toString().trim());
        i.putExtra("phone_number", SharedPreferenceHelper.get(AppConstant.PHONE_NUMBER));
        i.putExtra("building_details", etBuildingDetails.getText().toString().trim());
        // Extras are keyed, so this value from the field replaces the preference phone number put
        // a few lines above.
        i.putExtra("phone_number", etPhoneNumber.getText().toString().trim());
        i.putExtra("more", etMoreDirections.getText().toString().trim());
        i.putExtra("email", SharedPreferenceHelper.get(AppConstant.EMAIL));
        // Sent as strings, e.g. String.valueOf(0.0) gives "0.0" when the map never reported a
        // position.
        i.putExtra("lat", String.valueOf(lat));
        i.putExtra("lng", String.valueOf(lng));
        i.putExtra("barberfname", barberfname);
        i.putExtra("barber_payment_type", barber_payment_type);

        startActivity(i);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1203, shows the returned country code. If data is null, for example
        // after a cancelled pick, the resulting exception is caught and only logged.
        if (requestCode == 1203) {
            try {
                tvCountryCode.setText(data.getStringExtra("KEY_COUNTRY_ISD_CODE"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * initGPS may request permission or show the GPS settings alert, but the location is read here
     * whatever it returns. With a fix, the map is cleared, pinned and zoomed to level 18. The
     * camera-idle listener registered at the end then moves the single pin to wherever the camera
     * settles. A rerun from onRequestPermissionsResult repeats this whole setup.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        initGPS();
        tracker = new GPSTracker(this);
        currentLocation = tracker.getLocation();
        if (currentLocation != null) {
            map.clear();
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();

            LatLng currentLatlng = new LatLng(lat, lng);


            Bitmap bitmapp = BarberUtils.getBitmapFromVectorDrawable(this, R.drawable.ic_selected_marker);
            MarkerOptions markerOptions = new MarkerOptions().position(currentLatlng)
                    .title("").icon(BitmapDescriptorFactory.fromBitmap(bitmapp));
            map.addMarker(markerOptions.draggable(true));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, 18));
        } else {
            // With no location fix, the marker and coordinates fall back to this fixed point. The
            // camera is moved there too, so the camera-idle listener keeps that point until the
            // user pans the map elsewhere.
            lat = 30.67182;
            lng = 76.85355;

            LatLng currentLatlng = new LatLng(lat, lng);


            Bitmap bitmapp = BarberUtils.getBitmapFromVectorDrawable(this, R.drawable.ic_selected_marker);
            MarkerOptions markerOptions = new MarkerOptions().position(currentLatlng)
                    .title("").icon(BitmapDescriptorFactory.fromBitmap(bitmapp));
            map.addMarker(markerOptions.draggable(true));
            // Unlike the zoomed move above, this keeps the map's current zoom level.
            map.moveCamera(CameraUpdateFactory.newLatLng(currentLatlng));
        }
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Clearing first keeps exactly one pin on the map after each camera move.
                if (map != null) {
                    map.clear();
                }
                // The settled camera centre becomes the booking location, so panning the map
                // changes the coordinates Save sends.
                LatLng latLng = map.getCameraPosition().target;
                lat = latLng.latitude;
                lng = latLng.longitude;
                Bitmap bitmapp = BarberUtils.getBitmapFromVectorDrawable(CustomerAddressActivity.this, R.drawable.ic_selected_marker);
                MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                        .title("").icon(BitmapDescriptorFactory.fromBitmap(bitmapp));
                map.addMarker(markerOptions.draggable(true));
            }
        });

    }


    /**
     * Returns true only when location permissions are granted (or SDK is below 23) and the tracker
     * reports it can get a location. If location is off, it shows the settings alert and returns
     * false. If permissions are missing, it requests both with request code 10 on the first call
     * only and returns false.
     */
    private boolean initGPS() {
        // Checking Permission
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if ((ContextCompat.checkSelfPermission(CustomerAddressActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(CustomerAddressActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                tracker = new GPSTracker(this);
                // Checking GPS is ON Or OFF
                if (!tracker.canGetLocation()) {
                    // Prompting GPS settings alert
                    tracker.showSettingsAlert();
                    return false;
                }
                return true;
            } else {
                if (isFirst) {
                    ActivityCompat.requestPermissions(CustomerAddressActivity.this,
                            new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION},
                            10);
                    isFirst = false;
                }
            }
        } else {
            tracker = new GPSTracker(this);
            // Checking GPS is ON Or OFF
            if (!tracker.canGetLocation()) {
                // Prompting GPS settings alert
                tracker.showSettingsAlert();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * For request code 10, grantResults is not read; initGPS rechecks the permissions itself, and
     * only if it succeeds and a map exists is onMapReady rerun to pin the real location.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10:
                if (initGPS() && map != null) {
                    onMapReady(map);
                }
                break;
        }

    }
}
