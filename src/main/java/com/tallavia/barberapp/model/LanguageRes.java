package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * Answer of language_list: the languages offered in the barber profile's three language spinners.
 */
public class LanguageRes {

    private boolean status;
    private String message;
    private String user_status_code;
    private ArrayList<Language> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_status_code() {
        return user_status_code;
    }

    public ArrayList<Language> getData() {
        return data;
    }

    /**
     * One language with its id.
     */
    public static class Language {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
