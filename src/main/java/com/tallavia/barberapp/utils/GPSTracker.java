package com.tallavia.barberapp.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Reads the device location from the GPS and network providers. It is never started as a
 * service: screens create one with their context and read the location at once.
 */
public class GPSTracker extends Service implements LocationListener {

    // Updates at most once a minute and only after 10 metres of movement.
    private static final long MIN_TIME_BW_UPDATES = 60 * 1000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final Context mContext;
    private Location location;
    private boolean canGetLocation;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    /**
     * Returns the last known fix of the network or GPS provider, releasing the updates asked for
     * before it returns, or null without the location permissions, with both providers off, or
     * with no fix yet.
     */
    public Location getLocation() {
        canGetLocation = false;
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            canGetLocation = isNetworkEnabled || isGPSEnabled;
            // The network fix comes first because it is usually there sooner; GPS fills in when
            // the network has none.
            if (isNetworkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                Location last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (last != null) {
                    location = last;
                }
            }
            if (isGPSEnabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A revoked permission or a missing provider leaves whatever fix was read so far.
            e.printStackTrace();
        }
        ((LocationManager) mContext.getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        return location;
    }

    /**
     * True when the location permission is held and at least one provider is on.
     */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    /** The fix's latitude, or 0 with no fix. */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    /** The fix's longitude, or 0 with no fix. */
    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /**
     * Asks the user to turn location on, opening the system location settings on "Settings".
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    // Needed before API 30, where these have no default bodies.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
