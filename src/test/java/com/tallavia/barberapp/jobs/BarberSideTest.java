/*
 * Tests the barber's booking screens against bookings placed straight through the server API, not
 * through the app. Each booking is posted as customer 1 and may then be accepted with barber 14's
 * token, after which the app is opened as barber 14. The tests tap buttons and rows, then read
 * labels, list row counts and alert texts, and check the store's booking status codes and customer
 * notifications. Bookings for yesterday are made while the store's clock is set to yesterday, and
 * the clock is then set back to today.
 */
package com.tallavia.barberapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.tallavia.barberapp.AppTestBase;
import com.tallavia.barberapp.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

import backend.Store;

/**
 * The barber's side: barber 14 (Imran Qureshi, open daily 09:00-21:00) opens the
 * app from SplashActivity with a stored login and works on bookings that customer 1 (Omar Haddad)
 * made by posting create_booking with the fields the app sends. The server's clock stands at
 * 08:00 (Qatar) today, so "today" and "yesterday" never depend on the real time of day.
 */
public class BarberSideTest extends AppTestBase {

    private static final ZoneId QATAR = ZoneId.of("Asia/Qatar");
    /**
     * Both dates are taken in the Qatar zone, so they match the calendar date of the fixed clock.
     */
    private final LocalDate today = LocalDate.now(QATAR), yesterday = today.minusDays(1);

    @Before
    public void morning() {
        // JUnit runs this before each test, so every test starts at 08:00 today.
        at(today);
    }

    /** The server's clock at 08:00 on day d. */
    private void at(LocalDate d) {
        // A fixed Clock makes every time read on the server return the same instant.
        server.store().clock = Clock.fixed(d.atTime(8, 0).atZone(QATAR).toInstant(), QATAR);
    }

    /** Customer 1 books a haircut with barber 14, cash, as BookingSummary sends it; returns its id. */
    private String book(LocalDate day, String from, String to) {
        // price 30 plus admin_comission_price 3 gives actual_price 33; the other fields are sent
        // blank or zero, as the app would for a plain cash booking.
        JsonObject r = post("create_booking", "customer-token-1", "service_provider_id", "14",
                "services", "[{\"service_id\":\"1\",\"price\":\"30\"}]", "booking_start_time", from, "booking_end_time", to,
                "admin_comission_price", "3", "booking_date", day.toString(), "adress_area", "", "address_street", "",
                "address_building", "", "more_direction", "", "customer_phone_number", "55123456", "txn_id", "",
                "payment_status_id", "1", "applied_promocode", "0", "coupon_code_id", "", "payment_type", "1",
                "invoice_id", "", "price", "30", "actual_price", "33", "home_service_status", "0", "address_lat", "",
                "address_lon", "", "coupon_code", "", "home_service_fee", "0", "coupon_type", "");
        // On failure the whole response is printed.
        assertTrue(r.toString(), r.get("status").getAsBoolean());
        return r.get("booking_id").getAsString();
    }

    private String accepted(LocalDate day, String from, String to) {
        String id = book(day, from, to);
        // Accepting uses barber 14's token and the Qatar time zone.
        assertTrue(post("accept_booking", "barber-token-14", "booking_id", id, "time_zone", "Asia/Qatar").get("status").getAsBoolean());
        return id;
    }

    private Store.Booking booking(String id) {
        return server.store().booking(id);
    }

    /** The title of the customer's newest notification. */
    private String lastNotice() {
        return server.store().notificationsOf("1").get(0).title;
    }

    private void openAsBarber() {
        storedLogin("14");
        user.start(SplashActivity.class, null);
    }

    private String text(String id) {
        // The view is found by id name inside the current window.
        return ((android.widget.TextView) user.find(user.current().getWindow().getDecorView(), id)).getText().toString();
    }

    private int rows(String listId) {
        android.view.View list = user.current().findViewById(user.current().getResources().getIdentifier(listId, "id", user.current().getPackageName()));
        // A list that is not shown counts as zero rows, whatever its adapter holds.
        return list.isShown() ? ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount() : 0;
    }

    private String dialogText(String id) {
        android.view.View root = user.dialog().getWindow().getDecorView();
        // "message" maps to the alert's standard message view; any other name is looked up in the
        // dialog's own views.
        return ((android.widget.TextView) ("message".equals(id) ? root.findViewById(android.R.id.message) : user.find(root, id))).getText().toString();
    }

    /** The message of the showing alert, after which the user taps OK. */
    private String okAlert() {
        String msg = dialogText("message");
        user.tap("OK");
        return msg;
    }

    @Test
    public void homeShowsGreetingTodayPendingAndTotals() {
        // One accepted and one pending booking give "1 confirmed, 1 pending" and a total of 2.
        accepted(today, "10:00:00", "10:30:00");
        book(today, "11:00:00", "11:30:00");
        openAsBarber();
        // The toolbar uses the first name and the greeting the full name.
        assertEquals("Hello Imran,", text("toolbartext"));
        assertEquals("Hello Imran Qureshi,", text("tvGreeting"));
        assertEquals("1 confirmed bookings, 1 pending", text("tvStatus"));
        assertEquals("2", text("tvTotalBookings"));
        assertEquals(1, rows("todayRecyclerview"));
        assertEquals(1, rows("pendingRecyclerview"));
        assertTrue(user.screen().contains("10:00 AM - 10:30 AM"));
        user.scrollTo("pendingRecyclerview");
        String s = user.screen();
        assertTrue(s, s.contains("Pending requests") && s.contains("11:00 AM - 11:30 AM") && s.contains("Accept"));
    }

    @Test
    public void bookingsTabListsSeeAllPagesAndOpensARow() {
        // Eleven pending slots: booking i starts at hour 9 + i/2, on :00 when i is even and :30
        // when odd; i = 3 gives 10:30:00-10:59:00 and i = 10 gives 14:00:00-14:30:00.
        for (int i = 0; i < 11; i++) book(today, (9 + i / 2) + (i % 2 == 0 ? ":00:00" : ":30:00"), (9 + i / 2) + (i % 2 == 0 ? ":30:00" : ":59:00"));
        accepted(today, "16:00:00", "16:30:00");
        openAsBarber();
        user.tap("Bookings");
        // The pending section shows only three rows plus a See all (11) link.
        assertEquals(3, rows("pendingBookingRecyclerview"));
        assertEquals(1, rows("upBookingRecyclerview"));
        user.scrollTo("See all (11)");
        user.tap("See all (11)");
        assertEquals("Pending", text("toolbartext"));
        // The full list loads 10 rows first, and scrolling to the end loads the 11th.
        assertEquals(10, rows("bookingsRecyclerview"));
        user.scrollToEnd("scrollview");
        assertEquals(11, rows("bookingsRecyclerview"));
        user.back();
        user.scrollTo("upBookingRecyclerview");
        user.tapInRow("upBookingRecyclerview", 0, "tvSaloonName");
        String s = user.screen();
        // Times are shown in 12-hour form, so 16:00 reads 04:00 PM.
        assertTrue(s, s.startsWith("== BookingConfirmedActivity") && s.contains("Omar Haddad") && s.contains("04:00 PM - 04:30 PM"));
    }

    @Test
    public void acceptAndDeclineAPendingRequest() {
        String first = book(today, "10:00:00", "10:30:00");
        String second = book(today, "11:00:00", "11:30:00");
        openAsBarber();
        user.tap("Bookings");
        user.tapInRow("pendingBookingRecyclerview", 0, "Accept");
        assertEquals("Booking accepted", okAlert());
        // Accepting sets status "2" and notifies the customer.
        assertEquals("2", booking(first).booking_status);
        assertEquals("Booking Confirmed", lastNotice());
        assertEquals(1, rows("pendingBookingRecyclerview"));
        assertEquals(1, rows("upBookingRecyclerview"));
        user.tapInRow("pendingBookingRecyclerview", 0, "Decline");
        user.tap("Cancel");                          // the confirmation's way out changes nothing
        assertEquals("1", booking(second).booking_status);
        user.tapInRow("pendingBookingRecyclerview", 0, "Decline");
        user.tap("Decline");
        assertEquals("Booking declined", okAlert());
        // Declining sets status "6" and moves the booking into the history list.
        assertEquals("6", booking(second).booking_status);
        assertEquals("Booking Declined", lastNotice());
        assertEquals(0, rows("pendingBookingRecyclerview"));
        assertEquals(1, rows("hisBookingRecyclerview"));
    }

    @Test
    public void markDoneAndNoShowFromStartDialogAndList() {
        // The past booking is made and accepted while the clock stands at yesterday, then the
        // clock returns to today.
        at(yesterday);
        String past = accepted(yesterday, "10:00:00", "10:30:00");
        at(today);
        String done = accepted(today, "10:00:00", "10:30:00");
        String noShow = accepted(today, "11:00:00", "11:30:00");
        openAsBarber();
        // On opening, a dialog asks the barber to complete yesterday's booking.
        assertEquals("Complete your booking with Omar Haddad", dialogText("tvTitle"));
        assertEquals("3 confirmed bookings, 0 pending", text("tvStatus"));
        user.tap("tvDone");
        assertEquals("The booking is marked as done", okAlert());
        // Done sets status "3".
        assertEquals("3", booking(past).booking_status);
        assertEquals("2 confirmed bookings, 0 pending", text("tvStatus"));   // the home reloaded (a2)
        user.tap("Bookings");
        user.tapInRow("upBookingRecyclerview", 0, "Done");
        assertEquals("The booking is marked as done", okAlert());
        assertEquals("3", booking(done).booking_status);
        assertEquals("13", server.store().notificationsOf("1").get(0).type);   // "tap to rate it"
        user.tapInRow("upBookingRecyclerview", 0, "Customer did not come");
        assertEquals("The booking is marked as customer didn't come", okAlert());
        // A no-show sets status "7".
        assertEquals("7", booking(noShow).booking_status);
        assertEquals("Missed Booking", lastNotice());
        assertEquals(0, rows("upBookingRecyclerview"));
        // The history now holds the past, done and no-show bookings.
        assertEquals(3, rows("hisBookingRecyclerview"));
        JsonObject rate = post("add_rating", "customer-token-1", "booking_id", done, "rating", "5.0", "service_provider_id", "14",
                "ip_address", "", "comment", "Sharp");
        // The booking marked done can be rated by the customer.
        assertTrue(rate.toString(), rate.get("status").getAsBoolean());
    }

    @Test
    public void reportDelayAndCancelAsBarber() {
        String late = accepted(today, "10:00:00", "10:30:00");
        String off = accepted(today, "11:00:00", "11:30:00");
        openAsBarber();
        user.tap("Bookings");
        user.tapInRow("upBookingRecyclerview", 0, "Report delay");
        assertEquals("10:00 AM - 10:30 AM", dialogText("tvTime"));
        // Wheel 2 of the picker is set to 15 minutes.
        user.turnWheel("datePicker", 2, "15");
        user.tap("tvContinue");
        assertEquals("The booking is delayed by 15 minutes. It now starts at 10:15.", okAlert());
        assertEquals("5", booking(late).booking_status);
        // A 15-minute delay on a 10:00 start stores 10:15:00 and sets status "5".
        assertEquals("10:15:00", booking(late).booking_start_time);
        assertEquals("Booking Delayed", lastNotice());
        // The end moves too, to 10:45, keeping the 30-minute length.
        assertTrue(user.screen().contains("10:15 AM - 10:45 AM"));
        assertTrue(user.screen().contains("Delayed"));
        // Row 1 is the 11:00 booking.
        user.tapInRow("upBookingRecyclerview", 1, "Cancel");
        // The barber is charged nothing, so his confirmation tells of no fee.
        assertEquals("The customer will be told the booking is cancelled. Do you want to cancel this booking?", dialogText("message"));
        user.tap("Don't Cancel");
        assertEquals("2", booking(off).booking_status);
        user.tapInRow("upBookingRecyclerview", 1, "Cancel");
        user.tap("Cancel Booking");
        assertEquals("The booking has been cancelled and the customer notified.", okAlert());
        // A barber's cancel sets status "8".
        assertEquals("8", booking(off).booking_status);
        assertEquals("Booking Cancelled", lastNotice());
        // Only the delayed booking remains upcoming.
        assertEquals(1, rows("upBookingRecyclerview"));
    }

    @Test
    public void viewTheCustomersRating() {
        at(yesterday);
        String id = accepted(yesterday, "10:00:00", "10:30:00");
        at(today);
        // The booking is completed through the API before the customer rates it.
        post("complete_booking", "barber-token-14", "booking_id", id);
        JsonObject r = post("add_rating", "customer-token-1", "booking_id", id, "rating", "4.0", "service_provider_id", "14",
                "ip_address", "", "comment", "Great fade");
        assertTrue(r.toString(), r.get("status").getAsBoolean());
        openAsBarber();
        user.tap("Bookings");
        user.tapInRow("hisBookingRecyclerview", 0, "View Rating");
        assertEquals("Your Haircut service with Omar Haddad", dialogText("tvTitle"));
        assertEquals("Great fade", dialogText("tvComment"));
        assertEquals(4f, ((android.widget.RatingBar) user.find(user.dialog().getWindow().getDecorView(), "ratingBar")).getRating(), 0f);
    }

    /** What each status offers, and the server's refusals when a row is stale or not the barber's. */
    @Test
    public void actionsFollowTheStatus() {
        String pending = book(today, "10:00:00", "10:30:00");
        String confirmed = accepted(today, "11:00:00", "11:30:00");
        String stale = book(today, "12:00:00", "12:30:00");
        openAsBarber();
        user.tap("Bookings");
        android.view.View row = user.current().findViewById(com.tallavia.barberapp.R.id.pendingBookingRecyclerview);
        row = ((androidx.recyclerview.widget.RecyclerView) row).getLayoutManager().findViewByPosition(0);
        // A pending row hides delay, cancel and directions and shows Accept.
        for (int id : new int[]{com.tallavia.barberapp.R.id.tvDelay, com.tallavia.barberapp.R.id.tvCancel, com.tallavia.barberapp.R.id.tvDirections})
            assertFalse(row.findViewById(id).isShown());
        assertTrue(row.findViewById(com.tallavia.barberapp.R.id.tvAccept).isShown());
        // The customer cancels while the list is open: the barber's Accept is refused, the alert says why.
        assertTrue(post("cancel_booking", "customer-token-1", "booking_id", stale, "time_zone", "Asia/Qatar").get("status").getAsBoolean());
        // Row 1 is the 12:00 booking, which the customer has just cancelled (status "4").
        user.tapInRow("pendingBookingRecyclerview", 1, "Accept");
        assertEquals("Only a pending booking can be accepted.", okAlert());
        assertEquals("4", booking(stale).booking_status);
        // Only a confirmed booking can be done, missed or delayed; only a pending one accepted.
        String[][] refused = {{"complete_booking", pending}, {"customer_didnot_come", pending}, {"report_delay_booking", pending},
                {"accept_booking", confirmed}, {"decline_booking", confirmed}};
        for (String[] r : refused) {
            // The same parameter set is sent to every endpoint, delay_minutes included.
            JsonObject res = post(r[0], "barber-token-14", "booking_id", r[1], "delay_minutes", "10", "time_zone", "Asia/Qatar");
            assertFalse(r[0] + " " + res, res.get("status").getAsBoolean());
        }
        // Another barber, or the customer, can't act for this barber.
        assertEquals("This booking is not yours", post("accept_booking", "barber-token-11", "booking_id", pending).get("message").getAsString());
        assertEquals("This booking is not yours", post("complete_booking", "customer-token-1", "booking_id", confirmed).get("message").getAsString());
        // A missed booking can't be rated; an unrated past one shows no View Rating.
        post("customer_didnot_come", "barber-token-14", "booking_id", confirmed);
        assertFalse(post("add_rating", "customer-token-1", "booking_id", confirmed, "rating", "5.0", "service_provider_id", "14",
                "ip_address", "", "comment", "x").get("status").getAsBoolean());
        user.pullToRefresh("swiperefresh");
        user.scrollTo("hisBookingRecyclerview");
        assertFalse(user.screen().contains("View Rating"));
    }

    /** The home's figures and status line, See all only past three rows, and a barber with no first name (a19). */
    @Test
    public void homeCountsAndStatusLine() {
        at(yesterday);
        String done = accepted(yesterday, "10:00:00", "10:30:00");
        at(today);
        post("complete_booking", "barber-token-14", "booking_id", done);
        accepted(today, "10:00:00", "10:30:00");
        book(today, "11:00:00", "11:30:00");
        book(today, "12:00:00", "12:30:00");
        String declined = book(today, "13:00:00", "13:30:00");
        // The declined booking still counts in the total but not as pending.
        post("decline_booking", "barber-token-14", "booking_id", declined, "time_zone", "Asia/Qatar");
        book(today, "14:00:00", "14:30:00");
        // With the first name empty, the toolbar reads "Hello ," and the greeting shows the last
        // name only.
        server.store().user("14").first_name = "";
        openAsBarber();
        assertEquals("Hello ,", text("toolbartext"));
        assertEquals("Hello Qureshi,", text("tvGreeting"));
        assertEquals("1 confirmed bookings, 3 pending", text("tvStatus"));
        // The total of 6 counts the completed, accepted, declined and three pending bookings.
        assertEquals("6", text("tvTotalBookings"));
        // Revenue and served customers come only from the one completed booking, priced at 30.
        assertEquals("30 QAR", text("tvTotalRevenue"));
        assertEquals("1", text("tvServedCustomers"));
        assertEquals(3, rows("pendingRecyclerview"));
        user.tap("Bookings");
        assertEquals(3, rows("pendingBookingRecyclerview"));
        // Exactly three pending bookings fit the section, so no See all link is shown.
        assertFalse(user.screen().contains("See all"));
        book(today, "15:00:00", "15:30:00");
        user.pullToRefresh("swiperefresh");
        assertEquals(3, rows("pendingBookingRecyclerview"));
        // After a refresh the fourth pending booking adds See all (4) while three rows stay
        // visible.
        assertTrue(user.screen().contains("See all (4)"));
        user.tap("Home");
        // Going back Home shows the new pending count.
        assertEquals("1 confirmed bookings, 4 pending", text("tvStatus"));
    }
}
