/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification. Depending on
 * the notification_type string in the data payload and on whether the app is in the foreground, it
 * also clears stored preferences or sends local broadcasts named "logout", "refreshNotification"
 * or "completeBooking". onMessageReceived takes the title, initializes SharedPreferenceHelper and
 * passes on to showPushNotification. showPushNotification parses the payload, picks the Intent the
 * notification opens, sets up the channel on Android O and later, and posts the notification. Two
 * dialog builders in the class collect a star rating and comment and submit them through
 * ServiceHandler.addRatingApi.
 */
package com.tallavia.barberapp.fcm;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.BookingConfirmedActivity;
import com.tallavia.barberapp.activity.MainActivity;
import com.tallavia.barberapp.activity.SplashActivity;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCM Service";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e("FCM", "" + remoteMessage.getFrom());
        // getNotification() is null for data-only messages, whose title then comes from the data.
        String title = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : remoteMessage.getData().get("title");
        Log.e("FCM", "" + title);
        Log.e("FCM", "" + remoteMessage.getData());
        // SharedPreferenceHelper must be initialized before showPushNotification reads
        // USER_ROLE_ID or USER_ID or clears preferences, because the service can run while no
        // activity is started.
        SharedPreferenceHelper.initialize(getApplicationContext());
        showPushNotification(remoteMessage, title);
    }


    /**
     * The whole body sits in one try block, so any parse or build failure, including a payload
     * without notification_type, is only printed, and no notification is posted.
     */
    private void showPushNotification(RemoteMessage remoteMessage, String title) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Notifications use the channel id from string resources; on Android O and later the
        // channel is created under that id below.
        String NOTIFICATION_CHANNEL_ID = getApplicationContext().getString(R.string.default_notification_channel_id);
        // This is the default target. The branches below may replace it, and type 13 keeps it as a
        // bare SplashActivity intent with no extras.
        Intent notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
        // Every payload field defaults to an empty string, so absent keys give blanks, not nulls,
        // in the extras and broadcasts.
        String body = "";
        String booking_id = "";
        String daySalon = "";
        String booking_address = "";
        String service_provider_name = "";
        String customer_name = "";
        String customer_image = "";
        String image = "";
        String services = "";
        String service_provider_id = "";
        String notification_id = "";
        try {
            // RemoteMessage.getData() is a map of strings, so every value arrives as text,
            // including services, which holds a JSON array that is parsed again below.
            JSONObject notifi_obj = new JSONObject(remoteMessage.getData());
            if (notifi_obj.has("booking_id")) {
                booking_id = notifi_obj.getString("booking_id");
            }
            if (notifi_obj.has("body")) {
                body = notifi_obj.getString("body");
            }
            if (notifi_obj.has("services")) {
                String servicesobj = notifi_obj.getString("services");
                JSONArray services_obj = new JSONArray(servicesobj);
                // Joins each service's name with ", "; for example,
                // [{"name":"Cut"},{"name":"Shave"}] gives "Cut, Shave". An empty array leaves
                // services empty, and an entry without a name throws, which abandons the whole
                // notification.
                for (int i = 0; i < services_obj.length(); i++) {
                    if (i == 0) {
                        services = services_obj.getJSONObject(i).getString("name");
                    } else {
                        services = services + ", " + services_obj.getJSONObject(i).getString("name");

                    }


                }
            }

            if (notifi_obj.has("booking_date")) {
                // daySalon is used only as the first half of the combined day-and-address string
                // sent in the type 13 broadcast.
                daySalon = BarberUtils.getDayOfWeekFromDate(notifi_obj.getString("booking_date"));
            }
            if (notifi_obj.has("barber_name")) {
                service_provider_name = notifi_obj.getString("barber_name");
            }
            if (notifi_obj.has("customer_name")) {
                customer_name = notifi_obj.getString("customer_name");
            }
            if (notifi_obj.has("booking_address")) {
                booking_address = notifi_obj.getString("booking_address");
            }
            // The key is matched literally as barer_profile_img, and the payload must use exactly
            // that spelling.
            if (notifi_obj.has("barer_profile_img")) {
                image = notifi_obj.getString("barer_profile_img");
            }
            if (notifi_obj.has("notification_id")) {
                notification_id = notifi_obj.getString("notification_id");
            }

            if (notifi_obj.has("customer_profile_img")) {
                customer_image = notifi_obj.getString("customer_profile_img");
            }
            if (notifi_obj.has("service_provider_id")) {
                service_provider_id = notifi_obj.getString("service_provider_id");
            }
            // Unlike the optional keys above, notification_type is required; getString throws when
            // it is absent and control jumps to the catch.
            String notification_type = notifi_obj.getString("notification_type");
            // For type "20", stored preferences are cleared and the notification reopens
            // SplashActivity in a fresh task. The "logout" broadcast goes out only when the app is
            // in the foreground.
            if (notification_type.equalsIgnoreCase("20")) {
                SharedPreferenceHelper.clearPref();
                notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK,
                // so both flags are added.
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!isApplicationSentToBackground(getApplicationContext())) {
                    logoutUser();
                }
            } else {

                // In the background, every type other than 20 opens SplashActivity with booking_id
                // and notification_type packed into a "data" Bundle extra. No broadcast is sent
                // here.
                if (isApplicationSentToBackground(getApplicationContext())) {
                    notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("booking_id", booking_id);
                    bundle.putString("notification_type", notification_type);
                    notificationIntent.putExtra("data", bundle);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else {

                    // In the foreground, types 11, 12, 14, 15 and 16 open MainActivity. Their
                    // notification_type extra is the boolean true, not the type string.
                    if (notification_type.equalsIgnoreCase("11") || notification_type.equalsIgnoreCase("12") ||
                            notification_type.equalsIgnoreCase("14") || notification_type.equalsIgnoreCase("15") ||
                            notification_type.equalsIgnoreCase("16")) {
                        notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
                        notificationIntent.putExtra("notification_type", true);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);


                    } else if (BarberUtils.checknullValue(notification_type) && notification_type.equalsIgnoreCase("13")) {
                        // Type 13 with a stored USER_ROLE_ID sends the "completeBooking" broadcast
                        // instead of changing the intent; without a role id nothing extra happens.
                        if (BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ROLE_ID))) {
                            Log.e("user_role_id","--" +  SharedPreferenceHelper.get(AppConstant.USER_ROLE_ID));
                            Log.e("user_role_id1","--" +  daySalon + ", " + booking_address);
                            // For example, a day of "Monday" and an address of "Main St" give
                            // "Monday, Main St". With no booking_date the string starts with ", ".
                            String daySalonAddress = daySalon + ", " + booking_address;
                            // The combined day-and-address string goes into the daySalon
                            // parameter, and the raw booking_address is not sent on its own.
                            sendNotificationBroadcast(booking_id,service_provider_id,services,image,daySalonAddress,service_provider_name,customer_image,customer_name);
                        }

                    } else if (BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))) {

                        // Any other foreground type, when a USER_ID is stored, opens
                        // BookingConfirmedActivity for this booking with read_status "0" and the
                        // payload's notification_id.
                        notificationIntent = new Intent(getApplicationContext(), BookingConfirmedActivity.class);
                        notificationIntent.putExtra("booking_id", booking_id);
                        notificationIntent.putExtra("read_status", "0");
                        notificationIntent.putExtra("notification_id", notification_id);
                        notificationIntent.putExtra("from", "Bookings");

                    } else {

                        // With no stored USER_ID, the notification falls back to SplashActivity
                        // with no extras.
                        notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);

                    }
                    // This runs for every foreground type other than 20, including type 13 and the
                    // fallback cases.
                    updateBadgeIcon();
                }
            }
            boolean isSound = true, isVibrate = true;
            // Request code 0 with FLAG_UPDATE_CURRENT makes notifications that open the same
            // activity share one PendingIntent, whose extras are replaced by the latest message's.
            final PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.InboxStyle notificationStyleInbox = new NotificationCompat.InboxStyle();
            // Channels exist only from Android O. Calling createNotificationChannel again with the
            // same id updates the channel, so its name and description follow each message's title
            // and body, and setImportance lowers the constructor's MAX to HIGH before creation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Notification", NotificationManager.IMPORTANCE_MAX);
                channel.setDescription(body);
                channel.setName(title);
                channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(isSound);
                channel.enableVibration(isVibrate);
                // The pattern waits 0 ms, vibrates for 1000 ms, pauses for 500 ms, then vibrates
                // for 1000 ms.
                channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                notificationManager.createNotificationChannel(channel);

            }

            Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.ic_launcher_background);

            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.custom_notification_layout);

            // On Android O and later, the channel's settings govern sound and importance; setSound
            // and setPriority take effect only on older versions. BigTextStyle lets a long body
            // expand past the single-line content text.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setContentTitle(title)
                    .setSmallIcon(R.drawable.notification)
                    .setLargeIcon(icon)

                    .setAutoCancel(true)
                    .setColor(getResources().getColor(R.color.light_text_color))
                    .setSound(defaultSoundUri)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                    .setContentText(body)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT);

            Notification notification = notificationBuilder.build();

            // The fixed id 1 makes each new notification replace the previous one rather than
            // stack.
            notificationManager.notify(1, notification);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A local broadcast reaches only receivers registered in this process through
     * LocalBroadcastManager.
     */
    private void updateBadgeIcon() {
        Intent i = new Intent("refreshNotification");
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    /**
     * This only signals "logout"; the caller has already cleared the preferences before sending
     * it.
     */
    private void logoutUser() {
        Intent i = new Intent("logout");
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);


    }

    /**
     * The extra keys mirror the parameter names, including serices, cus_image and cus_name, so
     * receivers must read them with those exact spellings.
     */
    private void sendNotificationBroadcast(String booking_id,String service_provider_id,String serices,String image,String daySalon,String service_provider_name,String cus_image,String cus_name) {
        Intent i = new Intent("completeBooking");
        i.putExtra("booking_id", booking_id);
        i.putExtra("service_provider_id", service_provider_id);
        i.putExtra("serices", serices);
        i.putExtra("daySalon", daySalon);
        i.putExtra("image", image);
        i.putExtra("cus_image",cus_image );
        i.putExtra("cus_name",cus_name );
        i.putExtra("service_provider_name", service_provider_name);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    /**
     * The dialog is built inside a Runnable posted to the main looper, so its views are created on
     * the UI thread whatever thread calls this method.
     */
    private void showRatingDialog(Context context, String booking_id, String service_provider_id, String serices, String image, String daySalon, String service_provider_name) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                final Dialog dialog = new Dialog(getApplicationContext(), R.style.MyRatingDialogTheme);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_rating_dialog);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent            );
                EditText etComment = dialog.findViewById(R.id.etComment);
                TextView tvSubmit = dialog.findViewById(R.id.tvSubmit);
                TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                TextView tvDaySalon = dialog.findViewById(R.id.tvDaySalon);
                RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
                ImageView ivImageview = dialog.findViewById(R.id.ivImageview);
                if (BarberUtils.checknullValue(image)) {
                    Glide.with((Context) context).load(image).placeholder(R.drawable.barber_img).into(ivImageview);

                }


                // Comments are capped at 100 characters.
                etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                tvDaySalon.setText(daySalon);
                // The title joins the how_was_your and with string resources with the services
                // list and the provider name, separated by spaces and ending in "?".
                tvTitle.setText(context.getString(R.string.how_was_your) + " " + serices + " " + context.getString(R.string.with) + " " + service_provider_name + "?");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in order: a rating below one star is rejected first, then a
                        // comment that is empty after trimming, and only then is the API called.
                        if (ratingBar.getRating() < 1) {
                            BarberUtils.showDialog((Activity) context, context.getString(R.string.alert),
                                    context.getString(R.string.please_add_rating), context.getString(R.string.ok_str));
                        } else if (etComment.getText().toString().trim().length() < 1) {
                            BarberUtils.showDialog((Activity) context, context.getString(R.string.alert),
                                    context.getString(R.string.please_add_comment), context.getString(R.string.ok_str));
                        } else {
                            // The rating is sent as String.valueOf of a float, so four stars
                            // becomes "4.0", and the comment is sent trimmed.
                            ServiceHandler.addRatingApi((Activity) context, booking_id, String.valueOf(ratingBar.getRating()), etComment.getText().toString().trim(), service_provider_id, new ResponceCallback() {
                                @Override
                                public void onSuccess(Object responseModel) {


                                    if (responseModel instanceof UpdatedServicesRes) {
                                        if (((UpdatedServicesRes) responseModel).isStatus()) {
                                            BarberUtils.showDialog((Activity) context, context.getString(R.string.success),
                                                    ((UpdatedServicesRes) responseModel).getMessage(), context.getString(R.string.ok_str));
                                            dialog.dismiss();

                                        } else {
                                            // A failed status with user_status_code "404" closes
                                            // the dialog and logs the user out. Any other failure
                                            // leaves the dialog open and shows the server's
                                            // message.
                                            if (((UpdatedServicesRes) responseModel).getUser_status_code().equalsIgnoreCase("404")) {
                                                dialog.dismiss();
                                                BarberUtils.logout((Activity) context);
                                            } else {
                                                BarberUtils.showDialog((Activity) context, context.getString(R.string.alert),
                                                        ((UpdatedServicesRes) responseModel).getMessage(), context.getString(R.string.ok_str));
                                            }
                                        }

                                    }
                                }

                                @Override
                                public void onFailure(String error) {

                                }
                            });

                        }
                    }
                });


                dialog.show();

            }
        });

    }

    /**
     * Runs the same validation and submit flow as showRatingDialog, but on the calling thread with
     * the caller's context and the custome_barber_rating_dialog layout. The listeners cast context
     * to Activity, so an Activity must be passed.
     */
    private void showBarberCompleteBookingDialog(Context context, String booking_id, String service_provider_id, String serices, String image, String daySalon, String service_provider_name) {
        final Dialog dialog = new Dialog(context, R.style.MyRatingDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custome_barber_rating_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent            );
        EditText etComment = dialog.findViewById(R.id.etComment);
        TextView tvSubmit = dialog.findViewById(R.id.tvSubmit);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvDaySalon = dialog.findViewById(R.id.tvDaySalon);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        ImageView ivImageview = dialog.findViewById(R.id.ivImageview);
        if (BarberUtils.checknullValue(image)) {
            Glide.with((Context) context).load(image).placeholder(R.drawable.barber_img).into(ivImageview);

        }
        etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        tvDaySalon.setText(daySalon);
        tvTitle.setText(context.getString(R.string.how_was_your) + " " + serices + " " + context.getString(R.string.with) + " " + service_provider_name + "?");
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ratingBar.getRating() < 1) {
                    BarberUtils.showDialog((Activity) context, context.getString(R.string.alert),
                            context.getString(R.string.please_add_rating), context.getString(R.string.ok_str));
                } else if (etComment.getText().toString().trim().length() < 1) {
                    BarberUtils.showDialog((Activity) context, context.getString(R.string.alert),
                            context.getString(R.string.please_add_comment), context.getString(R.string.ok_str));
                } else {
                    ServiceHandler.addRatingApi((Activity) context, booking_id, String.valueOf(ratingBar.getRating()), etComment.getText().toString().trim(), service_provider_id, new ResponceCallback() {
                        @Override
                        public void onSuccess(Object responseModel) {


                            if (responseModel instanceof UpdatedServicesRes) {
                                if (((UpdatedServicesRes) responseModel).isStatus()) {
                                    BarberUtils.showDialog((Activity) context, context.getString(R.string.success),
                                            ((UpdatedServicesRes) responseModel).getMessage(), context.getString(R.string.ok_str));
                                    // On success the message is shown before the dialog is
                                    // dismissed; on other server failures the form stays open for
                                    // another try.
                                    dialog.dismiss();

                                } else {
                                    if (((UpdatedServicesRes) responseModel).getUser_status_code().equalsIgnoreCase("404")) {
                                        dialog.dismiss();
                                        BarberUtils.logout((Activity) context);
                                    } else {
                                        BarberUtils.showDialog((Activity) context, context.getString(R.string.alert),
                                                ((UpdatedServicesRes) responseModel).getMessage(), context.getString(R.string.ok_str));
                                    }
                                }

                            }
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });

                }
            }
        });


        dialog.show();


    }

    /**
     * Reads this process's importance; true means the app is not in the foreground.
     */
    public static boolean isApplicationSentToBackground(final Context context) {
        // getMyMemoryState fills the passed object with this process's current state, including
        // its importance.
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        // Any importance other than FOREGROUND counts as background; for example, a process that
        // is visible but not focused reports IMPORTANCE_VISIBLE and returns true.
        return appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }


}
