// Stand-in for the Google Maps SDK's OnMapReadyCallback: the SDK needs Google Play services on a
// device and never calls onMapReady here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
