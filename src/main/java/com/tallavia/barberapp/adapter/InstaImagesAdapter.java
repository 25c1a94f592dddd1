/*
 * Shows one page of image URLs and opens a full-screen viewer on tap. The tap serializes the whole
 * image list to JSON and passes the tapped image's index within that whole list. This assumes that
 * every page before this one holds six images.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.InstagramImage;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class InstaImagesAdapter extends RecyclerView.Adapter<InstaImagesAdapter.Holder> {
    Activity activity;
    ArrayList<String> list, allImageslist;
    Listener listener;
    /**
     * Zero-based page number, used to turn a row position into an index within allImageslist.
     */
    int page;

    public InstaImagesAdapter(Activity activity, ArrayList<String> list, ArrayList<String> allImageslist, int post_page, Listener listener) {
        this.activity = activity;
        this.list = list;
        this.allImageslist = allImageslist;
        this.listener = listener;
        this.page = post_page;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item root keeps its layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.insta_img_items_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        Glide.with(activity).load(list.get(position)).into(holder.imageview);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A TypeToken keeps the generic type ArrayList<String>, so Gson writes the list
                // with its element type.
                Type listOfObject = new TypeToken<ArrayList<String>>() {
                }.getType();
                String images = new Gson().toJson(allImageslist, listOfObject);
                // The index is page * 6 + position. For example, page 2, row 3 gives 15.
                activity.startActivity(new Intent(activity, InstagramImage.class).putExtra("image_url", images).putExtra("pos", page * 6 + position));

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return list != null ? list.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView imageview;

        public Holder(View itemView) {
            super(itemView);
            imageview = (ImageView) itemView.findViewById(R.id.imageview);
        }
    }

    public interface Listener {
        void onItemClick(int pos);
    }


}
