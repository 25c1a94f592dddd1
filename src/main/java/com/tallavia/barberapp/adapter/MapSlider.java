/*
 * Builds ViewPager pages for a list of barbers, with the same fields, status rules and tap
 * behaviour as the map list rows. Each page is inflated anew in instantiateItem, filled, added to
 * the container and returned as its own key. isViewFromObject matches pages by that identity, and
 * destroyItem removes the same view again. Because pages are not reused, nothing is reset from an
 * earlier barber, and the listener's dismissDialog runs after the detail screen is started.
 */
package com.tallavia.barberapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.SaloonDetailActivity;
import com.tallavia.barberapp.model.BarberModal;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

public class MapSlider extends PagerAdapter {

    Activity activity;
    ArrayList<BarberModal> list;
    Listener listener;

    public MapSlider(Activity activity, ArrayList<BarberModal> list, Listener listener) {

        // The given list is kept by reference, and getCount and instantiateItem both read it.
        this.list = list;
        this.activity = activity;
        this.listener = listener;

    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {


        // Identity comparison works because instantiateItem returns the inflated page view itself
        // as the key object.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because every key handed out by instantiateItem is a View.
        View view = (View) object;
        container.removeView(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, @SuppressLint("RecyclerView") final int position) {


        // With a null root, the layout's root attributes are not resolved against the container;
        // the page is only attached by the addView call at the end.
        View view = LayoutInflater.from(activity).inflate(R.layout.map_item_layout, null);

        ImageView imageView = view.findViewById(R.id.imageview);
        ImageView ivSalonImg = view.findViewById(R.id.saloonImg);
        TextView tvSalonType = view.findViewById(R.id.tvSaloonPriceStatus);
        TextView tvRating = view.findViewById(R.id.tvRatingTxt);
        TextView tvBarberName = view.findViewById(R.id.tvBarberName);
        TextView address = view.findViewById(R.id.tvAddress);
        TextView barberType = view.findViewById(R.id.tvBarberType);
        TextView salonStatus = view.findViewById(R.id.tvSaloonStatusTxt);
        TextView timing = view.findViewById(R.id.tvTimeTxt);

        tvBarberName.setText(list.get(position).getBarber_name());
        address.setText(list.get(position).getSaloon_location());
        // Only "1", in any letter case, selects the home-service text, and getProvide_home_service
        // must not be null.
        if (list.get(position).getProvide_home_service().equalsIgnoreCase("1")) {
            barberType.setText(list.get(position).getNationality() + activity.getString(R.string.provides_home_service));
        } else {
            barberType.setText(list.get(position).getNationality() + activity.getString(R.string.no_home_service));

        }

        tvSalonType.setText(list.get(position).getPrice_range());

        // A rating that checknullValue rejects is shown as "0.0".
        if (BarberUtils.checknullValue(list.get(position).getAvg_rating())) {
            tvRating.setText(list.get(position).getAvg_rating());
        } else {
            tvRating.setText("0.0");
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets getUser_id under "user_id", and then the host's
                // dismissDialog is called.
                activity.startActivity(new Intent(activity, SaloonDetailActivity.class).putExtra("user_id", list.get(position).getUser_id()));
                listener.dismissDialog();
            }
        });


        // Only the first additional_info entry is loaded. With none, the freshly inflated image
        // view keeps whatever the layout gives it.
        if (list.get(position).getAdditional_info() != null && list.get(position).getAdditional_info().length > 0) {
            Glide.with(activity).load(list.get(position).getAdditional_info()[0]).into(ivSalonImg);
        }


        // A close time that has not passed shows Open in color_status and "Closes" with the
        // 12-hour close time. A passed close time, or a missing one, shows Closed in red.
        if (BarberUtils.checknullValue(list.get(position).getBarber_clsoe_time())) {

            if (BarberUtils.isCurrentTimePassed(list.get(position).getBarber_clsoe_time())) {

                //Check if tomorrow barber open or not
                if (list.get(position).getNext_day_status_name().equalsIgnoreCase("1")) {

                    // With the next-day flag "1", only tomorrow's converted start time follows
                    // "Opens"; with any other flag, getNext_open_day_name is appended after it.
                    if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                        salonStatus.setText(activity.getString(R.string.closed));
                        timing.setText(activity.getString(R.string.opens) + " " +
                                BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()));
                        salonStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_red));
                    } else {
                        salonStatus.setText(activity.getString(R.string.closed));
                        // When there is no usable tomorrow start time, the page shows Closed with
                        // an empty timing line.
                        timing.setText("");
                        salonStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_red));
                    }

                } else {

                    if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                        salonStatus.setText(activity.getString(R.string.closed));
                        timing.setText(activity.getString(R.string.opens) + " " +
                                BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()) + " " + list.get(position).getNext_open_day_name());
                        salonStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_red));
                    } else {

                        timing.setText("");
                        salonStatus.setText(activity.getString(R.string.closed));
                        salonStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_red));
                    }


                }
            } else {

                salonStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_status));
                salonStatus.setText(activity.getString(R.string.open));
                timing.setText(activity.getString(R.string.closes) + " " + BarberUtils.convertTimeTo12Hour(list.get(position).getBarber_clsoe_time()));
            }
        } else {

            // A close time that checknullValue rejects is treated as closed now, with the same
            // timing cases as after closing time.
            if (list.get(position).getNext_day_status_name().equalsIgnoreCase("1")) {

                if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                    salonStatus.setText(activity.getString(R.string.closed));
                    timing.setText(activity.getString(R.string.opens) + " " +
                            BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()));
                    salonStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_red));
                } else {
                    salonStatus.setText(activity.getString(R.string.closed));
                    timing.setText("");
                    salonStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_red));
                }

            } else {

                if (BarberUtils.checknullValue(list.get(position).getTomorrow_start_time())) {
                    salonStatus.setText(activity.getString(R.string.closed));
                    timing.setText(activity.getString(R.string.opens) + " " +
                            BarberUtils.convertTimeTo12Hour(list.get(position).getTomorrow_start_time()) + " " + list.get(position).getNext_open_day_name());
                    salonStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_red));
                } else {
                    timing.setText("");
                    salonStatus.setText(activity.getString(R.string.closed));
                    salonStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_red));
                }

            }
        }

        // The page has to be added to the container before it is returned, because the pager only
        // displays views its container holds.
        container.addView(view);

        return view;

    }

    /**
     * Implemented by the host to react after a page tap has started the detail screen.
     */
    public interface Listener {
        void dismissDialog();
    }


}
