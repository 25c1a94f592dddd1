package com.tallavia.barberapp.model;

/**
 * Answer of get_insgtagtram_token: the barber's stored Instagram token and the date it was saved.
 */
public class InstagramRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private Data data;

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

    public String getUser_status_code() {
        return user_status_code;
    }

    public void setUser_status_code(String user_status_code) {
        this.user_status_code = user_status_code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The stored token and its date.
     */
    public static class Data {
        private String instagram_token;
        private String instagram_token_date;

        public String getInstagram_token() {
            return instagram_token;
        }

        public void setInstagram_token(String instagram_token) {
            this.instagram_token = instagram_token;
        }

        public String getInstagram_token_date() {
            return instagram_token_date;
        }

        public void setInstagram_token_date(String instagram_token_date) {
            this.instagram_token_date = instagram_token_date;
        }
    }
}
