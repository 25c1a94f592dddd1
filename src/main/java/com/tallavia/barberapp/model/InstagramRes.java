/*
 * Holds the decoded token answer in the usual status, message and code envelope; the token sits
 * one level down, so a reader goes through getData first.
 */
package com.tallavia.barberapp.model;

/**
 * Answer of get_insgtagtram_token: the barber's stored Instagram token.
 */
public class InstagramRes {

    private boolean status;
    private String message;
    private String user_status_code;
    /**
     * Null when the JSON has no data object.
     */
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
     * The stored token.
     */
    public static class Data {
        /**
         * Gson fills this from the instagram_token key and leaves it null when that key is absent.
         */
        private String instagram_token;

        public String getInstagram_token() {
            return instagram_token;
        }
    }
}
