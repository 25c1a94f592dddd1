package com.tallavia.barberapp;

import android.content.Intent;
import android.net.Uri;

import com.tallavia.barberapp.activity.SplashActivity;

import org.junit.Test;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * The README's start command: runs the app from SplashActivity against the replacement server
 * and prints each screen reached. Steps to go on as a user would come in -Dsteps, separated by
 * ';' (the README lists them; {sms} in a step is the last code the server sent); -Das=<seed user
 * id> starts with that user's stored login, -Dplace=<lat>,<lng> puts the device there, -Dlink=<url>
 * opens the app with a link. Not part of the test run (the pom leaves it out unless named with
 * -Dtest).
 */
public class AppStart extends AppTestBase {

    @Test
    public void run() {
        // The device's clock runs in Qatar time, as a phone in Doha does (the server books in it too).
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Qatar"));
        if (!System.getProperty("as", "").isEmpty()) {
            storedLogin(System.getProperty("as"));
        }
        // -Dplace=<lat>,<lng>: the device stands there (location allowed, a fix from the network).
        if (!System.getProperty("place", "").isEmpty()) {
            String[] place = System.getProperty("place").split(",");
            placeUser(Double.parseDouble(place[0]), Double.parseDouble(place[1]));
        }
        // -Dlink=<url> opens the app with that link, as the system does when the user taps it.
        String link = System.getProperty("link", "");
        user.start(SplashActivity.class, link.isEmpty() ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        System.out.println(user.screen() + user.news());
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            // {sms} stands for the last code the server sent, as the user reads it off the SMS.
            arg = arg.replace("{sms}", lastCode());
            String[] at = arg.split("=", 2);
            String[] parts = at[0].split(",");
            switch (verb) {
                case "tap": user.tap(arg); break;
                case "type": user.type(at[0], at[1]); break;
                case "wait": user.waitSeconds(Integer.parseInt(arg)); break;
                case "back": user.back(); break;
                case "scroll": user.scrollTo(arg); break;
                case "row": user.tapInRow(parts[0], Integer.parseInt(parts[1]), parts[2]); break;
                case "end": user.scrollToEnd(arg); break;
                case "spinner": user.pick(at[0], at[1]); break;
                case "wheel": user.turnWheel(parts[0], parts.length > 1 ? Integer.parseInt(parts[1]) : 0, at[1]); break;
                case "stars": user.rate(at[0], Float.parseFloat(at[1])); break;
                case "file": user.pickFile(new File(arg)); break;
                case "allow": user.allow(); break;
                case "maptap": user.tapMap(Double.parseDouble(parts[0]), Double.parseDouble(parts[1])); break;
                case "mappan": user.panMap(Double.parseDouble(parts[0]), Double.parseDouble(parts[1])); break;
                case "link": user.start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(arg))); break;
                case "refresh": user.pullToRefresh(arg); break;
                case "push": user.push(data(arg)); break;
                case "home": user.home(); break;
                case "notification": user.tapNotification(); break;
                default: throw new IllegalArgumentException("no such step: " + step);
            }
            System.out.println("> " + step + "\n" + user.screen() + user.news() + sms());
        }
    }

    /** A push's data: key=value pairs separated by '|'. */
    private static Map<String, String> data(String pairs) {
        Map<String, String> data = new LinkedHashMap<>();
        for (String pair : pairs.split("\\|")) {
            String[] kv = pair.split("=", 2);
            data.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        return data;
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
