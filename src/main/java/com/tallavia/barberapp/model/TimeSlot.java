package com.tallavia.barberapp.model;

/**
 * One working range of a day, as 24-hour "HH:mm:ss" times. The field names are the JSON keys the
 * schedule is sent and read with.
 */
public class TimeSlot {

    private String time_from;
    private String time_to;

    public TimeSlot(String time_from, String time_to) {
        this.time_from = time_from;
        this.time_to = time_to;
    }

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
}
