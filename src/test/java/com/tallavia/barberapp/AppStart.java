package com.tallavia.barberapp;

import android.content.Intent;
import android.net.Uri;

import com.tallavia.barberapp.activity.SplashActivity;

import org.junit.Test;

/**
 * The README's start command: runs the app from SplashActivity against the replacement server
 * and prints each screen reached. Steps to go on as a user would come in -Dsteps, separated by
 * ';': "tap:<text or id>", "type:<id>=<text>", "wait:<seconds>", "back" ({sms} in a step is the last code
 * the server sent); -Das=<seed user id>
 * starts with that user's stored login. Not part of the test
 * run (the pom leaves it out unless named with -Dtest).
 */
public class AppStart extends AppTestBase {

    @Test
    public void run() {
        if (!System.getProperty("as", "").isEmpty()) {
            storedLogin(System.getProperty("as"));
        }
        // -Dlink=<url> opens the app with that link, as the system does when the user taps it.
        String link = System.getProperty("link", "");
        user.start(SplashActivity.class, link.isEmpty() ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        System.out.println(user.screen());
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            // {sms} stands for the last code the server sent, as the user reads it off the SMS.
            arg = arg.replace("{sms}", lastCode());
            if (step.startsWith("tap:")) {
                user.tap(arg);
            } else if (step.startsWith("type:")) {
                user.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else if (step.startsWith("wait:")) {
                user.waitSeconds(Integer.parseInt(arg));
            } else if (step.equals("back")) {
                user.back();
            }
            System.out.println("> " + step + "\n" + user.screen() + sms());
        }
    }

    private String lastCode() {
        return server.store().otps.values().stream().max((a, b) -> Long.compare(a.sent_at, b.sent_at))
                .map(otp -> otp.code).orElse("");
    }

    /** The codes the server has sent, as the user would read them in an SMS. */
    private String sms() {
        StringBuilder sb = new StringBuilder();
        server.store().otps.forEach((to, otp) -> sb.append("(SMS to ").append(to).append(": ")
                .append(otp.code).append(")\n"));
        return sb.toString();
    }
}
