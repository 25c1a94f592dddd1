/*
 * Shows one barber's or salon's profile and lets a signed-in customer pick services and a time,
 * then move on to booking. On creation it requests the barber detail. The response fills shared
 * lists that adapters built in inIt already hold: slider images, services, ratings, recommended
 * barbers, weekly availability and hourly slots. It also sets up the date picker, the
 * opening-status text and the map marker. Selecting services builds up total_cost and
 * service_time, which size the time range in the bottom sheet. Continue checks that range with the
 * server, then checks the customer profile, and opens the address, profile or payment screen with
 * the booking extras.
 */
package com.tallavia.barberapp.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.florent37.singledateandtimepicker.widget.DateWithLabel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.adapter.AvailabilityAdapter;
import com.tallavia.barberapp.adapter.BarberSliderAdapter;
import com.tallavia.barberapp.adapter.Bookingadapter;
import com.tallavia.barberapp.adapter.InstaImagesSlider;
import com.tallavia.barberapp.adapter.RatingAdapter;
import com.tallavia.barberapp.adapter.RecommendedAdapter;
import com.tallavia.barberapp.adapter.ServicesAdapter;
import com.tallavia.barberapp.callback.Callback;
import com.tallavia.barberapp.callback.DialogCallback;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BarberDetailRes;
import com.tallavia.barberapp.model.BarberModal;
import com.tallavia.barberapp.model.CheckTimeRes;
import com.tallavia.barberapp.model.InstaMedia;
import com.tallavia.barberapp.model.LikeRes;
import com.tallavia.barberapp.model.RatingModal;
import com.tallavia.barberapp.model.Services;
import com.tallavia.barberapp.model.TimeModal;
import com.tallavia.barberapp.model.TimeSlot;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.InstagramApp;
import com.tallavia.barberapp.utils.JSONParser;
import com.tallavia.barberapp.utils.MyNestedScrollView;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;
import com.tallavia.barberapp.utils.SingleDateAndTimePickerNew;
import com.tallavia.barberapp.utils.WrapContentViewPager;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the map through OnMapReadyCallback, service tick and untick events from ServicesAdapter
 * through its Listener, and the tapped image URL from InstaImagesSlider through its Listener. All
 * three callbacks write into this activity's shared fields and views, so they expect onCreate to
 * have bound the views first.
 */
public class SaloonDetailActivity extends AppCompatActivity implements OnMapReadyCallback, ServicesAdapter.Listener, InstaImagesSlider.Listener {

    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottom_sheet;
    @BindView(R.id.sliderViewPager)
    ViewPager sliderViewPager;
    @BindView(R.id.tvSaloonName)
    TextView tvSaloonName;
    @BindView(R.id.tvServiceType)
    TextView tvServiceType;
    @BindView(R.id.tvSaloonAboutName)
    TextView tvSaloonAboutName;
    @BindView(R.id.tvSaloonDescription)
    TextView tvSaloonDescription;
    @BindView(R.id.servicesRecyclerview)
    RecyclerView servicesRecyclerview;
    @BindView(R.id.datePicker)
    SingleDateAndTimePickerNew datePicker;
    @BindView(R.id.timeRecyclerview)
    RecyclerView timeRecyclerview;
    @BindView(R.id.ratingsRecyclerview)
    RecyclerView ratingsRecyclerview;
    @BindView(R.id.availabilityRecyclerview)
    RecyclerView availabilityRecyclerview;
    @BindView(R.id.tvBookingdate)
    TextView tvBookingdate;
    @BindView(R.id.tvTiming)
    TextView tvTiming;
    @BindView(R.id.tvBarberName)
    TextView tvBarberName;
    @BindView(R.id.tvBarberCustomers)
    TextView tvBarberCustomers;
    @BindView(R.id.tvBarberCountry)
    TextView tvBarberCountry;
    @BindView(R.id.tvBarberRating)
    TextView tvBarberRating;
    @BindView(R.id.layoutDots)
    LinearLayout layoutDots;
    @BindView(R.id.tvBookNow)
    TextView tvBookNow;
    @BindView(R.id.tvContinue)
    TextView tvContinue;
    @BindView(R.id.tvTotalCost)
    TextView tvTotalCost;
    /**
     * Looked up after inIt. The detail response later hides or shows this fragment's view
     * depending on whether the barber is a freelancer.
     */
    SupportMapFragment mapFragment;
    @BindView(R.id.scrollview)
    MyNestedScrollView scrollview;
    @BindView(R.id.tvServicesLabel)
    TextView tvServicesLabel;
    @BindView(R.id.tvSaloonLocation)
    TextView tvSaloonLocation;
    @BindView(R.id.tvSaloonStatus)
    TextView tvSaloonStatus;
    @BindView(R.id.recommendedRecyclerview)
    RecyclerView recommendedRecyclerview;
    @BindView(R.id.tvSeeAllRecommended)
    TextView tvSeeAllRecommended;
    @BindView(R.id.tvRatingTxt)
    TextView tvRatingTxt;
    @BindView(R.id.ratingLayout)
    LinearLayout ratingLayout;
    @BindView(R.id.recommemdedLayout)
    RelativeLayout recommemdedLayout;
    @BindView(R.id.tvNoRatingTxt)
    TextView tvNoRatingTxt;
    @BindView(R.id.tvSaloonTotalInstaImg)
    TextView tvSaloonTotalInstaImg;
    @BindView(R.id.instaImgViewPager)
    WrapContentViewPager instaImgViewPager;
    @BindView(R.id.layoutInstaDots)
    LinearLayout layoutInstaDots;
    @BindView(R.id.instaLayout)
    LinearLayout instaLayout;
    @BindView(R.id.instagramLayout)
    RelativeLayout instagramLayout;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.favouriteBtn)
    ImageView favouriteBtn;
    /**
     * Static, so every instance of this activity shares one value. It is set from the detail
     * response before getUsername and getAllMediaImages start their threads, and both threads read
     * it.
     */
    public static String token;
    ArrayList<String> sliderImages = new ArrayList<>();
    /**
     * Hour labels that come after the current time on today's schedule. Bookingadapter receives
     * this list together with bookings_slot and the fixed 24-label list built in inIt.
     */
    ArrayList<String> bookings = new ArrayList<>();
    /**
     * Hour labels from the booking-time ranges, plus today's labels that are not after the current
     * time. Bookingadapter compares both lists with the fixed labels.
     */
    ArrayList<String> bookings_slot = new ArrayList<>();
    /**
     * Main services first, then extra services. Only entries whose services_data is non-null are
     * kept, because onServiceSelect and onServiceUnselect read the estimated time from that object
     * by adapter position.
     */
    ArrayList<Services> services = new ArrayList<>();
    /**
     * One entry per weekday from the detail response. setNextAvailTime indexes into it cyclically,
     * and the date picker uses it to disable days.
     */
    ArrayList<TimeModal> availability = new ArrayList<>();
    ArrayList<RatingModal> ratingList = new ArrayList<>();
    BarberSliderAdapter sliderAdapter;
    ServicesAdapter servicesAdapter;
    Bookingadapter bookingAdapter;
    RatingAdapter ratingAdapter;
    AvailabilityAdapter availabilityAdapter;
    RecommendedAdapter barbersAdapter;
    TextView[] dots;
    InstaImagesSlider instaAdapter;
    BottomSheetBehavior sheetBehavior;
    GoogleMap map;
    String user_id = "";
    /**
     * Filled on a background thread in getAllMediaImages and read on the main thread in the
     * handler after the finish message. imageStrList holds the same media URLs in the same order.
     */
    private ArrayList<InstaMedia> imageThumbList = new ArrayList<InstaMedia>();
    private ArrayList<String> imageStrList = new ArrayList<String>();
    private ProgressDialog pd;
    private ArrayList<BarberModal> barbersList = new ArrayList<>();
    /**
     * total_cost is the sum of the selected services' prices.
     * insta_slider_count is the number of pages in the Instagram pager and also the number of dots
     * in addInstaBottomDots.
     */
    double total_cost = 0;
    int insta_slider_count = 0;
    /**
     * Total estimated minutes of the selected services. It is split into hours and minutes
     * wherever an end time is shown, for example 90 becomes 1 hour 30 minutes.
     */
    int service_time;
    double salonlat;
    double salonlng;
    boolean salonLocationSet = false;
    /**
     * JSON keys read from the Instagram media response in getAllMediaImages. Only id, media_url
     * and data are used in the code shown.
     */
    public static final String TAG_ID = "id";
    public static final String TAG_MEDIA_URL = "media_url";
    public static final String TAG_URL = "url";
    public static final String TAG_THUMBNAIL = "thumbnail";
    public static final String TAG_DATA = "data";
    public static final String TAG_IMAGES = "images";
    /**
     * Lead time from the server's time_before_booked, split into whole hours and remaining
     * minutes. It moves the first time offered today forward and is compared with the
     * next-available time after a rejected booking check.
     */
    int hour_diff = 0,min_diff = 0;
    /**
     * Holds the value to send on the next favourite tap, not the current state. When the barber is
     * liked it is "0", so the next tap asks to unlike. When the barber is not liked it is "1".
     */
    String fav_status = "0";
    String username = "";
    String salonName = "";
    String barber_id = "";
    /**
     * "1" only when a salon-type barber also offers home service. Freelancers keep "0" here
     * because their branch never writes it, and routing checks barber_type before this value.
     */
    String home_service = "0";
    /**
     * Either "freelancer" or "Salon", set from the detail response. It decides the map visibility,
     * the service-type label and which screen each booking path opens.
     */
    String barber_type = "";
    ArrayList<Services> selected_services = new ArrayList<>();
    /**
     * The barber's personal-detail id from the response. It is passed as service_povider_id to
     * every booking screen.
     */
    String service_povider_id = "";
    String home_service_fee = "";
    String service_fee = "";
    String barber_payment_type = "";
    String share_url = "";
    /**
     * Order matters: views must be bound before inIt, because inIt starts the detail request and
     * sets up adapters and listeners on bound views. The map fragment is fetched next, and its
     * view is hidden or shown when the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saloon_detail);
        // Binds every @BindView field and the @OnClick handler to this layout. Any access to those
        // fields before this call would find them null.
        ButterKnife.bind(this);
        inIt();
        // getMapAsync delivers the map later through onMapReady. The map field stays null until
        // that callback has run.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(SaloonDetailActivity.this);

        // Rewrites the booking range shown in the bottom sheet whenever the picker's date or time
        // moves. The end time is the picked time plus service_time.
        datePicker.addOnDateChangedListener(new SingleDateAndTimePickerNew.OnDateChangedListener() {
            @Override
            public void onDateChanged(String displayed, Date date) {
                Log.e("OnDateSelect",date+"==");

                // Example: service_time 90 and picked 10:00 give hours 1 and minutes 30, so the
                // range reads 10:00 to 11:30 in the format of BarberUtils.getBookingTime.
                int hours = service_time / 60; //since both are ints, you get an int
                int minutes = service_time % 60;

                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.HOUR_OF_DAY, hours);
                cal.add(Calendar.MINUTE, minutes);

                tvTiming.setText(BarberUtils.getBookingTime(date)+" - "+BarberUtils.getBookingTime(cal.getTime()));
                tvBookingdate.setText(BarberUtils.getBookingdate(date));

            }
        });

        // Does the same range update as the date listener, because switching AM/PM changes the
        // picked time without firing onDateChanged.
        datePicker.addOnAmPMChangedListener(new SingleDateAndTimePickerNew.OnAmPmChangedListener() {
            @Override
            public void onAmPmChanged(String displayed, Date date) {
                Log.e("OnDateSelect",date+"==");

                int hours = service_time / 60; //since both are ints, you get an int
                int minutes = service_time % 60;

                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.HOUR_OF_DAY, hours);
                cal.add(Calendar.MINUTE, minutes);

                tvTiming.setText(BarberUtils.getBookingTime(date)+" - "+BarberUtils.getBookingTime(cal.getTime()));
                tvBookingdate.setText(BarberUtils.getBookingdate(date));

            }
        });
    }

    /**
     * Requests the barber identified by user_id. On a successful BarberDetailRes it fills every
     * shared list and label on this screen, sets up the picker and the map, and stores the ids and
     * fees that the booking paths send on. A 404 user status code logs the user out. Any other
     * failure shows a dialog from showDialogFinish with the server message. onFailure does
     * nothing.
     */
    private void loadBarberDetail() {
        ServiceHandler.loadBarberDetailApi(SaloonDetailActivity.this, user_id, new ResponceCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof BarberDetailRes) {
                    if (((BarberDetailRes) response).isStatus()) {
                        Log.i("barberRes", response.toString());
                        if (((BarberDetailRes) response).getData() != null) {
                            // Extra images from the barber's additional info are appended to
                            // sliderImages. If Instagram media arrives later and the list is still
                            // empty, its first image is used instead.
                            ArrayList<String> images = ((BarberDetailRes) response).getData().getBarber_additional_detail().getAdditional_info();
                            if (images != null && images.size() > 0) {
                                for (int i = 0; i < images.size(); i++) {
                                    sliderImages.add(images.get(i));
                                }
                            }
                            // Dots are drawn only when there is more than one slide. A single
                            // image shows no indicator.
                            if (sliderImages.size() > 1) {
                                addBottomDots(0);
                            }
                            // Example: a time_before_booked of "150" gives hour_diff 2 and
                            // min_diff 30. A non-numeric value makes parseInt throw inside this
                            // callback.
                            hour_diff = Integer.parseInt(((BarberDetailRes) response).getData().getTime_before_booked())/60;
                            min_diff = Integer.parseInt(((BarberDetailRes) response).getData().getTime_before_booked())%60;
                            Log.e("HoursDifference:-->",hour_diff+"--"+min_diff);
                            salonName = ((BarberDetailRes) response).getData().getBarber_additional_detail().getSaloon_name();
                            barber_payment_type = ((BarberDetailRes) response).getData().getBarber_additional_detail().getPayment_type();
                            sliderAdapter.notifyDataSetChanged();

                            tvBarberName.setText(BarberUtils.capitalize(((BarberDetailRes) response).getData().getBarber_personal_detail().getFirst_name() + " " + BarberUtils.capitalize(((BarberDetailRes) response).getData().getBarber_personal_detail().getFamily_name())));

                            tvSaloonAboutName.setText(BarberUtils.capitalize(getString(R.string.about) + " " + BarberUtils.capitalize(((BarberDetailRes) response).getData().getBarber_personal_detail().getFirst_name())));
                            tvSaloonDescription.setText(BarberUtils.capitalize(((BarberDetailRes) response).getData().getBarber_additional_detail().getAbout()));

                            // The nationality label is filled only when the country object exists
                            // and its nationality passes checknullValue. Otherwise the label keeps
                            // its layout text.
                            if(((BarberDetailRes) response).getData().getBarber_personal_detail().getCountry_name() != null ){
                                if(BarberUtils.checknullValue(((BarberDetailRes) response).getData().getBarber_personal_detail().getCountry_name().getNationality())){
                                    tvBarberCountry.setText(((BarberDetailRes) response).getData().getBarber_personal_detail().getCountry_name().getNationality());
                                }
                            }

                            share_url = ((BarberDetailRes) response).getData().getDeep_link_url();

                            // The average rating is parsed as a double, so a value such as "4" is
                            // shown as "4.0" in both rating labels.
                            if (BarberUtils.checknullValue(((BarberDetailRes) response).getData().getAvg_rating())) {
                                tvBarberRating.setText((Double.parseDouble(((BarberDetailRes) response).getData().getAvg_rating())) + " " + getString(R.string.rating));
                                tvRatingTxt.setText("" + (Double.parseDouble(((BarberDetailRes) response).getData().getAvg_rating())));
                            }

                            service_povider_id = ((BarberDetailRes) response).getData().getBarber_personal_detail().getId();
                            home_service_fee = ((BarberDetailRes) response).getData().getBarber_additional_detail().getHome_service_fee();

                            // A freelancer gets a generic title and no map. Any other service type
                            // uses the saloon name and shows the map fragment.
                            if (((BarberDetailRes) response).getData().getBarber_additional_detail().getService_type().equalsIgnoreCase("freelancer")) {
                                tvSaloonName.setText(getString(R.string.freelancer));
                                barber_type = "freelancer";
                                mapFragment.getView().setVisibility(View.GONE);
                            } else {
                                tvSaloonName.setText(((BarberDetailRes) response).getData().getBarber_additional_detail().getSaloon_name());
                                barber_type = "Salon";
                                mapFragment.getView().setVisibility(View.VISIBLE);
                            }


                            // A freelancer is always labelled home service. A salon is labelled
                            // home and salon service only when home_service is "1", and that flag
                            // is copied into the home_service field for routing.
                            if (barber_type.equalsIgnoreCase("freelancer")) {
                                tvServiceType.setText(getString(R.string.home_service));
                            } else {
                                if (((BarberDetailRes) response).getData().getBarber_additional_detail().getHome_service().equalsIgnoreCase("1")) {
                                    tvServiceType.setText(getString(R.string.home_nd_salon_service));
                                    home_service = "1";
                                } else {
                                    tvServiceType.setText(getString(R.string.saloon_service));
                                    home_service = "0";
                                }
                            }

                            // Each booking-time range is turned into hour labels in bookings_slot.
                            // The count comes from getTimeSlots(from, to) and each label is from
                            // plus j hours through getTimeAfter1Hour.
                            if (((BarberDetailRes) response).getData().getBooking_time() != null) {
                                for (int i = 0; i < ((BarberDetailRes) response).getData().getBooking_time().size(); i++) {
                                    int timeSlots = Integer.parseInt(BarberUtils.getTimeSlots(((BarberDetailRes) response).getData().getBooking_time().get(i).getBooking_time_from(), ((BarberDetailRes) response).getData().getBooking_time().get(i).getBooking_time_to()));
                                   int minutes = Integer.parseInt(BarberUtils.getMinutesFrom24HourFormat(((BarberDetailRes) response).getData().getBooking_time().get(i).getBooking_time_to()));

                                    Log.e("timeSlot->",timeSlots+"---");

                                    // When the end time's minutes are 30 or more, the last index
                                    // adds the end time itself instead of another hourly step.
                                    // Below 30, only the hourly steps are added.
                                    if(minutes == 30 || minutes > 30){
                                        for (int j = 0; j < timeSlots; j++) {
                                            // When the count is 1, the start label is added before
                                            // the end label, so a one-slot range still yields both
                                            // of its times.
                                            if(j == timeSlots - 1){
                                                if(timeSlots == 1){
                                                    bookings_slot.add(BarberUtils.convertTimeTo12Hour(((BarberDetailRes) response).getData().getBooking_time().get(i).getBooking_time_from()));
                                                }
                                                bookings_slot.add(BarberUtils.convertTimeTo12Hour(((BarberDetailRes) response).getData().getBooking_time().get(i).getBooking_time_to()));
                                                break;
                                            }else {
                                                bookings_slot.add(BarberUtils.getTimeAfter1Hour(((BarberDetailRes) response).getData().getBooking_time().get(i).getBooking_time_from(), j));
                                            }
                                        }
                                    }else{
                                        for (int j = 0; j < timeSlots; j++) {
                                            bookings_slot.add(BarberUtils.getTimeAfter1Hour(((BarberDetailRes) response).getData().getBooking_time().get(i).getBooking_time_from(), j));
                                        }
                                    }
                                }
                            }

                            // Handles today's schedule, which is entry 0 of available_time, only
                            // when its day_off_status is "1". Each hourly label from each slot's
                            // start is sorted by comparison with the current time.
                            if (((BarberDetailRes) response).getData().getAvailable_time() != null && ((BarberDetailRes) response).getData().getAvailable_time().size() > 0 && ((BarberDetailRes) response).getData().getAvailable_time().get(0).getDay_off_status().equalsIgnoreCase("1")) {
                                for (int i = 0; i < ((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().size(); i++) {
                                    int timeSlots = Integer.parseInt(BarberUtils.getTimings(((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), ((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(i).getTime_to()));
                                    Log.e("timeSlotsAvail->",timeSlots+"---");

                                    int minutes = Integer.parseInt(BarberUtils.getMinutesFrom24HourFormat(((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(i).getTime_to()));
                                    if(minutes == 30 || minutes > 30) {
                                        for (int j = 0; j < timeSlots; j++) {
                                            String time = BarberUtils.getTimeAfter1Hour(((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j);
                                            Log.e("timeee",time);

                                            // Both labels are prefixed with today's date, from
                                            // getDOB, so isAfter compares full date-times. Later
                                            // hours go to bookings and earlier or equal hours go
                                            // to bookings_slot. Both minute branches classify the
                                            // same way.
                                            if(BarberUtils.isAfter(BarberUtils.getDOB(Calendar.getInstance().getTime())+" "+BarberUtils.getTimeAfter1Hour24Fmt(((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j),BarberUtils.getDOB(Calendar.getInstance().getTime())+" "+BarberUtils.get24HrTime(Calendar.getInstance().getTime()))){
                                                bookings.add(BarberUtils.getTimeAfter1Hour(((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j));
                                            }else {
                                                bookings_slot.add(BarberUtils.getTimeAfter1Hour(((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j));
                                            }
                                        }
                                    }else{
                                        for (int j = 0; j < timeSlots; j++) {
                                            String time = BarberUtils.getTimeAfter1Hour(((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j);
                                            Log.e("timeee",time);

                                            if(BarberUtils.isAfter(BarberUtils.getDOB(Calendar.getInstance().getTime())+" "+BarberUtils.getTimeAfter1Hour24Fmt(((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j),BarberUtils.getDOB(Calendar.getInstance().getTime())+" "+BarberUtils.get24HrTime(Calendar.getInstance().getTime()))){
                                                bookings.add(BarberUtils.getTimeAfter1Hour(((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j));
                                            }else {
                                                bookings_slot.add(BarberUtils.getTimeAfter1Hour(((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j));
                                            }
                                        }

                                    }
                                }
                            }

                            // One notify covers both lists, because Bookingadapter was built over
                            // these two lists and the fixed label list.
                            bookingAdapter.notifyDataSetChanged();

                            // Location stays empty when the saloon location fails checknullValue.
                            // The status text is still appended after a space.
                            String location = "";
                            if(BarberUtils.checknullValue(((BarberDetailRes) response).getData().getBarber_additional_detail().getSaloon_location())){
                                location = ((BarberDetailRes) response).getData().getBarber_additional_detail().getSaloon_location();
                            }

                            String shopStatus = "";

                            // Builds the open or closed text from today's slots. It reads Open
                            // when the current time is inside a slot, and closed-opens-at the next
                            // slot's start when the time falls between two slots. Otherwise it
                            // uses the next-day fields.
                            if(((BarberDetailRes) response).getData().getAvailable_time() != null && ((BarberDetailRes) response).getData().getAvailable_time().size() > 0){
                                ArrayList<TimeModal> availableTime = ((BarberDetailRes) response).getData().getAvailable_time();
                                ArrayList<TimeSlot> availableTimeSlot = ((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots();

                                // Only a day_off_status of "1" is checked against today's slots.
                                // Any other value falls straight to the next-day fields.
                                if(BarberUtils.checknullValue(availableTime.get(0).getDay_off_status()) && availableTime.get(0).getDay_off_status().equalsIgnoreCase("1")){
                                    boolean isTimePassed = false;
                                    for (int i = 0; i < availableTimeSlot.size(); i++) {
                                        // Example: with slots 09:00–13:00 and 15:00–21:00 at
                                        // 14:00, slot 0 fails isBetween. Then i = 1 finds 14:00
                                        // between 13:00 and 15:00 and gives closed, opens at 03:00
                                        // PM.
                                        if (BarberUtils.isBetween(BarberUtils.getDOB(Calendar.getInstance().getTime())+" "+availableTimeSlot.get(i).getTime_from(), BarberUtils.getDOB(Calendar.getInstance().getTime())+" "+availableTimeSlot.get(i).getTime_to(), BarberUtils.getDOB(Calendar.getInstance().getTime())+" "+BarberUtils.getCurrentTime(Calendar.getInstance().getTime()))) {
                                            isTimePassed = true;
                                            shopStatus = getString(R.string.open);
                                            break;
                                        }else{
                                            if(i > 0) {
                                                // current time falls in the gap between two slots
                                                if (!isTimePassed && BarberUtils.isBetween(BarberUtils.getDOB(Calendar.getInstance().getTime())+" "+availableTimeSlot.get(i - 1).getTime_to(), BarberUtils.getDOB(Calendar.getInstance().getTime())+" "+availableTimeSlot.get(i).getTime_from(), BarberUtils.getDOB(Calendar.getInstance().getTime())+" "+BarberUtils.getCurrentTime(Calendar.getInstance().getTime()))) {
                                                    isTimePassed = true;
                                                    shopStatus = getString(R.string.closed_opens_at) + " " + BarberUtils.convertTimeTo12Hour(availableTimeSlot.get(i).getTime_from());
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // Reached when now is before the first slot or after the last
                                    // one. A next_day_status_name of "1" shows tomorrow's start
                                    // time if it is present, or plain closed. Otherwise it appends
                                    // the next open day name.
                                    if(!isTimePassed){
                                        if(((BarberDetailRes) response).getData().getBarber_additional_detail().getNext_day_status_name().equalsIgnoreCase("1")) {
                                            if (BarberUtils.checknullValue(((BarberDetailRes) response).getData().getBarber_additional_detail().getTomorrow_start_time())) {
                                                shopStatus = getString(R.string.closed_opens_at)+" "+BarberUtils.convertTimeTo12Hour(((BarberDetailRes) response).getData().getBarber_additional_detail().getTomorrow_start_time());
                                            } else {
                                                shopStatus = getString(R.string.closed);
                                            }
                                        }else {
                                            shopStatus = getString(R.string.closed_opens_at)+" "+BarberUtils.convertTimeTo12Hour(((BarberDetailRes) response).getData().getBarber_additional_detail().getTomorrow_start_time())+" "+((BarberDetailRes) response).getData().getBarber_additional_detail().getNext_open_day_name();
                                        }
                                    }
                                }else{
                                    // Today is not a working day. A next_day_status_name of "1"
                                    // uses tomorrow's start time. Any other value needs a next
                                    // open day name, or the text is plain closed.
                                    if(((BarberDetailRes) response).getData().getBarber_additional_detail().getNext_day_status_name().equalsIgnoreCase("1")) {
                                        if (BarberUtils.checknullValue(((BarberDetailRes) response).getData().getBarber_additional_detail().getTomorrow_start_time())) {
                                            shopStatus = getString(R.string.closed_opens_at)+" "+BarberUtils.convertTimeTo12Hour(((BarberDetailRes) response).getData().getBarber_additional_detail().getTomorrow_start_time());
                                        } else {
                                            shopStatus = getString(R.string.closed);
                                        }
                                    }else {
                                        if (BarberUtils.checknullValue(((BarberDetailRes) response).getData().getBarber_additional_detail().getNext_open_day_name())) {
                                            shopStatus = getString(R.string.closed_opens_at) + " " + BarberUtils.convertTimeTo12Hour(((BarberDetailRes) response).getData().getBarber_additional_detail().getTomorrow_start_time()) + " " + ((BarberDetailRes) response).getData().getBarber_additional_detail().getNext_open_day_name();
                                        } else {
                                            shopStatus = getString(R.string.closed);
                                        }
                                    }
                                }
                            }else{
                                // No schedule for today at all. The choice follows the same
                                // next-day rules as the non-working-day branch.
                                if(((BarberDetailRes) response).getData().getBarber_additional_detail().getNext_day_status_name().equalsIgnoreCase("1")) {
                                    if (BarberUtils.checknullValue(((BarberDetailRes) response).getData().getBarber_additional_detail().getTomorrow_start_time())) {
                                        shopStatus = getString(R.string.closed_opens_at)+" "+BarberUtils.convertTimeTo12Hour(((BarberDetailRes) response).getData().getBarber_additional_detail().getTomorrow_start_time());
                                    } else {
                                        shopStatus = getString(R.string.closed);
                                    }
                                }else {
                                    if (BarberUtils.checknullValue(((BarberDetailRes) response).getData().getBarber_additional_detail().getNext_open_day_name())) {
                                        shopStatus = getString(R.string.closed_opens_at) + " " + BarberUtils.convertTimeTo12Hour(((BarberDetailRes) response).getData().getBarber_additional_detail().getTomorrow_start_time()) + " " + ((BarberDetailRes) response).getData().getBarber_additional_detail().getNext_open_day_name();
                                    } else {
                                        shopStatus = getString(R.string.closed);
                                    }
                                }
                            }

                            // The location and status are joined into one span string. Status
                            // offsets start at location.length(), which is the separating space.
                            SpannableStringBuilder sb = new SpannableStringBuilder(location+" "+shopStatus);

                            Typeface tfr = Typeface.createFromAsset(getAssets(), "HelveticaNeue_Regular.ttf");
                            Typeface tfb = Typeface.createFromAsset(getAssets(), "HelveticaNeueMedium.ttf");

                            ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(SaloonDetailActivity.this,R.color.color_red));

                            // The status is red whenever it contains the localized closed word,
                            // which also matches closed-opens-at texts. Open uses
                            // colorPrimaryDark.
                            if(shopStatus.contains(getString(R.string.closed))){
                                fcs = new ForegroundColorSpan(ContextCompat.getColor(SaloonDetailActivity.this,R.color.color_red));
                            }else {
                                fcs = new ForegroundColorSpan(ContextCompat.getColor(SaloonDetailActivity.this, R.color.colorPrimaryDark));
                            }
                            // TypefaceSpan with a Typeface argument exists only from API 28. Older
                            // devices keep the TextView's own font.
                            if (Build.VERSION.SDK_INT >= 28) {
                                sb.setSpan (new TypefaceSpan (tfr), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // The color and bold spans cover only the status part. The location
                            // keeps its normal style.
                            if(location != null) {
                                sb.setSpan(fcs, location.length(), sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                sb.setSpan(new StyleSpan(Typeface.BOLD), location.length(), sb.length(), 0);
                            }else{
                                sb.setSpan(fcs, 0, sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                sb.setSpan(new StyleSpan(Typeface.BOLD),0, sb.length(), 0);
                            }

                            tvSaloonLocation.setText(sb);

                            // Ratings and recommended barbers are appended, not replaced. The
                            // adapters were built over these same lists, so a notify is enough.
                            ratingList.addAll(((BarberDetailRes) response).getData().getBarber_rating());
                            barbersList.addAll(((BarberDetailRes) response).getData().getRecomended_barbers());
                            ratingAdapter.notifyDataSetChanged();
                            barbersAdapter.notifyDataSetChanged();

                            if (ratingList.size() == 0) {
                                tvNoRatingTxt.setVisibility(View.VISIBLE);
                            } else {
                                tvNoRatingTxt.setVisibility(View.GONE);
                            }

                            if (barbersList.size() == 0) {
                                recommemdedLayout.setVisibility(View.GONE);
                            }

                            // See all appears only when the server reports more barbers than were
                            // sent. Example: 5 in the list and total_barber "12" gives see all
                            // (12).
                            if(barbersList.size() > 0 && (Integer.parseInt(((BarberDetailRes) response).getData().getTotal_barber()) > barbersList.size())){
                                tvSeeAllRecommended.setText(getString(R.string.see_all)+" ("+((BarberDetailRes) response).getData().getTotal_barber()+")");
                                tvSeeAllRecommended.setVisibility(View.VISIBLE);
                            }else{
                                tvSeeAllRecommended.setVisibility(View.GONE);
                            }

                            // Plural wording only above one. A missing count shows 0 with the
                            // singular word.
                            if (BarberUtils.checknullValue(((BarberDetailRes) response).getData().getTotal_customer())) {
                                if (Integer.parseInt(((BarberDetailRes) response).getData().getTotal_customer()) > 1) {
                                    tvBarberCustomers.setText(((BarberDetailRes) response).getData().getTotal_customer() + " " + getString(R.string.cuts));
                                } else {
                                    tvBarberCustomers.setText(((BarberDetailRes) response).getData().getTotal_customer() + " " + getString(R.string.cut));
                                }
                            } else {
                                tvBarberCustomers.setText("0 " + getString(R.string.cut));
                            }

                            // Entries with null services_data are dropped, so adapter positions
                            // line up with entries whose estimated time can be read.
                            for (int i = 0; i < ((BarberDetailRes) response).getData().getBarber_main_services().size(); i++) {
                                if (((BarberDetailRes) response).getData().getBarber_main_services().get(i).getServices_data() != null) {
                                    services.add(((BarberDetailRes) response).getData().getBarber_main_services().get(i));
                                }
                            }

                            for (int i = 0; i < ((BarberDetailRes) response).getData().getBarber_extra_services().size(); i++) {
                                if (((BarberDetailRes) response).getData().getBarber_extra_services().get(i).getServices_data() != null) {
                                    services.add(((BarberDetailRes) response).getData().getBarber_extra_services().get(i));
                                }
                            }

                            servicesAdapter.notifyDataSetChanged();

                            // The weekly schedule drives the availability list, the disabled
                            // picker days and setNextAvailTime.
                            availability.addAll(((BarberDetailRes) response).getData().getBarber_availTime());
                            availabilityAdapter.notifyDataSetChanged();

                            // Days whose day_off_status is "0" or empty are disabled in the
                            // picker. A value of "1" keeps a day selectable.
                            ArrayList<String> disableDays = new ArrayList<>();
                            if (availability.size() > 0) {
                                for (int i = 0; i < availability.size(); i++) {
                                    if (availability.get(i).getDay_off_status().equalsIgnoreCase("0") || availability.get(i).getDay_off_status().equalsIgnoreCase("")) {
                                        disableDays.add(availability.get(i).getDay());
                                    }
                                }
                            }

                            datePicker.setDisableDays(disableDays);

                            // With no slots today, the picker jumps to the next working day.
                            // Otherwise the first time offered is now plus the lead time, checked
                            // against today's first two slots.
                            if (((BarberDetailRes) response).getData().getAvailable_time() == null || ((BarberDetailRes) response).getData().getAvailable_time().size() == 0 || ((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots() == null || ((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().size() == 0) {
                                setNextAvailTime();
                            }else {
                                // Example: at 10:15 with a lead time of 2h30, the time checked is
                                // 12:45 on today's date.
                                Calendar selCal = Calendar.getInstance();
                                selCal.setTime(Calendar.getInstance().getTime());
                                Log.e("CurrentTime",Calendar.getInstance().getTime()+"--?");
                                selCal.add(Calendar.HOUR, hour_diff);
                                selCal.add(Calendar.MINUTE, min_diff);
                                Log.e("CurrentTimenew",selCal.getTime()+"--?");
                                String start_time, end_time,time_to_check;
                                // Today's slots and the weekly schedule are given to the picker
                                // before any setDate call in this branch.
                                datePicker.setTimeSlots(((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots(), availability);

                                start_time = BarberUtils.getDOB(selCal.getTime())+" "+((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(0).getTime_from();
                                end_time = BarberUtils.getDOB(selCal.getTime())+" "+((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(0).getTime_to();
                                time_to_check = BarberUtils.getDOB(selCal.getTime())+" "+BarberUtils.get24HrTime(selCal.getTime());
                                // Inside slot 0 picks the lead-adjusted time. Before slot 0 picks
                                // the slot's start. Past slot 0, the same checks run on slot 1 if
                                // it exists. If every check fails, setNextAvailTime runs.
                                if (BarberUtils.isBetween(start_time, end_time, time_to_check)) {
                                    Log.e("TimeDiff", "between avail time");
                                    datePicker.setDate(null, BarberUtils.get24HrTime(selCal.getTime()));
                                }else if (BarberUtils.isAfter(start_time, time_to_check)) {
                                    datePicker.setDate(null, ((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(0).getTime_from());
                                 } else if(((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().size() > 1) {
                                        // fall back to the second slot of the day
                                        start_time = BarberUtils.getDOB(selCal.getTime())+" "+((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(1).getTime_from();
                                        end_time = BarberUtils.getDOB(selCal.getTime())+" "+((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(1).getTime_to();
                                        time_to_check = BarberUtils.getDOB(selCal.getTime())+" "+BarberUtils.get24HrTime(selCal.getTime());

                                        if (BarberUtils.isBetween(start_time, end_time, time_to_check)) {
                                            Log.e("TimeDiff", "between avail time");
                                                datePicker.setDate(null, BarberUtils.get24HrTime(selCal.getTime()));
                                        }else {
                                            if (BarberUtils.isAfter(start_time, time_to_check)) {
                                                datePicker.setDate(null, ((BarberDetailRes) response).getData().getAvailable_time().get(0).getTime_slots().get(1).getTime_from());
                                            }else{
                                                setNextAvailTime();
                                            }
                                        }
                                    }else {
                                        setNextAvailTime();
                                    }
                            }

                            // A marker and the camera are placed only when both coordinates pass
                            // checknullValue. map is assigned in onMapReady; if that callback has
                            // not run yet, it adds the marker once the map arrives.
                            if (BarberUtils.checknullValue(((BarberDetailRes) response).getData().getBarber_additional_detail().getSaloon_lat()) && BarberUtils.checknullValue(((BarberDetailRes) response).getData().getBarber_additional_detail().getSaloon_lon())) {
                                double lat = Double.parseDouble(((BarberDetailRes) response).getData().getBarber_additional_detail().getSaloon_lat());
                                double lng = Double.parseDouble(((BarberDetailRes) response).getData().getBarber_additional_detail().getSaloon_lon());
                                salonlat = lat;
                                salonlng = lng;
                                salonLocationSet = true;
                                if (map != null)
                                    showSalonMarker();
                            }

                            // A stored token switches on the Instagram section and starts both
                            // background fetches. Without a token, an empty slider gets one empty
                            // entry so it still has a page.
                            if (BarberUtils.checknullValue(((BarberDetailRes) response).getData().getBarber_additional_detail().getInstagram_token())) {
                                token = ((BarberDetailRes) response).getData().getBarber_additional_detail().getInstagram_token();
                                getUsername();
                                getAllMediaImages();
                                instaLayout.setVisibility(View.VISIBLE);
                            }else{
                                instaLayout.setVisibility(View.GONE);
                                if (sliderImages.size() == 0) {
                                    sliderImages.add("");
                                    sliderAdapter.notifyDataSetChanged();
                                }
                            }

                            barber_id = ((BarberDetailRes) response).getData().getBarber_personal_detail().getId();

                            // The icon shows the current like state, while fav_status holds the
                            // opposite value for the next toggle request.
                            if (((BarberDetailRes) response).getData().getLike_status() != null) {
                                if (((BarberDetailRes) response).getData().getLike_status().equalsIgnoreCase("1")) {
                                    fav_status = "0";
                                    favouriteBtn.setImageResource(R.drawable.ic_fav);
                                } else {
                                    fav_status = "1";
                                    favouriteBtn.setImageResource(R.drawable.ic_fav_default);
                                }
                            } else {
                                fav_status = "1";
                                favouriteBtn.setImageResource(R.drawable.ic_fav_default);
                            }
                        }
                    } else if (((BarberDetailRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                        // A 404 user status code means the session is no longer accepted, so the
                        // user is logged out after the toast.
                        BarberUtils.showToast(SaloonDetailActivity.this, getString(R.string.token_expired));
                        BarberUtils.logout(SaloonDetailActivity.this);
                    } else {
                        // Any other failed status shows the server message through
                        // showDialogFinish.
                        BarberUtils.showDialogFinish(SaloonDetailActivity.this, getString(R.string.alert), ((BarberDetailRes) response).getMessage(), getString(R.string.ok_str));
                    }
                }
            }

            // Failures are ignored, and the screen keeps whatever it already shows.
            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Moves the picker to the first slot of the next working day after today. It walks
     * availability cyclically from the entry after today's, counting the non-working entries it
     * skips, and dates the result today plus count + 1.
     */
    private void setNextAvailTime() {
        Calendar c = Calendar.getInstance();
        c.setTime(Calendar.getInstance().getTime());
        c.add(Calendar.DATE, 1);
        int index = c.get(Calendar.DAY_OF_WEEK);

        String time = "";
        String dayName = "";
        // SimpleDateFormat with "EEEE" uses the default locale. If no availability day matches
        // this name, getCurrentDayPosition returns 0.
        String curr_day = new SimpleDateFormat("EEEE").format(Calendar.getInstance().getTime());
        int current_day_pos = getCurrentDayPosition(curr_day);
        int count = 0;
        int pos = 0;
        // The search starts at the entry after today, so today itself is never chosen here.
        int IndexOf = 0,i= current_day_pos+1;
        // walk forward through the week until a working day is found
        while (count <= 7) {
            // Wraps index 7 back to 0, which treats availability as a seven-day cycle.
            if(i==7)
            {
                i=0;
            }
            // Example: today at index 0, index 1 not "1" and index 2 "1". Count becomes 1, pos
            // becomes 2, and the date lands two days ahead.
            if (!availability.get(i).getDay_off_status().equalsIgnoreCase("1")) {
                count = count+1;
                IndexOf =IndexOf+1;
                Log.e("IndexOF1", "-->" + IndexOf + "1--" + i);
                i = i+1;
                continue;
            }else{
                dayName = availability.get(i).getDay();
                time = availability.get(i).getTime_slots().get(0).getTime_from();
                String json = new Gson().toJson(availability.get(i).getTime_slots().get(0));
                Log.e("Timee", "-->" + time + "-->" + json);
                pos = i;
                break;
            }
        }

        // If eight non-working entries are passed without a match, the loop ends with pos still 0
        // and the date set count + 1 days ahead.
        Calendar selCal = Calendar.getInstance();
        selCal.setTime(Calendar.getInstance().getTime());
        selCal.add(Calendar.DATE, count+1);


        if (availability.get(pos).getDay_off_status().equalsIgnoreCase("1")) {
            Log.e("available_time", availability.get(pos).getTime_slots().get(0).getTime_from());

            // The three-hour comparison only writes a log line and has no effect on the chosen
            // date.
            if (BarberUtils.getTimeDiff(Calendar.getInstance().getTime(), BarberUtils.getDateTime(BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + availability.get(pos).getTime_slots().get(0).getTime_from())) >= 3) {
                Log.e("TimeDiff", "greater than 3 hours");
            } else {
                Log.e("TimeDiff", "less than 3 hours");
            }

            // The date is set only when the chosen day is a working day. The slots are always set
            // on the next line.
            datePicker.setDate(selCal.getTime(), availability.get(pos).getTime_slots().get(0).getTime_from());
        }

        // The picker receives the chosen day's slots with the whole schedule, even when no date
        // was set above.
        datePicker.setTimeSlots(availability.get(pos).getTime_slots(), availability);
    }

    public void setAvailTime() {
    }

    /**
     * Returns the index of the first availability day whose name equals the given name, ignoring
     * case. With no match, or an empty list, it returns 0.
     */
    private int getCurrentDayPosition(String current) {
        int index = 0;
        for (int i = 0; i < availability.size(); i++) {
            if (availability.get(i).getDay().equalsIgnoreCase(current)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Reads user_id from the intent and starts the detail request. It then creates every adapter
     * over the shared lists and wires the pagers, bottom sheet and date picker. The adapters and
     * the sheet behavior must exist before the response handler notifies them.
     */
    private void inIt() {
        if (getIntent().hasExtra("user_id")) {
            user_id = getIntent().getStringExtra("user_id");
        }
        // An empty user_id is still sent when the intent has no extra.
        loadBarberDetail();
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        sliderAdapter = new BarberSliderAdapter(SaloonDetailActivity.this, sliderImages);
        sliderViewPager.setAdapter(sliderAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }

        servicesRecyclerview.setLayoutManager(new LinearLayoutManager(SaloonDetailActivity.this,LinearLayoutManager.VERTICAL,false));

        servicesAdapter = new ServicesAdapter(SaloonDetailActivity.this,services,this);
        servicesRecyclerview.setAdapter(servicesAdapter);

        // A fixed list of 24 hourly labels from 09:00 AM round to 08:00 AM. Bookingadapter lays
        // out these labels and checks each one against bookings and bookings_slot.
        ArrayList<String> slots = new ArrayList<>();
        slots.add("09:00 AM");
        slots.add("10:00 AM");
        slots.add("11:00 AM");
        slots.add("12:00 PM");
        slots.add("01:00 PM");
        slots.add("02:00 PM");
        slots.add("03:00 PM");
        slots.add("04:00 PM");
        slots.add("05:00 PM");
        slots.add("06:00 PM");
        slots.add("07:00 PM");
        slots.add("08:00 PM");
        slots.add("09:00 PM");
        slots.add("10:00 PM");
        slots.add("11:00 PM");
        slots.add("12:00 AM");
        slots.add("01:00 AM");
        slots.add("02:00 AM");
        slots.add("03:00 AM");
        slots.add("04:00 AM");
        slots.add("05:00 AM");
        slots.add("06:00 AM");
        slots.add("07:00 AM");
        slots.add("08:00 AM");
        LinearLayoutManager llm = new LinearLayoutManager(SaloonDetailActivity.this,LinearLayoutManager.HORIZONTAL,false);
        timeRecyclerview.setLayoutManager(llm);

        bookingAdapter = new Bookingadapter(SaloonDetailActivity.this, bookings,bookings_slot,slots);
        timeRecyclerview.setAdapter(bookingAdapter);

        LinearLayoutManager llm1 = new LinearLayoutManager(SaloonDetailActivity.this,LinearLayoutManager.HORIZONTAL,false);
        // Measurement caching is turned off for the horizontal ratings list.
        llm1.setMeasurementCacheEnabled(false);
        ratingsRecyclerview.setLayoutManager(llm1);

        ratingAdapter = new RatingAdapter(SaloonDetailActivity.this, ratingList);
        ratingsRecyclerview.setAdapter(ratingAdapter);

        recommendedRecyclerview.setLayoutManager(new LinearLayoutManager(SaloonDetailActivity.this,LinearLayoutManager.HORIZONTAL,false));

        barbersAdapter = new RecommendedAdapter(SaloonDetailActivity.this, barbersList);
        recommendedRecyclerview.setAdapter(barbersAdapter);

        availabilityRecyclerview.setLayoutManager(new LinearLayoutManager(SaloonDetailActivity.this,LinearLayoutManager.VERTICAL,false));
        availabilityAdapter = new AvailabilityAdapter(SaloonDetailActivity.this,availability);
        availabilityRecyclerview.setAdapter(availabilityAdapter);

        // Only page selection matters. It redraws the dots with the selected page highlighted.
        sliderViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                addBottomDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        instaImgViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                addInstaBottomDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The content overlay is shown only while the sheet is expanded and hidden once it
        // collapses. Tapping it collapses the sheet through onClick.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                switch (i) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        content.setVisibility(View.VISIBLE);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        content.setVisibility(View.GONE);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;

                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });

        // The picker works in 12-hour mode, labels today's date, and starts at now until the
        // detail response sets a slot.
        datePicker.setIsAmPm(true);
        DateWithLabel today = new DateWithLabel("Today", new Date());
        datePicker.setTodayText(today);
        datePicker.setDefaultDate(Calendar.getInstance().getTime());

        scrollview.setNestedScrollingEnabled(false);

        // Once the recommended list takes focus, the scroll view is made non-focusable in both
        // modes.
        recommendedRecyclerview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollview.setFocusable(false);
                    scrollview.setFocusableInTouchMode(false);
                }
            }
        });
    }

    /**
     * One handler for all bound buttons. Each block checks a different id, so only one block runs
     * per tap.
     */
    @OnClick({R.id.tvBookNow, R.id.backImage, R.id.content, R.id.instabackImage, R.id.tvContinue, R.id.favouriteBtn, R.id.shareBtn, R.id.tvSeeAllRecommended})
    public void onClick(View v) {
        if (v.getId() == R.id.tvBookNow) {
            // Book now needs a stored user id. Without one, a login dialog is shown.
            if(BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))) {
                // A zero total with minutes selected means the chosen services are free, which
                // gets the price alert. No minutes means nothing is selected, and the page scrolls
                // to the time list.
                if (total_cost == 0) {
                    Log.e("time",service_time+"--");
                    if (service_time > 0) {
                        BarberUtils.showDialog(SaloonDetailActivity.this, getString(R.string.alert), getString(R.string.please_select_price_greater_zero), getString(R.string.ok_str));
                    } else {
                        BarberUtils.showDialog(SaloonDetailActivity.this, getString(R.string.no_service_selected), getString(R.string.please_select_one_service_to_continue1), getString(R.string.ok_str));
                        // Posting runs the scroll after the pending layout pass, so getBottom
                        // returns the laid-out position.
                        scrollview.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollview.scrollTo(0, timeRecyclerview.getBottom());
                            }
                        });
                    }
                } else {
                    // Shows the booking range for the picked time. Example: 15:00 with 45 minutes
                    // reads 15:00 to 15:45.
                    int hours = service_time / 60; //since both are ints, you get an int
                    int minutes = service_time % 60;

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(datePicker.getDate());
                    cal.add(Calendar.HOUR_OF_DAY, hours);
                    cal.add(Calendar.MINUTE, minutes);

                    Log.e("Datee",cal.getTime()+"--");

                    tvTiming.setText(BarberUtils.getBookingTime(datePicker.getDate()) + " - " + BarberUtils.getBookingTime(cal.getTime()));
                    tvBookingdate.setText(BarberUtils.getBookingdate(datePicker.getDate()));
                    // Book now toggles the sheet. Opening it also calls setError(true) and scrolls
                    // to the time list. Closing it calls setError(false).
                    if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        datePicker.setError(true);
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        scrollview.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollview.scrollTo(0, timeRecyclerview.getTop());
                            }
                        });
                    } else {
                        datePicker.setError(false);
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            }else{
                // The right button clears the whole task and then starts the tutorial and the
                // login screen. The login screen starts last, so it sits on top.
                BarberUtils.showDoubleButtonDialog(this, getString(R.string.login_required), getString(R.string.login_required_msg), getString(R.string.cancelStr), getString(R.string.loginStr), new DialogCallback() {
                    @Override
                    public void onLeftBtnClick() {

                    }

                    @Override
                    public void onRightBtnClick() {
                        finishAffinity();
                        startActivity(new Intent(SaloonDetailActivity.this, TutorialActivity.class));
                        startActivity(new Intent(SaloonDetailActivity.this, LoginActivity.class));
                    }
                });
            }
        }
        // Tapping the dimmed content collapses the sheet, and the sheet callback then hides the
        // content.
        if (v.getId() == R.id.content) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        if (v.getId() == R.id.backImage) {
            finish();
        }

        if (v.getId() == R.id.instabackImage) {
            instagramLayout.setVisibility(View.GONE);
        }

        // Continue uses the range text that Book now or the picker listeners wrote into tvTiming.
        if (v.getId() == R.id.tvContinue) {
            checkBookingTime(v);
        }

        // A favourite needs a signed-in user. Otherwise the same login dialog is shown.
        if (v.getId() == R.id.favouriteBtn) {
            if(BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))) {
                updateBarberLikeStatus();
            }else{
                BarberUtils.showDoubleButtonDialog(this, getString(R.string.login_required), getString(R.string.login_required_msg), getString(R.string.cancelStr), getString(R.string.loginStr), new DialogCallback() {
                    @Override
                    public void onLeftBtnClick() {

                    }

                    @Override
                    public void onRightBtnClick() {
                        finishAffinity();
                        startActivity(new Intent(SaloonDetailActivity.this, TutorialActivity.class));
                        startActivity(new Intent(SaloonDetailActivity.this, LoginActivity.class));
                    }
                });
            }
        }

        // Sharing also requires a stored user id.
        if (v.getId() == R.id.shareBtn) {
            if(BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))) {
                shareBarber();
            }else{
                BarberUtils.showDoubleButtonDialog(this, getString(R.string.login_required), getString(R.string.login_required_msg), getString(R.string.cancelStr), getString(R.string.loginStr), new DialogCallback() {
                    @Override
                    public void onLeftBtnClick() {

                    }

                    @Override
                    public void onRightBtnClick() {
                        finishAffinity();
                        startActivity(new Intent(SaloonDetailActivity.this, TutorialActivity.class));
                        startActivity(new Intent(SaloonDetailActivity.this, LoginActivity.class));
                    }
                });
            }
        }

        // Opens the barber discovery screen with filter_type "2".
        if(v.getId() == R.id.tvSeeAllRecommended){
            startActivity(new Intent(SaloonDetailActivity.this,Discoverbarbers.class).putExtra("filter_type","2"));
        }
    }

    /**
     * Sends the picked date, the start and end of tvTiming, the device time-zone id and the
     * selected service ids to the time check. It routes on the result and then on the
     * customer-profile check.
     */
    private void checkBookingTime(View v) {
        Calendar mCalendar = Calendar.getInstance();
        TimeZone mTimeZone = mCalendar.getTimeZone();
        int mGMTOffset = mTimeZone.getRawOffset();
        Log.e("offset",mGMTOffset+"--"+mTimeZone.getID());
        Log.e("offset1","--"+datePicker.getDate());
        Date selected_date = datePicker.getDate();
        if(BarberUtils.checkDateTime(datePicker.getDate())){
            Calendar scal = Calendar.getInstance();
            scal.setTime(datePicker.getDate());
            if (mCalendar.get(Calendar.MONTH) == scal.get(Calendar.MONTH)) {
                Log.e("NewDateee", mCalendar.getTime() + "---");
            } else {
                mCalendar.setTime(datePicker.getDate());
                mCalendar.add(Calendar.YEAR, 1);
                Date new_date = mCalendar.getTime();
                Log.e("NewDateee", mCalendar.getTime() + "---");
            }
        }

        // The date comes from the picker, while the times come from the displayed text, so both
        // must describe the same selection.
        String date = BarberUtils.getdate(datePicker.getDate());
        // Splits at the first hyphen. Example: "10:00 AM - 11:30 AM" gives "10:00 AM " and " 11:30
        // AM", which are trimmed before conversion.
        String start_time = tvTiming.getText().toString().substring(0, tvTiming.getText().toString().indexOf("-"));
        String end_time = tvTiming.getText().toString().substring(tvTiming.getText().toString().indexOf("-") + 1, tvTiming.getText().toString().length());

        // Both times are converted to 24-hour form for the request and for every booking extra.
        String booking_start_time = BarberUtils.convert24HourTime(start_time.trim());
        String booking_end_time = BarberUtils.convert24HourTime(end_time.trim());
        Log.e("starttime:- ", booking_start_time);
        Log.e("endtime:- ", booking_end_time);
        ArrayList<Services> selected_services = new ArrayList<>();
        // The device time-zone id, not the raw offset, is sent with the check.
        String timezone = mTimeZone.getID();

        // The adapter's selected services are filtered again on isSelected equal to "1". Each kept
        // service goes into the Gson list and the id string.
        ArrayList<Services> serviceList = new ArrayList<>();
        serviceList.addAll(servicesAdapter.getSelectedServices());
        String services_ids = "";
        for(int i = 0;i < serviceList.size();i++){
            if(serviceList.get(i).getIsSelected() != null && serviceList.get(i).getIsSelected().equalsIgnoreCase("1")){
                selected_services.add(serviceList.get(i));
                // Ids are joined with commas. Example: services 3 and 7 give "3,7".
                if(BarberUtils.checknullValue(services_ids)){
                    services_ids = services_ids+","+serviceList.get(i).getService_id();
                }else {
                    services_ids = serviceList.get(i).getService_id();
                }
            }
        }
        // The TypeToken keeps the generic list type, so Gson serialises each Services entry in
        // full.
        Type type = new TypeToken<ArrayList<Services>>() {
        }.getType();
        String services_str = new Gson().toJson(selected_services,type);
        // On success the sheet collapses, service_fee is stored from the response, and customer
        // status decides the next screen.
        ServiceHandler.checkSelectedTimeApi(SaloonDetailActivity.this, user_id, date, booking_start_time, booking_end_time, timezone, services_ids, new ResponceCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof CheckTimeRes) {
                    if (((CheckTimeRes) response).isStatus()) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        service_fee = ((CheckTimeRes) response).getService_fee();
                        // If the customer profile exists: a freelancer goes to the address screen.
                        // Home service follows users_salons_status. Salon-only either shows an
                        // alert or goes to payment.
                        checkCustomerStatus(user_id, new Callback() {
                            @Override
                            public void exist(boolean isExists) {
                                if(isExists){
                                    // A freelancer's profile-exists path skips the home-or-salon
                                    // choice, because freelancers only serve at home.
                                    if(barber_type.equalsIgnoreCase("freelancer")){
                                        startActivity(new Intent(SaloonDetailActivity.this, CustomerAddressActivity.class).putExtra("services",services_str)
                                                .putExtra("home_service_fee",home_service_fee)
                                                .putExtra("date",date)
                                                .putExtra("start_time",booking_start_time)
                                                .putExtra("end_time",booking_end_time)
                                                .putExtra("total_price",String.valueOf(total_cost))
                                                .putExtra("service_fee",service_fee)
                                                .putExtra("barberfname",tvBarberName.getText().toString())
                                                .putExtra("barber_payment_type",barber_payment_type)
                                                .putExtra("service_povider_id",service_povider_id));
                                    }else if(home_service.equalsIgnoreCase("1")){
                                        // A users_salons_status of "0" sends the customer straight
                                        // to address entry for home service. Otherwise they choose
                                        // between home and salon.
                                        if(((CheckTimeRes) response).getUsers_salons_status().equalsIgnoreCase("0")){
                                            startActivity(new Intent(SaloonDetailActivity.this, CustomerAddressActivity.class).putExtra("services",services_str)
                                                    .putExtra("home_service_fee",home_service_fee)
                                                    .putExtra("date",date)
                                                    .putExtra("barber_payment_type",barber_payment_type)
                                                    .putExtra("start_time",booking_start_time)
                                                    .putExtra("end_time",booking_end_time)
                                                    .putExtra("service_fee",service_fee)
                                                    .putExtra("barberfname",tvBarberName.getText().toString())
                                                    .putExtra("total_price",String.valueOf(total_cost))
                                                    .putExtra("service_povider_id",service_povider_id));
                                        }else {
                                            showHomeServiceDialog(date,booking_start_time,booking_end_time,services_str);
                                        }
                                    }else {
                                        // For a salon without home service, a users_salons_status
                                        // of "0" stops the booking with an alert. Otherwise
                                        // payment opens with a home service fee of "0" and the
                                        // stored contact details.
                                        if(((CheckTimeRes) response).getUsers_salons_status().equalsIgnoreCase("0")){
                                            BarberUtils.showDialog(SaloonDetailActivity.this,getString(R.string.alert),getString(R.string.salon_not_available),getString(R.string.ok_str));
                                        }else {
                                            startActivity(new Intent(SaloonDetailActivity.this, PaymentMethodActivity.class).putExtra("services", services_str)
                                                    .putExtra("home_service_fee", "0")
                                                    .putExtra("date", date)
                                                    .putExtra("start_time", booking_start_time)
                                                    .putExtra("end_time", booking_end_time)
                                                    .putExtra("barber_payment_type", barber_payment_type)
                                                    .putExtra("service_fee", service_fee)
                                                    .putExtra("total_price", String.valueOf(total_cost))
                                                    .putExtra("service_povider_id", service_povider_id)
                                                    .putExtra("name", SharedPreferenceHelper.get(AppConstant.FIRST_NAME))
                                                    .putExtra("address", SharedPreferenceHelper.get(AppConstant.STREET))
                                                    .putExtra("email", SharedPreferenceHelper.get(AppConstant.EMAIL))
                                                    .putExtra("phone_number", SharedPreferenceHelper.get(AppConstant.PHONE_NUMBER))
                                                    .putExtra("description", "salon booking")
                                                    .putExtra("salonlat", "" + salonlat)
                                                    .putExtra("salonlng", "" + salonlng)
                                                    .putExtra("salonName", salonName)
                                                    .putExtra("barberfname", tvBarberName.getText().toString())
                                                    .putExtra("city", SharedPreferenceHelper.get(AppConstant.AREA_ZONE))
                                            );
                                        }
                                    }
                                }else{
                                    // Without a complete profile, the profile screen opens first
                                    // and carries the booking extras. A salon that also offers
                                    // home service still asks home or salon first.
                                    if(barber_type.equalsIgnoreCase("freelancer")){
                                        startActivity(new Intent(SaloonDetailActivity.this, CustomerProfileActivity.class).putExtra("services",services_str)
                                                .putExtra("home_service_fee",home_service_fee)
                                                .putExtra("home_service",home_service)
                                                .putExtra("date",date)
                                                .putExtra("barber_payment_type",barber_payment_type)
                                                .putExtra("start_time",booking_start_time)
                                                .putExtra("end_time",booking_end_time)
                                                .putExtra("service_fee",service_fee)
                                                .putExtra("service_type",barber_type)
                                                .putExtra("barberfname",tvBarberName.getText().toString())
                                                .putExtra("total_price",String.valueOf(total_cost))
                                                .putExtra("salonlat",""+salonlat)
                                                .putExtra("salonlng",""+salonlng)
                                                .putExtra("salonName",salonName)
                                                .putExtra("service_povider_id",service_povider_id));
                                    }else if(home_service.equalsIgnoreCase("1")) {
                                        showHomeServiceDialog(date,booking_start_time,booking_end_time,services_str);
                                    }else{
                                        startActivity(new Intent(SaloonDetailActivity.this, CustomerProfileActivity.class).putExtra("services",services_str)
                                                .putExtra("home_service_fee","0")
                                                .putExtra("home_service",home_service)
                                                .putExtra("date",date)
                                                .putExtra("barber_payment_type",barber_payment_type)
                                                .putExtra("start_time",booking_start_time)
                                                .putExtra("end_time",booking_end_time)
                                                .putExtra("service_fee",service_fee)
                                                .putExtra("service_type",barber_type)
                                                .putExtra("barberfname",tvBarberName.getText().toString())
                                                .putExtra("total_price",String.valueOf(total_cost))
                                                .putExtra("salonlat",""+salonlat)
                                                .putExtra("salonlng",""+salonlng)
                                                .putExtra("salonName",salonName)
                                                .putExtra("service_povider_id",service_povider_id));
                                    }
                                }
                            }
                        });
                    }else {
                        // A failed check is handled in this order: 404 logs out, a service status
                        // of "0" shows a dialog, a next-available time moves the picker, and
                        // anything else shows the server message.
                        if(((CheckTimeRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                            BarberUtils.logout(SaloonDetailActivity.this);
                        }else if(BarberUtils.checknullValue(((CheckTimeRes) response).getUsers_service_status()) && ((CheckTimeRes) response).getUsers_service_status().equalsIgnoreCase("0")){
                            BarberUtils.showDialogCallback(SaloonDetailActivity.this, ((CheckTimeRes) response).getTitle(), ((CheckTimeRes) response).getMessage(), getString(R.string.ok_str), new DialogCallback() {
                                @Override
                                public void onLeftBtnClick() {
                                    // Restarts this screen for the same barber so the detail is
                                    // loaded again, after the dialog's callback button is pressed.
                                    finish();
                                    startActivity(new Intent(SaloonDetailActivity.this,SaloonDetailActivity.class).putExtra("user_id",user_id));
                                }

                                @Override
                                public void onRightBtnClick() {
                                }
                            });
                        }else if(BarberUtils.checknullValue(((CheckTimeRes) response).getNext_avail_time())){

                            // The next available time is parsed by getDateTime1 and used as the
                            // base for the new picker date.
                            Date next_booking_date = BarberUtils.getDateTime1(((CheckTimeRes) response).getNext_avail_time());

                            Calendar selCal = Calendar.getInstance();
                            selCal.setTime(next_booking_date);

                            // Either way the picker goes to the next available time itself.
                            if (BarberUtils.getTimeDiff(Calendar.getInstance().getTime(), BarberUtils.getDateTime1(((CheckTimeRes) response).getNext_avail_time())) >= hour_diff) {
                                Log.e("TimeDiff","greater than hours");
                                int hours = BarberUtils.getTimeDiff(Calendar.getInstance().getTime(), BarberUtils.getDateTime1(((CheckTimeRes) response).getNext_avail_time()));
                                datePicker.setDate(selCal.getTime(), BarberUtils.get24HrTime(selCal.getTime()));
                            } else {
                                Log.e("TimeDiff","less than 3 hours");
                                String time = BarberUtils.get24HrTime(BarberUtils.getDateTime1(((CheckTimeRes) response).getNext_avail_time()));
                                datePicker.setDate(selCal.getTime(),time);
                            }

                            BarberUtils.showDialog(SaloonDetailActivity.this, ((CheckTimeRes) response).getTitle(), ((CheckTimeRes) response).getMessage(), getString(R.string.ok_str));
                        }else{
                            BarberUtils.showDialog(SaloonDetailActivity.this, ((CheckTimeRes) response).getTitle(), ((CheckTimeRes) response).getMessage(), getString(R.string.ok_str));
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                BarberUtils.showDialog(SaloonDetailActivity.this, getString(R.string.alert), error, getString(R.string.ok_str));
            }
        });
    }

    /**
     * Sends share_url as plain text through the system chooser. share_url comes from the detail
     * response's deep link.
     */
    private void shareBarber() {
        String shareBody = "" + share_url;
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "TALLAVIA");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Sends fav_status as the requested like state. The icon and the next value are set from the
     * like status the server returns, not from what was sent.
     */
    private void updateBarberLikeStatus() {
        ServiceHandler.updateLikeStatusApi(SaloonDetailActivity.this, barber_id, fav_status, new ResponceCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof LikeRes) {
                    if (((LikeRes) response).isStatus()) {
                        // A returned "1" means liked, so the next tap sends "0".
                        if (((LikeRes) response).getData().getLike_status().equalsIgnoreCase("1")) {
                            favouriteBtn.setImageResource(R.drawable.ic_fav);
                            fav_status = "0";
                        } else {
                            favouriteBtn.setImageResource(R.drawable.ic_fav_default);
                            fav_status = "1";
                        }
                    } else if (((LikeRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                        BarberUtils.logout(SaloonDetailActivity.this);
                    } else {
                        BarberUtils.showDialog(SaloonDetailActivity.this, getString(R.string.alert), ((LikeRes) response).getMessage(), getString(R.string.ok_str));
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                BarberUtils.showDialog(SaloonDetailActivity.this, getString(R.string.alert), error, getString(R.string.ok_str));
            }
        });
    }

    /**
     * Rebuilds one bullet per slider image and highlights currentPage. currentPage must be below
     * the image count or the index access throws.
     */
    private void addBottomDots(int currentPage) {
        if (sliderImages != null && sliderImages.size() > 0) {
            dots = new TextView[sliderImages.size()];

            layoutDots.removeAllViews();

            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(SaloonDetailActivity.this);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35f);
                dots[i].setTextColor(getResources().getColor(R.color.timeschedulebg));
                layoutDots.addView(dots[i]);
            }


            // The shared dots array is replaced here and in addInstaBottomDots, so it always holds
            // whichever indicator was drawn last.
            if (dots.length > 0) {
                dots[currentPage].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        }
    }

    /**
     * One bullet per Instagram page, not per image, so its length comes from insta_slider_count.
     */
    private void addInstaBottomDots(int currentPage) {
        if (imageThumbList != null && imageThumbList.size() > 0) {
            dots = new TextView[insta_slider_count];
            layoutInstaDots.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(SaloonDetailActivity.this);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35f);
                dots[i].setTextColor(getResources().getColor(R.color.lightgraylinecolor));
                layoutInstaDots.addView(dots[i]);
            }

            if (dots.length > 0) {
                dots[currentPage].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        }
    }

    /**
     * Pins the salon at the stored salonlat/salonlng, titled with its name, and centres the
     * camera there; both the map and the detail response must have arrived.
     */
    private void showSalonMarker() {
        LatLng salonLatlng = new LatLng(salonlat, salonlng);
        Bitmap bitmap = BarberUtils.getBitmapFromVectorDrawable(this, R.drawable.ic_selected_marker);
        map.addMarker(new MarkerOptions().position(salonLatlng).title(salonName).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(salonLatlng, 17));
    }

    /**
     * Stores the map, disables all gestures, and opens navigation to the stored saloon coordinates
     * when the marker is tapped.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        LatLng sh = new LatLng(-37.81319, 144.96298);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // With gestures off, the map stays where the detail response moved the camera.
        map.getUiSettings().setAllGesturesEnabled(false);
        if (salonLocationSet)
            showSalonMarker();

        // The navigation intent is limited to the Google Maps app package. salonlat and salonlng
        // are the values stored when the marker was added.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+salonlat+","+salonlng);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                try {
                    startActivity(mapIntent);
                } catch (ActivityNotFoundException e) {
                    Log.e("MapIntent", "no activity for navigation intent");
                }
                // Returning false also lets the map run its default marker handling.
                return false;
            }
        });
    }

    /**
     * Offers a home-service or salon-service choice for the already checked range. Each button
     * dismisses the dialog and then runs the customer-profile check.
     */
    public void showHomeServiceDialog(String date,String start_time,String end_time,String services) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_homeservice_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvHomeService = dialog.findViewById(R.id.tvLeftBtn);
        TextView tvSaloonService = dialog.findViewById(R.id.tvRightBtn);
        // Home service passes the barber's home service fee to the address or profile screen.
        tvHomeService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkCustomerStatus(user_id, new Callback() {
                    @Override
                    public void exist(boolean isExists) {
                        if(isExists){
                            startActivity(new Intent(SaloonDetailActivity.this, CustomerAddressActivity.class).putExtra("services", services)
                                    .putExtra("home_service_fee", home_service_fee)
                                    .putExtra("date", date)
                                    .putExtra("barber_payment_type", barber_payment_type)
                                    .putExtra("start_time", start_time)
                                    .putExtra("end_time", end_time)
                                    .putExtra("service_fee", service_fee)
                                    .putExtra("barberfname", tvBarberName.getText().toString())
                                    .putExtra("total_price", String.valueOf(total_cost))
                                    .putExtra("service_povider_id", service_povider_id));
                        }else {
                            startActivity(new Intent(SaloonDetailActivity.this, CustomerProfileActivity.class).putExtra("services", services)
                                    .putExtra("home_service_fee", home_service_fee)
                                    .putExtra("home_service", home_service)
                                    .putExtra("date", date)
                                    .putExtra("barber_payment_type", barber_payment_type)
                                    .putExtra("start_time", start_time)
                                    .putExtra("end_time", end_time)
                                    .putExtra("service_fee", service_fee)
                                    .putExtra("service_type", barber_type)
                                    .putExtra("barberfname", tvBarberName.getText().toString())
                                    .putExtra("total_price", String.valueOf(total_cost))
                                    .putExtra("service_povider_id", service_povider_id));
                        }
                    }
                });
            }
        });

        // Salon service sends a home service fee of "0". With a profile it goes to payment with
        // the stored contact details, and without one it goes to the profile screen.
        tvSaloonService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkCustomerStatus(user_id, new Callback() {
                    @Override
                    public void exist(boolean isExists) {
                        if(isExists){
                            startActivity(new Intent(SaloonDetailActivity.this, PaymentMethodActivity.class).putExtra("services", services)
                                    .putExtra("home_service_fee", "0")
                                    .putExtra("date", date)
                                    .putExtra("barber_payment_type", barber_payment_type)
                                    .putExtra("start_time", start_time)
                                    .putExtra("end_time", end_time)
                                    .putExtra("service_fee", service_fee)
                                    .putExtra("total_price", String.valueOf(total_cost))
                                    .putExtra("service_povider_id", service_povider_id)
                                    .putExtra("name", SharedPreferenceHelper.get(AppConstant.FIRST_NAME))
                                    .putExtra("address", SharedPreferenceHelper.get(AppConstant.STREET))
                                    .putExtra("email", SharedPreferenceHelper.get(AppConstant.EMAIL))
                                    .putExtra("phone_number", SharedPreferenceHelper.get(AppConstant.PHONE_NUMBER))
                                    .putExtra("description", "salon booking")
                                    .putExtra("salonlat", "" + salonlat)
                                    .putExtra("salonlng", "" + salonlng)
                                    .putExtra("salonName", salonName)
                                    .putExtra("barberfname", tvBarberName.getText().toString())
                                    .putExtra("city", SharedPreferenceHelper.get(AppConstant.AREA_ZONE))
                            );
                        }else {
                            startActivity(new Intent(SaloonDetailActivity.this, CustomerProfileActivity.class).putExtra("services", services)
                                    .putExtra("home_service_fee", "0")
                                    .putExtra("date", date)
                                    .putExtra("barber_payment_type", barber_payment_type)
                                    .putExtra("start_time", start_time)
                                    .putExtra("end_time", end_time)
                                    .putExtra("total_price", String.valueOf(total_cost))
                                    .putExtra("service_type", barber_type)
                                    .putExtra("service_fee", service_fee)
                                    .putExtra("salonlat", "" + salonlat)
                                    .putExtra("salonlng", "" + salonlng)
                                    .putExtra("salonName", salonName)
                                    .putExtra("barberfname", tvBarberName.getText().toString())
                                    .putExtra("service_povider_id", service_povider_id));
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Calls back with true on a successful profile status and with false on a failed status other
     * than 404. On a 404 the callback never runs; a request failure shows its message instead.
     */
    private void checkCustomerStatus(String service_provider_id,Callback callback) {
        ServiceHandler.checkCustomerProfileStatusApi(SaloonDetailActivity.this, service_provider_id, new ResponceCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof UpdatedServicesRes) {
                    if (((UpdatedServicesRes) response).isStatus()) {
                        callback.exist(true);
                    } else {
                        // A 404 logs out instead of reporting a missing profile.
                        if (((UpdatedServicesRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                            BarberUtils.logout(SaloonDetailActivity.this);
                        } else {
                            callback.exist(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                BarberUtils.showDialog(SaloonDetailActivity.this, getString(R.string.alert), error, getString(R.string.ok_str));
            }
        });
    }


    // Load all images of user
    private void getAllMediaImages() {
        // Shows a progress dialog and fetches the token account's media from the Instagram Graph
        // API on a new thread. Each item is appended to imageThumbList and imageStrList. The
        // handler gets WHAT_FINALIZE or WHAT_ERROR afterwards.
        pd = ProgressDialog.show(this, "", "Loading images...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                int what = InstagramApp.WHAT_FINALIZE;
                try {
                    JSONParser jsonParser = new JSONParser();
                    // The token is read from the static field when the thread runs.
                    JSONObject jsonObject = jsonParser.getJSONFromUrlByGet(InstagramApp.graphUrl() + "me/media?fields=id,caption,media_url,media_type,timestamp&access_token=" + token);

                    System.out.println("jsonObject::" + jsonObject);

                    if (jsonObject.has(TAG_DATA)) {
                        JSONArray data = jsonObject.getJSONArray(TAG_DATA);
                        for (int data_i = 0; data_i < data.length(); data_i++) {

                            JSONObject data_obj = data.getJSONObject(data_i);
                            data_obj.getString(TAG_MEDIA_URL);
                            String id = data_obj.getString(TAG_ID);
                            String str_url = data_obj.getString(TAG_MEDIA_URL);

                            String media_type = data_obj.getString("media_type");
                            String timestamp = data_obj.getString("timestamp");

                            InstaMedia media = new InstaMedia(id, str_url, media_type, timestamp);
                            // The list is only appended to, in server order. The handler reads it
                            // after the message arrives.
                            imageThumbList.add(media);
                            imageStrList.add(str_url);
                        }

                        System.out.println("jsonObject::" + jsonObject);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // The dialog is dismissed here and again in the handler, which checks
                    // isShowing first.
                    pd.dismiss();
                    what = InstagramApp.WHAT_ERROR;
                }
                // The message is sent on both success and error paths, so the handler always runs
                // once per fetch.
                handler.sendEmptyMessage(what);
            }
        }).start();
    }


    /**
     * Created on the thread that builds the activity, so handleMessage runs there. It dismisses
     * the progress dialog and builds the Instagram pager on success, or shows a toast on error.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            // Example page counts: 5 images give 1, 12 give 2, 13 give 3, 19 and 25 give 3.
            if (msg.what == InstagramApp.WHAT_FINALIZE) {
                // six images per page, at most three pages
                if (imageThumbList.size() > 18) {
                    insta_slider_count = 3;
                } else {
                    if (imageThumbList.size() < 6) {
                        insta_slider_count = 1;
                    } else {
                        if (imageThumbList.size() % 6 == 0) {
                            insta_slider_count = imageThumbList.size() / 6;
                        } else {
                            insta_slider_count = imageThumbList.size() / 6 + 1;
                        }
                    }
                }
                // The first Instagram image becomes the slider's only page when the profile has no
                // slider images. With no media at all, an empty slider gets one empty entry.
                if (imageThumbList.size() > 0) {
                    if (sliderImages.size() == 0) {
                        sliderImages.clear();
                        sliderImages.add(imageThumbList.get(0).getMedia_url());
                        sliderAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (sliderImages.size() == 0) {
                        sliderImages.add("");
                        sliderAdapter.notifyDataSetChanged();
                    }
                }
                // The pager receives the thumbnails, the page count, the URL list and this
                // activity as its listener for image taps.
                instaAdapter = new InstaImagesSlider(SaloonDetailActivity.this, imageThumbList, insta_slider_count, imageStrList,SaloonDetailActivity.this);
                instaImgViewPager.setAdapter(instaAdapter);
                if (imageThumbList.size() > 1) {
                    tvSaloonTotalInstaImg.setText(imageThumbList.size() + " " + getString(R.string.instagram_photos));
                } else {
                    tvSaloonTotalInstaImg.setText(imageThumbList.size() + " " + getString(R.string.instagram_photos_single));
                }
                // Dots are drawn only when there is more than one page's worth of images.
                if (imageThumbList.size() > 6) {
                    addInstaBottomDots(0);
                }
            } else {
                // On error, the text and the slider placeholder are handled as in the no-media
                // case.
                Toast.makeText(SaloonDetailActivity.this, "Error while getting images from Instagram.", Toast.LENGTH_SHORT).show();
                if (sliderImages.size() == 0) {
                    sliderImages.add("");
                    sliderAdapter.notifyDataSetChanged();
                }
            }
            return false;
        }
    });

    /**
     * Fetches the token account's username on its own thread and stores it in username. No message
     * is sent, so nothing on screen changes.
     */
    private void getUsername() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int what = InstagramApp.WHAT_FINALIZE;
                try {
                    JSONParser jsonParser = new JSONParser();
                    JSONObject jsonObject = jsonParser.getJSONFromUrlByGet(InstagramApp.graphUrl() + "me?fields=id,username&access_token=" + token);

                    System.out.println("jsonObject::" + jsonObject);

                    // username stays empty when the response has no username key.
                    if (jsonObject.has("username")) {
                        username = jsonObject.getString("username");

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    what = InstagramApp.WHAT_ERROR;
                }
            }
        }).start();
    }

    /**
     * Adds the service's price and estimated minutes. Example: a total of 0 plus price "25.5"
     * stores 25.5, and the label shows 25.5.
     */
    @Override
    public void onServiceSelect(int position) {
        total_cost = BigDecimal.valueOf(total_cost).add(BigDecimal.valueOf(Double.parseDouble(services.get(position).getPrice()))).doubleValue();
        service_time = service_time + Integer.parseInt(services.get(position).getServices_data().getEstimated_time());
        tvTotalCost.setText(getString(R.string.total)+": " + (float)total_cost + " QAR");
    }

    /**
     * Subtracts the same values. Example: 25.5 minus 25.5 stores 0.
     */
    @Override
    public void onServiceUnselect(int position) {
        total_cost = BigDecimal.valueOf(total_cost).subtract(BigDecimal.valueOf(Double.parseDouble(services.get(position).getPrice()))).doubleValue();
        service_time= service_time - Integer.parseInt(services.get(position).getServices_data().getEstimated_time());
        tvTotalCost.setText(getString(R.string.total)+": "+ (float)total_cost + " QAR");
    }

    /**
     * Opens the stored username in the Instagram app. When no app can handle the intent, it opens
     * the web profile instead.
     */
    private void openInstagramPage()
    {
        Uri uri = Uri.parse("http://instagram.com/_u/" + username);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + username)));
            Log.e("InstaUrl","http://instagram.com/" + username);
        }
    }

    /**
     * Shows the full-image overlay and loads the tapped URL with Glide. instabackImage hides the
     * overlay again.
     */
    @Override
    public void openInstagramProfle(String url) {
        instagramLayout.setVisibility(View.VISIBLE);
        Glide.with(SaloonDetailActivity.this).load(url).into(imageview);
    }
}
