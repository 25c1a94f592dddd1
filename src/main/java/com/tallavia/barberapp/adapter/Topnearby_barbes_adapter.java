/*
 * Fills RecyclerView rows from the topnewrby_barbers layout with one BarberModal per row, and
 * opens a detail screen when a row is tapped. onCreateViewHolder inflates a row, and MyViewholder
 * looks up its views once. onBindViewHolder then sets the name, address, nationality with
 * home-service text, price range, rating and image, and chooses an open or closed label with a
 * timing line. The open/closed choice runs in two passes. The first uses the close time and the
 * next-day fields; the second uses today's time slots when the barber has available time entries,
 * and its result overwrites the first.
 */
package com.tallavia.barberapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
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
import java.util.Date;

/**
 * The adapter keeps no state per row; each bind works out the status again from the model and the
 * current clock.
 */
public class Topnearby_barbes_adapter extends RecyclerView.Adapter<Topnearby_barbes_adapter.MyViewholder> {

    /**
     * Used to inflate rows, read strings and colors, start Glide loads and launch the detail
     * screen; startActivity is called on it directly with no extra intent flags.
     */
    Context context;

    /**
     * Held by reference, not copied, so changes the caller makes show after the adapter is
     * notified; it may be null, which getItemCount reports as zero rows.
     */
    ArrayList<BarberModal> list;

    public Topnearby_barbes_adapter(Context context, ArrayList<BarberModal> list) {
        this.context = context;
        this.list = list;

    }


    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params from the XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.topnewrby_barbers, parent, false);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder holder, int position) {

        // Each bind rereads the model at position, and every view below is set on all branches, so
        // a recycled holder never keeps text, visibility or color from an earlier row.
        holder.tvBarberName.setText(list.get(position).getBarber_name());
        // Handle null value and set saloon location
        if (BarberUtils.checknullValue(list.get(position).getSaloon_location())) {
            holder.address.setVisibility(View.VISIBLE);
            holder.address.setText(list.get(position).getSaloon_location());
        } else {
            // GONE rather than INVISIBLE, so the row closes up the space when there is no
            // location.
            holder.address.setVisibility(View.GONE);
        }

        // Handle provide_home_service condition
        if (list.get(position).getProvide_home_service().equalsIgnoreCase("1")) {
            // The nationality is joined directly to the string resource, so any space between them
            // must come from the resource text.
            holder.barberType.setText(list.get(position).getNationality() + context.getString(R.string.provides_home_service));
        } else {
            holder.barberType.setText(list.get(position).getNationality() + context.getString(R.string.no_home_service));
        }

        // Set price range
        holder.tvSalonType.setText(list.get(position).getPrice_range());

        // Handle avg_rating
        if (BarberUtils.checknullValue(list.get(position).getAvg_rating())) {
            // Going through Float normalises the text, e.g. "4" shows as "4.0" and "4.50" as
            // "4.5"; the value must parse as a float. When the check fails the row shows 0.0.
            holder.tvRating.setText("" + Float.parseFloat(list.get(position).getAvg_rating()));
        } else {
            holder.tvRating.setText("0.0");
        }




        // Set an OnClickListener for the item view
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context1 = context;
                // position is the value captured at bind time; the detail screen receives the
                // barber's user id under the "user_id" extra.
                Intent intent = new Intent(context1, SaloonDetailActivity.class).putExtra("user_id", list.get(position).getUser_id());
                context1.startActivity(intent);
            }
        });

        // Load barber image using Glide
        if (list.get(position).getAdditional_info() != null && list.get(position).getAdditional_info().length > 0) {
            // Only the first entry of additional_info is loaded as the image; the placeholder
            // shows while Glide fetches it.
            Glide.with(context).load(list.get(position).getAdditional_info()[0])
                    .placeholder(R.drawable.default_barber_iamge)
                    .into(holder.ivSalonImg);
        } else {
            // Setting the default directly also replaces an image still shown by a recycled row.
            holder.ivSalonImg.setImageResource(R.drawable.default_barber_iamge);
        }

// Set barber status and timing information
        if (BarberUtils.checknullValue(list.get(position).getBarber_clsoe_time())) {
            // isCurrentTimePassed compares only against the close time; this pass does not check
            // whether the barber has opened yet today.
            if (BarberUtils.isCurrentTimePassed(list.get(position).getBarber_clsoe_time())) {
                // A next_day_status_name of "1" gives the opens text and the converted tomorrow
                // start time with no day; any other value also appends next_open_day_name, e.g.
                // start "09:00" and day name "Monday" end in the converted 09:00 followed by
                // Monday.
                if (list.get(position).getNext_day_status_name().equalsIgnoreCase("1")) {
                    if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                        holder.salonStatus.setText(context.getString(R.string.closed));
                        holder.timing.setText(context.getString(R.string.opens) + " " + BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()));
                        holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    } else {
                        holder.salonStatus.setText(context.getString(R.string.closed));
                        // With no usable tomorrow start time the timing line is cleared, so a
                        // recycled row's text is not left behind.
                        holder.timing.setText("");
                        holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    }
                } else {
                    if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                        holder.salonStatus.setText(context.getString(R.string.closed));
                        holder.timing.setText(context.getString(R.string.opens) + " " + BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()) + " " + list.get(position).getNext_open_day_name());
                        holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    } else {
                        holder.timing.setText("");
                        holder.salonStatus.setText(context.getString(R.string.closed));
                        holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    }
                }
            } else {
                // Open uses color_status and every closed branch uses color_red, so the color is
                // reset on each bind.
                holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_status));
                holder.salonStatus.setText(context.getString(R.string.open));
                holder.timing.setText(context.getString(R.string.closes) + " " + BarberUtils.convertTimeTo12Hour(list.get(position).getBarber_clsoe_time()));
            }
        } else {
            // With no usable close time the row is always closed, and the same next-day rules as
            // above decide the timing line.
            if (list.get(position).getNext_day_status_name().equalsIgnoreCase("1")) {
                if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                    holder.salonStatus.setText(context.getString(R.string.closed));
                    holder.timing.setText(context.getString(R.string.opens) + " " + BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()));
                    holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                } else {
                    holder.salonStatus.setText(context.getString(R.string.closed));
                    holder.timing.setText("");
                    holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                }
            } else {
                if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                    holder.salonStatus.setText(context.getString(R.string.closed));
                    holder.timing.setText(context.getString(R.string.opens) + " " + BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()) + " " + list.get(position).getNext_open_day_name());
                    holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                } else {
                    holder.timing.setText("");
                    holder.salonStatus.setText(context.getString(R.string.closed));
                    holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                }
            }
        }


        // Second pass. It runs only when available time entries exist and replaces whatever the
        // first pass set. It reads only the first entry and its slots.
        if (list.get(position).getAvailable_time() != null && list.get(position).getAvailable_time().size() > 0) {
            ArrayList<TimeModal> timeModalArrayList = list.get(position).getAvailable_time();
            ArrayList<TimeSlot> timeSlotArrayList = list.get(position).getAvailable_time().get(0).getTime_slots();
            // Slots are checked only when day_off_status reads "1"; any other or missing value
            // goes to the next-day message below.
            if (BarberUtils.checknullValue(timeModalArrayList.get(0).getDay_off_status()) && timeModalArrayList.get(0).getDay_off_status().equalsIgnoreCase("1")) {
                boolean isTimePassed = false;
                // Slots are treated as ordered by time. Each slot is first tested as "open now".
                // From the second slot on, the gap between the previous slot's end and this slot's
                // start is tested as "closed, opens at start". A time earlier than the first slot
                // shows today's opening below. For example, with slots 09:00-12:00 and
                // 14:00-18:00, the time 13:00 shows "opens 14:00", and 08:00 shows "opens 09:00".
                for (int i = 0; i < timeSlotArrayList.size(); i++) {
                    // Get current time and time slot times
                    Date currentDate = Calendar.getInstance().getTime();
                    // Each slot time and the current time, from getCurrentTime, get the same day
                    // string in front, so isBetween compares full date-time values; the clock is
                    // read again on each pass of the loop.
                    String currentDay = BarberUtils.getDOB(currentDate);
                    String startTime = timeSlotArrayList.get(i).getTime_from();
                    String endTime = timeSlotArrayList.get(i).getTime_to();
                    String inputTimePm = BarberUtils.getCurrentTime(currentDate);

                    // Check if current time is between the time slot
                    if (BarberUtils.isBetween(currentDay + " " + startTime, currentDay + " " + endTime, currentDay + " " + inputTimePm)) {
                        isTimePassed = true;
                        holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_status));
                        holder.salonStatus.setText(context.getString(R.string.open));
                        holder.timing.setText(context.getString(R.string.closes) + " " + BarberUtils.convertTimeTo12Hour(endTime));
                        // Stops later slots from overwriting this result; isTimePassed set to true
                        // also skips the fallback below.
                        break;
                    } else if (i > 0 && !isTimePassed) {
                        // Check if current time is between previous slot end time and current slot start time
                        String prevTime = timeSlotArrayList.get(i - 1).getTime_to();
                        // prevTime is the end of the slot before, so this range is the break
                        // between two consecutive slots.
                        if (BarberUtils.isBetween(currentDay + " " + prevTime, currentDay + " " + startTime, currentDay + " " + inputTimePm)) {
                            isTimePassed = true;
                            holder.salonStatus.setText(context.getString(R.string.closed));
                            holder.timing.setText(context.getString(R.string.opens) + " " + BarberUtils.convertTimeTo12Hour(startTime));
                            holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                            // As above, the break keeps the first matching gap and skips the
                            // fallback.
                            break;
                        }
                    }
                }

                // If no time match found, show today's opening before the first slot, else the
                // next day's opening time
                if (!isTimePassed) {
                    // isAfter tests whether the first slot starts later than now, meaning the
                    // barber has not opened yet today. A time after the last slot fails this test
                    // and reaches the next-day branches, e.g. 19:00 with slots ending 18:00.
                    if (timeSlotArrayList.size() > 0 && BarberUtils.isAfter(BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + timeSlotArrayList.get(0).getTime_from(), BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + BarberUtils.getCurrentTime(Calendar.getInstance().getTime()))) {
                        holder.salonStatus.setText(context.getString(R.string.closed));
                        holder.timing.setText(context.getString(R.string.opens) + " " + BarberUtils.convertTimeTo12Hour(timeSlotArrayList.get(0).getTime_from()));
                        holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    } else if (list.get(position).getNext_day_status_name().equalsIgnoreCase("1")) {
                        if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                            holder.salonStatus.setText(context.getString(R.string.closed));
                            holder.timing.setText(context.getString(R.string.opens) + " " + BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()));
                            holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                        } else {
                            holder.salonStatus.setText(context.getString(R.string.closed));
                            holder.timing.setText("");
                            holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                        }
                    } else {
                        if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                            holder.salonStatus.setText(context.getString(R.string.closed));
                            holder.timing.setText(context.getString(R.string.opens) + " " + BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()) + " " + list.get(position).getNext_open_day_name());
                            holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                        } else {
                            holder.timing.setText("");
                            holder.salonStatus.setText(context.getString(R.string.closed));
                            holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                        }
                    }
                }
            } else {
                // day_off_status is not "1": today's slots are ignored and the row shows the next
                // opening instead.
                if (list.get(position).getNext_day_status_name().equalsIgnoreCase("1")) {
                    if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                        holder.salonStatus.setText(context.getString(R.string.closed));
                        holder.timing.setText(context.getString(R.string.opens) + " " + BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()));
                        holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    } else {
                        holder.salonStatus.setText(context.getString(R.string.closed));
                        holder.timing.setText("");
                        holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    }
                } else {
                    if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                        holder.salonStatus.setText(context.getString(R.string.closed));
                        holder.timing.setText(context.getString(R.string.opens) + " " + BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()) + " " + list.get(position).getNext_open_day_name());
                        holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    } else {
                        holder.timing.setText("");
                        holder.salonStatus.setText(context.getString(R.string.closed));
                        holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    }
                }
            }
        } else if (!BarberUtils.checknullValue(list.get(position).getBarber_clsoe_time())) {
            if (list.get(position).getNext_day_status_name().equalsIgnoreCase("1")) {
                if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                    holder.salonStatus.setText(context.getString(R.string.closed));
                    holder.timing.setText(context.getString(R.string.opens) + " " + BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()));
                    holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                } else {
                    holder.salonStatus.setText(context.getString(R.string.closed));
                    holder.timing.setText("");
                    holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                }
            } else {
                if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                    holder.salonStatus.setText(context.getString(R.string.closed));
                    holder.timing.setText(context.getString(R.string.opens) + " " + BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()) + " " + list.get(position).getNext_open_day_name());
                    holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                } else {
                    holder.timing.setText("");
                    holder.salonStatus.setText(context.getString(R.string.closed));
                    holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                }
            }
        }


    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read it.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the view references once for each inflated row, so each bind sets views without
     * calling findViewById.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {

        ImageView ivSalonImg;
        TextView tvBarberName;
        TextView tvSalonType;
        TextView tvRating;
        /**
         * salonStatus holds the open/closed label and its color; timing holds the closes or opens
         * line that goes with it.
         */
        TextView address, barberType, salonStatus, timing;

        public MyViewholder(@NonNull View itemView) {
            super(itemView);

            ivSalonImg = itemView.findViewById(R.id.ivSalonImg);
            tvSalonType = itemView.findViewById(R.id.tvSalonType);
            tvRating = itemView.findViewById(R.id.tvRating);
            tvBarberName = itemView.findViewById(R.id.tvBarberName);
            address = itemView.findViewById(R.id.address);
            barberType = itemView.findViewById(R.id.barberType);
            salonStatus = itemView.findViewById(R.id.salonStatus);
            timing = itemView.findViewById(R.id.timing);

        }
    }
}
