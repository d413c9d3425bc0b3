/*
 * Mutable holder for the full detail of one coupon order, with a plain getter and setter for each
 * field. It has every field of CouponOrderBean under the same names and types, plus USE_MONEY,
 * usage text, and creation and use times. Unlike that bean, it is not Parcelable and gives
 * CPAY_TIME no default, so every String field starts null and every int starts 0.
 */
package com.zenvafen.bean;

/**
 * 文件描述：优惠券订单列表详情
 */
public class CouponOrderDetail {
    private String COUPON_TITLE;//优惠券名称
    private String CPAY_TYPE;//支付类型
    private int TRADE_TYPE;//交易类型
    private int COUPON_ID;//优惠券ID
    /**
     * USE_MONEY, COST and DISPLAY_MONEY are three independent ints, and nothing here keeps them
     * consistent with each other.
     */
    private int USE_MONEY;//使用金额
    private int COST;//支付金额
    private int DISPLAY_MONEY;//显示金额
    private String TRADE_NO;//交易单号
    private String COUPON_IMG;//优惠券图标
    /**
     * Starts null here, whereas the same field in CouponOrderBean starts as an empty string, so
     * code shared by both must handle both cases.
     */
    private String CPAY_TIME;//支付时间
    private String COUPON_CONTAIN_DESC;//使用说明
    private String CREATE_TIME;//创建时间
    private String COUPON_USE_TIME;//使用时间
    private int COUPON_NUM;//优惠券数量

    public String getCOUPON_TITLE() {
        return COUPON_TITLE;
    }

    public void setCOUPON_TITLE(String COUPON_TITLE) {
        this.COUPON_TITLE = COUPON_TITLE;
    }

    public String getCPAY_TYPE() {
        return CPAY_TYPE;
    }

    public void setCPAY_TYPE(String CPAY_TYPE) {
        this.CPAY_TYPE = CPAY_TYPE;
    }

    public int getTRADE_TYPE() {
        return TRADE_TYPE;
    }

    /**
     * The parameter has the field's name, so "this." is needed to assign the field rather than the
     * parameter.
     */
    public void setTRADE_TYPE(int TRADE_TYPE) {
        this.TRADE_TYPE = TRADE_TYPE;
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

    public int getCOST() {
        return COST;
    }

    public void setCOST(int COST) {
        this.COST = COST;
    }

    public int getDISPLAY_MONEY() {
        return DISPLAY_MONEY;
    }

    public void setDISPLAY_MONEY(int DISPLAY_MONEY) {
        this.DISPLAY_MONEY = DISPLAY_MONEY;
    }

    public String getTRADE_NO() {
        return TRADE_NO;
    }

    public void setTRADE_NO(String TRADE_NO) {
        this.TRADE_NO = TRADE_NO;
    }

    public String getCOUPON_IMG() {
        return COUPON_IMG;
    }

    public void setCOUPON_IMG(String COUPON_IMG) {
        this.COUPON_IMG = COUPON_IMG;
    }

    public String getCPAY_TIME() {
        return CPAY_TIME;
    }

    public void setCPAY_TIME(String CPAY_TIME) {
        this.CPAY_TIME = CPAY_TIME;
    }

    public String getCOUPON_CONTAIN_DESC() {
        return COUPON_CONTAIN_DESC;
    }

    public void setCOUPON_CONTAIN_DESC(String COUPON_CONTAIN_DESC) {
        this.COUPON_CONTAIN_DESC = COUPON_CONTAIN_DESC;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getCOUPON_USE_TIME() {
        return COUPON_USE_TIME;
    }

    public void setCOUPON_USE_TIME(String COUPON_USE_TIME) {
        this.COUPON_USE_TIME = COUPON_USE_TIME;
    }

    public int getCOUPON_NUM() {
        return COUPON_NUM;
    }

    /**
     * No range check is made, so negative counts are stored as given.
     */
    public void setCOUPON_NUM(int COUPON_NUM) {
        this.COUPON_NUM = COUPON_NUM;
    }
}
