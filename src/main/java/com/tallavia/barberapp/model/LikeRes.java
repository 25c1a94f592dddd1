package com.tallavia.barberapp.model;

/**
 * Answer of update_like_status. data.like_status is the state after the change, which the heart
 * icon follows.
 */
public class LikeRes {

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
     * The resulting like state, "1" liked or "0" not.
     */
    public static class Data {
        private String like_status;

        public String getLike_status() {
            return like_status;
        }
    }
}
