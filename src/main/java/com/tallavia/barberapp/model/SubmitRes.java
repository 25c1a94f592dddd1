package com.tallavia.barberapp.model;

/**
 * Answer of barber_thankyou_page: the text shown once a barber has sent the registration.
 */
public class SubmitRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public Data getData() {
        return data;
    }

    /**
     * The thank-you title and its HTML description.
     */
    public static class Data {
        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
