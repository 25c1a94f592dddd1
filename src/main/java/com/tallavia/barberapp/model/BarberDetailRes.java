package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * Answer of barber_detail: one barber's profile, today's slots and bookings, weekly schedule,
 * services, ratings and recommended barbers.
 */
public class BarberDetailRes {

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
     * The detail itself. Every list is sent as [] when empty, because the detail screen indexes
     * them without null checks.
     */
    public static class Data {
        private PersonalDetail barber_personal_detail;
        private BarberInfo barber_additional_detail;
        /**
         * Lead time in whole minutes; the screen splits it into hours and minutes.
         */
        private String time_before_booked;
        private String deep_link_url;
        private String avg_rating;
        private String total_customer;
        private String total_barber;
        /**
         * "1" when the caller has liked this barber.
         */
        private String like_status;
        /**
         * Today only: empty on a day off, otherwise one entry with at least one slot.
         */
        private ArrayList<TimeModal> available_time;
        /**
         * Ranges already booked today, so the picker can mark them taken.
         */
        private ArrayList<BookingTime> booking_time;
        /**
         * The weekly schedule, seven entries from Sunday to Saturday.
         */
        private ArrayList<TimeModal> barber_availTime;
        private ArrayList<Services> barber_main_services;
        private ArrayList<Services> barber_extra_services;
        private ArrayList<RatingModal> barber_rating;
        private ArrayList<BarberModal> recomended_barbers;

        public PersonalDetail getBarber_personal_detail() {
            return barber_personal_detail;
        }

        public BarberInfo getBarber_additional_detail() {
            return barber_additional_detail;
        }

        public String getTime_before_booked() {
            return time_before_booked;
        }

        public String getDeep_link_url() {
            return deep_link_url;
        }

        public String getAvg_rating() {
            return avg_rating;
        }

        public String getTotal_customer() {
            return total_customer;
        }

        public String getTotal_barber() {
            return total_barber;
        }

        public String getLike_status() {
            return like_status;
        }

        public ArrayList<TimeModal> getAvailable_time() {
            return available_time;
        }

        public ArrayList<BookingTime> getBooking_time() {
            return booking_time;
        }

        public ArrayList<TimeModal> getBarber_availTime() {
            return barber_availTime;
        }

        public ArrayList<Services> getBarber_main_services() {
            return barber_main_services;
        }

        public ArrayList<Services> getBarber_extra_services() {
            return barber_extra_services;
        }

        public ArrayList<RatingModal> getBarber_rating() {
            return barber_rating;
        }

        public ArrayList<BarberModal> getRecomended_barbers() {
            return recomended_barbers;
        }
    }

    /**
     * Who the barber is. id is the provider id the booking calls send back.
     */
    public static class PersonalDetail {
        private String id;
        private String first_name;
        private String family_name;
        /**
         * An object, not a name: the screen shows its nationality.
         */
        private CountryModal country_name;

        public String getId() {
            return id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getFamily_name() {
            return family_name;
        }

        public CountryModal getCountry_name() {
            return country_name;
        }
    }
}
