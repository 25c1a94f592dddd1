/*
 * Fills RecyclerView rows for a list of barbers with the name, location, nationality with
 * home-service text, price range, rating, first salon image and an open/closed status with a
 * timing line. onCreateViewHolder inflates map_item_layout and MyViewholder looks up its views
 * once; onBindViewHolder rewrites every field on each bind, because rows are recycled. Tapping a
 * row starts SaloonDetailActivity with the barber's user_id extra and then calls
 * Listener.dismissDialog, so the host has to pass a listener that is not null. The constructor
 * keeps the list reference it is given, and getItemCount and binding read that same list.
 */
package com.tallavia.barberapp.adapter;

import android.annotation.SuppressLint;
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
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

public class MapBarbersAdapter extends RecyclerView.Adapter<MapBarbersAdapter.MyViewholder> {
    Context context;
    ArrayList<BarberModal> list;
    /**
     * Called from every row's click handler, right after the detail screen is started.
     */
    Listener listener;

    public MapBarbersAdapter(Context context, ArrayList<BarberModal> list, Listener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the row's layout params resolve against the
        // RecyclerView, which attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.map_item_layout, parent, false);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder holder, @SuppressLint("RecyclerView") final int position) {

        // The click handler below reads the list at the position captured during this bind, not at
        // the holder's current adapter position.
        holder.tvBarberName.setText(list.get(position).getBarber_name());
        holder.address.setText(list.get(position).getSaloon_location());
        // Only "1", in any letter case, selects the home-service text; any other value, including
        // "0", selects the no-home-service text. getProvide_home_service must not return null,
        // because equalsIgnoreCase is called on it.
        if (list.get(position).getProvide_home_service().equalsIgnoreCase("1")) {
            // No separator is added here, so any space between nationality and the service text
            // has to come from the string resource.
            holder.barberType.setText(list.get(position).getNationality() + context.getString(R.string.provides_home_service));
        } else {
            holder.barberType.setText(list.get(position).getNationality() + context.getString(R.string.no_home_service));

        }

        holder.tvSalonType.setText(list.get(position).getPrice_range());

        // The rating is shown as stored when BarberUtils.checknullValue accepts it; otherwise the
        // row falls back to "0.0".
        if (BarberUtils.checknullValue(list.get(position).getAvg_rating())) {
            holder.tvRating.setText(list.get(position).getAvg_rating());
        } else {
            holder.tvRating.setText("0.0");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the barber's getUser_id value under the "user_id"
                // key.
                context.startActivity(new Intent(context, SaloonDetailActivity.class).putExtra("user_id", list.get(position).getUser_id()));
                listener.dismissDialog();
            }
        });


        // Only the first additional_info entry is loaded as the salon image; with none, the image
        // is cleared so a recycled row does not keep the previous barber's picture.
        if (list.get(position).getAdditional_info() != null && list.get(position).getAdditional_info().length > 0) {
            Glide.with(context).load(list.get(position).getAdditional_info()[0]).into(holder.ivSalonImg);
        } else {
            Glide.with(context).clear(holder.ivSalonImg);
            holder.ivSalonImg.setImageDrawable(null);
        }


        // Only a close time that has not yet passed shows Open in color_status with "Closes" and
        // the close time. A passed close time, or one that checknullValue rejects, shows Closed in
        // red. The timing line then depends on the next-day flag and the tomorrow start time.
        if (BarberUtils.checknullValue(list.get(position).getBarber_clsoe_time())) {

            // isCurrentTimePassed returning true means today's hours are over, so the row takes
            // the Closed branches below.
            if (BarberUtils.isCurrentTimePassed(list.get(position).getBarber_clsoe_time())) {

                //Check if tomorrow barber open or not
                if (list.get(position).getNext_day_status_name().equalsIgnoreCase("1")) {

                    // With the next-day flag "1", the timing line is "Opens" and tomorrow's start
                    // time converted to 12-hour form, with no day name.
                    if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                        holder.salonStatus.setText(context.getString(R.string.closed));
                        holder.timing.setText(context.getString(R.string.opens) + " " +
                                BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()));
                        holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    } else {
                        holder.salonStatus.setText(context.getString(R.string.closed));
                        // The timing text is cleared explicitly so a recycled row does not keep
                        // another barber's opening time.
                        holder.timing.setText("");
                        holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    }

                } else {

                    // For any flag other than "1", the next open day's name is appended after the
                    // time, for example "Opens", the converted time, then getNext_open_day_name.
                    if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                        holder.salonStatus.setText(context.getString(R.string.closed));
                        holder.timing.setText(context.getString(R.string.opens) + " " +
                                BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()) + " " + list.get(position).getNext_open_day_name());
                        holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    } else {

                        holder.timing.setText("");
                        holder.salonStatus.setText(context.getString(R.string.closed));
                        holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    }


                }
            } else {

                // The color is reset on every bind, because a recycled row may still carry
                // color_red from a closed barber.
                holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_status));
                holder.salonStatus.setText(context.getString(R.string.open));
                holder.timing.setText(context.getString(R.string.closes) + " " + BarberUtils.convertTimeTo12Hour(list.get(position).getBarber_clsoe_time()));
            }
        } else {

            // With no usable close time, the barber is treated as closed now, and the same four
            // timing cases as the passed-close-time branch apply.
            if (list.get(position).getNext_day_status_name().equalsIgnoreCase("1")) {

                if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                    holder.salonStatus.setText(context.getString(R.string.closed));
                    holder.timing.setText(context.getString(R.string.opens) + " " +
                            BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()));
                    holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                } else {
                    holder.salonStatus.setText(context.getString(R.string.closed));
                    holder.timing.setText("");
                    holder.salonStatus.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                }

            } else {

                if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                    holder.salonStatus.setText(context.getString(R.string.closed));
                    holder.timing.setText(context.getString(R.string.opens) + " " +
                            BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()) + " " + list.get(position).getNext_open_day_name());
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

        // A null list yields zero rows instead of throwing.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Holds the row's views so onBindViewHolder does not call findViewById on every bind.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {

        TextView tvSalonType;
        TextView tvRating, address;
        TextView tvBarberName;
        TextView barberType, salonStatus, timing;
        ImageView ivSalonImg;

        public MyViewholder(View view) {
            super(view);

            ivSalonImg = view.findViewById(R.id.saloonImg);
            tvSalonType = view.findViewById(R.id.tvSaloonPriceStatus);
            tvRating = view.findViewById(R.id.tvRatingTxt);
            tvBarberName = view.findViewById(R.id.tvBarberName);
            address = view.findViewById(R.id.tvAddress);
            barberType = view.findViewById(R.id.tvBarberType);
            salonStatus = view.findViewById(R.id.tvSaloonStatusTxt);
            timing = view.findViewById(R.id.tvTimeTxt);

        }
    }

    /**
     * Implemented by the host; dismissDialog runs after navigation to the detail screen has been
     * started.
     */
    public interface Listener {
        void dismissDialog();
    }
}
