package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * Answer of onboarding-screens: the pages of the first-run tutorial in their order.
 */
public class TutorialRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private ArrayList<Page> data;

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

    public ArrayList<Page> getData() {
        return data;
    }

    public void setData(ArrayList<Page> data) {
        this.data = data;
    }

    /**
     * One onboarding page; image is an absolute URL.
     */
    public static class Page {
        private String id;
        private String title;
        private String description;
        private String image;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
