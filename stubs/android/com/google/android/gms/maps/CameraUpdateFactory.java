// Stand-in for the Google Maps SDK's CameraUpdateFactory: the SDK needs Google Play services on a
// device. Only newLatLngZoom and newLatLng are called.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, zoom));
    }

    /** Moves to latLng and keeps the zoom, which NaN marks here. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(new CameraPosition(latLng, Float.NaN));
    }
}
