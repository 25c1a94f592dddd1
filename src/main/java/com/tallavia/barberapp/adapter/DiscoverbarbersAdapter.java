/*
 * Binds each barber to a card. The card shows name, address, a customer count with a singular or
 * plural label, rating, salon name or freelancer label, service kind, photo, and an open or closed
 * status. The status is worked out by comparing the first available_time entry's slots with the
 * current time on today's date. Tapping a card opens SaloonDetailActivity with the barber's
 * user_id. Each card also holds a horizontal nested list run by Bookingadapter. That list gets
 * three lists rebuilt on every bind: hours still ahead of now, hours booked or already past, and a
 * fixed 24-entry hour grid.
 */
package com.tallavia.barberapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.SaloonDetailActivity;
import com.tallavia.barberapp.model.BarberModal;
import com.tallavia.barberapp.model.TimeModal;
import com.tallavia.barberapp.model.TimeSlot;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class DiscoverbarbersAdapter extends RecyclerView.Adapter<DiscoverbarbersAdapter.MyViewholder> {

    Context context;
    ArrayList<BarberModal> barbersList;
    /**
     * These fields are not the lists handed to Bookingadapter. onBindViewHolder declares local
     * lists with the same names and fills those instead.
     */
    ArrayList<String> bookings = new ArrayList<>();
    ArrayList<String> bookings_slot = new ArrayList<>();
    /**
     * Holds the Bookingadapter of the card bound most recently; each bind replaces it.
     */
    Bookingadapter bookingsadapter;

    public DiscoverbarbersAdapter(Context context, ArrayList<BarberModal> barbersList) {
        this.context = context;
        this.barbersList = barbersList;
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.discoverbarbersadapter, parent, false);
        MyViewholder holder = new MyViewholder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewholder holder, final int position) {

        Log.e("sizeee", barbersList.size() + "--");
        holder.tvBarberName.setText(barbersList.get(position).getBarber_name());
        holder.tvSalonAddress.setText(barbersList.get(position).getSaloon_location());
        holder.tvSalonTiming.setText(barbersList.get(position).getBarber_start_time());

        // checknullValue guards the parse, and parseInt needs a whole number here. Only a count
        // above 1 takes the plural label, so "1" reads "1 cut" and "3" reads "3 cuts". A missing
        // count shows "0" with the singular label.
        if (BarberUtils.checknullValue(barbersList.get(position).getTotal_customer())) {
            if (Integer.parseInt(barbersList.get(position).getTotal_customer()) > 1) {
                holder.tvCustomers.setText(barbersList.get(position).getTotal_customer() + " " + context.getString(R.string.cuts));
            } else {
                holder.tvCustomers.setText(barbersList.get(position).getTotal_customer() + " " + context.getString(R.string.cut));
            }
        } else {
            holder.tvCustomers.setText("0" + " " + context.getString(R.string.cut));
        }
        holder.tvNationality.setText(barbersList.get(position).getNationality());
        if (BarberUtils.checknullValue(barbersList.get(position).getAvg_rating())) {
            // Parsing and printing as a float normalises the figure, so "4" shows as "4.0". The
            // caption line keeps the raw string, e.g. "4 rating".
            holder.tvRating.setText(Float.parseFloat(barbersList.get(position).getAvg_rating()) + "");
            holder.tvRatingTxt.setText(barbersList.get(position).getAvg_rating() + " " + context.getString(R.string.rating));
        } else {
            holder.tvRating.setText("0.0");
            holder.tvRatingTxt.setText("0.0" + " " + context.getString(R.string.rating));
        }
        Log.e("ServiceType", barbersList.get(position).getService_type() + "--");
        // equalsIgnoreCase is called on the service type, so it must not be null. Any value other
        // than freelancer shows the salon name.
        if (barbersList.get(position).getService_type().equalsIgnoreCase("freelancer")) {
            holder.tvBarberType.setText(context.getString(R.string.freelancer));
        } else {
            holder.tvBarberType.setText(barbersList.get(position).getSaloon_name());
        }
        // With no available_time, the status falls to the next-open-day text at the end of this
        // chain. Otherwise only entry 0 and its slots are read.
        if (barbersList.get(position).getAvailable_time() != null && barbersList.get(position).getAvailable_time().size() > 0) {
            ArrayList<TimeModal> availableTime = barbersList.get(position).getAvailable_time();
            ArrayList<TimeSlot> availableTimeSlot = barbersList.get(position).getAvailable_time().get(0).getTime_slots();
            // Only day_off_status "1" runs the slot scan against the clock. Null or any other
            // value takes the next-opening text in the else branch.
            if (BarberUtils.checknullValue(availableTime.get(0).getDay_off_status()) && availableTime.get(0).getDay_off_status().equalsIgnoreCase("1")) {
                boolean isTimePassed = false;
                // Walks the slots in order, each time string prefixed with today's date, so a slot
                // that crosses midnight cannot match. If now lies inside slot i, the card shows
                // open in the status colour. If now lies in the gap between the end of slot i-1
                // and the start of slot i, it shows closed with slot i's start time. Example:
                // slots 09:00–12:00 and 14:00–18:00 at 13:00; slot 0 does not contain now, the gap
                // at i=1 does, so the card shows the opens-at text with 14:00 in 12-hour form.
                for (int i = 0; i < availableTimeSlot.size(); i++) {
                    if (BarberUtils.isBetween(BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + availableTimeSlot.get(i).getTime_from(), BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + availableTimeSlot.get(i).getTime_to(), BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + BarberUtils.getCurrentTime(Calendar.getInstance().getTime()))) {
                        isTimePassed = true;
                        holder.tvSalonTiming.setTextColor(ContextCompat.getColor(context, R.color.color_status));
                        holder.tvSalonTiming.setText(context.getString(R.string.open));
                        break;
                    } else if (i > 0 && !isTimePassed && BarberUtils.isBetween(BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + availableTimeSlot.get(i - 1).getTime_to(), BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + availableTimeSlot.get(i).getTime_from(), BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + BarberUtils.getCurrentTime(Calendar.getInstance().getTime()))) {
                        isTimePassed = true;
                        holder.tvSalonTiming.setText(context.getString(R.string.closed_opens_at) + " " + BarberUtils.convertTimeTo12Hour(availableTimeSlot.get(i).getTime_from()));
                        holder.tvSalonTiming.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                        break;
                    }
                }
                // Reached when now falls in no slot or gap, i.e. before the first or after the
                // last slot; before the first slot today's opening is shown, otherwise the next
                // one.
                if (!isTimePassed) {
                    // Now is before today's first slot, so the first opening time is shown in red.
                    if (availableTimeSlot.size() > 0 && BarberUtils.isAfter(BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + availableTimeSlot.get(0).getTime_from(), BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + BarberUtils.getCurrentTime(Calendar.getInstance().getTime()))) {
                        holder.tvSalonTiming.setText(context.getString(R.string.closed_opens_at) + " " + BarberUtils.convertTimeTo12Hour(availableTimeSlot.get(0).getTime_from()));
                        holder.tvSalonTiming.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    } else if (barbersList.get(position).getNext_day_status_name().equalsIgnoreCase("1")) {
                        // Without a tomorrow start time, the card just says closed.
                        if (BarberUtils.checknullValue(barbersList.get(position).getTomorrow_start_time())) {
                            holder.tvSalonTiming.setText(context.getString(R.string.closed_opens_at) + " " + BarberUtils.convertTimeTo12Hour(barbersList.get(position).getTomorrow_start_time()));
                            holder.tvSalonTiming.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                        } else {
                            holder.tvSalonTiming.setText(context.getString(R.string.closed));
                            holder.tvSalonTiming.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                        }
                    } else {
                        if (BarberUtils.checknullValue(barbersList.get(position).getTomorrow_start_time())) {
                            holder.tvSalonTiming.setText(context.getString(R.string.closed_opens_at) + " " + BarberUtils.convertTimeTo12Hour(barbersList.get(position).getTomorrow_start_time()) + " " + barbersList.get(position).getNext_open_day_name());
                            holder.tvSalonTiming.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                        } else {
                            holder.tvSalonTiming.setText(context.getString(R.string.closed));
                            holder.tvSalonTiming.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                        }
                    }
                }
            } else {
                // Same next-opening text as after the last slot, used when today's day_off_status
                // is not "1".
                if (barbersList.get(position).getNext_day_status_name().equalsIgnoreCase("1")) {
                    if (BarberUtils.checknullValue(barbersList.get(position).getTomorrow_start_time())) {
                        holder.tvSalonTiming.setText(context.getString(R.string.closed_opens_at) + " " + BarberUtils.convertTimeTo12Hour(barbersList.get(position).getTomorrow_start_time()));
                        holder.tvSalonTiming.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    } else {
                        holder.tvSalonTiming.setText(context.getString(R.string.closed));
                        holder.tvSalonTiming.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    }
                } else {
                    if (BarberUtils.checknullValue(barbersList.get(position).getTomorrow_start_time())) {
                        holder.tvSalonTiming.setText(context.getString(R.string.closed_opens_at) + " " + BarberUtils.convertTimeTo12Hour(barbersList.get(position).getTomorrow_start_time()) + " " + barbersList.get(position).getNext_open_day_name());
                        holder.tvSalonTiming.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    } else {
                        holder.tvSalonTiming.setText(context.getString(R.string.closed));
                        holder.tvSalonTiming.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    }
                }
            }
        } else {
            // Same next-opening text again, for a barber with no available_time entries at all.
            if (barbersList.get(position).getNext_day_status_name().equalsIgnoreCase("1")) {
                if (BarberUtils.checknullValue(barbersList.get(position).getTomorrow_start_time())) {
                    holder.tvSalonTiming.setText(context.getString(R.string.closed_opens_at) + " " + BarberUtils.convertTimeTo12Hour(barbersList.get(position).getTomorrow_start_time()));
                    holder.tvSalonTiming.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                } else {
                    holder.tvSalonTiming.setText(context.getString(R.string.closed));
                    holder.tvSalonTiming.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                }
            } else {
                if (BarberUtils.checknullValue(barbersList.get(position).getTomorrow_start_time())) {
                    holder.tvSalonTiming.setText(context.getString(R.string.closed_opens_at) + " " + BarberUtils.convertTimeTo12Hour(barbersList.get(position).getTomorrow_start_time()) + " " + barbersList.get(position).getNext_open_day_name());
                    holder.tvSalonTiming.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                } else {
                    holder.tvSalonTiming.setText(context.getString(R.string.closed));
                    holder.tvSalonTiming.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                }
            }
        }
        // Only the first additional_info entry is loaded as the photo, with the placeholder shown
        // while Glide loads. Setting the default image directly when the array is null or empty
        // also clears any photo left on a recycled card.
        if (barbersList.get(position).getAdditional_info() != null && barbersList.get(position).getAdditional_info().length > 0) {
            Glide.with(context).load(barbersList.get(position).getAdditional_info()[0]).placeholder(R.drawable.default_barber_iamge).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.default_barber_iamge);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("size", barbersList.size() + "--" + position);
                // The detail screen is keyed only by user_id, read from the list when the tap
                // happens.
                context.startActivity(new Intent(context, SaloonDetailActivity.class).putExtra("user_id", barbersList.get(position).getUser_id()));
            }
        });

        // Only service type "Salon" (case-insensitive) can show home and salon service, and only
        // when provide_home_service is "1". Every other type, freelancer included, is labelled
        // home service.
        if (barbersList.get(position).getService_type().equalsIgnoreCase("Salon")) {
            if (barbersList.get(position).getProvide_home_service().equalsIgnoreCase("1")) {
                holder.tvServiceType.setText(context.getString(R.string.home_nd_salon_service));
            } else {
                holder.tvServiceType.setText(context.getString(R.string.saloon_service));
            }
        } else {
            holder.tvServiceType.setText(context.getString(R.string.home_service));
        }

        // These locals are made fresh on each bind, so a recycled card never shows another
        // barber's hours.
        ArrayList<String> slots = new ArrayList<>();
        ArrayList<String> bookings = new ArrayList<>();
        ArrayList<String> bookings_slot = new ArrayList<>();
        // Fixed grid of 24 hourly labels in 12-hour form, running from 09:00 AM round to 08:00 AM.
        // It is passed to Bookingadapter as its third list whatever the barber's schedule.
        slots.add("09:00 AM");
        slots.add("10:00 AM");
        slots.add("11:00 AM");
        slots.add("12:00 PM");
        slots.add("01:00 PM");
        slots.add("02:00 PM");
        slots.add("03:00 PM");
        slots.add("04:00 PM");
        slots.add("05:00 PM");
        slots.add("06:00 PM");
        slots.add("07:00 PM");
        slots.add("08:00 PM");
        slots.add("09:00 PM");
        slots.add("10:00 PM");
        slots.add("11:00 PM");
        slots.add("12:00 AM");
        slots.add("01:00 AM");
        slots.add("02:00 AM");
        slots.add("03:00 AM");
        slots.add("04:00 AM");
        slots.add("05:00 AM");
        slots.add("06:00 AM");
        slots.add("07:00 AM");
        slots.add("08:00 AM");

        // A null day off status is treated as not working today, like the test above.
        if (barbersList.get(position).getAvailable_time() != null && barbersList.get(position).getAvailable_time().size() > 0 && "1".equalsIgnoreCase(barbersList.get(position).getAvailable_time().get(0).getDay_off_status())) {
            // Each booking is expanded into hourly labels added to bookings_slot. getTimeSlots
            // gives the number of hours the loop steps through, and min is the minute part of the
            // booking's end time.
            if (barbersList.get(position).getBooking_time() != null) {
                for (int i = 0; i < barbersList.get(position).getBooking_time().size(); i++) {
                    int timeSlot = Integer.parseInt(BarberUtils.getTimeSlots(barbersList.get(position).getBooking_time().get(i).getBooking_time_from(), barbersList.get(position).getBooking_time().get(i).getBooking_time_to()));
                    int min = Integer.parseInt(BarberUtils.getMinutesFrom24HourFormat(barbersList.get(position).getBooking_time().get(i).getBooking_time_to()));
                    Log.e("timeSlot->", timeSlot + "---");
                    // When the end time is at half past or later, labels for offsets 0 up to
                    // count-2 from the start are added, then the end time itself. A count of 1
                    // adds the start and the end. Example: 10:00–12:30 with a count of 2 adds the
                    // offset-0 label, then the 12:30 label.
                    if (min == 30 || min > 30) {
                        for (int j = 0; j < timeSlot; j++) {
                            if (j == timeSlot - 1) {
                                if (timeSlot == 1)
                                    bookings_slot.add(BarberUtils.convertTimeTo12Hour(barbersList.get(position).getBooking_time().get(i).getBooking_time_from()));
                                bookings_slot.add(BarberUtils.convertTimeTo12Hour(barbersList.get(position).getBooking_time().get(i).getBooking_time_to()));
                                Log.e("StartTime:-", BarberUtils.convertTimeTo12Hour(barbersList.get(position).getBooking_time().get(i).getBooking_time_to()));
                                break;
                            }

                            Log.e("StartTime:-", BarberUtils.getTimeAfter1Hour(barbersList.get(position).getBooking_time().get(i).getBooking_time_from(), j));
                            bookings_slot.add(BarberUtils.getTimeAfter1Hour(barbersList.get(position).getBooking_time().get(i).getBooking_time_from(), j));
                        }
                    } else {
                        // When the end time is before half past, one label is added for each
                        // offset 0 to count-1 from the start. Example: 10:00–12:00 with a count of
                        // 2 adds the 10 AM and 11 AM labels.
                        for (int j = 0; j < timeSlot; j++) {
                            bookings_slot.add(BarberUtils.getTimeAfter1Hour(barbersList.get(position).getBooking_time().get(i).getBooking_time_from(), j));
                            Log.e("timeFromdd", BarberUtils.getTimeAfter1Hour(barbersList.get(position).getBooking_time().get(i).getBooking_time_from(), j));
                        }
                    }
                }
            }
            // Each hour offset of every slot for today is sorted into two lists. An hour still
            // after now goes to bookings. An hour at or before now joins the booked labels in
            // bookings_slot. Example at 13:20 with a 12:00–15:00 slot that getTimings counts as 3:
            // the 12:00 and 13:00 offsets go to bookings_slot and 14:00 goes to bookings.
            for (int i = 0; i < barbersList.get(position).getAvailable_time().get(0).getTime_slots().size(); i++) {
                int timeSlot = Integer.parseInt(BarberUtils.getTimings(barbersList.get(position).getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), barbersList.get(position).getAvailable_time().get(0).getTime_slots().get(i).getTime_to()));
                Log.e("timeSlotsAvail->", timeSlot + "---");
                int min = Integer.parseInt(BarberUtils.getMinutesFrom24HourFormat(barbersList.get(position).getAvailable_time().get(0).getTime_slots().get(i).getTime_to()));
                // The minute test splits on the end time's minutes below 30, and each branch then
                // sorts the hour offsets by the same clock check.
                if (min != 30 && min <= 30) {
                    for (int j = 0; j < timeSlot; j++) {
                        String time = BarberUtils.getTimeAfter1Hour(barbersList.get(position).getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j);
                        Log.e("timeee", time);

                        // The hour is compared in 24-hour form with today's date prefixed, against
                        // the current 24-hour time. The list stores the 12-hour label of the same
                        // offset.
                        if (BarberUtils.isAfter(BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + BarberUtils.getTimeAfter1Hour24Fmt(barbersList.get(position).getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j), BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + BarberUtils.get24HrTime(Calendar.getInstance().getTime()))) {
                            bookings.add(BarberUtils.getTimeAfter1Hour(barbersList.get(position).getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j));
                        } else {
                            bookings_slot.add(BarberUtils.getTimeAfter1Hour(barbersList.get(position).getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j));
                        }
                    }
                } else {
                    for (int j = 0; j < timeSlot; j++) {
                        String time = BarberUtils.getTimeAfter1Hour(barbersList.get(position).getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j);
                        Log.e("timeee", time);

                        // Same clock check as above, each hour offset compared in 24-hour form
                        // with today's date prefixed.
                        if (BarberUtils.isAfter(BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + BarberUtils.getTimeAfter1Hour24Fmt(barbersList.get(position).getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j), BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + BarberUtils.get24HrTime(Calendar.getInstance().getTime()))) {
                            bookings.add(BarberUtils.getTimeAfter1Hour(barbersList.get(position).getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j));
                        } else {
                            bookings_slot.add(BarberUtils.getTimeAfter1Hour(barbersList.get(position).getAvailable_time().get(0).getTime_slots().get(i).getTime_from(), j));
                        }
                    }
                }
            }
        }

        // Each bind makes a new LayoutManager, since RecyclerView allows a LayoutManager to be
        // attached to only one view. A new Bookingadapter is made too, so it gets this card's
        // lists.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        bookingsadapter = new Bookingadapter(context, bookings, bookings_slot, slots);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        holder.recyclerView.setAdapter(bookingsadapter);
    }


    @Override
    public int getItemCount() {
        // Calls size() on barbersList directly, so the list passed in must not be null.
        return barbersList.size();
    }

    /**
     * Looks up each child view once, so binding does not search the view hierarchy again.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {
        ImageView image, barber_type_img;
        TextView tvBookNow, tvServiceType, tvRating, tvBarberName, tvSalonTiming, tvSalonAddress, tvNationality, tvCustomers, tvRatingTxt, tvBarberType;
        RecyclerView recyclerView;

        public MyViewholder(@NonNull View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerview);
            tvBookNow = view.findViewById(R.id.tvBookNow);
            tvServiceType = view.findViewById(R.id.tvServiceType);
            tvRating = view.findViewById(R.id.tvRating);
            tvBarberName = view.findViewById(R.id.tvBarberName);
            tvSalonTiming = view.findViewById(R.id.tvSalonTiming);
            tvSalonAddress = view.findViewById(R.id.tvSalonAddress);
            tvNationality = view.findViewById(R.id.tvNationality);
            tvCustomers = view.findViewById(R.id.tvCustomers);
            tvRatingTxt = view.findViewById(R.id.tvRatingTxt);
            tvBarberType = view.findViewById(R.id.tvBarberType);
            image = view.findViewById(R.id.salonImg);
            barber_type_img = view.findViewById(R.id.barber_type_img);
        }
    }
}
