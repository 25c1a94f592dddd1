/*
 * Shows salons on a Google map inside a fragment and opens a swipeable bottom sheet for the group
 * of salons under a tapped marker. onCreateView reads the device location once, registers a local
 * broadcast receiver for filter changes, starts the map loading, and then requests either nearby
 * barbers or filtered barbers through ServiceHandler. Each response is grouped by exact
 * coordinates into list, with barbersList holding every salon kept and markersList holding the
 * marker options drawn. The map arrives asynchronously in onMapReady, so the response handlers
 * either skip drawing or let it fail until then, and onMapReady draws any groups that are already
 * loaded. Every redraw clears the map and rebuilds the user marker and all groups from list, and
 * the selected group gets a different icon.
 */
package com.tallavia.barberapp.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.Discoverbarbers;
import com.tallavia.barberapp.adapter.MapSlider;
import com.tallavia.barberapp.callback.DelayCallback;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BarberModal;
import com.tallavia.barberapp.model.BarbersRes;
import com.tallavia.barberapp.model.MapMarkers;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.CircularViewPagerHandler;
import com.tallavia.barberapp.utils.GPSTracker;

import java.util.ArrayList;
import java.util.Calendar;

import static com.tallavia.barberapp.utils.BarberUtils.checknullValue;
import static com.tallavia.barberapp.utils.BarberUtils.getBitmapFromVectorDrawable;
import static com.tallavia.barberapp.utils.BarberUtils.getCurrentTime;
import static com.tallavia.barberapp.utils.BarberUtils.logout;
import static com.tallavia.barberapp.utils.BarberUtils.makeDelay;

public class Mapfragment extends Fragment implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs, and the map request starts after the first network request, so
     * every path that draws must check for null or catch the failure.
     */
    GoogleMap map;
    View mapView;
    LocationManager locationManager;
    GPSTracker gpsTracker;
    /**
     * Read only once, in onCreateView. When it is null, no user marker is drawn, the camera
     * centers on the first group instead of the user, and the location button calls initGPS, which
     * never assigns this field.
     */
    Location currentLocation;
    /**
     * Every salon kept from the last response, in response order. The bottom sheet pages through
     * this list, so page numbers are indexes into it, not into list.
     */
    ArrayList<BarberModal> barbersList = new ArrayList<>();
    /**
     * One entry per distinct coordinate pair, holding a count and the salons at that spot. Index j
     * here matches the j-th marker drawn in each redraw loop, and highlightSelectedMarker selects
     * a group by this index.
     */
    ArrayList<MapMarkers> list = new ArrayList<>();
    /**
     * Appended to on every redraw and emptied only by the filtered response, so it can hold
     * several runs of the same positions. The marker click handler stops at the first position
     * match and uses that index into list.
     */
    ArrayList<MarkerOptions> markersList = new ArrayList<>();
    /**
     * The bottom sheet opened last. A new marker tap dismisses it before a new one is created.
     */
    Dialog dialog;
    @BindView(R.id.listBtn)
    TextView listBtn;
    /**
     * These filter values are kept as strings and passed unchanged to the filter request and to
     * the list screen's intent. Reading them from arguments sets them to null when a key is
     * absent, because Bundle.getString returns null for a missing key.
     */
    String service_type_id = "";
    String open_now = "";
    String price_range = "";
    String distance = "";
    String nationality = "";
    String ratings = "";
    String numberOfCustomers = "";
    String creditCard = "";
    String sortByPrice = "";
    /**
     * Location strings for the nearby request. They stay empty when onCreateView read no location.
     */
    String user_lat = "";
    String user_lon = "";
    String service_at_home = "";
    /**
     * "true" switches onCreateView and the list button to filtered mode. It is set from arguments
     * or by any filter broadcast.
     */
    String filter = "";
    /**
     * Ensures that the follow-up initGPS in onRequestPermissionsResult runs only once per fragment
     * instance.
     */
    boolean permissionsgrated = false;
    /**
     * This flag and the next one each let the permission result open the settings dialog at most
     * once, one for each branch of the rationale check.
     */
    boolean permissiondialoge = false;
    boolean settings_permissiondialoge = false;
    Context context;
    /**
     * Each extra that is present overwrites one filter field, and absent extras keep their earlier
     * values, so filters build up across broadcasts. For example, a broadcast with only price "2"
     * keeps the distance from an earlier broadcast. It then switches to filtered mode and reloads.
     */
    BroadcastReceiver filterBarbers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("price")) {
                price_range = intent.getStringExtra("price");
            }
            if (intent.hasExtra("openNow")) {
                open_now = intent.getStringExtra("openNow");
            }
            if (intent.hasExtra("creditCard")) {
                creditCard = intent.getStringExtra("creditCard");
            }
            if (intent.hasExtra("serviceAtHome")) {
                service_at_home = intent.getStringExtra("serviceAtHome");
            }
            if (intent.hasExtra("sortByPrice")) {
                sortByPrice = intent.getStringExtra("sortByPrice");
            }
            if (intent.hasExtra("numberOfCustomers")) {
                numberOfCustomers = intent.getStringExtra("numberOfCustomers");
            }
            if (intent.hasExtra("ratings")) {
                ratings = intent.getStringExtra("ratings");
            }
            if (intent.hasExtra("countrySelected")) {
                nationality = intent.getStringExtra("countrySelected");
            }
            if (intent.hasExtra("services")) {
                service_type_id = intent.getStringExtra("services");
            }
            if (intent.hasExtra("distance")) {
                distance = intent.getStringExtra("distance");
            }
            // Set even when the broadcast carries no extras, so the list button forwards the
            // current values from then on.
            filter = "true";
            filterBarbers();
        }
    };

    /**
     * The fragment manager recreates fragments through a public no-argument constructor, which
     * leaves context null.
     */
    public Mapfragment() {

    }

    /**
     * This constructor stores a context used for the list button intent and permission checks;
     * instances made with the empty constructor leave context null, and those use the activity.
     */
    public Mapfragment(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mapfrag_layout, container, false);
        // Binds listBtn and routes clicks on listBtn and ivLocation to onClick.
        ButterKnife.bind(this, view);

        // Registered against the activity's LocalBroadcastManager here and unregistered with the
        // view in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(filterBarbers, new IntentFilter("filterMapBarbers"));
        // Runs before onMapReady, so map is null here and only the permission and location-setting
        // checks and their dialogs take effect.
        initGPS();

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later, after this method has returned and the first request below
        // has started.
        mapFragment.getMapAsync(this);
        gpsTracker = new GPSTracker(getActivity());
        // May return null when no fix is available or permission is missing. The lat/lon strings
        // then stay empty.
        currentLocation = gpsTracker.getLocation();
        mapView = mapFragment.getView();
        if (currentLocation != null) {
            user_lat = String.valueOf(currentLocation.getLatitude());
            user_lon = String.valueOf(currentLocation.getLongitude());
        }
        // Arguments replace the field defaults. Each key that is missing becomes null, including
        // filter.
        if (getArguments() != null) {
            open_now = getArguments().getString("openNow");
            creditCard = getArguments().getString("creditCard");
            service_at_home = getArguments().getString("serviceAtHome");
            sortByPrice = getArguments().getString("sortByPrice");
            numberOfCustomers = getArguments().getString("numberOfCustomers");
            ratings = getArguments().getString("ratings");
            nationality = getArguments().getString("countrySelected");
            service_type_id = getArguments().getString("services");
            distance = getArguments().getString("distance");
            price_range = getArguments().getString("price");
            filter = getArguments().getString("filter");
        }
        // Filtered mode runs only when the filter argument equals "true", ignoring case. Otherwise
        // the nearby request is sent with user_lat and user_lon, which are empty strings when no
        // location was read.
        if (checknullValue(filter) && filter.equalsIgnoreCase("true")) {
            filterBarbers();
        } else {
            loadNearByBarbers();
        }
        return view;
    }


    /**
     * Requests nearby barbers for the stored location strings, then groups the salons and draws
     * them like the filtered path does. It appends to the three lists without clearing them, and
     * its only caller is onCreateView, where they start empty.
     */
    private void loadNearByBarbers() {
        ServiceHandler.loadNearByBarbersApi(getActivity(), user_lat, user_lon, new ResponceCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(Object response) {
                // A fragment left before the answer has no activity to draw markers with.
                if (!isAdded()) return;
                if (response instanceof BarbersRes) {
                    if (response instanceof BarbersRes) {
                        // A false status with a user status code of "404" logs the user out. Any
                        // other false status is ignored.
                        if (((BarbersRes) response).isStatus()) {
                            ArrayList<BarberModal> barbers = new ArrayList<>();
                            barbers.addAll(((BarbersRes) response).getData());

                            // Group salons sharing the same coordinates into a single marker entry
                            for (int i = 0; i < barbers.size(); i++) {
                                // Coordinates default to 0.0, so a missing or blank value leads to
                                // rejection by the check below.
                                double lat = 0.0, lng = 0.0;
                                if (checknullValue(barbers.get(i).getSaloon_lat()))
                                    lat = Double.parseDouble(barbers.get(i).getSaloon_lat());
                                if (checknullValue(barbers.get(i).getSaloon_lon()))
                                    lng = Double.parseDouble(barbers.get(i).getSaloon_lon());
                                // Only entries whose service type is "Salon", ignoring case, with
                                // both coordinates nonzero are kept. For example, lat "30.5" with
                                // lon "" gives lng 0.0 and is skipped, and it also never enters
                                // barbersList, so the sheet never shows it.
                                if (barbers.get(i).getService_type().equalsIgnoreCase("Salon") && lat != 0.0 && lng != 0.0) {
                                    barbersList.add(barbers.get(i));
                                    LatLng currentLatlng = new LatLng(lat, lng);
                                    boolean isExists = false;
                                    if (list.size() > 0) {
                                        for (int j = 0; j < list.size(); j++) {
                                            // Groups match on the string form of the parsed
                                            // doubles, so "30.70" and "30.7" both become "30.7"
                                            // and share a group. There is no tolerance: 30.7 and
                                            // 30.70001 make two groups.
                                            if (list.get(j).getLat().equalsIgnoreCase("" + lat) && list.get(j).getLng().equalsIgnoreCase("" + lng)) {
                                                list.get(j).setCount(list.get(j).getCount() + 1);
                                                list.get(j).getBarbers().add(barbers.get(i));
                                                isExists = true;
                                                break;
                                            }
                                        }
                                        if (!isExists) {
                                            ArrayList<BarberModal> barberslist = new ArrayList<>();
                                            barberslist.add(barbers.get(i));
                                            // A coordinate not yet seen starts a new group with a
                                            // count of 1 and this one salon.
                                            list.add(new MapMarkers(1, "" + lat, "" + lng, barberslist));
                                        }
                                    } else {
                                        ArrayList<BarberModal> barberslist = new ArrayList<>();
                                        barberslist.add(barbers.get(i));
                                        list.add(new MapMarkers(1, "" + lat, "" + lng, barberslist));
                                    }
                                }
                            }
                            // Draws one marker per group in list order. A group with a count of 2
                            // or more gets the inflated bubble showing its count, and a single
                            // salon gets the vector marker. For example, three salons at A and one
                            // at B give [A count 3, B count 1], which draws a "3" bubble and a
                            // plain marker.
                            if (list.size() > 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getCount() > 1) {
                                        // The stored strings parse back to the same doubles,
                                        // because Double.toString output round-trips through
                                        // parseDouble.
                                        LatLng currentLatlng1 = new LatLng(Double.parseDouble(list.get(j).getLat()), Double.parseDouble(list.get(j).getLng()));
                                        try {
                                            MarkerOptions markerOptions = new MarkerOptions().position(currentLatlng1).title("")
                                                    .icon(BitmapDescriptorFactory.fromBitmap(createBitmapFromView("" + list.get(j).getCount())));
                                            // map is assigned only in onMapReady, which is async,
                                            // while this request starts in onCreateView; if the
                                            // response arrives first, map is still null, the
                                            // handler below absorbs the failure and onMapReady
                                            // draws the groups.
                                            map.addMarker(markerOptions);
                                            markersList.add(markerOptions);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Log.e("Crash", "crash");
                                        }

                                    } else {
                                        LatLng currentLatlng1 = new LatLng(Double.parseDouble(list.get(j).getLat()), Double.parseDouble(list.get(j).getLng()));
                                        Bitmap bitmap1 = getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_info_marker);
                                        // When the icon bitmap can't be created, this group gets
                                        // no marker and no markersList entry.
                                        if (bitmap1 != null) {
                                            try {
                                                MarkerOptions markerOptions = new MarkerOptions().position(currentLatlng1)
                                                        .title("").icon(BitmapDescriptorFactory.fromBitmap(bitmap1));
                                                map.addMarker(markerOptions);
                                                markersList.add(markerOptions);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Log.e("Crash", "crash");
                                            }

                                        }
                                    }
                                }
                                // With no user location there is nothing else to center on, so the
                                // camera goes to the first drawn group at zoom 17.
                                if (currentLocation == null && markersList.size() > 0)
                                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(markersList.get(0).getPosition(), 17));
                            }
                        } else {
                            if (((BarbersRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                                logout(getActivity());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googlemap) {
        // From here on every drawing method can use map. Groups loaded earlier are drawn at the
        // end of this method.
        map = googlemap;

        // Looks up child views of the map's view by the numeric ids 1 and 2. When the first
        // exists, the view with id 2 in its parent is moved to the bottom right with 30 px
        // margins, then hidden. GONE removes it from layout, so the new rules have no visible
        // effect while it stays hidden.
        if (mapView != null &&
                mapView.findViewById(Integer.parseInt("1")) != null) {
            // Get the button view
            View locationButton =
                    ((View) mapView.findViewById(Integer.parseInt("1")).getParent())
                            .findViewById(Integer.parseInt("2"));
            // and next place it bottom right
            RelativeLayout.LayoutParams rlp =
                    (RelativeLayout.LayoutParams) locationButton.getLayoutParams();

            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            rlp.setMargins(0, 0, 30, 30);
            locationButton.setVisibility(View.GONE);

        }
        // Sets normal tiles. With a location, it adds the user marker and a 150 m circle without a
        // stroke, and centers there at zoom 17.
        if (map != null) {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            if (currentLocation != null) {
                double lat = currentLocation.getLatitude();
                double lng = currentLocation.getLongitude();
                LatLng currentLatlng = new LatLng(lat, lng);
                Bitmap bitmap = getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_user_loc);

                map.addMarker(new MarkerOptions().position(currentLatlng).title("Current Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));

                map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, 17));
                map.addCircle(new CircleOptions().center(currentLatlng).radius(150).strokeColor(Color.TRANSPARENT)
                        .fillColor(ContextCompat.getColor(getActivity(), R.color.highlight_region_map)));
            }
            // Maps a tapped marker back to its group by comparing positions with markersList, and
            // uses the index found to read that group from list.
            map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    ArrayList<BarberModal> barbers = new ArrayList<>();
                    // The user marker, or any position that is not in markersList, leaves barbers
                    // empty, so the tap does nothing beyond the map's default handling.
                    int pos = 0;
                    for (int i = 0; i < markersList.size(); i++) {
                        if (marker.getPosition().equals(markersList.get(i).getPosition())) {
                            pos = i;
                            barbers.addAll(list.get(i).getBarbers());
                            break;
                        }
                    }

                    if (barbers.size() > 0) {

                        // The previous sheet is closed and its highlight removed before the new
                        // group is highlighted.
                        if (dialog != null && dialog.isShowing()) {
                            disableSelectedMarker();
                            dialog.dismiss();

                        }

                        // All salons in a group share coordinates, so the first salon's
                        // coordinates locate the whole group.
                        LatLng latLng = new LatLng(Double.parseDouble(barbers.get(0).getSaloon_lat())
                                , Double.parseDouble(barbers.get(0).getSaloon_lon()));
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                        // Redraws every group with the tapped one shown in the selected style.
                        highlightSelectedMarker(pos);
                        int finalPos = pos;
                        // Opens the sheet after 200 ms, starting at the barbersList index of the
                        // group's first salon. indexOf compares with equals, so that method of
                        // BarberModal decides which page opens.
                        makeDelay(200, new DelayCallback() {
                            @Override
                            public void afterDelay() {
                                showDialog(getActivity(), barbers, barbersList.indexOf(barbers.get(0)));
                            }
                        });
                    }
                    // Returning false leaves the map's default marker click behavior in place
                    // after this handler runs.
                    return false;
                }
            });
            // Groups that arrived before the map are drawn now, as a closed sheet redraws them.
            if (list.size() > 0) {
                // disableSelectedMarker has just appended one entry per drawn group, so
                // markersList.get(0) exists when the camera line reads it.
                disableSelectedMarker();
                if (currentLocation == null)
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(markersList.get(0).getPosition(), 17));
            }
        }
    }

    /**
     * Clears the map, then redraws the user marker and every group, with group pos drawn in the
     * selected style. pos indexes list. For example, pos 1 with [A count 3, B count 1] keeps A as
     * a "3" bubble and gives B the selected vector icon. Each call appends to markersList again.
     */
    public void highlightSelectedMarker(int pos) {
        map.clear();
        showUserOnMap();
        // map.clear removed everything, so the group markers must all be rebuilt from list.
        if (list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getCount() > 1) {
                    LatLng currentLatlng1 = new LatLng(Double.parseDouble(list.get(j).getLat()), Double.parseDouble(list.get(j).getLng()));
                    MarkerOptions markerOptions;
                    if (j == pos) {
                        markerOptions = new MarkerOptions().position(currentLatlng1).title("")
                                .icon(BitmapDescriptorFactory.fromBitmap(createBitmapFromViewSelected("" + list.get(j).getCount())));
                    } else {
                        markerOptions = new MarkerOptions().position(currentLatlng1).title("")
                                .icon(BitmapDescriptorFactory.fromBitmap(createBitmapFromView("" + list.get(j).getCount())));
                    }
                    map.addMarker(markerOptions);
                    markersList.add(markerOptions);
                } else {
                    LatLng currentLatlng1 = new LatLng(Double.parseDouble(list.get(j).getLat()), Double.parseDouble(list.get(j).getLng()));
                    Bitmap bitmap1;
                    MarkerOptions markerOptions;
                    if (j == pos) {
                        bitmap1 = getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_selected_marker);
                    } else {
                        bitmap1 = getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_info_marker);
                    }
                    markerOptions = new MarkerOptions().position(currentLatlng1).title("")
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap1));
                    map.addMarker(markerOptions);
                    markersList.add(markerOptions);
                }
            }
        }
    }

    /**
     * Same redraw as highlightSelectedMarker but with no group selected. It runs when a sheet
     * closes, when onMapReady finds groups loaded, and in initGPS. It requires map to be non-null.
     */
    public void disableSelectedMarker() {
        map.clear();
        showUserOnMap();
        if (list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getCount() > 1) {
                    LatLng currentLatlng1 = new LatLng(Double.parseDouble(list.get(j).getLat()), Double.parseDouble(list.get(j).getLng()));
                    MarkerOptions markerOptions;
                    markerOptions = new MarkerOptions().position(currentLatlng1).title("")
                            .icon(BitmapDescriptorFactory.fromBitmap(createBitmapFromView("" + list.get(j).getCount())));
                    map.addMarker(markerOptions);
                    markersList.add(markerOptions);
                } else {
                    LatLng currentLatlng1 = new LatLng(Double.parseDouble(list.get(j).getLat()), Double.parseDouble(list.get(j).getLng()));
                    Bitmap bitmap1;
                    MarkerOptions markerOptions;
                    bitmap1 = getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_info_marker);
                    markerOptions = new MarkerOptions().position(currentLatlng1).title("")
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap1));
                    map.addMarker(markerOptions);
                    markersList.add(markerOptions);
                }
            }
        }

    }

    /**
     * Re-adds the user marker and its 150 m circle after a map.clear and leaves the camera where
     * it is. It does nothing when no location was read.
     */
    public void showUserOnMap() {
        if (currentLocation != null) {
            double lat = currentLocation.getLatitude();
            double lng = currentLocation.getLongitude();
            LatLng currentLatlng = new LatLng(lat, lng);
            Bitmap bitmap = getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_user_loc);

            map.addMarker(new MarkerOptions().position(currentLatlng).title("Current Location")
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));

            map.addCircle(new CircleOptions().center(currentLatlng).radius(150).strokeColor(Color.TRANSPARENT)
                    .fillColor(ContextCompat.getColor(getActivity(), R.color.highlight_region_map)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * From API 23 on, checks both coarse and fine location. When both are granted and location can
     * be read, it redraws the groups and the user marker once the map exists. When location can't
     * be read, it shows the settings dialog. When permission is missing, it requests both with
     * code 10 and also shows the settings dialog at once. Below API 23 it skips the permission
     * check.
     */
    private void initGPS() {
        if (Build.VERSION.SDK_INT >= 23) {
            if ((ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)) {
                gpsTracker = new GPSTracker(getActivity());
                Log.e("Map", "permission granted");
                if (gpsTracker.canGetLocation()) {
                    // In the call from onCreateView, map is still null, so only the permission and
                    // location-service checks run.
                    if (map != null) {
                        double lat = gpsTracker.getLatitude();
                        double lng = gpsTracker.getLongitude();
                        Log.e("Latlng", lat + "->" + lng);
                        LatLng currentLatlng = new LatLng(lat, lng);
                        Bitmap bitmap = getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_user_loc);

                        // Clears the map but keeps the barbers' groups on it.
                        disableSelectedMarker();
                        map.addMarker(new MarkerOptions().position(currentLatlng).title("Current Location")
                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
                        // Zoom 17 here, while the pre-23 branch uses zoom 10.
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, 17));
                        map.addCircle(new CircleOptions().center(currentLatlng).radius(150).strokeColor(Color.TRANSPARENT)
                                .fillColor(ContextCompat.getColor(getActivity(), R.color.highlight_region_map)));
                        double dummy_lat = 30.7237262;
                        double dummy_lng = 76.846068;
                        LatLng dummy2 = new LatLng(dummy_lat, dummy_lng);
                        Bitmap dummybitmap = getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_info_marker);
                    }
                } else {
                    showSettingsAlert();
                    Log.e("Map", "else show setting1");
                }
            } else {
                // Request code 10 is the code onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                }, 10);
                Log.e("Map", "else request permission");
                // The settings dialog opens together with the system permission prompt, not after
                // a denial.
                showSettingsAlert();
            }
        } else {
            gpsTracker = new GPSTracker(getActivity());
            Log.e("Map", "else sdk lower");
            if (gpsTracker.canGetLocation()) {
                if (map != null) {
                    double lat = gpsTracker.getLatitude();
                    double lng = gpsTracker.getLongitude();
                    Log.e("Latlng", lat + "->" + lng);
                    LatLng currentLatlng = new LatLng(lat, lng);
                    Bitmap bitmap = getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_user_loc);

                    // Clears the map but keeps the barbers' groups on it.
                    disableSelectedMarker();
                    map.addMarker(new MarkerOptions().position(currentLatlng).title("Current Location")
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, 10));
                    map.addCircle(new CircleOptions().center(currentLatlng).radius(150).strokeColor(Color.TRANSPARENT)
                            .fillColor(ContextCompat.getColor(getActivity(), R.color.highlight_region_map)));
                    double dummy_lat = 30.7237262;
                    double dummy_lng = 76.846068;
                    LatLng dummy2 = new LatLng(dummy_lat, dummy_lng);
                    Bitmap dummybitmap = getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_info_marker);
                }
            } else {
                // This dialog comes from GPSTracker, not from this fragment's showSettingsAlert.
                gpsTracker.showSettingsAlert();
                Log.e("Map", "else show setting");
            }
        }

    }

    /**
     * The list button opens Discoverbarbers. In filtered mode it passes every filter value under
     * the same keys onCreateView reads, plus filter "true", so the list screen gets the same
     * filters. The location button recenters on the location read at creation, or calls initGPS
     * when there is none.
     */
    @OnClick({R.id.listBtn, R.id.ivLocation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.listBtn:
                if (checknullValue(filter) && filter.equalsIgnoreCase("true")) {
                    Intent intent = new Intent(getActivity(), Discoverbarbers.class);
                    intent.putExtra("openNow", open_now);
                    intent.putExtra("creditCard", creditCard);
                    intent.putExtra("serviceAtHome", service_at_home);
                    intent.putExtra("sortByPrice", sortByPrice);
                    intent.putExtra("numberOfCustomers", numberOfCustomers);
                    intent.putExtra("ratings", ratings);
                    intent.putExtra("countrySelected", nationality);
                    intent.putExtra("services", service_type_id);
                    intent.putExtra("distance", distance);
                    intent.putExtra("price", price_range);
                    intent.putExtra("filter", "true");
                    startActivity(intent);
                } else {
                    // Unfiltered mode opens the list screen with an empty "service" extra; context is
                    // unset when the fragment was recreated through the no-arg constructor.
                    Intent disIntent = new Intent(context != null ? context : getActivity(), Discoverbarbers.class);
                    disIntent.putExtra("service", "");
                    startActivity(disIntent);
                }
                break;
            case R.id.ivLocation:
                if (currentLocation != null) {
                    double lat = currentLocation.getLatitude();
                    double lng = currentLocation.getLongitude();
                    // Recenters on the location stored at creation, not a fresh reading.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17));
                } else {
                    initGPS();
                }
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, so a recreated view registers the receiver
        // only once.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(filterBarbers);
    }

    /**
     * Returns true only when every listed permission is granted. An empty array gives true. It
     * checks with context when set, otherwise with the activity.
     */
    private boolean checkAllGrantedOrNot(String[] permissions) {
        boolean ret_val = true;
        for (String permission : permissions) {
            if (!hasPermission(context != null ? context : getActivity(), permission)) {
                ret_val = false;
            }
        }
        return ret_val;
    }

    public boolean hasPermission(Context context, String permission) {
        // checkCallingOrSelfPermission also accepts a permission held by this app's own process,
        // which covers the in-app check here.
        int res = context.checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * For request code 10, initGPS runs first. Each granted entry, the first time both location
     * permissions are found granted, sets permissionsgrated and runs initGPS again. For example,
     * [GRANTED, GRANTED] runs initGPS twice in total, because the second entry sees the flag set.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("Permission", "onResult");
        if (requestCode == 10) {
            initGPS();
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_GRANTED) {
                    String[] perms = {android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION};
                    if (!permissionsgrated && checkAllGrantedOrNot(perms)) {
                        permissionsgrated = true;
                        initGPS();

                    }
                } else {
                    Log.e("OnRequestResult", "fdsgg");
                    // When none of the three listed permissions should show a rationale, the
                    // settings dialog opens at most once through settings_permissiondialoge.
                    // Otherwise it opens at most once through permissiondialoge.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale
                            (getActivity(), Manifest.permission.CAMERA)
                            && !ActivityCompat.shouldShowRequestPermissionRationale
                            (getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            && !ActivityCompat.shouldShowRequestPermissionRationale
                            (getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (!settings_permissiondialoge) {
                            settings_permissiondialoge = true;
                            showSettingsAlert();
                        }

                    } else if (!permissiondialoge) {
                        permissiondialoge = true;
                        showSettingsAlert();
                    }
                }

            }
        }

    }

    /**
     * Builds a fresh dialog on each call, so repeated calls can stack several dialogs. Settings
     * opens the device's location source screen with request code 10, and Cancel only closes the
     * dialog.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        alertDialog.setTitle(getString(R.string.permission_denied));
        alertDialog.setMessage(getString(R.string.enable_location_permission));

        alertDialog.setPositiveButton(getString(R.string.settings),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 10);
                    }
                });

        alertDialog.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }

    /**
     * Clears the map and redraws only the user marker when the map is ready, then requests barbers
     * matching the stored filters. Latitude and longitude are sent empty without a location. The
     * time value is filled only when open_now is "1", and it is the current time formatted by
     * getCurrentTime.
     */
    private void filterBarbers() {
        if (map != null) {
            map.clear();
            showUserOnMap();
        }
        String lat = "";
        String lng = "";
        if (currentLocation != null) {
            lat = String.valueOf(currentLocation.getLatitude());
            lng = String.valueOf(currentLocation.getLongitude());
        }
        String time = "";
        if (open_now.equalsIgnoreCase("1")) {
            // Any other open_now value, including "0", sends an empty time.
            time = getCurrentTime(Calendar.getInstance().getTime());
        }

        ServiceHandler.filterBarbersApi(getActivity(), service_type_id, time, price_range,
                distance, nationality, lat, lng, service_at_home, creditCard, sortByPrice, ratings,
                numberOfCustomers, "0", "", new ResponceCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(Object response) {
                if (!isAdded()) return;
                if (response instanceof BarbersRes) {
                    if (((BarbersRes) response).isStatus()) {
                        // Results replace the previous ones, so the three lists are emptied
                        // together to keep their indexes aligned for the click handler and the
                        // sheet.
                        barbersList.clear();
                        list.clear();
                        markersList.clear();
                        ArrayList<BarberModal> barbers = new ArrayList<>();
                        barbers.addAll(((BarbersRes) response).getData());

                        // Group salons sharing the same coordinates into a single marker entry
                        for (int i = 0; i < barbers.size(); i++) {
                            double lat = 0.0, lng = 0.0;
                            if (checknullValue(barbers.get(i).getSaloon_lat()))
                                lat = Double.parseDouble(barbers.get(i).getSaloon_lat());
                            if (checknullValue(barbers.get(i).getSaloon_lon()))
                                lng = Double.parseDouble(barbers.get(i).getSaloon_lon());
                            if (barbers.get(i).getService_type().equalsIgnoreCase("Salon") && lat != 0.0 && lng != 0.0) {
                                barbersList.add(barbers.get(i));
                                LatLng currentLatlng = new LatLng(lat, lng);
                                boolean isExists = false;
                                if (list.size() > 0) {
                                    for (int j = 0; j < list.size(); j++) {
                                        if (list.get(j).getLat().equalsIgnoreCase("" + lat) && list.get(j).getLng().equalsIgnoreCase("" + lng)) {
                                            list.get(j).setCount(list.get(j).getCount() + 1);
                                            list.get(j).getBarbers().add(barbers.get(i));
                                            isExists = true;
                                            break;
                                        }
                                    }
                                    if (!isExists) {
                                        ArrayList<BarberModal> barberslist = new ArrayList<>();
                                        barberslist.add(barbers.get(i));
                                        list.add(new MapMarkers(1, "" + lat, "" + lng, barberslist));
                                    }
                                } else {
                                    ArrayList<BarberModal> barberslist = new ArrayList<>();
                                    barberslist.add(barbers.get(i));
                                    list.add(new MapMarkers(1, "" + lat, "" + lng, barberslist));
                                }
                            }

                        }
                        if (list.size() > 0) {
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getCount() > 1) {
                                    LatLng currentLatlng1 = new LatLng(Double.parseDouble(list.get(j).getLat()), Double.parseDouble(list.get(j).getLng()));
                                    MarkerOptions markerOptions = new MarkerOptions().position(currentLatlng1).title("")
                                            .icon(BitmapDescriptorFactory.fromBitmap(createBitmapFromView("" + list.get(j).getCount())));
                                    // Before onMapReady only markersList is filled;
                                    // onMapReady then draws the groups.
                                    if (map != null) map.addMarker(markerOptions);
                                    markersList.add(markerOptions);
                                } else {
                                    LatLng currentLatlng1 = new LatLng(Double.parseDouble(list.get(j).getLat()), Double.parseDouble(list.get(j).getLng()));
                                    Bitmap bitmap1 = getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_info_marker);
                                    MarkerOptions markerOptions = new MarkerOptions().position(currentLatlng1)
                                            .title("").icon(BitmapDescriptorFactory.fromBitmap(bitmap1));
                                    if (map != null) map.addMarker(markerOptions);
                                    markersList.add(markerOptions);
                                }
                            }
                            // Before the map is ready, the lists are filled but nothing is drawn
                            // and the camera is not moved. onMapReady draws the groups later.
                            if (map == null)
                                return;
                            // Centers on the user when a location exists, otherwise on the first
                            // group, both at zoom 17.
                            if (currentLocation == null)
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markersList.get(0).getPosition(), 17));
                            else
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(),
                                        currentLocation.getLongitude()), 17));
                        }
                    } else {
                        // A false status with user status code "404" logs the user out, as in the
                        // nearby path.
                        if (((BarbersRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                            logout(getActivity());
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds a bottom-aligned sheet with no title, no dim and a transparent background, holding a
     * pager of salon cards. Paging or using the arrows highlights the matching group and moves the
     * camera there, and closing the sheet removes the highlight.
     */
    public void showDialog(Activity activity, ArrayList<BarberModal> barberDetail, int pos) {
        dialog = new Dialog(activity, R.style.MyAlertDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setDimAmount(0);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_info_window);
        LinearLayout layout = dialog.findViewById(R.id.layout);
        final RecyclerView view = dialog.findViewById(R.id.recyclerview);
        final ViewPager viewPager = dialog.findViewById(R.id.viewPager);
        ImageView ivLeftBtn = dialog.findViewById(R.id.ivLeftBtn);
        ImageView ivRightBtn = dialog.findViewById(R.id.ivRightBtn);
        // A one-element array, so the anonymous listeners below can update the current page while
        // capturing only a final local.
        final int[] current_pos = {pos};
        // The pager lists all salons in barbersList, not just the tapped group; pos is the page of
        // the group's first salon, and the arrows and onPageSelected treat pages as barbersList
        // indexes too.
        viewPager.setAdapter(new MapSlider(activity, barbersList, new MapSlider.Listener() {
            @Override
            public void dismissDialog() {
                dialog.dismiss();
            }
        }));
        viewPager.setCurrentItem(pos);
        // CircularViewPagerHandler is added before the page listener below, so both receive page
        // changes.
        viewPager.addOnPageChangeListener(new CircularViewPagerHandler(viewPager));

        // Tapping the outer layout closes the sheet, which also removes the highlight through the
        // dismiss listener.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left arrow wraps: with four salons, page 0 goes to page 3. Jumps are made
                // without animation.
                if (current_pos[0] != 0)
                    viewPager.setCurrentItem(current_pos[0] - 1, false);
                else if (current_pos[0] == 0)
                    viewPager.setCurrentItem(barbersList.size() - 1, false);
            }
        });
        ivRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right arrow wraps the other way: with four salons, page 3 goes to page 0.
                if (current_pos[0] != barbersList.size() - 1)
                    viewPager.setCurrentItem(current_pos[0] + 1, false);
                else
                    viewPager.setCurrentItem(0, false);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // If no group matches the page's coordinates, pos keeps the page index, which is
                // then used as a group index.
                int pos = position;
                // The selected page indexes barbersList, while markers index list; this finds the
                // group whose stored coordinate strings equal the barber's parsed lat/lon, the form
                // the groups were stored in ("30.70" becomes "30.7").
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getLat().equalsIgnoreCase("" + Double.parseDouble(barbersList.get(position).getSaloon_lat()))
                            && list.get(i).getLng().equalsIgnoreCase("" + Double.parseDouble(barbersList.get(position).getSaloon_lon()))) {
                        pos = i;
                        break;
                    }
                }
                // Stored so the arrow buttons step from the page now showing.
                current_pos[0] = position;
                highlightSelectedMarker(pos);
                LatLng latLng = new LatLng(Double.parseDouble(barbersList.get(position).getSaloon_lat())
                        , Double.parseDouble(barbersList.get(position).getSaloon_lon()));
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whether from the layout tap, from the card listener, or
                // from a new marker tap, so markers return to the unselected style.
                disableSelectedMarker();
            }
        });
        dialog.show();
    }

    /**
     * Renders the count bubble off screen. It inflates custom_marker, sets the count text,
     * measures with no limits to get the view's natural size, lays it out, and draws its
     * background and contents into an ARGB bitmap of that size. It returns null when the fragment
     * has no activity.
     */
    public Bitmap createBitmapFromView(String count) {

        if (getActivity() != null) {
            View customMarkerView = ((LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.custom_marker, null);
            TextView countTextview = customMarkerView.findViewById(R.id.countTextview);
            countTextview.setText(count);

            // Without measuring and laying out, the measured size would be zero and the bitmap
            // could not be created.
            customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
            customMarkerView.buildDrawingCache();
            Bitmap returnedBitmap = Bitmap.createBitmap(customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
            Drawable drawable = customMarkerView.getBackground();

            if (drawable != null)
                drawable.draw(canvas);
            customMarkerView.draw(canvas);
            return returnedBitmap;
        }
        return null;
    }

    /**
     * Same rendering as createBitmapFromView, but the image view shows ic_selected_marker so the
     * chosen group stands out. Unlike that method, it calls getActivity without a null check, so
     * it assumes an attached activity.
     */
    public Bitmap createBitmapFromViewSelected(String count) {

        View customMarkerView = ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.custom_marker, null);
        TextView countTextview = customMarkerView.findViewById(R.id.countTextview);
        ImageView imageView = customMarkerView.findViewById(R.id.imageview);
        // Only the image changes, so the count text keeps the same place as in the unselected
        // bubble.
        imageView.setImageResource(R.drawable.ic_selected_marker);
        countTextview.setText(count);

        customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
        customMarkerView.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap(customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = customMarkerView.getBackground();

        if (drawable != null)
            drawable.draw(canvas);
        customMarkerView.draw(canvas);
        return returnedBitmap;
    }
}
