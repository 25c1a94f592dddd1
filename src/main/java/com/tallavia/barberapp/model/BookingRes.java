package com.tallavia.barberapp.model;

import java.util.ArrayList;

/**
 * Answer of booking_detail: one booking with its services, coupon, home fee and salon location.
 */
public class BookingRes {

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
     * The booking and what goes with it. coupon_data is null when no coupon was used;
     * saloon_location is set unless it is a home service.
     */
    public static class Data {
        private BookingData booking_data;
        private ArrayList<ServicesModal> service_data;
        private CouponData coupon_data;
        private String home_service_fee;
        private SalonModal saloon_location;

        public BookingData getBooking_data() {
            return booking_data;
        }

        public ArrayList<ServicesModal> getService_data() {
            return service_data;
        }

        public CouponData getCoupon_data() {
            return coupon_data;
        }

        public String getHome_service_fee() {
            return home_service_fee;
        }

        public SalonModal getSaloon_location() {
            return saloon_location;
        }
    }

    /**
     * The booking row. Unlike BookingDetail it ends with booking_end_time and carries the home
     * address (adress_area keeps the server's spelling).
     */
    public static class BookingData {
        private String id;
        private String invoice_id;
        private String booking_date;
        private String booking_start_time;
        private String booking_end_time;
        /**
         * What is charged after any discount; actual_price is the total before it.
         */
        private String price;
        private String actual_price;
        private String admin_comission_price;
        private String payment_type;
        private String home_service_status;
        private String adress_area;
        private String address_street;
        private String address_building;
        private String more_direction;
        private String address_lat;
        private String address_lon;
        private PersonInfo customer_info;
        private PersonInfo barber_info;

        public String getId() {
            return id;
        }

        public String getInvoice_id() {
            return invoice_id;
        }

        public String getBooking_date() {
            return booking_date;
        }

        public String getBooking_start_time() {
            return booking_start_time;
        }

        public String getBooking_end_time() {
            return booking_end_time;
        }

        public String getPrice() {
            return price;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getAdmin_comission_price() {
            return admin_comission_price;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public String getHome_service_status() {
            return home_service_status;
        }

        public String getAdress_area() {
            return adress_area;
        }

        public String getAddress_street() {
            return address_street;
        }

        public String getAddress_building() {
            return address_building;
        }

        public String getMore_direction() {
            return more_direction;
        }

        public String getAddress_lat() {
            return address_lat;
        }

        public String getAddress_lon() {
            return address_lon;
        }

        public PersonInfo getCustomer_info() {
            return customer_info;
        }

        public PersonInfo getBarber_info() {
            return barber_info;
        }
    }

    /**
     * The coupon applied to the booking.
     */
    public static class CouponData {
        private String coupon_code;

        public String getCoupon_code() {
            return coupon_code;
        }
    }

    /**
     * A name pair for the customer or the barber of the booking.
     */
    public static class PersonInfo {
        private String first_name;
        private String family_name;

        public String getFirst_name() {
            return first_name;
        }

        public String getFamily_name() {
            return family_name;
        }
    }
}
