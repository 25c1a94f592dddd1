// Stand-in for Google Places' PlacesClient: the real SDK needs Google Play services. The app only
// creates a client and calls nothing on it.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
