/*
 * Exercises the customer's bookings tab against the server's store. Each test first fixes the
 * server's clock with at(), then creates bookings by posting create_booking with the customer's
 * token through book() and moves them on through barber routes with barber(); only then does
 * openBookings() log user 1 in and open the tab, so the lists load with that state. Rows are read
 * with rows() and inRow(), and checks compare what rows and dialogs show with what the store
 * recorded after each tap.
 */
package com.tallavia.barberapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.qpayi.gateway.QPayGateway;
import com.tallavia.barberapp.AppTestBase;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.BookingConfirmedActivity;
import com.tallavia.barberapp.activity.BookingSummary;
import com.tallavia.barberapp.activity.SaloonDetailActivity;
import com.tallavia.barberapp.activity.SeeAllBookingsActivity;
import com.tallavia.barberapp.activity.SplashActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;

import backend.Store;

/**
 * The customer's bookings (list, see all, detail, directions, book again), cancel and
 * delay, pay later, rate (also the dialog at start) and complain. Bookings are made as the app's
 * booking flow makes them: a post to create_booking with the same form fields and the
 * customer's token; the barber's accept/done/no-show go to the server's barber routes the same way.
 */
public class CustomerBookingsTest extends AppTestBase {

    /**
     * Tokens sent with the posts: the first is the customer's, whose bookings appear for user 1,
     * the second is barber 11's.
     */
    private static final String OMAR = "customer-token-1", AHMED = "barber-token-11";

    /** The server's "now", Doha time. 2030-01-07 is a Monday; Ahmed works 09-13 and 16-22. */
    private void at(String dateTime) {
        // The Doha wall time is turned into an instant and frozen; e.g. "2030-01-07T08:00" at
        // UTC+3 is 05:00 UTC.
        server.store().clock = Clock.fixed(LocalDateTime.parse(dateTime).atZone(ZoneId.of("Asia/Qatar")).toInstant(), ZoneId.of("UTC"));
    }

    /** A booking as the summary screen places it: create_booking with the customer's token. */
    private String book(String barber, String service, String price, String date, String from, String to, String payType) throws Exception {
        // Address, coupon and transaction fields go empty or zero; payment_status_id follows
        // payType ("1" gives "1", anything else "0"), and the invoice id joins barber, date and
        // start, e.g. "INV112030-01-0810:00:00", so each slot gets its own.
        JsonObject res = post("create_booking", OMAR, "service_provider_id", barber,
                "services", "[{\"service_id\":\"" + service + "\",\"price\":\"" + price + "\"}]",
                "booking_start_time", from, "booking_end_time", to, "admin_comission_price", "0",
                "booking_date", date, "adress_area", "", "address_street", "", "address_building", "",
                "more_direction", "", "customer_phone_number", "", "txn_id", "",
                "payment_status_id", payType.equals("1") ? "1" : "0", "applied_promocode", "0", "coupon_code_id", "0",
                "payment_type", payType, "invoice_id", "INV" + barber + date + from, "price", price, "actual_price", price,
                "home_service_status", "0", "address_lat", "", "address_lon", "", "coupon_code", "",
                "home_service_fee", "0", "coupon_type", "");
        // A refused booking fails the test with the server's reply; otherwise the new id is
        // returned for later lookups and barber calls.
        assertTrue(res.toString(), res.get("status").getAsBoolean());
        return res.get("booking_id").getAsString();
    }

    /** What a barber's app sends for one booking (accept_booking, complete_booking, ...). */
    private void barber(String token, String route, String id) {
        // Only the booking id is sent; the token decides which barber acts.
        JsonObject res = post(route, token, "booking_id", id);
        assertTrue(res.toString(), res.get("status").getAsBoolean());
    }

    private Store.Booking booking(String id) {
        return server.store().booking(id);
    }

    private void openBookings() {
        // Bookings made before this call are already on the server when the tab first loads.
        storedLogin("1");
        user.start(SplashActivity.class, null);
        user.tap("bookingstab");
    }

    private int rows(String listId) {
        // Counts every row the adapter holds, including rows not laid out.
        return ((RecyclerView) user.find(user.current().getWindow().getDecorView(), listId)).getAdapter().getItemCount();
    }

    /** The text of view `id` in row `pos` of a list. */
    private String inRow(String listId, int pos, String id) {
        RecyclerView list = (RecyclerView) user.find(user.current().getWindow().getDecorView(), listId);
        // findViewByPosition returns null for a row that is not laid out, so pos must be on screen
        // or the next line throws.
        View row = list.getLayoutManager().findViewByPosition(pos);
        View v = row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
        // A GONE or INVISIBLE view reads as "(hidden)", so a test can assert an action is not
        // offered.
        return v.getVisibility() == View.VISIBLE ? ((android.widget.TextView) v).getText().toString() : "(hidden)";
    }

    private void assertScreen(String text) {
        assertTrue(user.screen(), user.screen().contains(text));
    }

    @Test
    public void myBookingsListsSeeAllDetailDirectionsAndBookAgain() throws Exception {
        at("2030-01-07T08:00");
        // Eleven pending half-hour bookings for the next day.
        for (int i = 0; i < 11; i++) {
            // i from 0 to 7 gives 540 + 30·i minutes, 09:00 to 12:30; from 8 on, 180 more skips
            // the midday break: i = 8 is 960, 16:00, and i = 10 is 1020, 17:00 to 17:30.
            int m = 9 * 60 + 30 * i + (i >= 8 ? 180 : 0);   // 09:00 .. 12:30, then 16:00 ..
            book("11", "1", "50", "2030-01-08", String.format("%02d:%02d:00", m / 60, m % 60), String.format("%02d:%02d:00", (m + 30) / 60, (m + 30) % 60), "1");
        }
        // One accepted booking for the day after, and one accepted then completed today, feed the
        // upcoming and history lists.
        String up = book("11", "2", "30", "2030-01-09", "16:00:00", "16:30:00", "1");
        barber(AHMED, "accept_booking", up);
        String done = book("11", "3", "30", "2030-01-07", "10:00:00", "10:30:00", "1");
        barber(AHMED, "accept_booking", done);
        barber(AHMED, "complete_booking", done);

        openBookings();
        // The tab shows three pending rows while the See all link counts all 11.
        assertEquals(3, rows("pendingBookingsRecyclerview"));
        assertEquals("See all (11)", ((android.widget.TextView) user.find(user.current().getWindow().getDecorView(), "tvPendingSeeAll")).getText().toString());
        assertEquals("Confirmed", inRow("upBookingRecyclerview", 0, "statusBtn"));
        assertEquals("Done", inRow("hisBookingRecyclerview", 0, "statusBtn"));

        user.tap("tvPendingSeeAll");
        assertTrue(user.current() instanceof SeeAllBookingsActivity);
        // The list holds 10 at first; scrolling to the end loads the eleventh.
        assertEquals(10, rows("bookingsRecyclerview"));
        user.scrollToEnd("scrollview");
        assertEquals(11, rows("bookingsRecyclerview"));
        // Row 10 is the last booked, the 17:00 slot, shown below as 05:00 PM - 05:30 PM.
        user.tapInRow("bookingsRecyclerview", 10, "tvTime");
        assertTrue(user.current() instanceof BookingConfirmedActivity);
        assertScreen("Booking #11 Detail");
        assertScreen("05:00 PM - 05:30 PM");
        // Two backs leave the detail and the full list for the bookings tab.
        user.back();
        user.back();

        user.tapInRow("upBookingRecyclerview", 0, "tvDirections");
        Intent maps = user.handedOut.get(user.handedOut.size() - 1);
        // Directions go out as a navigation intent to the barber's coordinates, addressed to the
        // maps app's package; the pending row gives the same target.
        assertEquals("google.navigation:q=25.2854,51.5083", maps.getData().toString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        user.tapInRow("pendingBookingsRecyclerview", 0, "tvDirections");
        assertEquals("google.navigation:q=25.2854,51.5083", user.handedOut.get(user.handedOut.size() - 1).getData().toString());

        // Book again from history opens the barber's profile.
        user.tapInRow("hisBookingRecyclerview", 0, "tvBookAgain");
        assertTrue(user.current() instanceof SaloonDetailActivity);
        assertScreen("Ahmed Karim");
    }

    @Test
    public void cancelAfterConfirmationAndDelayByPickedMinutes() throws Exception {
        at("2030-01-07T08:00");
        String pending = book("11", "1", "50", "2030-01-08", "10:00:00", "10:30:00", "1");
        String up = book("11", "2", "30", "2030-01-08", "16:00:00", "16:30:00", "1");
        barber(AHMED, "accept_booking", up);
        openBookings();

        user.tapInRow("pendingBookingsRecyclerview", 0, "tvCancel");
        // The cancel dialog shows the booking's own cancel_before_hr_message from the store.
        assertScreen(booking(pending).cancel_before_hr_message);
        user.tap("Don't Cancel");
        // Don't Cancel leaves the status unchanged.
        assertEquals("1", booking(pending).booking_status);
        user.tapInRow("pendingBookingsRecyclerview", 0, "tvCancel");
        user.tap("Cancel Booking");
        assertScreen("Your booking has been cancelled.");
        user.tap("OK");
        // Confirming sets status "4"; the only pending booking is gone, so its section hides,
        // history shows it cancelled and barber 11 is notified.
        assertEquals("4", booking(pending).booking_status);
        View pendingSection = user.current().findViewById(user.current().getResources().getIdentifier("pendingBookingsLayout", "id", user.current().getPackageName()));
        assertEquals(View.GONE, pendingSection.getVisibility());
        assertEquals("Cancelled", inRow("hisBookingRecyclerview", 0, "statusBtn"));
        assertTrue(server.store().notificationsOf("11").stream().anyMatch(n -> n.title.equals("Booking Cancelled") && n.booking_id.equals(pending)));

        user.tapInRow("upBookingRecyclerview", 0, "tvDelay");
        // Wheel column 2 sets the delay in minutes; 16:00 plus 30 gives the new 16:30 start.
        user.turnWheel("datePicker", 2, "30");
        user.tap("tvContinue");
        assertScreen("The booking is delayed by 30 minutes. It now starts at 16:30.");
        user.tap("OK");
        assertEquals("16:30:00", booking(up).booking_start_time);
        // Status becomes "5" and the row's end moves with the start, 04:30 PM to 05:00 PM, keeping
        // the 30-minute length.
        assertEquals("5", booking(up).booking_status);
        assertEquals("04:30 PM - 05:00 PM", inRow("upBookingRecyclerview", 0, "tvTime"));
        assertEquals("Delayed", inRow("upBookingRecyclerview", 0, "statusBtn"));
        assertTrue(server.store().notificationsOf("11").stream().anyMatch(n -> n.title.equals("Booking Delayed")));
    }

    @Test
    public void payLaterForCashBookingEndsAtGatewayUnpaid() throws Exception {
        at("2030-01-07T08:00");
        String up = book("11", "2", "30", "2030-01-08", "16:00:00", "16:30:00", "1");
        barber(AHMED, "accept_booking", up);
        openBookings();
        // The booking was made with payType "1", which the row shows as cash.
        assertEquals("Cash after service", inRow("upBookingRecyclerview", 0, "tvPaymentMode"));

        user.tapInRow("upBookingRecyclerview", 0, "tvPay");
        assertScreen("Credit card");
        assertFalse(user.screen().contains("Cash after service"));   // paying later is by card only
        user.tap("tvSelectPayment");
        assertTrue(user.current() instanceof BookingSummary);
        assertScreen("04:00 PM - 04:30 PM");
        user.scrollTo("tvPaymentType");
        assertScreen(user.current().getString(R.string.paid_creadit_card));
        user.tap("tvDone");
        WebView web = user.current().findViewById(R.id.webview);
        // Robolectric's WebView shadow records the last URL loaded into the view; it must carry
        // the 30 QAR price.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("amount=30"));
        assertTrue(user.screen(), user.dialog() != null && user.current() instanceof BookingSummary);
        assertScreen(QPayGateway.CANCEL_REASON);
        // After the gateway's cancel, payment_status_id and payment_type keep the values book()
        // gave them for payType "1".
        assertEquals("1", booking(up).payment_status_id);
        assertEquals("1", booking(up).payment_type);
    }

    @Test
    public void rateFromHistoryAndFromTheDialogAtStart() throws Exception {
        at("2030-01-07T08:00");
        String done = book("11", "1", "50", "2030-01-07", "09:00:00", "09:30:00", "1");
        barber(AHMED, "accept_booking", done);
        barber(AHMED, "complete_booking", done);
        String past = book("11", "2", "30", "2030-01-07", "10:00:00", "10:30:00", "1");
        barber(AHMED, "accept_booking", past);
        openBookings();
        // The completed booking is the first history row and can be reviewed; the 10:00 one is
        // only accepted.
        assertEquals("Review", inRow("hisBookingRecyclerview", 0, "tvReview"));

        user.tapInRow("hisBookingRecyclerview", 0, "tvReview");
        assertScreen("How was your Haircut with Ahmed Karim?");
        user.rate("ratingBar", 4);
        user.type("etComment", "Sharp fade, on time");
        user.tap("tvSubmit");
        assertScreen("Thank you for your rating!");
        user.tap("OK");
        assertEquals("Reviewed", inRow("hisBookingRecyclerview", 0, "tvReview"));
        assertEquals("1", booking(done).rating_status);
        // The newest rating is the last in the store; four stars read back as "4.0".
        Store.Rating r = server.store().ratings().get(server.store().ratings().size() - 1);
        assertEquals(done, r.booking_id);
        assertEquals("4.0", r.rating);
        assertEquals("Sharp fade, on time", r.comment);

        // Moving the clock to 11:00 puts the accepted 10:00 to 10:30 booking in the past, and a
        // fresh start from the splash asks for its rating.
        at("2030-01-07T11:00");
        user.start(SplashActivity.class, null);
        assertScreen("How was your Beard Trim with Ahmed Karim?");
        user.rate("ratingBar", 5);
        user.type("etComment", "Quick and clean");
        user.tap("tvSubmit");
        assertScreen("Thank you for your rating!");
        // Rating it from that dialog sets status "3", marks it completed by the customer and
        // notifies barber 11.
        assertEquals("3", booking(past).booking_status);
        assertEquals("1", booking(past).completed_by_customer);
        assertTrue(server.store().notificationsOf("11").stream().anyMatch(n -> n.title.equals("New Rating") && n.booking_id.equals(past)));
    }

    @Test
    public void complainAboutPastBooking() throws Exception {
        at("2030-01-07T08:00");
        String done = book("11", "1", "50", "2030-01-07", "09:00:00", "09:30:00", "1");
        barber(AHMED, "accept_booking", done);
        barber(AHMED, "complete_booking", done);
        openBookings();

        user.tapInRow("hisBookingRecyclerview", 0, "tvComplain");
        // The spaces around the text are trimmed before it is stored.
        user.type("etComment", "  Waited 40 minutes past my time  ");
        user.tap("tvSubmit");
        assertScreen("Your complaint has been sent.");
        user.tap("OK");
        // The booking's complain_status becomes "1" and the store's first complaint holds the
        // trimmed text.
        assertEquals("1", booking(done).complain_status);
        Store.Complaint c = server.store().complaints().get(0);
        assertEquals(done, c.booking_id);
        assertEquals("Waited 40 minutes past my time", c.comment);
    }

    @Test
    public void actionsOfferedFollowStatusAndPayment() throws Exception {
        // Six bookings cover the states: a pending one, three accepted at 16:00, 18:00 and 20:00
        // with different barbers and payment types, a no-show and a customer-cancelled one.
        at("2030-01-07T08:00");
        String pending = book("11", "1", "50", "2030-01-08", "10:00:00", "10:30:00", "1");
        String cashOnly = book("13", "1", "35", "2030-01-08", "16:00:00", "16:30:00", "1");   // Joseph takes cash only
        barber("barber-token-13", "accept_booking", cashOnly);
        String card = book("12", "1", "90", "2030-01-08", "18:00:00", "18:30:00", "0");       // Rami takes cards only
        barber("barber-token-12", "accept_booking", card);
        String cash = book("11", "2", "30", "2030-01-08", "20:00:00", "20:30:00", "1");
        barber(AHMED, "accept_booking", cash);
        String noShow = book("11", "3", "30", "2030-01-07", "09:00:00", "09:30:00", "1");
        barber(AHMED, "accept_booking", noShow);
        barber(AHMED, "customer_didnot_come", noShow);
        String cancelled = book("11", "3", "30", "2030-01-07", "10:00:00", "10:30:00", "1");
        // The customer cancels with the route and time zone the app sends; the reply is not
        // checked here.
        post("cancel_booking", OMAR, "booking_id", cancelled, "time_zone", "Asia/Qatar");
        openBookings();

        // A pending booking offers the customer cancel but no accept.
        assertEquals("(hidden)", inRow("pendingBookingsRecyclerview", 0, "tvAccept"));
        assertEquals("Cancel", inRow("pendingBookingsRecyclerview", 0, "tvCancel"));
        // upcoming, soonest first: Joseph (cash only), Rami (card), Ahmed (cash, takes cards too)
        assertEquals("(hidden)", inRow("upBookingRecyclerview", 0, "tvPay"));
        assertEquals("Paid by credit card", inRow("upBookingRecyclerview", 1, "tvPaymentMode"));
        assertEquals("(hidden)", inRow("upBookingRecyclerview", 1, "tvPay"));
        // Of the three upcoming rows only the third offers Pay.
        assertEquals("Pay", inRow("upBookingRecyclerview", 2, "tvPay"));
        // history, latest first: cancelled (complain only), no-show (neither review nor complain)
        assertEquals("Cancelled", inRow("hisBookingRecyclerview", 0, "statusBtn"));
        assertEquals("(hidden)", inRow("hisBookingRecyclerview", 0, "tvReview"));
        assertEquals("Complain", inRow("hisBookingRecyclerview", 0, "tvComplain"));
        // The no-show still offers Book again.
        assertEquals("(hidden)", inRow("hisBookingRecyclerview", 1, "tvReview"));
        assertEquals("(hidden)", inRow("hisBookingRecyclerview", 1, "tvComplain"));
        assertEquals("Book again", inRow("hisBookingRecyclerview", 1, "tvBookAgain"));
    }

    @Test
    public void ratingComplaintAndDelayChecks() throws Exception {
        at("2030-01-07T08:00");
        // Done today, accepted tomorrow at 12:00, and a request tomorrow at 10:00 the barber never
        // answers.
        String done = book("11", "1", "50", "2030-01-07", "09:00:00", "09:30:00", "1");
        barber(AHMED, "accept_booking", done);
        barber(AHMED, "complete_booking", done);
        String up = book("11", "2", "30", "2030-01-08", "12:00:00", "12:30:00", "1");
        barber(AHMED, "accept_booking", up);
        String asked = book("11", "3", "30", "2030-01-08", "10:00:00", "10:30:00", "1");
        openBookings();

        // Rating: no stars, then a blank comment, are refused by the app; nothing is stored.
        user.tapInRow("hisBookingRecyclerview", 0, "tvReview");
        user.type("etComment", "Fine");
        user.tap("tvSubmit");
        assertScreen("Please add a rating");
        user.tap("OK");
        user.rate("ratingBar", 3);
        user.type("etComment", "   ");
        user.tap("tvSubmit");
        assertScreen("Please add a comment");
        user.tap("OK");
        // rating_status stays "4", not the "1" a stored rating sets, so neither refusal reached
        // the store.
        assertEquals("4", booking(done).rating_status);
        user.back();

        // Complaint: a blank one is refused by the app itself, before any request (a14).
        user.tapInRow("hisBookingRecyclerview", 0, "tvComplain");
        user.type("etComment", "   ");
        // Shown dialogs are counted before submitting: exactly one more afterwards means the alert
        // appeared without a progress dialog, so no request was sent.
        int shown = ShadowDialog.getShownDialogs().size();
        user.tap("tvSubmit");
        assertScreen("Please add a comment");
        assertEquals("only the app's alert, no request's progress", shown + 1, ShadowDialog.getShownDialogs().size());
        user.tap("OK");
        user.type("etComment", "Rude staff");
        user.tap("tvSubmit");
        // This OK closes the success message of the valid complaint.
        user.tap("OK");
        // A second complaint about the same booking: the server's refusal is shown.
        user.tapInRow("hisBookingRecyclerview", 0, "tvComplain");
        user.type("etComment", "Again");
        user.tap("tvSubmit");
        assertScreen("You have already sent a complaint about this booking");
        user.tap("OK");
        // Only the first complaint is in the store.
        assertEquals(1, server.store().complaints().size());
        user.back();

        // Delay past the barber's hours (he stops at 13:00): "Unable to confirm" with the reason.
        user.tapInRow("upBookingRecyclerview", 0, "tvDelay");
        // A 45-minute delay moves 12:00 to 12:45 with the end at 13:15, past the 13:00 close, so
        // the server refuses and start and status stay as they were.
        user.turnWheel("datePicker", 2, "45");
        user.tap("tvContinue");
        assertScreen("Unable to confirm");
        assertScreen("The barber is not working at this time.");
        assertEquals("12:00:00", booking(up).booking_start_time);
        assertEquals("2", booking(up).booking_status);
        user.tap("OK");
        user.back();

        // A delayed request the barber hasn't answered stays a request, at the later time.
        user.tapInRow("pendingBookingsRecyclerview", 0, "tvDelay");
        user.turnWheel("datePicker", 2, "15");
        user.tap("tvContinue");
        user.tap("OK");
        // The request keeps status "1" and reads Pending while its start moves 15 minutes, from
        // 10:00 to 10:15.
        assertEquals("1", booking(asked).booking_status);
        assertEquals("10:15:00", booking(asked).booking_start_time);
        assertEquals("Pending", inRow("pendingBookingsRecyclerview", 0, "statusBtn"));
    }
}
