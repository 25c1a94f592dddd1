package com.tallavia.barberapp;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;
import backend.Store;

/**
 * Base of the job tests: starts the replacement server on a free loopback port, points the
 * app's API and Instagram settings at it, and gives a driver that uses the app as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;
    protected UserDriver user;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("barberapp.api.url", server.baseUrl());
        // The server stands in for Instagram's Graph API too.
        System.setProperty("barberapp.instagram.url", server.baseUrl());
        SharedPreferenceHelper.initialize(RuntimeEnvironment.getApplication());
        user = new UserDriver(server.store());
    }

    /**
     * A start with a stored login: the prefs the OTP screen saves for this seed user, so a test
     * can begin where a logged-in user opens the app.
     */
    protected void storedLogin(String userId) {
        Store.User u = server.store().user(userId);
        SharedPreferenceHelper.save(AppConstant.USER_ID, u.id);
        SharedPreferenceHelper.save(AppConstant.API_TOKEN, u.api_token);
        SharedPreferenceHelper.save(AppConstant.FIRST_NAME, u.first_name);
        SharedPreferenceHelper.save(AppConstant.LAST_NAME, u.family_name);
        SharedPreferenceHelper.save(AppConstant.PHONE_NUMBER, u.phone_number);
        SharedPreferenceHelper.save(AppConstant.COUNTRY_CODE, u.country_code);
        SharedPreferenceHelper.save(AppConstant.USER_ROLE_ID, u.user_role_id);
        SharedPreferenceHelper.save(AppConstant.USER_STATUS, u.provider_status);
    }

    /** The device stands at lat,lon: location permissions granted and a network fix there. */
    protected void placeUser(double lat, double lon) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager)
                app.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        org.robolectric.Shadows.shadowOf(lm).setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, fix);
    }

    /**
     * Posts a form to a route as the app does (Bearer token) and returns the reply: how a test
     * plays the other party's app, e.g. a customer's booking that a barber then works on.
     */
    protected JsonObject post(String route, String token, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + route).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", "Bearer " + token);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * LocalBroadcastManager keeps one static instance across the tests of a class; dropping it
     * keeps the screens a past test left open from hearing this test's broadcasts.
     */
    @After
    public void forgetLocalReceivers() throws ReflectiveOperationException {
        java.lang.reflect.Field f = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
    }
}
