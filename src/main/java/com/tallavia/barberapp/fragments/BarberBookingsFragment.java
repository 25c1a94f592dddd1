/*
 * Shows a barber's bookings in three sections: pending, upcoming and history, each a RecyclerView
 * over a list the fragment owns. onCreateView binds the views, builds the adapters over those
 * lists and starts loadBookings. A swipe, either adapter listener callback or a local
 * "refreshBookings" broadcast clears the lists and calls loadBookings again. loadBookings fetches
 * through ServiceHandler, appends the three result lists, and decides which sections, "see all"
 * links and the empty-state layout are visible. A request counter makes the fragment ignore
 * answers to requests that a newer one has replaced.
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
import android.widget.LinearLayout;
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
import com.tallavia.barberapp.adapter.BarberBookingHistoryAdapter;
import com.tallavia.barberapp.adapter.PendingBookingAdapter;
import com.tallavia.barberapp.adapter.TodaysBookingsAdapter;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BookingDetail;
import com.tallavia.barberapp.model.BookingsRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;

/**
 * Implements both adapter listener interfaces so the pending and upcoming adapters can ask it to
 * reload; the history adapter is given no listener.
 */
public class BarberBookingsFragment extends Fragment implements PendingBookingAdapter.Listener,
        TodaysBookingsAdapter.Listener {

    @BindView(R.id.startButton)
    TextView startButton;
    @BindView(R.id.upBookingRecyclerview)
    RecyclerView upBookingRecyclerview;
    @BindView(R.id.hisBookingRecyclerview)
    RecyclerView hisBookingRecyclerview;
    /**
     * Created in inIt over the three lists below and null until then, so loadBookings must not run
     * before inIt.
     */
    BarberBookingHistoryAdapter historyAdapter;
    TodaysBookingsAdapter upcomingAdapter;
    PendingBookingAdapter pendingAdapter;
    @BindView(R.id.noBookingLayout)
    LinearLayout noBookingLayout;
    @BindView(R.id.upcomingBookingsLayout)
    LinearLayout upcomingBookingsLayout;
    @BindView(R.id.historyBookingsLayout)
    LinearLayout historyBookingsLayout;
    @BindView(R.id.pendingBookingRecyclerview)
    RecyclerView pendingBookingRecyclerview;
    @BindView(R.id.pendingBookingsLayout)
    LinearLayout pendingBookingsLayout;
    /**
     * These same list objects are handed to the adapters in inIt and are only cleared and appended
     * to, never reassigned.
     */
    ArrayList<BookingDetail> upcomingBookingList = new ArrayList<>();
    ArrayList<BookingDetail> historyBookingList = new ArrayList<>();
    ArrayList<BookingDetail> pendingBookingList = new ArrayList<>();
    @BindView(R.id.tvSeeAllBookings)
    TextView tvSeeAllBookings;
    @BindView(R.id.tvSeeAllPendingBookings)
    TextView tvSeeAllPendingBookings;
    @BindView(R.id.tvUpcomingSeeAll)
    TextView tvUpcomingSeeAll;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    /**
     * Counts requests; only the answer to the latest one is applied.
     */
    int requestSeq = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_barber_bookings, container, false);
        // Binding must come first because inIt reads the bound views, and inIt must precede
        // loadBookings, which notifies the adapters inIt creates. The lists are still empty here,
        // so this first load needs no clearing.
        ButterKnife.bind(this, view);
        inIt();
        loadBookings();
        // MainActivity sends "refreshBookings" after the barber closes a booking from its dialog.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBookings, new IntentFilter("refreshBookings"));
        return view;
    }

    /**
     * Runs on each "refreshBookings" local broadcast while registered and reloads through
     * refereshData, the same path the adapter callbacks use.
     */
    BroadcastReceiver refreshBookings = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refereshData();
        }
    };

    @Override
    public void onDestroyView() {
        // Drops the registration made in onCreateView so broadcasts stop reaching refereshData
        // once the view is torn down; each new view registers again.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBookings);
        super.onDestroyView();
    }


    /**
     * Appends to the three lists without clearing them, so every caller must clear them first or
     * each section shows its rows twice; the adapters are told of the clearing here.
     */
    private void loadBookings() {
        upcomingAdapter.notifyDataSetChanged();
        historyAdapter.notifyDataSetChanged();
        pendingAdapter.notifyDataSetChanged();
        // Each call takes a fresh number that its callbacks capture. For example, a swipe starts
        // request 2 and another refresh starts 3 before 2 answers. When 2 arrives, seq is 2 but
        // requestSeq is 3, so it returns without touching the lists, and only request 3 fills
        // them.
        final int seq = ++requestSeq;
        ServiceHandler.getBarberBookingsApi(getActivity(), new ResponceCallback() {
            @Override
            public void onFailure(String error) {
                // A stale failure is dropped so it cannot stop the spinner of the newer request
                // still running.
                if (seq != requestSeq)
                    return;
                swiperefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object response) {
                // A fragment left before the answer can no longer read its strings.
                if (seq != requestSeq || !isAdded())
                    return;
                // Responses of any other type are ignored; for a BookingsRes the spinner stops
                // whether the status is true or false.
                if (response instanceof BookingsRes) {
                    swiperefresh.setRefreshing(false);
                    if (((BookingsRes) response).isStatus()) {
                        pendingBookingList.addAll(((BookingsRes) response).getPending_list().getResult());
                        upcomingBookingList.addAll(((BookingsRes) response).getUpcoming_list().getResult());
                        historyBookingList.addAll(((BookingsRes) response).getHistory_list().getResult());
                        upcomingAdapter.notifyDataSetChanged();
                        historyAdapter.notifyDataSetChanged();
                        pendingAdapter.notifyDataSetChanged();

                        // The see-all link appears only when the section received rows and the
                        // server total exceeds the rows sent. For example, total "12" with 5 rows
                        // shows the see_all text plus " (12)", while total "5" with 5 rows, or 0
                        // rows, hides it. getTotal must parse as an int, since Integer.parseInt
                        // throws otherwise.
                        if (((BookingsRes) response).getUpcoming_list().getResult().size() > 0 && Integer.parseInt(((BookingsRes) response).getUpcoming_list().getTotal()) > ((BookingsRes) response).getUpcoming_list().getResult().size()) {
                            tvUpcomingSeeAll.setText(getString(R.string.see_all) + " (" + ((BookingsRes) response).getUpcoming_list().getTotal() + ")");
                            tvUpcomingSeeAll.setVisibility(View.VISIBLE);
                        } else {
                            tvUpcomingSeeAll.setVisibility(View.GONE);
                        }
                        if (((BookingsRes) response).getHistory_list().getResult().size() > 0 && Integer.parseInt(((BookingsRes) response).getHistory_list().getTotal()) > ((BookingsRes) response).getHistory_list().getResult().size()) {
                            tvSeeAllBookings.setText(getString(R.string.see_all) + " (" + ((BookingsRes) response).getHistory_list().getTotal() + ")");
                            tvSeeAllBookings.setVisibility(View.VISIBLE);
                        } else {
                            tvSeeAllBookings.setVisibility(View.GONE);
                        }
                        if (((BookingsRes) response).getPending_list().getResult().size() > 0 && Integer.parseInt(((BookingsRes) response).getPending_list().getTotal()) > ((BookingsRes) response).getPending_list().getResult().size()) {
                            tvSeeAllPendingBookings.setText(getString(R.string.see_all) + " (" + ((BookingsRes) response).getPending_list().getTotal() + ")");
                            tvSeeAllPendingBookings.setVisibility(View.VISIBLE);
                        } else {
                            tvSeeAllPendingBookings.setVisibility(View.GONE);
                        }

                        // Because callers cleared the lists before the request, these sizes equal
                        // the sizes just received; each section is hidden when its list is empty.
                        if (upcomingBookingList.size() == 0) {
                            upcomingBookingsLayout.setVisibility(View.GONE);
                        } else {
                            upcomingBookingsLayout.setVisibility(View.VISIBLE);
                        }
                        if (pendingBookingList.size() == 0) {
                            pendingBookingsLayout.setVisibility(View.GONE);
                        } else {
                            pendingBookingsLayout.setVisibility(View.VISIBLE);
                        }
                        if (historyBookingList.size() == 0) {
                            historyBookingsLayout.setVisibility(View.GONE);
                        } else {
                            historyBookingsLayout.setVisibility(View.VISIBLE);
                        }
                        // With all three lists empty, only the no-bookings layout is visible;
                        // otherwise that layout is hidden.
                        if (upcomingBookingList.size() == 0 && historyBookingList.size() == 0 && pendingBookingList.size() == 0) {
                            noBookingLayout.setVisibility(View.VISIBLE);
                            upcomingBookingsLayout.setVisibility(View.GONE);
                            historyBookingsLayout.setVisibility(View.GONE);
                            pendingBookingsLayout.setVisibility(View.GONE);
                        } else {
                            noBookingLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A false status with user status code "404", compared ignoring case, logs
                        // the user out. Any other code shows the server's message in an alert
                        // dialog. Neither path changes the lists.
                        if (((BookingsRes) response).getUser_status_code().equalsIgnoreCase("404")) {
                            BarberUtils.logout(getActivity());
                        } else {
                            BarberUtils.showDialog(getActivity(), getString(R.string.alert), ((BookingsRes) response).getMessage(), getString(R.string.ok_str));
                        }
                    }
                }
            }
        });
    }

    private void inIt() {
        // Each list scrolls vertically in its own RecyclerView; the upcoming and pending adapters
        // get this fragment as listener so they can call back into it.
        upBookingRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        upcomingAdapter = new TodaysBookingsAdapter(getActivity(), upcomingBookingList,
                BarberBookingsFragment.this);
        upBookingRecyclerview.setAdapter(upcomingAdapter);
        hisBookingRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        historyAdapter = new BarberBookingHistoryAdapter(getActivity(),
                historyBookingList);
        hisBookingRecyclerview.setAdapter(historyAdapter);
        pendingBookingRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        pendingAdapter = new PendingBookingAdapter(getActivity(),
                pendingBookingList, BarberBookingsFragment.this);
        pendingBookingRecyclerview.setAdapter(pendingAdapter);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull-to-refresh path clears before reloading, as loadBookings requires.
                upcomingBookingList.clear();
                historyBookingList.clear();
                pendingBookingList.clear();
                loadBookings();
            }
        });
    }


    /**
     * The three checks are separate ifs, but a view has one id, so each click starts one activity.
     * The "type" extra is "1" for the upcoming link, "2" for history and "3" for pending.
     */
    @OnClick({R.id.tvSeeAllBookings, R.id.tvSeeAllPendingBookings, R.id.tvUpcomingSeeAll})
    public void onClick(View v) {
        if (v.getId() == R.id.tvUpcomingSeeAll) {
            startActivity(new Intent(getActivity(), BarberSeeAllBookings.class).putExtra("type", "1"));
        }
        if (v.getId() == R.id.tvSeeAllBookings) {
            startActivity(new Intent(getActivity(), BarberSeeAllBookings.class).putExtra("type", "2"));
        }
        if (v.getId() == R.id.tvSeeAllPendingBookings) {
            startActivity(new Intent(getActivity(), BarberSeeAllBookings.class).putExtra("type", "3"));
        }
    }

    /**
     * Listener callback, also reached from the broadcast receiver; it clears before reloading so
     * rows are not doubled.
     */
    @Override
    public void refereshData() {
        pendingBookingList.clear();
        upcomingBookingList.clear();
        historyBookingList.clear();
        loadBookings();
    }

    /**
     * Second listener callback, with the same clear-and-reload steps as refereshData.
     */
    @Override
    public void refresh() {
        pendingBookingList.clear();
        upcomingBookingList.clear();
        historyBookingList.clear();
        loadBookings();
    }
}
