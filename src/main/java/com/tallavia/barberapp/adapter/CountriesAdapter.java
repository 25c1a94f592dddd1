/*
 * Shows a list of countries, each row showing the country name and the text from getImage. A tap
 * sends that text and the row's dial code in the local broadcast "updateCountryCode", then
 * finishes the activity. That one activity is used to inflate rows, to get the broadcast manager
 * and as the screen to close, so a tap ends the screen that hosts the list.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.Country;

import java.util.ArrayList;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.Holder>{

    Activity activity;
    ArrayList<Country> countries;

    public CountriesAdapter(Activity activity, ArrayList<Country> countries) {
        this.activity = activity;
        this.countries = countries;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the item root keeps its layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.country_list_item_layout, viewGroup, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {

        holder.name.setText(countries.get(position).getCountryName());
        // getImage supplies text, not a drawable. It is set on a TextView here and later sent as
        // the emoji extra.
        holder.flagImage.setText(countries.get(position).getImage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's country is read at click time. Its image text travels as
                // "emoji" and its dial code as "country_code".
                sendCountryCodeBroadcast(countries.get(position).getImage(), countries.get(position).getDial_code());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return countries != null ? countries.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView flagImage;
        TextView name;

        public Holder(@NonNull View itemView) {
            super(itemView);
            flagImage = itemView.findViewById(R.id.flagImage);
            name = itemView.findViewById(R.id.name);
        }
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered in this app process. The
     * activity finishes right after sending, so the listener must already be registered elsewhere
     * to get the code.
     */
    private void sendCountryCodeBroadcast(String emoji, String country_code){
        Intent intent = new Intent("updateCountryCode");
        intent.putExtra("country_code",country_code);
        intent.putExtra("emoji",emoji);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        activity.finish();
    }

    /**
     * Character.toChars turns one code point into one UTF-16 char, or two chars (a surrogate pair)
     * for code points above U+FFFF.
     */
    public String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }
}
