/*
 * Draws service names as selectable buttons, styled from a parallel list of Boolean flags read at
 * the same index as the service. Taps go to the Listener with the row position, and the adapter
 * never changes a flag itself. When viewmore reads "more services", the count is capped at eight
 * rows.
 */
package com.tallavia.barberapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.ServicesModal;

import java.util.ArrayList;

public class Servicetypesadapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<ServicesModal> services;
    String viewmore;
    Listener listener;
    /**
     * Parallel to services by index; true gives the filled background with white text.
     */
    ArrayList<Boolean> selectedServices;

    public Servicetypesadapter(Context context,ArrayList<ServicesModal> services,String viewmore,ArrayList<Boolean> selectedServices,Listener listener)
    {
        this.context=context;
        this.services=services;
        this.viewmore=viewmore;
        this.selectedServices=selectedServices;
        this.listener=listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.servicestypeadapter,parent,false);
        return new MyViewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Needs a flag for every shown position, or the get throws.
        if (selectedServices.get(position))
        {
            ((MyViewholder)holder).mainlayout.setBackground(context.getResources().getDrawable(R.drawable.startbutton_drawable));
            ((MyViewholder)holder).servicetype.setTextColor(context.getResources().getColor(R.color.white));
        }
        else
        {
            ((MyViewholder)holder).mainlayout.setBackground(context.getResources().getDrawable(R.drawable.unsel_servicetypebg));
            ((MyViewholder)holder).servicetype.setTextColor(context.getResources().getColor(R.color.black));

        }
        ((MyViewholder)holder).servicetype.setText(services.get(position).getName());
        // Reports the position only; the Listener must update selectedServices and refresh the
        // list to change the styling.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onServiceSelect(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        Log.e("Constraints", "getItemCount: "+viewmore );
        // The match ignores case. With "more services", 12 services give 8 rows and 5 give 5; any
        // other value shows every service.
        if (viewmore.equalsIgnoreCase("more services")){
            if (services != null && services.size() > 8) {
                return 8;
            }
            else {
                return services.size();
            }
        }
        else {
            return services.size();
        }
    }

    private class MyViewholder extends RecyclerView.ViewHolder {
        TextView servicetype;
        RelativeLayout mainlayout;
        public MyViewholder(View view)
        {
            super(view);
            servicetype=(TextView)view.findViewById(R.id.servicetype);
            mainlayout=(RelativeLayout)view.findViewById(R.id.mainlayout);
        }
    }

    /**
     * Receives the position of the tapped service button.
     */
    public interface Listener{
        public void onServiceSelect(int position);
    }
}
