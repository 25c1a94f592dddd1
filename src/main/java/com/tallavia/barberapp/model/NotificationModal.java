package com.tallavia.barberapp.model;

/**
 * One notification row. read_status is "0" unread or "1" read; booking_id is "0" when the
 * notification has no booking.
 */
public class NotificationModal {

    private String notification_id;
    private String title;
    private String content;
    /**
     * Display text already formatted by the server.
     */
    private String notification_time;
    private String read_status;
    private String booking_id;

    public String getNotification_id() {
        return notification_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNotification_time() {
        return notification_time;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public String getBooking_id() {
        return booking_id;
    }
}
