/*
 * Each row is built from the day at its position. The slot ranges are joined one per line, with
 * the day's own range as a fallback when there are none. Whether any text was produced then
 * decides both the wording and the color. The list is the caller's and is only read here, so
 * changes show once the caller notifies the adapter.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.TimeModal;
import com.tallavia.barberapp.model.TimeSlot;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

/**
 * Read-only weekly hours on the barber profile: one row per day with its slots in 12-hour time,
 * one slot a line, or "Closed" when day_off_status is not "1". Unlike SchedulListeAdapter it never
 * changes the list.
 */
public class AvailabilityAdapter extends RecyclerView.Adapter<AvailabilityAdapter.Holder> {
    Activity activity;
    ArrayList<TimeModal> list;

    /**
     * Keeps the caller's list itself rather than a copy, so edits to it take effect on the next
     * bind.
     */
    public AvailabilityAdapter(Activity activity, ArrayList<TimeModal> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.availability_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TimeModal day = list.get(position);
        holder.tvDay.setText(day.getDay());
        // An empty timing string is the only signal for Closed below, so it must stay empty for
        // days off and for open days with nothing to show.
        String timing = "";
        // Only the exact string "1" counts as open; null or any other value skips straight to
        // Closed.
        if ("1".equals(day.getDay_off_status())) {
            if (day.getTime_slots() != null) {
                for (TimeSlot slot : day.getTime_slots()) {
                    // No separator goes before the first slot, so two slots give two lines with no
                    // leading line break.
                    timing += (timing.isEmpty() ? "" : "\n") + BarberUtils.convertTimeTo12Hour(slot.getTime_from()) + " - " + BarberUtils.convertTimeTo12Hour(slot.getTime_to());
                }
            }
            // Without slots the day's own range is shown.
            if (timing.isEmpty() && day.getTime_from() != null) {
                timing = BarberUtils.convertTimeTo12Hour(day.getTime_from()) + " - " + BarberUtils.convertTimeTo12Hour(day.getTime_to());
            }
        }
        // The color is set in both branches because a recycled holder would otherwise keep the red
        // of a previous Closed day.
        if (timing.isEmpty()) {
            holder.tvTiming.setText(activity.getString(R.string.closed));
            holder.tvTiming.setTextColor(ContextCompat.getColor(activity, R.color.color_red));
        } else {
            holder.tvTiming.setText(timing);
            holder.tvTiming.setTextColor(ContextCompat.getColor(activity, R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvDay, tvTiming;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tvDay);
            tvTiming = itemView.findViewById(R.id.tvTiming);
        }
    }
}
