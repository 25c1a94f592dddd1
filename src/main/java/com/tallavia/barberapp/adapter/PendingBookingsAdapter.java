/*
 * Binds a list of bookings to RecyclerView rows and wires each row's actions. Each row shows the
 * date, time range, location, services with price, payment mode and a status badge. Tapping a row
 * opens the booking detail screen, Directions hands the location to Google Maps navigation, Delay
 * opens a bottom picker dialog, and Cancel asks for confirmation first. Delay and Cancel both go
 * through ServiceHandler and handle the response the same way: a success dialog plus a local
 * "refreshBookings" broadcast, a logout when the server's user status code is "404", or an error
 * dialog. The adapter keeps the Activity for inflating, strings, dialogs and starting intents, and
 * uses the list it was given without copying it.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.BookingConfirmedActivity;
import com.tallavia.barberapp.callback.DialogCallback;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BookingDetail;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.SingleDateAndTimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PendingBookingsAdapter extends RecyclerView.Adapter<PendingBookingsAdapter.Holder> {

    Activity activity;
    /**
     * Shared with the caller by reference, so changes to it only appear once the caller notifies
     * the adapter.
     */
    ArrayList<BookingDetail> list;

    public PendingBookingsAdapter(Activity activity, ArrayList<BookingDetail> modalArrayList) {
        this.activity = activity;
        list = modalArrayList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the item root its layout params
        // from the RecyclerView.
        View v = LayoutInflater.from(activity).inflate(R.layout.pending_bookings_item_layout, parent, false);
        Holder holder = new Holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {

        holder.tvDate.setText(BarberUtils.getDayFromDate(list.get(position).getBooking_date()));
        // The day string from the booking date fills the large date and is also parsed as an int
        // for the ordinal label, so it must be numeric or parseInt throws.
        holder.tvDateLabel.setText(BarberUtils.getDayOfMonthSuffix(Integer.parseInt(BarberUtils.getDayFromDate(list.get(position).getBooking_date()))));
        // The range joins the start and close times with " - " after converting each to 12-hour
        // form; the delay button below rebuilds the same string.
        holder.tvTime.setText(BarberUtils.convertTimeTo12Hour(list.get(position).getBooking_start_time()) + " - " + BarberUtils.convertTimeTo12Hour(list.get(position).getBooking_close_time()));
        holder.tvSaloonName.setText(list.get(position).getService_provider_name() + " - " + list.get(position).getBooking_location().getName());
        holder.tvMonthDay.setText(BarberUtils.getMonthFromDate(list.get(position).getBooking_date())  + ", " + BarberUtils.getDayOfWeekFromDate(list.get(position).getBooking_date()));
        // Joins service names with ", ", so Haircut and Beard give "Haircut, Beard"; with no
        // services the text starts with " - " before the price.
        String services = "";
        for (int i = 0; i < list.get(position).getBooking_services().size(); i++) {
            if (i == 0) {
                services = list.get(position).getBooking_services().get(i).getName();
            } else {
                services = services + ", " + list.get(position).getBooking_services().get(i).getName();
            }
        }

        holder.tvServiceName.setText(services + " - " + list.get(position).getPrice() + " QAR");
        // Payment type "1" means cash after service; any other value is shown as paid by card.
        if (list.get(position).getPayment_type().equalsIgnoreCase("1")) {
            holder.tvPaymentMode.setText(activity.getString(R.string.cash_after_service));
        } else {
            holder.tvPaymentMode.setText(activity.getString(R.string.paid_creadit_card));
        }

        // Status codes 1 to 8 each set the text, background and text colour; 5 reuses the pending
        // look, and 4, 6, 7 and 8 share the cancelled look. Any other code sets nothing, so a
        // recycled row keeps the badge it last showed.
        if (list.get(position).getBooking_status().equalsIgnoreCase("1")) {//pending
            holder.statusBtn.setText(activity.getString(R.string.pending));
            holder.statusBtn.setBackgroundResource(R.drawable.state_pending);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.pending_color_code));
        } else if (list.get(position).getBooking_status().equalsIgnoreCase("2")) {//confirmed
            holder.statusBtn.setText(activity.getString(R.string.confirmed));
            holder.statusBtn.setBackgroundResource(R.drawable.status_confirmed_bg);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        } else if (list.get(position).getBooking_status().equalsIgnoreCase("3")) {//Done
            holder.statusBtn.setText(activity.getString(R.string.done));
            holder.statusBtn.setBackgroundResource(R.drawable.status_done_bg);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.color_status));
        } else if (list.get(position).getBooking_status().equalsIgnoreCase("4")) {//Cancelled
            holder.statusBtn.setText(activity.getString(R.string.cancelled));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.cancel_color_code));
        } else if (list.get(position).getBooking_status().equalsIgnoreCase("5")) {//delayed
            holder.statusBtn.setText(activity.getString(R.string.delayed));
            holder.statusBtn.setBackgroundResource(R.drawable.state_pending);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.pending_color_code));
        }else if (list.get(position).getBooking_status().equalsIgnoreCase("6")) {//declined
            holder.statusBtn.setText(activity.getString(R.string.declined));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.cancel_color_code));
        }else if (list.get(position).getBooking_status().equalsIgnoreCase("7")) {//customer didn't come
            holder.statusBtn.setText(activity.getString(R.string.customer_didnt_come));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.cancel_color_code));
        } else if (list.get(position).getBooking_status().equalsIgnoreCase("8")) {//Cancelled
            holder.statusBtn.setText(activity.getString(R.string.cancelled));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.cancel_color_code));
        }

        // Visibility is reset on every bind because holders are recycled; in this list Accept and
        // Decline are always hidden, and Directions, Delay and Cancel are always shown.
        holder.tvAccept.setVisibility(View.GONE);
        holder.tvDecline.setVisibility(View.GONE);
        holder.tvDirections.setVisibility(View.VISIBLE);
        holder.tvDelay.setVisibility(View.VISIBLE);
        holder.tvCancel.setVisibility(View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the booking id and the origin tag "Bookings" as
                // extras.
                activity.startActivity(new Intent(activity, BookingConfirmedActivity.class)
                        .putExtra("booking_id", list.get(position).getId())
                        .putExtra("from","Bookings")
                );
            }
        });

        holder.tvDelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the id, the raw booking date and the same formatted time
                // range shown in tvTime.
                showDelayDialog(list.get(position).getId(),list.get(position).getBooking_date(),BarberUtils.convertTimeTo12Hour(list.get(position).getBooking_start_time()) + " - " + BarberUtils.convertTimeTo12Hour(list.get(position).getBooking_close_time()));
            }
        });

        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog body is the booking's own cancel_before_hr message; only the left
                // button, Cancel booking, sends the request, and the right one runs no code.
                BarberUtils.showDoubleButtonDialog(activity, activity.getString(R.string.cancel_appointment), list.get(position).getCancel_before_hr_message(), activity.getString(R.string.cancel_booking), activity.getString(R.string.dont_cancel), new DialogCallback() {
                    @Override
                    public void onLeftBtnClick() {
                        cancelBooking(list.get(position).getId());
                    }

                    @Override
                    public void onRightBtnClick() {

                    }
                });
            }
        });

        holder.tvDirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Latitude and longitude are read as strings and placed into the URI unchanged.
                String lat = list.get(position).getBooking_location().getLat();
                String lng = list.get(position).getBooking_location().getLon();
                // Builds a navigation URI as "lat,lng", for example "25.28,51.53". Nothing opens
                // if the Maps package isn't installed.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lng);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                try {
                    activity.startActivity(mapIntent);
                } catch (ActivityNotFoundException e) {
                    // A missing navigation handler is only logged, and the user sees no message.
                    Log.e("MapIntent", "no activity for navigation intent");
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of a NullPointerException.
        if (list != null)
            return list.size();
        else
            return 0;
    }

    /**
     * Looks up each row's views once so binding doesn't repeat findViewById; tvAccept and
     * tvDecline are found here but this adapter only ever hides them.
     */
    public class Holder extends RecyclerView.ViewHolder {

        TextView tvAccept, tvDecline, tvSaloonName, tvPaymentMode, tvTime, tvServiceName,tvMonthDay, tvDate, statusBtn, tvDirections, tvDelay, tvCancel,tvDateLabel;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvAccept = itemView.findViewById(R.id.tvAccept);
            tvDecline = itemView.findViewById(R.id.tvDecline);
            tvSaloonName = itemView.findViewById(R.id.tvSaloonName);
            tvPaymentMode = itemView.findViewById(R.id.tvPaymentMode);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvServiceName = itemView.findViewById(R.id.tvServiceName);
            tvMonthDay = itemView.findViewById(R.id.tvMonthDay);
            tvDate = itemView.findViewById(R.id.tvDate);
            statusBtn = itemView.findViewById(R.id.statusBtn);
            tvDirections = itemView.findViewById(R.id.tvDirections);
            tvDelay = itemView.findViewById(R.id.tvDelay);
            tvCancel = itemView.findViewById(R.id.tvCancel);
            tvDateLabel = itemView.findViewById(R.id.tvDateLabel);
        }
    }

    /**
     * Shows the delay picker as a full-width, bottom-anchored dialog with a transparent window
     * background, prefilled with the booking's date and time range. On Continue it sends the
     * picked minute value for booking_id to the delay API and reports the result in a new dialog.
     */
    private void showDelayDialog(final String booking_id,String booking_date , String time) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_delay_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings, so only the
        // width and height are overridden.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Gravity is set on the window's attribute object after the size, which pins the dialog to
        // the bottom of the screen.
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        TextView tvContinue = (TextView) dialog.findViewById(R.id.tvContinue);
        final SingleDateAndTimePicker datePicker  = (SingleDateAndTimePicker) dialog.findViewById(R.id.datePicker);
        TextView tvTime = (TextView) dialog.findViewById(R.id.tvTime);
        TextView tvDate = (TextView) dialog.findViewById(R.id.tvDate);
        tvDate.setText(BarberUtils.getBookingdateStr(booking_date));
        tvTime.setText(time);
        // A one-element array lets the anonymous listener below store a value, since captured
        // locals must be effectively final.
        final String[] delay_minutes = {""};

        datePicker.addOnDateChangedListener(new SingleDateAndTimePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(String displayed, Date date) {
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(date);
                // Keeps the latest picked minute value; it is only logged, because the request
                // reads the picker directly.
                delay_minutes[0] = BarberUtils.getMinuteFromDate(date);

            }
        });

        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request, so onFailure shows the failure in
                // a separate dialog.
                dialog.dismiss();
                Log.e("DelayTime:",delay_minutes[0]);
                Log.e("DelayTime:",BarberUtils.getMinuteFromDate(datePicker.getDate())+ "--");
                // The minute value comes from the picker's current date at click time, so a value
                // is sent even if the user never moved the picker.
                ServiceHandler.delayBookingApi(activity, booking_id, BarberUtils.getMinuteFromDate(datePicker.getDate()), new ResponceCallback() {
                    @Override
                    public void onSuccess(Object responseModal) {
                        // Responses of any other type are ignored and show nothing. A true status
                        // shows the server message as a success and triggers a list refresh, a
                        // user status code of "404" logs the user out, and anything else shows the
                        // server message under an unable-to-confirm title.
                        if (responseModal instanceof UpdatedServicesRes) {
                            if (((UpdatedServicesRes) responseModal).isStatus()) {
                                BarberUtils.showDialog(activity, activity.getString(R.string.success), ((UpdatedServicesRes) responseModal).getMessage(), activity.getString(R.string.ok_str));
                                sendNotificationBroadcast();
                            } else if (((UpdatedServicesRes) responseModal).getUser_status_code().equalsIgnoreCase("404")) {
                                BarberUtils.logout(activity);
                            } else {
                                BarberUtils.showDialog(activity, activity.getString(R.string.unable_to_confirm), ((UpdatedServicesRes) responseModal).getMessage(), activity.getString(R.string.ok_str));
                            }

                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        BarberUtils.showDialog(activity, activity.getString(R.string.unable_to_confirm), message, activity.getString(R.string.ok_str));
                    }
                });
            }
        });
        dialog.show();
    }

    private void sendNotificationBroadcast() {

        // Any receiver registered with LocalBroadcastManager for the "refreshBookings" action
        // receives this in-process; the adapter's own list is not changed here.
        Intent intent = new Intent("refreshBookings");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

    }

    /**
     * Cancels booking_id and sends the device's default time zone ID with it, for example
     * "Asia/Qatar". Results are handled as in the delay flow, except that refusals and failures
     * use the alert title.
     */
    private void cancelBooking(String booking_id) {
        Calendar mCalendar = Calendar.getInstance();
        TimeZone mTimeZone = mCalendar.getTimeZone();
        String timezone = mTimeZone.getID();

        ServiceHandler.cancelBookingApi(activity, booking_id, timezone, new ResponceCallback() {
            @Override
            public void onSuccess(Object responseModal) {

                if (responseModal instanceof UpdatedServicesRes) {

                    if (((UpdatedServicesRes) responseModal).isStatus()) {
                        BarberUtils.showDialog(activity, activity.getString(R.string.success), ((UpdatedServicesRes) responseModal).getMessage(), activity.getString(R.string.ok_str));
                        sendNotificationBroadcast();
                    }else if(((UpdatedServicesRes) responseModal).getUser_status_code().equalsIgnoreCase("404")){
                        BarberUtils.logout(activity);
                    } else {
                        BarberUtils.showDialog(activity, activity.getString(R.string.alert), ((UpdatedServicesRes) responseModal).getMessage(), activity.getString(R.string.ok_str));
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // Transport failures show the callback's message directly.
                BarberUtils.showDialog(activity, activity.getString(R.string.alert), message, activity.getString(R.string.ok_str));
            }
        });

    }
}
