package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * Answer of view_booking_rating: the customer of a booking and the rating they left. The keys
 * userInfo and ratingData are camelCase as the server sends them.
 */
public class ReviewRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private UserInfo userInfo;
    private RatingData ratingData;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public RatingData getRatingData() {
        return ratingData;
    }

    /**
     * The customer, with the services of the booking (only their names are read).
     */
    public static class UserInfo {
        private String name;
        private String image;
        private ArrayList<ServicesModal> services;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public ArrayList<ServicesModal> getServices() {
            return services;
        }
    }

    /**
     * The comment and the stars as a float string.
     */
    public static class RatingData {
        private String comment;
        private String rating;

        public String getComment() {
            return comment;
        }

        public String getRating() {
            return rating;
        }
    }
}
