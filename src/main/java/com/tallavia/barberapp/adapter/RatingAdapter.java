/*
 * Binds rating entries to RecyclerView rows, each showing the customer's first name and comment
 * capitalized, with a RatingBar set from the rating string. It uses the list passed to the
 * constructor by reference and reports zero rows when that list is null.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.RatingModal;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.Holder> {

    Activity activity;
    ArrayList<RatingModal> list;

    public RatingAdapter(Activity activity, ArrayList<RatingModal> modalArrayList) {
        this.activity = activity;
        list = modalArrayList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.ratings_item_layout, parent, false);
        Holder holder = new Holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        holder.tvComment.setText(BarberUtils.capitalize(list.get(position).getComment()));
        holder.tvCustomerName.setText(BarberUtils.capitalize(list.get(position).getFirst_name()));
        // The rating arrives as a string and is parsed, so "4.5" sets 4.5; a non-numeric value
        // makes parseFloat throw NumberFormatException.
        holder.rating.setRating(Float.parseFloat(list.get(position).getRating()));


    }

    @Override
    public int getItemCount() {
        if (list != null)
            return list.size();
        else
            return 0;
    }

    /**
     * Finds the name, comment and rating bar once per row view, so each bind only sets values.
     */
    public class Holder extends RecyclerView.ViewHolder {

        TextView tvCustomerName, tvComment;
        RatingBar rating;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvCustomerName = itemView.findViewById(R.id.tvCustomerName);
            tvComment = itemView.findViewById(R.id.tvComment);
            rating = itemView.findViewById(R.id.ratingBar);
        }
    }
}
