/*
 * Collects a barbershop name, a preferred visit time and a map location, then sends them to a
 * registration API. The location first comes from the device's GPS fix once the map is ready. It
 * is then replaced by the camera centre whenever the map stops moving, and can be overwritten by
 * results from a place picker or the location selection screen. All of these write the shared lat,
 * lng and salonLocation fields that the API call reads. On success the returned salon id is kept
 * and the user moves to one of two follow-on screens, chosen by provider status.
 */
package com.tallavia.barberapp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.GeneralRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.GPSTracker;

import java.util.Calendar;

public class RegisterBarbershopActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Request code that onActivityResult matches to recognise a Places autocomplete result.
     */
    int AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Request code for the location selection screen, which is started from a map click.
     */
    int SELECT_LOCATION = 101;
    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.etbarbershopName)
    EditText etbarbershopName;
    @BindView(R.id.etVisitTime)
    TextView etVisitTime;
    /**
     * Address text sent to the API; it stays empty until one of the location sources fills it.
     */
    String salonLocation = "";
    GPSTracker tracker;
    Location currentLocation;
    /**
     * Coordinates sent to the API as strings; if no location source has set them they remain 0.0,
     * so String.valueOf sends "0.0".
     */
    double lat, lng;
    GoogleMap map;
    TimePickerDialog timepicker;
    /**
     * Empty on the first submit and replaced by the id from a successful response, so a later
     * submit from this screen carries that id.
     */
    String salon_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_barbershop);
        ButterKnife.bind(this);
        inIt();
        initGPS();
        // getMapAsync returns at once; onMapReady runs later, so map stays null until then.
        SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Initialises the Places SDK with the key from resources before any autocomplete result is
        // read.
        Places.initialize(getApplicationContext(), getString(R.string.map_key));
        Places.createClient(this);
    }

    private void inIt() {
        BarberUtils.changeStatusBar(this);
        toolbartext.setText(getString(R.string.register_barbershop));
        // Caps the name at 30 typed characters; together with the trimmed minimum in
        // checkValidations this bounds the accepted length.
        etbarbershopName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        etbarbershopName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The listener captures this Calendar and sets only hour and minute on it, so the
        // formatted time keeps today's date; the dialog opens at the current time in 12-hour mode
        // (the false argument).
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        timepicker = new TimePickerDialog(RegisterBarbershopActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                c.set(Calendar.HOUR_OF_DAY, selectedHour);
                c.set(Calendar.MINUTE, selectedMinute);
                // In this code the visit-time field only gets text here, and that text is both
                // what validation checks and what the API receives.
                etVisitTime.setText(BarberUtils.getTime(c.getTime()));
            }
        }, hour, minute, false);
    }

    /**
     * One handler for four bound views; each view has a single id, so at most one branch runs per
     * click.
     */
    @OnClick({R.id.etbarbershopName, R.id.backImage, R.id.tvContinue, R.id.etVisitTime})
    public void onClick(View v) {

        if (v.getId() == R.id.backImage) {
            onBackPressed();
        }
        if (v.getId() == R.id.tvContinue) {


            // The clicked view is passed on so error messages can be anchored to it.
            checkValidations(v);
        }
        if (v.getId() == R.id.etVisitTime) {
            timepicker.show();
        }
        if (v.getId() == R.id.etbarbershopName) {
            // Clicking the name field triggers nothing extra.
        }
    }

    /**
     * Checks run in order and only the first failure is shown. The name length is checked after
     * trimming, so padding spaces do not count towards the 5-character minimum.
     */
    private void checkValidations(View v) {

        // The empty check comes first so an empty name gets its own message; "  ab " trims to "ab"
        // (length 2), skips this branch and fails the next.
        if (etbarbershopName.getText().toString().trim().length() < 1) {
            BarberUtils.showErrorMsg(this, v, getString(R.string.barbershop_name_is_required));
        } else if (etbarbershopName.getText().toString().trim().length() < 5) {
            BarberUtils.showErrorMsg(this, v, getString(R.string.barbershop_name_validation_text));
        } else if (etVisitTime.getText().toString().length() < 1) {
            BarberUtils.showErrorMsg(this, v, getString(R.string.please_select_preferred_visit_time));
        } else {
            regiserBarberShop();
        }


    }

    private void regiserBarberShop() {
        // Arguments go in this order: trimmed name, trimmed visit time, address, lat and lng as
        // strings, then salon id.
        ServiceHandler.registerBarberShopApi(this,
                etbarbershopName.getText().toString().trim(),
                etVisitTime.getText().toString().trim(),
                salonLocation,
                String.valueOf(lat),
                String.valueOf(lng),
                salon_id, new ResponceCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // A response that is not a GeneralRes is ignored. A failed request is
                        // reported to the user by onFailure.
                        if (object instanceof GeneralRes) {
                            if (((GeneralRes) object).isStatus()) {
                                salon_id = ((GeneralRes) object).getSalon_id();
                                // Provider status "3" (case-insensitive) opens
                                // AdditionalInfoActivity and any other value opens
                                // Edit_personal_info; both screens receive service_type "4".
                                if (((GeneralRes) object).getProvider_status().equalsIgnoreCase("3")) {
                                    startActivity(new Intent(RegisterBarbershopActivity.this, AdditionalInfoActivity.class)
                                            .putExtra("service_type", "4"));
                                } else {
                                    startActivity(new Intent(RegisterBarbershopActivity.this, Edit_personal_info.class)
                                            .putExtra("service_type", "4"));

                                }


                            } else {
                                // A false status with user status code "404" logs the user out
                                // instead of showing the server message.
                                if (((GeneralRes) object).getUser_status_code().equalsIgnoreCase("404")) {
                                    BarberUtils.logout(RegisterBarbershopActivity.this);
                                } else {
                                    BarberUtils.showDialog(RegisterBarbershopActivity.this, getString(R.string.alert),
                                            ((GeneralRes) object).getMessage(),
                                            getString(R.string.ok_str));
                                }

                            }

                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        // The error string from the service layer is shown unchanged in an alert.
                        BarberUtils.showDialog(RegisterBarbershopActivity.this, getString(R.string.alert),
                                error,
                                getString(R.string.ok_str));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An autocomplete result overwrites the name, address and coordinates but leaves the map
        // marker and camera where they are.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("PlacesApi", "Place: " + place.getName() + ", " + place.getId());

                etbarbershopName.setText(place.getName());
                salonLocation = place.getAddress();
                lat = place.getLatLng().latitude;
                lng = place.getLatLng().longitude;


            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("PlacesApi", status.getStatusMessage());
            }
        } else if (requestCode == SELECT_LOCATION) {
            if (resultCode == RESULT_OK) {
                // lat and lng come back as strings, matching how onMapClick sends them;
                // Double.parseDouble throws if either is missing or not numeric.
                salonLocation = data.getStringExtra("salonLocation");
                lat = Double.parseDouble(data.getStringExtra("lat"));
                lng = Double.parseDouble(data.getStringExtra("lng"));
                Log.e("Location data", salonLocation + "->" + lat + "->" + lng);
                // The map is cleared first so that only the newly selected marker remains, and the
                // camera is set to zoom level 18 on it.
                map.clear();
                LatLng currentLatlng = new LatLng(lat, lng);
                Bitmap bitmap = BarberUtils.getBitmapFromVectorDrawable(RegisterBarbershopActivity.this,
                        R.drawable.ic_selected_marker);
                MarkerOptions markerOptions = new MarkerOptions().position(currentLatlng)
                        .title("")
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                map.addMarker(markerOptions.draggable(true));
                // Once the camera settles on this point, the idle listener set in onMapReady may
                // replace salonLocation with the geocoded address of the same point.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, 18f));
            }
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // A new tracker is created here whatever initGPS found; if getLocation returns null no
        // marker is placed and lat, lng and salonLocation keep their values.
        map = googleMap;
        tracker = new GPSTracker(this);
        currentLocation = tracker.getLocation();
        // With gestures disabled the user cannot pan the map; a different point can only be chosen
        // by tapping, which opens SelectLocationActivity.
        map.getUiSettings().setAllGesturesEnabled(false);
        if (currentLocation != null) {
            map.clear();
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
            salonLocation = BarberUtils.getAddressFromLatLng(this, lat, lng);
            LatLng currentLatlng = new LatLng(lat, lng);

            Bitmap bitmap = BarberUtils.getBitmapFromVectorDrawable(RegisterBarbershopActivity.this,
                    R.drawable.ic_selected_marker);
            MarkerOptions markerOptions = new MarkerOptions().position(currentLatlng)
                    .title("")
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            map.addMarker(markerOptions.draggable(true));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, 18f));
        }


        // Each time the camera stops, its centre becomes the selected point and a single marker is
        // redrawn there. The address is replaced only when BarberUtils.checknullValue accepts the
        // geocoded text; otherwise the previous address is kept.
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // take the center of the map view as the selected position
                if (map != null) {
                    map.clear();
                }

                LatLng currentLatlng = map.getCameraPosition().target;
                lat = currentLatlng.latitude;
                lng = currentLatlng.longitude;
                Bitmap bitmap = BarberUtils.getBitmapFromVectorDrawable(RegisterBarbershopActivity.this,
                        R.drawable.ic_selected_marker);
                MarkerOptions markerOptions = new MarkerOptions().position(currentLatlng)
                        .title("")
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                map.addMarker(markerOptions.draggable(true));


                if (BarberUtils.checknullValue(BarberUtils.getAddressFromLatLng(RegisterBarbershopActivity.this, lat, lng))) {
                    salonLocation = BarberUtils.getAddressFromLatLng(RegisterBarbershopActivity.this, lat, lng);
                }
            }
        });

        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The current coordinates are sent as strings (lat + ""), so the selection screen
                // starts from the present point and its result returns under SELECT_LOCATION.
                RegisterBarbershopActivity.this.startActivityForResult(new Intent(RegisterBarbershopActivity.this,
                        SelectLocationActivity.class).
                        putExtra("lat", lat + "").
                        putExtra("lng", lng + "").
                        putExtra("salonLocation", salonLocation)
                        , SELECT_LOCATION);
            }
        });


    }


    /**
     * On API 23 and above, both location permissions must already be granted; otherwise they are
     * requested with code 10 and false is returned. Below 23 only the tracker check applies. If
     * the tracker cannot get a location, the settings alert is shown and false is returned.
     */
    private boolean initGPS() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(RegisterBarbershopActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(RegisterBarbershopActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                tracker = new GPSTracker(RegisterBarbershopActivity.this);
                if (tracker.canGetLocation()) {

                    return true;
                } else {
                    showSettingsAlert();
                    return false;
                }
            } else {
                // Code 10 is the value onRequestPermissionsResult matches before re-reading the
                // location.
                ActivityCompat.requestPermissions(RegisterBarbershopActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 10);
                return false;
            }
        } else {
            tracker = new GPSTracker(RegisterBarbershopActivity.this);
            if (tracker.canGetLocation()) {

                return true;
            } else {
                showSettingsAlert();
                return false;

            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result for code 10, granted or not, leads to showMrkerOnMap, which does nothing more
        // when no location comes back.
        if (requestCode == 10) {
            showMrkerOnMap();
        }
    }

    /**
     * Repeats onMapReady's first-fix steps with a fresh tracker, which places the marker once
     * permission handling has finished.
     */
    private void showMrkerOnMap() {
        tracker = new GPSTracker(RegisterBarbershopActivity.this);
        currentLocation = tracker.getLocation();
        if (currentLocation != null) {
            map.clear();
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
            salonLocation = BarberUtils.getAddressFromLatLng(this, lat, lng);
            LatLng currentLatlng = new LatLng(lat, lng);
            Bitmap bitmap = BarberUtils.getBitmapFromVectorDrawable(RegisterBarbershopActivity.this,
                    R.drawable.ic_selected_marker);
            MarkerOptions markerOptions = new MarkerOptions().position(currentLatlng)
                    .title("")
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            map.addMarker(markerOptions.draggable(true));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, 18f));
        }


    }

    /**
     * Settings opens the system location settings with request code 10; Cancel only closes the
     * dialog.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RegisterBarbershopActivity.this);
        alertDialog.setTitle("GPS is settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 10);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();

    }
}
