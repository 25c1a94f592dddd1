/*
 * A map screen for choosing a salon position, returned to the caller as a result. Optional lat,
 * lng and salonLocation extras set the start point. onMapReady centres on that point, or on the
 * device location when none is usable, then follows the camera. Each time the camera stops, its
 * centre becomes lat and lng and the address is looked up again. The done button returns
 * salonLocation, lat and lng, as strings, with RESULT_OK.
 */
package com.tallavia.barberapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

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
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.GPSTracker;

public class SelectLocationActivity extends AppCompatActivity implements OnMapReadyCallback {

    GoogleMap map;
    Location currentLocation;
    GPSTracker tracker;

    /**
     * Start at 0.0 unless the intent supplies values. After the map is ready, they track the
     * camera centre.
     */
    double lat, lng;
    String salonLocation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        ButterKnife.bind(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // The extras must hold numeric strings, since Double.parseDouble throws on anything else.
        if (getIntent().hasExtra("lat"))
            lat = Double.parseDouble(getIntent().getStringExtra("lat"));
        if (getIntent().hasExtra("lng"))
            lng = Double.parseDouble(getIntent().getStringExtra("lng"));
        if (getIntent().hasExtra("salonLocation"))
            salonLocation = getIntent().getStringExtra("salonLocation");
    }

    @OnClick({R.id.backImage, R.id.done_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.backImage)
            onBackPressed();

        if (v.getId() == R.id.done_btn) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("salonLocation", salonLocation);
            // Coordinates go back as strings, the same form this screen reads from its own extras.
            returnIntent.putExtra("lat", lat + "");
            returnIntent.putExtra("lng", lng + "");
            setResult(RESULT_OK, returnIntent);
            finish();
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // Without a location from GPSTracker and without a supplied point, no initial marker or
        // camera move happens, and only the idle listener below runs.
        tracker = new GPSTracker(this);
        currentLocation = tracker.getLocation();
        if (currentLocation != null || lat != 0 || lng != 0) {
            map.clear();
            // The device position and its geocoded address replace lat and lng only when no
            // point was given (both still 0.0).
            if (lat == 0 && lng == 0) {
                lat = currentLocation.getLatitude();
                lng = currentLocation.getLongitude();
                salonLocation = BarberUtils.getAddressFromLatLng(this, lat, lng);
            }

            LatLng currentLatlng = new LatLng(lat, lng);
            final Bitmap icon = BarberUtils.getBitmapFromVectorDrawable(this,
                    R.drawable.ic_selected_marker);
            MarkerOptions markerOptions = new MarkerOptions().position(currentLatlng).title("")
                    .icon(BitmapDescriptorFactory.fromBitmap(icon));
            map.addMarker(markerOptions.draggable(true));

            // Zoom level 18, the same for a supplied point or the device location.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, 18));
        }
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Clearing removes the previous marker, so only one marker ever shows, at the
                // camera centre.
                if (map != null)
                    map.clear();
                // The centre, not the marker, defines the chosen point. Panning the map therefore
                // moves the selection, and the idle call after the initial moveCamera re-reads the
                // same point.
                LatLng currentLatlng = map.getCameraPosition().target;
                lat = currentLatlng.latitude;
                lng = currentLatlng.longitude;
                final Bitmap icon = BarberUtils.getBitmapFromVectorDrawable(SelectLocationActivity.this,
                        R.drawable.ic_selected_marker);
                MarkerOptions markerOptions = new MarkerOptions().position(currentLatlng).title("")
                        .icon(BitmapDescriptorFactory.fromBitmap(icon));
                map.addMarker(markerOptions.draggable(true));

                // The address is replaced only when the lookup passes checknullValue. Otherwise
                // the previous address is kept, while lat and lng still move.
                if (BarberUtils.checknullValue(BarberUtils.getAddressFromLatLng(SelectLocationActivity.this, lat, lng))) {
                    salonLocation = BarberUtils.getAddressFromLatLng(SelectLocationActivity.this, lat, lng);
                }
            }
        });
    }
}
