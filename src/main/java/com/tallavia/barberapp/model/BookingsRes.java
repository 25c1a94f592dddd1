/*
 * Wraps a booking listing reply: a status flag, message and user status code plus up to three
 * Bookings groups for upcoming, history and pending entries, each pairing a total string with a
 * list of BookingDetail. The three group fields are declared after their accessors but behave as
 * ordinary fields and stay null until set.
 */
package com.tallavia.barberapp.model;

import java.util.ArrayList;

public class BookingsRes {

    private boolean status;
    private String message;
    private String  user_status_code;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Bookings getUpcoming_list() {
        return upcoming_list;
    }

    public void setUpcoming_list(Bookings upcoming_list) {
        this.upcoming_list = upcoming_list;
    }

    public Bookings getHistory_list() {
        return history_list;
    }

    public void setHistory_list(Bookings history_list) {
        this.history_list = history_list;
    }

    public Bookings getPending_list() {
        return pending_list;
    }

    public void setPending_list(Bookings pending_list) {
        this.pending_list = pending_list;
    }

    private Bookings upcoming_list;
    private Bookings history_list;
    private Bookings pending_list;

    public String getUser_status_code() {
        return user_status_code;
    }

    public void setUser_status_code(String user_status_code) {
        this.user_status_code = user_status_code;
    }

    /**
     * Non-static inner class, so creating one needs a BookingsRes instance; total is text and is
     * not computed from the size of result.
     */
    public class Bookings {

        private String  total;
        private ArrayList<BookingDetail> result ;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public ArrayList<BookingDetail> getResult() {
            return result;
        }

        public void setResult(ArrayList<BookingDetail> result) {
            this.result = result;
        }
    }
}
