/*
 * Shows each SalonModal's saloon name in a search_barber_item_layout row and reports the tapped
 * row's index to a Listener. The caller resolves that index against its own list, so this adapter
 * only displays names and passes on taps.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.SalonModal;

import java.util.ArrayList;

public class SearchBarbershopAdapter extends RecyclerView.Adapter<SearchBarbershopAdapter.Holder> {

    Activity activity;
    ArrayList<SalonModal> shopsList;
    Listener listener;

    public SearchBarbershopAdapter(Activity activity, ArrayList<SalonModal> shopsList, Listener listener) {
        this.activity = activity;
        this.shopsList = shopsList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.search_barber_item_layout,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tvShopName.setText(shopsList.get(position).getSaloon_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on, and the caller resolves it
                // against the same list it handed in.
                listener.onItemSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (shopsList != null) ? shopsList.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvShopName;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvShopName = itemView.findViewById(R.id.tvShopName);
        }
    }
    /**
     * Receives only a row index, leaving the lookup of the chosen shop to the implementer.
     */
    public interface Listener{
        void onItemSelect(int pos);
    }
}
