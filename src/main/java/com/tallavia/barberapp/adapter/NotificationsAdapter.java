/*
 * Shows notification rows in a RecyclerView and lets the user act on them. Each row has a styled
 * title followed by its time, a description and a background that marks unread items;
 * cancelled-booking descriptions carry a tappable link that opens barber discovery. Tapping a row
 * opens the booking when it has a nonzero booking id and, if the row is unread, asks the server to
 * mark it read. On success the adapter sets the item's read status to "1" in the list it was
 * given, redraws every row, and sends a local "refreshNotification" broadcast.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.BookingConfirmedActivity;
import com.tallavia.barberapp.activity.Discoverbarbers;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.NotificationModal;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.Holder> {
    Activity activity;
    /**
     * Shared with the caller: changeReadStatus edits items in this list in place. It may be null,
     * in which case getItemCount reports zero rows.
     */
    ArrayList<NotificationModal> list;
    public NotificationsAdapter(Activity activity, ArrayList<NotificationModal> list)
    {
        this.activity=activity;
        this.list=list;
    }
    /**
     * Looks up the row's views once per inflated row so binding does not repeat findViewById.
     */
    public class Holder extends RecyclerView.ViewHolder{

        View line;
        TextView tvTitle,tvDescription;
        LinearLayout notificationLayout;
        public Holder(View itemView){
            super(itemView);
            line = itemView.findViewById(R.id.line);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            notificationLayout = itemView.findViewById(R.id.notificationLayout);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row matching layout params.
        View view= LayoutInflater.from(activity).inflate(R.layout.notification_item_layout,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String bookingStr = list.get(position).getTitle();
        String dateStr = list.get(position).getNotification_time();
        // Both typefaces are loaded from assets on every bind. The medium face is applied only as
        // a span on API 28 and up, where TypefaceSpan accepts a Typeface object.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "HelveticaNeueMedium.ttf");
        Typeface tfr = Typeface.createFromAsset(activity.getAssets(), "HelveticaNeue_Regular.ttf");
        holder.tvTitle.setTypeface(tfr);
        if (BarberUtils.checknullValue(bookingStr)) {
            // The time follows the title after one space. For example, title "Booking Cancelled"
            // (17 chars) plus a 5-char time gives 23 chars: the title spans cover 0 to 17 and the
            // normal style covers 17 to 23.
            SpannableStringBuilder sb = new SpannableStringBuilder(bookingStr +" "+dateStr);
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLACK);
            if (Build.VERSION.SDK_INT>=28)
                sb.setSpan(new TypefaceSpan(tf), 0, bookingStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan bss = new StyleSpan(Typeface.NORMAL);
            sb.setSpan(fcs, 0, bookingStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sb.setSpan(bss, bookingStr.length(), sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvTitle.setText(sb);
        }

        // When the content fails the check, the description is cleared, so a recycled row does not
        // keep text from an earlier item.
        if (BarberUtils.checknullValue(list.get(position).getContent())){
                // Cancelled bookings get a tappable "Click..." link that opens barber discovery
                if(list.get(position).getContent().contains("Click") && list.get(position).getTitle().equalsIgnoreCase("Booking Cancelled")) {
                    // Reached only when the content contains "Click", so indexOf is never -1. The
                    // link runs from the first "Click" to the end of the content: "Your booking
                    // was cancelled. Click here" links "Click here".
                    SpannableStringBuilder cst = new SpannableStringBuilder(list.get(position).getContent());
                    ForegroundColorSpan pcs = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.line));
                    Log.e("IndexOFCLick",list.get(position).getContent().indexOf("Click")+"--"+list.get(position).getContent().length());
                    ClickableSpan cs = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Log.e("main", "textview clicked");
                            activity.startActivity(new Intent(activity, Discoverbarbers.class));
                            // position is the one captured at bind time, so the read check uses
                            // the item at that index.
                            if (list.get(position).getRead_status().equalsIgnoreCase("0"))
                            {
                                changeReadStatus(list.get(position).getNotification_id(),position);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                            super.updateDrawState(ds);
                        }
                    };
                    cst.setSpan(cs, list.get(position).getContent().indexOf("Click"), list.get(position).getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cst.setSpan(pcs, list.get(position).getContent().indexOf("Click"), list.get(position).getContent().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // Without LinkMovementMethod the ClickableSpan gets no taps. The transparent
                    // highlight stops the link from flashing a colour when pressed.
                    holder.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.tvDescription.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
                    holder.tvDescription.setText(cst);
                }else {
                    holder.tvDescription.setText(list.get(position).getContent());
                }
        } else {
            holder.tvDescription.setText("");
        }

        // Read status "0" means unread. Any other value, including the "1" set after a successful
        // update, gives a white background.
        if (list.get(position).getRead_status().equalsIgnoreCase("0")) {
            holder.notificationLayout.setBackgroundColor(ContextCompat.getColor(activity,R.color.color_notification_unread));
        }else {
            holder.notificationLayout.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when the row was bound, so this guards against the list
                // having shrunk since then.
                if (list.size()>position) {
                    // Only a booking id that passes the check and is not "0" opens the booking
                    // screen; read marking below happens either way.
                    if (BarberUtils.checknullValue(list.get(position).getBooking_id()) && !list.get(position).getBooking_id().equalsIgnoreCase("0"))
                        activity.startActivity(new Intent(activity, BookingConfirmedActivity.class)
                                .putExtra("from", "notifications")
                                .putExtra("booking_id",list.get(position).getBooking_id()));
                    if (list.get(position).getRead_status().equalsIgnoreCase("0")) {
                        changeReadStatus(list.get(position).getNotification_id(), position);
                    }
                }
            }
        });

    }

    /**
     * Sends the read update for one notification. A failure is ignored, so the row stays unread
     * and the next tap retries.
     */
    private void changeReadStatus(String notification_id, int pos) {
        ServiceHandler.updateNotificationStatusApi(activity, notification_id, new ResponceCallback() {
            @Override
            public void onSuccess(Object responce) {
                if (responce instanceof UpdatedServicesRes && ((UpdatedServicesRes)responce).isStatus()){
                    // pos is the index from when the request was sent, so the update lands on
                    // whatever item holds that index when the reply arrives.
                    list.get(pos).setRead_status("1");
                    // Rebinds every row so this one switches to the white background.
                    notifyDataSetChanged();
                    // The badge is recounted only once the server has the row as read.
                    sendNotificationBroadcast();
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }


    /*SEND BROADCAST*/
    private void sendNotificationBroadcast() {
        // Goes through LocalBroadcastManager, so only receivers registered in this app process for
        // the "refreshNotification" action get it.
        Intent intent = new Intent("refreshNotification");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

    }



    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read it.
        return list!=null?list.size():0;
    }
}
