/*
 * Shows a grid of image slots. A null entry is an empty slot with an add icon, and a non-null
 * entry shows its picture with a remove button unless the image is locked. Taps never change the
 * list here; they pass the position to Listener, which owns the list and its updates.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.AdditionalImage;

import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.Holder> {
    Activity activity;
    Listener listener;
    List<AdditionalImage> imagesList;

    public ImagesAdapter(Activity activity, Listener listener, List<AdditionalImage> list) {
        this.activity = activity;
        this.listener = listener;
        this.imagesList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.barber_images_item_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        holder.actionBtn.setVisibility(View.VISIBLE);
        // A null entry stands for an empty slot rather than a missing image.
        if (imagesList.get(position) != null) {
            // Clears any empty-slot background colour left on a recycled holder before the picture
            // loads.
            holder.imageview.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
            Glide.with(activity).load(imagesList.get(position).getImage_path()).into(holder.imageview);
            // Locked images ("1") hide the action button. It is made visible again at the start of
            // every bind, so a recycled holder does not keep it hidden.
            if (imagesList.get(position).getImage_locked().equalsIgnoreCase("1")) {
                holder.actionBtn.setVisibility(View.GONE);
            } else {
                holder.actionBtn.setImageResource(R.drawable.ic_remove);
            }

        } else {
            holder.actionBtn.setImageResource(R.drawable.ic_add);
            // Removes any picture a recycled holder still shows, so the empty slot appears blank
            // on its placeholder colour.
            holder.imageview.setImageDrawable(null);
            holder.imageview.setBackgroundColor(ContextCompat.getColor(activity, R.color.timeschedulebg));
        }
        // The choice between remove and add is made at click time, from whether the slot is null.
        holder.actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imagesList.get(position) != null) {
                    listener.removeImage(position);
                } else {
                    listener.addImage(position);
                }

            }
        });

        // Tapping the cell itself only adds, and only for an empty slot. On a filled slot it does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imagesList.get(position) == null) {
                    listener.addImage(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {

        // The list must not be null, since its size is read directly.
        return imagesList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView imageview, actionBtn;

        public Holder(View itemView) {
            super(itemView);
            actionBtn = (ImageView) itemView.findViewById(R.id.actionBtn);
            imageview = (ImageView) itemView.findViewById(R.id.imageview);

        }
    }

    public interface Listener {
        void removeImage(int pos);

        void addImage(int pos);
    }


}
