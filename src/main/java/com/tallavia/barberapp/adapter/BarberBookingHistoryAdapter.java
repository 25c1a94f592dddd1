/*
 * Binds booking records into history rows showing the day number with its suffix, the time range,
 * the customer name, the joined services with price, the payment mode and a coloured status badge.
 * Tapping a row opens BookingConfirmedActivity for that booking. Tapping the rating link fetches
 * the review through ServiceHandler and shows it in a read-only rating dialog. The rating link is
 * shown only when rating_status is "1". On a failed review response, a user status code of "404"
 * logs the user out, and any other failure shows an alert.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.BookingConfirmedActivity;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BookingDetail;
import com.tallavia.barberapp.model.ReviewRes;
import com.tallavia.barberapp.model.ServicesModal;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

public class BarberBookingHistoryAdapter extends RecyclerView.Adapter<BarberBookingHistoryAdapter.Holder> {

    /**
     * Host activity, used for inflation, strings, colours, starting the detail screen and showing
     * dialogs.
     */
    Activity activity;
    /**
     * Held by reference from the constructor; getItemCount reports 0 rows when it is null.
     */
    ArrayList<BookingDetail> list;

    public BarberBookingHistoryAdapter(Activity activity, ArrayList<BookingDetail> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BarberBookingHistoryAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item root keeps its layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.history_booking_item_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(BarberBookingHistoryAdapter.Holder holder, int position) {
        // The same day string is parsed as an int on the next line for the suffix, so
        // getDayFromDate must return digits; for example, "21" is shown and passed to
        // getDayOfMonthSuffix as 21.
        holder.tvDate.setText(BarberUtils.getDayFromDate(list.get(position).getBooking_date()));
        holder.tvDateLabel.setText(BarberUtils.getDayOfMonthSuffix(Integer.parseInt(BarberUtils.getDayFromDate(list.get(position).getBooking_date()))));
        holder.tvTime.setText(BarberUtils.convertTimeTo12Hour(list.get(position).getBooking_start_time()) + " - " + BarberUtils.convertTimeTo12Hour(list.get(position).getBooking_close_time()));
        // This row shows the booking's customer name.
        holder.tvSaloonName.setText(list.get(position).getCustomer_name());
        holder.tvMonthDay.setText(BarberUtils.getMonthFromDate(list.get(position).getBooking_date()) + ", " + BarberUtils.getDayOfWeekFromDate(list.get(position).getBooking_date()));
        // Joins service names with ", " and no leading separator, so ["Cut", "Shave"] becomes
        // "Cut, Shave". With no services the text reads " - <price> QAR".
        String services = "";
        for (int i = 0; i < list.get(position).getBooking_services().size(); i++) {
            if (i == 0) {
                services = list.get(position).getBooking_services().get(i).getName();
            } else {
                services = services + ", " + list.get(position).getBooking_services().get(i).getName();
            }
        }

        holder.tvServiceName.setText(services + " - " + list.get(position).getPrice() + " QAR");

        // Only payment type "1" means cash after service; every other value shows the card-paid
        // label.
        if (list.get(position).getPayment_type().equalsIgnoreCase("1")) {
            holder.tvPaymentMode.setText(activity.getString(R.string.cash_after_service));
        } else {
            holder.tvPaymentMode.setText(activity.getString(R.string.paid_creadit_card));
        }

        // Set status label, background and colour
        if (list.get(position).getBooking_status().equalsIgnoreCase("1")) {
            // Codes 1 to 8 each set the text, background and text colour. Code 5 reuses the
            // pending look, and codes 4, 6, 7 and 8 share the cancelled look.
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
        } else if (list.get(position).getBooking_status().equalsIgnoreCase("6")) {
            holder.statusBtn.setText(activity.getString(R.string.declined));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.cancel_color_code));
        } else if (list.get(position).getBooking_status().equalsIgnoreCase("7")) {
            holder.statusBtn.setText(activity.getString(R.string.customer_didnt_come));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.cancel_color_code));
        } else if (list.get(position).getBooking_status().equalsIgnoreCase("8")) {
            holder.statusBtn.setText(activity.getString(R.string.cancelled));
            holder.statusBtn.setBackgroundResource(R.drawable.status_cancelled);
            holder.statusBtn.setTextColor(ContextCompat.getColor(activity, R.color.cancel_color_code));
        }

        // Set text and show and hide views
        holder.tvReview.setText("View Rating");
        // These labels and the hidden book-again view are set on every bind because holders are
        // recycled between bookings.
        holder.tvComplain.setText("View Details");
        holder.tvBookAgain.setVisibility(View.GONE);

        // Both branches set visibility, so a recycled row never keeps the previous booking's link
        // state.
        if (list.get(position).getRating_status().equalsIgnoreCase("1")) {
            holder.tvReview.setVisibility(View.VISIBLE);
        } else {
            holder.tvReview.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind and capture the bound position, so a tap reads
        // whatever entry sits at that index when it happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "from" extra is always "Bookings"; the booking id selects the record the
                // next screen shows.
                activity.startActivity(new Intent(activity, BookingConfirmedActivity.class).putExtra("from", "Bookings").putExtra("booking_id", list.get(position).getId()));
            }
        });

        holder.tvReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument becomes the dialog subtitle: the weekday, then ", ", then
                // the booking location's name.
                getReviews(list.get(position).getId(), BarberUtils.getDayOfWeekFromDate(list.get(position).getBooking_date()) + ", " + list.get(position).getBooking_location().getName());
            }
        });
    }

    /**
     * Fetches the rating for one booking and shows it in a dialog; a failure shows its
     * message instead.
     */
    private void getReviews(String booking_id, String daySalon) {
        // The response is handled only when it is a ReviewRes; any other object falls through with
        // no dialog and no message.
        ServiceHandler.getBookingReviewsApi(activity, booking_id, new ResponceCallback() {
            @Override
            public void onSuccess(Object responce) {
                if (responce instanceof ReviewRes) {
                    if (((ReviewRes) responce).isStatus()) {
                        String services = "";
                        // Builds the same comma-joined service list as onBindViewHolder, but from
                        // the review's user info.
                        for (int i = 0; i < ((ReviewRes) responce).getUserInfo().getServices().size(); i++) {
                            if (i == 0) {
                                services = ((ReviewRes) responce).getUserInfo().getServices().get(i).getName();
                            } else {
                                services = services + ", " + ((ReviewRes) responce).getUserInfo().getServices().get(i).getName();
                            }
                        }
                        showReviews(((ReviewRes) responce).getUserInfo().getName(), daySalon, services, ((ReviewRes) responce).getRatingData().getComment(), ((ReviewRes) responce).getRatingData().getRating(), ((ReviewRes) responce).getUserInfo().getImage());
                    } else if (((ReviewRes) responce).getUser_status_code().equalsIgnoreCase("404")) {
                        // A false status carrying user status code "404" ends the session instead
                        // of showing the server message.
                        BarberUtils.logout(activity);
                    } else {
                        BarberUtils.showDialog(activity, activity.getString(R.string.alert), ((ReviewRes) responce).getMessage(), activity.getString(R.string.ok_str));
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                // The result string passed to onFailure is shown as the alert body.
                BarberUtils.showDialog(activity, activity.getString(R.string.alert), result, activity.getString(R.string.ok_str));
            }
        });
    }

    /**
     * Builds a new Dialog on every call from the rating layout, in view mode: the submit button
     * and comment input are hidden, the comment is shown as plain text, and the rating bar is
     * locked.
     */
    private void showReviews(String customer_name, String daySalon, String services, String comment, String rating, String image) {
        Dialog dialog = new Dialog(activity, R.style.MyRatingDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_rating_dialog);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        EditText etComment = (EditText) dialog.findViewById(R.id.etComment);
        TextView tvSubmit = (TextView) dialog.findViewById(R.id.tvSubmit);
        TextView tvComment = (TextView) dialog.findViewById(R.id.tvComment);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView tvDaySalon = (TextView) dialog.findViewById(R.id.tvDaySalon);
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        ImageView ivImageview = (ImageView) dialog.findViewById(R.id.ivImageview);

        // The image loads only when checknullValue accepts the URL; otherwise the layout's own
        // image stays. The placeholder shows while loading.
        if (BarberUtils.checknullValue(image)) {
            Glide.with(activity).load(image).placeholder(R.drawable.barber_img).into(ivImageview);
        }

        tvSubmit.setVisibility(View.GONE);
        etComment.setVisibility(View.GONE);
        tvComment.setVisibility(View.VISIBLE);
        tvComment.setText(comment);
        tvDaySalon.setText(daySalon);
        // For example, with services "Cut, Shave" and a name, the title reads the "your" string,
        // then "Cut, Shave service", then the "with" string, then the name.
        tvTitle.setText(activity.getString(R.string.your) + " " + services + " service " + activity.getString(R.string.with) + " " + customer_name);

        // The rating string is parsed as a float, so "4.5" fills four and a half stars; a value
        // that fails checknullValue shows 0.
        if (BarberUtils.checknullValue(rating)) {
            ratingBar.setRating(Float.parseFloat(rating));
        } else {
            ratingBar.setRating(0);
        }
        // Read-only rating: swallow all touches
        ratingBar.setClickable(false);
        // Together with the touch listener below, which returns true and so consumes every event,
        // this keeps the bar from being dragged or focused.
        ratingBar.setFocusable(false);
        ratingBar.setFocusableInTouchMode(false);
        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding does no repeated
     * findViewById calls.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tvReview, tvComplain, tvBookAgain, statusBtn, tvSaloonName, tvPaymentMode, tvTime, tvServiceName, tvMonthDay, tvDate, tvDateLabel;

        public Holder(View itemView) {
            super(itemView);
            tvReview = itemView.findViewById(R.id.tvReview);
            tvComplain = itemView.findViewById(R.id.tvComplain);
            tvBookAgain = itemView.findViewById(R.id.tvBookAgain);
            statusBtn = itemView.findViewById(R.id.statusBtn);
            tvSaloonName = itemView.findViewById(R.id.tvSaloonName);
            tvPaymentMode = itemView.findViewById(R.id.tvPaymentMode);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvServiceName = itemView.findViewById(R.id.tvServiceName);
            tvMonthDay = itemView.findViewById(R.id.tvMonthDay);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDateLabel = itemView.findViewById(R.id.tvDateLabel);
        }
    }
}
