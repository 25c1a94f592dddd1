/*
 * Shows a barber's bookings as RecyclerView rows and sends each row's actions to the server. For
 * each row, onBindViewHolder formats the date, time range, customer, services, payment mode and a
 * status badge, then wires the cancel, report-delay, done and no-show buttons to ServiceHandler
 * calls. Each call's callback handles the result the same way. When the status flag is true, it
 * asks the Listener to refresh. When the flag is false and user_status_code is "404", it logs the
 * user out. Otherwise it shows the server's message. Tapping the row itself opens
 * BookingConfirmedActivity for that booking.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.BookingConfirmedActivity;
import com.tallavia.barberapp.callback.DialogCallback;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BookingDetail;
import com.tallavia.barberapp.model.ServicesModal;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.SingleDateAndTimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Holds the host activity, the booking list and the listener for the adapter's whole life; every
 * dialog, string lookup and network call uses this activity as its context.
 */
public class TodaysBookingsAdapter extends RecyclerView.Adapter<TodaysBookingsAdapter.Holder> {
    Activity activity;
    /**
     * The empty list set here is replaced by the constructor argument, which may be null;
     * getItemCount allows for that.
     */
    ArrayList<BookingDetail> list = new ArrayList<>();
    Listener listener;

    /**
     * Keeps the caller's list reference as is, so changes the caller makes to that list show up
     * here after a notify call.
     */
    public TodaysBookingsAdapter(Activity activity, ArrayList<BookingDetail> list, Listener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item root keeps its layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.todays_bookings_item_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // The day string is used twice: shown as-is here and parsed as an integer on the next
        // line.
        holder.tvDate.setText(BarberUtils.getDayFromDate(list.get(position).getBooking_date()));
        // Integer.parseInt throws NumberFormatException if getDayFromDate returns anything other
        // than digits, for example an empty string for an unparsable date; a value such as "05"
        // parses to 5 before the suffix lookup.
        holder.tvDateLabel.setText(BarberUtils.getDayOfMonthSuffix(Integer.parseInt(BarberUtils.getDayFromDate(list.get(position).getBooking_date()))));
        // Both ends of the slot are converted separately and joined with " - ", the same string
        // the delay dialog later receives.
        holder.tvTime.setText(BarberUtils.convertTimeTo12Hour(list.get(position).getBooking_start_time()) + " - " + BarberUtils.convertTimeTo12Hour(list.get(position).getBooking_close_time()));
        holder.tvSaloonName.setText(list.get(position).getCustomer_name());
        holder.tvMonthDay.setText(BarberUtils.getMonthFromDate(list.get(position).getBooking_date())+", "+BarberUtils.getDayOfWeekFromDate(list.get(position).getBooking_date()));

        String services = "";
        // Joins service names with ", " and no leading separator: names "Haircut" and "Shave" give
        // "Haircut, Shave". An empty service list leaves services as "", so the row reads " -
        // <price> QAR". Each element is cast to ServicesModal, so an element of any other type
        // throws ClassCastException.
        for (int i = 0; i < list.get(position).getBooking_services().size(); i++) {
            if (i == 0) {
                services = ((ServicesModal) list.get(position).getBooking_services().get(i)).getName();
            } else
                services = services + ", " + ((ServicesModal) list.get(position).getBooking_services().get(i)).getName();
        }
        holder.tvServiceName.setText(services + " - " + list.get(position).getPrice() + " QAR");

        // Only the exact code "1", in any case, counts as cash; every other value, including an
        // empty string, shows the card-paid text. A null payment type throws NullPointerException
        // here.
        if (list.get(position).getPayment_type().equalsIgnoreCase("1")) {
            holder.tvPaymentMode.setText(activity.getString(R.string.cash_after_service));
        } else
            holder.tvPaymentMode.setText(activity.getString(R.string.paid_creadit_card));

        // Statuses "4" and "8" look the same, as cancelled.
        if (list.get(position).getBooking_status().equalsIgnoreCase("1")) {
            holder.statusBtn.setText(activity.getString(R.string.pending));
            holder.statusBtn.setBackgroundResource(R.drawable.state_pending);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.pending_color_code));
        } else if (list.get(position).getBooking_status().equalsIgnoreCase("2")) {
            holder.statusBtn.setText(activity.getString(R.string.confirmed));
            holder.statusBtn.setBackgroundResource(R.drawable.status_confirmed_bg);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        } else if (list.get(position).getBooking_status().equalsIgnoreCase("3")) {
            holder.statusBtn.setText(activity.getString(R.string.done));
            holder.statusBtn.setBackgroundResource(R.drawable.status_done_bg);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.color_status));
        } else if (list.get(position).getBooking_status().equalsIgnoreCase("4")) {
            holder.statusBtn.setText(activity.getString(R.string.cancelled));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.cancel_color_code));
        } else if (list.get(position).getBooking_status().equalsIgnoreCase("5")) {
            holder.statusBtn.setText(activity.getString(R.string.delayed));
            holder.statusBtn.setBackgroundResource(R.drawable.state_pending);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.pending_color_code));
        } else if (list.get(position).getBooking_status().equalsIgnoreCase("8")) {
            holder.statusBtn.setText(activity.getString(R.string.cancelled));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.cancel_color_code));
        } else {
            // An unknown code clears the label, and resource 0 removes the background drawable.
            holder.statusBtn.setText("");
            holder.statusBtn.setBackgroundResource(0);
        }

        // The click handlers read the list at the position captured when the row was bound, not at
        // click time.
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button cancels the booking. The right button just closes the dialog
                // without a request. The message body is the booking's own cancel-before-hours
                // text.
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
        holder.tvReportDelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw booking date, which the dialog formats itself, plus the already
                // formatted time range as display text.
                showDelayDialog(list.get(position).getBooking_date(), BarberUtils.convertTimeTo12Hour(list.get(position).getBooking_start_time()) + " - " + BarberUtils.convertTimeTo12Hour(list.get(position).getBooking_close_time()),list.get(position).getId());
            }
        });

        holder.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeBooking(list.get(position).getId());
            }
        });
        holder.tvCustomerDidntCome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hitCustomerdidntComeApi(list.get(position).getId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "from" extra tells BookingConfirmedActivity which screen opened it; the
                // booking is identified only by its id string.
                activity.startActivity(new Intent(activity, BookingConfirmedActivity.class).putExtra("booking_id", list.get(position).getId()).putExtra("from", "Bookings"));
            }
        });
    }

    /**
     * Marks the booking as a no-show. A response of any type other than UpdatedServicesRes is
     * ignored without a dialog or a refresh.
     */
    private void hitCustomerdidntComeApi(final String id) {
        ServiceHandler.customerDidntComeApi(activity, id, new ResponceCallback() {
            @Override
            public void onFailure(String error) {
                BarberUtils.showDialog(activity, activity.getString(R.string.alert), error, activity.getString(R.string.ok_str));
            }

            @Override
            public void onSuccess(Object response) {
                if (response instanceof UpdatedServicesRes) {
                    if (((UpdatedServicesRes) response).isStatus()) {
                        // Refresh runs before the success dialog, so the list reloads behind it.
                        listener.refresh();
                        BarberUtils.showDialog(activity, activity.getString(R.string.success), ((UpdatedServicesRes) response).getMessage(), activity.getString(R.string.ok_str));
                    } else {
                        // A status code of "404" on a failed response is treated as an invalid
                        // session, and the user is logged out instead of shown the message.
                        if (((UpdatedServicesRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                            BarberUtils.logout(activity);
                        } else {
                            BarberUtils.showDialog(activity, activity.getString(R.string.alert), ((UpdatedServicesRes) response).getMessage(), activity.getString(R.string.ok_str));
                        }
                    }
                }
            }
        });
    }

    /**
     * A failure shows an alert with the error text, like the no-show and delay actions.
     */
    private void completeBooking(final String id) {
        // On success the refresh comes before the dialog, as with the no-show and cancel actions.
        ServiceHandler.completeBookingApi(activity, id, new ResponceCallback() {
            @Override
            public void onFailure(String error) {
                BarberUtils.showDialog(activity, activity.getString(R.string.alert), error, activity.getString(R.string.ok_str));
            }

            @Override
            public void onSuccess(Object response) {
                if (response instanceof UpdatedServicesRes) {
                    if (((UpdatedServicesRes) response).isStatus()) {
                        listener.refresh();
                        BarberUtils.showDialog(activity, activity.getString(R.string.success), ((UpdatedServicesRes) response).getMessage(), activity.getString(R.string.ok_str));
                    } else {
                        if (((UpdatedServicesRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                            BarberUtils.logout(activity);
                        } else {
                            BarberUtils.showDialog(activity, activity.getString(R.string.alert), ((UpdatedServicesRes) response).getMessage(), activity.getString(R.string.ok_str));
                        }
                    }
                }
            }
        });
    }

    /**
     * Transport failures show an alert with the error text as well.
     */
    private void cancelBooking(String booking_id) {

        // Sends the device's default time zone ID, for example "Europe/London", with the cancel
        // request, so the server can judge the cancel-before limit in local time.
        Calendar mCalendar = Calendar.getInstance();
        TimeZone mTimeZone = mCalendar.getTimeZone();
        String timezone = mTimeZone.getID();
        ServiceHandler.cancelBookingApi(activity, booking_id, timezone, new ResponceCallback() {
            @Override
            public void onFailure(String error) {
                BarberUtils.showDialog(activity, activity.getString(R.string.alert), error, activity.getString(R.string.ok_str));
            }

            @Override
            public void onSuccess(Object response) {
                if (response instanceof UpdatedServicesRes) {
                    if (((UpdatedServicesRes) response).isStatus()) {
                        listener.refresh();
                        BarberUtils.showDialog(activity, activity.getString(R.string.success), ((UpdatedServicesRes) response).getMessage(), activity.getString(R.string.ok_str));
                    } else {
                        if (((UpdatedServicesRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                            BarberUtils.logout(activity);
                        } else {
                            BarberUtils.showDialog(activity, activity.getString(R.string.alert), ((UpdatedServicesRes) response).getMessage(), activity.getString(R.string.ok_str));
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a full-width dialog anchored to the bottom of the screen. It shows the booking's date
     * and time and a picker for the delay length, and on continue sends the chosen minutes to
     * reportDelay.
     */
    private void showDelayDialog(String date, String time, final String booking_id) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_delay_dialog);
        // A transparent window background lets the layout's own background shape show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Copies the current window attributes before overriding only width and height, so other
        // attributes set by the theme stay in place.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        Window window = dialog.getWindow();
        // Reads the attributes back after the previous setAttributes, so the bottom gravity is
        // added on top of the full-width size.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);

        TextView tvContinue = (TextView) dialog.findViewById(R.id.tvContinue);
        final SingleDateAndTimePicker datePicker = (SingleDateAndTimePicker) dialog.findViewById(R.id.datePicker);
        TextView tvTime = (TextView) dialog.findViewById(R.id.tvTime);
        TextView tvDate = (TextView) dialog.findViewById(R.id.tvDate);
        tvDate.setText(BarberUtils.getBookingdateStr(date));
        tvTime.setText(time);
        // Holds the delay picked in the listener so the click handler can read it
        final String[] delay_minutes = {""};
        datePicker.addOnDateChangedListener(new SingleDateAndTimePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(String displayed, Date date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Updates the held value each time the picker changes. If the user never scrolls,
                // the listener never fires and the value stays "".
                delay_minutes[0] = BarberUtils.getMinuteFromDate(date);
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the request starts, so the result dialog from reportDelay is
                // not shown behind this one.
                dialog.dismiss();
                Log.e("DelayTime:", delay_minutes[0]);
                Log.e("DelayTime:", BarberUtils.getMinuteFromDate(datePicker.getDate()) + "--");
                // The minutes sent are read from the picker's date at click time rather than from
                // the held value, which only goes to the log above.
                reportDelay(booking_id, BarberUtils.getMinuteFromDate(datePicker.getDate()));
            }
        });
        dialog.show();
    }

    /**
     * Sends the delay in minutes as a string. Unlike the other actions, the success dialog is
     * shown before the list refresh is requested.
     */
    private void reportDelay(String booking_id, String delay_minutes) {
        ServiceHandler.reportDelayApi(activity, booking_id, delay_minutes, new ResponceCallback() {
            @Override
            public void onFailure(String error) {
                BarberUtils.showDialog(activity, activity.getString(R.string.alert), error, activity.getString(R.string.ok_str));
            }

            @Override
            public void onSuccess(Object response) {
                if (response instanceof UpdatedServicesRes) {
                    if (((UpdatedServicesRes) response).isStatus()) {
                        BarberUtils.showDialog(activity, activity.getString(R.string.success), ((UpdatedServicesRes) response).getMessage(), activity.getString(R.string.ok_str));
                        listener.refresh();
                    } else {
                        if (((UpdatedServicesRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                            BarberUtils.logout(activity);
                        } else {
                            BarberUtils.showDialog(activity, activity.getString(R.string.alert), ((UpdatedServicesRes) response).getMessage(), activity.getString(R.string.ok_str));
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows a themed comment dialog whose submit button only dismisses it; the text typed into the
     * comment field is not read.
     */
    private void showRatingDialog() {
        final Dialog dialog = new Dialog(activity, R.style.MyRatingDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_worst_booking_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        EditText tvComment = (EditText) dialog.findViewById(R.id.etComment);
        TextView tvSubmit = (TextView) dialog.findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets text, colours
     * and listeners. statusBtn is a TextView styled as a status badge.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tvTime, tvSaloonName, tvCustomerDidntCome, tvServiceName, tvDone, tvReportDelay, tvCancel, tvPaymentMode, tvDateLabel, tvMonthDay, tvDate, statusBtn;

        public Holder(View itemView) {
            super(itemView);
            tvDone = itemView.findViewById(R.id.tvDone);
            tvCustomerDidntCome = itemView.findViewById(R.id.tvCustomerDidntCome);
            tvReportDelay = itemView.findViewById(R.id.tvReportDelay);
            tvCancel = itemView.findViewById(R.id.tvCancel);
            tvSaloonName = itemView.findViewById(R.id.tvSaloonName);
            tvPaymentMode = itemView.findViewById(R.id.tvPaymentMode);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvServiceName = itemView.findViewById(R.id.tvServiceName);
            tvMonthDay = itemView.findViewById(R.id.tvMonthDay);
            tvDate = itemView.findViewById(R.id.tvDate);
            statusBtn = itemView.findViewById(R.id.statusBtn);
            tvDateLabel = itemView.findViewById(R.id.tvDateLabel);
        }
    }

    /**
     * Called after a successful cancel, complete, no-show or delay request, so the host can reload
     * the bookings and update this adapter.
     */
    public interface Listener {
        public void refresh();
    }
}
