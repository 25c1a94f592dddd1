package com.tallavia.barberapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tallavia.barberapp.R;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.TutorialRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

/**
 * Onboarding pages from the server in a pager. Get started on the last page opens LoginActivity on
 * top of this screen, so back from the login returns here; Skip opens MainActivity for a guest.
 * Callers that need the login at once start LoginActivity right after this one.
 */
public class TutorialActivity extends AppCompatActivity {

    @BindView(R.id.tutorialPager)
    ViewPager tutorialPager;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvPageCount)
    TextView tvPageCount;

    ArrayList<TutorialRes.Page> pages = new ArrayList<>();
    PagesAdapter adapter = new PagesAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ButterKnife.bind(this);
        tutorialPager.setAdapter(adapter);
        tutorialPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateButtons();
            }
        });
        updateButtons();
        loadPages();
    }

    private void loadPages() {
        ServiceHandler.getBoardingScreensData(this, new ResponceCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof TutorialRes && ((TutorialRes) model).isStatus() && ((TutorialRes) model).getData() != null) {
                    pages.clear();
                    pages.addAll(((TutorialRes) model).getData());
                    adapter.notifyDataSetChanged();
                    updateButtons();
                }
            }

            @Override
            public void onFailure(String msg) {
                // With no pages the screen still offers Skip and Get started.
            }
        });
    }

    /**
     * The last page, or no pages at all, turns Next into Get started.
     */
    private void updateButtons() {
        int current = tutorialPager.getCurrentItem();
        boolean last = pages.isEmpty() || current >= pages.size() - 1;
        tvNext.setText(getString(last ? R.string.get_started : R.string.next));
        tvSkip.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        tvPageCount.setText(pages.isEmpty() ? "" : (current + 1) + " / " + pages.size());
    }

    @OnClick({R.id.tvSkip, R.id.tvNext})
    public void onClick(View v) {
        if (v.getId() == R.id.tvSkip) {
            // A guest browses without logging in; Profile and the login dialogs lead to login.
            startActivity(new Intent(this, MainActivity.class));
        } else if (tutorialPager.getCurrentItem() < pages.size() - 1) {
            tutorialPager.setCurrentItem(tutorialPager.getCurrentItem() + 1);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * One tutorial_item per page: image, title and description.
     */
    class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(TutorialActivity.this).inflate(R.layout.tutorial_item, container, false);
            TutorialRes.Page page = pages.get(position);
            ((TextView) view.findViewById(R.id.tvTutorialTitle)).setText(page.getTitle());
            ((TextView) view.findViewById(R.id.tvTutorialDesc)).setText(page.getDescription());
            if (BarberUtils.checknullValue(page.getImage())) {
                Glide.with(TutorialActivity.this).load(page.getImage()).into((ImageView) view.findViewById(R.id.tutorialImage));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Rebuilds every page after the list changes.
            return POSITION_NONE;
        }
    }
}
