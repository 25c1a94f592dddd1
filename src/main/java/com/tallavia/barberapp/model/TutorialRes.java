/*
 * Holds the decoded onboarding answer: Gson fills the envelope and a list of Page objects, one per
 * tutorial page, in the order of the JSON array.
 */
package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * Answer of onboarding-screens: the pages of the first-run tutorial in their order.
 */
public class TutorialRes {

    private boolean status;
    private String message;
    private String user_status_code;
    /**
     * Null when the data key is absent; an empty array gives an empty list instead.
     */
    private ArrayList<Page> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public ArrayList<Page> getData() {
        return data;
    }

    /**
     * One onboarding page; image is an absolute URL.
     */
    public static class Page {
        /**
         * Kept as the string sent; it is not parsed here.
         */
        private String id;
        private String title;
        private String description;
        /**
         * Null when the page carries no image key.
         */
        private String image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }
    }
}
