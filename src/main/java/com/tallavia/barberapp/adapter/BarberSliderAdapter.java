package com.tallavia.barberapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

/**
 * Pages of image URLs, one image each. An empty URL ("", the placeholder SaloonDetailActivity adds
 * when a barber has no images) shows the default barber image. The list is the caller's, so the
 * caller changes it and calls notifyDataSetChanged.
 */
public class BarberSliderAdapter extends PagerAdapter {
    Context context;
    ArrayList<String> images;
    ImageView.ScaleType scaleType;

    public BarberSliderAdapter(Context context, ArrayList<String> images) {
        this(context, images, ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * The full-screen viewer passes FIT_CENTER so whole images show.
     */
    public BarberSliderAdapter(Context context, ArrayList<String> images, ImageView.ScaleType scaleType) {
        this.context = context;
        this.images = images;
        this.scaleType = scaleType;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.slider_item, container, false);
        imageView.setScaleType(scaleType);
        String url = images.get(position);
        if (BarberUtils.checknullValue(url)) {
            Glide.with(context).load(url).placeholder(R.drawable.default_barber_iamge).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.default_barber_iamge);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Rebuilds the pages on notifyDataSetChanged, since "" may be replaced by a real URL.
        return POSITION_NONE;
    }
}
