// Stand-in for the Google Maps SDK's BitmapDescriptor: the SDK needs Google Play services on a
// device. A marker image; the stand-in draws none.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
