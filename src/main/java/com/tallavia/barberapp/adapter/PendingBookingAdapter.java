/*
 * Each bind fills one card from a BookingDetail. It formats the date parts, the time range and the
 * joined service names, then resets every action button of the shared layout. Accept calls the API
 * at once, while Decline first asks through a two-button dialog. Both routes use a callback from
 * resultCallback, so success, logout and error handling match.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.BookingConfirmedActivity;
import com.tallavia.barberapp.callback.DialogCallback;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BookingDetail;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * The barber's pending booking requests, the barber-side sibling of PendingBookingsAdapter on the
 * same item layout. Each card shows the customer and offers Accept and Decline; after a successful
 * change listener.refereshData() lets the owner reload, since this adapter never edits its list.
 */
public class PendingBookingAdapter extends RecyclerView.Adapter<PendingBookingAdapter.Holder> {

    Activity activity;
    ArrayList<BookingDetail> list;
    Listener listener;

    /**
     * The list is the owner's and stays untouched here; the owner refreshes it when refereshData
     * is called.
     */
    public PendingBookingAdapter(Activity activity, ArrayList<BookingDetail> list, Listener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.pending_bookings_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final BookingDetail booking = list.get(position);
        holder.tvDate.setText(BarberUtils.getDayFromDate(booking.getBooking_date()));
        // The day string is parsed to an int for the suffix, so a value that is not numeric throws
        // NumberFormatException during binding.
        holder.tvDateLabel.setText(BarberUtils.getDayOfMonthSuffix(Integer.parseInt(BarberUtils.getDayFromDate(booking.getBooking_date()))));
        holder.tvMonthDay.setText(BarberUtils.getMonthFromDate(booking.getBooking_date()) + ", " + BarberUtils.getDayOfWeekFromDate(booking.getBooking_date()));
        holder.tvTime.setText(BarberUtils.convertTimeTo12Hour(booking.getBooking_start_time()) + " - " + BarberUtils.convertTimeTo12Hour(booking.getBooking_close_time()));
        holder.tvSaloonName.setText(booking.getCustomer_name());
        // Names are joined with ", " and no leading comma, then the price follows: services Cut
        // and Shave at 50 give "Cut, Shave - 50 QAR".
        String services = "";
        for (int i = 0; i < booking.getBooking_services().size(); i++) {
            services += (i == 0 ? "" : ", ") + booking.getBooking_services().get(i).getName();
        }
        holder.tvServiceName.setText(services + " - " + booking.getPrice() + " QAR");
        // A payment_type of "1", in any case, shows cash after service; anything else, null
        // included, shows paid by credit card.
        holder.tvPaymentMode.setText(activity.getString("1".equalsIgnoreCase(booking.getPayment_type()) ? R.string.cash_after_service : R.string.paid_creadit_card));
        // A request is pending ("1") or delayed by the customer ("5"); both wait for the barber.
        holder.statusBtn.setText(activity.getString("5".equals(booking.getBooking_status()) ? R.string.delayed : R.string.pending));
        // Every row gets the pending style, whichever of the two waiting statuses it has.
        holder.statusBtn.setBackgroundResource(R.drawable.state_pending);
        holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.pending_color_code));

        // Text and visibility are set on each bind because holders are recycled and the layout
        // also carries Directions, Delay and Cancel, which this screen always hides.
        holder.tvAccept.setText(activity.getString(R.string.accept));
        holder.tvDecline.setText(activity.getString(R.string.decline));
        holder.tvAccept.setVisibility(View.VISIBLE);
        holder.tvDecline.setVisibility(View.VISIBLE);
        holder.tvDirections.setVisibility(View.GONE);
        holder.tvDelay.setVisibility(View.GONE);
        holder.tvCancel.setVisibility(View.GONE);

        // The card opens the booking details with its id and a "from" value of "Bookings".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, BookingConfirmedActivity.class)
                        .putExtra("booking_id", booking.getId())
                        .putExtra("from", "Bookings"));
            }
        });
        holder.tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept goes straight to the server, with no confirmation step.
                ServiceHandler.acceptBookingApi(activity, booking.getId(), resultCallback());
            }
        });
        holder.tvDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button is Decline and the right is Cancel; only the left one reaches
                // the server.
                BarberUtils.showDoubleButtonDialog(activity, activity.getString(R.string.decline_booking), activity.getString(R.string.decline_booking_msg),
                        activity.getString(R.string.decline), activity.getString(R.string.cancel_str), new DialogCallback() {
                            @Override
                            public void onLeftBtnClick() {
                                // The device's time zone id, such as "Europe/London", goes with
                                // the decline request.
                                ServiceHandler.declineBookingApi(activity, booking.getId(), TimeZone.getDefault().getID(), resultCallback());
                            }

                            @Override
                            public void onRightBtnClick() {
                            }
                        });
            }
        });
    }

    /**
     * Accept and decline answer alike: success shows the message and reloads the owner's lists,
     * "404" logs out, anything else shows the server message.
     */
    private ResponceCallback resultCallback() {
        // A new callback per click, sharing the adapter's activity and listener.
        return new ResponceCallback() {
            @Override
            public void onSuccess(Object model) {
                // Any other model type is ignored without a message.
                if (!(model instanceof UpdatedServicesRes)) return;
                UpdatedServicesRes res = (UpdatedServicesRes) model;
                if (res.isStatus()) {
                    BarberUtils.showDialog(activity, activity.getString(R.string.success), res.getMessage(), activity.getString(R.string.ok_str));
                    // The owner reloads after the success dialog is shown, because this adapter
                    // never removes the accepted or declined row itself.
                    listener.refereshData();
                } else if ("404".equalsIgnoreCase(res.getUser_status_code())) {
                    BarberUtils.logout(activity);
                } else {
                    BarberUtils.showDialog(activity, activity.getString(R.string.alert), res.getMessage(), activity.getString(R.string.ok_str));
                }
            }

            @Override
            public void onFailure(String msg) {
                // Network or parse failures show the given message in an alert.
                BarberUtils.showDialog(activity, activity.getString(R.string.alert), msg, activity.getString(R.string.ok_str));
            }
        };
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        return list != null ? list.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        /**
         * Holds every view of the shared item layout, including those this adapter only hides.
         */
        TextView tvAccept, tvDecline, tvSaloonName, tvPaymentMode, tvTime, tvServiceName, tvMonthDay, tvDate, statusBtn, tvDirections, tvDelay, tvCancel, tvDateLabel;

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
     * Implemented by the owner screen, which reloads its bookings when asked.
     */
    public interface Listener {
        void refereshData();
    }
}
