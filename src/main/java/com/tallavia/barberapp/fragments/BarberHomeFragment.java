/*
 * Builds the barber home screen and keeps it in sync with get_booking_progress. onCreateView binds
 * the views, hands the two fragment-owned lists to their adapters, wires swipe and broadcast
 * reloads, then calls loadProgress. Every reload path ends in loadProgress, whose success callback
 * runs show; show writes the totals, refills both lists through fill, tells the adapters, and
 * sends the counts out. The receiver must stay registered only while the view exists, so
 * onCreateView and onDestroyView pair its register and unregister calls.
 */
package com.tallavia.barberapp.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.BarberSeeAllBookings;
import com.tallavia.barberapp.adapter.PendingBookingAdapter;
import com.tallavia.barberapp.adapter.TodaysBookingsAdapter;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BookingDetail;
import com.tallavia.barberapp.model.BookingProgressRes;
import com.tallavia.barberapp.model.BookingsRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

/**
 * The barber's home tab: a greeting, the totals, today's bookings and the pending requests, from
 * get_booking_progress. It sends MainActivity the "barberBookings" counts for the toolbar status
 * line, and reloads on a swipe, after an action on a row, and on "refreshBookings" (also sent by
 * MainActivity after the barber closes a booking from its start dialog).
 */
public class BarberHomeFragment extends Fragment implements PendingBookingAdapter.Listener, TodaysBookingsAdapter.Listener {

    /**
     * These view fields are set by BarberHomeFragment_ViewBinding during ButterKnife.bind in
     * onCreateView and are not usable before it.
     */
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.tvGreeting)
    TextView tvGreeting;
    @BindView(R.id.tvTotalBookings)
    TextView tvTotalBookings;
    @BindView(R.id.tvTotalRevenue)
    TextView tvTotalRevenue;
    @BindView(R.id.tvServedCustomers)
    TextView tvServedCustomers;
    @BindView(R.id.tvAvgRating)
    TextView tvAvgRating;
    @BindView(R.id.todayRecyclerview)
    RecyclerView todayRecyclerview;
    @BindView(R.id.pendingRecyclerview)
    RecyclerView pendingRecyclerview;
    @BindView(R.id.tvNoToday)
    TextView tvNoToday;
    @BindView(R.id.tvNoPending)
    TextView tvNoPending;
    @BindView(R.id.tvTodaySeeAll)
    TextView tvTodaySeeAll;
    @BindView(R.id.tvPendingSeeAll)
    TextView tvPendingSeeAll;

    /**
     * Handed to the adapters once and refilled in place.
     */
    ArrayList<BookingDetail> todayList = new ArrayList<>();
    ArrayList<BookingDetail> pendingList = new ArrayList<>();
    /**
     * Created in onCreateView over todayList and pendingList, so show only has to call
     * notifyDataSetChanged after fill changes those lists.
     */
    TodaysBookingsAdapter todayAdapter;
    PendingBookingAdapter pendingAdapter;

    /**
     * Receives "refreshBookings" from the time onCreateView registers it until onDestroyView
     * unregisters it, and reloads on each one.
     */
    BroadcastReceiver refresh = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadProgress();
        }
    };

    /**
     * Kept public and empty so the system can re-create the fragment by reflection, for example
     * after a configuration change.
     */
    public BarberHomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_barber_home, container, false);
        // Must run before any field below is used, as it fills every @BindView field.
        ButterKnife.bind(this, view);
        todayRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        todayAdapter = new TodaysBookingsAdapter(getActivity(), todayList, this);
        todayRecyclerview.setAdapter(todayAdapter);
        pendingRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        pendingAdapter = new PendingBookingAdapter(getActivity(), pendingList, this);
        pendingRecyclerview.setAdapter(pendingAdapter);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProgress();
            }
        });
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refresh, new IntentFilter("refreshBookings"));
        loadProgress();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered here, matching the register in onCreateView, so a later broadcast cannot
        // reach a fragment whose views are gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refresh);
        super.onDestroyView();
    }

    private void loadProgress() {
        ServiceHandler.getBookingProgressApi(getActivity(), new ResponceCallback() {
            @Override
            public void onSuccess(Object model) {
                // The view may be gone if the tab changed while the call ran.
                if (!isAdded() || swiperefresh == null || !(model instanceof BookingProgressRes)) return;
                swiperefresh.setRefreshing(false);
                BookingProgressRes res = (BookingProgressRes) model;
                if (res.isStatus()) {
                    show(res);
                } else if ("404".equalsIgnoreCase(res.getUser_status_code())) {
                    // A failed status with user code "404" logs the barber out instead of showing
                    // the server message.
                    BarberUtils.logout(getActivity());
                } else {
                    BarberUtils.showDialog(getActivity(), getString(R.string.alert), res.getMessage(), getString(R.string.ok_str));
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed call only stops the spinner; the totals and lists keep what they showed
                // before.
                if (swiperefresh != null) swiperefresh.setRefreshing(false);
            }
        });
    }

    private void show(BookingProgressRes res) {
        // text turns each null into "", so a null name still gives the hello string, a space and a
        // comma, and a null revenue shows just " QAR".
        tvGreeting.setText(getString(R.string.hello) + " " + text(res.getProvider_name()) + ",");
        tvTotalBookings.setText(text(res.getTotal_booking()));
        tvTotalRevenue.setText(text(res.getTotal_revenue()) + " QAR");
        tvServedCustomers.setText(text(res.getServed_customer()));
        tvAvgRating.setText(text(res.getAvg_rating()));
        fill(todayList, res.getToday_booking(), tvNoToday, tvTodaySeeAll);
        fill(pendingList, res.getPending_booking(), tvNoPending, tvPendingSeeAll);
        todayAdapter.notifyDataSetChanged();
        pendingAdapter.notifyDataSetChanged();

        // MainActivity reads these two extras for its status line; a null count is sent as ""
        // rather than left out.
        Intent counts = new Intent("barberBookings");
        counts.putExtra("confirmed_bookings", text(res.getConfirm_bookinng()));
        counts.putExtra("pending_bookings", text(res.getPending_bookinng()));
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(counts);
    }

    /**
     * Replaces the list with the section's rows; "See all (N)" shows when the total is larger.
     */
    private void fill(ArrayList<BookingDetail> list, BookingsRes.Bookings section, TextView empty, TextView seeAll) {
        list.clear();
        if (section != null && section.getResult() != null) list.addAll(section.getResult());
        empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        int total = 0;
        try {
            // A null section also ends here, since getTotal on null throws, so total stays 0 and
            // "See all" hides. For example, a total of "12" with 5 rows shows "See all (12)"; "5"
            // with 5 rows, or a non-number, hides it.
            total = Integer.parseInt(section.getTotal());
        } catch (Exception e) {
            // No total: no "See all".
        }
        if (total > list.size()) {
            seeAll.setText(getString(R.string.see_all) + " (" + total + ")");
            seeAll.setVisibility(View.VISIBLE);
        } else {
            seeAll.setVisibility(View.GONE);
        }
    }

    private String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * BarberSeeAllBookings "type": "1" upcoming, "3" pending.
     */
    @OnClick({R.id.tvTodaySeeAll, R.id.tvPendingSeeAll})
    public void onClick(View v) {
        // Any view other than tvTodaySeeAll gets "3"; only the two see-all ids are wired to this
        // handler.
        String type = v.getId() == R.id.tvTodaySeeAll ? "1" : "3";
        startActivity(new Intent(getActivity(), BarberSeeAllBookings.class).putExtra("type", type));
    }

    /**
     * Both adapter callbacks do a full reload, which refills the lists in place rather than
     * rebuilding the adapters.
     */
    @Override
    public void refereshData() {
        loadProgress();
    }

    @Override
    public void refresh() {
        loadProgress();
    }
}
