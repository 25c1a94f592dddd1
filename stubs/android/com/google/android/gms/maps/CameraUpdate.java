// Stand-in for the Google Maps SDK's CameraUpdate: the SDK needs Google Play services on a
// device. The camera position a move leads to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
