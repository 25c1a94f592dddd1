/*
 * Shows the customer home screen with three sections: a horizontal row of the user's barbers, a
 * four-column grid of services and a vertical list of top barbers, all filled from one home-data
 * request that carries the device's latitude and longitude. onCreateView binds the views, reads a
 * location from GPSTracker once and calls inIt to attach the adapters and listeners. onResume and
 * swipe-to-refresh both call loadData, which refills the three shared lists in place and notifies
 * the adapters. The response also decides which section labels and "see all" links show. A failed
 * status whose user code is "404" starts a server logout that clears preferences and restarts at
 * the tutorial screen.
 */
package com.tallavia.barberapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.Discoverbarbers;
import com.tallavia.barberapp.activity.TutorialActivity;
import com.tallavia.barberapp.adapter.MyBarbersAdapter;
import com.tallavia.barberapp.adapter.Servicesadapter;
import com.tallavia.barberapp.adapter.Topnearby_barbes_adapter;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BarberModal;
import com.tallavia.barberapp.model.HomeRes;
import com.tallavia.barberapp.model.ServicesModal;
import com.tallavia.barberapp.model.UpdatedServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.GPSTracker;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import java.util.ArrayList;

public class Customer_Homefragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.seeAllServices)
    TextView seeAllServices;
    @BindView(R.id.servicesrecyclerview)
    RecyclerView servicesrecyclerview;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.near_byrecyclerview)
    RecyclerView near_byrecyclerview;
    @BindView(R.id.seeallnearbytext)
    TextView seeallnearbytext;
    @BindView(R.id.tvMyBarbers)
    TextView tvMyBarbers;
    @BindView(R.id.myBarbersLine)
    View myBarbersLine;
    @BindView(R.id.topBarbersLabel)
    RelativeLayout topBarbersLabel;
    @BindView(R.id.topBarbersLine)
    View topBarbersLine;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    /**
     * The services and top-barbers adapters are created in inIt only when an activity is attached;
     * the my-barbers adapter is always created there.
     */
    MyBarbersAdapter maybarbersadapter;
    Servicesadapter servicesadapter;
    Topnearby_barbes_adapter topnearby_barbes_adapter;
    /**
     * These three lists are created once and afterwards only cleared and refilled, never
     * reassigned, so the adapters built on them in inIt keep showing the current contents.
     */
    ArrayList<ServicesModal> servicesList = new ArrayList<>();
    ArrayList<BarberModal> topBarbersList = new ArrayList<>();
    ArrayList<BarberModal> myBarbersList = new ArrayList<>();


    /**
     * The location is read once in onCreateView and not again on resume, so every loadData call
     * sends the same coordinates.
     */
    GPSTracker tracker;
    Location currentLocation;
    /**
     * Both stay empty strings when no location was obtained, and they are sent to the request as
     * they are.
     */
    String user_lat = "", user_lng = "";

    public Customer_Homefragment() {
    }

    public Customer_Homefragment(Context context) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.customer_homefrag_layout,
                container,
                false
        );
        // Binding must come before inIt, which calls methods on the bound views straight away.
        ButterKnife.bind(this, view);
        if (getActivity() != null)
            tracker = new GPSTracker(getActivity());
        currentLocation = tracker.getLocation();
        inIt();
        return view;
    }

    /**
     * Copies the current location into user_lat and user_lng, requests the home data, then refills
     * each list the response carries and updates section visibility from the new list sizes. A
     * non-HomeRes result is ignored.
     */
    private void loadData() {
        if (currentLocation != null) {
            user_lat = String.valueOf(currentLocation.getLatitude());
            user_lng = String.valueOf(currentLocation.getLongitude());
        }

        ServiceHandler.loadCustomerDataApi(getActivity(), user_lat, user_lng, new ResponceCallback() {
            @Override
            public void onSuccess(Object result) {

                if (result instanceof HomeRes) {
                    // The refresh spinner stops as soon as a home response arrives, whatever its
                    // status.
                    swiperefresh.setRefreshing(false);
                    if (((HomeRes) result).isStatus()) {
                        // A list is replaced only when its section is present in the response. A
                        // null section keeps the old contents; after a swipe-refresh, which has
                        // already cleared the lists, it stays empty.
                        if (((HomeRes) result).getService_list() != null) {
                            servicesList.clear();
                            servicesList.addAll(((HomeRes) result).getService_list());
                        }
                        if (((HomeRes) result).getTop_barber() != null) {
                            topBarbersList.clear();
                            topBarbersList.addAll(((HomeRes) result).getTop_barber());
                        }
                        if (((HomeRes) result).getMy_barber() != null) {
                            myBarbersList.clear();
                            myBarbersList.addAll(((HomeRes) result).getMy_barber());
                        }
                        maybarbersadapter.notifyDataSetChanged();
                        servicesadapter.notifyDataSetChanged();
                        topnearby_barbes_adapter.notifyDataSetChanged();

                        // The label uses the server's total_barber count, not the size of the list
                        // that was loaded.
                        if (topBarbersList.size() > 0) {
                            seeallnearbytext.setVisibility(View.VISIBLE);
                            if (getActivity() != null)
                                seeallnearbytext.setText(getActivity().getString(R.string.see_all) + " (" + ((HomeRes) result).getTotal_barber() + ")");
                        }
                        // The link shows only when fewer services were sent than exist. For
                        // example, 8 loaded with a total of "20" shows "(20)", while 8 loaded with
                        // a total of "8" hides it. The total must parse as an int.
                        if (servicesList.size() > 0 && servicesList.size() < Integer.parseInt(((HomeRes) result).getTotal_services())) {
                            seeAllServices.setVisibility(View.VISIBLE);
                            if (getActivity() != null)
                                seeAllServices.setText(getActivity().getString(R.string.see_all) + " (" + ((HomeRes) result).getTotal_services() + ")");
                        } else {
                            seeAllServices.setVisibility(View.GONE);
                        }
                        // Each section header and its divider are hidden together while that
                        // section's list is empty.
                        if (myBarbersList.size() == 0) {
                            tvMyBarbers.setVisibility(View.GONE);
                            myBarbersLine.setVisibility(View.GONE);
                        } else {
                            tvMyBarbers.setVisibility(View.VISIBLE);
                            myBarbersLine.setVisibility(View.VISIBLE);
                        }
                        if (topBarbersList.size() == 0) {
                            topBarbersLabel.setVisibility(View.GONE);
                            topBarbersLine.setVisibility(View.GONE);
                        } else {
                            topBarbersLabel.setVisibility(View.VISIBLE);
                            topBarbersLine.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A user_status_code of "404" on a failed status logs the user out.
                        if (((HomeRes) result).getUser_status_code().equalsIgnoreCase("404"))
                            logout();
                    }
                }

            }

            @Override
            public void onFailure(String message) {
                // On failure only the spinner stops; the lists and visibility keep their last
                // state.
                swiperefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running the load here fetches data on first display and again every time the fragment
        // returns to the foreground.
        loadData();
    }

    /**
     * Gives each RecyclerView its layout manager and adapter, registers this fragment as click
     * listener for the two "see all" links, and sets up swipe-to-refresh.
     */
    private void inIt() {
        maybarbersadapter = new MyBarbersAdapter(getContext(), myBarbersList);
        if (getActivity() != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(maybarbersadapter);

            servicesadapter = new Servicesadapter(getContext(), servicesList);
            servicesrecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            servicesrecyclerview.setItemAnimator(new DefaultItemAnimator());
            servicesrecyclerview.setAdapter(servicesadapter);
            topnearby_barbes_adapter = new Topnearby_barbes_adapter(getContext(), topBarbersList);
            near_byrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            near_byrecyclerview.setItemAnimator(new DefaultItemAnimator());
            near_byrecyclerview.setAdapter(topnearby_barbes_adapter);
        }

        seeallnearbytext.setOnClickListener(this);
        seeAllServices.setOnClickListener(this);

        // The refresh empties all three lists and notifies the adapters before the new request, so
        // stale rows disappear while the request is pending.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                topBarbersList.clear();
                myBarbersList.clear();
                servicesList.clear();
                maybarbersadapter.notifyDataSetChanged();
                servicesadapter.notifyDataSetChanged();
                topnearby_barbes_adapter.notifyDataSetChanged();
                loadData();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the two views registered in inIt send clicks here; any other id falls through with
        // no action.
        switch (view.getId()) {
            case R.id.seeAllServices:
                if (getActivity() != null) {
                    Intent disIntent = new Intent(getActivity(), Discoverbarbers.class);
                    disIntent.putExtra("service", "");
                    startActivity(disIntent);
                }
                break;
            case R.id.seeallnearbytext:
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), Discoverbarbers.class);
                    intent.putExtra("filter_type", "1");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Asks the server to log out. Preferences are cleared and the app is sent to the tutorial only
     * when the response has a true status; on failure nothing changes.
     */
    private void logout() {
        if (getActivity() != null) {
            ServiceHandler.logoutApi(getActivity(), new ResponceCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (result instanceof UpdatedServicesRes) {
                        if (((UpdatedServicesRes) result).isStatus()) {
                            SharedPreferenceHelper.clearPref();
                            if (getActivity() != null) {
                                startActivity(new Intent(getActivity(), TutorialActivity.class));
                                // startActivity comes first, so the tutorial screen survives when
                                // finishAffinity closes this activity and the ones below it in the
                                // task.
                                getActivity().finishAffinity();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }
    }
}
