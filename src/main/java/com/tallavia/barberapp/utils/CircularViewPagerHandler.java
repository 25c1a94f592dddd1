package com.tallavia.barberapp.utils;

import androidx.viewpager.widget.ViewPager;

/**
 * Makes a ViewPager loop: pulling past the last page shows the first one, and pulling before the
 * first page shows the last one.
 */
public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {

    private final ViewPager viewPager;
    private int currentPosition;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CircularViewPagerHandler(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager may already sit on a page chosen before this listener was added.
        this.currentPosition = viewPager.getCurrentItem();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    /**
     * A drag that goes idle without settling moved no page, so the user pulled past an end.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            wrapAround();
        }
        scrollState = state;
    }

    private void wrapAround() {
        if (viewPager.getAdapter() == null) {
            return;
        }
        int lastPosition = viewPager.getAdapter().getCount() - 1;
        if (currentPosition == 0) {
            viewPager.setCurrentItem(lastPosition, false);
        } else if (currentPosition == lastPosition) {
            viewPager.setCurrentItem(0, false);
        }
    }
}
