package com.tallavia.barberapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.TutorialActivity;
import com.tallavia.barberapp.callback.DelayCallback;
import com.tallavia.barberapp.callback.DialogCallback;
import com.tallavia.barberapp.model.Country;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by every screen: value checks, the date and time formats the server and
 * the UI use, dialogs and messages, and device lookups.
 *
 * Formats: server dates "yyyy-MM-dd", server times "HH:mm:ss" (also read as "HH:mm"), UI times
 * "hh:mm a". Date-times are a date, a space and a time, compared as full date-times. All formats
 * use English, so AM/PM and weekday names match the hard-coded names the callers compare with.
 */
public class BarberUtils {
    private static final String TAG = "BarberUtils";
    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME_24 = "HH:mm:ss";
    private static final String TIME_24_SHORT = "HH:mm";
    private static final String TIME_12 = "hh:mm a";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_TIME_SHORT = "yyyy-MM-dd HH:mm";
    private static final String DISPLAY_DATE = "EEEE, dd MMM yyyy";
    private static final int MAX_IMAGE_SIDE = 1280;

    // ---- Value checks ----

    /**
     * True when s holds a value: not null, not blank and not the text "null" that the server
     * sends for empty fields.
     */
    public static boolean checknullValue(String s) {
        return s != null && !s.trim().isEmpty() && !s.trim().equalsIgnoreCase("null");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Upper-cases the first letter and leaves the rest as it is.
     */
    public static String capitalize(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /**
     * Drops trailing whitespace, such as the blank lines Html.fromHtml leaves after a closing
     * block tag.
     */
    public static CharSequence trimTrailingWhitespace(CharSequence source) {
        if (source == null) {
            return "";
        }
        int end = source.length();
        while (end > 0 && Character.isWhitespace(source.charAt(end - 1))) {
            end--;
        }
        return source.subSequence(0, end);
    }

    // ---- Dates ----

    /**
     * Formats with the given pattern in English.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Parses with the first pattern that reads the whole text, or returns null. Requiring the
     * whole text stops "03:00 PM" being read as "03:00" by a 24-hour pattern.
     */
    private static Date parse(String value, String... patterns) {
        if (value == null) {
            return null;
        }
        String text = value.trim();
        for (String pattern : patterns) {
            ParsePosition position = new ParsePosition(0);
            Date date = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        return null;
    }

    /**
     * Server date, also the date put in front of times for comparisons.
     */
    public static String getDOB(Date date) {
        return format(DATE, date);
    }

    /**
     * Reads a date written by getDOB, or null when it is not one.
     */
    public static Date getDate(String dob) {
        return parse(dob, DATE);
    }

    /**
     * Whole years from dob to today; the year counts only once its birthday has come. A null date
     * gives 0.
     */
    public static int getAge(Date dob) {
        if (dob == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(dob);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * The booking date sent to the server.
     */
    public static String getdate(Date date) {
        return format(DATE, date);
    }

    /**
     * The booking date as shown to the user, e.g. "Wednesday, 01 May 2024".
     */
    public static String getBookingdate(Date date) {
        return format(DISPLAY_DATE, date);
    }

    /**
     * Shows a server booking_date; text that is not a date is shown as it is.
     */
    public static String getBookingdateStr(String serverDate) {
        Date date = parse(serverDate, DATE);
        return date == null ? serverDate : format(DISPLAY_DATE, date);
    }

    /**
     * Shows a date made by getdate, which has the server's format.
     */
    public static String getBookingdateStr1(String date) {
        return getBookingdateStr(date);
    }

    /**
     * Compact stamp used as the start of payment reference and invoice ids.
     */
    public static String getDateTimeStr(Date date) {
        return format("yyyyMMddHHmmss", date);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" (or without seconds), or null.
     */
    public static Date getDateTime(String dateTime) {
        return parse(dateTime, DATE_TIME, DATE_TIME_SHORT);
    }

    /**
     * Reads the server's next_avail_time; also takes an ISO "T" separator or a bare date.
     */
    public static Date getDateTime1(String dateTime) {
        return parse(dateTime, DATE_TIME, DATE_TIME_SHORT, "yyyy-MM-dd'T'HH:mm:ss", DATE);
    }

    /**
     * Whole hours from from to to, negative when to is earlier; 0 when either is missing.
     */
    public static int getTimeDiff(Date from, Date to) {
        if (from == null || to == null) {
            return 0;
        }
        return (int) ((to.getTime() - from.getTime()) / (60 * 60 * 1000L));
    }

    /**
     * True when the date is already past.
     */
    public static boolean checkDateTime(Date date) {
        return date != null && date.before(new Date());
    }

    public static String getMinuteFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.valueOf(calendar.get(Calendar.MINUTE));
    }

    /**
     * Day of month without padding, e.g. "5", from a server date; "0" when it is not a date.
     */
    public static String getDayFromDate(String date) {
        Date parsed = parse(date, DATE);
        return parsed == null ? "0" : format("d", parsed);
    }

    /**
     * "st", "nd", "rd" or "th" for a day of month; 11, 12 and 13 take "th".
     */
    public static String getDayOfMonthSuffix(int day) {
        if (day % 100 >= 11 && day % 100 <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Full English month name of a server date, or "" when it is not a date.
     */
    public static String getMonthFromDate(String date) {
        Date parsed = parse(date, DATE);
        return parsed == null ? "" : format("MMMM", parsed);
    }

    /**
     * Full English weekday name of a server date, e.g. "Monday", or "" when it is not a date.
     */
    public static String getDayOfWeekFromDate(String date) {
        Date parsed = parse(date, DATE);
        return parsed == null ? "" : format("EEEE", parsed);
    }

    // ---- Times ----

    /**
     * The time of day in the server format "HH:mm:ss".
     */
    public static String getCurrentTime(Date date) {
        return format(TIME_24, date);
    }

    /**
     * The time of day in "HH:mm:ss", which the date picker and the slot times share.
     */
    public static String get24HrTime(Date date) {
        return format(TIME_24, date);
    }

    /**
     * The time of day as shown, e.g. "03:00 PM".
     */
    public static String getBookingTime(Date date) {
        return format(TIME_12, date);
    }

    public static String getTime(Date date) {
        return format(TIME_12, date);
    }

    /**
     * "15:00:00" gives "03:00 PM". Null gives "", and text that is not a 24-hour time is returned
     * as it is.
     */
    public static String convertTimeTo12Hour(String time) {
        if (time == null) {
            return "";
        }
        Date date = parse(time, TIME_24, TIME_24_SHORT);
        return date == null ? time : format(TIME_12, date);
    }

    /**
     * "03:00 PM" gives "15:00:00"; text that is not a 12-hour time is returned as it is.
     */
    public static String convert24HourTime(String time) {
        Date date = parse(time, TIME_12);
        return date == null ? time : format(TIME_24, date);
    }

    /**
     * A server time plus the given hours, in the given format; "" when the time does not parse.
     * Times past midnight wrap round to the early hours.
     */
    private static String addHours(String from, int hours, String pattern) {
        Date date = parse(from, TIME_24, TIME_24_SHORT);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return format(pattern, calendar.getTime());
    }

    /**
     * from plus j hours as shown, e.g. ("09:30:00", 2) gives "11:30 AM".
     */
    public static String getTimeAfter1Hour(String from, int j) {
        return addHours(from, j, TIME_12);
    }

    /**
     * from plus j hours in "HH:mm:ss", the format of get24HrTime.
     */
    public static String getTimeAfter1Hour24Fmt(String from, int j) {
        return addHours(from, j, TIME_24);
    }

    /**
     * Formats one field of a time read with the given patterns; "0" when it does not parse, so
     * callers' parseInt keeps working.
     */
    private static String timeField(String time, String field, String... patterns) {
        Date date = parse(time, patterns);
        return date == null ? "0" : format(field, date);
    }

    /**
     * Minutes of a server time, e.g. "30".
     */
    public static String getMinutesFrom24HourFormat(String time) {
        return timeField(time, "mm", TIME_24, TIME_24_SHORT);
    }

    /**
     * Hour 0-23 of a server time without padding, for the time picker.
     */
    public static String getHourFromDate(String time) {
        return timeField(time, "H", TIME_24, TIME_24_SHORT);
    }

    /**
     * Minutes of a server time, for the time picker.
     */
    public static String getMinutes1(String time) {
        return timeField(time, "mm", TIME_24, TIME_24_SHORT);
    }

    /**
     * Hour 00-23 of a server time, used to spot slots that run past midnight.
     */
    public static String get24HourStr(String time) {
        return timeField(time, "HH", TIME_24, TIME_24_SHORT);
    }

    /**
     * Hour with its AM/PM of a shown time, e.g. "09:30 AM" gives "09 AM"; the slot grid matches
     * labels by this. Text that does not parse is returned as it is.
     */
    public static String getHourStr(String time) {
        Date date = parse(time, TIME_12);
        if (date == null) {
            return time == null ? "" : time;
        }
        return format("hh a", date);
    }

    /**
     * Minutes of a shown time, e.g. "09:30 AM" gives "30".
     */
    public static String getMinutes(String time) {
        return timeField(time, "mm", TIME_12);
    }

    /**
     * Minutes from one server time to the next; an end before the start runs past midnight.
     */
    private static int minutesBetween(String from, String to) {
        Date start = parse(from, TIME_24, TIME_24_SHORT);
        Date end = parse(to, TIME_24, TIME_24_SHORT);
        if (start == null || end == null) {
            return 0;
        }
        int minutes = (int) ((end.getTime() - start.getTime()) / 60000L);
        return minutes < 0 ? minutes + 24 * 60 : minutes;
    }

    /**
     * Number of hourly labels a booking from..to covers, rounded up: 10:00-11:30 gives "2" and a
     * half-hour booking gives "1".
     */
    public static String getTimeSlots(String from, String to) {
        return String.valueOf((minutesBetween(from, to) + 59) / 60);
    }

    /**
     * Number of hourly steps in a working slot, rounded up: 09:00-13:00 gives "4" (9, 10, 11, 12)
     * and 09:00-13:30 gives "5".
     */
    public static String getTimings(String from, String to) {
        return String.valueOf((minutesBetween(from, to) + 59) / 60);
    }

    /**
     * True when check lies from start to end, both edges included. All three are date-times;
     * any that does not parse gives false.
     */
    public static boolean isBetween(String start, String end, String check) {
        Date startDate = getDateTime(start);
        Date endDate = getDateTime(end);
        Date checkDate = getDateTime(check);
        if (startDate == null || endDate == null || checkDate == null) {
            return false;
        }
        return !checkDate.before(startDate) && !checkDate.after(endDate);
    }

    /**
     * True when date-time a is strictly later than b; equal or unparseable gives false.
     */
    public static boolean isAfter(String a, String b) {
        Date first = getDateTime(a);
        Date second = getDateTime(b);
        return first != null && second != null && first.after(second);
    }

    /**
     * True when now is later than today's closing time, given as a server time.
     */
    public static boolean isCurrentTimePassed(String closeTime) {
        Date now = new Date();
        Date close = getDateTime(getDOB(now) + " " + (closeTime == null ? "" : closeTime.trim()));
        return close != null && now.after(close);
    }

    // ---- Dialogs and messages ----

    /**
     * A progress spinner in a bare dialog that the user cannot cancel. It is returned unshown;
     * the caller shows and dismisses it around a request.
     */
    public static Dialog createProgressDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * A builder for a message dialog the user must answer, or null when the activity is gone,
     * since showing a dialog on a finished activity crashes.
     */
    private static AlertDialog.Builder alert(Activity activity, String title, String msg) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setCancelable(false);
    }

    /**
     * A message with one button that just closes it.
     */
    public static void showDialog(Activity activity, String title, String msg, String btnText) {
        AlertDialog.Builder builder = alert(activity, title, msg);
        if (builder != null) {
            builder.setPositiveButton(btnText, null).show();
        }
    }

    /**
     * A message whose one button also closes the activity.
     */
    public static void showDialogFinish(final Activity activity, String title, String msg, String btnText) {
        AlertDialog.Builder builder = alert(activity, title, msg);
        if (builder != null) {
            builder.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    activity.finish();
                }
            }).show();
        }
    }

    /**
     * A message whose one button calls callback.onLeftBtnClick.
     */
    public static void showDialogCallback(Activity activity, String title, String msg, String btnText, final DialogCallback callback) {
        AlertDialog.Builder builder = alert(activity, title, msg);
        if (builder != null) {
            builder.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    callback.onLeftBtnClick();
                }
            }).show();
        }
    }

    /**
     * A message with two buttons. The left one is the negative button, shown on the left, and
     * calls onLeftBtnClick; the right one is the positive button and calls onRightBtnClick.
     */
    public static void showDoubleButtonDialog(Activity activity, String title, String msg, String leftText, String rightText, final DialogCallback callback) {
        AlertDialog.Builder builder = alert(activity, title, msg);
        if (builder == null) {
            return;
        }
        builder.setNegativeButton(leftText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onLeftBtnClick();
            }
        });
        builder.setPositiveButton(rightText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onRightBtnClick();
            }
        });
        builder.show();
    }

    /**
     * An input or server error shown in a Snackbar at the bottom of the anchor's screen. Without
     * a usable anchor (none given, no parent layout or no AppCompat theme) it is a Toast instead.
     */
    public static void showErrorMsg(Activity activity, View view, String msg) {
        if (view != null) {
            try {
                Snackbar.make(view, msg == null ? "" : msg, Snackbar.LENGTH_LONG).show();
                return;
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "No snackbar parent: " + e.getMessage());
            }
        }
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs the callback on the main thread after the given milliseconds.
     */
    public static void makeDelay(int millis, final DelayCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.afterDelay();
            }
        }, millis);
    }

    // ---- Screen ----

    /**
     * Ends the session: clears every stored value and opens the tutorial in a fresh task, as
     * MainActivity's "logout" receiver does, so back cannot return to a signed-in screen.
     */
    public static void logout(Activity activity) {
        SharedPreferenceHelper.clearPref();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TutorialActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * White status bar with dark icons, for inner screens.
     */
    public static void changeStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Primary-colour status bar with light icons, for the main tabs.
     */
    public static void changeStatus_primaryBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * Disables the view for one second so a double tap sends one request.
     */
    public static void disableButton(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
    }

    /**
     * Adds a filter that drops typed emoji (surrogate pairs and symbols), keeping the field's
     * existing filters such as its maximum length.
     */
    public static void disableEmoji(EditText editText) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return null;
            }
        };
        InputFilter[] current = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(current, current.length + 1);
        filters[current.length] = emojiFilter;
        editText.setFilters(filters);
    }

    /**
     * Caps the spinner's drop-down at half the screen height. The popup is a private field, so
     * this is reflection and silently does nothing where the field is not reachable.
     */
    public static void SpinnerHeight(Activity activity, Spinner spinner) {
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            Object window = popup.get(spinner);
            if (window instanceof ListPopupWindow) {
                ((ListPopupWindow) window).setHeight(activity.getResources().getDisplayMetrics().heightPixels / 2);
            }
        } catch (Exception e) {
            Log.e(TAG, "Spinner height not set: " + e);
        }
    }

    /**
     * Draws a (vector) drawable into a bitmap of its intrinsic size, for map markers.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, @DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    // ---- Device ----

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The first non-loopback address of the device, IPv4 or IPv6 (without its zone); "" when
     * there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) {
                        return host;
                    }
                    if (!useIPv4 && !isIPv4) {
                        int zone = host.indexOf('%');
                        return (zone < 0 ? host : host.substring(0, zone)).toUpperCase(Locale.ENGLISH);
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(TAG, "No network interfaces: " + e.getMessage());
        }
        return "";
    }

    /**
     * The first address line the Geocoder finds for the point, or null when it finds nothing.
     */
    public static String getAddressFromLatLng(Context context, double lat, double lng) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "Geocoder failed: " + e.getMessage());
        }
        return null;
    }

    /**
     * Writes a JPEG copy of the image, at most MAX_IMAGE_SIDE pixels on its longer side, into the
     * cache dir and returns its path. Returns the input path when the image cannot be decoded or
     * written.
     */
    public static String compressImage(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            return path;
        }
        // Decode at a power-of-two reduction first, so a large photo never sits in memory whole.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= MAX_IMAGE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        float scale = (float) MAX_IMAGE_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File out = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            Log.e(TAG, "Compress failed: " + e.getMessage());
            return path;
        }
        return out.getAbsolutePath();
    }

    /**
     * Reads the bundled assets/countries.json, an array of {countryName, dial_code, code, image};
     * an empty list when it cannot be read.
     */
    public static ArrayList<Country> loadAllCountriesJSON(Context context) {
        try (InputStream stream = context.getAssets().open("countries.json")) {
            ArrayList<Country> countries = new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8),
                    new TypeToken<ArrayList<Country>>() {
                    }.getType());
            return countries == null ? new ArrayList<Country>() : countries;
        } catch (IOException e) {
            Log.e(TAG, "countries.json not read: " + e.getMessage());
            return new ArrayList<>();
        }
    }
}
