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

        public void setBooking_data(BookingData booking_data) {
            this.booking_data = booking_data;
        }

        public ArrayList<ServicesModal> getService_data() {
            return service_data;
        }

        public void setService_data(ArrayList<ServicesModal> service_data) {
            this.service_data = service_data;
        }

        public CouponData getCoupon_data() {
            return coupon_data;
        }

        public void setCoupon_data(CouponData coupon_data) {
            this.coupon_data = coupon_data;
        }

        public String getHome_service_fee() {
            return home_service_fee;
        }

        public void setHome_service_fee(String home_service_fee) {
            this.home_service_fee = home_service_fee;
        }

        public SalonModal getSaloon_location() {
            return saloon_location;
        }

        public void setSaloon_location(SalonModal saloon_location) {
            this.saloon_location = saloon_location;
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

        public void setId(String id) {
            this.id = id;
        }

        public String getInvoice_id() {
            return invoice_id;
        }

        public void setInvoice_id(String invoice_id) {
            this.invoice_id = invoice_id;
        }

        public String getBooking_date() {
            return booking_date;
        }

        public void setBooking_date(String booking_date) {
            this.booking_date = booking_date;
        }

        public String getBooking_start_time() {
            return booking_start_time;
        }

        public void setBooking_start_time(String booking_start_time) {
            this.booking_start_time = booking_start_time;
        }

        public String getBooking_end_time() {
            return booking_end_time;
        }

        public void setBooking_end_time(String booking_end_time) {
            this.booking_end_time = booking_end_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getActual_price() {
            return actual_price;
        }

        public void setActual_price(String actual_price) {
            this.actual_price = actual_price;
        }

        public String getAdmin_comission_price() {
            return admin_comission_price;
        }

        public void setAdmin_comission_price(String admin_comission_price) {
            this.admin_comission_price = admin_comission_price;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

        public String getHome_service_status() {
            return home_service_status;
        }

        public void setHome_service_status(String home_service_status) {
            this.home_service_status = home_service_status;
        }

        public String getAdress_area() {
            return adress_area;
        }

        public void setAdress_area(String adress_area) {
            this.adress_area = adress_area;
        }

        public String getAddress_street() {
            return address_street;
        }

        public void setAddress_street(String address_street) {
            this.address_street = address_street;
        }

        public String getAddress_building() {
            return address_building;
        }

        public void setAddress_building(String address_building) {
            this.address_building = address_building;
        }

        public String getMore_direction() {
            return more_direction;
        }

        public void setMore_direction(String more_direction) {
            this.more_direction = more_direction;
        }

        public String getAddress_lat() {
            return address_lat;
        }

        public void setAddress_lat(String address_lat) {
            this.address_lat = address_lat;
        }

        public String getAddress_lon() {
            return address_lon;
        }

        public void setAddress_lon(String address_lon) {
            this.address_lon = address_lon;
        }

        public PersonInfo getCustomer_info() {
            return customer_info;
        }

        public void setCustomer_info(PersonInfo customer_info) {
            this.customer_info = customer_info;
        }

        public PersonInfo getBarber_info() {
            return barber_info;
        }

        public void setBarber_info(PersonInfo barber_info) {
            this.barber_info = barber_info;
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

        public void setCoupon_code(String coupon_code) {
            this.coupon_code = coupon_code;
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

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getFamily_name() {
            return family_name;
        }

        public void setFamily_name(String family_name) {
            this.family_name = family_name;
        }
    }
}
