/*
 * Shows one row per service with an on/off switch, a price field and an optional description
 * field, and writes every edit straight into the ServicesModal objects of the list passed in,
 * which getServicesList hands back. Each bind first detaches the previous listeners and watchers,
 * then fills the views from the model, then attaches fresh ones bound to the current position.
 * That order keeps the programmatic setChecked and setText calls from writing into the model. The
 * switch drives visibility of the price field and the description toggle. The price watcher keeps
 * a " QAR" suffix on the text while storing only the bare number in the model.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.ServicesModal;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

/**
 * Adapter whose views both display and edit the shared services list; no copy is kept.
 */
public class SelectServicesAdapter extends RecyclerView.Adapter<SelectServicesAdapter.Holder> {
    Activity activity;
    ArrayList<ServicesModal> services;
    String current = "";

    public SelectServicesAdapter(Activity activity, ArrayList<ServicesModal> services) {
        this.activity = activity;
        this.services = services;

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.select_services_item_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tvServiceName.setText(services.get(position).getService_name());
        // The switch listener and both watchers still point at the row this holder showed last;
        // removing them first stops the setChecked and setText calls below from overwriting that
        // row's model.
        holder.sSwitch.setOnCheckedChangeListener(null);
        holder.etServiceDescription.removeTextChangedListener(holder.descriptionWatcher);
        holder.etServicePrice.removeTextChangedListener(holder.priceWatcher);

        // A price of "25" is shown as "25 QAR" with the cursor at index 2, just before the suffix;
        // otherwise the field is emptied so a recycled holder shows no old price.
        if (BarberUtils.checknullValue(services.get(position).getPrice())) {
            holder.etServicePrice.setText(services.get(position).getPrice() + " QAR");
            holder.etServicePrice.setSelection(services.get(position).getPrice().length());

        } else {
            holder.etServicePrice.setText("");
        }
        holder.etServiceDescription.setText(services.get(position).getDescription());

        // A description the check accepts opens the field with the remove icon; otherwise the
        // field is hidden and the add icon is shown.
        if (BarberUtils.checknullValue(services.get(position).getDescription())) {

            holder.etServiceDescription.setVisibility(View.VISIBLE);
            holder.addDes.setImageResource(R.drawable.ic_remove_circle);
            holder.addDes.clearFocus();


        } else {
            holder.etServiceDescription.setVisibility(View.GONE);
            holder.addDes.setImageResource(R.drawable.ic_plus1);

        }

        // User_service_status decides the switch state and is copied into service_status on each
        // bind; a toggle sets both, so a row scrolled back in keeps the user's choice.
        if (services.get(position).getUser_service_status().equalsIgnoreCase("1")) {
            holder.sSwitch.setChecked(true);
            services.get(position).setService_status("1");
            holder.etServicePrice.setVisibility(View.VISIBLE);
            holder.addDes.setVisibility(View.VISIBLE);


        } else {
            holder.sSwitch.setChecked(false);
            services.get(position).setService_status("0");
            // Switching off hides the description even if it holds text, and the text stays in the
            // model.
            holder.etServiceDescription.setVisibility(View.GONE);
            holder.etServicePrice.setVisibility(View.GONE);
            holder.addDes.setVisibility(View.GONE);

        }


        // Attached only after the switch state is set, so only user toggles reach it.
        holder.sSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                services.get(position).setUser_service_status(isChecked ? "1" : "0");

                // Turning on reveals the price field and focuses it; the description keeps
                // whatever visibility the toggle icon last gave it.
                if (isChecked) {
                    holder.etServicePrice.setVisibility(View.VISIBLE);
                    holder.addDes.setImageResource(R.drawable.ic_plus1);
                    holder.addDes.setVisibility(View.VISIBLE);
                    holder.etServicePrice.requestFocus();
                    services.get(position).setService_status("1");
                } else {
                    holder.etServicePrice.setVisibility(View.GONE);
                    holder.addDes.setImageResource(R.drawable.ic_remove_circle);
                    holder.etServiceDescription.setVisibility(View.GONE);
                    holder.addDes.setVisibility(View.GONE);
                    holder.etServicePrice.clearFocus();
                    // Resets the price to zero. The still-attached price watcher sees "0", stores
                    // "0" and rewrites it as "0 QAR"; the re-entry finds the suffix, puts the
                    // cursor at 1 and returns.
                    holder.etServicePrice.setText("0");
                    services.get(position).setService_status("0");
                    services.get(position).setPrice("0");
                }

            }
        });


        // Toggles the description field. Hiding it also clears its text, which fires
        // descriptionWatcher and stores an empty description in the model.
        holder.addDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.etServiceDescription.getVisibility() == View.VISIBLE) {
                    holder.etServiceDescription.setVisibility(View.GONE);
                    holder.etServiceDescription.setText("");
                    holder.addDes.setImageResource(R.drawable.ic_plus1);
                } else {
                    holder.etServiceDescription.setVisibility(View.VISIBLE);
                    holder.addDes.setImageResource(R.drawable.ic_remove_circle);
                    holder.addDes.clearFocus();
                }

            }
        });

        // Copies every description edit into the model of the bound row.
        holder.descriptionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The previous watcher is removed on each bind, so only the row this holder
                // is currently bound to is written.
                services.get(position).setDescription(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.etServiceDescription.addTextChangedListener(holder.descriptionWatcher);

        holder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped, so clearing the field leaves the last stored price. "25
                // QAR" is stored as "25".
                if (s.toString().length()>0){
                    services.get(position).setPrice(s.toString().replace(" QAR",""));

                }

            }

            // Keeps the " QAR" suffix on the price and the cursor in front of it
            @Override
            public void afterTextChanged(Editable e) {

                String userInput = "";
                if (e.toString() != null)
                    userInput = e.toString();

                // Text without the suffix, such as the first typed digit "3", has every character
                // except digits and dots stripped and becomes "3 QAR". That setText runs this
                // watcher again, which finds the suffix, moves the cursor to index 1 and returns.
                if (userInput != null && !userInput.equals("")) {
                    if (userInput.endsWith(" QAR")) {
                        holder.etServicePrice.setSelection(userInput.length() - " QAR".length());
                        // When only the suffix is left after deleting the digits, the field is
                        // emptied; the re-entry with empty text changes nothing.
                        if (userInput.equals(" QAR")) {
                            holder.etServicePrice.setText("");
                        }
                        return;
                    }
                    else if (!userInput.equals(userInput + " QAR")){
                        userInput =userInput.replaceAll("[^\\d.]", "");
                        holder.etServicePrice.setText(userInput + " QAR");

                    }
                    else {
                        holder.etServicePrice.setSelection(userInput.length() - " QAR".length());
                    }
                }
            }
        };
        holder.etServicePrice.addTextChangedListener(holder.priceWatcher);

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return services != null ? services.size() : 0;
    }

    /**
     * Returns the same list the rows edit, so it carries every switch, price and description
     * change.
     */
    public ArrayList<ServicesModal> getServicesList() {
        return services;
    }

    /**
     * Keeps each row's current watchers so the next bind can remove exactly those.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView addDes;

        public EditText etServiceDescription, etServicePrice;

        public TextView tvServiceName;
        Switch sSwitch;
        TextWatcher descriptionWatcher, priceWatcher;

        public Holder(@NonNull View itemView) {
            super(itemView);
            addDes = (ImageView) itemView.findViewById(R.id.addDes);
            etServicePrice =  itemView.findViewById(R.id.etServicePrice);
            etServiceDescription = itemView.findViewById(R.id.etServiceDescription);
            tvServiceName = itemView.findViewById(R.id.tvServiceName);
            sSwitch = itemView.findViewById(R.id.sSwitch);
        }
    }
}
