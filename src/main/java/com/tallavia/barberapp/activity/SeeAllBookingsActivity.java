/*
 * Shows one category of the user's bookings, chosen by the "type" intent extra: "1" upcoming, "2"
 * history, "3" pending. All three adapters share the same list. loadBookings fetches a page
 * starting at offset limit and appends it to that list. Scrolling to the bottom asks for the next
 * page. A swipe refresh or a local "refreshBookings" broadcast clears the list, resets limit and
 * loads again. The receiver is registered in onCreate and removed in onDestroy.
 */
package com.tallavia.barberapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.adapter.HistoryBookingAdapter;
import com.tallavia.barberapp.adapter.PendingBookingsAdapter;
import com.tallavia.barberapp.adapter.UpcomingBookingAdapter;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BookingDetail;
import com.tallavia.barberapp.model.SeeAllBookingRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class SeeAllBookingsActivity extends AppCompatActivity {

    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.tvNoBookings)
    TextView tvNoBookings;
    @BindView(R.id.bookingsRecyclerview)
    RecyclerView bookingsRecyclerview;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    HistoryBookingAdapter hisAdapter;
    UpcomingBookingAdapter upAdapter;
    PendingBookingsAdapter penAdapter;
    /**
     * Shared by all three adapters. Only the adapter matching type is attached and notified.
     */
    ArrayList<BookingDetail> list = new ArrayList<>();
    /**
     * Offset sent to getBookingsApi, moved forward in steps of 10.
     */
    int limit = 0;
    /**
     * True while the latest page request has not answered yet.
     */
    boolean loading = false;
    /**
     * Counts requests; only the answer to the latest one is applied.
     */
    int requestSeq = 0;
    /**
     * Must be set before inIt runs, since inIt picks the adapter and title from it. An unknown
     * value leaves the RecyclerView without an adapter.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all_bookings);
        ButterKnife.bind(this);
        // refreshBookings is a field initializer, so it already exists when it is registered here.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshBookings,
                new IntentFilter("refreshBookings"));
        if (getIntent().hasExtra("type"))
            type = getIntent().getStringExtra("type");
        inIt();
        loadBookings();
    }

    /**
     * Lets other screens force a reload from the first page. Clearing the list first stops old
     * rows from being appended to again.
     */
    BroadcastReceiver refreshBookings = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            list.clear();
            notifyAttachedAdapter();
            limit = 0;
            loadBookings();
        }
    };

    private void loadBookings() {
        // The device's default time zone ID is sent with each request.
        Calendar mCalendar = Calendar.getInstance();
        TimeZone mTimeZone = mCalendar.getTimeZone();
        String timezone = mTimeZone.getID();
        final int seq = ++requestSeq;
        loading = true;

        ServiceHandler.getBookingsApi(this, String.valueOf(limit), type, timezone,
                new ResponceCallback() {
                    @Override
                    public void onFailure(String message) {
                        if (seq != requestSeq)
                            return;
                        loading = false;
                        swiperefresh.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        if (seq != requestSeq)
                            return;
                        loading = false;
                        if (t instanceof SeeAllBookingRes) {
                            swiperefresh.setRefreshing(false);
                            if (((SeeAllBookingRes) t).isStatus()) {
                                if (((SeeAllBookingRes) t).getData() != null) {
                                    // Each page is appended, not replaced, so pages build up in
                                    // order of limit.
                                    list.addAll(((SeeAllBookingRes) t).getData().getResult());
                                    if (type.equalsIgnoreCase("1"))
                                        upAdapter.notifyDataSetChanged();
                                    else if (type.equalsIgnoreCase("2"))
                                        hisAdapter.notifyDataSetChanged();
                                    else if (type.equalsIgnoreCase("3"))
                                        penAdapter.notifyDataSetChanged();

                                    // Checked after appending, so the empty notice shows only when
                                    // no page has returned any booking.
                                    if (list.size() == 0)
                                        tvNoBookings.setVisibility(View.VISIBLE);
                                    else
                                        tvNoBookings.setVisibility(View.GONE);
                                }
                            } else {
                                // A false status with user_status_code "404" logs the user out.
                                // Any other false status shows the server message in a dialog.
                                if (((SeeAllBookingRes) t).getUser_status_code().equalsIgnoreCase("404"))
                                    BarberUtils.logout(SeeAllBookingsActivity.this);
                                else
                                    BarberUtils.showDialog(SeeAllBookingsActivity.this, getString(R.string.alert),
                                            ((SeeAllBookingRes) t).getMessage(), getString(R.string.ok_str));
                            }
                        }
                    }
                });
    }

    private void notifyAttachedAdapter() {
        if (bookingsRecyclerview.getAdapter() != null)
            bookingsRecyclerview.getAdapter().notifyDataSetChanged();
    }

    private void inIt() {
        BarberUtils.changeStatusBar(this);
        toolbartext.setText(getString(R.string.all_bookings));
        bookingsRecyclerview.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        // Marks the row's rating_status as "1" and redraws the list when the history adapter
        // reports a change at pos.
        hisAdapter = new HistoryBookingAdapter(this, list, new HistoryBookingAdapter.Listener() {
            @Override
            public void onRefresh(int pos) {
                list.get(pos).setRating_status("1");
                hisAdapter.notifyDataSetChanged();
            }
        });
        upAdapter = new UpcomingBookingAdapter(this, list);
        penAdapter = new PendingBookingsAdapter(this, list);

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

        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (view.getChildAt(view.getChildCount() - 1) != null) {
                    // Fires only when moving down and within reach of the bottom. For example,
                    // with a content height of 2400 and a view height of 800, any scrollY of 1600
                    // or more qualifies.
                    if (scrollY >= view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight() &&
                            scrollY > oldScrollY) {
                        // Another page is requested only when the list holds a multiple of 10.
                        // After 10 rows limit becomes 10. A list of 17 suggests a short last page,
                        // so loading stops.
                        int redundancy = list.size() % 10;
                        if (redundancy == 0 && !loading) {
                            limit = list.size();
                            loadBookings();
                        }
                    }
                }
            }
        });

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as the refreshBookings receiver: start over from offset 0.
                list.clear();
                notifyAttachedAdapter();
                limit = 0;
                loadBookings();
            }
        });
    }

    @OnClick({R.id.backImage})
    public void onCLick(View view) {
        if (view.getId() == R.id.backImage) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshBookings);
    }
}
