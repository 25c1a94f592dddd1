/*
 * Checks GPSTracker against Robolectric's shadow LocationManager, which setUp prepares with the
 * GPS and network providers enabled. Each test first sets permissions, provider states and last
 * known fixes on the shadow, and only then builds a tracker. After it adds a fix, it builds a new
 * tracker.
 */
package com.tallavia.barberapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * What the screens get from GPSTracker: nothing without permission, and the device's own fix
 * once there is one.
 */
@RunWith(RobolectricTestRunner.class)
public class GPSTrackerTest {

    /**
     * This is the tolerance for the double comparisons. The coordinates are set and read back
     * without arithmetic, so a tiny delta is enough.
     */
    private static final double DELTA = 1e-9;

    private Application app;
    private ShadowLocationManager shadowLocationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // This is the shadow of the app's own location service, so fixes and provider states set
        // on it are what code asking that service receives.
        shadowLocationManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        shadowLocationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowLocationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private void grantLocation() {
        // Grants both fine and coarse location through the shadow application. Tests that don't
        // call this run without either permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static Location fix(String provider, double lat, double lng) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The current time gives the fix a timestamp, as a real fix would have.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void withoutPermissionThereIsNoLocation() {
        // Even a known fix stays hidden while the permission is missing.
        shadowLocationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 48.85, 2.35));
        GPSTracker tracker = new GPSTracker(app);

        // Without permission there is no Location, canGetLocation is false and both coordinates
        // read 0.
        assertNull(tracker.getLocation());
        assertFalse(tracker.canGetLocation());
        assertEquals(0, tracker.getLatitude(), DELTA);
        assertEquals(0, tracker.getLongitude(), DELTA);
    }

    @Test
    public void withBothProvidersOffItCannotGetLocation() {
        grantLocation();
        // Permission alone is not enough: with both providers disabled, canGetLocation is false.
        shadowLocationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowLocationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        assertFalse(new GPSTracker(app).canGetLocation());
    }

    @Test
    public void theLastKnownFixIsWhatTheCallersGet() {
        grantLocation();
        shadowLocationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 25.3, 51.5));
        GPSTracker tracker = new GPSTracker(app);

        // The GPS fix 25.3, 51.5 comes back both as the Location and through the coordinate
        // getters.
        Location location = tracker.getLocation();
        assertNotNull(location);
        assertEquals(25.3, location.getLatitude(), DELTA);
        assertEquals(25.3, tracker.getLatitude(), DELTA);
        assertEquals(51.5, tracker.getLongitude(), DELTA);

        // The network fix wins over the GPS one when both exist.
        shadowLocationManager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 25.2, 51.4));
        // A new tracker is built after the network fix is added. It reports 25.2, 51.4 rather than
        // the GPS fix 25.3, 51.5.
        tracker = new GPSTracker(app);
        assertEquals(25.2, tracker.getLatitude(), DELTA);
        assertEquals(51.4, tracker.getLongitude(), DELTA);
    }
}
