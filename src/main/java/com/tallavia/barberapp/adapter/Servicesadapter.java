package com.tallavia.barberapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.Discoverbarbers;
import com.tallavia.barberapp.model.ServicesModal;

import java.util.ArrayList;

/**
 * Shows each service as a name with an image loaded by Glide. A tap opens the Discoverbarbers
 * activity with that service's id in the "service" extra. The Context passed in both inflates the
 * rows and starts the activity.
 */
public class Servicesadapter extends RecyclerView.Adapter<Servicesadapter.MyViewholder> {

    Context context;
    ArrayList<ServicesModal> list;

    public Servicesadapter(Context context, ArrayList<ServicesModal> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Servicesadapter.MyViewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.customer_serviceslist, viewGroup, false);
        return new MyViewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder myViewholder, @SuppressLint("RecyclerView") final int position) {
        myViewholder.tvServiceName.setText(list.get(position).getName());
        // Glide loads the image from the model's value into the row's ImageView, replacing
        // whatever image that recycled view held.
        Glide.with(context).load(list.get(position).getImage()).into(myViewholder.ivServiceImg);
        myViewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Discoverbarbers.class);
                intent.putExtra("service", list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list != null ? list.size() : 0;
    }

    public class MyViewholder extends RecyclerView.ViewHolder {
        TextView tvServiceName;
        ImageView ivServiceImg;
        LinearLayout servicelayout;

        public MyViewholder(@NonNull View view) {
            super(view);
            servicelayout = (LinearLayout) view.findViewById(R.id.servicelayout);
            ivServiceImg = (ImageView) view.findViewById(R.id.ivServiceImg);
            tvServiceName = (TextView) view.findViewById(R.id.tvServiceName);
        }
    }
}
