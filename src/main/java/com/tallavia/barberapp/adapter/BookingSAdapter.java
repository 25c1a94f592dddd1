/*
 * Lists booked services, one row per entry, with the service name taken from each entry's nested
 * services data and the price shown as a float followed by "QAR".
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.Services;

import java.util.ArrayList;

public class BookingSAdapter extends RecyclerView.Adapter<BookingSAdapter.Holder> {
    Activity activity;
    ArrayList<Services> list;

    public BookingSAdapter(Activity activity, ArrayList<Services> services) {
        this.activity = activity;
        this.list = services;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_ parameters of the item's root, so
        // RecyclerView applies its default layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.booking_service_item_layout,null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tvServiceName.setText(list.get(position).getServices_data().getService_name());
        // The price string is parsed to a float and printed back, so "50" shows as "/ 50.0 QAR"; a
        // non-numeric price throws NumberFormatException.
        holder.tvTotalCost.setText("/ "+ Float.parseFloat(list.get(position).getPrice())+" QAR");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size():0;
    }

    /**
     * Caches the name and cost views once per inflated row.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tvServiceName,tvTotalCost;
        public Holder(View itemView) {
            super(itemView);
            tvServiceName = itemView.findViewById(R.id.tvServiceName);
            tvTotalCost = itemView.findViewById(R.id.tvTotalCost);
        }
    }
}
