/*
 * Runs the barber-registration screens end to end as a logged-in seed user, tapping views by id
 * name or visible text. After each run it checks both the screen that follows and the records the
 * test server's store now holds. Each test reaches its start through a chain of private helpers,
 * each calling the one before it and then moving one screen on, from the barbershop choice through
 * additional info, schedule and services to payout. Some helpers write fields straight onto the
 * store's user record first, so that later screens pass their checks without typing. The helpers
 * at the end find views by resource-id name, capture the Snackbar or Toast a tap raises, set time
 * pickers, choose spinner items, and fake a location fix or a picked image.
 */
package com.tallavia.barberapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.instagram.signin.InstagramSignIn;
import com.tallavia.barberapp.AppTestBase;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.AdditionalInfoActivity;
import com.tallavia.barberapp.activity.ScheduleActivity;
import com.tallavia.barberapp.activity.ServicesActivity;
import com.tallavia.barberapp.activity.SplashActivity;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Store;

/** A customer (Omar, seed user 1) becomes a barber and completes the application. */
public class BarberRegistrationTest extends AppTestBase {

    @Test
    public void claimExistingBarbershopBySearch() {
        toBarbershopChoice();
        user.tap("Search Existing");
        // Continue with nothing chosen only raises a message and stays on the barbershop screen,
        // so the same screen is still used below.
        assertEquals("Opps, you didn't select a barbershop", tapFor("tvContinue"));
        user.type("etSearchEditText", "souq");
        user.tap("Souq Waqif Classic Cuts");
        user.tap("tvContinue");
        // Picking an existing shop leads to personal info, even for seed user 1, whose personal
        // data the new-barbershop path treats as complete.
        assertEquals("Edit_personal_info", shown());
        Store.User omar = omar();
        // The store links the user to the chosen shop by its id, 4, and records the service type
        // as Salon.
        assertEquals("4", omar.salon_id);
        assertEquals("Salon", omar.service_type);
        // The typed search term is logged on the server together with the searching user's id, so
        // the check covers the request and not only the list result.
        assertTrue(server.store().searchQueries.stream().anyMatch(q -> q.search.equals("souq") && q.user_id.equals("1")));
        user.tap("tvcontinue");
        assertEquals("AdditionalInfoActivity", shown());
    }

    @Test
    public void newBarbershopPickedOnTheMap() {
        toBarbershopChoice();
        user.tap("New Barbershop");
        // The checks run in a fixed order: an empty name, then a name that fails validation
        // ("Fade" does, "Doha Fades" does not), then the missing visit time.
        assertEquals(text(R.string.barbershop_name_is_required), tapFor("tvContinue"));
        user.type("etbarbershopName", "Fade");
        assertEquals(text(R.string.barbershop_name_validation_text), tapFor("tvContinue"));
        user.type("etbarbershopName", "Doha Fades");
        assertEquals(text(R.string.please_select_preferred_visit_time), tapFor("tvContinue"));
        user.tap("etVisitTime");
        setTime(10, 30);
        // The visit time is read back from the field, so the final comparison uses the screen's
        // own format rather than a hard-coded string.
        String visit = ((TextView) view("etVisitTime")).getText().toString();
        // The device fix comes after the screen opened; the picker then starts there, not at 0,0 (a13).
        deviceAt(25.2854, 51.5310);
        // The tap at 25.0, 51.0 only opens the picker; the assertions show that the camera and the
        // first marker sit at the device fix and not at the tapped point.
        user.tapMap(25.0, 51.0);
        assertEquals("SelectLocationActivity", shown());
        assertEquals(25.2854, user.map().getCameraPosition().target.latitude, 1e-9);
        assertEquals(51.5310, user.map().getMarkers().get(0).getPosition().longitude, 1e-9);
        // Panning moves the chosen point to 25.3001, 51.5202; after Done, the register screen's
        // own map shows its marker there.
        user.panMap(25.3001, 51.5202);
        user.tap("done_btn");
        assertEquals("RegisterBarbershopActivity", shown());
        assertEquals(25.3001, user.map().getMarkers().get(0).getPosition().latitude, 1e-9);
        user.tap("tvContinue");
        // Omar's personal data is complete, so the server sends him past personal info.
        assertEquals("AdditionalInfoActivity", shown());
        // The shop is found through the salon_id now on Omar's record; its coordinates are stored
        // as strings, so they are parsed before the 1e-9 comparison.
        Store.Salon shop = server.store().salon(omar().salon_id);
        assertEquals("Doha Fades", shop.saloon_name);
        assertEquals(visit, shop.preffered_visit_time);
        assertEquals(25.3001, Double.parseDouble(shop.saloon_lat), 1e-9);
        assertEquals(51.5202, Double.parseDouble(shop.saloon_lon), 1e-9);
    }

    @Test
    public void additionalInfoDocumentsGalleryAndLanguages() throws IOException {
        toAdditionalInfo();
        // Instagram's sign-in (its stand-in) redirects with a code for its account, kept as the token.
        user.scrollTo("tvInstagramConnect");
        user.tap("tvInstagramConnect");
        assertEquals(text(R.string.instagram_connected), ((TextView) view("tvInstagramConnect")).getText().toString());
        // Missing fields are reported one at a time in this order: about, mother tongue, front ID.
        assertEquals(text(R.string.please_enter_about), tapFor("setupSchedule"));
        user.scrollTo("etAbout");
        user.type("etAbout", "Fades, beard work and classic cuts.");
        assertEquals(text(R.string.please_select_mother_tongue), tapFor("setupSchedule"));
        // The store keeps the languages as the id strings asserted below, not as the names chosen
        // here.
        choose("motherTongueSpinner", "Arabic");
        choose("secondLangSpinner", "English");
        choose("thirdLangSpinner", "Hindi");
        assertEquals(text(R.string.please_upload_front_id), tapFor("setupSchedule"));
        // Each call writes a fresh PNG named after its document and hands it to the image picker.
        pick("frontIDLabel", "front");
        pick("backIdLabel", "back");
        pick("passportImageLabel", "passport");
        pick("healthCertificateLabel", "health");
        // One gallery image is added, so the stored gallery holds exactly one entry.
        pick("addMedia", "work");
        user.scrollTo("setupSchedule");
        user.tap("setupSchedule");
        assertEquals("ScheduleActivity", shown());
        Store.User omar = omar();
        assertEquals("Fades, beard work and classic cuts.", omar.about);
        assertEquals("1", omar.user_language);
        assertEquals("2", omar.second_language);
        assertEquals("3", omar.third_language);
        // The stored document values are only checked to be non-empty, not matched to file names.
        assertTrue(!omar.qtr_front_id.isEmpty() && !omar.qtr_back_id.isEmpty() && !omar.passport.isEmpty() && !omar.health_certificate.isEmpty());
        assertEquals(1, omar.gallery.size());
        // The stored token resolves on the server to the account the sign-in returned.
        assertEquals(InstagramSignIn.ACCOUNT, server.store().instagramAccount(omar.instagram_token).username);
        // Reopened from Profile it shows what the server holds.
        user.start(AdditionalInfoActivity.class, new Intent().putExtra("from", "profile"));
        assertEquals("Fades, beard work and classic cuts.", ((EditText) view("etAbout")).getText().toString());
        assertEquals("Hindi", ((Spinner) view("thirdLangSpinner")).getSelectedItem());
        assertEquals(View.VISIBLE, view("healthCertificateLayout").getVisibility());
        // The list reports two rows while the store holds one gallery image.
        assertEquals(2, ((RecyclerView) view("imagesRecyclerview")).getAdapter().getItemCount());
        // Saved from there, the gallery image already on the server is kept, not read as a local file.
        user.type("etAbout", "Fades and beard work.");
        user.tap("save_btn");
        assertEquals("Fades and beard work.", omar().about);
        // After saving, the gallery still holds one entry, so the existing image was neither
        // dropped nor duplicated.
        assertEquals(1, omar().gallery.size());
    }

    /** A customer with no personal info (seed user 2) is sent to it after naming a new barbershop. */
    @Test
    public void newBarbershopAsksForMissingPersonalInfo() {
        newBarbershop("2");
        // Seed user 1 takes the same route in toAdditionalInfo but skips this screen; only user 2
        // is sent here.
        assertEquals("Edit_personal_info", shown());
    }

    @Test
    public void weeklySchedule() {
        toSchedule();
        user.scrollTo("sSwitch");
        // The switch changes the first day's day-off state, which is stored as "0" below.
        user.tap("sSwitch");
        // Rows of mRecyclerview are the time slots of schedule day 1; addTime on row 0 appends a
        // second slot, which becomes row 1.
        user.tapInRow("mRecyclerview", 0, "addTime");
        user.tapInRow("mRecyclerview", 1, "tvStartTime");
        setTime(18, 0);
        user.tapInRow("mRecyclerview", 1, "tvEndTime");
        setTime(22, 0);
        // tRecyclerview holds day 2's slot; an end of 08:00 falls before its start and is refused,
        // so day 2 keeps its 17:00 end.
        user.tapInRow("tRecyclerview", 0, "tvEndTime");
        assertEquals("End time should be after Start time", setTime(8, 0));
        user.scrollTo("tvPickServices");
        user.tap("tvPickServices");
        assertEquals("ServicesActivity", shown());
        Store.User omar = omar();
        assertEquals("0", omar.schedule.get(0).day_off_status);
        assertEquals(2, omar.schedule.get(1).time_slots.size());
        // Times are stored with seconds, as HH:mm:ss.
        assertEquals("18:00:00", omar.schedule.get(1).time_slots.get(1).time_from);
        assertEquals("22:00:00", omar.schedule.get(1).time_slots.get(1).time_to);
        assertEquals("17:00:00", omar.schedule.get(2).time_slots.get(0).time_to);
        // Reopened from Profile (editSchedule) it shows them.
        user.start(ScheduleActivity.class, null);
        assertEquals(View.VISIBLE, view("tvSDayOff").getVisibility());
        // The two rows are day 1's two stored slots.
        assertEquals(2, ((RecyclerView) view("mRecyclerview")).getAdapter().getItemCount());
    }

    @Test
    public void servicesPricesAndHomeFee() {
        toServices();
        user.tapInRow("mainServicesRecyclerview", 0, "sSwitch");
        // Row 0 maps to service id "1" and row 2 to service id "3" in the assertions below.
        typeInRow("mainServicesRecyclerview", 0, "etServicePrice", "60");
        user.tapInRow("mainServicesRecyclerview", 0, "addDes");
        typeInRow("mainServicesRecyclerview", 0, "etServiceDescription", "Scissor cut and wash");
        user.tapInRow("mainServicesRecyclerview", 2, "sSwitch");
        typeInRow("mainServicesRecyclerview", 2, "etServicePrice", "600");
        // A price of 600 is over the 500 QAR ceiling; the message is the string resource followed
        // by " 500 QAR".
        assertEquals(text(R.string.you_can_enter_price_upto) + " 500 QAR", tapFor("tvSubmitApplication"));
        typeInRow("mainServicesRecyclerview", 2, "etServicePrice", "40");
        user.scrollTo("homeServiceSwitch");
        user.tap("homeServiceSwitch");
        user.type("etHomeServicePrice", "25");
        user.scrollTo("tvSubmitApplication");
        user.tap("tvSubmitApplication");
        // The payout details come next in the application chain.
        assertEquals("BarberAccountDetailActivity", shown());
        Store.User omar = omar();
        assertEquals("60", omar.offering("1").price);
        assertEquals("Scissor cut and wash", omar.offering("1").description);
        assertEquals("40", omar.offering("3").price);
        // Turning on home service stores the flag "1" and the fee as typed, without a currency.
        assertEquals("1", omar.home_service);
        assertEquals("25", omar.home_service_fee);
        // Reopened from Profile (editServices) it shows them.
        user.start(ServicesActivity.class, null);
        RecyclerView list = (RecyclerView) view("mainServicesRecyclerview");
        // On reload the prices are shown with a " QAR" suffix.
        assertEquals("60 QAR", ((EditText) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.etServicePrice)).getText().toString());
        assertEquals("25 QAR", ((EditText) view("etHomeServicePrice")).getText().toString());
    }

    @Test
    public void payoutDetailsWithAccountChecks() {
        toPayout();
        assertTrue(user.screen().contains("Card payments are paid out to your bank account weekly"));
        // Without a payment method the first check fails; choosing card payment then requires the
        // bank details.
        assertEquals(text(R.string.please_select_atleast_one_payment_method), tapFor("tvDone"));
        user.tap("creditCardBtn");
        assertEquals(text(R.string.please_enter_bank_account), tapFor("tvDone"));
        user.type("tvBankAccount", "Qatar National Bank");
        user.type("tvAccountName", "Omar Haddad");
        user.type("tvIBAN", "QA58QNBA000000001234567890123");
        user.type("tvAccountNumber", "12345");
        // A 5-digit account number is refused and the 13-digit one is accepted.
        assertEquals(text(R.string.please_enter_valid_account_no), tapFor("tvDone"));
        user.type("tvAccountNumber", "0123456789012");
        assertEquals(text(R.string.please_enter_swift_code), tapFor("tvDone"));
        user.type("tvSwiftCode", "QNBA");
        // A 4-character SWIFT code is refused and the 8-character one is accepted.
        assertEquals(text(R.string.please_enter_valid_swift_code), tapFor("tvDone"));
        user.type("tvSwiftCode", "QNBAQAQA");
        user.scrollTo("cashOnServiceBtn");
        user.tap("cashOnServiceBtn");
        user.scrollTo("tvDone");
        user.tap("tvDone");
        assertEquals("SubmitApplicationActivity", shown());
        Store.User omar = omar();
        // With both card and cash on, payment_type is "2"; the submit test turns on cash alone and
        // gets "1".
        assertEquals("2", omar.payment_type);
        assertEquals("Qatar National Bank", omar.bank_account);
        assertEquals("QA58QNBA000000001234567890123", omar.iban);
        assertEquals("0123456789012", omar.account_no);
        assertEquals("QNBAQAQA", omar.swis_code);
    }

    @Test
    public void submitThenThankYouAndProfileUnderReview() {
        toPayout();
        user.scrollTo("cashOnServiceBtn");
        user.tap("cashOnServiceBtn");
        user.scrollTo("tvDone");
        user.tap("tvDone");
        assertEquals("SubmitApplicationActivity", shown());
        // The new role id is set both in local preferences and on the server record.
        assertEquals("3", SharedPreferenceHelper.get(AppConstant.USER_ROLE_ID));
        assertEquals("3", omar().user_role_id);
        assertEquals("4", omar().provider_status);
        assertEquals("1", omar().payment_type);
        String thanks = user.screen();
        // The first argument prints the whole screen dump if the check fails.
        assertTrue(thanks, thanks.contains("Thank you!") && thanks.contains("Our team will visit your barbershop soon."));
        user.tap("tvDone");
        assertEquals("MainActivity", shown());
        user.tap("profiletext");
        String profile = user.screen();
        assertTrue(profile, profile.contains(text(R.string.submitted_TALLAVIA_will_visit_barbershop_soon)));
        // His own shared link opens his profile, with the photos of the Instagram account he connected.
        user.start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.salonapp.example/barber/1")));
        assertEquals("SaloonDetailActivity", shown());
        user.scrollTo("tvSaloonTotalInstaImg");
        // The Instagram account was connected on the way, in toSchedule, so its three photos count
        // here.
        assertEquals("3 Instagram photos", ((TextView) view("tvSaloonTotalInstaImg")).getText().toString());
    }

    /** The slot rules of ScheduleAdapter and ScheduleActivity (overlap, order, equal times). */
    @Test
    public void scheduleSlotRules() {
        toSchedule();
        // The default first slot is 09:00-17:00.
        user.tapInRow("mRecyclerview", 0, "addTime");
        // The added 17:00-23:00 starts where 09:00-17:00 ends.
        assertEquals("Time slots you picked need to be different", tapFor("tvPickServices"));
        user.tapInRow("mRecyclerview", 1, "tvStartTime");
        // A 12:00 start falls inside 09:00-17:00 and is refused; 07:00 is accepted next.
        assertEquals("Time should not be between or equal to selected time slot", setTime(12, 0));
        user.tapInRow("mRecyclerview", 1, "tvStartTime");
        setTime(7, 0);
        user.tapInRow("mRecyclerview", 1, "tvEndTime");
        // An end of 20:00 would make 07:00-20:00 cover the first slot, so it is refused.
        assertEquals("End time should not be between or equal to selected time slot", setTime(20, 0));
        user.tapInRow("mRecyclerview", 1, "tvStartTime");
        // Slot 2 becomes 18:00-23:00, clear of the first slot.
        setTime(18, 0);
        // Slot 2's end is checked against its own start.
        user.tapInRow("mRecyclerview", 1, "tvEndTime");
        assertEquals("Start time and End time should be different.", setTime(18, 0));
        user.tapInRow("mRecyclerview", 0, "tvEndTime");
        // The first slot's start is 09:00, so an equal end of 09:00 is refused.
        assertEquals("Start time and End time should be different.", setTime(9, 0));
        // A first slot within one hour (09:00-09:30) ends the same day, clear of 18:00-23:00.
        user.tapInRow("mRecyclerview", 0, "tvEndTime");
        setTime(9, 30);
        user.scrollTo("tvPickServices");
        user.tap("tvPickServices");
        assertEquals("ServicesActivity", shown());
        // Day 1 now stores 09:30 as its first slot's end and 23:00 as its second's.
        assertEquals("09:30:00", omar().schedule.get(1).time_slots.get(0).time_to);
        assertEquals("23:00:00", omar().schedule.get(1).time_slots.get(1).time_to);
    }

    /** Prices: a service switched on needs a price within the server's range; so does the home fee. */
    @Test
    public void servicePriceRules() {
        toServices();
        user.tapInRow("mainServicesRecyclerview", 0, "sSwitch");
        // A switched-on service with no price is reported by its name, here Haircut.
        assertEquals(text(R.string.please_enter_price_for) + " Haircut", tapFor("tvSubmitApplication"));
        typeInRow("mainServicesRecyclerview", 0, "etServicePrice", "5");
        // A price of 5 is under the 10 QAR minimum; 500 is at the ceiling and passes, so the next
        // error is about the home fee.
        assertEquals(text(R.string.minimum_price) + " Haircut " + text(R.string.is) + " 10 QAR", tapFor("tvSubmitApplication"));
        typeInRow("mainServicesRecyclerview", 0, "etServicePrice", "500");
        user.scrollTo("homeServiceSwitch");
        user.tap("homeServiceSwitch");
        assertEquals(text(R.string.please_enter_price_for) + " " + text(R.string.home_service), tapFor("tvSubmitApplication"));
        user.type("etHomeServicePrice", "501");
        // A home fee of 501 is over the same 500 QAR ceiling.
        assertEquals(text(R.string.you_can_enter_price_upto) + " 500 QAR", tapFor("tvSubmitApplication"));
        // Failed validation saves no offering.
        assertTrue(omar().offerings.isEmpty());
    }

    // ---- the way there ----

    /** Splash -> Profile -> Register as barber -> Barbershop barber, logged in as Omar. */
    private void toBarbershopChoice() {
        // Seed user 1 is Omar.
        toBarbershopChoice("1");
    }

    private void toBarbershopChoice(String userId) {
        // The login is stored before the splash screen starts, so the app opens already signed in.
        storedLogin(userId);
        user.start(SplashActivity.class, null);
        user.tap("profiletext");
        user.tap("registerBarber");
        user.tap("salonBarber");
    }

    /** A new barbershop without the map, then AdditionalInfoActivity. */
    private void toAdditionalInfo() {
        newBarbershop("1");
        assertEquals("AdditionalInfoActivity", shown());
    }

    /** As this seed user, a new barbershop with a name and a visit time, then Continue. */
    private void newBarbershop(String userId) {
        toBarbershopChoice(userId);
        user.tap("New Barbershop");
        // "Doha Fades" passes the name check and 10:30 fills the visit time, so Continue goes
        // through.
        user.type("etbarbershopName", "Doha Fades");
        user.tap("etVisitTime");
        setTime(10, 30);
        user.tap("tvContinue");
    }

    /** The additional info as edit_provider_profile stores it, then Set up schedule. */
    private void toSchedule() {
        // These fields go onto the store's record before the screen opens, so
        // AdditionalInfoActivity loads them and its checks pass without typing.
        Store.User u = omar();
        u.about = "Classic cuts";
        u.user_language = "1";
        u.qtr_front_id = "front.png";
        u.qtr_back_id = "back.png";
        toAdditionalInfo();
        user.scrollTo("tvInstagramConnect");
        user.tap("tvInstagramConnect");
        user.scrollTo("setupSchedule");
        user.tap("setupSchedule");
        assertEquals("ScheduleActivity", shown());
    }

    private void toServices() {
        toSchedule();
        user.scrollTo("tvPickServices");
        user.tap("tvPickServices");
        assertEquals("ServicesActivity", shown());
    }

    /** With a service already offered (as edit_services stores it), on to the payout details. */
    private void toPayout() {
        // A pre-seeded offering lets the services screen submit without any switch or price
        // entered.
        Store.Offering haircut = new Store.Offering();
        haircut.service_id = "1";
        haircut.price = "60";
        omar().offerings.add(haircut);
        toServices();
        user.scrollTo("tvSubmitApplication");
        user.tap("tvSubmitApplication");
        assertEquals("BarberAccountDetailActivity", shown());
    }

    // ---- acting as the user ----

    private Store.User omar() {
        // Each call looks up seed user 1 in the store again, so reads made after an action see the
        // server's current values.
        return server.store().user("1");
    }

    private String shown() {
        // For example, "ScheduleActivity" for the screen on top.
        return user.current().getClass().getSimpleName();
    }

    private String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private View view(String id) {
        // The id name is resolved at run time in the current activity's package; an unknown name
        // or an absent view ends in an AssertionError carrying the screen dump.
        View v = user.current().findViewById(user.current().getResources().getIdentifier(id, "id", user.current().getPackageName()));
        if (v == null) throw new AssertionError("no " + id + " on\n" + user.screen());
        return v;
    }

    /** Taps and reads the short message (Snackbar or Toast) the tap puts up. */
    private String tapFor(String id) {
        user.scrollTo(id);
        View v = view(id);
        return user.message(() -> {
            View target = v;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
            target.performClick();
        });
    }

    /** Sets the showing time picker and presses OK; gives the message that puts up, if any. */
    private String setTime(int hour, int minute) {
        // The showing dialog must be a TimePickerDialog, or the cast fails.
        TimePickerDialog d = (TimePickerDialog) user.dialog();
        d.updateTime(hour, minute);
        // Pressing OK runs the dialog's listener; any message it raises is returned, which the
        // slot rules rely on.
        return user.message(() -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
    }

    private void choose(String spinnerId, String item) {
        user.scrollTo(spinnerId);
        Spinner s = (Spinner) view(spinnerId);
        // Items are matched with equals against the adapter's items, so the spinner must hold the
        // exact string.
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (item.equals(s.getAdapter().getItem(i))) {
                s.setSelection(i);
                // settle lets the selection listener run before the test goes on.
                user.settle();
                return;
            }
        }
        throw new AssertionError(spinnerId + " has no " + item);
    }

    private void typeInRow(String listId, int position, String id, String text) {
        user.scrollTo(listId);
        // findViewByPosition only finds rows that are laid out, so the list is scrolled into view
        // first.
        View row = ((RecyclerView) view(listId)).getLayoutManager().findViewByPosition(position);
        ((EditText) row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()))).setText(text);
        user.settle();
    }

    /** The device now has a location fix there, with location permission granted. */
    private void deviceAt(double lat, double lng) {
        // Both location permissions are granted so the app's location request is not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix carries the current time, so it is recent.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Taps a picker button and picks a new image file in the system's image picker. */
    private void pick(String id, String name) throws IOException {
        user.scrollTo(id);
        user.tap(id);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        // A 40x30 solid blue bitmap is written as PNG; the quality value of 100 has no effect on
        // PNG output.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        user.pickFile(f);
    }
}
