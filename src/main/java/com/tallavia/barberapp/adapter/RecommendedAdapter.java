/*
 * Binds each BarberModal entry into a recommended_item_layout row and opens SaloonDetailActivity
 * with that entry's user_id when the row is tapped. A row shows the capitalised name, location,
 * nationality with home-service text, price range, rating, first image and an open or closed
 * status line. Holder looks up its views once and saves the timing view's default text colors.
 * Because rows are recycled, every status branch sets both the timing text and its color and
 * either shows or hides salonStatus, so nothing is left over from an earlier row.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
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

public class RecommendedAdapter extends RecyclerView.Adapter<RecommendedAdapter.Holder> {

    /**
     * The activity inflates rows, resolves strings and colors, and starts the detail screen; the
     * list reference is kept as given, so changes the owner makes show up after it notifies the
     * adapter.
     */
    Activity context;
    ArrayList<BarberModal> list;

    public RecommendedAdapter(Activity activity, ArrayList<BarberModal> list) {
        this.context = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take the parent's layout params
        // while RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recommended_item_layout, parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The full name is the capitalised first name, one space, then the capitalised family
        // name.
        holder.tvBarberName.setText(BarberUtils.capitalize(list.get(position).getFirst_name())+" "+
                BarberUtils.capitalize(list.get(position).getFamily_name()));
        holder.address.setText(list.get(position).getSaloon_location());

        // A home-service flag of "1", in any case, picks the provides text; any other value picks
        // the no-service text, and the nationality is joined to either resource string with no
        // separator added here.
        if (list.get(position).getProvide_home_service().equalsIgnoreCase("1"))
            holder.barberType.setText(list.get(position).getNationality()+context.getString(R.string.provides_home_service));
        else
            holder.barberType.setText(list.get(position).getNationality()+context.getString(R.string.no_home_service));

        holder.tvSalonType.setText(list.get(position).getPrice_range());
        // Parsing to float and printing it back normalises the rating, for example "4" becomes
        // "4.0"; a value checknullValue rejects shows "0.0".
        if (BarberUtils.checknullValue(list.get(position).getAvg_rating()))
            holder.tvRating.setText(""+Float.parseFloat(list.get(position).getAvg_rating()));
        else
            holder.tvRating.setText("0.0");

        // The click reads the entry at the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SaloonDetailActivity.class).putExtra("user_id",list.get(position).getUser_id()));
            }
        });

        // Only the first entry of the additional info array is loaded as the image; when it is
        // null or empty the view is cleared.
        if (list.get(position).getAdditional_info() != null && list.get(position).getAdditional_info().length > 0) {
            Glide.with(context).load(list.get(position).getAdditional_info()[0]).into(holder.ivSalonImg);
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so an image
            // from an earlier row cannot arrive after the drawable is nulled.
            Glide.with(context).clear(holder.ivSalonImg);
            holder.ivSalonImg.setImageDrawable(null);
        }

        // The status decision tree first checks whether today's closing time is present, then
        // whether it has already passed.
        if (BarberUtils.checknullValue(list.get(position).getBarber_clsoe_time())){
            if(BarberUtils.isCurrentTimePassed(list.get(position).getBarber_clsoe_time())){
                // Once closing time has passed, a next-day flag of "1" shows the opening time
                // alone, and any other value appends the next open day's name.
                if (list.get(position).getNext_day_status_name().equalsIgnoreCase("1")){
                    if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())){
                        holder.salonStatus.setText("");
                        // The status label is emptied and hidden so a recycled row does not keep a
                        // stale Open or Fully occupied label.
                        holder.salonStatus.setVisibility(View.GONE);
                        holder.timing.setText(context.getString(R.string.closed_opens_at)+" "+BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()));
                        holder.timing.setTextColor(ContextCompat.getColor(context,R.color.color_red));
                    }else{
                        holder.salonStatus.setText("");
                        holder.salonStatus.setVisibility(View.GONE);
                        holder.timing.setText(context.getString(R.string.closed));
                        holder.timing.setTextColor(ContextCompat.getColor(context,R.color.color_red));
                    }
                }else{
                    holder.salonStatus.setText("");
                    holder.salonStatus.setVisibility(View.GONE);
                    holder.timing.setText(context.getString(R.string.closed_opens_at)+" "+BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time())+" "+list.get(position).getNext_open_day_name());
                    holder.timing.setTextColor(ContextCompat.getColor(context,R.color.color_red));
                }
            }else{
                // While the saloon is still open, timing gets back its saved default colors
                // because a closed branch may have set red on this recycled view.
                holder.timing.setText(context.getString(R.string.closes) +" "+BarberUtils.convertTimeTo12Hour(list.get(position).getBarber_clsoe_time()));
                holder.timing.setTextColor(holder.timingColors);
                // Only a present fully-occupied flag equal to "1" shows the accent-colored label;
                // otherwise the row shows Open in the status color.
                if (BarberUtils.checknullValue(list.get(position).getFully_occupied_status()) && list.get(position).getFully_occupied_status().equalsIgnoreCase("1")){
                    holder.salonStatus.setText(context.getString(R.string.fully_occupied));
                    holder.salonStatus.setVisibility(View.VISIBLE);
                    holder.salonStatus.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
                } else {
                    holder.salonStatus.setText(context.getString(R.string.open));
                    holder.salonStatus.setVisibility(View.VISIBLE);
                    holder.salonStatus.setTextColor(ContextCompat.getColor(context,R.color.color_status));
                }
            }
        }else {
            // With no closing time, the row is always shown closed, and the same next-day flag
            // decides the message.
            if (list.get(position).getNext_day_status_name().equalsIgnoreCase("1")){
                if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())){
                    holder.salonStatus.setText("");
                    holder.salonStatus.setVisibility(View.GONE);
                    holder.timing.setText(context.getString(R.string.closed_opens_at)+" "+BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()));
                    holder.timing.setTextColor(ContextCompat.getColor(context,R.color.color_red));
                }else{
                    holder.salonStatus.setText("");
                    holder.salonStatus.setVisibility(View.GONE);
                    holder.timing.setText(context.getString(R.string.closed));
                    holder.timing.setTextColor(ContextCompat.getColor(context,R.color.color_red));
                }
            }else{
                // Here the day name is appended only when a tomorrow start time is present;
                // otherwise plain Closed is shown.
                if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())){
                    holder.salonStatus.setText("");
                    holder.salonStatus.setVisibility(View.GONE);
                    holder.timing.setText(context.getString(R.string.closed_opens_at)+" "+BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time())+" "+list.get(position).getNext_open_day_name());
                    holder.timing.setTextColor(ContextCompat.getColor(context,R.color.color_red));
                }else{
                    holder.salonStatus.setText("");
                    holder.salonStatus.setVisibility(View.GONE);
                    holder.timing.setText(context.getString(R.string.closed));
                    holder.timing.setTextColor(ContextCompat.getColor(context,R.color.color_red));
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (list != null) ? list.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvBarberName,address,tvSalonType,barberType,tvRating,salonStatus,timing;
        ImageView ivSalonImg;
        ColorStateList timingColors;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivSalonImg = itemView.findViewById(R.id.saloonImg);
            tvSalonType = itemView.findViewById(R.id.tvBarberPriceStatus);
            tvRating = itemView.findViewById(R.id.tvRatingTxt);
            tvBarberName = itemView.findViewById(R.id.tvBarberName);
            address = itemView.findViewById(R.id.tvAddress);
            barberType = itemView.findViewById(R.id.tvBarberType);
            salonStatus = itemView.findViewById(R.id.tvSaloonStatusTxt);
            timing = itemView.findViewById(R.id.tvTimeTxt);
            // Captured at creation before any bind recolors the view, so this holds the layout's
            // own color state for the open branch to restore.
            timingColors = timing.getTextColors();

        }
    }
}
