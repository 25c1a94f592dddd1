/*
 * Shows one row per TimeModal day with a day label, a switch and a nested RecyclerView of that
 * day's TimeSlot entries handled by ScheduleAdapter. Edits are written straight into the TimeModal
 * objects held in timingList, so the owner reads the edited schedule from that same list. The
 * nested adapter shares the day's slot list, and its Listener callbacks add a default 09:00 to
 * 17:00 slot or remove a slot by index before refreshing it. The switch sets day_off_status and
 * shows or hides the slot list.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.TimeModal;
import com.tallavia.barberapp.model.TimeSlot;

import java.util.ArrayList;

public class SchedulListeAdapter extends RecyclerView.Adapter<SchedulListeAdapter.Holder> {
    Activity activity;
    View view;
    int pos;
    String timeType = "";
    ArrayList<TimeModal> timingList;

    public SchedulListeAdapter(Activity activity,ArrayList<TimeModal> timingList) {
        this.activity = activity;
        this.timingList = timingList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.schedule_listitem_layout,null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tvDay.setText(timingList.get(position).getDay());
        // A new layout manager and nested adapter are built on every bind, so a recycled holder
        // always shows the slot list of the day now bound.
        holder.recyclerview.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        // The nested adapter is given the same ArrayList the TimeModal holds, so the add and
        // remove below are seen by it without copying.
        ScheduleAdapter adapter = new ScheduleAdapter(activity,timingList.get(position).getTime_slots(), new ScheduleAdapter.Listener() {
            @Override
            public void onAddTime(int slotPosition) {
                // Adding or removing a slot changes the list and then refreshes the nested adapter.
                timingList.get(position).getTime_slots().add(new TimeSlot("09:00:00","17:00:00"));
                holder.recyclerview.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onRemove(int slotPosition) {
                // ScheduleAdapter only sends removals for positions above 0, so the first slot of
                // a day stays in place.
                timingList.get(position).getTime_slots().remove(slotPosition);
                holder.recyclerview.getAdapter().notifyDataSetChanged();
            }
        });
        holder.recyclerview.setAdapter(adapter);

        // The listener is attached only after setChecked below, so the initial state does not run
        // it; a user toggle on adds a 09:00 to 17:00 slot and off clears every slot for that day.
        CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked switch stores "1" and an unchecked one "0"; the bind code below reads
                // "1" as showing the slot list.
                timingList.get(position).setDay_off_status(isChecked ? "1" : "0");
                if (isChecked){
                    holder.tvDayOff.setVisibility(View.GONE);
                    timingList.get(position).getTime_slots().add(new TimeSlot("09:00:00","17:00:00"));
                    adapter.notifyDataSetChanged();
                    holder.recyclerview.setVisibility(View.VISIBLE);
                }else {
                    holder.tvDayOff.setVisibility(View.VISIBLE);
                    timingList.get(position).getTime_slots().clear();
                    holder.recyclerview.setVisibility(View.GONE);
                }
            }
        };

        // The old listener is detached first because this holder may have been bound to another
        // day, and setChecked would otherwise run that listener and change the wrong day's slots.
        holder.sSwitch.setOnCheckedChangeListener(null);
        // A status of "1" shows the slots and hides the day-off label; any other value does the
        // reverse.
        if (timingList.get(position).getDay_off_status().equalsIgnoreCase("1")){
            holder.recyclerview.setVisibility(View.VISIBLE);
            holder.tvDayOff.setVisibility(View.GONE);
            holder.sSwitch.setChecked(true);
        }else {
            holder.recyclerview.setVisibility(View.GONE);
            holder.tvDayOff.setVisibility(View.VISIBLE);
            holder.sSwitch.setChecked(false);
        }
        holder.sSwitch.setOnCheckedChangeListener(checkedListener);


    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows; otherwise one row per day.
        return(timingList!=null && timingList.size()>0)?timingList.size()+0:0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvDay,tvDayOff;
        RecyclerView recyclerview;
        Switch sSwitch;
        public Holder(@NonNull View itemView) {
            super(itemView);
            sSwitch = itemView.findViewById(R.id.sSwitch);
            tvDay = itemView.findViewById(R.id.tvDay);
            recyclerview = itemView.findViewById(R.id.recyclerview);
            tvDayOff = itemView.findViewById(R.id.tvDayOff);
        }
    }
}
