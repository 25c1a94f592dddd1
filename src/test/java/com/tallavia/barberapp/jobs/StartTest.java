/*
 * Starts the app from SplashActivity through the base class's user and server helpers and checks
 * which screen it lands on. Without a storedLogin call the first screen is TutorialActivity, whose
 * pages come from the server store's onboarding list; after storedLogin("1") it is MainActivity.
 * Each screen check passes user.screen() as the failure message, so a failed assertion shows what
 * was on screen.
 */
package com.tallavia.barberapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tallavia.barberapp.AppTestBase;
import com.tallavia.barberapp.activity.LoginActivity;
import com.tallavia.barberapp.activity.MainActivity;
import com.tallavia.barberapp.activity.SplashActivity;
import com.tallavia.barberapp.activity.TutorialActivity;

import org.junit.Test;

import backend.Store;

/** The app's start, for a new user and for one with a stored login. */
public class StartTest extends AppTestBase {

    @Test
    public void newUserSeesTheOnboardingPagesThenTheLoginScreenOrBrowsesAsAGuest() {
        user.start(SplashActivity.class, null);
        assertTrue(user.current() instanceof TutorialActivity);
        Store.Page first = server.store().onboarding.get(0);
        String screen = user.screen();
        assertTrue(screen, screen.contains(first.title));
        // The counter reads "1 / N", where N is the store's onboarding count; with three pages it
        // shows "1 / 3".
        assertTrue(screen, screen.contains("1 / " + server.store().onboarding.size()));

        // Skip leads straight to MainActivity. The steps below expect the tutorial again after
        // back().
        user.tap("Skip");
        assertTrue(user.screen(), user.current() instanceof MainActivity);
        user.back();

        // Counting starts on page 1, so size − 1 taps of Next reach the last page. With three
        // pages that is two taps before "Get started".
        for (int i = 1; i < server.store().onboarding.size(); i++) {
            user.tap("Next");
        }
        user.tap("Get started");
        assertTrue(user.screen(), user.current() instanceof LoginActivity);
    }

    @Test
    public void storedLoginLandsOnTheHomeTabWithTheServersLists() {
        storedLogin("1");
        user.start(SplashActivity.class, null);
        assertTrue(user.current() instanceof MainActivity);
        String screen = user.screen();
        // The toolbar title comes from the view named "toolbartext" under the current activity's
        // decor view and must be exactly "Home".
        assertEquals(screen, "Home", ((android.widget.TextView) user.find(user.current().getWindow().getDecorView(),
                "toolbartext")).getText().toString());
        assertTrue(screen, screen.contains(server.store().services.get(0).name));
        // The list shows the first service's name and a link with the full count, such as "See all
        // (5)" for five services.
        assertTrue(screen, screen.contains("See all (" + server.store().services.size() + ")"));
    }
}
