/*
 * Lists services with a name, a price and a switch, and keeps each row's on/off state in the
 * model's isSelected field as "1" or "0". A user toggle recolours the price, reports the position
 * to the Listener, then updates the model. Binding always rebuilds the switch and colour from
 * isSelected, so recycled rows show the stored choice.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.Services;

import java.util.ArrayList;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.Holder> {
    Activity activity;
    ArrayList<Services> services;
    Listener listener;

    public ServicesAdapter(Activity activity, ArrayList<Services> services, Listener listener) {
        this.activity = activity;
        this.services = services;
        this.listener = listener;

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.services_item_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Rows whose services_data is null are shown blank and get no click listener.
        if (services.get(position).getServices_data() != null) {
            holder.tvServiceName.setText(services.get(position).getServices_data().getService_name());
            // A price of "50" is parsed and shown as "/50.0 QAR". The price must parse as a float
            // or the bind throws.
            holder.tvTotalCost.setText("/" + Float.parseFloat(services.get(position).getPrice()) + " QAR");
            // Each bind shows the model's selection, so a rebound row keeps what was picked.
            holder.switchBtn.setChecked("1".equals(services.get(position).getIsSelected()));
            // The accent colour marks a selected row and black marks an unselected one.
            holder.tvTotalCost.setTextColor(ContextCompat.getColor(activity,
                    holder.switchBtn.isChecked() ? R.color.colorAccent : R.color.black));

            // A click listener on a Switch runs after the toggle, so isChecked already gives the
            // new state.
            holder.switchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Switch", holder.switchBtn.isChecked() + "00");
                    if (holder.switchBtn.isChecked()) {
                        holder.tvTotalCost.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
                        // The listener runs before the model is updated, so during the call
                        // isSelected still holds the previous value.
                        listener.onServiceSelect(position);
                        services.get(position).setIsSelected("1");

                    } else {
                        holder.tvTotalCost.setTextColor(ContextCompat.getColor(activity, R.color.black));
                        listener.onServiceUnselect(position);
                        services.get(position).setIsSelected("0");
                    }
                }
            });
        } else {
            // Clears text, state and click listener so a recycled holder shows nothing from the
            // row it showed before.
            holder.tvServiceName.setText("");
            holder.tvTotalCost.setText("");
            holder.switchBtn.setChecked(false);
            holder.switchBtn.setOnClickListener(null);
        }

    }

    /**
     * Returns the whole backing list, selected or not; isSelected marks which rows are on.
     */
    public ArrayList<Services> getSelectedServices() {


        return services;
    }

    @Override
    public int getItemCount() {
        return services != null ? services.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView tvServiceName, tvTotalCost;
        Switch switchBtn;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvServiceName = itemView.findViewById(R.id.tvServiceName);
            tvTotalCost = itemView.findViewById(R.id.tvTotalCost);
            switchBtn = itemView.findViewById(R.id.switchBtn);
        }
    }

    /**
     * Receives the position of each row the user switches on or off.
     */
    public interface Listener {
        public void onServiceSelect(int position);

        public void onServiceUnselect(int position);
    }
}
