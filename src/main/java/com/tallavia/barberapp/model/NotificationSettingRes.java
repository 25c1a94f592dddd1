/*
 * Wraps a reply holding notification preferences: a status flag, message, user status code and a
 * Settings object with reminder and promotion switches for push, email, text and phone plus a user
 * id. Every switch is a string rather than a boolean, so reading one as on or off means comparing
 * its text. Settings is a non-static inner class, so each one is bound to an enclosing
 * NotificationSettingRes.
 */
package com.tallavia.barberapp.model;

public class NotificationSettingRes {

    private boolean status ;
    private  String message;
    /**
     * Null until setData runs, so a caller must check it before reading any switch.
     */
    private  Settings data;
    /** "404" with status false means the session has ended. */
    private String user_status_code;

    public String getUser_status_code() {
        return user_status_code;
    }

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

    public Settings getData() {
        return data;
    }

    public void setData(Settings data) {
        this.data = data;
    }

    /**
     * Seven string fields: two reminder channels, four promotion channels and the owning user id.
     * The accessors run in a different order from the fields, but each getter and setter pair
     * touches only its own field.
     */
    public class Settings {



        private String reminder_push_notification;
        private String reminder_email;
        private String promo_email;
        private String promo_push_notification;
        private String promo_text_message;
        private String promo_phone_call;
        /**
         * Kept as text and not compared with any other id in this class.
         */
        private String user_id;

        public String getReminder_push_notification() {
            return reminder_push_notification;
        }

        public void setReminder_push_notification(String reminder_push_notification) {
            this.reminder_push_notification = reminder_push_notification;
        }

        public String getReminder_email() {
            return reminder_email;
        }

        public void setReminder_email(String reminder_email) {
            this.reminder_email = reminder_email;
        }

        public String getPromo_push_notification() {
            return promo_push_notification;
        }

        public void setPromo_push_notification(String promo_push_notification) {
            this.promo_push_notification = promo_push_notification;
        }

        public String getPromo_email() {
            return promo_email;
        }

        public void setPromo_email(String promo_email) {
            this.promo_email = promo_email;
        }

        public String getPromo_text_message() {
            return promo_text_message;
        }

        public void setPromo_text_message(String promo_text_message) {
            this.promo_text_message = promo_text_message;
        }

        public String getPromo_phone_call() {
            return promo_phone_call;
        }

        public void setPromo_phone_call(String promo_phone_call) {
            this.promo_phone_call = promo_phone_call;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
