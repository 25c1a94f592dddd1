/*
 * Lists one day's time slots, each with start and end labels and a plus or remove icon, and edits
 * them through a single shared TimePickerDialog. Tapping a label records the slot index in pos and
 * the edited end in timeType, then opens the picker preset to the stored time. onTimeSet reads
 * those two fields and checks the picked time against slot 0 and, for later slots, slot 1's start.
 * It then stores the time or shows an error and refreshes every row. Adding and removing slots go
 * through Listener, so the owner changes the shared list and refreshes this adapter.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.TimeSlot;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.Holder> implements TimePickerDialog.OnTimeSetListener{
    Activity activity;
    /**
     * Holds the most recently bound row's view, which onTimeSet passes to showErrorMsg for its
     * error messages.
     */
    View view;
    /**
     * Index of the slot being edited; each label click sets it before the picker opens, and
     * onTimeSet reads it.
     */
    int pos;
    Listener listener;
    /**
     * Set to "start" or "end" by the label clicks; onTimeSet treats anything other than "start" as
     * editing the end time.
     */
    String timeType = "";
    TimePickerDialog timepicker;
    ArrayList<TimeSlot> timingList;

    public ScheduleAdapter(Activity activity, ArrayList<TimeSlot> timingList, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        this.timingList = timingList;
        // One dialog serves every slot; the current hour and minute are only its first preset,
        // since each click calls updateTime, and false requests a 12-hour picker.
        timepicker = new TimePickerDialog(activity, this,  Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), false);

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.schedule_item_layout,null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        holder.tvStartTime.setText(BarberUtils.convertTimeTo12Hour(timingList.get(position).getTime_from()));
        holder.tvEndTime.setText(BarberUtils.convertTimeTo12Hour(timingList.get(position).getTime_to()));

        view=holder.itemView;
        holder.addTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows after the first only remove themselves; the first row adds a slot only
                // while fewer than two exist, so this button never makes more than two. For
                // example, one slot plus a tap on plus gives two slots, and the plus is then
                // hidden.
                if (position > 0 ){
                    listener.onRemove(position);
                }else{
                    if (timingList.size()<2)
                        listener.onAddTime(position);

                }
            }
        });

        holder.tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos=position;
                timeType="start";
                // Hour and minute are parsed from the stored time string so the picker opens at
                // the slot's current value.
                int hours = Integer.parseInt(BarberUtils.getHourFromDate(timingList.get(position).getTime_from()));
                int minutes = Integer.parseInt(BarberUtils.getMinutes1(timingList.get(position).getTime_from()));
                timepicker.updateTime(hours,minutes);
                timepicker.show();
            }
        });

        holder.tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos=position;
                timeType="end";
                int hours = Integer.parseInt(BarberUtils.getHourFromDate(timingList.get(position).getTime_to()));
                int minutes = Integer.parseInt(BarberUtils.getMinutes1(timingList.get(position).getTime_to()));
                timepicker.updateTime(hours,minutes);
                timepicker.show();
            }
        });

        // The icon follows the same rule as the click: plus on the first row, remove on every
        // later row.
        if (position > 0 ){
            holder.addTime.setImageResource(R.drawable.ic_remove_circle);
        }else{
            holder.addTime.setImageResource(R.drawable.ic_plus1);
        }

        // Hiding the first row's plus once a second slot exists keeps its click from adding a
        // third slot.
        if (position == 0 && timingList.size() > 1){
            holder.addTime.setVisibility(View.GONE);
        }else{
            holder.addTime.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return(timingList!=null && timingList.size()>0)?timingList.size()+0:0;
    }

    @Override
    public void onTimeSet(TimePicker v, int hourOfDay, int minute) {
        // Today's date with the picked hour and minute and zero seconds; the getDOB date prefix is
        // put on both sides of each comparison, so only the time of day differs.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);

        // Editing a later slot checks the picked time against slot 0's range first, for start and
        // end alike.
        if (pos > 0){
            if(BarberUtils.isBetween(BarberUtils.getDOB(calendar.getTime())+" "+timingList.get(0).getTime_from(),
                    BarberUtils.getDOB(calendar.getTime())+" "+timingList.get(0).getTime_to(),
                    BarberUtils.getDOB(calendar.getTime())+" "+BarberUtils.getCurrentTime(calendar.getTime()))){
                BarberUtils.showErrorMsg(activity,view,"Time should not be between or equal to selected time slot");
            }else if (timeType.equalsIgnoreCase("start")){
                timingList.get(pos).setTime_from(BarberUtils.getCurrentTime(calendar.getTime()));
            }else if (BarberUtils.convertTimeTo12Hour(timingList.get(pos).getTime_from()).equalsIgnoreCase(BarberUtils.convertTimeTo12Hour(BarberUtils.getCurrentTime(calendar.getTime())))){
                BarberUtils.showErrorMsg(activity,view,"Start time and End time should be different.");
            }else if (BarberUtils.isBetween(BarberUtils.getDOB(calendar.getTime())+" "+timingList.get(1).getTime_from(),
                    BarberUtils.getDOB(calendar.getTime())+" "+BarberUtils.getCurrentTime(calendar.getTime()),
                    BarberUtils.getDOB(calendar.getTime())+" "+timingList.get(0).getTime_from())){
                BarberUtils.showErrorMsg(activity,view,"End time should not be between or equal to selected time slot");
            }else if ( BarberUtils.isAfter( BarberUtils.getDOB(calendar.getTime())+" "+BarberUtils.getCurrentTime(calendar.getTime()),
                    BarberUtils.getDOB(calendar.getTime())+" "+timingList.get(1).getTime_from())){
                timingList.get(pos).setTime_to(BarberUtils.getCurrentTime(calendar.getTime()));
            }else{
                BarberUtils.showErrorMsg(activity,view,"End time should be after Start time");
            }
        }else {
            // For the first slot, the only checks are against its own other end.
            if (timeType.equalsIgnoreCase("start")){

                // The first slot's start time is stored only when strictly earlier than its end
                // time.
                if (BarberUtils.isAfter(BarberUtils.getDOB(calendar.getTime())+" "+timingList.get(0).getTime_to(),
                        BarberUtils.getDOB(calendar.getTime())+" "+BarberUtils.getCurrentTime(calendar.getTime()))){
                    timingList.get(pos).setTime_from(BarberUtils.getCurrentTime(calendar.getTime()));
                }else{
                    BarberUtils.showErrorMsg(activity,view,"End time should be after Start time");
                }
            }else {
                Log.e("timee",BarberUtils.getCurrentTime(calendar.getTime()));
                Log.e("timee",timingList.get(0).getTime_from());
                // An end equal to the first slot's start in display form is rejected.
                if (BarberUtils.convertTimeTo12Hour(timingList.get(0).getTime_from()).equalsIgnoreCase(BarberUtils.convertTimeTo12Hour(BarberUtils.getCurrentTime(calendar.getTime())))){
                    BarberUtils.showErrorMsg(activity,view,"Start time and End time should be different.");
                }else if ( BarberUtils.isAfter( BarberUtils.getDOB(calendar.getTime())+" "+BarberUtils.getCurrentTime(calendar.getTime()),
                        BarberUtils.getDOB(calendar.getTime())+" "+timingList.get(0).getTime_from())){
                    timingList.get(pos).setTime_to(BarberUtils.getCurrentTime(calendar.getTime()));
                }else{
                    BarberUtils.showErrorMsg(activity,view,"End time should be after Start time");
                }
            }
        }

        // Every row is redrawn after each pick, including rejected ones, so labels always show the
        // stored times.
        notifyDataSetChanged();

    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvStartTime,tvEndTime,tvDayOff;
        ImageView addTime;
        public Holder(@NonNull View itemView) {
            super(itemView);
            addTime = itemView.findViewById(R.id.addTime);
            tvEndTime = itemView.findViewById(R.id.tvEndTime);
            tvStartTime = itemView.findViewById(R.id.tvStartTime);
            tvDayOff = itemView.findViewById(R.id.tvDayOff);
        }
    }
    /**
     * Callbacks through which the owner changes the shared slot list; the argument is the tapped
     * row's index.
     */
    public interface Listener{
        void onAddTime(int position);
        void onRemove(int position);
    }
}
