/*
 * Draws a row of service names in which the one whose index equals selected_service_pos gets a
 * visible bottom line and bold style. A tap only reports the position to the Listener. The
 * highlight moves when the host calls onServiceSelect(String) with the new index, which stores it
 * and rebinds every row.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.ServicesModal;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

public class ServicesListAdapter extends RecyclerView.Adapter<ServicesListAdapter.Holder> {
    Activity activity;
    ArrayList<ServicesModal> servicesList;
    Listener listener;
    String selected_service_pos;
    TextView textView;

    public ServicesListAdapter(Activity activity, ArrayList<ServicesModal> servicesList, String selected_service_pos, Listener listener) {
        this.activity = activity;
        this.servicesList = servicesList;
        this.listener = listener;
        this.selected_service_pos = selected_service_pos;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.services_items_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        textView = holder.tvServiceName;
        holder.tvServiceName.setText(servicesList.get(position).getName());
        // The regular font is loaded from assets and applied on every bind; the branches below
        // only change its style.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "HelveticaNeue_Regular.ttf");
        holder.tvServiceName.setTypeface(tf);
        // When BarberUtils.checknullValue accepts the stored index, it is parsed as an int and
        // must be numeric. With "2", the row at position 2 is highlighted and the rest get the
        // normal style.
        if (BarberUtils.checknullValue(selected_service_pos)) {
            if (Integer.parseInt(selected_service_pos) == position) {
                holder.bottomLine.setVisibility(View.VISIBLE);
                Typeface.createFromAsset(activity.getAssets(), "HelveticaNeueMedium.ttf");
                holder.tvServiceName.setTypeface(holder.tvServiceName.getTypeface(), Typeface.BOLD);

            } else {
                // INVISIBLE keeps the line's space, so rows keep the same height whether
                // highlighted or not.
                holder.bottomLine.setVisibility(View.INVISIBLE);
                Typeface.createFromAsset(activity.getAssets(), "HelveticaNeue_Regular.ttf");
                holder.tvServiceName.setTypeface(holder.tvServiceName.getTypeface(), Typeface.NORMAL);

            }
        } else {
            holder.bottomLine.setVisibility(View.INVISIBLE);
            Typeface.createFromAsset(activity.getAssets(), "HelveticaNeue_Regular.ttf");
            holder.tvServiceName.setTypeface(holder.tvServiceName.getTypeface(), Typeface.NORMAL);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not move the highlight itself here.
                listener.onServiceSelect(position);
            }
        });


    }

    /**
     * Takes the new index as a string and redraws all rows, so the old highlight is cleared and
     * the new one drawn in one pass.
     */
    public void onServiceSelect(String pos) {
        Log.e("OnServiceSelect", "-->" + pos);
        this.selected_service_pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return servicesList != null ? servicesList.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView tvServiceName, tvServiceNameBold;
        View bottomLine;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvServiceName = itemView.findViewById(R.id.tvServiceName);
            bottomLine = itemView.findViewById(R.id.bottomLine);
        }
    }

    public interface Listener {
        public void onServiceSelect(int position);
    }
}
