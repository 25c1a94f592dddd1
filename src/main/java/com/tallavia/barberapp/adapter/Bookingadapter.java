/*
 * Draws one row per hour slot and shades it from two lists of times, matched to the slot by
 * getHourStr. Each bind first resets the row to the off colour with both half-markers hidden. The
 * first pass paints from bookings in the available colour, and the second paints from
 * bookings_slot in the dark colour; because the second runs later, it overwrites the first. For
 * each time, its minutes and whether the previous entry in the same list shares the hour decide
 * whether the left half, the right half or the whole row is coloured.
 */
package com.tallavia.barberapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

public class Bookingadapter extends RecyclerView.Adapter{
    /**
     * Used for inflation and colour lookups.
     */
    Context context;
    /**
     * All three lists hold time strings read through getHourStr and getMinutes. Only slots sets
     * the row count, so the other two lists may be of any size.
     */
    ArrayList<String> bookings,bookings_slot, slots;


    public Bookingadapter(Context bookingScheduleActivity, ArrayList<String> bookings, ArrayList<String> bookingsSlot, ArrayList<String> availabilitySloats) {
        this.context = bookingScheduleActivity;
        this.bookings = bookings;
        this.bookings_slot = bookingsSlot;
        this.slots = availabilitySloats;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The application context does not carry the activity's theme, so theme attributes in the
        // row layout resolve against the app-wide theme.
        LayoutInflater layoutInflater = LayoutInflater.from(context.getApplicationContext());
        View v = layoutInflater.inflate(R.layout.bookingslots, parent, false);
        return new MyViewholder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewholder)holder).bglayout.setBackgroundColor(context.getResources().getColor(R.color.off_color));
        ((MyViewholder)holder).rightView.setVisibility(View.GONE);
        ((MyViewholder)holder).lefttView.setVisibility(View.GONE);

        // Mark available times falling in this hour slot (left half, right half or whole hour)
        for (int i=0;i<bookings.size();i++){

            // Matches hours exactly, as the booked pass does.
            if (BarberUtils.getHourStr(slots.get(position)).equalsIgnoreCase(BarberUtils.getHourStr(bookings.get(i)))){
                Log.e("Avail_min",bookings.get(i));
                // The minutes decide the part to colour. "10:15" or "10:00" colours the left half.
                // "10:45" colours the whole row if the previous entry is also in hour 10, and the
                // right half otherwise.
                int min = Integer.parseInt(BarberUtils.getMinutes(bookings.get(i)));

                if (min > 30){
                    if (i-1 >= 0 && BarberUtils.getHourStr(bookings.get(i-1)).equalsIgnoreCase(BarberUtils.getHourStr(bookings.get(i)))){
                        ((MyViewholder)holder).bglayout.setBackgroundColor(context.getResources().getColor(R.color.timeschedulebg));

                    }else {
                        ((MyViewholder)holder).rightView.setVisibility(View.VISIBLE);
                        ((MyViewholder)holder).rightView.setBackgroundColor(context.getResources().getColor(R.color.timeschedulebg));
                    }

                }else if (min >= 30 && min!=0){
                    // Only exactly 30 reaches this point, since larger values took the branch
                    // above; it follows the same whole-row or right-half rule.
                    if (min == 30){
                        if (i-1 >= 0 && BarberUtils.getHourStr(bookings.get(i-1)).equalsIgnoreCase(BarberUtils.getHourStr(bookings.get(i)))){
                            ((MyViewholder)holder).bglayout.setBackgroundColor(context.getResources().getColor(R.color.timeschedulebg));

                        }else {
                            ((MyViewholder)holder).rightView.setVisibility(View.VISIBLE);
                            ((MyViewholder)holder).rightView.setBackgroundColor(context.getResources().getColor(R.color.timeschedulebg));
                        }

                    }

                }else {
                    ((MyViewholder)holder).lefttView.setVisibility(View.VISIBLE);
                    ((MyViewholder)holder).lefttView.setBackgroundColor(context.getResources().getColor(R.color.timeschedulebg));
                }
            }
        }


        // Mark booked times falling in this hour slot with the dark colour
        for (int i=0;i<bookings_slot.size();i++){
            // This pass runs after the available pass, so dark colours here replace any lighter
            // colour set above on the same views.
            if (BarberUtils.getHourStr(slots.get(position)).equalsIgnoreCase(BarberUtils.getHourStr(bookings_slot.get(i)))){
                Log.e("Bookingg_min",bookings_slot.get(i));
                int min = Integer.parseInt(BarberUtils.getMinutes(bookings_slot.get(i)));
                Log.e("Bookingg_mins",min+"--");
                // A booked time before half past colours the left half dark; for example, "14:00"
                // or "14:20".
                if (min < 30){
                    ((MyViewholder)holder).lefttView.setVisibility(View.VISIBLE);
                    ((MyViewholder)holder).lefttView.setBackgroundColor(context.getResources().getColor(R.color.time_slot_dark));

                }else if (min > 30){
                    // A time after half past fills the whole row dark only when the previous entry
                    // has the same hour with minutes under 30, as in "14:15" then "14:45"; the
                    // half-markers are then hidden. A same-hour previous entry at 30 or later
                    // changes nothing here.
                    if (i-1 >= 0 && BarberUtils.getHourStr(bookings_slot.get(i-1)).equalsIgnoreCase(BarberUtils.getHourStr(bookings_slot.get(i)))){
                        int prevminutes = Integer.parseInt(BarberUtils.getMinutes(bookings_slot.get(i-1)));
                        if (prevminutes < 30){
                            ((MyViewholder)holder).bglayout.setBackgroundColor(context.getResources().getColor(R.color.time_slot_dark));
                            ((MyViewholder)holder).rightView.setVisibility(View.GONE);
                            ((MyViewholder)holder).lefttView.setVisibility(View.GONE);
                        }
                    }else {
                        Log.e("Bookingg_mins40",min+"--");
                        ((MyViewholder)holder).rightView.setVisibility(View.VISIBLE);
                        ((MyViewholder)holder).rightView.setBackgroundColor(context.getResources().getColor(R.color.time_slot_dark));
                    }



                }else if (min == 30){
                    // At exactly 30, a previous entry in the same hour fills the whole row dark;
                    // otherwise only the right half is coloured.
                    if (i-1 >= 0 && BarberUtils.getHourStr(bookings_slot.get(i-1)).equalsIgnoreCase(BarberUtils.getHourStr(bookings_slot.get(i)))){
                        ((MyViewholder)holder).bglayout.setBackgroundColor(context.getResources().getColor(R.color.time_slot_dark));
                    }else {
                        ((MyViewholder)holder).rightView.setVisibility(View.VISIBLE);
                        ((MyViewholder)holder).rightView.setBackgroundColor(context.getResources().getColor(R.color.time_slot_dark));
                    }

                }
            }


        }



        // Label: hour part followed by the last two characters of the slot
        String time = slots.get(position).substring(0,slots.get(position).indexOf(":"))+slots.get(position).substring(slots.get(position).length()-2,slots.get(position).length());
        ((MyViewholder)holder).time.setText(time);

    }

    @Override
    public int getItemCount() {
        // Row count comes from slots alone, so slots must be non-null.
        return slots.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }

    /**
     * Holds the label, the row background and the left and right half markers that
     * onBindViewHolder colours.
     */
    private class MyViewholder extends RecyclerView.ViewHolder {
        TextView time;
        RelativeLayout bglayout;
        View rightView,lefttView;
        public MyViewholder(View v) {
            super(v);
            time = v.findViewById(R.id.time);
            bglayout = v.findViewById(R.id.bglayout);
            rightView = v.findViewById(R.id.rightView);
            lefttView = v.findViewById(R.id.lefttView);
        }
    }
}
