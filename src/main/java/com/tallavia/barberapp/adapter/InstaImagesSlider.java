/*
 * instantiateItem cuts thumbs into a slice for the page at that position and gives the slice to an
 * InstaImagesAdapter in a three-column grid. The page count is whatever the caller passed, not
 * derived from thumbs. A tap inside a page turns the tapped index back into that page's media URL
 * and hands it to the owner's Listener.
 */
package com.tallavia.barberapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.model.InstaMedia;

import java.util.ArrayList;

/**
 * Pages of a barber's Instagram photos, six to a page in a grid of three columns. Each page is an
 * InstaImagesAdapter, whose tap opens InstagramImage over all the urls.
 */
public class InstaImagesSlider extends PagerAdapter {
    /**
     * Six per page in three columns makes a full page two rows.
     */
    static final int PER_PAGE = 6;
    Activity activity;
    ArrayList<InstaMedia> thumbs;
    ArrayList<String> urls;
    /**
     * Trusted as given; instantiateItem copes with a count larger than thumbs needs.
     */
    int pageCount;
    Listener listener;

    public InstaImagesSlider(Activity activity, ArrayList<InstaMedia> thumbs, int pageCount, ArrayList<String> urls, Listener listener) {
        this.activity = activity;
        this.thumbs = thumbs;
        this.pageCount = pageCount;
        this.urls = urls;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        RecyclerView grid = (RecyclerView) LayoutInflater.from(activity).inflate(R.layout.insta_page_layout, container, false);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        // A page past the last photo (the caller may count one page too many) stays empty.
        final ArrayList<String> pageUrls = new ArrayList<>();
        // With 14 thumbs, page 2 copies indices 12 and 13, since the end is min(14, 18); page 3
        // starts at 18, past the end, so the loop never runs.
        for (int i = position * PER_PAGE; i < Math.min(thumbs.size(), (position + 1) * PER_PAGE); i++) {
            pageUrls.add(thumbs.get(i).getMedia_url());
        }
        grid.setAdapter(new InstaImagesAdapter(activity, pageUrls, urls, position, new InstaImagesAdapter.Listener() {
            @Override
            public void onItemClick(int pos) {
                // pos is an index within this page, so it is looked up in pageUrls, not in thumbs.
                listener.openInstagramProfle(pageUrls.get(pos));
            }
        }));
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The grid itself is the page object, which is why isViewFromObject compares by identity.
        container.removeView((View) object);
    }

    public interface Listener {
        void openInstagramProfle(String url);
    }
}
