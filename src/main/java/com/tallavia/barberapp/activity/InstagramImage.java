/*
 * Shows a list of image URLs full screen in a swipeable ViewPager. It decodes the list from the
 * intent with Gson, hands it to BarberSliderAdapter with FIT_CENTER scaling and opens at the
 * requested index; the back button finishes.
 */
package com.tallavia.barberapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.adapter.BarberSliderAdapter;

import java.util.ArrayList;

/**
 * Full-screen viewer of a barber's Instagram photos. Extras: "image_url", the Gson JSON list of
 * all photo URLs, and "pos", the int index to open at.
 */
public class InstagramImage extends AppCompatActivity {

    @BindView(R.id.imagePager)
    ViewPager imagePager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_image);
        ButterKnife.bind(this);
        ArrayList<String> images = null;
        String json = getIntent().getStringExtra("image_url");
        // A missing extra, or JSON that decodes to null, leaves an empty list, so the pager simply
        // has no pages.
        if (json != null) {
            images = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        if (images == null) images = new ArrayList<>();
        imagePager.setAdapter(new BarberSliderAdapter(this, images, ImageView.ScaleType.FIT_CENTER));
        // false skips the page animation; a pos outside the list is clamped by ViewPager.
        imagePager.setCurrentItem(getIntent().getIntExtra("pos", 0), false);
    }

    @OnClick(R.id.backImage)
    public void onClick(View v) {
        finish();
    }
}
