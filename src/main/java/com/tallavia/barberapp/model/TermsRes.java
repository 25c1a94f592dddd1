package com.tallavia.barberapp.model;

/**
 * Answer of terms_and_conditions and privacy_policy: a page whose description is HTML.
 */
public class TermsRes {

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
     * The page title and HTML body.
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
