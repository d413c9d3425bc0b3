/*
 * Mutable holder for one coupon's display data. Money amounts, the id and the count are ints, and
 * the title, image, usage text, time and detail are Strings, each with a plain getter and setter.
 */
package com.zenvafen.bean;

/**
 * 文件描述：优惠券详情
 */
public class CouponDetail {
    private int DISPLAY_MONEY;//显示价格

    /**
     * PAY_MONEY is declared below these accessors; Java fields are visible across the whole class,
     * so that order does not matter.
     */
    public int getPAY_MONEY() {
        return PAY_MONEY;
    }

    public void setPAY_MONEY(int PAY_MONEY) {
        this.PAY_MONEY = PAY_MONEY;
    }

    public int getDISPLAY_MONEY() {
        return DISPLAY_MONEY;
    }

    public void setDISPLAY_MONEY(int DISPLAY_MONEY) {
        this.DISPLAY_MONEY = DISPLAY_MONEY;
    }

    /**
     * This is a separate int from DISPLAY_MONEY, so the shown price and the amount to pay can
     * differ, for example 1000 shown and 800 to pay.
     */
    private int PAY_MONEY;//需要支付价格

    private String COUPON_TITLE;//优惠券名称
    /**
     * The icon is stored as a String, leaving any loading to the caller.
     */
    private String COUPON_IMG;//优惠券图标
    private String COUPON_CONTAIN_DESC;//使用说明
    private String COUPON_USE_TIME;//使用时间
    private String COUPON_DETAIL;//优惠券详情
    private int COUPON_ID;//优惠券ID
    private int USE_MONEY;//使用金额（充值类）
    /**
     * No lower bound is enforced, and 0 is both the unset value and a real count of none.
     */
    private int COUPON_NUM;//优惠券剩余数量

    public String getCOUPON_TITLE() {
        return COUPON_TITLE;
    }

    public void setCOUPON_TITLE(String COUPON_TITLE) {
        this.COUPON_TITLE = COUPON_TITLE;
    }

    public String getCOUPON_IMG() {
        return COUPON_IMG;
    }

    public void setCOUPON_IMG(String COUPON_IMG) {
        this.COUPON_IMG = COUPON_IMG;
    }

    public String getCOUPON_CONTAIN_DESC() {
        return COUPON_CONTAIN_DESC;
    }

    public void setCOUPON_CONTAIN_DESC(String COUPON_CONTAIN_DESC) {
        this.COUPON_CONTAIN_DESC = COUPON_CONTAIN_DESC;
    }

    public String getCOUPON_USE_TIME() {
        return COUPON_USE_TIME;
    }

    public void setCOUPON_USE_TIME(String COUPON_USE_TIME) {
        this.COUPON_USE_TIME = COUPON_USE_TIME;
    }

    public String getCOUPON_DETAIL() {
        return COUPON_DETAIL;
    }

    public void setCOUPON_DETAIL(String COUPON_DETAIL) {
        this.COUPON_DETAIL = COUPON_DETAIL;
    }

    public int getCOUPON_ID() {
        return COUPON_ID;
    }

    public void setCOUPON_ID(int COUPON_ID) {
        this.COUPON_ID = COUPON_ID;
    }

    public int getUSE_MONEY() {
        return USE_MONEY;
    }

    public void setUSE_MONEY(int USE_MONEY) {
        this.USE_MONEY = USE_MONEY;
    }

    public int getCOUPON_NUM() {
        return COUPON_NUM;
    }

    public void setCOUPON_NUM(int COUPON_NUM) {
        this.COUPON_NUM = COUPON_NUM;
    }
}
