/*
 * Tests phone login through the simulated user and the in-memory backend: onboarding to the login
 * screen, requesting and verifying an OTP, picking a dial code, logging out, local phone-number
 * checks, a wrong OTP and resend timing, and a session with an unknown token. Results are read
 * from the current activity, the screen text, the saved preferences and the store's users and
 * OTPs. openLogin must run before requestOtp, which expects the login screen to be open.
 */
package com.tallavia.barberapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tallavia.barberapp.AppTestBase;
import com.tallavia.barberapp.activity.LoginActivity;
import com.tallavia.barberapp.activity.MainActivity;
import com.tallavia.barberapp.activity.OTPVerificationActivity;
import com.tallavia.barberapp.activity.SelectCountryActivity;
import com.tallavia.barberapp.activity.SplashActivity;
import com.tallavia.barberapp.activity.TutorialActivity;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import org.junit.Test;


import backend.Store;

/** Log in by phone, pick the dial code, log out, and the rules they rest on. */
public class LoginTest extends AppTestBase {

    private void openLogin() {
        user.start(SplashActivity.class, null);
        // The loop starts at 1, so Next is tapped one time fewer than there are onboarding pages;
        // the first page is already shown when the app starts.
        for (int i = 1; i < server.store().onboarding.size(); i++) {
            user.tap("Next");
        }
        user.tap("Get started");
        assertTrue(user.current() instanceof LoginActivity);
    }

    /** Types the number, asks for the code; true when the OTP screen opened. */
    private boolean requestOtp(String phone) {
        user.type("numberEditText", phone);
        user.tap("nextButton");
        // Returns false when the app stays on the login screen, for example after a validation
        // message.
        return user.current() instanceof OTPVerificationActivity;
    }

    @Test
    public void newNumberLogsInAsACustomer() {
        openLogin();
        assertTrue(requestOtp("55987654"));
        // Reads the code the server generated, keyed by dial code and number.
        String otp = server.store().lastOtp("+974", "55987654");
        user.type("etOtp", otp);
        user.tap("tvVerify");

        assertTrue(user.screen(), user.current() instanceof MainActivity);
        Store.User created = null;
        for (Store.User u : server.store().users) {
            if ("55987654".equals(u.phone_number)) created = u;
        }
        assertNotNull(created);
        // A number not yet in the store gets a new user with role id 2.
        assertEquals("2", created.user_role_id);
        assertEquals(created.id, SharedPreferenceHelper.get(AppConstant.USER_ID));
        assertEquals(created.api_token, SharedPreferenceHelper.get(AppConstant.API_TOKEN));
        assertEquals("+974", SharedPreferenceHelper.get(AppConstant.COUNTRY_CODE));
    }

    @Test
    public void pickedDialCodeShowsAndIsWhatSendOtpGets() {
        openLogin();
        // The chosen country must both show on the login screen and be the code that the OTP
        // request carries.
        user.tap("flagGroup");
        assertTrue(user.current() instanceof SelectCountryActivity);
        user.tap("Afghanistan");

        assertTrue(user.current() instanceof LoginActivity);
        assertTrue(user.screen(), user.screen().contains("+93  (countryCodeText)"));
        assertTrue(requestOtp("701234567"));
        // Finding an OTP under +93 shows the picked dial code reached the server.
        assertNotNull(server.store().lastOtp("+93", "701234567"));
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToOnboarding() {
        storedLogin("1");
        // The token is captured before logout, so it can be checked against the store's token
        // afterwards.
        String token = server.store().user("1").api_token;
        user.start(SplashActivity.class, null);
        user.tap("Profile");
        user.tap("tvLogout");
        user.tap("Logout");

        assertTrue(user.screen(), user.current() instanceof TutorialActivity);
        assertNull(SharedPreferenceHelper.get(AppConstant.USER_ID));
        // The store's token for the user must change, so the old one no longer matches.
        assertNotEquals(token, server.store().user("1").api_token);
    }

    @Test
    public void phoneChecksRejectBadNumbersBeforeAnyCall() {
        openLogin();
        // Three numbers that fail locally: empty, 7 digits, and 8 digits starting with 4.
        assertFalse(requestOtp(""));
        assertTrue(user.screen().contains("Please enter phone number"));
        assertFalse(requestOtp("5512345"));
        assertTrue(user.screen().contains("Phone number should be 8 digits"));
        assertFalse(requestOtp("45123456"));
        assertTrue(user.screen().contains("Phone number must start with 3, 5, 6 or 7"));
        // No OTP is stored for the bad-prefix number, so no request reached the server.
        assertNull(server.store().lastOtp("+974", "45123456"));
    }

    @Test
    public void wrongOtpIsRefusedAndResendWaitsForTheServersTime() {
        openLogin();
        assertTrue(requestOtp("55123456"));
        String first = server.store().lastOtp("+974", "55123456");
        // Picks a code that is sure to differ from the real one.
        user.type("etOtp", first.equals("1111") ? "2222" : "1111");
        user.tap("tvVerify");
        assertTrue(user.screen(), user.current() instanceof OTPVerificationActivity);
        // No token is saved after a refused code.
        assertNull(SharedPreferenceHelper.get(AppConstant.API_TOKEN));

        user.tap("tvResend");
        // A resend tapped straight away leaves the server's OTP unchanged.
        assertEquals(first, server.store().lastOtp("+974", "55123456"));
        // After 61 simulated seconds the resend goes through and produces a new code.
        user.waitSeconds(61);
        user.tap("tvResend");
        assertNotEquals(first, server.store().lastOtp("+974", "55123456"));
    }

    @Test
    public void unknownTokenLogsTheUserOut() {
        storedLogin("1");
        // The saved token is replaced with one the store does not know.
        SharedPreferenceHelper.save(AppConstant.API_TOKEN, "expired-token");
        user.start(SplashActivity.class, null);

        assertTrue(user.screen(), user.current() instanceof TutorialActivity);
        assertNull(SharedPreferenceHelper.get(AppConstant.USER_ID));
    }
}
