/*
 * Describes one day of working hours: a day label, a day-off flag held as text, an optional
 * from/to range and an optional list of TimeSlot entries, all read and written through getters and
 * setters.
 */
package com.tallavia.barberapp.model;

import java.util.ArrayList;

public class TimeModal {
    private String time_from;
    private String time_to;
    private String day;
    private String day_off_status;

    /**
     * Leaves time_slots null, so callers of getTime_slots must check for null when this
     * constructor was used.
     */
    public TimeModal(String time_from, String time_to, String day, String day_off_status) {
        this.time_from = time_from;
        this.time_to = time_to;
        this.day = day;
        this.day_off_status = day_off_status;
    }


    public TimeModal(String time_from, String time_to, String day, String day_off_status, ArrayList<TimeSlot> time_slots) {
        this.time_from = time_from;
        this.time_to = time_to;
        this.day = day;
        this.day_off_status = day_off_status;
        this.time_slots = time_slots;
    }

    /**
     * Leaves time_from and time_to null; only the day, its flag and the slot list are set.
     */
    public TimeModal(String day, String day_off_status, ArrayList<TimeSlot> time_slots) {
        this.day = day;
        this.day_off_status = day_off_status;
        this.time_slots = time_slots;
    }

    public ArrayList<TimeSlot> getTime_slots() {
        return time_slots;
    }

    public void setTime_slots(ArrayList<TimeSlot> time_slots) {
        this.time_slots = time_slots;
    }

    /**
     * Declared after the constructors that assign it, which Java allows. The list passed in is
     * stored as the same reference and not copied, so later changes to it show here.
     */
    private ArrayList<TimeSlot> time_slots;

    public String getTime_from() {
        return time_from;
    }

    public void setTime_from(String time_from) {
        this.time_from = time_from;
    }

    public String getTime_to() {
        return time_to;
    }

    public void setTime_to(String time_to) {
        this.time_to = time_to;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDay_off_status() {
        return day_off_status;
    }

    public void setDay_off_status(String day_off_status) {
        this.day_off_status = day_off_status;
    }
}
