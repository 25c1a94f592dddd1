/*
 * Checks the Profile tab's screens end to end under Robolectric: personal info with its field
 * checks and two nationality pickers, the profile photo and its size limit, help and feedback
 * forms, privacy and terms pages, and a barber's status text and availability switch. Most tests
 * open the app through openProfile with a seed user's stored login and then drive the UI through
 * the simulated user by view id or visible text. Results are checked on screen (text, toasts,
 * dialogs, current activity) and in the test server's store records that the app's requests should
 * have changed. Private helpers read text by id name, resolve string resources, write noise PNG
 * files and locate uploaded files.
 */
package com.tallavia.barberapp.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.tallavia.barberapp.AppTestBase;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.Edit_personal_info;
import com.tallavia.barberapp.activity.FeedbackActivity;
import com.tallavia.barberapp.activity.HelpActivity;
import com.tallavia.barberapp.activity.MainActivity;
import com.tallavia.barberapp.activity.PrivacyPolicyActivity;
import com.tallavia.barberapp.activity.SplashActivity;
import com.tallavia.barberapp.activity.TermsActivity;
import com.tallavia.barberapp.utils.BarberUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Random;

import javax.imageio.ImageIO;

import backend.Store;

/** Personal info, photo, help, feedback, privacy and terms, status and availability. */
public class ProfileTest extends AppTestBase {

    /** Opens the app with this seed user's stored login and goes to the Profile tab. */
    private void openProfile(String userId) {
        storedLogin(userId);
        // Starting from SplashActivity with a stored login follows a normal launch into
        // MainActivity before the Profile tab is tapped.
        user.start(SplashActivity.class, null);
        user.tap("protab");
    }

    private String text(String id) {
        // Looks the view up by id name under the current window's decor view and casts it to
        // TextView.
        return ((TextView) user.find(user.current().getWindow().getDecorView(), id)).getText().toString();
    }

    private String str(int res) {
        // Resolves against the application rather than the current activity, so the result does
        // not depend on which screen is open.
        return RuntimeEnvironment.getApplication().getString(res);
    }



    // ---- personal info ------------------------------------------------------------------------

    @Test
    public void editPersonalInfoPickNationalityInTheSpinnerAndSave() {
        openProfile("1");
        user.tap("Personal information");
        assertTrue(user.current() instanceof Edit_personal_info);
        // The form is filled from user 1's record in the store.
        assertEquals("Omar", text("etFirstName"));
        assertEquals("55123456", text("etPhoneNumber"));
        assertEquals("Qatari", text("tvNationality"));            // the first country (a10)

        user.type("etFirstName", "Omer");
        // Picking "Indian" in the spinner should store country_id "356".
        user.pick("CountrySpinner", "Indian");
        user.tap("save_btn");
        assertEquals("Your personal data updated", ShadowToast.getTextOfLatestToast());
        assertTrue(user.current() instanceof MainActivity);
        // The profile header joins the new first name and the unchanged family name with a space.
        assertEquals("Omer Haddad", text("tvUsername"));
        Store.User u = server.store().user("1");
        assertEquals("Omer", u.first_name);
        assertEquals("356", u.country_id);
        // The untouched email is still in the record after the save.
        assertEquals("omar@example.com", u.email);

        // The first country can be picked back in the spinner (a10).
        user.tap("Personal information");
        // Picking the first country again sets country_id "634" on the same record u, which the
        // save updates in place.
        user.pick("CountrySpinner", "Qatari");
        user.tap("save_btn");
        assertEquals("634", u.country_id);
    }

    @Test
    public void formChecksAndTheNationalityWheel() {
        openProfile("11");                                           // an approved barber: nationality required
        user.tap("Personal information");
        assertEquals(str(R.string.nationality_req), text("tvNationalityLabel"));
        Store.User u = server.store().user("11");
        // Kept to show later that none of the refused saves reached the server.
        String stored = u.first_name;

        // Two letters are refused with min_first_name_text and three pass; the family name gets
        // the same check with min_family_name_text.
        user.type("etFirstName", "Al");
        assertTrue(user.tapAndRead("save_btn").contains(str(R.string.min_first_name_text)));
        user.type("etFirstName", "Ali");
        user.type("etFamilyName", "Ka");
        assertTrue(user.tapAndRead("save_btn").contains(str(R.string.min_family_name_text)));
        user.type("etFamilyName", "Karim");

        user.tap("etDob");                                           // 17 years old
        DatePickerDialog picker = (DatePickerDialog) user.dialog();
        java.util.Calendar c = java.util.Calendar.getInstance();
        // 1 January of the year seventeen years back gives an age of seventeen on any day of the
        // current year, so Save is refused with dob_validation.
        picker.updateDate(c.get(java.util.Calendar.YEAR) - 17, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        user.settle();
        assertTrue(user.tapAndRead("save_btn").contains(str(R.string.dob_validation)));
        user.tap("etDob");
        picker = (DatePickerDialog) user.dialog();
        // DatePickerDialog months count from 0, so 4 is May and the stored dob becomes
        // "1990-05-20".
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        user.settle();

        // Choosing the prompt row clears the nationality, and Save is refused with
        // please_select_nationality.
        user.pick("CountrySpinner", "Select nationality");           // the prompt row: no nationality
        assertTrue(user.tapAndRead("save_btn").contains(str(R.string.please_select_nationality)));

        user.tap("tvNationality");                                   // the wheel: turn to Egyptian, Done
        // Column 0 of the wheel is turned to Egyptian; after the save this is stored as country_id
        // "818".
        user.turnWheel("nationalityPicker", 0, "Egyptian");
        user.tap("Done");
        assertEquals("Egyptian", text("tvNationality"));
        user.tap("tvNationality");                                   // Done on the preselected row keeps it (a11)
        user.tap("Done");
        assertEquals("Egyptian", text("tvNationality"));

        // An address with no dot after the @ is refused with please_enter_valid_email.
        user.type("etEmail", "ali@example");
        assertTrue(user.tapAndRead("save_btn").contains(str(R.string.please_enter_valid_email)));
        assertEquals(stored, u.first_name);                          // nothing sent so far

        user.type("etEmail", "ali@example.com");
        user.tap("save_btn");
        assertTrue(user.current() instanceof MainActivity);
        assertEquals("Ali", u.first_name);
        assertEquals("1990-05-20", u.dob);
        assertEquals("818", u.country_id);
        assertEquals("ali@example.com", u.email);
    }

    // ---- photo --------------------------------------------------------------------------------

    @Test
    public void changeThePhotoAndRefuseAFileOverTheLimit() throws Exception {
        openProfile("1");
        // This answers the location request made at launch, so the next permission request is the
        // one the photo entry makes.
        user.allow();                                                // the location asked at start
        user.tap("Profile photo");
        assertTrue(user.screen(), user.askedPermissions().contains(Manifest.permission.CAMERA));
        user.allow();                                                // camera and storage allowed: the picker opens
        // A 40 by 40 noise PNG is far below the limit, so it is uploaded.
        File photo = image(40, "photo.png");
        user.pickFile(photo);
        String served = server.store().user("1").profile_image;
        assertFalse(served.isEmpty());
        // The stored upload matches the picked file byte for byte, so the app sends the file
        // unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(uploaded(served).toPath()));
        // The avatar's Glide request must name the uploaded file under /uploads/.
        assertTrue(shownImage().contains("/uploads/" + served));

        // A picture over the server's 5 MB is refused with the app's message and not sent.
        user.tap("Profile photo");
        // Random RGB pixels hardly compress, so 1600 × 1600 × 3 = 7,680,000 bytes of pixel data
        // puts the file well over the limit.
        File big = image(1600, "big.png");
        assertTrue(user.read(() -> user.pickFile(big)).contains("Image should be less than 5MB"));
        // So is one of 5.6 MB, which whole megabytes would round down to 5.
        user.tap("Profile photo");
        // 1400 × 1400 × 3 = 5,880,000 bytes of pixel data is about 5.6 MiB, so the app's check has
        // to compare the byte size, not whole megabytes.
        File over = image(1400, "over.png");
        assertTrue(user.read(() -> user.pickFile(over)).contains("Image should be less than 5MB"));
        // The refused picks leave profile_image as it was after the first upload.
        assertEquals(served, server.store().user("1").profile_image);
    }

    /** A noise PNG of side x side pixels in the app's cache, as a photo on the device. */
    private static File image(int side, String name) throws Exception {
        BufferedImage img = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        // Seeding with the side makes each size's pixels the same on every run.
        Random r = new Random(side);
        for (int y = 0; y < side; y++) for (int x = 0; x < side; x++) img.setRGB(x, y, r.nextInt());
        // The file goes in the app's cache dir, where the app can read it as the picked file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(img, "png", f);
        return f;
    }

    private File uploaded(String name) throws Exception {
        // Reads the store's private field uploads, a Path, by reflection and resolves the served
        // file name inside it.
        java.lang.reflect.Field f = Store.class.getDeclaredField("uploads");
        f.setAccessible(true);
        return ((java.nio.file.Path) f.get(server.store())).resolve(name).toFile();
    }

    /** What Glide last put into the avatar: its request names the model (the URL or path). */
    private String shownImage() {
        ImageView avatar = (ImageView) user.find(user.current().getWindow().getDecorView(), "userimg");
        // String.valueOf turns an empty tag into "null", which then fails the contains check in
        // the test.
        return String.valueOf(avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    // ---- help ---------------------------------------------------------------------------------

    @Test
    public void askForHelp() {
        openProfile("1");
        user.scrollTo("Get help");
        user.tap("Get help");
        assertTrue(user.current() instanceof HelpActivity);
        user.tap("Reservations");
        user.tap("Becoming a barber");                               // the reasons exclude each other
        // Choosing Becoming a barber unchecks the Reservations switch.
        assertFalse(((Switch) user.find(user.current().getWindow().getDecorView(), "reservationsBtn")).isChecked());
        user.type("etMore", "How do I add my shop?");
        assertEquals("479", text("tvRemainingTxt"));
        user.scrollTo("Submit");
        assertTrue(user.tapAndRead("Submit").contains("Thank you for contacting us. Our team will get back to you soon."));
        Store.HelpRequest h = server.store().helpRequests().get(0);
        // The store holds the reason as "Becoming a Barber", capitalised unlike the switch label.
        assertEquals("Becoming a Barber", h.contact_reason);
        assertEquals("How do I add my shop?", h.message);
        // user_id comes from the stored login of user 1.
        assertEquals("1", h.user_id);
        user.waitSeconds(3);
        assertTrue(user.current() instanceof MainActivity);
    }

    @Test
    public void noReasonOrNoTextIsRefusedOnTheScreen() {
        openProfile("1");
        user.scrollTo("Get help");
        user.tap("Get help");
        user.type("etMore", "Something is wrong");
        user.scrollTo("Submit");
        // With text given but no reason chosen, the reason message is shown.
        assertTrue(user.tapAndRead("Submit").contains(str(R.string.please_select_atleast_one_reason_of_contact)));
        user.tap("Something else");
        user.type("etMore", "   ");
        // With a reason chosen, text of only spaces counts as empty.
        assertTrue(user.tapAndRead("Submit").contains(str(R.string.please_enter_some_info)));
        // Neither refused submit reached the server, and the user stays on HelpActivity.
        assertTrue(server.store().helpRequests().isEmpty());
        assertTrue(user.current() instanceof HelpActivity);
    }

    // ---- feedback -----------------------------------------------------------------------------

    @Test
    public void reportABug() {
        openProfile("1");
        user.scrollTo("Give us feedback");
        user.tap("Give us feedback");
        assertTrue(user.current() instanceof FeedbackActivity);
        user.tap("Report a bug");
        user.type("etMore", "The map does not move.");
        user.scrollTo("Submit");
        assertTrue(user.tapAndRead("Submit").contains("Thank you for your feedback!"));
        Store.Feedback f = server.store().feedback().get(0);
        // "Report a bug" is stored as report_type "2", with its label as report_type_text.
        assertEquals("2", f.report_type);
        assertEquals("Report a bug", f.report_type_text);
        assertEquals("The map does not move.", f.message);
        user.waitSeconds(3);
        // The screen returns to MainActivity three seconds after the thanks message.
        assertTrue(user.current() instanceof MainActivity);
    }

    @Test
    public void anEmptyTextIsRefusedAndFeedbackIsTheDefaultType() {
        openProfile("1");
        user.scrollTo("Give us feedback");
        user.tap("Give us feedback");
        user.type("etMore", "  ");
        user.scrollTo("Submit");
        // Text of only spaces is refused on the screen and nothing is stored.
        assertTrue(user.tapAndRead("Submit").contains(str(R.string.please_enter_some_feedback)));
        assertTrue(server.store().feedback().isEmpty());
        user.type("etMore", "Nice app");
        user.tap("Submit");
        // No type was tapped, so the stored report_type is "1".
        assertEquals("1", server.store().feedback().get(0).report_type);
    }

    // ---- privacy and terms --------------------------------------------------------------------

    @Test
    public void privacyPolicyAndTerms() {
        openProfile("1");
        user.scrollTo("Privacy policy");
        user.tap("Privacy policy");
        assertTrue(user.current() instanceof PrivacyPolicyActivity);
        // The privacy policy loads as a URL in a WebView, while the terms below are shown as text
        // in tvContent.
        WebView web = (WebView) user.find(user.current().getWindow().getDecorView(), "webview");
        assertEquals("https://www.salon-app.example/privacy-policy", shadowOf(web).getLastLoadedUrl());
        // backImage returns to the profile so the terms entry can be reached.
        user.tap("backImage");
        user.scrollTo("Terms of use");
        user.tap("Terms of use");
        assertTrue(user.current() instanceof TermsActivity);
        assertTrue(user.screen(), text("tvContent").startsWith("By using the app you agree to book and pay for services as shown."));
        assertTrue(text("tvContent").endsWith("up to the notice shown on each booking."));
    }

    // ---- status and availability --------------------------------------------------------------

    @Test
    public void barberSeesApprovedAndSwitchesAvailability() {
        // The booking date and the availability key both use BarberUtils.getdate's format, so the
        // test's lookups by today must match what the app sends.
        String today = BarberUtils.getdate(new Date());
        Store.Booking confirmed = new Store.Booking();
        confirmed.id = "900"; confirmed.customer_id = "1"; confirmed.provider_id = "11";
        // A booking of barber 11 for today with status "2", added directly to the store, should
        // block switching availability off.
        confirmed.booking_date = today; confirmed.booking_status = "2";
        server.store().bookings().add(confirmed);
        openProfile("11");
        assertEquals(str(R.string.approved_you_can_accept_bookings), text("tvProfileStatus"));
        Switch available = (Switch) user.find(user.current().getWindow().getDecorView(), "availabilitySwitch");
        assertTrue(available.isChecked());

        user.scrollTo("availabilitySwitch");
        user.tap("availabilitySwitch");                              // refused: a confirmed booking today
        assertTrue(user.screen(), user.screen().contains("You have confirmed bookings on this day."));
        assertTrue(available.isChecked());
        // While refused, no availability entry was written for today.
        assertEquals(null, server.store().user("11").availability.get(today));
        // OK closes the refusal dialog before the next tap.
        user.tap("OK");

        // The same booking object in the store gets status "3", which no longer blocks, so the
        // next tap turns the switch off, stores "0" for today and shows no dialog.
        confirmed.booking_status = "3";
        user.tap("availabilitySwitch");
        assertFalse(available.isChecked());
        assertEquals("0", server.store().user("11").availability.get(today));
        assertTrue(user.dialog() == null);
    }

    @Test
    public void applicationStatusTexts() {
        Store.User u = server.store().user("1");
        openProfile("1");                                            // not a barber: the Register entry
        // A user who is not a barber sees the Become a barber entry and no editprofile view.
        assertTrue(user.find(user.current().getWindow().getDecorView(), "Become a barber") != null);
        assertTrue(user.find(user.current().getWindow().getDecorView(), "editprofile") == null);

        // Each row pairs a provider_status value with the text expected in tvProfileStatus; status
        // "2" adds a further sentence after " - ".
        String[][] cases = {
                {"0", str(R.string.submitted_currently_being_reviewed)},
                {"2", str(R.string.declined_photo_not_clear) + " - Your documents could not be verified. Please upload clear copies and submit again."},
                {"4", str(R.string.submitted_TALLAVIA_will_visit_barbershop_soon)},
                {"5", str(R.string.submitted_with_an_email_to_admin)},
        };
        for (String[] c : cases) {
            u.provider_status = c[0];
            // Leaving the tab and coming back reloads the profile, so the changed provider_status
            // is read.
            user.tap("hometab");
            user.tap("protab");
            // c[0] is the assertion message, naming the status that failed.
            assertEquals(c[0], c[1], text("tvProfileStatus"));
            // In none of these statuses is the registerBarber entry shown.
            assertTrue(user.find(user.current().getWindow().getDecorView(), "registerBarber") == null);
        }
    }
}
