/*
 * Edits a weekly working schedule and saves it to the server, with one list of time slots for each
 * day from Sunday to Saturday. onCreate binds the views, requests the saved schedule, and sets up
 * the day switches and list layouts. When the fetch returns, its callback fills the seven day
 * lists and then attaches one adapter per list. Each switch either shows its day's list with a
 * default 09:00 to 17:00 slot, or hides the list behind a day-off label and empties it. Tapping
 * save or pick services runs getScheduleTime, which checks each working day, collects one entry
 * per day in updatedTime, and posts them through updateAvailableTime.
 */
package com.tallavia.barberapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.adapter.SchedulListeAdapter;
import com.tallavia.barberapp.adapter.ScheduleAdapter;
import com.tallavia.barberapp.callback.ResponceCallback;
import com.tallavia.barberapp.model.GeneralRes;
import com.tallavia.barberapp.model.ScheduleRes;
import com.tallavia.barberapp.model.TimeModal;
import com.tallavia.barberapp.model.TimeSlot;
import com.tallavia.barberapp.services.ServiceHandler;
import com.tallavia.barberapp.utils.BarberUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The seven per-day slot lists are the state shared by the fetch callback, the adapters, the
 * switch listeners and the save path. Every step mutates a list field in place and then calls
 * notifyDataSetChanged on the adapter built from that field. Code that assigned a new list object
 * to a field would stop those steps from acting on what the adapter was given.
 */
public class ScheduleActivity extends AppCompatActivity {

    @BindView(R.id.toolbartext)
    TextView toolbartext;
    @BindView(R.id.scheduleRecyclerview)
    RecyclerView scheduleRecyclerview;
    @BindView(R.id.save_btn)
    TextView save_btn;
    @BindView(R.id.sSwitch)
    Switch sSwitch;
    @BindView(R.id.sRecyclerview)
    RecyclerView sRecyclerview;
    /**
     * The visibility of each day-off label, this one and the six below, is what getScheduleTime
     * reads to decide whether a day is working or off. The switch listeners must keep each label
     * in step with its switch: GONE when the switch is on and VISIBLE when it is off.
     */
    @BindView(R.id.tvSDayOff)
    TextView tvSDayOff;
    @BindView(R.id.mSwitch)
    Switch mSwitch;
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tSwitch)
    Switch tSwitch;
    @BindView(R.id.tRecyclerview)
    RecyclerView tRecyclerview;
    @BindView(R.id.wSwitch)
    Switch wSwitch;
    @BindView(R.id.wRecyclerview)
    RecyclerView wRecyclerview;
    @BindView(R.id.thSwitch)
    Switch thSwitch;
    @BindView(R.id.thRecyclerview)
    RecyclerView thRecyclerview;
    @BindView(R.id.fSwitch)
    Switch fSwitch;
    @BindView(R.id.fRecyclerview)
    RecyclerView fRecyclerview;
    @BindView(R.id.satSwitch)
    Switch satSwitch;
    @BindView(R.id.satRecyclerview)
    RecyclerView satRecyclerview;

    /**
     * These labels play the same role as tvSDayOff for Monday through Saturday; the Thursday label
     * is named tvtThDayOff.
     */
    @BindView(R.id.tvMDayOff)
    TextView tvMDayOff;
    @BindView(R.id.tvTDayOff)
    TextView tvTDayOff;
    @BindView(R.id.tvWDayOff)
    TextView tvWDayOff;
    @BindView(R.id.tvtThDayOff)
    TextView tvtThDayOff;
    @BindView(R.id.tvFDayOff)
    TextView tvFDayOff;
    @BindView(R.id.tvSatDayOff)
    TextView tvSatDayOff;
    /**
     * Tapping tvPickServices or save_btn starts the same validation and save. inIt makes save_btn
     * visible and tvPickServices gone only when the Intent has no service_type extra.
     */
    @BindView(R.id.tvPickServices)
    TextView tvPickServices;
    /**
     * The adapters stay null until setAdapters runs after a successful fetch with a true status.
     * For that reason each switch listener checks its adapter for null before notifying it.
     */
    ScheduleAdapter sAdapter;
    ScheduleAdapter mAdapter;
    ScheduleAdapter tAdapter;
    ScheduleAdapter wAdapter;
    ScheduleAdapter thAdapter;
    ScheduleAdapter fAdapter;
    ScheduleAdapter satAdapter;

    /**
     * There is one slot list per day, Sunday first. The fetch callback fills them, the adapters
     * and switch listeners edit them, and getScheduleTime passes them into the entries it sends.
     */
    ArrayList<TimeSlot> sTimingList = new ArrayList<>();
    ArrayList<TimeSlot> mTimingList = new ArrayList<>();
    ArrayList<TimeSlot> tTimingList = new ArrayList<>();
    ArrayList<TimeSlot> wTimingList = new ArrayList<>();
    ArrayList<TimeSlot> thTimingList = new ArrayList<>();
    ArrayList<TimeSlot> fTimingList = new ArrayList<>();
    ArrayList<TimeSlot> satTimingList = new ArrayList<>();
    /**
     * getScheduleTime rebuilds this list on every save tap and hands it to updateAvailableTime.
     * After a pass with no rejected day it holds seven entries in Sunday-to-Saturday order.
     */
    ArrayList<TimeModal> updatedTime = new ArrayList<>();
    /**
     * Holds the server entries from the successful fetch. getScheduleTime looks up days here by
     * name, so a saved working day reuses the entry the server sent instead of building a new one.
     */
    ArrayList<TimeModal> scheduleList = new ArrayList<>();
    SchedulListeAdapter adapter;
    /**
     * Stays empty unless the launching Intent carries a service_type extra. After a successful
     * save it decides whether ServicesActivity is opened or the screen finishes.
     */
    String service_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        // Binding has to come before loadAvailableTimeApi and inIt, because both of them use bound
        // views.
        ButterKnife.bind(this);
        // The fetch starts before inIt registers the switch listeners. A setChecked(false) call in
        // the callback reaches a listener only if the listener is set at that moment and the
        // switch was checked.
        loadAvailableTimeApi();
        inIt();
    }

    /**
     * Requests the saved schedule and sorts its entries into the seven day lists, falling back to
     * default slots when the response carries no data.
     */
    private void loadAvailableTimeApi() {
        ServiceHandler.getAvailableTimeApi(ScheduleActivity.this, new ResponceCallback() {
            @Override
            public void onSuccess(Object object) {
                // A result of any other type is ignored, with no dialog and no adapters.
                if (object instanceof ScheduleRes) {
                    if (((ScheduleRes) object).isStatus()) {
                        if (((ScheduleRes) object).getData() != null) {
                            // Keeps the raw entries so that a later save can update a day's entry
                            // in place.
                            scheduleList.addAll(((ScheduleRes) object).getData());
                            for (int i = 0; i < ((ScheduleRes) object).getData().size(); i++) {

                                // A day's slots load only when its entry has day_off_status "1".
                                // Entries with any other status, and days missing from the data,
                                // leave that day's list empty. Day names are matched ignoring
                                // case. A second status "1" entry for a day already loaded appends
                                // its slots to the same list.
                                if (((ScheduleRes) object).getData().get(i).getDay().equalsIgnoreCase("Sunday") && ((ScheduleRes) object).getData().get(i).getDay_off_status().equalsIgnoreCase("1")) {
                                    sTimingList.addAll(((ScheduleRes) object).getData().get(i).getTime_slots());
                                } else if (((ScheduleRes) object).getData().get(i).getDay().equalsIgnoreCase("Monday") && ((ScheduleRes) object).getData().get(i).getDay_off_status().equalsIgnoreCase("1")) {
                                    mTimingList.addAll(((ScheduleRes) object).getData().get(i).getTime_slots());
                                } else if (((ScheduleRes) object).getData().get(i).getDay().equalsIgnoreCase("Tuesday") && ((ScheduleRes) object).getData().get(i).getDay_off_status().equalsIgnoreCase("1")) {
                                    tTimingList.addAll(((ScheduleRes) object).getData().get(i).getTime_slots());
                                } else if (((ScheduleRes) object).getData().get(i).getDay().equalsIgnoreCase("Wednesday") && ((ScheduleRes) object).getData().get(i).getDay_off_status().equalsIgnoreCase("1")) {
                                    wTimingList.addAll(((ScheduleRes) object).getData().get(i).getTime_slots());
                                } else if (((ScheduleRes) object).getData().get(i).getDay().equalsIgnoreCase("Thursday") && ((ScheduleRes) object).getData().get(i).getDay_off_status().equalsIgnoreCase("1")) {
                                    thTimingList.addAll(((ScheduleRes) object).getData().get(i).getTime_slots());
                                } else if (((ScheduleRes) object).getData().get(i).getDay().equalsIgnoreCase("Friday") && ((ScheduleRes) object).getData().get(i).getDay_off_status().equalsIgnoreCase("1")) {
                                    fTimingList.addAll(((ScheduleRes) object).getData().get(i).getTime_slots());
                                } else if (((ScheduleRes) object).getData().get(i).getDay().equalsIgnoreCase("Saturday") && ((ScheduleRes) object).getData().get(i).getDay_off_status().equalsIgnoreCase("1")) {
                                    satTimingList.addAll(((ScheduleRes) object).getData().get(i).getTime_slots());
                                }
                            }
                            // An empty list unchecks that day's switch. A list is empty when the
                            // day had no entry, a status other than "1", or no slots. If the
                            // switch was checked and its listener is set, the listener shows the
                            // day-off label, hides the list and clears it. For example, data with
                            // only Monday at status "1" leaves the other six switches unchecked.
                            if (sTimingList.size() == 0)
                                sSwitch.setChecked(false);
                            if (mTimingList.size() == 0)
                                mSwitch.setChecked(false);
                            if (tTimingList.size() == 0)
                                tSwitch.setChecked(false);
                            if (wTimingList.size() == 0)
                                wSwitch.setChecked(false);
                            if (thTimingList.size() == 0)
                                thSwitch.setChecked(false);
                            if (fTimingList.size() == 0)
                                fSwitch.setChecked(false);
                            if (satTimingList.size() == 0)
                                satSwitch.setChecked(false);

                        } else {
                            // With no data at all, every day starts with one 09:00:00 to 17:00:00
                            // slot and scheduleList stays empty. A save from this state then
                            // builds seven new entries, because no day is found by name.
                            sTimingList.add(new TimeSlot("09:00:00", "17:00:00"));
                            mTimingList.add(new TimeSlot("09:00:00", "17:00:00"));
                            tTimingList.add(new TimeSlot("09:00:00", "17:00:00"));
                            wTimingList.add(new TimeSlot("09:00:00", "17:00:00"));
                            thTimingList.add(new TimeSlot("09:00:00", "17:00:00"));
                            fTimingList.add(new TimeSlot("09:00:00", "17:00:00"));
                            satTimingList.add(new TimeSlot("09:00:00", "17:00:00"));
                        }
                        // Adapters are created only on this path, after the lists hold their
                        // loaded or default slots. A false status or a network failure leaves
                        // every adapter null and every day list unattached.
                        setAdapters();
                    } else {
                        // A false status with user status code "404" logs the user out. Any other
                        // false status shows the server's message in a dialog.
                        if (((ScheduleRes) object).getUser_status_code().equalsIgnoreCase("404"))
                            BarberUtils.logout(ScheduleActivity.this);
                        else
                            BarberUtils.showDialog(ScheduleActivity.this, getString(R.string.alert), ((ScheduleRes) object).getMessage(), getString(R.string.ok_str));

                    }
                }
            }

            // A failure leaves the screen without adapters and shows the message.
            @Override
            public void onFailure(String message) {
                BarberUtils.showDialog(ScheduleActivity.this, getString(R.string.alert), message, getString(R.string.ok_str));
            }
        });
    }

    /**
     * Builds one adapter per day over that day's list and attaches it to the day's RecyclerView.
     * The seven blocks differ only in which list, adapter and view they use.
     */
    private void setAdapters() {
        sAdapter = new ScheduleAdapter(ScheduleActivity.this, sTimingList, new ScheduleAdapter.Listener() {
            @Override
            public void onAddTime(int position) {
                // The position reported by the adapter is not used: a new 17:00:00 to 23:00:00
                // slot is always appended at the end. Next to a default 09:00:00 to 17:00:00 first
                // slot, its start equals the first slot's end. A save then rejects the pair with
                // the "need to be different" message until one of the times is changed.
                sTimingList.add(new TimeSlot("17:00:00", "23:00:00"));
                sAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRemove(int position) {
                // Removes the slot at the index the adapter reports. notifyDataSetChanged then
                // redraws the whole list, so the remaining rows pick up their shifted positions.
                sTimingList.remove(position);
                sAdapter.notifyDataSetChanged();
            }
        });
        sRecyclerview.setAdapter(sAdapter);

        mAdapter = new ScheduleAdapter(ScheduleActivity.this, mTimingList, new ScheduleAdapter.Listener() {
            @Override
            public void onAddTime(int position) {
                // Nothing limits how many slots can be added, but getScheduleTime compares only
                // the first two slots of a day.
                mTimingList.add(new TimeSlot("17:00:00", "23:00:00"));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRemove(int position) {
                mTimingList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerview.setAdapter(mAdapter);

        // Tuesday to Saturday repeat the Sunday wiring, each with its own list, adapter and
        // RecyclerView. A change to the default added slot or to removal has to be made in all
        // seven listener pairs.
        tAdapter = new ScheduleAdapter(ScheduleActivity.this, tTimingList, new ScheduleAdapter.Listener() {
            @Override
            public void onAddTime(int position) {
                tTimingList.add(new TimeSlot("17:00:00", "23:00:00"));
                tAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRemove(int position) {
                tTimingList.remove(position);
                tAdapter.notifyDataSetChanged();
            }
        });
        tRecyclerview.setAdapter(tAdapter);

        wAdapter = new ScheduleAdapter(ScheduleActivity.this, wTimingList, new ScheduleAdapter.Listener() {
            @Override
            public void onAddTime(int position) {
                wTimingList.add(new TimeSlot("17:00:00", "23:00:00"));
                wAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRemove(int position) {
                wTimingList.remove(position);
                wAdapter.notifyDataSetChanged();
            }
        });
        wRecyclerview.setAdapter(wAdapter);


        thAdapter = new ScheduleAdapter(ScheduleActivity.this, thTimingList, new ScheduleAdapter.Listener() {
            @Override
            public void onAddTime(int position) {
                thTimingList.add(new TimeSlot("17:00:00", "23:00:00"));
                thAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRemove(int position) {
                thTimingList.remove(position);
                thAdapter.notifyDataSetChanged();
            }
        });
        thRecyclerview.setAdapter(thAdapter);


        fAdapter = new ScheduleAdapter(ScheduleActivity.this, fTimingList, new ScheduleAdapter.Listener() {
            @Override
            public void onAddTime(int position) {
                fTimingList.add(new TimeSlot("17:00:00", "23:00:00"));
                fAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRemove(int position) {
                fTimingList.remove(position);
                fAdapter.notifyDataSetChanged();
            }
        });
        fRecyclerview.setAdapter(fAdapter);


        satAdapter = new ScheduleAdapter(ScheduleActivity.this, satTimingList, new ScheduleAdapter.Listener() {
            @Override
            public void onAddTime(int position) {
                satTimingList.add(new TimeSlot("17:00:00", "23:00:00"));
                satAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRemove(int position) {
                satTimingList.remove(position);
                satAdapter.notifyDataSetChanged();
            }
        });
        satRecyclerview.setAdapter(satAdapter);
    }

    /**
     * Sets up the toolbar, reads the service_type extra, registers the switch listeners, and gives
     * each RecyclerView a vertical LinearLayoutManager.
     */
    private void inIt() {
        BarberUtils.changeStatusBar(ScheduleActivity.this);
        toolbartext.setText(getString(R.string.schedule_title));
        // When the extra is present, its value is kept and both buttons keep their laid-out
        // visibility. When it is absent, save_btn is shown and tvPickServices is gone.
        if (getIntent().hasExtra("service_type")) {
            service_type = getIntent().getStringExtra("service_type");
        } else {
            save_btn.setVisibility(View.VISIBLE);
            tvPickServices.setVisibility(View.GONE);
        }
        // The listeners are registered before any adapter exists, so a switch toggled before the
        // fetch succeeds still changes its list. The null checks inside the listeners keep that
        // case from failing.
        setSwitchListeners();
        scheduleRecyclerview.setLayoutManager(new LinearLayoutManager(ScheduleActivity.this, RecyclerView.VERTICAL, false));
        // Each day list gets its own LayoutManager instance, because RecyclerView does not let one
        // LayoutManager serve two views.
        sRecyclerview.setLayoutManager(new LinearLayoutManager(ScheduleActivity.this, RecyclerView.VERTICAL, false));
        mRecyclerview.setLayoutManager(new LinearLayoutManager(ScheduleActivity.this, RecyclerView.VERTICAL, false));
        tRecyclerview.setLayoutManager(new LinearLayoutManager(ScheduleActivity.this, RecyclerView.VERTICAL, false));
        wRecyclerview.setLayoutManager(new LinearLayoutManager(ScheduleActivity.this, RecyclerView.VERTICAL, false));
        thRecyclerview.setLayoutManager(new LinearLayoutManager(ScheduleActivity.this, RecyclerView.VERTICAL, false));
        fRecyclerview.setLayoutManager(new LinearLayoutManager(ScheduleActivity.this, RecyclerView.VERTICAL, false));
        satRecyclerview.setLayoutManager(new LinearLayoutManager(ScheduleActivity.this, RecyclerView.VERTICAL, false));

    }

    /**
     * Gives every day switch the same two-way behaviour. The checked state is mirrored in the
     * day-off label's visibility, which getScheduleTime reads later.
     */
    private void setSwitchListeners() {
        sSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning a day on hides its label and appends one 09:00:00 to 17:00:00 slot.
                // Because turning it off cleared the list, a day switched off and back on has
                // exactly this one slot.
                if (b) {
                    tvSDayOff.setVisibility(View.GONE);
                    sTimingList.add(new TimeSlot("09:00:00", "17:00:00"));
                    // Before the adapter exists, the slot still goes into the list. It is drawn
                    // once setAdapters attaches the adapter, alongside any slots the fetch adds to
                    // the same list.
                    if (sAdapter != null)
                        sAdapter.notifyDataSetChanged();
                    sRecyclerview.setVisibility(View.VISIBLE);
                } else {
                    // Turning a day off empties its list at once, so its earlier slots are gone if
                    // the day is turned back on. The RecyclerView is hidden here, and the next
                    // switch-on calls notifyDataSetChanged before showing it again.
                    tvSDayOff.setVisibility(View.VISIBLE);
                    sTimingList.clear();
                    sRecyclerview.setVisibility(View.GONE);
                }
            }
        });
        // Monday repeats the Sunday listener with its own label, list, adapter and RecyclerView;
        // Tuesday to Saturday follow below in the same form.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvMDayOff.setVisibility(View.GONE);
                    mTimingList.add(new TimeSlot("09:00:00", "17:00:00"));
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    mRecyclerview.setVisibility(View.VISIBLE);
                } else {
                    tvMDayOff.setVisibility(View.VISIBLE);
                    mTimingList.clear();
                    mRecyclerview.setVisibility(View.GONE);
                }
            }
        });
        tSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvTDayOff.setVisibility(View.GONE);
                    tTimingList.add(new TimeSlot("09:00:00", "17:00:00"));
                    if (tAdapter != null)
                        tAdapter.notifyDataSetChanged();
                    tRecyclerview.setVisibility(View.VISIBLE);
                } else {
                    tvTDayOff.setVisibility(View.VISIBLE);
                    tTimingList.clear();
                    tRecyclerview.setVisibility(View.GONE);
                }
            }
        });
        wSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvWDayOff.setVisibility(View.GONE);
                    wTimingList.add(new TimeSlot("09:00:00", "17:00:00"));
                    if (wAdapter != null)
                        wAdapter.notifyDataSetChanged();
                    wRecyclerview.setVisibility(View.VISIBLE);
                } else {
                    tvWDayOff.setVisibility(View.VISIBLE);
                    wTimingList.clear();
                    wRecyclerview.setVisibility(View.GONE);
                }
            }
        });
        // Thursday pairs thSwitch with tvtThDayOff. Pairing a switch with another day's label
        // would make getScheduleTime read the wrong day's state.
        thSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvtThDayOff.setVisibility(View.GONE);
                    thTimingList.add(new TimeSlot("09:00:00", "17:00:00"));
                    if (thAdapter != null)
                        thAdapter.notifyDataSetChanged();
                    thRecyclerview.setVisibility(View.VISIBLE);
                } else {
                    tvtThDayOff.setVisibility(View.VISIBLE);
                    thTimingList.clear();
                    thRecyclerview.setVisibility(View.GONE);
                }
            }
        });
        fSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvFDayOff.setVisibility(View.GONE);
                    fTimingList.add(new TimeSlot("09:00:00", "17:00:00"));
                    if (fAdapter != null)
                        fAdapter.notifyDataSetChanged();
                    fRecyclerview.setVisibility(View.VISIBLE);
                } else {
                    tvFDayOff.setVisibility(View.VISIBLE);
                    fTimingList.clear();
                    fRecyclerview.setVisibility(View.GONE);
                }
            }
        });
        satSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvSatDayOff.setVisibility(View.GONE);
                    satTimingList.add(new TimeSlot("09:00:00", "17:00:00"));
                    if (satAdapter != null)
                        satAdapter.notifyDataSetChanged();
                    satRecyclerview.setVisibility(View.VISIBLE);
                } else {
                    tvSatDayOff.setVisibility(View.VISIBLE);
                    satTimingList.clear();
                    satRecyclerview.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * End date-time of a slot: today, or tomorrow when the end is not after the start.
     */
    private String getSlotEndDateTime(TimeSlot slot) {
        // A fresh Calendar means the date used is the current day at the moment of the call.
        Calendar cal = Calendar.getInstance();
        String today = BarberUtils.getDOB(cal.getTime());
        // Equal start and end times also count as "not after". For example, 09:00:00 to 09:00:00
        // moves the end to tomorrow, so the slot spans a full day.
        if (!BarberUtils.isAfter(today + " " + slot.getTime_to(), today + " " + slot.getTime_from()))
            cal.add(Calendar.DATE, 1);
        // The date here is today's date, or tomorrow's if the line above advanced cal. getDOB
        // supplies the date part and the slot's own time_to is joined to it.
        return BarberUtils.getDOB(cal.getTime()) + " " + slot.getTime_to();
    }

    @OnClick({R.id.backImage, R.id.save_btn, R.id.tvPickServices})
    public void onClick(View view) {
        // The back image leaves the screen. The other two ids share one path, and the view that
        // was tapped is passed along so that error messages can be shown against it.
        switch (view.getId()) {
            case R.id.backImage:
                onBackPressed();
                break;
            // Pick services saves exactly as the save button does; service_type decides afterwards
            // whether the services screen opens.
            case R.id.tvPickServices:
                getScheduleTime(view);
                break;
            case R.id.save_btn:
                getScheduleTime(view);
                break;
        }
    }


    /**
     * Posts the entries collected in updatedTime and decides where the user goes next.
     */
    private void updateAvailableTime() {
        ServiceHandler.updateAvailableTimeApi(ScheduleActivity.this, updatedTime, new ResponceCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof GeneralRes) {
                    // A true status completes the save, and the next step depends only on
                    // service_type.
                    if (((GeneralRes) object).isStatus()) {

                        // When BarberUtils.checknullValue accepts service_type, ServicesActivity
                        // is started with it and this screen stays on the back stack. Otherwise
                        // the screen finishes.
                        if (BarberUtils.checknullValue(service_type))
                            startActivity(new Intent(ScheduleActivity.this, ServicesActivity.class).putExtra("service_type", service_type));
                        else
                            finish();
                    } else {
                        // A false status with user status code "404" logs the user out, as on the
                        // fetch. Any other false status shows the server's message.
                        if (((GeneralRes) object).getUser_status_code().equalsIgnoreCase("404"))
                            BarberUtils.logout(ScheduleActivity.this);
                        else
                            BarberUtils.showDialog(ScheduleActivity.this, getString(R.string.alert), ((GeneralRes) object).getMessage(), getString(R.string.ok_str));

                    }
                }
            }

            // A failed update shows its message, and the screen stays open.
            @Override
            public void onFailure(String message) {
                BarberUtils.showDialog(ScheduleActivity.this, getString(R.string.alert), message, getString(R.string.ok_str));
            }
        });
    }

    /**
     * Checks each day in order from Sunday to Saturday and adds one entry per day to updatedTime.
     * The first rejected day shows a message and returns before anything is sent.
     */
    private void getScheduleTime(View view) {
        // Clearing first matters because a rejected earlier tap can leave entries for the days
        // checked before it.
        updatedTime.clear();
        // A hidden label means the switch is on and the day is working. The checks below read
        // index 0, so they rely on the list holding at least one slot, which switching the day on
        // provides.
        if (tvSDayOff.getVisibility() == View.GONE) {
            // With two or more slots, only index 0 and index 1 are compared. Slots from the third
            // onward are sent without any check.
            if (sTimingList.size() > 1) {
                // Both slots are placed on today's date, so their time strings can be compared as
                // date-times through BarberUtils.isAfter and isBetween.
                String start_Date = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + sTimingList.get(0).getTime_from();
                String end_Date;
                // The times of the first slot are compared. If the end is not after the start,
                // the slot is treated as running past midnight and its end gets tomorrow's date.
                // For example, from 22:00 to 02:00 the end falls on the next day.
                if (BarberUtils.isAfter(BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + sTimingList.get(0).getTime_to(), BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + sTimingList.get(0).getTime_from())) {
                    end_Date = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + sTimingList.get(0).getTime_to();
                    Log.e("EndTime", end_Date);
                } else {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(Calendar.getInstance().getTime());
                    cal.add(Calendar.DATE, 1);
                    end_Date = BarberUtils.getDOB(cal.getTime()) + " " + sTimingList.get(0).getTime_to();
                    Log.e("EndTime1", "" + cal.getTime());
                    Log.e("EndTime1", end_Date);
                }
                // The second slot's start always takes today's date, whatever end date the first
                // slot received.
                String check_Start_Date_Time = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + sTimingList.get(1).getTime_from();

                // Rejected when the second slot starts inside the first one, or the first starts
                // inside the second.
                if (BarberUtils.isBetween(start_Date, end_Date, check_Start_Date_Time) || BarberUtils.isBetween(check_Start_Date_Time, getSlotEndDateTime(sTimingList.get(1)), start_Date)) {
                    // For example, 09:00 to 17:00 followed by 12:00 to 15:00 fails the first test,
                    // because 12:00 lies inside the first slot. Swapped, 12:00 to 15:00 followed
                    // by 09:00 to 17:00 passes the first test and fails the second, which is why
                    // both directions are tested.
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (sTimingList.get(0).getTime_from().equalsIgnoreCase(sTimingList.get(1).getTime_from())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (sTimingList.get(0).getTime_to().equalsIgnoreCase(sTimingList.get(1).getTime_from())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (sTimingList.get(0).getTime_to().equalsIgnoreCase(sTimingList.get(1).getTime_to())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Incorrect time slots for Sunday");
                    return;
                }
            } else {
                // A single slot must end after it starts on the same date. There is no next-day
                // rollover on this branch, so a lone 22:00 to 02:00 slot fails, even though the
                // first of two slots may run past midnight.
                Calendar cal = Calendar.getInstance();
                boolean isAfter = BarberUtils.isAfter(BarberUtils.getDOB(cal.getTime()) + " " + sTimingList.get(0).getTime_to(), BarberUtils.getDOB(cal.getTime()) + " " + sTimingList.get(0).getTime_from());
                if (!isAfter) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "End time should be after Start time");
                    return;
                }

            }
            // If the day is not found in scheduleList, position stays -1 and a new entry is built.
            int position = -1;
            // A linear search by day name, ignoring case; the first match wins.
            for (int i = 0; i < scheduleList.size(); i++)
                if (scheduleList.get(i).getDay().equalsIgnoreCase("Sunday")) {
                    position = i;
                    break;
                }
            // scheduleList is never null here, because it is initialised at declaration, so this
            // branch depends only on whether the server returned an entry for this day.
            if (scheduleList != null && scheduleList.size() > 0 && position >= 0) {
                // The server entry is updated in place, so scheduleList itself now carries the
                // edited slots and status "1", and it keeps any other values it had. This happens
                // even if a later day is rejected on this tap.
                scheduleList.get(position).setTime_slots(sTimingList);
                scheduleList.get(position).setDay_off_status("1");
                updatedTime.add(scheduleList.get(position));
            } else {
                // If the server returned no entry for this day, a new entry is built with status
                // "1" and the live list.
                updatedTime.add(new TimeModal("Sunday", "1", sTimingList));
            }
        } else {
            // An off day always gets a new entry with status "0" and an empty slot list, whether
            // or not the server sent an entry for it.
            ArrayList<TimeSlot> timeSlots = new ArrayList<>();
            updatedTime.add(new TimeModal("Sunday", "0", timeSlots));
        }
        // Monday runs the same checks as Sunday. If Monday is rejected, the return leaves Sunday's
        // entry in updatedTime until the next tap clears it.
        if (tvMDayOff.getVisibility() == View.GONE) {
            if (mTimingList.size() > 1) {
                String start_Date = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + mTimingList.get(0).getTime_from();
                String end_Date;
                if (BarberUtils.isAfter(BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + mTimingList.get(0).getTime_to(), BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + mTimingList.get(0).getTime_from())) {
                    end_Date = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + mTimingList.get(0).getTime_to();
                    Log.e("EndTime", end_Date);
                } else {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(Calendar.getInstance().getTime());
                    cal.add(Calendar.DATE, 1);
                    end_Date = BarberUtils.getDOB(cal.getTime()) + " " + mTimingList.get(0).getTime_to();
                    Log.e("EndTime1", "" + cal.getTime());
                    Log.e("EndTime1", end_Date);
                }
                String check_Start_Date_Time = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + mTimingList.get(1).getTime_from();

                if (BarberUtils.isBetween(start_Date, end_Date, check_Start_Date_Time) || BarberUtils.isBetween(check_Start_Date_Time, getSlotEndDateTime(mTimingList.get(1)), start_Date)) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (mTimingList.get(0).getTime_from().equalsIgnoreCase(mTimingList.get(1).getTime_from())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (mTimingList.get(0).getTime_to().equalsIgnoreCase(mTimingList.get(1).getTime_from())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (mTimingList.get(0).getTime_to().equalsIgnoreCase(mTimingList.get(1).getTime_to())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Incorrect time slots for Monday");
                    return;
                }
            } else {
                Calendar cal = Calendar.getInstance();
                boolean isAfter = BarberUtils.isAfter(BarberUtils.getDOB(cal.getTime()) + " " + mTimingList.get(0).getTime_to(), BarberUtils.getDOB(cal.getTime()) + " " + mTimingList.get(0).getTime_from());
                if (!isAfter) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "End time should be after Start time");
                    return;
                }
            }

            // The lookup and merge below work the same way for every day; only the day name and
            // list change.
            int position = -1;
            for (int i = 0; i < scheduleList.size(); i++)
                if (scheduleList.get(i).getDay().equalsIgnoreCase("Monday")) {
                    position = i;
                    break;
                }
            if (scheduleList != null && scheduleList.size() > 0 && position >= 0) {
                scheduleList.get(position).setTime_slots(mTimingList);
                scheduleList.get(position).setDay_off_status("1");
                updatedTime.add(scheduleList.get(position));
            } else {
                updatedTime.add(new TimeModal("Monday", "1", mTimingList));
            }
        } else {
            ArrayList<TimeSlot> timeSlots = new ArrayList<>();
            updatedTime.add(new TimeModal("Monday", "0", timeSlots));
        }
        // Tuesday uses the same rules. For example, 08:00 to 12:00 with 14:00 to 18:00 passes all
        // four two-slot checks and is merged or built below.
        if (tvTDayOff.getVisibility() == View.GONE) {
            if (tTimingList.size() > 1) {
                String start_Date = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + tTimingList.get(0).getTime_from();
                String end_Date;
                if (BarberUtils.isAfter(BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + tTimingList.get(0).getTime_to(), BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + tTimingList.get(0).getTime_from())) {
                    end_Date = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + tTimingList.get(0).getTime_to();
                    Log.e("EndTime", end_Date);
                } else {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(Calendar.getInstance().getTime());
                    cal.add(Calendar.DATE, 1);
                    end_Date = BarberUtils.getDOB(cal.getTime()) + " " + tTimingList.get(0).getTime_to();
                    Log.e("EndTime1", "" + cal.getTime());
                    Log.e("EndTime1", end_Date);
                }
                String check_Start_Date_Time = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + tTimingList.get(1).getTime_from();

                if (BarberUtils.isBetween(start_Date, end_Date, check_Start_Date_Time) || BarberUtils.isBetween(check_Start_Date_Time, getSlotEndDateTime(tTimingList.get(1)), start_Date)) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (tTimingList.get(0).getTime_from().equalsIgnoreCase(tTimingList.get(1).getTime_from())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (tTimingList.get(0).getTime_to().equalsIgnoreCase(tTimingList.get(1).getTime_from())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (tTimingList.get(0).getTime_to().equalsIgnoreCase(tTimingList.get(1).getTime_to())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Incorrect time slots for Tuesday");
                    return;
                }
            } else {
                Calendar cal = Calendar.getInstance();
                boolean isAfter = BarberUtils.isAfter(BarberUtils.getDOB(cal.getTime()) + " " + tTimingList.get(0).getTime_to(), BarberUtils.getDOB(cal.getTime()) + " " + tTimingList.get(0).getTime_from());
                if (!isAfter) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "End time should be after Start time");
                    return;
                }
            }
            int position = -1;
            for (int i = 0; i < scheduleList.size(); i++)
                if (scheduleList.get(i).getDay().equalsIgnoreCase("Tuesday")) {
                    position = i;
                    break;
                }
            if (scheduleList != null && scheduleList.size() > 0 && position >= 0) {
                scheduleList.get(position).setTime_slots(tTimingList);
                scheduleList.get(position).setDay_off_status("1");
                updatedTime.add(scheduleList.get(position));
            } else {
                updatedTime.add(new TimeModal("Tuesday", "1", tTimingList));
            }
        } else {
            ArrayList<TimeSlot> timeSlots = new ArrayList<>();
            updatedTime.add(new TimeModal("Tuesday", "0", timeSlots));
        }
        // Because the days are checked in order, a user with faults on several days sees only the
        // first failing day's message, starting from Sunday.
        if (tvWDayOff.getVisibility() == View.GONE) {
            if (wTimingList.size() > 1) {
                String start_Date = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + wTimingList.get(0).getTime_from();
                String end_Date;
                if (BarberUtils.isAfter(BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + wTimingList.get(0).getTime_to(), BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + wTimingList.get(0).getTime_from())) {
                    end_Date = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + wTimingList.get(0).getTime_to();
                    Log.e("EndTime", end_Date);
                } else {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(Calendar.getInstance().getTime());
                    cal.add(Calendar.DATE, 1);
                    end_Date = BarberUtils.getDOB(cal.getTime()) + " " + wTimingList.get(0).getTime_to();
                    Log.e("EndTime1", "" + cal.getTime());
                    Log.e("EndTime1", end_Date);
                }
                String check_Start_Date_Time = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + wTimingList.get(1).getTime_from();

                if (BarberUtils.isBetween(start_Date, end_Date, check_Start_Date_Time) || BarberUtils.isBetween(check_Start_Date_Time, getSlotEndDateTime(wTimingList.get(1)), start_Date)) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (wTimingList.get(0).getTime_from().equalsIgnoreCase(wTimingList.get(1).getTime_from())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (wTimingList.get(0).getTime_to().equalsIgnoreCase(wTimingList.get(1).getTime_from())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (wTimingList.get(0).getTime_to().equalsIgnoreCase(wTimingList.get(1).getTime_to())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Incorrect time slots for Wednesday");
                    return;
                }
            } else {
                Calendar cal = Calendar.getInstance();
                boolean isAfter = BarberUtils.isAfter(BarberUtils.getDOB(cal.getTime()) + " " + wTimingList.get(0).getTime_to(), BarberUtils.getDOB(cal.getTime()) + " " + wTimingList.get(0).getTime_from());
                if (!isAfter) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "End time should be after Start time");
                    return;
                }
            }
            int position = -1;
            for (int i = 0; i < scheduleList.size(); i++)
                if (scheduleList.get(i).getDay().equalsIgnoreCase("Wednesday")) {
                    position = i;
                    break;
                }
            if (scheduleList != null && scheduleList.size() > 0 && position >= 0) {
                scheduleList.get(position).setTime_slots(wTimingList);
                scheduleList.get(position).setDay_off_status("1");
                updatedTime.add(scheduleList.get(position));
            } else {
                updatedTime.add(new TimeModal("Wednesday", "1", wTimingList));
            }
        } else {
            ArrayList<TimeSlot> timeSlots = new ArrayList<>();
            updatedTime.add(new TimeModal("Wednesday", "0", timeSlots));
        }

        // Thursday's state comes from tvtThDayOff, the label that thSwitch controls.
        if (tvtThDayOff.getVisibility() == View.GONE) {
            if (thTimingList.size() > 1) {
                String start_Date = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + thTimingList.get(0).getTime_from();
                String end_Date;
                if (BarberUtils.isAfter(BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + thTimingList.get(0).getTime_to(), BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + thTimingList.get(0).getTime_from())) {
                    end_Date = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + thTimingList.get(0).getTime_to();
                    Log.e("EndTime", end_Date);
                } else {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(Calendar.getInstance().getTime());
                    cal.add(Calendar.DATE, 1);
                    end_Date = BarberUtils.getDOB(cal.getTime()) + " " + thTimingList.get(0).getTime_to();
                    Log.e("EndTime1", "" + cal.getTime());
                    Log.e("EndTime1", end_Date);
                }
                String check_Start_Date_Time = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + thTimingList.get(1).getTime_from();

                if (BarberUtils.isBetween(start_Date, end_Date, check_Start_Date_Time) || BarberUtils.isBetween(check_Start_Date_Time, getSlotEndDateTime(thTimingList.get(1)), start_Date)) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (thTimingList.get(0).getTime_from().equalsIgnoreCase(thTimingList.get(1).getTime_from())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (thTimingList.get(0).getTime_to().equalsIgnoreCase(thTimingList.get(1).getTime_from())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (thTimingList.get(0).getTime_to().equalsIgnoreCase(thTimingList.get(1).getTime_to())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Incorrect time slots for Thursday");
                    return;
                }
            } else {
                Calendar cal = Calendar.getInstance();
                boolean isAfter = BarberUtils.isAfter(BarberUtils.getDOB(cal.getTime()) + " " + thTimingList.get(0).getTime_to(), BarberUtils.getDOB(cal.getTime()) + " " + thTimingList.get(0).getTime_from());
                if (!isAfter) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "End time should be after Start time");
                    return;
                }
            }
            int position = -1;
            for (int i = 0; i < scheduleList.size(); i++)
                if (scheduleList.get(i).getDay().equalsIgnoreCase("Thursday")) {
                    position = i;
                    break;
                }
            if (scheduleList != null && scheduleList.size() > 0 && position >= 0) {
                scheduleList.get(position).setTime_slots(thTimingList);
                scheduleList.get(position).setDay_off_status("1");
                updatedTime.add(scheduleList.get(position));
            } else {
                updatedTime.add(new TimeModal("Thursday", "1", thTimingList));
            }
        } else {
            ArrayList<TimeSlot> timeSlots = new ArrayList<>();
            updatedTime.add(new TimeModal("Thursday", "0", timeSlots));
        }

        // Friday follows the same steps. Its equal-end case reports "Incorrect time slots for
        // Friday".
        if (tvFDayOff.getVisibility() == View.GONE) {
            if (fTimingList.size() > 1) {
                String start_Date = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + fTimingList.get(0).getTime_from();
                String end_Date;
                if (BarberUtils.isAfter(BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + fTimingList.get(0).getTime_to(), BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + fTimingList.get(0).getTime_from())) {
                    end_Date = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + fTimingList.get(0).getTime_to();
                    Log.e("EndTime", end_Date);
                } else {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(Calendar.getInstance().getTime());
                    cal.add(Calendar.DATE, 1);
                    end_Date = BarberUtils.getDOB(cal.getTime()) + " " + fTimingList.get(0).getTime_to();
                    Log.e("EndTime1", "" + cal.getTime());
                    Log.e("EndTime1", end_Date);
                }
                String check_Start_Date_Time = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + fTimingList.get(1).getTime_from();

                if (BarberUtils.isBetween(start_Date, end_Date, check_Start_Date_Time) || BarberUtils.isBetween(check_Start_Date_Time, getSlotEndDateTime(fTimingList.get(1)), start_Date)) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (fTimingList.get(0).getTime_from().equalsIgnoreCase(fTimingList.get(1).getTime_from())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (fTimingList.get(0).getTime_to().equalsIgnoreCase(fTimingList.get(1).getTime_from())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (fTimingList.get(0).getTime_to().equalsIgnoreCase(fTimingList.get(1).getTime_to())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Incorrect time slots for Friday");
                    return;
                }
            } else {
                Calendar cal = Calendar.getInstance();
                boolean isAfter = BarberUtils.isAfter(BarberUtils.getDOB(cal.getTime()) + " " + fTimingList.get(0).getTime_to(), BarberUtils.getDOB(cal.getTime()) + " " + fTimingList.get(0).getTime_from());
                if (!isAfter) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "End time should be after Start time");
                    return;
                }
            }
            int position = -1;
            for (int i = 0; i < scheduleList.size(); i++)
                if (scheduleList.get(i).getDay().equalsIgnoreCase("Friday")) {
                    position = i;
                    break;
                }
            if (scheduleList != null && scheduleList.size() > 0 && position >= 0) {
                scheduleList.get(position).setTime_slots(fTimingList);
                scheduleList.get(position).setDay_off_status("1");
                updatedTime.add(scheduleList.get(position));
            } else {
                updatedTime.add(new TimeModal("Friday", "1", fTimingList));
            }
        } else {
            ArrayList<TimeSlot> timeSlots = new ArrayList<>();
            updatedTime.add(new TimeModal("Friday", "0", timeSlots));
        }

        // Saturday is the last day checked. Passing it is what lets the update request go out.
        if (tvSatDayOff.getVisibility() == View.GONE) {
            if (satTimingList.size() > 1) {
                String start_Date = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + satTimingList.get(0).getTime_from();
                String end_Date;
                if (BarberUtils.isAfter(BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + satTimingList.get(0).getTime_to(), BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + satTimingList.get(0).getTime_from())) {
                    end_Date = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + satTimingList.get(0).getTime_to();
                    Log.e("EndTime", end_Date);
                } else {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(Calendar.getInstance().getTime());
                    cal.add(Calendar.DATE, 1);
                    end_Date = BarberUtils.getDOB(cal.getTime()) + " " + satTimingList.get(0).getTime_to();
                    Log.e("EndTime1", "" + cal.getTime());
                    Log.e("EndTime1", end_Date);
                }
                String check_Start_Date_Time = BarberUtils.getDOB(Calendar.getInstance().getTime()) + " " + satTimingList.get(1).getTime_from();

                if (BarberUtils.isBetween(start_Date, end_Date, check_Start_Date_Time) || BarberUtils.isBetween(check_Start_Date_Time, getSlotEndDateTime(satTimingList.get(1)), start_Date)) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (satTimingList.get(0).getTime_from().equalsIgnoreCase(satTimingList.get(1).getTime_from())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (satTimingList.get(0).getTime_to().equalsIgnoreCase(satTimingList.get(1).getTime_from())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Time slots you picked need to be different");
                    return;
                } else if (satTimingList.get(0).getTime_to().equalsIgnoreCase(satTimingList.get(1).getTime_to())) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "Incorrect time slots for Saturday");
                    return;
                }
            } else {
                Calendar cal = Calendar.getInstance();
                boolean isAfter = BarberUtils.isAfter(BarberUtils.getDOB(cal.getTime()) + " " + satTimingList.get(0).getTime_to(), BarberUtils.getDOB(cal.getTime()) + " " + satTimingList.get(0).getTime_from());
                if (!isAfter) {
                    BarberUtils.showErrorMsg(ScheduleActivity.this, view, "End time should be after Start time");
                    return;
                }
            }
            int position = -1;
            for (int i = 0; i < scheduleList.size(); i++)
                if (scheduleList.get(i).getDay().equalsIgnoreCase("Saturday")) {
                    position = i;
                    break;
                }
            if (scheduleList != null && scheduleList.size() > 0 && position >= 0) {
                scheduleList.get(position).setTime_slots(satTimingList);
                scheduleList.get(position).setDay_off_status("1");
                updatedTime.add(scheduleList.get(position));
            } else {
                // A Saturday with no server entry gets a new entry with status "1" and its live
                // list.
                updatedTime.add(new TimeModal("Saturday", "1", satTimingList));
            }
        } else {
            ArrayList<TimeSlot> timeSlots = new ArrayList<>();
            updatedTime.add(new TimeModal("Saturday", "0", timeSlots));
        }
        // Reached only when all seven days pass. updatedTime then holds seven entries, Sunday
        // first, and the request goes to the server.
        updateAvailableTime();
    }

}
