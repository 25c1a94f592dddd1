/*
 * Shows the user's notifications as a list that loads page by page from the server. When no user
 * id is stored, it shows the empty-state text and a login dialog instead: cancel sends a local
 * "openMainFragment" broadcast, and login clears the task and opens the tutorial and login
 * screens. Each page request carries the page number and the device time-zone id. Scrolling to the
 * bottom appends the next page, and swipe-to-refresh clears the list and starts again at page 1.
 * page, isLoading, isLimit and loadGeneration are shared by the scroll listener, the refresh
 * listener and the response callbacks, so only one request is pending at a time.
 */
package com.tallavia.barberapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.activity.LoginActivity;
import com.tallavia.barberapp.activity.TutorialActivity;
import com.tallavia.barberapp.adapter.NotificationsAdapter;
import com.tallavia.barberapp.callback.DialogCallback;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.NotificationModal;
import com.tallavia.barberapp.model.NotificationsRes;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.AppConstant;
import com.tallavia.barberapp.utils.BarberUtils;
import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class Notificationsfragment extends Fragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The adapter is built on list once in inIt; pages are appended to that same list.
     */
    NotificationsAdapter adapter;
    ArrayList<NotificationModal> list = new ArrayList<>();
    @BindView(R.id.noDataFound)
    TextView noDataFound;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    /**
     * The page to request next, starting at 1. The scroll listener increments it and refresh
     * resets it.
     */
    int page = 1;

    /**
     * True while a request is pending; loadNotifications and the scroll listener do nothing while
     * it is set.
     */
    boolean isLoading = false;
    /**
     * Each request captures this value. Refresh increments it, so callbacks from requests started
     * earlier see a mismatch and return without touching state.
     */
    int loadGeneration = 0;
    /**
     * Set by any response with a false status, which stops scroll-triggered loads until a refresh
     * lifts it.
     */
    boolean isLimit = false;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notifrag_layout, container, false);
        ButterKnife.bind(this, view);
        inIt();
        // Notifications load only when the stored user id passes BarberUtils.checknullValue;
        // otherwise no request is sent.
        if (BarberUtils.checknullValue(SharedPreferenceHelper.get(AppConstant.USER_ID))) {
            loadNotifications();
        } else {
            noDataFound.setVisibility(View.VISIBLE);
            BarberUtils.showDoubleButtonDialog(getActivity(),
                    getString(R.string.login_required),
                    getString(R.string.login_required_msg),
                    getString(R.string.cancelStr), getString(R.string.loginStr), new DialogCallback() {
                        @Override
                        public void onLeftBtnClick() {
                            sendNotificationBroadcast();
                        }

                        @Override
                        public void onRightBtnClick() {
                            // The login activity starts last so it sits above the tutorial;
                            // leaving login with back returns to the tutorial.
                            getActivity().finishAffinity();
                            startActivity(new Intent(getActivity(), TutorialActivity.class));
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
        }

        return view;
    }


    /**
     * Requests the current page with the device time-zone id and appends the returned items. It
     * starts a request only when none is pending and uses the captured generation to drop
     * responses that arrive after a refresh.
     */
    private void loadNotifications() {

        Calendar mCalendar = Calendar.getInstance();
        TimeZone mTimeZone = mCalendar.getTimeZone();
        // getID returns the zone's identifier, for example "Asia/Kolkata", not an offset.
        String timezone = mTimeZone.getID();

        if (!isLoading) {
            isLoading = true;
            final int generation = loadGeneration;
            ServiceHandler.getNotificationsApi(getActivity(), String.valueOf(page), timezone, new ResponceCallback() {
                @Override
                public void onSuccess(Object result) {
                    // A stale response returns before resetting isLoading, because the refresh
                    // that made it stale already reset that flag for its own request.
                    if (generation != loadGeneration) return;
                    isLoading = false;
                    if (result instanceof NotificationsRes) {
                        swiperefresh.setRefreshing(false);
                        if (((NotificationsRes) result).isStatus()) {
                            if (((NotificationsRes) result).getData() != null) {
                                // Items are appended, not replaced, because each response holds
                                // one page of the running list.
                                list.addAll(((NotificationsRes) result).getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (((NotificationsRes) result).getUser_status_code().equalsIgnoreCase("404")) {
                                BarberUtils.logout(getActivity());
                            }
                            // Any response with a false status, including the logout case, marks
                            // the end of paging.
                            isLimit = true;
                        }
                        // The empty-state text follows the total list size, not the size of this
                        // page.
                        if (list.size() == 0) noDataFound.setVisibility(View.VISIBLE);
                        else noDataFound.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (generation != loadGeneration) return;
                    isLoading = false;
                    swiperefresh.setRefreshing(false);
                    if (list.size() == 0) noDataFound.setVisibility(View.VISIBLE);
                    else noDataFound.setVisibility(View.GONE);
                }
            });
        }
    }

    private void inIt() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new NotificationsAdapter(getActivity(), list);
        recyclerview.setAdapter(adapter);

        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The last child holds the scrollable content. The bottom is reached when scrollY
                // is at least its height minus the viewport height; for example, content 2400 high
                // in a 1600 viewport triggers at scrollY 800 or more, and only while scrolling
                // downward.
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                            scrollY > oldScrollY) {
                        // Fetch the next page only when every loaded page was full (15 items each)
                        int redundancy = list.size() % 15;
                        // For example, 30 items give remainder 0 and request the next page, while
                        // 37 items give 7 and request nothing. page is still advanced when isLimit
                        // is set, but no request is sent.
                        if (redundancy == 0 && !isLoading) {
                            page++;
                            if (!isLimit) {
                                loadNotifications();
                            }
                        }
                    }
                }
            }
        });

        // Handles swipe-to-refresh by resetting the paging state and loading page 1 again.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                adapter.notifyDataSetChanged();
                // Paging restarts from the first page after the list is cleared, with the limit
                // lifted again.
                page = 1;
                isLimit = false;
                // The generation is bumped before isLoading is cleared, so a request still pending
                // is ignored and the new request can start at once.
                loadGeneration++;
                isLoading = false;
                loadNotifications();
            }
        });
    }

    /**
     * Sends "openMainFragment" through LocalBroadcastManager, so only receivers registered in this
     * app's process for that action get it.
     */
    private void sendNotificationBroadcast() {

        Intent intent = new Intent("openMainFragment");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

    }
}
