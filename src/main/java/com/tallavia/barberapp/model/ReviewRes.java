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

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public RatingData getRatingData() {
        return ratingData;
    }

    public void setRatingData(RatingData ratingData) {
        this.ratingData = ratingData;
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

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public ArrayList<ServicesModal> getServices() {
            return services;
        }

        public void setServices(ArrayList<ServicesModal> services) {
            this.services = services;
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

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }
    }
}
