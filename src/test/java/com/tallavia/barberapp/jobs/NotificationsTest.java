/*
 * Drives the app end to end under Robolectric, through a simulated user and a local test server,
 * to check the notifications tab, incoming push messages and the notification settings screen.
 * Each test first seeds the server's store, usually with bookAndAccept, whose acceptance leaves a
 * notification for the customer. It then stores a login and starts from SplashActivity. The push
 * helpers build the data map of a push message, with or without the notification keys, and hand it
 * to the user helper, and posted reads back what the app gave NotificationManager. The other
 * helpers read the badge, list rows, row colours, toolbar text and switches from the current
 * activity, and assertions compare these with the store's records and with app resources.
 */
package com.tallavia.barberapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tallavia.barberapp.AppTestBase;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.BookingConfirmedActivity;
import com.tallavia.barberapp.activity.MainActivity;
import com.tallavia.barberapp.activity.NotificationSettingsActivity;
import com.tallavia.barberapp.activity.SplashActivity;
import com.tallavia.barberapp.activity.TutorialActivity;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Store;

/** The notifications list, a push, and the notification settings. */
public class NotificationsTest extends AppTestBase {

    // ---- the notifications list ---------------------------------------------------------------

    @Test
    public void listPagesOpensOneMarksItReadAndRecountsTheBadge() throws Exception {
        // Each call books a different day ahead, so sixteen distinct bookings and notifications
        // exist for customer 1, all unread.
        for (int day = 1; day <= 16; day++) bookAndAccept(day);     // 16 "Booking Confirmed" for customer 1
        storedLogin("1");
        user.start(SplashActivity.class, null);
        assertTrue(user.current() instanceof MainActivity);
        // badge returns "" while the count view is hidden, so this also proves the badge is
        // visible.
        assertEquals("16", badge());

        user.tap("notitab");
        // Fifteen rows at first and sixteen only after reaching the end shows that the list loads
        // a second page on demand.
        assertEquals(15, rows());                                   // first page
        user.scrollToEnd("scrollview");
        assertEquals(16, rows());                                   // second page on reaching the end
        // The test takes index 0 of the store's list as the newest notification, and uses its
        // content text to find and tap the row.
        Store.Notification newest = server.store().notificationsOf("1").get(0);
        // rowColor needs the row laid out: findViewByPosition returns null for a row scrolled out
        // of view.
        user.scrollTo(newest.content);                              // back up to the newest
        assertEquals(unreadColor(), rowColor(0));

        // Tapping an unread row should open its booking with the extras booking_id and
        // from=notifications, and set read_status to "1" on the server.
        user.tap(newest.content);
        assertTrue(user.screen(), user.current() instanceof BookingConfirmedActivity);
        assertEquals(newest.booking_id, user.current().getIntent().getStringExtra("booking_id"));
        assertEquals("notifications", user.current().getIntent().getStringExtra("from"));
        assertEquals("1", newest.read_status);
        // Back on MainActivity, one read notification lowers the badge from 16 to 15, turns row 0
        // white and leaves row 1 in the unread colour.
        user.back();
        assertTrue(user.current() instanceof MainActivity);
        assertEquals("15", badge());
        assertEquals(ContextCompat.getColor(user.current(), R.color.white), rowColor(0));
        assertEquals(unreadColor(), rowColor(1));
    }

    @Test
    public void pagingAfterRefreshAndTheGuestDialog() throws Exception {
        // Fifteen notifications fill exactly one page, so asking for the next page returns
        // nothing.
        for (int day = 1; day <= 15; day++) bookAndAccept(day);
        storedLogin("1");
        user.start(SplashActivity.class, null);
        user.tap("notitab");
        assertEquals(15, rows());
        user.scrollToEnd("scrollview");                             // page 2 is empty: paging stops
        // The empty page adds no rows.
        assertEquals(15, rows());
        // This booking adds a sixteenth notification, which no loaded page holds yet.
        bookAndAccept(20);                                          // a new event arrives
        user.scrollTo(server.store().notificationsOf("1").get(1).content);
        // The refresh reloads only the first page of fifteen rows even though sixteen exist;
        // scrolling to the end must then ask for page two again, which now holds one row.
        user.pullToRefresh("swiperefresh");
        assertEquals(15, rows());
        user.scrollToEnd("scrollview");                             // paging works again after a refresh (a17)
        assertEquals(16, rows());

        // A guest (no stored login) gets the login dialog; Cancel goes back to Home.
        SharedPreferenceHelper.clearPref();
        // With the stored login cleared, MainActivity runs as a guest, and the notifications tab
        // shows a dialog with the login-required message instead of the list.
        user.start(MainActivity.class, null);
        user.tap("notitab");
        assertNotNull(user.dialog());
        assertTrue(user.screen(), user.screen().contains(user.current().getString(R.string.login_required_msg)));
        user.tap(user.current().getString(R.string.cancelStr));
        // After Cancel the toolbar shows the Home title.
        assertEquals(user.current().getString(R.string.hometitle), text(R.id.toolbartext));
    }

    // ---- a push -------------------------------------------------------------------------------

    @Test
    public void aPushInTheBackgroundOpensTheBookingThroughSplash() throws Exception {
        // One accepted booking gives customer 1 exactly one notification to push.
        String bookingId = bookAndAccept(1);
        storedLogin("1");
        user.start(SplashActivity.class, null);
        // The push below arrives while the app is in the background and carries the notification
        // keys (withNotification true).
        user.home();                                                // the user leaves the app
        Store.Notification n = server.store().notificationsOf("1").get(0);
        push(n, true);

        // The posted notification's title and text must match the stored notification, and its tap
        // intent must target SplashActivity.
        Notification shown = posted();
        assertEquals(n.title, shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(n.content, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The tap goes through SplashActivity to BookingConfirmedActivity for the same booking_id,
        // and the screen shows the barber's name.
        user.tapNotification();
        assertTrue(user.screen(), user.current() instanceof BookingConfirmedActivity);
        assertEquals(bookingId, user.current().getIntent().getStringExtra("booking_id"));
        assertTrue(user.screen(), user.screen().contains("Imran"));
    }

    @Test
    public void pushTypes() throws Exception {
        // After payment and completion the test expects barber 14's newest notification, at index
        // 0, to be of type "11".
        String bookingId = bookAndAccept(1);
        post("pay_booking", "customer-token-1", "booking_id", bookingId, "txn_id", "T1", "payment_status_id", "2");
        post("complete_booking", "barber-token-14", "booking_id", bookingId);
        storedLogin("14");
        Store.Notification paid = server.store().notificationsOf("14").get(0);
        assertEquals("11", paid.type);

        // Background type 11 (the app is not running): the tap goes through Splash to the notifications tab.
        push(paid, true);
        // Type 11 opened from the background ends on MainActivity with the notifications title,
        // and the list contains the paid notification.
        user.tapNotification();
        assertTrue(user.screen(), user.current() instanceof MainActivity);
        assertEquals(user.current().getString(R.string.notifications), text(R.id.toolbartext));
        assertTrue(user.screen(), user.screen().contains(paid.content));

        // Foreground type 11 (a data-only message, a18): posted with the data's title; the tap
        // brings the open MainActivity to its notifications tab.
        user.tap("hometab");
        // Holding this instance lets the later identity check prove that the tap reused the
        // running MainActivity instead of starting a new one.
        MainActivity open = (MainActivity) user.current();
        // withNotification false puts the title under the plain "title" key and leaves out the
        // gcm.n.* keys, so the app must post the notification itself, using that title.
        push(paid, false);
        assertEquals("Booking Paid", posted().extras.getString(Notification.EXTRA_TITLE));
        user.tapNotification();
        assertTrue(user.screen(), user.current() == open);
        assertEquals(user.current().getString(R.string.notifications), text(R.id.toolbartext));

        // Foreground type 13 for the customer: the rating dialog comes up at once.
        user.current().finish();                                    // the barber closes the app
        // settle lets the pending work of the finish run before customer 1's login is stored and
        // the app starts again.
        user.settle();
        storedLogin("1");
        user.start(SplashActivity.class, null);
        Store.Notification done = server.store().notificationsOf("1").get(0);
        assertEquals("13", done.type);
        // Counting before and after isolates the dialog this push opens, since earlier dialogs can
        // remain in ShadowDialog's list.
        long ratings = ratingDialogs();
        // The extra pairs add barber_name and services to the data map; the dialog text joins the
        // service name and the barber name with "with".
        push(done, true, "barber_name", "Imran", "services", "[{\"name\":\"Haircut\"}]");
        assertEquals(ratings + 1, ratingDialogs());
        assertTrue(user.screen(), user.screen().contains("Haircut with Imran"));

        // Foreground type 2 while logged in: the tap opens the booking (from=Bookings).
        Store.Notification confirmed = server.store().notificationsOf("1").get(1);
        push(confirmed, true);
        assertEquals("Bookings", shadowOf(posted().contentIntent).getSavedIntent().getStringExtra("from"));
        assertEquals(BookingConfirmedActivity.class.getName(), shadowOf(posted().contentIntent).getSavedIntent().getComponent().getClassName());

        // Type 20 logs the user out.
        push("20", "0", "", "Signed out", "Please log in again.", true);
        user.settle();
        // The check passes whether USER_ID was removed (null) or left empty.
        assertTrue(SharedPreferenceHelper.get(AppConstant.USER_ID) == null || SharedPreferenceHelper.get(AppConstant.USER_ID).isEmpty());
        assertTrue(user.screen(), user.current() instanceof TutorialActivity);
    }

    // ---- notification settings ----------------------------------------------------------------

    @Test
    public void settingsShowWhatTheServerHoldsAndSaveThem() throws Exception {
        // The test uses this same map to seed what the screen loads and to read back what a save
        // writes.
        Map<String, String> held = server.store().user("1").notification_settings;
        held.put("promo_phone_call", "0");
        storedLogin("1");
        user.start(SplashActivity.class, null);
        user.tap("protab");
        user.tap("Notification settings");
        assertTrue(user.current() instanceof NotificationSettingsActivity);
        // Flags follow assertSwitches' order: reminder push, reminder email, promo push, promo
        // email, promo text, promo phone; only promo phone was seeded off.
        assertSwitches(true, true, true, true, true, false);

        // These taps turn reminder push and promo email off; after the save the store holds "0"
        // for both and still "1" for promo text.
        user.tap("pushBtn");
        user.tap("promotionalEmailBtn");
        assertEquals("Your notification settings are saved", tapFor("save_btn"));
        assertEquals("0", held.get("reminder_push_notification"));
        assertEquals("0", held.get("promo_email"));
        assertEquals("1", held.get("promo_text_message"));
        // Three seconds after the saved message the screen returns to MainActivity on its own.
        user.waitSeconds(3);
        assertTrue(user.current() instanceof MainActivity);

        user.tap("Notification settings");
        // Reopening shows the saved state: reminder push and promo email now off, promo phone
        // still off.
        assertSwitches(false, true, true, false, true, false);
    }

    @Test
    public void harmlessMistakesAndAnEndedSession() throws Exception {
        // Turning these four off leaves exactly one switch on in each group, reminder push and
        // promo push, so a single tap empties a group.
        Map<String, String> held = server.store().user("1").notification_settings;
        held.put("reminder_email", "0");
        held.put("promo_email", "0");
        held.put("promo_text_message", "0");
        held.put("promo_phone_call", "0");
        storedLogin("1");
        user.start(SplashActivity.class, null);
        user.tap("protab");
        user.tap("Notification settings");
        user.tap("pushBtn");                                        // both reminders off
        // With no reminder on, the app refuses to save and shows its own message; the store still
        // holds "1" for reminder push.
        assertEquals(user.current().getString(R.string.please_select_atleast_one_reminders), tapFor("save_btn"));
        assertEquals("1", held.get("reminder_push_notification"));
        // Reminder push goes back on, then promo push goes off, which leaves all four promotion
        // switches off.
        user.tap("pushBtn");
        user.tap("promotionalPushBtn");                             // all promotions off
        assertEquals(user.current().getString(R.string.please_select_atleast_one_promotions), tapFor("save_btn"));
        assertEquals("1", held.get("promo_push_notification"));
        assertTrue(user.current() instanceof NotificationSettingsActivity);

        // The session ends on the server: Save gets "404" and logs out (a3).
        user.tap("promotionalTextBtn");
        // Changing the token in the store leaves the app's stored token stale for the next
        // request.
        server.store().user("1").api_token = "renewed";
        user.tap("save_btn");
        assertTrue(user.screen(), user.current() instanceof TutorialActivity);
        // After the logout the held value for promo text is "0", so the stale-token save did not
        // write to the store.
        assertEquals("0", held.get("promo_text_message"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Customer 1 books barber 14 (cash, a haircut) `day` days ahead; the barber accepts. */
    private String bookAndAccept(int day) throws Exception {
        // The date is today in the Asia/Qatar zone plus `day` days, in yyyy-MM-dd form from
        // LocalDate.toString; for example day 1 is the next day there, and every day value gives a
        // different date.
        String date = LocalDate.now(ZoneId.of("Asia/Qatar")).plusDays(day).toString();
        JsonObject made = post("create_booking", "customer-token-1", "service_provider_id", "14",
                "services", "[{\"service_id\":\"1\"}]", "booking_date", date,
                "booking_start_time", "10:00:00", "booking_end_time", "10:30:00", "payment_type", "1");
        // The response is the assertion message, so a failed create_booking shows the server's
        // reply.
        assertTrue(made.toString(), made.get("status").getAsBoolean());
        String id = made.get("booking_id").getAsString();
        // The acceptance is sent with barber 14's token, and its status must be true before the
        // booking id is returned.
        assertTrue(post("accept_booking", "barber-token-14", "booking_id", id).get("status").getAsBoolean());
        return id;
    }

    /** The push host delivers the message for this notification (with FCM's notification keys when withNotification). */
    private void push(Store.Notification n, boolean withNotification, String... extra) {
        // Uses the stored notification's type, booking id, notification id, title and content as
        // the message fields.
        push(n.type, n.booking_id, n.notification_id, n.title, n.content, withNotification, extra);
    }

    private void push(String type, String bookingId, String id, String title, String body, boolean withNotification, String... extra) {
        // LinkedHashMap keeps insertion order and allows the later puts that the immutable Map.of
        // does not; Map.of also throws on null, so none of these fields may be null.
        Map<String, String> data = new LinkedHashMap<>(Map.of("notification_type", type, "booking_id", bookingId,
                "notification_id", id, "body", body));
        if (withNotification) {
            // When set, the title and body go under the gcm.n.* keys with gcm.n.e "1"; otherwise
            // the title goes under plain "title", giving a data-only message.
            data.putAll(Map.of("gcm.n.e", "1", "gcm.n.title", title, "gcm.n.body", body));
        } else {
            data.put("title", title);
        }
        // extra is read as key/value pairs, so it needs an even length: with an odd count extra[i
        // + 1] throws ArrayIndexOutOfBoundsException. A pair whose key is already in the map
        // replaces that value.
        for (int i = 0; i < extra.length; i += 2) data.put(extra[i], extra[i + 1]);
        user.push(data);
    }

    private Notification posted() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the notification posted with id 1 is read, so a later post under that id replaces
        // what earlier checks saw.
        Notification n = shadowOf(nm).getNotification(1);
        assertNotNull("no notification posted", n);
        return n;
    }

    /** Taps and reads the Snackbar the tap puts up once the server has answered (before it times out). */
    private String tapFor(String id) {
        // The click runs inside user.message, which returns the message that the click puts up.
        return user.message(() -> user.find(user.current().getWindow().getDecorView(), id).performClick());
    }

    private long ratingDialogs() {
        // A dialog counts only while it is showing and holds a view with id ratingBar.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.ratingBar) != null).count();
    }

    private String badge() {
        View v = user.current().findViewById(R.id.notiCountText);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    private RecyclerView list() {
        return user.current().findViewById(R.id.recyclerview);
    }

    private int rows() {
        // Counts adapter items rather than laid-out views, so rows off screen are included.
        return list().getAdapter().getItemCount();
    }

    private int rowColor(int position) {
        // Throws NullPointerException if the row at that position is not laid out, since
        // findViewByPosition returns null.
        View row = list().getLayoutManager().findViewByPosition(position).findViewById(R.id.notificationLayout);
        // The cast needs the row's background to be a plain ColorDrawable.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    private int unreadColor() {
        return ContextCompat.getColor(user.current(), R.color.color_notification_unread);
    }

    private String text(int id) {
        return ((TextView) user.current().findViewById(id)).getText().toString();
    }

    private void assertSwitches(boolean... on) {
        // ids follow the order of the arguments, so `on` must hold at least six values.
        int[] ids = {R.id.pushBtn, R.id.emailBtn, R.id.promotionalPushBtn, R.id.promotionalEmailBtn, R.id.promotionalTextBtn, R.id.promotionalPhoneCallsBtn};
        for (int i = 0; i < ids.length; i++) {
            assertEquals("switch " + i, on[i], ((Switch) user.current().findViewById(ids[i])).isChecked());
        }
    }
}
