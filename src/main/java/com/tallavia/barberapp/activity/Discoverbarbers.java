/*
 * Shows a pageable list of barbers with a horizontal strip of service chips, a search box, filter
 * and map buttons, and pull-to-refresh. Every list fetch goes through ServiceHandler in one of
 * four loaders: plain list, text search, single service, or full filter. The active_type field
 * records which loader fed the list, so scrolling to the bottom and refreshing repeat that loader
 * with a new startLimit offset. Filter values come first from the launching intent and later from
 * a local "filterBarbers" broadcast, and are passed on to the filter screen and the map broadcast.
 * The shared flags isLoading, loadmore, isService and isSearch stop overlapping requests and
 * text-watcher reloads from doubling up.
 */
package com.tallavia.barberapp.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.adapter.DiscoverbarbersAdapter;
import com.tallavia.barberapp.adapter.ServicesListAdapter;
import com.tallavia.barberapp.callback.DelayCallback;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.BarberModal;
import com.tallavia.barberapp.model.BarbersRes;
import com.tallavia.barberapp.model.ServicesModal;
import com.tallavia.barberapp.model.ServicesRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.GPSTracker;
import com.tallavia.barberapp.utils.RightOffsetDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

/**
 * Implements ServicesListAdapter.Listener so that taps on a service chip arrive in
 * onServiceSelect, which picks the loader for the chosen service.
 */
public class Discoverbarbers extends AppCompatActivity implements View.OnClickListener, ServicesListAdapter.Listener
{
    @BindView(R.id.filter)
    ImageView filter;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.servicesRecyclerview)
    RecyclerView servicesRecyclerview;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.searchtext)
    EditText searchtext;
    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.mapBtn)
    TextView mapBtn;
    @BindView(R.id.noDataFound)
    TextView noDataFound;
    @BindView(R.id.remove_text)
    ImageView remove_text;

    LinearLayoutManager linearLayoutManager;
    DiscoverbarbersAdapter discoverbarbersAdapter;
    ArrayList<ServicesModal> servicesList = new ArrayList<>();
    ArrayList<BarberModal> barbersList = new ArrayList<>();
    GPSTracker tracker;
    Location currentLocation;
    Dialog dialog;
    /**
     * Offset sent as a string to every list API; 0 means the first page. Paging adds 10, or 5 in
     * search mode, and most success handlers replace the list instead of appending when it is 0.
     */
    int startLimit = 0;
    /**
     * Only selected_service_id gets an initial value here, so selected_service_pos starts null,
     * meaning no chip is selected; it later holds a chip index as a string. creditCard defaults to
     * "1", and the other filter values start empty until intent or broadcast extras set them.
     * user_lat and user_lon stay empty when no location is available.
     */
    String selected_service_pos,selected_service_id = "", service_type_id = "",
            open_now = "", price_range = "", filter_type = "", distance = "",
            nationality = "", ratings = "", numberOfCustomers = "",
            creditCard = "1", sortByPrice = "", user_lat = "", user_lon = "",service_at_home="";
    /**
     * Set by searchBarbers and filterBarbers before they send a request and cleared in their
     * callbacks. loadData and the typing delay check it before starting a new fetch.
     */
    boolean isLoading = false;
    /**
     * True after a page came back with data. The scroll listener clears it before asking for the
     * next page, so reaching the bottom once sends at most one page request until a response sets
     * it again.
     */
    boolean loadmore = false;
    /**
     * Stays true until a broadcast carrying a filter arrives. onServiceSelect uses it to choose
     * between combining the chip with the applied filters and calling the service-only endpoint.
     */
    boolean isFilterReset = true;
    /**
     * Set by onServiceSelect just before it empties the search box, so afterTextChanged does not
     * start a second reload on top of the one onServiceSelect starts. The loadData and
     * filterBarbersService callbacks clear it.
     */
    boolean isService = false;
    boolean isSearch = false;
    ServicesListAdapter servicesAdapter;
    /**
     * Either "", "search", "filter" or "services"; it selects the loader that paging and refresh
     * call again.
     */
    String active_type = "";



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discoverbarbers);
        ButterKnife.bind(this);
        // Registered before any fetch starts and unregistered in onDestroy, so filter updates are
        // received for the whole life of the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(filterBarbers,
                new IntentFilter("filterBarbers"));
        // InIt must run first: it creates the progress dialog and servicesAdapter, and the
        // loadServices callback uses both.
        InIt();
        loadServices();

    }

    private void InIt()
    {
        tracker = new GPSTracker(this);
        // When getLocation returns null, the coordinates stay as empty strings and are sent to the
        // APIs that way.
        currentLocation = tracker.getLocation();
        // Created before the first fetch below, because filterBarbers shows this dialog and the
        // loadServices callbacks dismiss it.
        dialog = BarberUtils.createProgressDialog(this);
        linearLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        discoverbarbersAdapter = new DiscoverbarbersAdapter(this, barbersList);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The list sits inside the NestedScrollView, whose scroll listener below handles paging,
        // so the RecyclerView does not scroll on its own.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(discoverbarbersAdapter);
        if(currentLocation != null){
            user_lat = String.valueOf(currentLocation.getLatitude());
            user_lon = String.valueOf(currentLocation.getLongitude());
        }
        // Each extra overwrites its default only when it is present; a missing "creditCard" extra,
        // for example, leaves it at "1".
        if(getIntent().hasExtra("filter_type"))
        {
            filter_type = getIntent().getStringExtra("filter_type");
        }

        if(getIntent().hasExtra("price"))
            price_range = getIntent().getStringExtra("price");
        if(getIntent().hasExtra("openNow"))
            open_now = getIntent().getStringExtra("openNow");
        if(getIntent().hasExtra("creditCard"))
            creditCard = getIntent().getStringExtra("creditCard");
        if(getIntent().hasExtra("serviceAtHome"))
            service_at_home = getIntent().getStringExtra("serviceAtHome");
        if(getIntent().hasExtra("sortByPrice"))
            sortByPrice = getIntent().getStringExtra("sortByPrice");
        if(getIntent().hasExtra("numberOfCustomers"))
            numberOfCustomers = getIntent().getStringExtra("numberOfCustomers");
        if(getIntent().hasExtra("ratings"))
            ratings = getIntent().getStringExtra("ratings");
        if(getIntent().hasExtra("countrySelected"))
            nationality = getIntent().getStringExtra("countrySelected");
        if(getIntent().hasExtra("services"))
            service_type_id = getIntent().getStringExtra("services");
        if(getIntent().hasExtra("distance"))
            distance = getIntent().getStringExtra("distance");

        // Chooses the first loader. A non-empty "service" id opens in services mode. An empty one
        // falls back to the plain list with filter_type "3". A "filter" extra with no "service"
        // extra applies the filters. Otherwise the plain list loads.
        if(getIntent().hasExtra("service"))
        {
            selected_service_id = getIntent().getStringExtra("service");
            if(selected_service_id.length() > 0)
            {
                active_type = "services";
                filterBarbersService(selected_service_id);
            }
            else
            {
                filter_type = "3";
                loadData();
            }
        }
        else if(getIntent().hasExtra("filter"))
        {
            active_type = "filter";
            filterBarbers(service_at_home);
        }
        else
            loadData();


        // The chip strip is built after the first barber fetch has started. The three loaders
        // called above do not use servicesAdapter, but searchBarbers does, so it can only run
        // after this point.
        servicesRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        RightOffsetDecoration rightOffsetDecoration = new RightOffsetDecoration(20);
        servicesRecyclerview.addItemDecoration(rightOffsetDecoration);
        // selected_service_pos is still null here, so the strip starts with no chip selected until
        // loadServices marks one.
        servicesAdapter = new ServicesListAdapter(this, servicesList, selected_service_pos, this);
        servicesRecyclerview.setAdapter(servicesAdapter);

        filter.setOnClickListener(this);
        backImage.setOnClickListener(this);
        mapBtn.setOnClickListener(this);
        remove_text.setOnClickListener(this);
        searchtext.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The clear icon appears as soon as the trimmed text is not blank.
                if(s.toString().trim().length() > 0)
                    remove_text.setVisibility(View.VISIBLE);
                else
                    remove_text.setVisibility(View.GONE);
                // A query runs only once at least two non-blank characters are typed, after a 100
                // ms delay. In filter mode the filters are reapplied, because filterBarbers sends
                // the search text along with them. In any other mode the screen switches to
                // search.
                if(s.toString().trim().length() > 1)
                {
                    isSearch = true;
                    BarberUtils.makeDelay(100, new DelayCallback()
                    {
                        @Override
                        public void afterDelay()
                        {
                            // If a request is still in flight when the delay ends, this keystroke
                            // sends nothing and the list is left as it is.
                            if(isLoading == false)
                            {
                                startLimit = 0;
                                barbersList.clear();
                                discoverbarbersAdapter.notifyDataSetChanged();
                                if(active_type.equalsIgnoreCase("filter"))
                                    filterBarbers(service_at_home);
                                else
                                {
                                    active_type = "search";
                                    searchBarbers(s.toString());
                                }
                            }
                        }
                    });
                }
                else if(s.toString().length() == 0)
                {
                    Log.e("Discover","searchele");
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Text longer than three characters is passed to saveQuery after a 4 second delay.
                // saveQuery skips text equal to the last text it saved.
                if(editable.toString().length() > 3)
                {
                    BarberUtils.makeDelay(4000, new DelayCallback() {
                        @Override
                        public void afterDelay()
                        {
                            saveQuery();
                        }
                    });

                }
                else if(editable.toString().length() == 0 && isSearch == true && isService == false)
                {
                    isSearch = false;
                    startLimit = 0;
                    barbersList.clear();
                    if(active_type.equalsIgnoreCase("filter"))
                        filterBarbers(service_at_home);
                    else
                    {
                        active_type = "";
                        loadData();
                    }
                }
            }
        });

        // Load the next page once the list is scrolled to the bottom
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // This fires at the bottom while scrolling down. Example: content height 2400 and
                // view height 800 trigger once scrollY reaches 1600 with scrollY greater than
                // oldScrollY.
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY)
                    {
                        // loadmore is cleared before the page-size check. A short page therefore
                        // ends paging until another successful load sets loadmore again.
                        if(loadmore == true)
                        {
                            int mod;
                            loadmore = false;
                            if(BarberUtils.checknullValue(active_type))
                            {
                                if(active_type.equalsIgnoreCase("search"))
                                {
                                    // Search pages hold 5 items. With 10 results, 10 % 5 is 0, so
                                    // startLimit goes from 0 to 5 and the next page is requested.
                                    // With 7 results, 7 % 5 is 2 and no request is sent.
                                    mod = barbersList.size() % 5;
                                    if (mod == 0)
                                    {
                                        startLimit = startLimit + 5;
                                        searchBarbers(searchtext.getText().toString().trim());
                                    }
                                }
                                else if(active_type.equalsIgnoreCase("filter"))
                                {
                                    mod = barbersList.size() % 10;
                                    if (mod == 0)
                                    {
                                        startLimit = startLimit + 10;
                                        // In filter mode with no broadcast filter applied, service
                                        // id "4" sends "1" as the at-home argument instead of
                                        // service_at_home. Refresh uses the same rule.
                                        if(isFilterReset == true && selected_service_id.equalsIgnoreCase("4"))
                                            filterBarbers("1");
                                        else
                                            filterBarbers(service_at_home);
                                    }
                                }
                                else if(active_type.equalsIgnoreCase("services"))
                                {
                                    mod = barbersList.size() % 10;
                                    if (mod == 0)
                                    {
                                        startLimit = startLimit + 10;
                                        filterBarbersService(selected_service_id);
                                    }
                                }
                                else
                                {
                                    mod = barbersList.size() % 10;
                                    if (mod == 0)
                                    {
                                        startLimit = startLimit + 10;
                                        loadData();
                                    }
                                }
                            }
                            else
                            {
                                mod = barbersList.size() % 10;
                                if (mod == 0)
                                {
                                    startLimit = startLimit + 10;
                                    loadData();
                                }
                            }

                        }
                    }
                }

            }
        });

        // Pull-to-refresh empties the list, goes back to offset 0 and reruns whichever loader
        // active_type names. An empty or unset mode falls back to loadData.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                barbersList.clear();
                startLimit = 0;
                if(BarberUtils.checknullValue(active_type))
                {
                    if(active_type.equalsIgnoreCase("search"))
                    {
                        searchBarbers(searchtext.getText().toString().trim());
                    }
                    else if(active_type.equalsIgnoreCase("filter"))
                    {
                        if(isFilterReset == true && selected_service_id.equalsIgnoreCase("4"))
                            filterBarbers("1");
                        else
                            filterBarbers(service_at_home);
                    }
                    else if(active_type.equalsIgnoreCase("services"))
                    {
                        filterBarbersService(selected_service_id);
                    }
                    else
                        loadData();
                }
                else
                    loadData();

            }
        });
    }

    private void searchBarbers(String query)
    {
        Log.e("discover","searchBarbers");
        if(isLoading == false)
        {
            isLoading = true;
            // A text search clears any chip selection, because results are no longer limited to
            // one service.
            selected_service_pos = null;
            servicesAdapter.onServiceSelect(selected_service_pos);
            servicesAdapter.notifyDataSetChanged();

            ServiceHandler.searchBarbersApi(this, query, String.valueOf(startLimit), new ResponceCallback()
            {
                @Override
                public void onFailure(String result)
                {
                    isLoading = false;
                    swiperefresh.setRefreshing(false);
                    if(barbersList.size() == 0)
                        noDataFound.setVisibility(View.VISIBLE);
                    else
                        noDataFound.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object success)
                {
                    isLoading = false;
                    if(success instanceof BarbersRes)
                    {
                        swiperefresh.setRefreshing(false);
                        if(((BarbersRes) success).isStatus() == true)
                        {
                            // Offset 0 replaces the list; a later page is appended to it.
                            if(startLimit == 0)
                                barbersList.clear();
                            barbersList.addAll(((BarbersRes) success).getData());
                            discoverbarbersAdapter.notifyDataSetChanged();
                            if(barbersList.size() == 0)
                                noDataFound.setVisibility(View.VISIBLE);
                            else
                                noDataFound.setVisibility(View.GONE);
                            // An empty page turns off paging; any page with data turns it on.
                            if(((BarbersRes) success).getData().size() == 0)
                                loadmore = false;
                            else
                                loadmore = true;
                        }
                        else if(((BarbersRes) success).getUser_status_code().equalsIgnoreCase("404"))
                        {
                            BarberUtils.logout(Discoverbarbers.this);
                        }
                        else
                        {
                            if(barbersList.size() == 0)
                                noDataFound.setVisibility(View.VISIBLE);
                            else
                                noDataFound.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    private void loadServices()
    {
        // Fills the chip strip once, when the activity is created.
        ServiceHandler.loadSericesApi(this, "1", new ResponceCallback()
        {
            @Override
            public void onFailure(String result)
            {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Object success)
            {
                if(success instanceof ServicesRes)
                {
                    // A synthetic "All" entry with no id goes at index 0, ahead of the fetched
                    // services. onServiceSelect treats position 0 as "no service".
                    ServicesModal servicesModal = new ServicesModal();
                    servicesModal.setName("All");
                    servicesList.add(servicesModal);
                    servicesList.addAll(((ServicesRes) success).getData());

                    if(getIntent().hasExtra("service"))
                    {
                        int pos = 0;
                        String serviceid = getIntent().getStringExtra("service");
                        // Matches the intent's service id against each entry, ignoring case. If
                        // nothing matches, pos stays 0 and "All" is shown as selected, though no
                        // entry is flagged.
                        for(int i = 0; i< servicesList.size(); i++)
                        {
                            if(serviceid.equalsIgnoreCase(servicesList.get(i).getId()))
                            {
                                pos = i;
                                servicesList.get(i).setSeleced(true);
                                break;
                            }
                        }
                        // The adapter takes the selected index as a string, so position 3, for
                        // example, becomes "3".
                        selected_service_pos = pos+"";
                        servicesAdapter.onServiceSelect(selected_service_pos);
                        servicesAdapter.notifyDataSetChanged();
                        servicesRecyclerview.scrollToPosition(pos);
                    }
                    servicesAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });
    }

    private void loadData()
    {
        if(isLoading == false)
        {
            Log.e("discover","loadData");
            // Pages the plain list by filter_type and location. The response is always appended,
            // so callers must empty the list and reset startLimit themselves when they want a
            // fresh list.
            ServiceHandler.loadBarbersListApi(this, String.valueOf(startLimit), filter_type, user_lat, user_lon, new ResponceCallback()
            {
                @Override
                public void onFailure(String result)
                {
                    swiperefresh.setRefreshing(false);
                    // Clearing isService here lets a later emptying of the search box trigger its
                    // own reload again.
                    isService = false;

                    if(barbersList.size() == 0)
                        noDataFound.setVisibility(View.VISIBLE);
                    else
                        noDataFound.setVisibility(View.GONE);
                    isLoading = false;

                }

                @Override
                public void onSuccess(Object success)
                {
                    if(success instanceof BarbersRes)
                    {
                        swiperefresh.setRefreshing(false);
                        isLoading = false;
                        isService = false;
                        if(((BarbersRes) success).isStatus() == true)
                        {
                            barbersList.addAll(((BarbersRes)success).getData());
                            Objects.requireNonNull(recyclerview.getAdapter()).notifyDataSetChanged();
                        }
                        else if(((BarbersRes) success).getUser_status_code().equalsIgnoreCase("404"))
                        {
                            BarberUtils.logout(Discoverbarbers.this);
                        }


                        // The empty-state text and loadmore are updated whatever the response
                        // status was.
                        if(barbersList.size() == 0)
                            noDataFound.setVisibility(View.VISIBLE);
                        else
                            noDataFound.setVisibility(View.GONE);

                        if(((BarbersRes) success).getData().size() == 0)
                            loadmore = false;
                        else
                            loadmore = true;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view)
    {
       switch (view.getId())
       {
           // Opens the filter screen with every current filter value and with active_type under
           // "filter".
           case R.id.filter:
               Intent intent = new Intent(this, FilterBarbers.class);
               intent.putExtra("openNow", open_now);
               intent.putExtra("creditCard", creditCard);
               intent.putExtra("serviceAtHome", service_at_home);
               intent.putExtra("sortByPrice", sortByPrice);
               intent.putExtra("numberOfCustomers", numberOfCustomers);
               intent.putExtra("ratings", ratings);
               intent.putExtra("countrySelected", nationality);
               intent.putExtra("services", service_type_id);
               intent.putExtra("distance", distance);
               intent.putExtra("price", price_range);
               intent.putExtra("filter", active_type);
               startActivity(intent);
               break;

           case R.id.backImage:
               finish();
               break;

           // Sends the current filter state to the map screen and finishes. Execution then
           // continues into the remove_text case, which clears the search box and, when a search
           // was active, the list.
           case R.id.mapBtn:
               sendNotificationBroadcast();
           case R.id.remove_text:
               // Captured before setText, because setText runs the text watcher at once and the
               // watcher can reset isSearch to false.
               boolean wasSearch = isSearch;
               searchtext.setText("");
               if(wasSearch)
               {
                   startLimit = 0;
                   barbersList.clear();
                   discoverbarbersAdapter.notifyDataSetChanged();
               }
               break;

       }
    }

    private void sendNotificationBroadcast()
    {
        // Sends the same filter extras as the filter-screen intent, as a local broadcast with
        // action "selectMapFragment", then closes this screen.
        Intent itent = new Intent("selectMapFragment");
        itent.putExtra("openNow", open_now);
        itent.putExtra("creditCard", creditCard);
        itent.putExtra("serviceAtHome", service_at_home);
        itent.putExtra("sortByPrice", sortByPrice);
        itent.putExtra("numberOfCustomers", numberOfCustomers);
        itent.putExtra("ratings", ratings);
        itent.putExtra("countrySelected", nationality);
        itent.putExtra("services", service_type_id);
        itent.putExtra("distance", distance);
        itent.putExtra("price", price_range);
        itent.putExtra("filter", active_type);
        LocalBroadcastManager.getInstance(this).sendBroadcast(itent);
        finish();
    }


    @Override
    public void onServiceSelect(int position)
    {
        // Marks the tapped chip, then empties the list and resets the offset so the new service
        // starts from the first page.
        selected_service_pos = position+"";
        servicesAdapter.onServiceSelect(selected_service_pos);
        servicesAdapter.notifyDataSetChanged();
        Log.e("discover","ServiceSelect");
        startLimit = 0;
        barbersList.clear();
        discoverbarbersAdapter.notifyDataSetChanged();


        if(position > 0)
        {
            selected_service_id = servicesList.get(position).getId();
            // Once a broadcast has applied filters, the chip is combined with them through
            // filterBarbers. Id "4" passes "1" as the at-home argument and leaves service_type_id
            // unchanged. Any other id replaces service_type_id. Without applied filters, the
            // service-only endpoint is used.
            if(isFilterReset == false)
            {
                if(selected_service_id.equalsIgnoreCase("4"))
                {
                    active_type = "services";
                    filterBarbers("1");
                }
                else
                {
                    service_type_id = selected_service_id;
                    active_type = "services";
                    filterBarbers(service_at_home);
                }
            }
            else
            {
                active_type = "services";
                // Set before the box is emptied so the text watcher does not send its own reload
                // next to this one.
                isService = true;
                searchtext.setText("");
                filterBarbersService(servicesList.get(position).getId());
            }

        }
        else
        {
            // Position 0 is the "All" chip. It clears the service, falls back to filter_type "3"
            // and loads the plain list.
            selected_service_id = "";
            active_type = "";
            filter_type = "3";
            isService = true;
            searchtext.setText("");
            loadData();
        }
    }

    private void filterBarbersService(String service_id)
    {
        Log.e("discover","filterBarbersService");
        // Fetches barbers for one service id, paged by startLimit. It does not check isLoading,
        // and offset 0 replaces the list.
        ServiceHandler.filterServiceBarbersApi(this, service_id, user_lon, user_lat, String.valueOf(startLimit), new ResponceCallback() {
        @Override
        public void onFailure(String result)
        {
            swiperefresh.setRefreshing(false);
            isService = false;
            if(barbersList.size() == 0)
                noDataFound.setVisibility(View.VISIBLE);
            else
                noDataFound.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(Object success)
        {
            if(success instanceof BarbersRes)
            {
                isService = false;
                swiperefresh.setRefreshing(false);
                if(((BarbersRes) success).isStatus() == true)
                {
                    if(startLimit == 0)
                        barbersList.clear();
                    barbersList.addAll(((BarbersRes)success).getData());
                    discoverbarbersAdapter.notifyDataSetChanged();
                    if(barbersList.size() == 0)
                        noDataFound.setVisibility(View.VISIBLE);
                    else
                        noDataFound.setVisibility(View.GONE);

                    if(((BarbersRes) success).getData().size() == 0)
                        loadmore = false;
                    else
                        loadmore = true;
                }
                else if(((BarbersRes) success).getUser_status_code().equalsIgnoreCase("404"))
                {
                    BarberUtils.logout(Discoverbarbers.this);
                }
                else
                {
                    if(barbersList.size() == 0)
                        noDataFound.setVisibility(View.VISIBLE);
                    else
                        noDataFound.setVisibility(View.GONE);
                }

            }
        }
    });
    }

    /**
     * Receives "filterBarbers" local broadcasts. Only the extras that are present overwrite the
     * stored values; any value missing from the broadcast is kept.
     */
    BroadcastReceiver filterBarbers = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent)
            {

                if(intent.hasExtra("price"))
                    price_range = intent.getStringExtra("price");
                if(intent.hasExtra("openNow"))
                    open_now = intent.getStringExtra("openNow");
                if(intent.hasExtra("creditCard"))
                    creditCard = intent.getStringExtra("creditCard");
                if(intent.hasExtra("serviceAtHome"))
                    service_at_home = intent.getStringExtra("serviceAtHome");
                if(intent.hasExtra("sortByPrice"))
                    sortByPrice = intent.getStringExtra("sortByPrice");
                if(intent.hasExtra("numberOfCustomers"))
                    numberOfCustomers = intent.getStringExtra("numberOfCustomers");
                if(intent.hasExtra("ratings"))
                    ratings = intent.getStringExtra("ratings");
                if(intent.hasExtra("countrySelected"))
                    nationality = intent.getStringExtra("countrySelected");
                if(intent.hasExtra("services"))
                    service_type_id = intent.getStringExtra("services");
                if(intent.hasExtra("distance"))
                    distance = intent.getStringExtra("distance");
                String filter = "";
                if(intent.hasExtra("filter"))
                    filter = intent.getStringExtra("filter");

                // Any new filter state starts again from the first page.
                startLimit = 0;
                // When BarberUtils.checknullValue accepts the "filter" extra, the screen enters
                // filter mode and marks filters as applied. Otherwise filters count as reset and
                // the plain list reloads. Both paths clear the chip selection.
                if(BarberUtils.checknullValue(filter))
                {
                    isFilterReset = false;
                    active_type = "filter";
                    barbersList.clear();
                    filterBarbers(service_at_home);
                    selected_service_pos = null;
                    servicesAdapter.onServiceSelect(selected_service_pos);
                    servicesAdapter.notifyDataSetChanged();
                }
                else
                {
                    isFilterReset = true;
                    active_type = "";
                    barbersList.clear();
                    discoverbarbersAdapter.notifyDataSetChanged();
                    selected_service_pos = null;
                    servicesAdapter.onServiceSelect(selected_service_pos);
                    servicesAdapter.notifyDataSetChanged();
                    loadData();
                }
            }
        };

    private void filterBarbers(String at_home)
    {
        Log.e("discover","filterBarbers");
        if(isLoading == false)
        {
            isLoading = true;
            String opentime = "";
            // An opening time is sent only when open_now is "1"; it is the current time formatted
            // by BarberUtils.getCurrentTime. Any other value sends an empty string.
            if(open_now.equalsIgnoreCase("1"))
                opentime = BarberUtils.getCurrentTime(Calendar.getInstance().getTime());
            if(startLimit == 0)
            {
                barbersList.clear();
                discoverbarbersAdapter.notifyDataSetChanged();
            }

            // The progress dialog appears only when checknullValue rejects the trimmed search
            // text. Both callbacks dismiss it if it is showing.
            if(!BarberUtils.checknullValue(searchtext.getText().toString().trim()))
                dialog.show();
            // Sends every stored filter together with the trimmed search text, so typed text and
            // filters narrow the same request.
            ServiceHandler.filterBarbersApi(this,service_type_id,opentime,price_range,
                    distance,nationality,user_lat,user_lon,at_home,creditCard,sortByPrice,ratings,
                    numberOfCustomers, String.valueOf(startLimit),searchtext.getText().toString().trim(), new ResponceCallback()
                    {
                        @Override
                        public void onFailure(String result)
                        {
                            swiperefresh.setRefreshing(false);
                            if(dialog.isShowing())
                                dialog.dismiss();
                            isLoading = false;
                            if(barbersList.size() == 0)
                                noDataFound.setVisibility(View.VISIBLE);
                            else
                                noDataFound.setVisibility(View.GONE);

                        }

                        @Override
                        public void onSuccess(Object success)
                        {
                            if(success instanceof BarbersRes)
                            {
                                if(dialog.isShowing())
                                    dialog.dismiss();
                                isLoading = false;
                                swiperefresh.setRefreshing(false);
                                if(((BarbersRes) success).isStatus() == true)
                                {
                                    if(startLimit == 0)
                                        barbersList.clear();
                                    barbersList.addAll(((BarbersRes)success).getData());
                                    discoverbarbersAdapter.notifyDataSetChanged();
                                    if(barbersList.size() == 0)
                                        noDataFound.setVisibility(View.VISIBLE);
                                    else
                                        noDataFound.setVisibility(View.GONE);
                                    if(((BarbersRes) success).getData().size() == 0)
                                        loadmore = false;
                                    else
                                        loadmore = true;
                                }
                                else if(((BarbersRes) success).getUser_status_code().equalsIgnoreCase("404"))
                                {
                                    BarberUtils.logout(Discoverbarbers.this);
                                }
                                else
                                {
                                    if(barbersList.size() == 0)
                                        noDataFound.setVisibility(View.VISIBLE);
                                    else
                                        noDataFound.setVisibility(View.GONE);
                                }

                            }
                        }
                    });
        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(filterBarbers);
    }

    /**
     * isSearchQuery allows only one save request at a time; lastSearchText holds the last text
     * sent.
     */
    boolean isSearchQuery = false;
    String lastSearchText = "";
    public void saveQuery()
    {
        // Saving is skipped while a save is pending or when the text equals the last saved text,
        // ignoring case. The untrimmed text is compared and stored, but the trimmed text is sent.
        if(isSearchQuery == false && searchtext.getText().toString().equalsIgnoreCase(lastSearchText) == false)
        {
            lastSearchText = searchtext.getText().toString();
            isSearchQuery = true;
            ServiceHandler.saveSearchQueries(this,searchtext.getText().toString().trim(), "1", new ResponceCallback()
            {
                @Override
                public void onFailure(String result)
                {
                    isSearchQuery = false;
                }

                @Override
                public void onSuccess(Object success)
                {
                    isSearchQuery = false;
                }
            });
        }

    }
}
