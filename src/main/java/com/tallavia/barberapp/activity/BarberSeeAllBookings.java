/*
 * Shows a paged list of one category of a barber's bookings, chosen by the "type" intent extra:
 * "1" upcoming, "2" history, "3" pending. All three adapters share one list, and only the adapter
 * matching type is attached. loadBookings fetches a page starting at offset limit, sending the
 * device time zone, and appends the results to the list. onResume, swipe-to-refresh and the two
 * adapter callbacks clear the list and reload from offset 0. Scrolling to the bottom loads the
 * next page, while isLoading and requestSeq stop overlapping requests from stacking up or applying
 * stale results.
 */
package com.tallavia.barberapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.adapter.BarberBookingHistoryAdapter;
import com.tallavia.barberapp.adapter.PendingBookingAdapter;
import com.tallavia.barberapp.adapter.TodaysBookingsAdapter;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BookingDetail;
import com.tallavia.barberapp.model.SeeAllBookingRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class BarberSeeAllBookings extends AppCompatActivity
        implements TodaysBookingsAdapter.Listener, PendingBookingAdapter.Listener {


    @BindView(R.id.bookingsRecyclerview)
    RecyclerView bookingsRecyclerview;
    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.tvNoBookings)
    TextView tvNoBookings;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    /**
     * Passed to all three adapters, so whatever this list holds is what the attached adapter shows
     * once notified.
     */
    ArrayList<BookingDetail> list = new ArrayList<>();
    TodaysBookingsAdapter upAdapter;
    BarberBookingHistoryAdapter hisAdapter;
    PendingBookingAdapter penAdapter;
    /**
     * Offset sent to the server. It is reset to 0 on every reload and set to the current list size
     * before a scroll-triggered page.
     */
    int limit = 0;
    String type = "";
    /**
     * True from the start of loadBookings until the latest request answers, which stops the scroll
     * listener from requesting another page in the meantime.
     */
    boolean isLoading = false;
    /**
     * Counts requests; only the answer to the latest one is applied.
     */
    int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barber_see_all_bookings);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        inIt();
    }


    private void loadBookings() {
        Calendar mCalendar= Calendar.getInstance();
        TimeZone mTimeZone = mCalendar.getTimeZone();
        String timezone = mTimeZone.getID();
        // Incrementing first gives each call its own seq, so callbacks from older calls see a
        // larger requestSeq and return without touching isLoading or the list. For example, a
        // refresh during a page load sets requestSeq to 2, and the answer for request 1 is then
        // ignored rather than appended to the cleared list.
        final int seq = ++requestSeq;
        isLoading = true;

        ServiceHandler.barbersAllBookingListingApi(this, String.valueOf(limit), type, timezone, new ResponceCallback() {
            @Override
            public void onFailure(String error) {
                if (seq != requestSeq)
                    return;
                isLoading = false;
                swiperefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object response) {
                if (seq != requestSeq)
                    return;
                isLoading = false;
                if (response instanceof SeeAllBookingRes) {
                    swiperefresh.setRefreshing(false);
                    if (((SeeAllBookingRes) response).isStatus()) {
                        if (((SeeAllBookingRes) response).getData() != null) {
                            // Pages are appended rather than replacing the list, so each new page
                            // builds on the previous ones; reloads clear the list before calling.
                            list.addAll(((SeeAllBookingRes) response).getData().getResult());
                            // Notifies only the adapter that matches type, which is the one inIt
                            // attached.
                            if (type.equalsIgnoreCase("1")) {
                                upAdapter.notifyDataSetChanged();
                            } else if (type.equalsIgnoreCase("2")) {
                                hisAdapter.notifyDataSetChanged();
                            } else if (type.equalsIgnoreCase("3")) {
                                penAdapter.notifyDataSetChanged();
                            }

                            if (list.size() == 0) {
                                tvNoBookings.setVisibility(View.VISIBLE);
                            } else {
                                tvNoBookings.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A user status code of "404" logs the user out. Any other false status
                        // updates the empty-state label and shows the server message.
                        if (((SeeAllBookingRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                            BarberUtils.logout(BarberSeeAllBookings.this);
                        } else {

                            if (list.size() == 0) {
                                tvNoBookings.setVisibility(View.VISIBLE);
                            } else {
                                tvNoBookings.setVisibility(View.GONE);
                            }

                            BarberUtils.showDialog(BarberSeeAllBookings.this, getString(R.string.alert),
                                    ((SeeAllBookingRes) response).getMessage(), getString(R.string.ok_str));
                        }
                    }
                }
            }
        });
    }

    private void inIt() {
        BarberUtils.changeStatusBar(this);
        toolbartext.setText(getString(R.string.all_bookings));
        bookingsRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        hisAdapter = new BarberBookingHistoryAdapter(this, list);
        upAdapter = new TodaysBookingsAdapter(this, list, this);
        penAdapter = new PendingBookingAdapter(this, list, this);
        // The adapter and title follow type; for any other value, the toolbar keeps the all
        // bookings heading and no adapter is attached.
        if (type.equalsIgnoreCase("1")) {
            bookingsRecyclerview.setAdapter(upAdapter);
            toolbartext.setText(getString(R.string.upcoming));
        } else if (type.equalsIgnoreCase("2")) {
            bookingsRecyclerview.setAdapter(hisAdapter);
            toolbartext.setText(getString(R.string.history));
        } else if (type.equalsIgnoreCase("3")) {
            bookingsRecyclerview.setAdapter(penAdapter);
            toolbartext.setText(getString(R.string.pending));
        }

        // Loads the next page of 10 once scrolled to the bottom and the last page was full
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The view counts as scrolled to the bottom when scrollY reaches the last child's
                // height minus the viewport height. The check scrollY > oldScrollY limits this to
                // downward scrolls.
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                            scrollY > oldScrollY) {
                        // A size that is not a multiple of 10 means the last page was short, so
                        // there is nothing more to load. Example: 20 items loads offset 20, 23
                        // items stops. An empty list also counts as a multiple and fetches again.
                        int redundancy = list.size() % 10;
                        if (redundancy == 0 && !isLoading) {
                            // The next offset equals the number of items already held, for example
                            // 10 after the first full page.
                            limit = list.size();
                            loadBookings();
                        }
                    }
                }
            }
        });

        // The list is cleared and the adapter notified before reloading, so the old rows disappear
        // at once instead of staying until the response arrives.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                notifyAttachedAdapter();
                limit = 0;
                loadBookings();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        list.clear();
        notifyAttachedAdapter();
        limit = 0;
        loadBookings();
    }

    /**
     * Notifies whichever adapter is attached and does nothing when type matched no adapter.
     */
    private void notifyAttachedAdapter() {
        if (bookingsRecyclerview.getAdapter() != null)
            bookingsRecyclerview.getAdapter().notifyDataSetChanged();
    }

    @OnClick(R.id.backImage)
    public void onCLick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                onBackPressed();
                break;
        }
    }

    @Override
    public void refresh() {
        list.clear();
        limit = 0;
        loadBookings();
    }

    @Override
    public void refereshData() {
        list.clear();
        limit = 0;
        loadBookings();
    }
}
