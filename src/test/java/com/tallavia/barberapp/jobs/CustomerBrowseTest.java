/*
 * Drives the app through the test base's simulated user against an in-memory backend store,
 * checking what the customer home, barber list, text search, filter screen and map show. Each test
 * starts from the splash screen, mostly signed in as customer 1 at fixed coordinates, then taps,
 * scrolls and types, waiting for loads before it reads the screen. Expected lists are either fixed
 * literals or derived from the store through offering, sorted and rating, so the screen is checked
 * against the data behind it. names reads barber rows from the live view tree, markerAt finds map
 * markers by position, and dragDistance feeds raw touch events to the distance bar.
 */
package com.tallavia.barberapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.android.gms.maps.model.Marker;
import com.tallavia.barberapp.AppTestBase;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.SplashActivity;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Store;

/**
 * The customer home, the barber list, search, filter and map, each run from the app's
 * start by Omar (customer 1), standing in Msheireb, Doha (the Msheireb Corner Cuts salon of
 * Samir and Omar Khalil).
 */
public class CustomerBrowseTest extends AppTestBase {

    /**
     * Login and location are set before the splash screen starts, so the app opens already signed
     * in as customer 1 at these coordinates.
     */
    private void startAsOmar() {
        storedLogin("1");
        placeUser(25.2860, 51.5260);
        user.start(SplashActivity.class, null);
    }

    /** The barber names the list with this id shows, top to bottom (scrolling down to see them). */
    private List<String> names(String listId) {
        List<String> out = new ArrayList<>();
        // The id is resolved from its resource name at runtime, so callers pass the layout's id
        // string rather than an R constant.
        View list = user.current().findViewById(user.current().getResources()
                .getIdentifier(listId, "id", user.current().getPackageName()));
        collect(list, out);
        return out;
    }

    /**
     * Walks the tree depth first, parent before children, so names come out in child order. A view
     * that is not shown cuts off its whole subtree. A RecyclerView only holds children for
     * laid-out rows, so off-screen rows are not counted.
     */
    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && v.getId() == R.id.tvBarberName) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private Marker markerAt(double lat, double lon) {
        for (Marker m : user.map().getMarkers()) {
            // Both coordinates must match within 1e-6 degrees, which absorbs floating-point
            // rounding. The first match wins.
            if (Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lon) < 1e-6) return m;
        }
        // Thrown as an AssertionError, so a missing marker fails the test like any assertion and a
        // bare call to this method also works as a presence check.
        throw new AssertionError("no marker at " + lat + "," + lon);
    }

    /** Drags one handle of the distance bar (the upper one or the lower one) to a share of its length. */
    private void dragDistance(boolean upper, float share) {
        View bar = user.find(user.current().getWindow().getDecorView(), "rangeSeekbar1");
        // The touch starts 2 px inside the padding, at the right end for the upper handle and the
        // left end for the lower one. For example, with width 1000 and 20 px padding on each side,
        // the upper handle starts at 978 and the lower at 22.
        float from = upper ? bar.getWidth() - bar.getPaddingRight() - 2 : bar.getPaddingLeft() + 2;
        // The target is a share of the track between the paddings. With the widths above, a share
        // of 0.25 gives 20 + 0.25 × 960 = 260.
        float to = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        // Down at the start point, then move and up at the target. step[1] picks which x to use,
        // and all three events carry the same timestamp.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            // Touches at the bar's vertical middle with no meta state.
            MotionEvent e = MotionEvent.obtain(t, t, step[0], step[1] == 0 ? from : to, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(e);
            // Returns the event to the MotionEvent pool once it has been dispatched.
            e.recycle();
        }
        user.settle();
    }

    /**
     * Puts one notification for the user into the store, so after login the home badge should read
     * 1. The id is fixed, so calling this twice adds two records with the same id.
     */
    private void addUnread(String userId) {
        Store.Notification n = new Store.Notification();
        n.notification_id = "900";
        n.user_id = userId;
        n.title = "Booking accepted";
        n.content = "Your booking was accepted";
        n.created_at = System.currentTimeMillis();
        server.store().notifications.add(n);
    }

    /** The approved barbers offering this catalogue service, sorted by name. */
    private List<String> offering(String serviceId) {
        List<String> out = new ArrayList<>();
        // A barber counts only when an offering exists for the service and it is active. The
        // result is sorted because the screen orders by distance, so tests compare it with
        // sorted(names(...)).
        for (Store.User b : server.store().barbers()) {
            if (b.offering(serviceId) != null && b.offering(serviceId).active()) out.add(b.fullName());
        }
        Collections.sort(out);
        return out;
    }

    private static List<String> sorted(List<String> l) {
        // Sorts a copy, so the caller's list keeps its screen order.
        List<String> out = new ArrayList<>(l);
        Collections.sort(out);
        return out;
    }

    @Test
    public void customerHome() {
        // Adding barber 12 to customer 1's likes is what makes the "My barbers" section appear.
        server.store().user("1").likes.add("12");
        addUnread("1");
        startAsOmar();
        String home = user.screen();
        assertTrue(home, home.contains("== MainActivity") && home.contains("Haircut") && home.contains("See all (11)"));
        assertTrue(home, home.contains("My barbers") && home.contains("Rami Saleh"));
        // The badge count of 1 comes from the single notification added by addUnread.
        assertTrue(home, home.contains("1  (notiCountText)"));
        assertFalse("the map's filter button is not on Home", home.contains("<Filter>"));
        // Top barbers: the nearest first (Msheireb, then Al Sadd), with the count of all of them.
        assertEquals(Arrays.asList("Samir Haddad", "Omar Khalil", "Ahmed Karim", "Mehmet Yilmaz", "Imran Qureshi"),
                names("near_byrecyclerview"));
        // The see-all counter is read again after scrolling, and here it shows 12 rather than the
        // 11 seen before.
        user.scrollTo("seeallnearbytext");
        assertTrue(user.screen(), user.screen().contains("See all (12)"));

        user.scrollTo("Beard Trim");
        user.tap("Beard Trim");
        user.waitSeconds(3);
        assertTrue(user.screen(), user.screen().contains("== Discoverbarbers"));
        // Sorted on both sides, so only membership is checked, not order.
        assertEquals(offering("2"), sorted(names("recyclerview")));
        user.back();

        user.scrollTo("Rami Saleh");
        user.tap("Rami Saleh");
        assertTrue(user.screen(), user.screen().contains("== SaloonDetailActivity") && user.screen().contains("Rami Saleh"));
        user.back();

        user.tap("Map");
        // The map tab brings the Filter and List buttons; going back Home removes the Filter
        // button again.
        assertTrue(user.screen(), user.screen().contains("<Filter>") && user.screen().contains("List  (listBtn)"));
        user.tap("Home");
        assertTrue(user.screen(), user.screen().contains("Haircut") && !user.screen().contains("<Filter>"));
    }

    @Test
    public void homeErrorPaths() {
        // A guest sees services and top barbers, no "My barbers" and no badge.
        placeUser(25.2860, 51.5260);
        // No stored login and a tap on Skip make this a guest session.
        user.start(SplashActivity.class, null);
        user.tap("Skip");
        String guest = user.screen();
        assertTrue(guest, guest.contains("== MainActivity") && guest.contains("Haircut") && !guest.contains("My barbers")
                && !guest.contains("notiCountText"));
        // A dead session on Home logs out to the onboarding.
        storedLogin("1");
        // The token belongs to no user in the store, so the app's first authenticated call is
        // refused.
        SharedPreferenceHelper.save(AppConstant.API_TOKEN, "expired-token");
        user.start(SplashActivity.class, null);
        assertTrue(user.screen(), user.screen().contains("== TutorialActivity"));
        // Passes when USER_ID is either absent or empty.
        assertFalse(SharedPreferenceHelper.contains(AppConstant.USER_ID) && !SharedPreferenceHelper.get(AppConstant.USER_ID).isEmpty());
    }

    @Test
    public void barberListPagesRefreshAndChips() {
        startAsOmar();
        user.scrollTo("seeallnearbytext");
        user.tap("seeallnearbytext");
        user.waitSeconds(3);
        // The first page holds 10 barbers, nearest first.
        List<String> first = names("recyclerview");
        assertEquals(Arrays.asList("Samir Haddad", "Omar Khalil", "Ahmed Karim", "Mehmet Yilmaz", "Imran Qureshi",
                "Joseph Cruz", "Marco Reyes", "Rami Saleh", "Arjun Nair", "Hassan Farouk"), first);
        // The bottom loads the second page; a short page ends the paging.
        user.scrollToEnd("scrollview");
        user.waitSeconds(3);
        List<String> all = names("recyclerview");
        // The second page adds 2, and the first 10 stay in place at the top.
        assertEquals(12, all.size());
        assertEquals(first, all.subList(0, 10));
        // A second scroll to the end loads nothing more, because the last page came back short.
        user.scrollToEnd("scrollview");
        user.waitSeconds(3);
        assertEquals(all, names("recyclerview"));
        // Pull-to-refresh drops back to the first page only.
        user.pullToRefresh("swiperefresh");
        user.waitSeconds(3);
        assertEquals(first, names("recyclerview"));

        user.scrollTo("Shave");
        user.tap("Shave");
        user.waitSeconds(3);
        assertEquals(offering("3"), sorted(names("recyclerview")));
        user.scrollTo("Home Service");
        // The Home Service chip keeps only barbers offering service at home. The result is sorted,
        // so only the set is checked.
        user.tap("Home Service");
        user.waitSeconds(3);
        assertEquals(Arrays.asList("Ahmed Karim", "Arjun Nair", "Hassan Farouk", "Joseph Cruz", "Marco Reyes", "Mehmet Yilmaz"),
                sorted(names("recyclerview")));
        user.scrollTo("All");
        // The All chip restores the unfiltered first page.
        user.tap("All");
        user.waitSeconds(3);
        assertEquals(first, names("recyclerview"));
    }

    @Test
    public void searchByText() {
        startAsOmar();
        user.tap("seeAllServices");
        user.waitSeconds(3);
        List<String> before = names("recyclerview");
        // A single letter leaves the list as it was; the next line checks that it filters nothing.
        user.type("searchtext", "k");
        assertEquals(before, names("recyclerview"));
        user.type("searchtext", "karim");
        assertEquals(Arrays.asList("Ahmed Karim"), names("recyclerview"));
        user.waitSeconds(5);
        // Reads the newest logged query, after a 5-second wait so the request has reached the
        // store.
        Store.SearchQuery q = server.store().searchQueries.get(server.store().searchQueries.size() - 1);
        assertEquals("karim", q.search);
        assertEquals("1", q.user_id);
        assertEquals("1", q.search_type);
        // By salon name too; nothing found says so.
        user.type("searchtext", "pearl");
        assertEquals(Arrays.asList("Rami Saleh"), names("recyclerview"));
        user.type("searchtext", "zz");
        // An empty result must also show the no-data view.
        assertTrue(user.screen(), names("recyclerview").isEmpty() && user.screen().contains("(noDataFound)"));
        // Clearing the text empties the field and reloads the unfiltered list.
        user.tap("remove_text");
        user.waitSeconds(3);
        assertTrue(user.screen(), user.screen().contains("[searchtext: ]"));
        assertEquals(before, names("recyclerview"));
    }

    @Test
    public void filterBarbers() {
        startAsOmar();
        user.tap("seeAllServices");
        user.waitSeconds(3);
        List<String> plain = names("recyclerview");
        user.tap("filter");
        assertTrue(user.screen(), user.screen().contains("== FilterBarbers"));
        // Chooses the $$$ price level.
        user.tap("$$$");
        user.tap("Done");
        user.waitSeconds(3);
        assertEquals(Arrays.asList("Rami Saleh", "Tariq Aziz"), names("recyclerview"));
        // The filter screen comes back with the choices made; a nationality narrows further.
        user.tap("filter");
        user.scrollTo("Lebanese");
        user.tap("Lebanese");
        user.tap("Done");
        user.waitSeconds(3);
        assertEquals(Arrays.asList("Rami Saleh"), names("recyclerview"));
        user.tap("filter");
        // Reset followed by Done must give back the exact plain list.
        user.tap("Reset");
        user.tap("Done");
        user.waitSeconds(3);
        assertEquals(plain, names("recyclerview"));
    }

    @Test
    public void filterParameters() {
        startAsOmar();
        user.tap("seeAllServices");
        user.waitSeconds(3);
        List<String> plain = names("recyclerview");
        // Distance 3 to 7 km from Msheireb, card on (as it starts): West Bay and Marco's base (Joseph
        // at 4.6 km takes cash only).
        user.tap("filter");
        user.scrollTo("rangeSeekbar1");
        // Moves the lower handle to 10% of the track first, then the upper handle to 25%.
        dragDistance(false, 0.1f);
        dragDistance(true, 0.25f);
        user.tap("Done");
        user.waitSeconds(3);
        assertEquals(Arrays.asList("Imran Qureshi", "Marco Reyes"), names("recyclerview"));
        // Reset puts both handles back to the ends of the bar.
        user.tap("filter");
        user.scrollTo("rangeSeekbar1");
        // Right after the drag, the minimum label must no longer read 0 KM.
        assertFalse(user.screen(), user.screen().contains("0 KM  (mindistext)"));
        user.tap("Reset");
        user.scrollTo("rangeSeekbar1");
        assertTrue(user.screen(), user.screen().contains("0 KM  (mindistext)") && user.screen().contains("30 KM  (maxdistext)"));
        // Card off, service at home on: home-service barbers, cash ones included.
        user.scrollTo("Service at home");
        user.tap("Service at home");
        user.tap("Done");
        user.waitSeconds(3);
        assertEquals(Arrays.asList("Ahmed Karim", "Arjun Nair", "Hassan Farouk", "Joseph Cruz", "Marco Reyes", "Mehmet Yilmaz"),
                sorted(names("recyclerview")));
        // Nothing chosen (card switched off too) is the plain list again, not a filter of it:
        // a search then pages by 5 as discover_search does.
        user.tap("filter");
        user.scrollTo("Service at home");
        user.tap("Service at home");
        user.tap("Done");
        user.waitSeconds(3);
        assertEquals(plain, names("recyclerview"));
        user.type("searchtext", "doha");
        // A search typed after clearing the filter returns a page of 5.
        assertEquals(5, names("recyclerview").size());
        // One sort: by ratings, best first.
        user.tap("remove_text");
        user.waitSeconds(3);
        user.tap("filter");
        user.tap("Ratings");
        user.tap("Done");
        user.waitSeconds(3);
        List<String> rated = names("recyclerview");
        // A sort alone keeps a full first page of 10.
        assertEquals(10, rated.size());
        // last starts at 6, so any first rating up to 6 passes. Each later rating must not exceed
        // the one before it, so ties are allowed.
        double last = 6;
        for (String name : rated) {
            double r = rating(name);
            assertTrue(rated.toString(), r <= last);
            last = r;
        }
    }

    /**
     * Uses the first barber whose full name matches and averages every store rating with that
     * barber's id, parsed as doubles. A barber with no ratings gets 0, and an unknown name throws
     * AssertionError.
     */
    private double rating(String name) {
        for (Store.User b : server.store().barbers()) {
            if (!b.fullName().equals(name)) continue;
            double sum = 0;
            int n = 0;
            for (Store.Rating r : server.store().ratings) {
                if (r.provider_id.equals(b.id)) {
                    sum += Double.parseDouble(r.rating);
                    n++;
                }
            }
            return n == 0 ? 0 : sum / n;
        }
        throw new AssertionError(name);
    }

    @Test
    public void mapOfNearbyBarbers() {
        startAsOmar();
        user.tap("Map");
        // You, and one marker per salon address: Msheireb, Al Sadd and Lusail hold two salons each.
        assertEquals(7, user.map().getMarkers().size());
        // The marker at these coordinates opens a dialog card for its salon.
        user.map().clickMarker(markerAt(25.37, 51.551));
        user.waitSeconds(1);
        assertTrue(user.screen(), user.screen().contains("-- dialog") && user.screen().contains("Rami Saleh"));
        user.tap("Rami Saleh");
        assertTrue(user.screen(), user.screen().contains("== SaloonDetailActivity") && user.screen().contains("Rami Saleh"));
        user.back();
        // List leaves the map for the discover screen, showing the first page of 10.
        user.tap("List");
        user.waitSeconds(3);
        assertTrue(user.screen(), user.screen().contains("== Discoverbarbers"));
        assertEquals(10, names("recyclerview").size());
    }

    @Test
    public void mapGroupsAndFilter() {
        startAsOmar();
        user.tap("Map");
        // A marker of two salons opens the card of its first; the arrow goes to the next one.
        user.map().clickMarker(markerAt(25.2854, 51.5083));
        user.waitSeconds(1);
        assertTrue(user.screen(), user.screen().contains("Ahmed Karim"));
        // Next moves the card to the second salon at the same marker.
        user.tap("Next");
        assertTrue(user.screen(), user.screen().contains("Mehmet Yilmaz"));
        // Taps the view named layout before clicking the next marker.
        user.tap("layout");
        user.map().clickMarker(markerAt(25.322, 51.531));
        user.waitSeconds(1);
        assertTrue(user.screen(), user.screen().contains("Imran Qureshi"));
        user.tap("layout");
        // The filter on the map: the $$$ salons only.
        user.tap("Filter");
        user.tap("$$$");
        user.tap("Done");
        user.waitSeconds(1);
        // After the $$$ filter, 3 markers remain. The two bare markerAt calls below assert that
        // those positions are still present.
        assertEquals(3, user.map().getMarkers().size());
        markerAt(25.37, 51.551);
        markerAt(25.418, 51.52);
        user.tap("List");
        user.waitSeconds(3);
        assertEquals(Arrays.asList("Rami Saleh", "Tariq Aziz"), names("recyclerview"));
    }
}
