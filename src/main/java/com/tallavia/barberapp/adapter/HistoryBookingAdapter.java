/*
 * Fills RecyclerView rows with a user's past bookings: the date and its suffix, the time range,
 * the salon and location, the joined service names with the price in QAR, the payment mode and a
 * colour-coded status badge. Each row also offers actions to review, complain, book again or open
 * the booking's details. Review and complaint each open a dialog that checks the input and posts
 * it through ServiceHandler. A successful review calls Listener.onRefresh with the row position,
 * while a successful complaint sends a local "refreshBookings" broadcast. In either dialog, a
 * server reply with user status code "404" closes the dialog and logs the user out.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.BookingConfirmedActivity;
import com.tallavia.barberapp.activity.SaloonDetailActivity;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BookingDetail;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

public class HistoryBookingAdapter extends RecyclerView.Adapter<HistoryBookingAdapter.Holder> {
    /**
     * Used for inflation, string and colour lookups, starting activities, showing dialogs and
     * local broadcasts.
     */
    Activity activity;
    /**
     * The caller's own list is kept, not a copy, so the caller changes it and then notifies the
     * adapter.
     */
    ArrayList<BookingDetail> historyBookingList;
    /**
     * Told the row position after a review is accepted, so the host can reload that booking.
     */
    Listener listener;

    public HistoryBookingAdapter(Activity activity, ArrayList<BookingDetail> historyBookingList, Listener listener) {
        this.activity = activity;
        this.historyBookingList = historyBookingList;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item root keeps its layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.history_booking_item_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // The day number as text comes from the booking date, and it is used again below to pick
        // the ordinal suffix.
        holder.tvDate.setText(BarberUtils.getDayFromDate(historyBookingList.get(position).getBooking_date()));
        // The same day text is parsed to an int so BarberUtils can choose the suffix shown next to
        // the number.
        holder.tvDateLabel.setText(BarberUtils.getDayOfMonthSuffix(Integer.parseInt(BarberUtils.getDayFromDate(historyBookingList.get(position).getBooking_date()))));


        // Start and close times are each converted to 12-hour form and joined as "start - close".
        holder.tvTime.setText(BarberUtils.convertTimeTo12Hour(historyBookingList.get(position).getBooking_start_time()) + " - " + BarberUtils.convertTimeTo12Hour(historyBookingList.get(position).getBooking_close_time()));
        // Shown as "provider name - location name", read from the nested booking location.
        holder.tvSaloonName.setText(historyBookingList.get(position).getService_provider_name() + " - " + historyBookingList.get(position).getBooking_location().getName());

        holder.tvMonthDay.setText(BarberUtils.getMonthFromDate(historyBookingList.get(position).getBooking_date()) + ", " + BarberUtils.getDayOfWeekFromDate(historyBookingList.get(position).getBooking_date()));

        // Service names are joined with ", ". For example, two services "Cut" and "Shave" give
        // "Cut, Shave". An empty list leaves "", so the row reads " - <price> QAR".
        String services = "";
        for (int i = 0; i < historyBookingList.get(position).getBooking_services().size(); i++) {
            if (i == 0) {
                services = historyBookingList.get(position).getBooking_services().get(i).getName();
            } else {
                services = services + ", " + historyBookingList.get(position).getBooking_services().get(i).getName();
            }
        }

        // The price is appended as it comes from the model, with a fixed " QAR" unit.
        holder.tvServiceName.setText(services + " - " + historyBookingList.get(position).getPrice() + " QAR");


        // Payment type "1" shows cash after service, and every other value shows the paid-by-card
        // text.
        if (historyBookingList.get(position).getPayment_type().equalsIgnoreCase("1")) {
            holder.tvPaymentMode.setText(activity.getString(R.string.cash_after_service));
        } else {
            holder.tvPaymentMode.setText(activity.getString(R.string.paid_creadit_card));
        }
        // The complain link is shown only when checknullValue accepts the status and the status is
        // "1".
        if (BarberUtils.checknullValue(historyBookingList.get(position).getComplain_status())) {
            if (historyBookingList.get(position).getComplain_status().equalsIgnoreCase("1")) {
                holder.tvComplain.setVisibility(View.VISIBLE);
            } else {
                holder.tvComplain.setVisibility(View.GONE);
            }
        } else {
            holder.tvComplain.setVisibility(View.GONE);
        }

        // Booking status codes "1" to "8" each set the badge text, background and colour. Codes
        // "1" to "4" also set review visibility. Any other code leaves the badge as it was last
        // bound on this holder.
        if (historyBookingList.get(position).getBooking_status().equalsIgnoreCase("1")) {
            holder.statusBtn.setText(activity.getString(R.string.pending));
            holder.statusBtn.setBackgroundResource(R.drawable.state_pending);
            holder.tvReview.setVisibility(View.GONE);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.pending_color_code));

        } else if (historyBookingList.get(position).getBooking_status().equalsIgnoreCase("2")) {
            holder.statusBtn.setText(activity.getString(R.string.confirmed));
            holder.statusBtn.setBackgroundResource(R.drawable.status_confirmed_bg);
            holder.tvReview.setVisibility(View.GONE);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));

        } else if (historyBookingList.get(position).getBooking_status().equalsIgnoreCase("3")) {
            holder.statusBtn.setText(activity.getString(R.string.done));
            holder.statusBtn.setBackgroundResource(R.drawable.status_done_bg);
            holder.tvReview.setVisibility(View.VISIBLE);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.color_status));
        } else if (historyBookingList.get(position).getBooking_status().equalsIgnoreCase("4")) {
            holder.statusBtn.setText(activity.getString(R.string.cancelled));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.tvReview.setVisibility(View.GONE);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.cancel_color_code));
        } else if (historyBookingList.get(position).getBooking_status().equalsIgnoreCase("5")) {
            holder.statusBtn.setText(activity.getString(R.string.delayed));
            holder.statusBtn.setBackgroundResource(R.drawable.state_pending);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.pending_color_code));
        } else if (historyBookingList.get(position).getBooking_status().equalsIgnoreCase("6")) {
            holder.statusBtn.setText(activity.getString(R.string.declined));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.cancel_color_code));
        } else if (historyBookingList.get(position).getBooking_status().equalsIgnoreCase("7")) {
            holder.statusBtn.setText(activity.getString(R.string.customer_didnt_come));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.cancel_color_code));
        } else if (historyBookingList.get(position).getBooking_status().equalsIgnoreCase("8")) {
            holder.statusBtn.setText(activity.getString(R.string.cancelled));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.cancel_color_code));
        }

        // Rating status "4" or "" means not yet rated; any other value shows "reviewed", matching
        // the click handler below.
        if (!(historyBookingList.get(position).getRating_status().equalsIgnoreCase("4") || historyBookingList.get(position).getRating_status().equalsIgnoreCase(""))) {
            holder.tvReview.setText(activity.getString(R.string.reviewed));
        } else {
            holder.tvReview.setText(activity.getString(R.string.review));
        }

        // Review visibility ends up decided here: the link shows only for status "3" (done). This
        // also covers codes "5" to "8", which don't set it above.
        if (historyBookingList.get(position).getBooking_status().equalsIgnoreCase("3")) {
            holder.tvReview.setVisibility(View.VISIBLE);
        } else {
            holder.tvReview.setVisibility(View.GONE);
        }

        // The complain link's final visibility is decided here. It shows for every status except
        // "7" and replaces what was set from the complain status earlier.
        if (historyBookingList.get(position).getBooking_status().equalsIgnoreCase("7")) {
            holder.tvComplain.setVisibility(View.GONE);
        } else {
            holder.tvComplain.setVisibility(View.VISIBLE);
        }

        // services is reassigned in the loop, so it is not effectively final. The anonymous
        // listener below needs this final copy.
        String finalServices = services;
        // A tap opens the rating dialog only for an unrated booking. On a booking already reviewed
        // it does nothing.
        holder.tvReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (historyBookingList.get(position).getRating_status().equalsIgnoreCase("4") || historyBookingList.get(position).getRating_status().equalsIgnoreCase("")) {
                    // The dialog's subtitle is built as "day of week, location name", and the
                    // joined service names go into its title.
                    showRatingDialog(historyBookingList.get(position).getId(), historyBookingList.get(position).getService_provider_id(), finalServices, historyBookingList.get(position).getService_provider_image(),
                            BarberUtils.getDayOfWeekFromDate(historyBookingList.get(position).getBooking_date()) + ", " + historyBookingList.get(position).getBooking_location().getName(), historyBookingList.get(position).getService_provider_name(), position);


                }
            }
        });

        holder.tvComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the complaint dialog with the booking and provider ids, the same "day of
                // week, location" subtitle and the provider image.
                showComplainDialog(historyBookingList.get(position).getId(), historyBookingList.get(position).getService_provider_id(), BarberUtils.getDayOfWeekFromDate(historyBookingList.get(position).getBooking_date()) + ", " + historyBookingList.get(position).getBooking_location().getName(), historyBookingList.get(position).getService_provider_image());
            }
        });


        holder.tvBookAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the salon's detail screen, passing the provider id under the extra key
                // "user_id".
                activity.startActivity(new Intent(activity, SaloonDetailActivity.class).putExtra("user_id", historyBookingList.get(position).getService_provider_id()));
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere else on the row opens the booking's details, passing the booking
                // id and "from" set to "Bookings".
                activity.startActivity(new Intent(activity, BookingConfirmedActivity.class).putExtra("booking_id", historyBookingList.get(position).getId()).putExtra("from", "Bookings"));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return historyBookingList != null ? historyBookingList.size() : 0;
    }

    /**
     * Looks up every row view once per inflated item so that binding only sets values.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tvDate, tvReview, tvComplain, tvBookAgain, tvSaloonName, tvPaymentMode, tvTime, tvServiceName, tvMonthDay, statusBtn, tvDateLabel;

        public Holder(View itemView) {
            super(itemView);
            tvReview = (TextView) itemView.findViewById(R.id.tvReview);
            tvComplain = (TextView) itemView.findViewById(R.id.tvComplain);
            tvBookAgain = (TextView) itemView.findViewById(R.id.tvBookAgain);
            tvSaloonName = (TextView) itemView.findViewById(R.id.tvSaloonName);
            tvPaymentMode = (TextView) itemView.findViewById(R.id.tvPaymentMode);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvServiceName = (TextView) itemView.findViewById(R.id.tvServiceName);
            tvMonthDay = (TextView) itemView.findViewById(R.id.tvMonthDay);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            statusBtn = (TextView) itemView.findViewById(R.id.statusBtn);
            tvDateLabel = (TextView) itemView.findViewById(R.id.tvDateLabel);

        }
    }

    /**
     * Builds and shows a no-title dialog for star rating plus comment. The transparent window
     * background lets the custom layout's own shape show. position is handed to the listener when
     * the server accepts the rating.
     */
    private void showRatingDialog(final String booking_id, final String service_provider_id, String serices, String image, String daySalon, String service_provider_name, int position) {
        final Dialog dialog = new Dialog(activity, R.style.MyRatingDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_rating_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final EditText etComment = (EditText) dialog.findViewById(R.id.etComment);
        final TextView tvSubmit = (TextView) dialog.findViewById(R.id.tvSubmit);
        final TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        final TextView tvDaySalon = (TextView) dialog.findViewById(R.id.tvDaySalon);
        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        ImageView ivImageview = dialog.findViewById(R.id.ivImageview);

        // The provider image loads only when checknullValue accepts the URL. Until then the
        // layout's default image stays in place.
        if (BarberUtils.checknullValue(image)) {
            Glide.with(activity).load(image)
                    .placeholder(R.drawable.barber_img)
                    .into(ivImageview);
        }
        // Limits the comment to 100 characters as the user types.
        etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        tvDaySalon.setText(daySalon);
        // The title reads "how was your <services> with <provider>?" using localized strings.
        tvTitle.setText(activity.getString(R.string.how_was_your) + " " + serices + " " + activity.getString(R.string.with) + " " + service_provider_name + "?");

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rating below 1 means no star was chosen, so the request is blocked with an
                // alert.
                if (ratingBar.getRating() < 1) {
                    BarberUtils.showDialog(activity, activity.getString(R.string.alert), activity.getString(R.string.please_add_rating), activity.getString(R.string.ok_str));
                } else if (etComment.getText().toString().trim().length() < 1) {
                    BarberUtils.showDialog(activity, activity.getString(R.string.alert), activity.getString(R.string.please_add_comment), activity.getString(R.string.ok_str));

                } else {
                    // The rating is sent as the float's text, for example 4 stars gives "4.0". The
                    // comment is sent trimmed.
                    ServiceHandler.addRatingApi(activity, booking_id, String.valueOf(ratingBar.getRating()), etComment.getText().toString().trim(), service_provider_id, new ResponceCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            // Replies of any other type are ignored and the dialog stays open.
                            if (obj instanceof UpdatedServicesRes) {
                                if (((UpdatedServicesRes) obj).isStatus()) {
                                    BarberUtils.showDialog(activity, activity.getString(R.string.success), ((UpdatedServicesRes) obj).getMessage(), activity.getString(R.string.ok_str));
                                    // The host is told to refresh this row before the dialog
                                    // closes. A failed reply leaves the dialog open.
                                    listener.onRefresh(position);
                                    dialog.dismiss();

                                } else {
                                    // User status code "404" closes the dialog and logs the user
                                    // out. Any other failure shows the server message.
                                    if (((UpdatedServicesRes) obj).getUser_status_code().equalsIgnoreCase("404")) {
                                        dialog.dismiss();
                                        BarberUtils.logout(activity);
                                    } else {
                                        BarberUtils.showDialog(activity, activity.getString(R.string.alert), ((UpdatedServicesRes) obj).getMessage(), activity.getString(R.string.ok_str));
                                    }
                                }
                            }
                        }

                        // A failure shows its message and the dialog stays open, so the user can
                        // tap submit again.
                        @Override
                        public void onFailure(String message) {
                            BarberUtils.showDialog(activity, activity.getString(R.string.alert), message, activity.getString(R.string.ok_str));
                        }
                    });
                }

            }
        });
        dialog.show();
    }


    /**
     * Builds and shows a no-title complaint dialog with a single text field. Unlike the rating
     * dialog, success here triggers a broadcast instead of a listener call.
     */
    private void showComplainDialog(final String booking_id, final String service_provider_id, String daySalon, String image) {
        final Dialog dialog = new Dialog(activity, R.style.MyRatingDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_worst_booking_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final EditText etComment = (EditText) dialog.findViewById(R.id.etComment);
        final TextView tvSubmit = (TextView) dialog.findViewById(R.id.tvSubmit);
        final TextView tvDaySalon = (TextView) dialog.findViewById(R.id.tvDaySalon);
        ImageView ivImageview = dialog.findViewById(R.id.ivImageview);

        // Complaint text is limited to 500 characters, longer than the 100 allowed for a review.
        etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        tvDaySalon.setText(daySalon);

        if (BarberUtils.checknullValue(image)) {
            Glide.with(activity).load(image)
                    .placeholder(R.drawable.barber_img)
                    .into(ivImageview);
        }

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked trimmed, as it is sent, so whitespace-only input is refused.
                if (etComment.getText().toString().trim().length() < 1) {
                    BarberUtils.showDialog(activity, activity.getString(R.string.alert), activity.getString(R.string.please_add_comment), activity.getString(R.string.ok_str));
                } else {
                    // The trimmed text is sent with the booking and provider ids. The dialog only
                    // closes on success or on a "404" logout.
                    ServiceHandler.bookComplaintApi(activity, booking_id, etComment.getText().toString().trim(), service_provider_id, new ResponceCallback() {
                        @Override
                        public void onSuccess(Object obj) {

                            if (obj instanceof UpdatedServicesRes) {
                                if (obj instanceof UpdatedServicesRes) {
                                    if (((UpdatedServicesRes) obj).isStatus()) {
                                        BarberUtils.showDialog(activity, activity.getString(R.string.success), ((UpdatedServicesRes) obj).getMessage(), activity.getString(R.string.ok_str));
                                        dialog.dismiss();
                                        // Sent after a successful complaint so that screens
                                        // listening for "refreshBookings" reload their data.
                                        sendNotificationBroadcast();
                                    } else {
                                        // User status code "404" means the session is no longer
                                        // valid, so the dialog closes and the user is logged out.
                                        if (((UpdatedServicesRes) obj).getUser_status_code().equalsIgnoreCase("404")) {
                                            dialog.dismiss();
                                            BarberUtils.logout(activity);
                                        } else {
                                            BarberUtils.showDialog(activity, activity.getString(R.string.alert), ((UpdatedServicesRes) obj).getMessage(), activity.getString(R.string.ok_str));

                                        }
                                    }

                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            BarberUtils.showDialog(activity, activity.getString(R.string.alert), message, activity.getString(R.string.ok_str));
                        }
                    });
                }

            }
        });
        dialog.show();
    }

    /**
     * Implemented by the host screen. onRefresh gets the adapter position of the booking that was
     * just rated.
     */
    public interface Listener {
        void onRefresh(int pos);
    }

    /**
     * Only receivers registered with LocalBroadcastManager in this app for the action
     * "refreshBookings" get this broadcast.
     */
    private void sendNotificationBroadcast() {
        Intent intent = new Intent("refreshBookings");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }


}
