/*
 * Drives the customer app from the splash screen through a barber's profile and the booking,
 * address, profile and payment screens, and checks both what each screen shows and what the
 * server's store then holds. A test first calls openBarber, which may store a login and finds the
 * barber through the list search, then pickServicesAndTime, which switches services on and turns
 * the picker's wheels; only after both does tapping tvContinue lead on. The dayAhead field is
 * shared state that a test may change before pickServicesAndTime reads it. Screen fields are read
 * by reflection through text(), and dialogs through dialogText(), which drops whatever lies
 * beneath the dialog.
 */
package com.tallavia.barberapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.florent37.singledateandtimepicker.widget.WheelPicker;
import com.qpayi.gateway.QPayGateway;
import com.tallavia.barberapp.AppTestBase;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.BookingConfirmedActivity;
import com.tallavia.barberapp.activity.BookingSummary;
import com.tallavia.barberapp.activity.CustomerAddressActivity;
import com.tallavia.barberapp.activity.CustomerProfileActivity;
import com.tallavia.barberapp.activity.InstagramImage;
import com.tallavia.barberapp.activity.LoginActivity;
import com.tallavia.barberapp.activity.MainActivity;
import com.tallavia.barberapp.activity.PaymentMethodActivity;
import com.tallavia.barberapp.activity.SaloonDetailActivity;
import com.tallavia.barberapp.activity.SplashActivity;
import com.tallavia.barberapp.activity.TutorialActivity;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Locale;

import backend.Store;

/**
 * A barber's profile, favourite and share, booking by cash, and the card payment
 * the gateway stand-in answers unpaid; then the slot, total, coupon and profile rules they rest on.
 */
public class BookingFlowTest extends AppTestBase {

    /** The day two days ahead, as the picker and the server name it. */
    private final String day2 = LocalDate.now().plusDays(2).toString();
    /** The picker's day: two ahead unless a test moves it. */
    private int dayAhead = 2;

    /** From the start, as this seed user (null: a guest who skips the onboarding): Top barbers "See all", search the first name, open the row. */
    private void openBarber(String userId, String name) {
        // The login is stored before the splash starts so the splash finds it; with a null id
        // nothing is stored and the onboarding must be skipped by hand.
        if (userId != null) storedLogin(userId);
        user.start(SplashActivity.class, null);
        if (userId == null) user.tap("Skip");
        user.tap("seeallnearbytext");
        // The waits give the barber list and then the search results time to load before the next
        // step.
        user.waitSeconds(3);
        // Only the first word of the name is searched, so "First Last" searches "First"; the row
        // is then tapped by the full name, which must appear among the results.
        user.type("searchtext", name.split(" ")[0]);
        user.waitSeconds(2);
        user.tap(name);
        // The screen dump is the failure message, so a test that lands elsewhere shows where it
        // ended up.
        assertTrue(user.screen(), user.current() instanceof SaloonDetailActivity);
    }

    /** Switches the services on (rows of the list), opens the time sheet and picks day+2 at hour:00. */
    private void pickServicesAndTime(int hour, int... rows) {
        for (int row : rows) {
            // Rows are zero-based positions in the services list; each listed row has its switch
            // tapped once, and with no rows nothing is switched on.
            user.tapInRow("servicesRecyclerview", row, "switchBtn");
        }
        user.tap("tvBookNow");
        // The picker sits in the sheet, so it is searched from the current activity's decor view
        // down.
        ViewGroup picker = (ViewGroup) user.find(user.current().getWindow().getDecorView(), "datePicker");
        // Column 0 is the day wheel; its target label is read from the wheel's own adapter at
        // index dayAhead, so the test matches whatever text the picker uses for that day.
        user.turnWheel("datePicker", 0, String.valueOf(((WheelPicker<?>) picker.getChildAt(0)).getAdapter().getItem(dayAhead)));
        // Column 3 gets hour / 12 by integer division: hour 10 gives "0" and hour 12 gives "1";
        // column 1 then gets the hour itself and column 2 gets "0", which the stored start time
        // reads back as, e.g., 10:00:00.
        user.turnWheel("datePicker", 3, String.valueOf(hour / 12));
        user.turnWheel("datePicker", 1, String.valueOf(hour));
        user.turnWheel("datePicker", 2, "0");
    }

    /** The text of the screen's own bound view (list rows may reuse the same id). */
    private String text(String field) {
        try {
            // getDeclaredField sees only fields declared on the activity's own class, not
            // inherited ones, and the field must hold a TextView or the cast throws.
            java.lang.reflect.Field f = user.current().getClass().getDeclaredField(field);
            // The bound fields may be private, so access checks are turned off first.
            f.setAccessible(true);
            return ((TextView) f.get(user.current())).getText().toString();
        } catch (ReflectiveOperationException e) {
            // A missing field becomes an assertion failure rather than a test error.
            throw new AssertionError(e);
        }
    }

    private String dialogText() {
        assertNotNull("a dialog shows", user.dialog());
        // The part before the marker is the dialog's own text, so words on the activity beneath
        // cannot satisfy a check; if the marker is absent the whole dump is returned.
        return user.screen().split("-- under the dialog")[0];
    }

    /**
     * The profile shows its header, description, prices and services, a week of hours with an open
     * or closed state, and a non-empty list of recommendations.
     */
    @Test
    public void barberProfileShowsDetailServicesHoursAndReviews() {
        openBarber("1", "Ahmed Karim");
        String s = user.screen();
        assertTrue(s, s.contains("Ahmed Karim") && s.contains("Home & Salon service"));
        user.scrollTo("Classic and modern cuts in the heart of Al Sadd, 12 years with the scissors.");
        user.scrollTo("/50.0 QAR");
        user.scrollTo("Head Massage");
        user.scrollTo("availabilityRecyclerview");
        RecyclerView week = (RecyclerView) user.current().findViewById(R.id.availabilityRecyclerview);
        // One row for each day of the week.
        assertEquals(7, week.getAdapter().getItemCount());
        // The pattern accepts either word anywhere in the location text.
        assertTrue(text("tvSaloonLocation").matches(".*(Open|Closed).*"));
        RecyclerView recommended = (RecyclerView) user.current().findViewById(R.id.recommendedRecyclerview);
        assertTrue(recommended.getAdapter().getItemCount() > 0);
        // Ahmed has no Instagram account linked: no Instagram section.
        assertEquals(View.GONE, user.current().findViewById(R.id.instaLayout).getVisibility());
    }

    @Test
    public void instagramPhotosOfTheBarbersAccountOpenFullScreen() {
        openBarber("1", "Mehmet Yilmaz");
        user.scrollTo("tvSaloonTotalInstaImg");
        assertEquals("4 Instagram photos", text("tvSaloonTotalInstaImg"));
        // Tapping the photo in row 1 opens the full-screen viewer on that same index of the four.
        user.tapInRow("pageRecyclerview", 1, "imageview");
        assertTrue(user.screen(), user.current() instanceof InstagramImage);
        ViewPager pager = user.current().findViewById(R.id.imagePager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The extra must hold the server's base URL followed by the seed upload path.
        assertTrue(user.current().getIntent().getStringExtra("image_url").contains(server.baseUrl() + "uploads/seed/insta_15_2.png"));
    }

    @Test
    public void favouriteFlipsOnTheServerAndShareSendsTheLink() {
        openBarber("1", "Imran Qureshi");
        user.tap("favouriteBtn");
        // Barber id "14" is added to user 1's likes by the first tap and removed by the second,
        // which leaves the list empty, so the user starts with no other likes.
        assertTrue(server.store().user("1").likes.contains("14"));
        user.tap("favouriteBtn");
        assertTrue(server.store().user("1").likes.isEmpty());
        user.tap("shareBtn");
        // handedOut records the intents the app sent out; the last is the chooser from shareBtn,
        // whose EXTRA_INTENT is the send intent carrying the link.
        Intent chooser = user.handedOut.get(user.handedOut.size() - 1);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.salonapp.example/barber/14", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theSharedLinkOpensTheProfileOverHome() {
        storedLogin("1");
        // The link is the server's deep-link base with the barber id appended.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.store().settings.deep_link_base + "26"));
        // The manifest hands the link to SplashActivity, as the system does when the user taps it.
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        user.start(SplashActivity.class, link);
        assertTrue(user.screen(), user.current() instanceof SaloonDetailActivity && user.screen().contains("Samir Haddad"));
        // MainActivity is also open beneath the profile the link opened.
        assertTrue(user.isOpen(MainActivity.class));
    }

    @Test
    public void aGuestGetsTheLoginDialogForHeartShareAndBookNow() {
        // As a guest, heart, share and Book now each stop at the same login-required dialog.
        openBarber(null, "Imran Qureshi");
        int out = user.handedOut.size();
        for (String b : new String[]{"favouriteBtn", "shareBtn", "tvBookNow"}) {
            user.tap(b);
            assertTrue(b, dialogText().contains(getString(R.string.login_required_msg)));
            // The first two dialogs are cancelled so the loop stays on the profile; only the Book
            // now dialog is answered with login, which ends the loop on the login screen.
            user.tap(getString(b.equals("tvBookNow") ? R.string.loginStr : R.string.cancelStr));
        }
        // An unchanged handedOut count shows share sent nothing, and no user on the server likes
        // barber 14.
        assertTrue(user.handedOut.toString(), user.handedOut.size() == out && server.store().users.stream().noneMatch(u -> u.likes.contains("14")));
        // Login clears the task and opens the onboarding with the login screen on it.
        assertTrue(user.current() instanceof LoginActivity && user.isOpen(TutorialActivity.class) && !user.isOpen(SaloonDetailActivity.class));
    }

    @Test
    public void aFreelancerAsksTheHomeAddressWhichTheBookingHolds() {
        // When two days ahead is a Friday the picker goes three days ahead, so the booking never
        // falls on a Friday.
        dayAhead = LocalDate.now().plusDays(2).getDayOfWeek() == DayOfWeek.FRIDAY ? 3 : 2;
        // The booking later stores this device location as its latitude and longitude, read back
        // without trailing zeros as "25.322,51.531".
        placeUser(25.3220, 51.5310);
        openBarber("1", "Joseph Cruz");
        pickServicesAndTime(10, 0);
        user.tap("tvContinue");
        assertTrue(user.screen(), user.current() instanceof CustomerAddressActivity);
        assertEquals("Al Sadd Street", text("etStreetName"));
        assertTrue(text("tvHomeService"), text("tvHomeService").contains("40 QAR"));
        // Each step holds the field to type into, the text, the string resource name the next
        // error must show, and optionally a field to clear; clearing the next field makes each
        // save fail on exactly that field, e.g. the second step fills the area zone, empties the
        // street and expects please_enter_street_name. The last step's four-digit phone is refused
        // as too short.
        String[][] steps = {{"etAeaZone", "", "please_enter_area_zone"}, {"etAeaZone", "Al Dafna", "please_enter_street_name", "etStreetName"},
                {"etStreetName", "Corniche St", "please_enter_building_details", "etBuildingDetails"},
                {"etBuildingDetails", "Tower 5", "please_enter_phone_number", "etPhoneNumber"},
                {"etPhoneNumber", "5512", "phone_number_should_be_greater_than_digits"}};
        for (String[] st : steps) {
            user.type(st[0], st[1]);
            if (st.length > 3) user.type(st[3], "");
            user.tap("tvSave");
            // The expected message is resolved from its resource name at run time with
            // getIdentifier.
            assertTrue(st[2], dialogText().contains(getString(user.current().getResources()
                    .getIdentifier(st[2], "string", user.current().getPackageName()))));
            user.tap("OK");
        }
        // An eight-digit phone passes and the save goes on to the payment screen.
        user.type("etPhoneNumber", "55123999");
        user.tap("tvSave");
        assertTrue(user.screen(), user.current() instanceof PaymentMethodActivity);
        user.tap("cashPaymentLayout");
        user.tap("tvSelectPayment");
        user.tap("tvDone");
        assertTrue(user.screen(), user.current() instanceof BookingConfirmedActivity && text("tvAppointAddress").startsWith("Home Service"));
        Store.Booking k = server.store().bookings.get(server.store().bookings.size() - 1);
        assertEquals("13", k.provider_id);
        assertEquals("1", k.home_service_status);
        // The booking carries the typed address fields, the phone and the 40 QAR fee the address
        // screen showed.
        assertEquals("Al Dafna|Corniche St|Tower 5|Near the Royal Plaza|55123999|40", String.join("|", k.adress_area, k.address_street,
                k.address_building, k.more_direction, k.customer_phone_number, k.home_service_fee));
        assertEquals("25.322,51.531,75", k.address_lat + "," + k.address_lon + "," + k.price);
    }

    @Test
    public void bookByCashPlacesAPendingBookingAndShowsIt() {
        openBarber("1", "Imran Qureshi");
        pickServicesAndTime(10, 0);
        user.tap("tvContinue");
        // Here Continue goes straight to the payment screen.
        assertTrue(user.screen(), user.current() instanceof PaymentMethodActivity);
        user.tap("cashPaymentLayout");
        user.tap("tvSelectPayment");
        assertTrue(user.current() instanceof BookingSummary);
        user.tap("tvDone");
        assertTrue(user.screen(), user.current() instanceof BookingConfirmedActivity);
        // The newest booking is the last in the store's list.
        Store.Booking k = server.store().bookings.get(server.store().bookings.size() - 1);
        assertEquals("14", k.provider_id);
        assertEquals("1", k.customer_id);
        assertEquals(day2, k.booking_date);
        assertEquals("10:00:00", k.booking_start_time);
        assertEquals("1", k.booking_status);
        assertEquals("1", k.payment_type);
        assertEquals("Haircut", k.services.get(0).name);
        // A notification for the barber's user id must point at the new booking.
        assertTrue(server.store().notifications.stream().anyMatch(n -> "14".equals(n.user_id) && k.id.equals(n.booking_id)));
        String s = user.screen();
        // The confirmation shows the picked 10:00 start with a 10:30 end, the barber and the
        // stored invoice id.
        assertTrue(s, s.contains("10:00 AM - 10:30 AM") && s.contains("Imran Qureshi") && s.contains(k.invoice_id));
    }

    @Test
    public void cardPaymentTheGatewayLeavesUnpaidBooksNothing() {
        openBarber("1", "Imran Qureshi");
        pickServicesAndTime(11, 0);
        user.tap("tvContinue");
        // Cash picked and then unpicked leaves the card chosen, and the card is what is paid by.
        user.tap("cashPaymentLayout");
        user.tap("cashPaymentLayout");
        user.tap("tvSelectPayment");
        // The summary names card as the payment type before anything is paid.
        assertEquals(getString(R.string.paid_creadit_card), text("tvPaymentType"));
        user.tap("tvDone");
        WebView web = user.current().findViewById(R.id.webview);
        // The gateway page is loaded with the amount to charge in its query.
        assertTrue(web.getUrl(), web.getUrl().contains("amount=33.0"));
        // The gateway's cancel reason comes back in a dialog over the summary, and the store stays
        // without bookings, so an unpaid card payment creates no booking.
        assertTrue(dialogText().contains(QPayGateway.CANCEL_REASON));
        assertTrue(user.current() instanceof BookingSummary);
        assertTrue(server.store().bookings.isEmpty());
    }

    @Test
    public void slotChecksNoServiceAndATakenTimeMoveThePicker() {
        Store.Booking taken = new Store.Booking();
        // A booking by customer 2 for barber 14 on day2 from 10:00 to 11:00 goes straight into the
        // store, so the 10:00 pick collides with it.
        taken.id = "900"; taken.customer_id = "2"; taken.provider_id = "14"; taken.booking_status = "2";
        taken.booking_date = day2; taken.booking_start_time = "10:00:00"; taken.booking_end_time = "11:00:00";
        server.store().bookings.add(taken);
        openBarber("1", "Imran Qureshi");
        user.tap("tvBookNow");
        // Book now with no service switched on is refused before the time sheet opens.
        assertTrue(dialogText().contains(getString(R.string.no_service_selected)));
        user.tap("OK");
        pickServicesAndTime(10, 0);
        user.tap("tvContinue");
        // The refusal names 11:00, the end of the taken booking; after OK the profile's time
        // already reads 11:00, so the second Continue goes through.
        assertTrue(dialogText(), dialogText().contains("11:00"));
        user.tap("OK");
        assertTrue(user.current() instanceof SaloonDetailActivity);
        assertTrue(text("tvTiming"), text("tvTiming").startsWith("11:00"));
        user.tap("tvContinue");
        assertTrue(user.screen(), user.current() instanceof PaymentMethodActivity);
    }

    @Test
    public void totalsWithFeeAndCouponAndAnInvalidCode() {
        openBarber("1", "Imran Qureshi");
        pickServicesAndTime(12, 0, 2);
        user.tap("tvContinue");
        // The instructions name the fee added on top of the services.
        assertTrue(text("tvInstructionsText"), text("tvInstructionsText").contains("service fee of 5 QAR"));
        user.tap("tvAddPromoCode");
        user.type("etPromoCode", "NOPE");
        // The wait lets each code check return from the server before its status is read.
        user.waitSeconds(2);
        assertEquals(getString(R.string.invalid_code), text("tvCodeStatus"));
        user.type("etPromoCode", "SAVE10");
        user.waitSeconds(2);
        assertEquals(getString(R.string.code_is_valid), text("tvCodeStatus"));
        user.tap("cashPaymentLayout");
        // On a device whose numbers take a decimal comma, the discount still reads back.
        Locale before = Locale.getDefault();
        // Only the tap that builds the summary runs under the German locale, and the finally block
        // restores the old default so later code and tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            user.tap("tvSelectPayment");
        } finally {
            Locale.setDefault(before);
        }
        // Totals still read with a point: 55 is the 50 of services plus the 5 fee, and 49.5 is 55
        // less the 5.5 the code takes off.
        assertEquals(user.screen(), "/ 55.0 QAR", text("tvTotalCost"));
        assertEquals("/ 49.5 QAR", text("tvTotal"));
        user.tap("tvDone");
        assertTrue(user.screen(), user.current() instanceof BookingConfirmedActivity);
        Store.Booking k = server.store().bookings.get(0);
        // The store keeps the 50 of services as actual_price and the 5 fee as the commission;
        // price 44.5 is the 49.5 paid less that 5.
        assertEquals(50, Double.parseDouble(k.actual_price), 0.001);
        assertEquals(5, Double.parseDouble(k.admin_comission_price), 0.001);
        assertEquals(44.5, Double.parseDouble(k.price), 0.001);
        assertEquals("SAVE10", k.coupon_code);
    }

    @Test
    public void bookingProfileChecksThenSavesAndGoesOnToPayment() {
        // For user 2, Continue stops at the profile screen before payment.
        openBarber("2", "Imran Qureshi");
        pickServicesAndTime(10, 1);
        user.tap("tvContinue");
        assertTrue(user.screen(), user.current() instanceof CustomerProfileActivity);
        // Saves are checked one field at a time in this order: first name present, first name long
        // enough ("Sa" fails), email valid ("sara@" fails), then area zone; each fix exposes the
        // next error.
        user.tap("tvSave");
        assertTrue(dialogText().contains(getString(R.string.first_name_is_required)));
        user.tap("OK");
        user.type("etFirstName", "Sa");
        user.tap("tvSave");
        assertTrue(dialogText().contains(getString(R.string.min_first_name_text)));
        user.tap("OK");
        user.type("etFirstName", "Sara");
        user.type("etFamilyName", "Nasser");
        user.type("etEmail", "sara@");
        user.tap("tvSave");
        assertTrue(dialogText().contains(getString(R.string.please_enter_valid_email)));
        user.tap("OK");
        user.type("etEmail", "sara@example.com");
        user.tap("tvSave");
        assertTrue(dialogText().contains(getString(R.string.please_enter_area_zone)));
        user.tap("OK");
        user.type("etAreaZone", "West Bay");
        // Picking the country both saves its id on the server and stores its ISO code in shared
        // preferences.
        user.pick("CountrySpinner", "Indian");
        user.tap("tvSave");
        assertTrue(user.screen(), user.current() instanceof PaymentMethodActivity);
        Store.User u = server.store().user("2");
        assertEquals("Sara", u.first_name);
        assertEquals("West Bay", u.area);
        assertEquals("356", u.country_id);
        assertEquals("IN", SharedPreferenceHelper.get(AppConstant.COUNTRY_ISO));
    }

    private String getString(int id) {
        // Resolved through the current activity, so the text follows that activity's resources and
        // locale.
        return user.current().getString(id);
    }
}
