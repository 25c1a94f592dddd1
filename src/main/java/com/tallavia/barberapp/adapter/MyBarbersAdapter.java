/*
 * Lists barbers in mybarbers rows with a capitalized name and a photo, using a bundled default
 * drawable when there is no usable image. Tapping a row opens SaloonDetailActivity with the
 * barber's id; unlike the map adapters, there is no listener callback.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.SaloonDetailActivity;
import com.tallavia.barberapp.model.BarberModal;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

public class MyBarbersAdapter extends RecyclerView.Adapter<MyBarbersAdapter.MyViewholder> {
    Context context;
    ArrayList<BarberModal> list;

    public MyBarbersAdapter(Context context, ArrayList<BarberModal> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.mybarbers, parent, false);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder holder, @SuppressLint("RecyclerView") final int position) {
        // The name is passed through BarberUtils.capitalize before display.
        holder.tvBarberName.setText(BarberUtils.capitalize(list.get(position).getName()));
        if (BarberUtils.checknullValue(list.get(position).getImage())) {
            // The placeholder shows while Glide loads.
            Glide.with(context).load(list.get(position).getImage()).placeholder(R.drawable.default_barber_iamge).into(holder.imageView);
        } else {
            // The else branch sets the default image explicitly, so a recycled row never keeps the
            // previous barber's photo.
            holder.imageView.setImageResource(R.drawable.default_barber_iamge);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value sent as "user_id" comes from getId here, not from getUser_id as in the
                // map adapters.
                context.startActivity(new Intent(context, SaloonDetailActivity.class).putExtra("user_id", list.get(position).getId()));
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public class MyViewholder extends RecyclerView.ViewHolder {

        TextView tvBarberName;

        ImageView imageView;
        public MyViewholder(View view) {
            super(view);

            tvBarberName =view.findViewById(R.id.tvBarberName);
            imageView = view.findViewById(R.id.ivBarberImg);
        }
    }
}
