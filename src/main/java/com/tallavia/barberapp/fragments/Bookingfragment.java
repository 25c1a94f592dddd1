/*
 * Shows the signed-in customer's upcoming, history and pending bookings in three sections, each
 * with its own list, "see all" link and an empty-state layout for when nothing is found. Every
 * load path (onResume, swipe-to-refresh and a local "refreshBookings" broadcast) clears the three
 * shared lists and then calls loadBookings. loadBookings fetches all three lists in one request
 * with the device time zone and appends the result. The requestSeq counter lets only the newest
 * request's callback touch the views. Views are bound in onCreateView before inIt wires the
 * adapters and the refresh listener, and the broadcast receiver lives from onCreateView to
 * onDestroyView.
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
import com.tallavia.barberapp.activity.Discoverbarbers;
import com.tallavia.barberapp.activity.SeeAllBookingsActivity;
import com.tallavia.barberapp.adapter.HistoryBookingAdapter;
import com.tallavia.barberapp.adapter.PendingBookingsAdapter;
import com.tallavia.barberapp.adapter.UpcomingBookingAdapter;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BookingDetail;
import com.tallavia.barberapp.model.BookingsRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The bound fields below are filled by ButterKnife.bind in onCreateView and must not be read
 * before that call.
 */
public class Bookingfragment extends Fragment{
    @BindView(R.id.noBookingLayout)
    LinearLayout noBookingLayout;
    @BindView(R.id.upcomingBookingsLayout)
    LinearLayout upcomingBookingsLayout;
    @BindView(R.id.historyBookingsLayout)
    LinearLayout historyBookingsLayout;
    @BindView(R.id.pendingBookingsLayout)
    LinearLayout pendingBookingsLayout;
    @BindView(R.id.upBookingRecyclerview)
    RecyclerView upBookingRecyclerview;
    @BindView(R.id.hisBookingRecyclerview)
    RecyclerView hisBookingRecyclerview;
    @BindView(R.id.pendingBookingsRecyclerview)
    RecyclerView pendingBookingsRecyclerview;
    @BindView(R.id.startButton)
    TextView startButton;
    @BindView(R.id.tvSeeAllBookings)
    TextView tvSeeAllBookings;
    @BindView(R.id.tvPendingSeeAll)
    TextView tvPendingSeeAll;
    @BindView(R.id.tvUpcomingTxt)
    TextView tvUpcomingTxt;
    @BindView(R.id.tvHistoryTxt)
    TextView tvHistoryTxt;
    @BindView(R.id.tvUpcomingSeeAll)
    TextView tvUpcomingSeeAll;
    @BindView(R.id.upcomingLine)
    View upcomingLine;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    UpcomingBookingAdapter upAdapter;
    /**
     * These three list instances are handed to the adapters in inIt and are never reassigned.
     * loadBookings, onResume, the refresh listener and the receiver all clear or fill these same
     * objects.
     */
    ArrayList<BookingDetail> upcomingBookingList=new ArrayList<>();
    ArrayList<BookingDetail> historyBookingList=new ArrayList<>();
    ArrayList<BookingDetail> pendingBookingList=new ArrayList<>();
    HistoryBookingAdapter hisAdapter;
    PendingBookingsAdapter pendingBookingsAdapter;
    Context context;
    /**
     * Counts requests; only the answer to the latest one is applied.
     */
    int requestSeq = 0;

    /**
     * Android recreates fragments through this public no-arg constructor, which leaves context
     * null.
     */
    public Bookingfragment(){

    }

    /**
     * The context kept here is read only when the start button opens the barber discovery screen.
     */
    public Bookingfragment(Context context) {
        this.context=context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the container adds the returned view
        // itself.
        View view=inflater.inflate(R.layout.bookingfrag_layout,container,false);
        // Binding must come before inIt, which uses the bound recycler views and refresh layout.
        ButterKnife.bind(this,view);
        // Any local broadcast with the action "refreshBookings" clears and reloads all three lists
        // while this view exists.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBookings, new IntentFilter("refreshBookings"));
        inIt();
        return view;
    }

    /**
     * Fetches all three booking lists in one call and appends them to the lists the adapters
     * already hold. Callers clear the lists first, otherwise every refresh would duplicate the
     * rows; the adapters are told of the clearing here.
     */
    private void loadBookings() {
        upAdapter.notifyDataSetChanged();
        hisAdapter.notifyDataSetChanged();
        pendingBookingsAdapter.notifyDataSetChanged();
        // The callbacks capture this value, and any later call raises requestSeq. For example, a
        // swipe answer (seq 1) that arrives after a broadcast reload has started (seq 2) is
        // dropped instead of appending a second copy of the rows.
        final int seq = ++requestSeq;
        // The device's default time zone ID, such as "Europe/London", is sent with the request.
        Calendar mCalendar = Calendar.getInstance();
        TimeZone mTimeZone = mCalendar.getTimeZone();
        String timezone = mTimeZone.getID();
        ServiceHandler.getCustomerBookingsApi(getActivity(), timezone,
                new ResponceCallback() {
                    @Override
                    public void onFailure(String error) {
                        if (seq != requestSeq)
                            return;
                        // A failed request shows the empty state, and the other sections keep
                        // their visibility.
                        noBookingLayout.setVisibility(View.VISIBLE);
                        swiperefresh.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(Object responce) {
                        // A fragment left before the answer can no longer read its strings.
                        if (seq != requestSeq || !isAdded())
                            return;
                        if(responce instanceof BookingsRes){
                            // The spinner stops only for a BookingsRes answer; any other response
                            // type leaves it running and the views unchanged.
                            swiperefresh.setRefreshing(false);
                            if(((BookingsRes) responce).isStatus()){
                                // The rows are appended rather than replaced, relying on the
                                // callers having cleared the lists.
                                upcomingBookingList.addAll(((BookingsRes) responce).getUpcoming_list().getResult());
                                historyBookingList.addAll(((BookingsRes) responce).getHistory_list().getResult());
                                pendingBookingList.addAll(((BookingsRes) responce).getPending_list().getResult());
                                upAdapter.notifyDataSetChanged();
                                hisAdapter.notifyDataSetChanged();
                                pendingBookingsAdapter.notifyDataSetChanged();

                                // A see-all link appears only when the section has rows and the
                                // server total exceeds the rows returned. With 3 rows and a total
                                // of "7", it reads the see_all string plus " (7)"; with a total of
                                // "3", it is hidden. The total goes through Integer.parseInt, so
                                // it must be a decimal number.
                                if (((BookingsRes) responce).getPending_list().getResult().size()>0&& Integer.parseInt(((BookingsRes) responce).getPending_list().getTotal())>((BookingsRes) responce).getPending_list().getResult().size()){
                                    tvPendingSeeAll.setText(getString(R.string.see_all)+" ("+((BookingsRes) responce).getPending_list().getTotal()+")");
                                    tvPendingSeeAll.setVisibility(View.VISIBLE);
                                }else {
                                    tvPendingSeeAll.setVisibility(View.GONE);
                                }

                                // The same rule applies to history, whose link opens the see-all
                                // screen with type "2".
                                if (((BookingsRes) responce).getHistory_list().getResult().size()>0&& Integer.parseInt(((BookingsRes) responce).getHistory_list().getTotal())>((BookingsRes) responce).getHistory_list().getResult().size()){
                                    tvSeeAllBookings.setText(getString(R.string.see_all)+" ("+((BookingsRes) responce).getHistory_list().getTotal()+")");
                                    tvSeeAllBookings.setVisibility(View.VISIBLE);
                                }else {
                                    tvSeeAllBookings.setVisibility(View.GONE);
                                }

                                // The same rule applies to upcoming, whose link opens the see-all
                                // screen with type "1".
                                if (((BookingsRes) responce).getUpcoming_list().getResult().size()>0&& Integer.parseInt(((BookingsRes) responce).getUpcoming_list().getTotal())>((BookingsRes) responce).getUpcoming_list().getResult().size()){
                                    tvUpcomingSeeAll.setText(getString(R.string.see_all)+" ("+((BookingsRes) responce).getUpcoming_list().getTotal()+")");
                                    tvUpcomingSeeAll.setVisibility(View.VISIBLE);
                                }else {
                                    tvUpcomingSeeAll.setVisibility(View.GONE);
                                }

                                // Each section is hidden when its list is still empty after the
                                // append.
                                if (upcomingBookingList.size()==0)
                                    upcomingBookingsLayout.setVisibility(View.GONE);
                                else
                                    upcomingBookingsLayout.setVisibility(View.VISIBLE);

                                if (pendingBookingList.size()==0)
                                    pendingBookingsLayout.setVisibility(View.GONE);
                                else
                                    pendingBookingsLayout.setVisibility(View.VISIBLE);

                                if (historyBookingList.size()==0)
                                    historyBookingsLayout.setVisibility(View.GONE);
                                else
                                    historyBookingsLayout.setVisibility(View.VISIBLE);

                                    // When all three lists are empty, the empty-state layout
                                    // replaces every section; otherwise it is hidden.
                                    if (upcomingBookingList.size()==0&&historyBookingList.size()==0&&pendingBookingList.size()==0){
                                        noBookingLayout.setVisibility(View.VISIBLE);
                                        upcomingBookingsLayout.setVisibility(View.GONE);
                                        historyBookingsLayout.setVisibility(View.GONE);
                                        pendingBookingsLayout.setVisibility(View.GONE);
                                    }
                                    else
                                        noBookingLayout.setVisibility(View.GONE);

                            }else {
                                // A false status shows the empty state while the sections keep
                                // their previous visibility.
                                noBookingLayout.setVisibility(View.VISIBLE);
                                // Only a user status code of "404", compared ignoring case, calls
                                // BarberUtils.logout.
                                if (((BookingsRes) responce).getUser_status_code().equalsIgnoreCase("404")){
                                    BarberUtils.logout(getActivity());
                                }

                            }
                        }

                    }
                });

    }
    /**
     * Gives each recycler view a vertical layout and an adapter over its shared list, then sets
     * swipe-to-refresh to clear and reload.
     */
    private void inIt() {
        upBookingRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        upAdapter=new UpcomingBookingAdapter(getActivity(),upcomingBookingList);
        upBookingRecyclerview.setAdapter(upAdapter);

        hisBookingRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        hisAdapter=new HistoryBookingAdapter(getActivity(),historyBookingList,new HistoryBookingAdapter.Listener() {
            @Override
            public void onRefresh(int pos) {
                historyBookingList.get(pos).setRating_status("1");
                hisAdapter.notifyDataSetChanged();
            }
        });
        hisBookingRecyclerview.setAdapter(hisAdapter);

        pendingBookingsRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        pendingBookingsAdapter=new PendingBookingsAdapter(getActivity(),pendingBookingList);
        pendingBookingsRecyclerview.setAdapter(pendingBookingsAdapter);

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                upcomingBookingList.clear();
                historyBookingList.clear();
                pendingBookingList.clear();
                loadBookings();
            }
        });
    }
    /**
     * One handler serves four views. Each link opens SeeAllBookingsActivity with a "type" extra
     * for its section: "1" upcoming, "2" history, "3" pending.
     */
    @OnClick({R.id.tvPendingSeeAll, R.id.tvSeeAllBookings, R.id.tvUpcomingSeeAll, R.id.startButton})
    public void onClick(View v) {
        if(v.getId()==R.id.tvUpcomingSeeAll){
            startActivity(new Intent(getActivity(), SeeAllBookingsActivity.class).putExtra("type","1"));
        }

        if(v.getId()==R.id.tvSeeAllBookings){
            startActivity(new Intent(getActivity(), SeeAllBookingsActivity.class).putExtra("type","2"));
        }

        if(v.getId()==R.id.tvPendingSeeAll){
            startActivity(new Intent(getActivity(), SeeAllBookingsActivity.class).putExtra("type","3"));
        }

        if(v.getId()==R.id.startButton){
            // context is unset when the fragment was recreated through the no-arg constructor
            Intent disIntent=new Intent(context != null ? context : getActivity(), Discoverbarbers.class);
            disIntent.putExtra("service","");
            startActivity(disIntent);
        }

    }
    /**
     * Mirrors the refresh listener: it clears before reloading so the appended answer does not
     * duplicate rows.
     */
    BroadcastReceiver refreshBookings = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            upcomingBookingList.clear();
            historyBookingList.clear();
            pendingBookingList.clear();
            loadBookings();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is registered in onCreateView, so it is released with the view.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBookings);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lists are cleared on every resume. Bookings load only when the stored USER_ID passes
        // BarberUtils.checknullValue; otherwise only the empty state is shown.
        upcomingBookingList.clear();
        historyBookingList.clear();
        pendingBookingList.clear();
        if(BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))){
            loadBookings();
        }else {
            noBookingLayout.setVisibility(View.VISIBLE);
        }
    }
}
