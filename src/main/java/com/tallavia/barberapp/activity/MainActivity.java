/*
 * Hosts the app's main screen, where taps on a bottom tab bar swap fragments into one container
 * and highlightTab keeps the toolbar title, icon tints and status line in step. The stored role id
 * picks the layout: role "3" gets the barber home and bookings screens with the map tab hidden,
 * and every other role, or none, gets the customer screens. Eight local broadcast receivers are
 * registered in onCreate and removed in onDestroy. They let other screens switch tabs, pass map
 * filter values, refresh the notification badge, push booking counts, ask for a booking to be
 * completed, or log out. At start the activity also fetches bookings so it can prompt for ratings
 * or completion, and it checks location permission.
 */
package com.tallavia.barberapp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.fragments.BarberBookingsFragment;
import com.tallavia.barberapp.fragments.BarberHomeFragment;
import com.tallavia.barberapp.fragments.Bookingfragment;
import com.tallavia.barberapp.fragments.Customer_Homefragment;
import com.tallavia.barberapp.fragments.Mapfragment;
import com.tallavia.barberapp.fragments.Notificationsfragment;
import com.tallavia.barberapp.fragments.Profilefragment;
import com.tallavia.barberapp.model.BookingDetail;
import com.tallavia.barberapp.model.ConfirmedPendingBookingsRes;
import com.tallavia.barberapp.model.NotificationCountRes;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.GPSTracker;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Acts as its own tab click listener and ViewPager page listener. The string fields below hold the
 * map filter state for as long as this instance lives, and the filter receivers, the filter button
 * and the map fragment arguments all share them.
 */
public class MainActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.hometabimg)
    ImageView hometabimg;
    /**
     * Built once by showSettingsAlert, which onCreate calls before initGPS, so it is already
     * non-null when initGPS may show it. Its dismiss listener clears both permission dialog flags.
     */
    AlertDialog settingDialog;
    boolean isMap = false;
    boolean isRecreated = false;
    @BindView(R.id.hometext)
    TextView hometext;
    @BindView(R.id.hometab)
    RelativeLayout hometab;
    @BindView(R.id.notitabimg)
    ImageView notitabimg;
    @BindView(R.id.notitext)
    TextView notitext;
    @BindView(R.id.notiCountText)
    TextView notiCountText;
    @BindView(R.id.notitab)
    RelativeLayout notitab;
    @BindView(R.id.bookingstabimg)
    ImageView bookingstabimg;
    @BindView(R.id.bookingstext)
    TextView bookingstext;
    @BindView(R.id.bookingstab)
    RelativeLayout bookingstab;
    @BindView(R.id.maptabimg)
    ImageView maptabimg;
    @BindView(R.id.maptext)
    TextView maptext;
    @BindView(R.id.maptab)
    RelativeLayout maptab;
    @BindView(R.id.protabimg)
    ImageView protabimg;
    @BindView(R.id.profiletext)
    TextView profiletext;
    @BindView(R.id.protab)
    RelativeLayout protab;
    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.filter)
    ImageView filter;
    @BindView(R.id.toolbarlayout)
    RelativeLayout toolbarlayout;
    /**
     * Barber status line. With confirmed "2" and pending "1" the receiver writes "2 <confirmed
     * text>, 1 <pending text>". It is shown only for role "3", and highlightTab hides it for tabs
     * 1 to 4.
     */
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.viewpagger)
    ViewPager viewpagger;
    /**
     * Created in inIt for a logged-in user and again by initGPS once location permission is held;
     * otherwise it stays null.
     */
    GPSTracker tracker;
    /**
     * Holds the "type" launch extra with its casing as given. It is set only when that extra
     * equals "Barber" ignoring case.
     */
    String type = "";
    /**
     * Booking counts as text, pushed by the barberBookings broadcast. They stay empty until the
     * first broadcast arrives, so the earliest status text has no numbers in it.
     */
    String confirmed_bookings = "";
    String pending_bookings = "";

    /**
     * Map filter state shared by filterBarbers, selectMapFragment and the filter button. Each
     * value starts empty and is overwritten only for keys a broadcast actually carries, so earlier
     * choices persist across later broadcasts.
     */
    String service_type_id = "";
    String open_now = "";
    String creditCard = "";
    String sortByPrice = "";
    String distance = "";
    String nationality = "";
    String ratings = "";
    String numberOfCustomers = "";
    String price_range = "";
    String user_lat = "";
    String user_lon = "";
    String service_at_home = "";

    /**
     * Android calls this two-argument variant only for activities declared with a persistable
     * mode; all real setup lives in the one-argument onCreate further down.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Request code that ties the permission requests in CheckPermission and initGPS to the
     * matching branch in onRequestPermissionsResult.
     */
    int REQUEST_PERMISSION = 102;
    /**
     * Receives "filterMapBarbers" and copies each filter extra that is present into its field,
     * leaving absent ones untouched. It does not reload the map; the new values take effect the
     * next time the filter screen or selectMapFragment reads them.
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
            if (intent.hasExtra("ratings")) {
                ratings = intent.getStringExtra("ratings");
            }
            if (intent.hasExtra("numberOfCustomers")) {
                numberOfCustomers = intent.getStringExtra("numberOfCustomers");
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
        }
    };
    /**
     * Receives "selectMapFragment" and switches to the map tab. It merges any filter extras into
     * the fields the same way filterBarbers does, then hands all ten values to a fresh Mapfragment
     * as arguments. The map therefore gets the full accumulated filter, not just what this one
     * broadcast carried.
     */
    BroadcastReceiver selectMapFragment = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The primary status bar and the toolbar are restored first, because the profile tab
            // hides the toolbar and uses the other status bar style.
            BarberUtils.changeStatus_primaryBar(MainActivity.this);
            toolbarlayout.setVisibility(View.VISIBLE);
            highlightTab(3);
            Bundle bundle = new Bundle();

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
            if (intent.hasExtra("ratings")) {
                ratings = intent.getStringExtra("ratings");
            }
            if (intent.hasExtra("numberOfCustomers")) {
                numberOfCustomers = intent.getStringExtra("numberOfCustomers");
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

            // The "filter" argument is set to "true" only when the extra named "filter" itself
            // equals "filter" in any case; otherwise the key is left out of the arguments
            // entirely.
            String active_type = "";
            if (intent.hasExtra("filter")) {
                active_type = intent.getStringExtra("filter");
            }
            bundle.putString("openNow", open_now);
            bundle.putString("creditCard", creditCard);
            bundle.putString("serviceAtHome", service_at_home);
            bundle.putString("sortByPrice", sortByPrice);
            bundle.putString("numberOfCustomers", numberOfCustomers);
            bundle.putString("ratings", ratings);
            bundle.putString("countrySelected", nationality);
            bundle.putString("services", service_type_id);
            bundle.putString("distance", distance);
            bundle.putString("price", price_range);

            if (active_type.equalsIgnoreCase("filter")) {
                bundle.putString("filter", "true");
            }


            Mapfragment mapfragment = new Mapfragment(MainActivity.this);
            mapfragment.setArguments(bundle);
            FragmentManager fm = getSupportFragmentManager();
            // commitAllowingStateLoss lets the swap go through even if the broadcast lands after
            // onSaveInstanceState, at the cost of the change not surviving a state restore.
            fm.beginTransaction()
                    .replace(R.id.container, mapfragment)
                    .commitAllowingStateLoss();
        }
    };

    /**
     * Receives "openNotifications" and shows the notifications tab exactly as a tap on that tab
     * does, except that the badge is not refreshed.
     */
    BroadcastReceiver openNotifications = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BarberUtils.changeStatus_primaryBar(MainActivity.this);
            toolbarlayout.setVisibility(View.VISIBLE);
            highlightTab(1);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new Notificationsfragment())
                    .commitAllowingStateLoss();
        }
    };

    /**
     * Receives "logout" and clears every stored preference. It then starts the tutorial screen
     * with CLEAR_TASK plus NEW_TASK, which drops this activity and the rest of the task, so back
     * cannot return to a logged-in screen.
     */
    BroadcastReceiver logout = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SharedPreferenceHelper.clearPref();
            Intent apintent = new Intent(getApplicationContext(), TutorialActivity.class);
            apintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            apintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(apintent);
        }
    };

    /**
     * Receives "openMainFragment" and shows the customer home on tab 0 whatever the stored role.
     * Unlike the tab click, it uses the no-argument Customer_Homefragment constructor.
     */
    BroadcastReceiver openMainFragment = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BarberUtils.changeStatus_primaryBar(MainActivity.this);
            toolbarlayout.setVisibility(View.VISIBLE);
            highlightTab(0);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new Customer_Homefragment())
                    .commitAllowingStateLoss();
        }
    };


    /**
     * Receives "refreshNotification" and reloads the unread badge from the server.
     */
    BroadcastReceiver refreshNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getUnreadNotificationCount();
        }
    };
    /**
     * Receives "completeBooking" and picks the dialog by stored role. Role "3" gets the barber
     * completion dialog, filled from the "cus_image" and "cus_name" extras. Any other role gets
     * the rating dialog, filled from "image" and "service_provider_name". Both read the service
     * list from "serices".
     */
    BroadcastReceiver completeBooking = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SharedPreferenceHelper.get(AppConstant.USER_ROLE_ID).equalsIgnoreCase("3")) {
                showBarberCompleteBookingDialog(intent.getStringExtra("booking_id"),
                        intent.getStringExtra("service_provider_id"),
                        intent.getStringExtra("serices"),
                        intent.getStringExtra("cus_image"),
                        intent.getStringExtra("daySalon"),
                        intent.getStringExtra("cus_name"));
            } else {
                showRatingDialog(intent.getStringExtra("booking_id"),
                        intent.getStringExtra("service_provider_id"),
                        intent.getStringExtra("serices"),
                        intent.getStringExtra("image"),
                        intent.getStringExtra("daySalon"),
                        intent.getStringExtra("service_provider_name"));
            }
        }
    };
    /**
     * Receives "barberBookings" and rewrites tvStatus. A missing extra keeps the previous count:
     * after confirmed "2", a broadcast carrying only pending_bookings "3" shows 2 confirmed and 3
     * pending.
     */
    BroadcastReceiver barberBookings = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("confirmed_bookings")) {
                confirmed_bookings = intent.getStringExtra("confirmed_bookings");
            }
            if (intent.hasExtra("pending_bookings")) {
                pending_bookings = intent.getStringExtra("pending_bookings");
            }

            tvStatus.setText(confirmed_bookings + " " +
                    getString(R.string.confirmed_bookings) + ", " + pending_bookings + " " + getString(R.string.pending_str));

        }
    };

    /**
     * Order matters here. Views are bound before anything touches them, SharedPreferenceHelper is
     * initialized before inIt and checkUserStatus read it, and showSettingsAlert builds the
     * settings dialog before initGPS may show it. Each step that replaces the container queues its
     * own transaction, and the last one queued decides what stays visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Eight receivers are registered here, and onDestroy must unregister the same eight.
        // LocalBroadcastManager would otherwise keep delivering to, and holding, a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(selectMapFragment, new IntentFilter("selectMapFragment"));
        LocalBroadcastManager.getInstance(this).registerReceiver(filterBarbers, new IntentFilter("filterMapBarbers"));
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshNotification, new IntentFilter("refreshNotification"));
        LocalBroadcastManager.getInstance(this).registerReceiver(openNotifications, new IntentFilter("openNotifications"));
        LocalBroadcastManager.getInstance(this).registerReceiver(barberBookings, new IntentFilter("barberBookings"));
        LocalBroadcastManager.getInstance(this).registerReceiver(completeBooking, new IntentFilter("completeBooking"));
        LocalBroadcastManager.getInstance(this).registerReceiver(openMainFragment, new IntentFilter("openMainFragment"));
        LocalBroadcastManager.getInstance(this).registerReceiver(logout, new IntentFilter("logout"));
        SharedPreferenceHelper.initialize(this);
        isRecreated = savedInstanceState != null;
        inIt();
        showSettingsAlert();
        checkUserStatus();
        initGPS();
        getPackageHash();

        // Runs on every creation, and its callback may open one dialog for each returned booking.
        getPendingConfirmedBookingsApi();
        // checkUserStatus has just queued the home fragment, so this later transaction is what
        // leaves notifications on screen when the activity is launched with notification_type
        // true.
        if (getIntent().getBooleanExtra("notification_type", false)) {
            BarberUtils.changeStatus_primaryBar(MainActivity.this);
            toolbarlayout.setVisibility(View.VISIBLE);
            highlightTab(1);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new Notificationsfragment())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Asks the server for bookings, sending user_status "2" for role "3" and "1" otherwise, then
     * prompts once per returned booking. A customer gets a rating dialog for each booking whose
     * completed_by_customer isn't "1"; a barber gets a completion dialog for every booking.
     * Several bookings produce several stacked dialogs, and failures are ignored.
     */
    private void getPendingConfirmedBookingsApi() {
        String user_status = "1";
        // The null check runs before the comparison because no role may be stored yet, for example
        // before login.
        if (SharedPreferenceHelper.get(AppConstant.USER_ROLE_ID) != null &&
                SharedPreferenceHelper.get(AppConstant.USER_ROLE_ID).equalsIgnoreCase("3")) {
            user_status = "2";

        } else {
            user_status = "1";
        }
        // user_status is reassigned above, so it is not effectively final. The anonymous callback
        // needs this final copy to choose which dialog to show.
        String finalUser_status = user_status;
        ServiceHandler.getConfirmedPendingBookingsApi(MainActivity.this, user_status, new ResponceCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof ConfirmedPendingBookingsRes) {
                    if (((ConfirmedPendingBookingsRes) response).isStatus()) {
                        ArrayList<BookingDetail> bookings = ((ConfirmedPendingBookingsRes) response).getConfirm_booking_data().getResult();
                        if (bookings.size() > 0) {
                            for (int i = 0; i < bookings.size(); i++) {

                                BookingDetail data = bookings.get(i);
                                String services = "";

                                // Joins the service names with ", ": "Haircut" and "Shave" become
                                // "Haircut, Shave". A booking with no services leaves the text
                                // empty.
                                for (int j = 0; j < data.getBooking_services().size(); j++) {
                                    if (j == 0) {
                                        services = data.getBooking_services().get(j).getName();
                                    } else {
                                        services = services + ", " + data.getBooking_services().get(j).getName();
                                    }
                                }
                                // The branch follows the status that was sent rather than
                                // re-reading the role, so the dialog always matches the request
                                // that produced these bookings.
                                if (finalUser_status.equalsIgnoreCase("1")) {
                                    if (!data.getCompleted_by_customer().equalsIgnoreCase("1")) {
                                        // The day label passed along is the weekday from
                                        // BarberUtils, then ", ", then the booking location's
                                        // name.
                                        showRatingDialog(data.getId(), data.getService_provider_id(), services,
                                                data.getService_provider_image(), BarberUtils.getDayOfWeekFromDate(data.getBooking_date()) + ", " + data.getBooking_location().getName(),
                                                data.getService_provider_name());
                                    }
                                } else {
                                    // In the barber path, the customer's image and name fill the
                                    // image and name parameters of the completion dialog.
                                    showBarberCompleteBookingDialog(data.getId(), data.getService_provider_id(), services, data.getCustomer_image(),
                                            BarberUtils.getDayOfWeekFromDate(data.getBooking_date()) + ", " + data.getBooking_location().getName(),
                                            data.getCustomer_name());

                                }

                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(String error) {
            }
        });

    }

    /**
     * Looks up the signing signatures of a fixed package name and logs each one's SHA digest,
     * Base64-encoded, under the "KeyHash" tag. If that package is not installed or the digest
     * algorithm is missing, the exception is swallowed and nothing is logged. The result is only
     * logged, never stored.
     */
    private void getPackageHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.tallavia.luvcyprus", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Runs when the activity is already alive and receives a new launch intent, such as one from a
     * notification; only the notification_type flag is acted on here. setIntent is not called, so
     * getIntent elsewhere still returns the original launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        if (intent.getBooleanExtra("notification_type", false)) {
            BarberUtils.changeStatus_primaryBar(MainActivity.this);
            toolbarlayout.setVisibility(View.VISIBLE);
            highlightTab(1);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new Notificationsfragment())
                    .commitAllowingStateLoss();
        }
        super.onNewIntent(intent);
    }

    /**
     * Fetches the unread total and toggles the badge: "5" shows 5, while "0" or a negative value
     * hides it. The total must be a decimal integer string for parseInt to accept it. A failed
     * request leaves the badge as it was.
     */
    private void getUnreadNotificationCount() {
        ServiceHandler.getNotificationCount(this, new ResponceCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof NotificationCountRes) {
                    int count = Integer.parseInt(((NotificationCountRes) response).getTotal());
                    if (count > 0) {
                        notiCountText.setText(String.valueOf(count));
                        notiCountText.setVisibility(View.VISIBLE);
                    } else {
                        notiCountText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });

    }

    /**
     * Wires the tab and page listeners. Only when a non-empty USER_ID is stored does it then
     * follow launch extras. booking_id opens the booking confirmation screen, with the "from"
     * extra passed on. notification_type shows the notifications tab, and user_id opens
     * the salon detail screen. One intent can trigger more than one of these.
     */
    private void inIt() {
        toolbartext.setText(getResources().getString(R.string.hometitle));
        viewpagger.addOnPageChangeListener(this);
        hometab.setOnClickListener(this);
        notitab.setOnClickListener(this);
        bookingstab.setOnClickListener(this);
        maptab.setOnClickListener(this);
        protab.setOnClickListener(this);
        filter.setOnClickListener(this);

        Intent intent = getIntent();
        intent.getAction();

        // String concatenation turns a null Uri into the text "null", so these log lines work for
        // an intent without data.
        Uri data = intent.getData();
        String url = data + "";
        Log.e("Dynamic link", "" + data);
        Log.e("Dynamic linkurl", "" + url);

        if (SharedPreferenceHelper.get(AppConstant.USER_ID) != null && !SharedPreferenceHelper.get(AppConstant.USER_ID).isEmpty()) {

            if (!isRecreated && getIntent().hasExtra("booking_id")) {
                startActivity(new Intent(MainActivity.this, BookingConfirmedActivity.class).putExtra("booking_id", getIntent().getStringExtra
                        ("booking_id")).putExtra("from", getIntent().getStringExtra("from")));
            }
            // This checks only that the extra is present, while onCreate and onNewIntent also
            // require it to be true.
            if (getIntent().hasExtra("notification_type")) {//come from notification
                BarberUtils.changeStatus_primaryBar(MainActivity.this);
                toolbarlayout.setVisibility(View.VISIBLE);
                highlightTab(1);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new Notificationsfragment())
                        .commitAllowingStateLoss();
            }
            if (!isRecreated && getIntent().hasExtra("user_id")) {
                startActivity(new Intent(MainActivity.this, SaloonDetailActivity.class).putExtra("user_id", getIntent().getStringExtra
                        ("user_id")));
            }
            tracker = new GPSTracker(this);
        }

    }

    /**
     * Chooses the starting layout, and a "type" extra takes precedence over the stored role. A
     * type of "Barber" in any case gives the barber home; any other type value sets no fragment
     * here and the stored role is not consulted. Without the extra, role "3" gives the barber
     * home, and any other role, or none, gives the customer home with the map tab visible.
     */
    public void checkUserStatus() {
        if (getIntent().hasExtra("type")) {
            if (getIntent().getStringExtra("type").equalsIgnoreCase("Barber")) {
                type = getIntent().getStringExtra("type");
                maptab.setVisibility(View.GONE);
                // Capitalises the stored first name, so "sAM" becomes "Sam"; an empty name stays empty.
                String name = SharedPreferenceHelper.get(AppConstant.FIRST_NAME).isEmpty() ? "" : SharedPreferenceHelper.get(AppConstant.FIRST_NAME).substring(0, 1).toUpperCase() +
                        SharedPreferenceHelper.get(AppConstant.FIRST_NAME).substring(1).toLowerCase();
                toolbartext.setText(getString(R.string.hello) + " " + name + ",");

                tvStatus.setVisibility(View.VISIBLE);
                // The counts are usually still empty at this point; barberBookings fills them in
                // when its broadcast arrives.
                tvStatus.setText(confirmed_bookings + " " +
                        getString(R.string.confirmed_bookings) + ", " + pending_bookings + " " + getString(R.string.pending_str));
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new BarberHomeFragment())
                        .commitAllowingStateLoss();
            }
        } else if (SharedPreferenceHelper.contains(AppConstant.USER_ROLE_ID)) {
            // A stored role is required to reach this branch; with no role at all the final else
            // shows the customer layout.
            if (SharedPreferenceHelper.get(AppConstant.USER_ROLE_ID).equalsIgnoreCase("3")) {
                maptab.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                String name = SharedPreferenceHelper.get(AppConstant.FIRST_NAME).isEmpty() ? "" : SharedPreferenceHelper.get(AppConstant.FIRST_NAME).substring(0, 1).toUpperCase() +
                        SharedPreferenceHelper.get(AppConstant.FIRST_NAME).substring(1).toLowerCase();
                toolbartext.setText(getString(R.string.hello) + " " + name + ",");
                tvStatus.setText(confirmed_bookings + " " +
                        getString(R.string.confirmed_bookings) + ", " + pending_bookings + " " + getString(R.string.pending_str));

                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new BarberHomeFragment())
                        .commitAllowingStateLoss();
            } else {
                maptab.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new Customer_Homefragment(this))
                        .commitAllowingStateLoss();
            }
        } else {
            maptab.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new Customer_Homefragment(this))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Refreshes the badge each time the screen returns to view, so notifications read or received
     * elsewhere are reflected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUnreadNotificationCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Page listener registered in inIt. It mirrors highlightTab for positions 0 to 4 but never
     * touches tvStatus, and any other position changes nothing.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            toolbartext.setText(getResources().getString(R.string.hometitle));
            filter.setVisibility(View.GONE);
            hometabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_home));
            notitabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_nitification_default));
            bookingstabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_calendar_default));
            maptabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_map_default));
            protabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_default));
            hometext.setTextColor(getResources().getColor(R.color.colorPrimary));
            notitext.setTextColor(getResources().getColor(R.color.black));
            bookingstext.setTextColor(getResources().getColor(R.color.black));
            maptext.setTextColor(getResources().getColor(R.color.black));
            profiletext.setTextColor(getResources().getColor(R.color.black));
        } else if (position == 1) {
            toolbartext.setText(getResources().getString(R.string.noti_title));
            filter.setVisibility(View.GONE);
            hometabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_default));
            notitabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_nitification));
            bookingstabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_calendar_default));
            maptabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_map_default));
            protabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_default));
            hometext.setTextColor(getResources().getColor(R.color.black));
            notitext.setTextColor(getResources().getColor(R.color.colorPrimary));
            bookingstext.setTextColor(getResources().getColor(R.color.black));
            maptext.setTextColor(getResources().getColor(R.color.black));
            profiletext.setTextColor(getResources().getColor(R.color.black));
        } else if (position == 2) {
            toolbartext.setText(getResources().getString(R.string.bookingstitle));
            filter.setVisibility(View.GONE);
            hometabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_default));
            notitabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_nitification_default));
            bookingstabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_calendar));
            maptabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_map_default));
            protabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_default));
            hometext.setTextColor(getResources().getColor(R.color.black));
            notitext.setTextColor(getResources().getColor(R.color.black));
            bookingstext.setTextColor(getResources().getColor(R.color.colorPrimary));
            maptext.setTextColor(getResources().getColor(R.color.black));
            profiletext.setTextColor(getResources().getColor(R.color.black));
        } else if (position == 3) {
            toolbartext.setText(getResources().getString(R.string.discover_barbers));
            filter.setVisibility(View.VISIBLE);
            hometabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_default));
            notitabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_nitification_default));
            bookingstabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_calendar_default));
            maptabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_map));
            protabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_default));
            hometext.setTextColor(getResources().getColor(R.color.black));
            notitext.setTextColor(getResources().getColor(R.color.black));
            bookingstext.setTextColor(getResources().getColor(R.color.black));
            maptext.setTextColor(getResources().getColor(R.color.colorPrimary));
            profiletext.setTextColor(getResources().getColor(R.color.black));
        } else if (position == 4) {
            toolbartext.setText(getResources().getString(R.string.profiletitle));
            filter.setVisibility(View.GONE);
            hometabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_default));
            notitabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_nitification_default));
            bookingstabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_calendar_default));
            maptabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_map_default));
            protabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile));
            hometext.setTextColor(getResources().getColor(R.color.black));
            notitext.setTextColor(getResources().getColor(R.color.black));
            bookingstext.setTextColor(getResources().getColor(R.color.black));
            maptext.setTextColor(getResources().getColor(R.color.black));
            profiletext.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Restyles the bar for one tab: 0 home, 1 notifications, 2 bookings, 3 map, 4 profile. The
     * chosen tab gets its filled icon and primary colour, and the rest get the default icon and
     * black. It also sets the toolbar title and shows the filter button only for 3. Tabs 1 to 4
     * hide tvStatus while 0 leaves it alone, so callers decide for home; any other value changes
     * nothing.
     */
    public void highlightTab(int position) {

        if (position == 0) {
            toolbartext.setText(getResources().getString(R.string.hometitle));
            filter.setVisibility(View.GONE);
            hometabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_home));
            notitabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_nitification_default));
            bookingstabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_calendar_default));
            maptabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_map_default));
            protabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_default));
            hometext.setTextColor(getResources().getColor(R.color.colorPrimary));
            notitext.setTextColor(getResources().getColor(R.color.black));
            bookingstext.setTextColor(getResources().getColor(R.color.black));
            maptext.setTextColor(getResources().getColor(R.color.black));
            profiletext.setTextColor(getResources().getColor(R.color.black));
        } else if (position == 1) {
            toolbartext.setText(getResources().getString(R.string.noti_title));
            filter.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            hometabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_default));
            notitabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_nitification));
            bookingstabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_calendar_default));
            maptabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_map_default));
            protabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_default));
            hometext.setTextColor(getResources().getColor(R.color.black));
            notitext.setTextColor(getResources().getColor(R.color.colorPrimary));
            bookingstext.setTextColor(getResources().getColor(R.color.black));
            maptext.setTextColor(getResources().getColor(R.color.black));
            profiletext.setTextColor(getResources().getColor(R.color.black));
        } else if (position == 2) {
            toolbartext.setText(getResources().getString(R.string.bookingstitle));
            filter.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            hometabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_default));
            notitabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_nitification_default));
            bookingstabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_calendar));
            maptabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_map_default));
            protabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_default));
            hometext.setTextColor(getResources().getColor(R.color.black));
            notitext.setTextColor(getResources().getColor(R.color.black));
            bookingstext.setTextColor(getResources().getColor(R.color.colorPrimary));
            maptext.setTextColor(getResources().getColor(R.color.black));
            profiletext.setTextColor(getResources().getColor(R.color.black));
        } else if (position == 3) {
            toolbartext.setText(getResources().getString(R.string.discover_barbers));
            filter.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            hometabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_default));
            notitabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_nitification_default));
            bookingstabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_calendar_default));
            maptabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_map));
            protabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_default));
            hometext.setTextColor(getResources().getColor(R.color.black));
            notitext.setTextColor(getResources().getColor(R.color.black));
            bookingstext.setTextColor(getResources().getColor(R.color.black));
            maptext.setTextColor(getResources().getColor(R.color.colorPrimary));
            profiletext.setTextColor(getResources().getColor(R.color.black));
        } else if (position == 4) {
            toolbartext.setText(getResources().getString(R.string.profiletitle));
            filter.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            hometabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_default));
            notitabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_nitification_default));
            bookingstabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_calendar_default));
            maptabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_map_default));
            protabimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile));
            hometext.setTextColor(getResources().getColor(R.color.black));
            notitext.setTextColor(getResources().getColor(R.color.black));
            bookingstext.setTextColor(getResources().getColor(R.color.black));
            maptext.setTextColor(getResources().getColor(R.color.black));
            profiletext.setTextColor(getResources().getColor(R.color.colorPrimary));

        }
    }

    /**
     * Dispatches taps on the filter button and the five tabs. Every tab except profile restores
     * the primary status bar and shows the toolbar, because the profile tab switches the status
     * bar style and hides the toolbar.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter:
                // Sends the current filter state under the same keys the two filter receivers read
                // back, plus "from" set to "map". Renaming a key here means renaming it in those
                // receivers too.
                Intent intent = new Intent(MainActivity.this, FilterBarbers.class);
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
                intent.putExtra("from", "map");

                startActivity(intent);
                break;
            case R.id.hometab:

                BarberUtils.changeStatus_primaryBar(MainActivity.this);
                toolbarlayout.setVisibility(View.VISIBLE);

                // highlightTab(0) sets the home title first, and the role "3" branch then
                // overwrites it with the greeting, so this order has to stay.
                highlightTab(0);
                if (SharedPreferenceHelper.contains(AppConstant.USER_ROLE_ID)) {
                    if (SharedPreferenceHelper.get(AppConstant.USER_ROLE_ID).equalsIgnoreCase("3")) {
                        tvStatus.setVisibility(View.VISIBLE);
                        String name = SharedPreferenceHelper.get(AppConstant.FIRST_NAME).isEmpty() ? "" : SharedPreferenceHelper.get(AppConstant.FIRST_NAME).substring(0, 1).toUpperCase() +
                                SharedPreferenceHelper.get(AppConstant.FIRST_NAME).substring(1).toLowerCase();
                        toolbartext.setText(getString(R.string.hello) + " " + name + ",");

                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.container, new BarberHomeFragment())
                                .commitAllowingStateLoss();
                    } else {
                        tvStatus.setVisibility(View.GONE);
                        toolbartext.setText(getString(R.string.hometitle));
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.container, new Customer_Homefragment(this))
                                .commitAllowingStateLoss();
                    }
                } else {
                    tvStatus.setVisibility(View.GONE);
                    toolbartext.setText(getString(R.string.hometitle));
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container, new Customer_Homefragment(this))
                            .commitAllowingStateLoss();
                }
                // The badge is refreshed on every tap on home, whichever home fragment is shown.
                getUnreadNotificationCount();

                break;
            // The map tab builds a fresh Mapfragment with no arguments, so the stored filter
            // fields reach the map only through the selectMapFragment broadcast.
            case R.id.maptab:
                isMap = true;
                BarberUtils.changeStatus_primaryBar(MainActivity.this);
                toolbarlayout.setVisibility(View.VISIBLE);
                highlightTab(3);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new Mapfragment(this))
                        .commitAllowingStateLoss();
                break;
            case R.id.notitab:
                BarberUtils.changeStatus_primaryBar(MainActivity.this);
                toolbarlayout.setVisibility(View.VISIBLE);
                // The badge is refreshed before the notifications list replaces the container.
                highlightTab(1);
                getUnreadNotificationCount();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new Notificationsfragment())
                        .commitAllowingStateLoss();
                break;
            case R.id.bookingstab:
                BarberUtils.changeStatus_primaryBar(MainActivity.this);
                toolbarlayout.setVisibility(View.VISIBLE);
                highlightTab(2);
                // The role decides both the bookings fragment and the map tab: role "3" gets
                // BarberBookingsFragment with the map tab hidden, and everyone else gets
                // Bookingfragment with it shown.
                if (SharedPreferenceHelper.contains(AppConstant.USER_ROLE_ID)) {
                    if (SharedPreferenceHelper.get(AppConstant.USER_ROLE_ID).equalsIgnoreCase("3")) {
                        maptab.setVisibility(View.GONE);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.container, new BarberBookingsFragment())
                                .commitAllowingStateLoss();
                    } else {
                        maptab.setVisibility(View.VISIBLE);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.container, new Bookingfragment(this))
                                .commitAllowingStateLoss();
                    }
                } else {
                    maptab.setVisibility(View.VISIBLE);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container, new Bookingfragment(this))
                            .commitAllowingStateLoss();
                }
                break;
            case R.id.protab:
                // Profile uses changeStatusBar instead of the primary variant and hides the
                // toolbar; every other tab undoes both.
                BarberUtils.changeStatusBar(MainActivity.this);
                toolbarlayout.setVisibility(View.GONE);
                highlightTab(4);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new Profilefragment(this))
                        .commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Returns true straight away below API 23, where permissions are granted at install. Otherwise
     * it returns true only when both location permissions are held. If either is missing it
     * requests both and returns false, and the answer arrives later in onRequestPermissionsResult
     * under REQUEST_PERMISSION.
     */
    public boolean CheckPermission() {
        String Manifest_permission_group[];
        Manifest_permission_group = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (Build.VERSION.SDK_INT >= 23) {

            if (!checkAllGrantedOrNot(Manifest_permission_group)) {
                requestPermissions(Manifest_permission_group, REQUEST_PERMISSION);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }

    }

    /**
     * Returns true only when every listed permission is granted; an empty array also gives true.
     */
    private boolean checkAllGrantedOrNot(String[] permissions) {
        boolean ret_val = true;

        for (String permission : permissions) {
            if (!hasPermission(this, permission))
                ret_val = false;
        }
        return ret_val;
    }

    /**
     * Any result other than PERMISSION_GRANTED reads as false.
     */
    public boolean hasPermission(Context context, String permission) {
        int res = context.checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Only builds the non-cancelable settings dialog; initGPS is what shows it. Its one button
     * opens the system location settings with request code 10, after which onActivityResult
     * re-runs initGPS. Any dismissal clears both permission dialog flags.
     */
    public void showSettingsAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.permission_denied));
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.enable_location_permission));
        builder.setPositiveButton(getString(R.string.settings), (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 10);
        });

        settingDialog = builder.create();
        settingDialog.setOnDismissListener(dialog -> {
            settings_permissiondialoge = false;
            permissiondialoge = false;
        });
    }

    /**
     * Flags set by onRequestPermissionsResult. permissionsgrated means both location permissions
     * are held, permissiondialoge means the system would still show a rationale, and
     * settings_permissiondialoge means it would not. While the last is true, initGPS does not show
     * the settings dialog.
     */
    boolean permissionsgrated = false;
    boolean permissiondialoge = false;
    boolean settings_permissiondialoge = false;

    /**
     * Returns true only when location permission is held and the GPSTracker reports it can get a
     * location. On API 23 and above with a permission missing, it requests both and returns false
     * without showing the settings dialog. Below API 23 it builds the tracker directly; if no
     * location is available, it shows the settings dialog unless settings_permissiondialoge is set
     * or the dialog is already showing.
     */
    private boolean initGPS() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                tracker = new GPSTracker(this);

                if (!tracker.canGetLocation()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]
                                {android.Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_PERMISSION);
            }
        } else {
            tracker = new GPSTracker(this);

            if (!tracker.canGetLocation()) {
                if (!settings_permissiondialoge) {
                    if (settingDialog != null && !settingDialog.isShowing()) {
                        settingDialog.show();
                    }
                }
                return false;
            } else {
                return true;
            }
        }
        // Reached only from the permission request branch, since the user's answer arrives
        // asynchronously in onRequestPermissionsResult.
        return false;
    }


    /**
     * Unregisters exactly the eight receivers that onCreate registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectMapFragment);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(filterBarbers);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshNotification);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(openNotifications);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(barberBookings);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(completeBooking);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(openMainFragment);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logout);

    }

    /**
     * Handles the REQUEST_PERMISSION answer one result at a time. A grant sets permissionsgrated
     * once both permissions check out. A denial sets permissiondialoge if the system would still
     * show a rationale for either permission, and settings_permissiondialoge otherwise. It only
     * updates flags and does not call initGPS.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            Log.e("TAG", "onRequestPermissionsResult: ");
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_GRANTED) {
                    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    if (!permissionsgrated) {
                        if (checkAllGrantedOrNot(perms)) {
                            permissionsgrated = true;
                            Log.e("Permission", "permission granted");
                        }
                    }
                } else {
                    Log.e("OnRequestResult", "fdsgg");
                    // After a denial, shouldShowRequestPermissionRationale is false for both
                    // permissions when the user chose not to be asked again; that is the case that
                    // sets settings_permissiondialoge.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        if (!permissiondialoge) {
                            permissiondialoge = true;
                        }
                    } else {
                        settings_permissiondialoge = true;
                    }
                }
            }
        }
    }

    /**
     * Re-runs initGPS after any returned result, including request code 10 from the location
     * settings screen, and only logs the outcome.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("OnActivityResult", "onresult" + requestCode);
        if (initGPS()) {
            Log.e("OnActivityResult", "permission granted");
        } else {
            Log.e("OnActivityResult", "permission denied");
        }
    }

    /**
     * Customer rating dialog for one booking. Submitting needs a rating of at least 1 and a
     * non-blank comment of at most 100 characters, and the rating is sent as float text, so 4
     * stars become "4.0". A true status closes the dialog and shows the server message, while a
     * user_status_code of "404" closes it and logs out. Any other reply leaves it open with the
     * message so the user can try again, and network failures show the error text.
     */
    private void showRatingDialog(String booking_id, String service_provider_id, String serices, String image, String daySalon, String service_provider_name) {

        Dialog dialog = new Dialog(this, R.style.MyRatingDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_rating_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        EditText etComment = dialog.findViewById(R.id.etComment);
        TextView tvSubmit = dialog.findViewById(R.id.tvSubmit);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvDaySalon = dialog.findViewById(R.id.tvDaySalon);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        ImageView ivImageview = dialog.findViewById(R.id.ivImageview);
        // checknullValue decides between loading the image URL with a placeholder and showing the
        // bundled default picture.
        if (BarberUtils.checknullValue(image)) {
            Glide.with(this).load(image).placeholder(R.drawable.barber_img).into(ivImageview);
        } else {
            ivImageview.setImageResource(R.drawable.barber_img);
        }

        // Caps the comment at 100 characters as the user types, so the server never receives a
        // longer one from this dialog.
        etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        tvDaySalon.setText(daySalon);
        tvTitle.setText(getString(R.string.how_was_your) + " " + serices + " " + getString(R.string.with) + " " + service_provider_name + "?");
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any rating below 1, such as 0 or 0.5, is refused before the comment is checked.
                if (ratingBar.getRating() < 1) {
                    BarberUtils.showDialog(MainActivity.this, getString(R.string.alert), getString(R.string.please_add_rating), getString(R.string.ok_str));
                } else if (etComment.getText().toString().trim().length() < 1) {
                    BarberUtils.showDialog(MainActivity.this, getString(R.string.alert), getString(R.string.please_add_comment), getString(R.string.ok_str));
                } else {

                    ServiceHandler.addRatingApi(MainActivity.this, booking_id, String.valueOf(ratingBar.getRating()), etComment.getText().toString().trim(), service_provider_id, new ResponceCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            if (response instanceof UpdatedServicesRes) {
                                if (((UpdatedServicesRes) response).isStatus()) {
                                    dialog.dismiss();
                                    BarberUtils.showDialog(MainActivity.this, getString(R.string.success), ((UpdatedServicesRes) response).getMessage(), getString(R.string.ok_str));
                                } else if (((UpdatedServicesRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                                    dialog.dismiss();
                                    BarberUtils.logout(MainActivity.this);
                                } else {
                                    BarberUtils.showDialog(MainActivity.this, getString(R.string.alert), ((UpdatedServicesRes) response).getMessage(), getString(R.string.ok_str));
                                }
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            BarberUtils.showDialog(MainActivity.this, getString(R.string.alert), error, getString(R.string.ok_str));
                        }
                    });
                }
            }
        });
        dialog.show();

    }

    /**
     * Barber dialog for closing out one booking. Done calls completeBookingApi and the other
     * button calls customerDidntComeApi. For either, a true status shows the server message and
     * broadcasts "refreshBookings", a "404" user_status_code logs out, and any other reply shows the
     * message. The service_provider_name parameter carries whatever name the caller passes, which
     * is the customer's name in both callers here.
     */
    private void showBarberCompleteBookingDialog(String booking_id, String service_provider_id, String serices, String image, String daySalon, String service_provider_name) {

        Dialog dialog = new Dialog(this, R.style.MyRatingDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps cannot close it; one of its two buttons
        // must succeed.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custome_barber_rating_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvDone = dialog.findViewById(R.id.tvDone);
        TextView tvCustomerDidntCome = dialog.findViewById(R.id.tvCustomerDidntCome);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvDaySalon = dialog.findViewById(R.id.tvDaySalon);
        ImageView ivImageview = dialog.findViewById(R.id.ivImageview);

        if (BarberUtils.checknullValue(image)) {
            Glide.with(this).load(image).placeholder(R.drawable.barber_img).into(ivImageview);
        } else {
            ivImageview.setImageResource(R.drawable.barber_img);
        }

        tvDaySalon.setText(daySalon);
        tvTitle.setText(getString(R.string.complete_booking) + " " + service_provider_name);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceHandler.completeBookingApi(MainActivity.this, booking_id, new ResponceCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Dismissed on any successful callback, even one that is not an
                        // UpdatedServicesRes, whereas the other button dismisses only for an
                        // UpdatedServicesRes.
                        dialog.dismiss();
                        if (response instanceof UpdatedServicesRes) {
                            if (((UpdatedServicesRes) response).isStatus()) {
                                BarberUtils.showDialog(MainActivity.this, getString(R.string.success), ((UpdatedServicesRes) response).getMessage(), getString(R.string.ok_str));
                                sendNotificationBroadcast();
                            } else if (((UpdatedServicesRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                                BarberUtils.logout(MainActivity.this);

                            } else {
                                BarberUtils.showDialog(MainActivity.this, getString(R.string.alert), ((UpdatedServicesRes) response).getMessage(), getString(R.string.ok_str));
                            }
                        }


                    }

                    // A failed completion request leaves the dialog open and shows the error text.
                    @Override
                    public void onFailure(String error) {
                        BarberUtils.showDialog(MainActivity.this, getString(R.string.alert), error, getString(R.string.ok_str));
                    }
                });

            }
        });

        tvCustomerDidntCome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceHandler.customerDidntComeApi(MainActivity.this, booking_id, new ResponceCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof UpdatedServicesRes) {
                            dialog.dismiss();
                            if (((UpdatedServicesRes) response).isStatus()) {
                                BarberUtils.showDialog(MainActivity.this, getString(R.string.success), ((UpdatedServicesRes) response).getMessage(), getString(R.string.ok_str));
                                sendNotificationBroadcast();
                            } else if (((UpdatedServicesRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                                BarberUtils.logout(MainActivity.this);

                            } else {
                                BarberUtils.showDialog(MainActivity.this, getString(R.string.alert), ((UpdatedServicesRes) response).getMessage(), getString(R.string.ok_str));
                            }
                        }
                    }

                    // As with Done, a failure here shows the error text, and the dialog stays open.
                    @Override
                    public void onFailure(String error) {
                        BarberUtils.showDialog(MainActivity.this, getString(R.string.alert), error, getString(R.string.ok_str));
                    }
                });

            }
        });

        dialog.show();

    }

    /**
     * Sends the local "refreshBookings" broadcast after a booking's state changes, so the booking
     * lists that register for it reload.
     */
    private void sendNotificationBroadcast() {
        Intent intent = new Intent("refreshBookings");
        LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
    }
}
