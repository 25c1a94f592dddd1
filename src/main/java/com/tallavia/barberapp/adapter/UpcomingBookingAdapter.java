/*
 * Shows a user's upcoming bookings in a RecyclerView and wires up the actions on each row.
 * onBindViewHolder builds each row's text from a BookingDetail: the date, the time range, the
 * salon, the joined service names with the price, the payment mode and a coloured status label.
 * The row's buttons open a delay dialog that calls ServiceHandler.delayBookingApi, or a
 * confirmation dialog that calls cancelBookingApi, or a navigation intent, or
 * PaymentMethodActivity with the booking's data as extras. Tapping the row opens
 * BookingConfirmedActivity. After a successful cancel or delay the adapter sends a local
 * "refreshBookings" broadcast instead of changing its own list, so the screen that owns the list
 * is expected to reload it.
 */
package com.tallavia.barberapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.BookingConfirmedActivity;
import com.tallavia.barberapp.activity.PaymentMethodActivity;
import com.tallavia.barberapp.callback.DialogCallback;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BookingDetail;
import com.tallavia.barberapp.model.ServicesModal;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.SingleDateAndTimePicker;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UpcomingBookingAdapter extends RecyclerView.Adapter<UpcomingBookingAdapter.Holder> {
    /**
     * Holds the caller's list reference as given, so changes made by the owner show up after a
     * notify call. getItemCount treats null as empty, so onBindViewHolder only indexes a non-null
     * list.
     */
    ArrayList<BookingDetail> upcomingBookingList;
    /**
     * Used as the Context for inflation, strings, colours and dialogs, and to start activities and
     * reach LocalBroadcastManager.
     */
    Activity activity;
    public UpcomingBookingAdapter( Activity activity, ArrayList<BookingDetail> upcomingBookingList) {
        this.activity = activity;
        this.upcomingBookingList = upcomingBookingList;

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, inflate returns the row view unattached, and the RecyclerView attaches
        // it later.
        View  view = LayoutInflater.from(activity).inflate(R.layout.booking_item_layout,null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tvDate.setText(BarberUtils.getDayFromDate(upcomingBookingList.get(position).getBooking_date()));
        // Parses the day text from getDayFromDate as an int to choose the suffix, so that text
        // must be purely numeric. For example "21" becomes 21 and is passed to
        // getDayOfMonthSuffix.
        holder.tvDateLabel.setText(BarberUtils.getDayOfMonthSuffix(Integer.parseInt(BarberUtils.getDayFromDate(upcomingBookingList.get(position).getBooking_date()))));
        holder.tvTime.setText(BarberUtils.convertTimeTo12Hour(upcomingBookingList.get(position).getBooking_start_time()) + " - " + BarberUtils.convertTimeTo12Hour( upcomingBookingList.get(position).getBooking_close_time()));
        // Assumes getBooking_location() is non-null here and in the directions and pay handlers.
        holder.tvSaloonName.setText(upcomingBookingList.get(position).getService_provider_name() + " - " + upcomingBookingList.get(position).getBooking_location().getName());
        holder.tvMonthDay.setText(BarberUtils.getMonthFromDate(upcomingBookingList.get(position).getBooking_date()) + ", " +BarberUtils.getDayOfWeekFromDate(upcomingBookingList.get(position).getBooking_date()));
        // Joins the service names with ", ". For example ["Haircut", "Beard"] gives "Haircut,
        // Beard". An empty list leaves "", so the label reads " - <price> QAR".
        String services = "";
        for(int i=0;i<upcomingBookingList.get(position).getBooking_services().size();i++){
            if(i==0) {
                services = upcomingBookingList.get(position).getBooking_services().get(i).getName();
            }else{
                services = services + ", " + upcomingBookingList.get(position).getBooking_services().get(i).getName();
            }
        }
        // Shows getPrice(). The pay handler treats getActual_price() minus this price as the
        // discount.
        holder.tvServiceName.setText(services +" - " + upcomingBookingList.get(position).getPrice() + " QAR");
        // Only payment_type "1" gets the cash-after-service label. Any other value shows the
        // paid-by-card label and always hides Pay. getPayment_type() and getBarber_payment_type()
        // must be non-null because equalsIgnoreCase is called on them.
        if(upcomingBookingList.get(position).getPayment_type().equalsIgnoreCase("1")){
            holder.tvPaymentMode.setText(activity.getString(R.string.cash_after_service));
            // In the cash case, Pay is shown only when the barber payment type is "0" or "2".
            if(upcomingBookingList.get(position).getBarber_payment_type().equalsIgnoreCase("0") || upcomingBookingList.get(position).getBarber_payment_type().equalsIgnoreCase("2")) {
                holder.tvPay.setVisibility(View.VISIBLE);
            }else{
                holder.tvPay.setVisibility(View.GONE);
            }
        }else{
            holder.tvPaymentMode.setText(activity.getString(R.string.paid_creadit_card));
            holder.tvPay.setVisibility(View.GONE);
        }

        // Maps status codes "1" to "8" to a label, background and text colour. "5" reuses the
        // pending look with the delayed label, and "4" and "8" look the same. For any other code
        // statusBtn is left as it was, which on a recycled holder is the previous row's status.
        if(upcomingBookingList.get(position).getBooking_status().equalsIgnoreCase("1")){
            holder.statusBtn.setText(activity.getString(R.string.pending));
            holder.statusBtn.setBackgroundResource(R.drawable.state_pending);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity,R.color.pending_color_code));
        }else if(upcomingBookingList.get(position).getBooking_status().equalsIgnoreCase("2")){
            holder.statusBtn.setText(activity.getString(R.string.confirmed));
            holder.statusBtn.setBackgroundResource(R.drawable.status_confirmed_bg);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity,R.color.colorPrimaryDark));
        }else if(upcomingBookingList.get(position).getBooking_status().equalsIgnoreCase("3")){
            holder.statusBtn.setText(activity.getString(R.string.done));
            holder.statusBtn.setBackgroundResource(R.drawable.status_done_bg);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity,R.color.color_status));
        }else if(upcomingBookingList.get(position).getBooking_status().equalsIgnoreCase("4")){
            holder.statusBtn.setText(activity.getString(R.string.cancelled));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity,R.color.cancel_color_code));
        }else if(upcomingBookingList.get(position).getBooking_status().equalsIgnoreCase("5")){
            holder.statusBtn.setText(activity.getString(R.string.delayed));
            holder.statusBtn.setBackgroundResource(R.drawable.state_pending);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity,R.color.pending_color_code));
        }else if(upcomingBookingList.get(position).getBooking_status().equalsIgnoreCase("6")){
            holder.statusBtn.setText(activity.getString(R.string.declined));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity,R.color.cancel_color_code));
        }else if(upcomingBookingList.get(position).getBooking_status().equalsIgnoreCase("7")){
            holder.statusBtn.setText(activity.getString(R.string.customer_didnt_come));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity,R.color.cancel_color_code));
        }else if(upcomingBookingList.get(position).getBooking_status().equalsIgnoreCase("8")){
            holder.statusBtn.setText(activity.getString(R.string.cancelled));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity,R.color.cancel_color_code));
        }

        // Passes the raw booking date plus the same 12-hour range shown in the row, which the
        // dialog displays as it is.
        holder.tvDelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDelayDialog(upcomingBookingList.get(position).getId(),upcomingBookingList.get(position).getBooking_date(), BarberUtils.convertTimeTo12Hour(upcomingBookingList.get(position).getBooking_start_time()) + " - " + BarberUtils.convertTimeTo12Hour(upcomingBookingList.get(position).getBooking_close_time()));
            }
        });

        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's message is the booking's own cancel-before-hours text from the
                // server. The left button ("cancel booking") triggers the request and the right
                // button does nothing further here.
                BarberUtils.showDoubleButtonDialog(activity,activity.getString(R.string.cancel_appointment), upcomingBookingList.get(position).getCancel_before_hr_message(), activity.getString(R.string.cancel_booking), activity.getString(R.string.dont_cancel), new DialogCallback() {
                    @Override
                    public void onLeftBtnClick() {
                        cancelBooking(upcomingBookingList.get(position).getId());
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
                String lat = upcomingBookingList.get(position).getBooking_location().getLat();
                String lng = upcomingBookingList.get(position).getBooking_location().getLon();
                // Builds a navigation URI of the form "google.navigation:q=<lat>,<lng>" directly
                // from the location's string fields, without parsing them.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lng);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Setting the package sends the navigation intent only to the Google Maps app. If
                // no activity can handle it, nothing opens.
                mapIntent.setPackage("com.google.android.apps.maps");
                try {
                    activity.startActivity(mapIntent);
                } catch (ActivityNotFoundException e) {
                    Log.e("MapIntent", "no activity for navigation intent");
                }
            }
        });

        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                // The TypeToken keeps the generic element type, so Gson writes the services as a
                // JSON array of ServicesModal objects for the "services" extra.
                Type type = new TypeToken<ArrayList<ServicesModal>>() {
                }.getType();
                String services_str = new Gson().toJson(upcomingBookingList.get(position).getBooking_services(), type);
                // "#.##" with US symbols rounds to at most two decimals and always uses '.', so
                // Double.valueOf can parse the result on any device locale. For example an actual
                // price of "55.5" and a price of "50.2" give a float difference just under 5.3,
                // which formats to "5.3".
                DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                double discount = Float.parseFloat(upcomingBookingList.get(position).getActual_price()) - Float.parseFloat(upcomingBookingList.get(position).getPrice());
                discount = Double.valueOf(df.format(discount));
                Log.e("discountt", discount + "--");
                if (BarberUtils.checknullValue(upcomingBookingList.get(position).getHome_service_fee())) {
                    if (Float.parseFloat(upcomingBookingList.get(position).getHome_service_fee()) > 0) {

                    }
                }
                // total_price carries the actual (pre-discount) price and discount carries the
                // rounded difference. Both "coupen_applied" and "applied_promo_code" carry
                // getCoupon_applied(). The extra keys must match what PaymentMethodActivity reads,
                // including their spelling.
                activity.startActivity(new Intent(activity, PaymentMethodActivity.class)
                        .putExtra("booking_id",upcomingBookingList.get(position).getId())
                        .putExtra("total_price", upcomingBookingList.get(position).getActual_price())
                        .putExtra("service_povider_id",upcomingBookingList.get(position).getService_provider_id())
                        .putExtra("coupen_applied",upcomingBookingList.get(position).getCoupon_applied())
                        .putExtra("salonlat",upcomingBookingList.get(position).getBooking_location().getLat())
                        .putExtra("salonlng",upcomingBookingList.get(position).getBooking_location().getLon())
                        .putExtra("salonName",upcomingBookingList.get(position).getBooking_location().getName())
                        .putExtra("barberfname",upcomingBookingList.get(position).getService_provider_name())
                        .putExtra("date",upcomingBookingList.get(position).getBooking_date())
                        .putExtra("start_time",upcomingBookingList.get(position).getBooking_start_time())
                        .putExtra("end_time",upcomingBookingList.get(position).getBooking_close_time())
                        .putExtra("home_service_fee", upcomingBookingList.get(position).getHome_service_fee())
                        .putExtra("home_service_status", upcomingBookingList.get(position).getHome_service_status())
                        .putExtra("services", services_str)
                        .putExtra("discount", "" + discount)
                        .putExtra("promo_code",upcomingBookingList.get(position).getCoupon_code())
                        .putExtra("coupen_id",upcomingBookingList.get(position).getCoupon_id())
                        .putExtra("coupon_type",upcomingBookingList.get(position).getCoupon_type())
                        .putExtra("applied_promo_code",upcomingBookingList.get(position).getCoupon_applied())
                        .putExtra("from", "bookings"));
            }
        });

        // Tapping anywhere else on the row opens the booking detail screen with only the id. Here
        // "from" is "Bookings" with a capital B, unlike the pay flow's "bookings".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, BookingConfirmedActivity.class)
                        .putExtra("booking_id", upcomingBookingList.get(position).getId())
                        .putExtra("from","Bookings"));
            }
        });
    }

    /**
     * Sends the device's default time zone ID, such as "Europe/London", along with the booking id.
     */
    private void cancelBooking(String booking_id) {
        Calendar mCalendar = Calendar.getInstance();
        TimeZone mTimeZone = mCalendar.getTimeZone();
        String timezone = mTimeZone.getID();
        // The result is handled only when the response is an UpdatedServicesRes; any other object
        // produces no feedback, and a failure shows its message.
        ServiceHandler.cancelBookingApi(activity, booking_id, timezone, new ResponceCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof UpdatedServicesRes) {
                    // A true status shows the server message as success and triggers the refresh
                    // broadcast. Otherwise a user_status_code of "404" logs the user out, and any
                    // other code shows the message as an alert.
                    if (((UpdatedServicesRes) object).isStatus()) {
                        BarberUtils.showDialog(activity,activity.getString(R.string.success), ((UpdatedServicesRes) object).getMessage(), activity.getString(R.string.ok_str));
                        sendNotificationBroadcast();
                    } else if (((UpdatedServicesRes) object).getUser_status_code().equalsIgnoreCase("404")) {
                        BarberUtils.logout(activity);
                    } else {
                        BarberUtils.showDialog(activity,activity.getString(R.string.alert), ((UpdatedServicesRes) object).getMessage(), activity.getString(R.string.ok_str));
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // The network or parse error text is shown directly to the user.
                BarberUtils.showDialog(activity, activity.getString(R.string.alert), error, activity.getString(R.string.ok_str));
            }
        });
    }

    /**
     * Delivered only to receivers registered for the "refreshBookings" action in this app process.
     * This adapter does not register one itself.
     */
    private void sendNotificationBroadcast() {
        Intent intent = new Intent("refreshBookings");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than throwing.
        return upcomingBookingList!=null?upcomingBookingList.size():0;
    }

    /**
     * Looks up each child view once per holder so that binding does not repeat findViewById. Every
     * id must resolve to a TextView or its cast fails, statusBtn included.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tvDirections, tvPay, tvDelay, tvCancel,tvDate,tvMonthDay,tvServiceName,tvTime,tvSaloonName,tvPaymentMode,statusBtn,tvDateLabel;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvDirections  = (TextView)itemView.findViewById(R.id.tvDirections);
            tvPay  = (TextView)itemView.findViewById(R.id.tvPay);
            tvDelay  = (TextView)itemView.findViewById(R.id.tvDelay);
            tvCancel  = (TextView)itemView.findViewById(R.id.tvCancel);
            tvDate  = (TextView)itemView.findViewById(R.id.tvDate);
            tvMonthDay  = (TextView)itemView.findViewById(R.id.tvMonthDay);
            tvServiceName  = (TextView)itemView.findViewById(R.id.tvServiceName);
            tvTime  = (TextView)itemView.findViewById(R.id.tvTime);
            tvSaloonName  = (TextView)itemView.findViewById(R.id.tvSaloonName);
            tvPaymentMode = (TextView)itemView.findViewById(R.id.tvPaymentMode);
            statusBtn = (TextView)itemView.findViewById(R.id.statusBtn);
            tvDateLabel = (TextView)itemView.findViewById(R.id.tvDateLabel);

        }
    }

    /**
     * Builds a full-width dialog pinned to the bottom of the screen, in which the user picks a
     * delay and confirms it.
     */
    private void showDelayDialog(String booking_id, String date, String time) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_delay_dialog);
        // A transparent window background lets the layout's own drawable define the dialog's
        // shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Copies the current window attributes before overriding width and height, so the other
        // window settings are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        // Reads the attributes back after the size change and adds bottom gravity on top of them.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;

        window.setAttributes(wlp);
        TextView tvContinue = dialog.findViewById(R.id.tvContinue);
        SingleDateAndTimePicker datePicker = dialog.findViewById(R.id.datePicker);
        TextView tvTime = dialog.findViewById(R.id.tvTime);
        TextView tvDate = dialog.findViewById(R.id.tvDate);
        // The date is reformatted by getBookingdateStr, while the time string arrives already
        // formatted by the caller.
        tvDate.setText(BarberUtils.getBookingdateStr(date));
        tvTime.setText(time);
        // A one-element array lets the anonymous listener update a value captured from this
        // method, because captured locals must be effectively final.
        final String[] delay_minutes = {""};
        datePicker.addOnDateChangedListener(new SingleDateAndTimePicker.OnDateChangedListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onDateChanged(String displayed, Date date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Tracks the picker's latest value. The request below reads the picker again at
                // click time rather than using this value.
                delay_minutes[0] = BarberUtils.getMinuteFromDate(date);
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                Log.e("DelayTime:", delay_minutes[0]);
                Log.e("DelayTime:",BarberUtils.getMinuteFromDate(datePicker.getDate()) + "--");
                // The delay sent is getMinuteFromDate applied to the picker's current date at the
                // moment Continue is pressed.
                ServiceHandler.delayBookingApi(activity, booking_id, BarberUtils.getMinuteFromDate(datePicker.getDate()), new ResponceCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        if (object instanceof UpdatedServicesRes) {
                            // On success or logout the dialog is dismissed first.
                            if (((UpdatedServicesRes) object).isStatus()) {
                                dialog.dismiss();
                                BarberUtils.showDialog(activity,activity.getString(R.string.success), ((UpdatedServicesRes) object).getMessage(), activity.getString(R.string.ok_str));
                                sendNotificationBroadcast();
                            } else if (((UpdatedServicesRes) object).getUser_status_code().equalsIgnoreCase("404")) {
                                dialog.dismiss();
                                BarberUtils.logout(activity);
                            } else {
                                // A rejected delay leaves the dialog open with an "unable to
                                // confirm" message, so the user can pick another value and retry.
                                BarberUtils.showDialog(activity,activity.getString(R.string.unable_to_confirm), ((UpdatedServicesRes) object).getMessage(), activity.getString(R.string.ok_str));
                            }
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        // A failure also keeps the dialog open and shows the error text as an
                        // alert.
                        BarberUtils.showDialog(activity, activity.getString(R.string.alert), error, activity.getString(R.string.ok_str));
                    }

                });
            }
        });
        // show() comes last, after all views and listeners are set.
        dialog.show();
    }
}
