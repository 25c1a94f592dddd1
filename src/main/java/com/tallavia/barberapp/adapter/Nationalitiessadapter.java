/*
 * Shows nationalities as selectable chips whose selection state lives in a caller-owned Boolean
 * list, indexed in parallel with the countries list. The adapter only reads those flags when
 * binding and reports taps through Listener.onCountrySelect. Redrawing a chip after a tap depends
 * on the caller updating the flags and notifying the adapter.
 */
package com.tallavia.barberapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.CountryModal;

import java.util.ArrayList;

public class Nationalitiessadapter extends RecyclerView.Adapter{
    ArrayList<CountryModal> countries;
    Context context;
    Listener listener;
    /**
     * The empty initializer is always replaced by the constructor argument.
     */
    ArrayList<Boolean> selectedCountry= new ArrayList<>();
    public Nationalitiessadapter(Context contextt, ArrayList<CountryModal> countries,ArrayList<Boolean> selectedCountry, Listener listener) {
        this.context=contextt;
        this.countries=countries;
        this.selectedCountry=selectedCountry;
        this.listener=listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.nationalitiessadapter_layout,parent,false);
        MyViewholder myViewholder=new MyViewholder(view);
        return myViewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // selectedCountry needs at least as many entries as countries, with no null entries,
        // because get(position) is unboxed directly. A true flag gives the startbutton_drawable
        // background with white text; false gives unsel_servicetypebg with black text.
        if(selectedCountry.get(position)){
            ((MyViewholder) holder).mainlayout.setBackground(context.getResources().getDrawable(R.drawable.startbutton_drawable));
            ((MyViewholder) holder).countrytext.setTextColor(context.getResources().getColor(R.color.white));
        }
        else {
            ((MyViewholder) holder).mainlayout.setBackground(context.getResources().getDrawable(R.drawable.unsel_servicetypebg));
            ((MyViewholder) holder).countrytext.setTextColor(context.getResources().getColor(R.color.black));
        }
        ((MyViewholder) holder).countrytext.setText(countries.get(position).getNationality());
        // A tap only reports the bound position; the adapter does not change selectedCountry
        // itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCountrySelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, countries must not be null here.
        return countries.size();
    }
    /**
     * The adapter is declared on the raw ViewHolder type, so onBindViewHolder casts each holder
     * back to this class.
     */
    private class MyViewholder extends RecyclerView.ViewHolder{
        TextView countrytext;
        RelativeLayout mainlayout;
        public MyViewholder(@NonNull View itemView) {
            super(itemView);
            countrytext=itemView.findViewById(R.id.countrytext);
            mainlayout=itemView.findViewById(R.id.mainlayout);
        }
    }
    /**
     * Implemented by the caller to update selection flags for the tapped position.
     */
    public interface Listener{
        void onCountrySelect(int position);
    }
}
