package com.tallavia.barberapp.model;

/**
 * Answer of apply_coupons for a promo code.
 */
public class CoupenRes {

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
     * The accepted coupon. discount_price is the price after the discount, not the amount taken
     * off.
     */
    public static class Data {
        private String coupon_id;
        private String discount_price;
        private String coupon_type;

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getCoupon_type() {
            return coupon_type;
        }
    }
}
