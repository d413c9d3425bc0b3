/*
 * Coupon order record that can be passed between Android components as a Parcelable. writeToParcel
 * writes ten fields in a fixed order, and the Parcel constructor reads them back in the same
 * order. CREATOR uses that constructor to rebuild instances, and the no-argument constructor
 * serves ordinary creation through the setters.
 */
package com.zenvafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件描述：优惠券订单列表bean
 */
public class CouponOrderBean implements Parcelable {
    private int COST;//支付金额
    private String COUPON_TITLE;//优惠券名称
    private String CPAY_TYPE;//支付类型
    private String COUPON_IMG;//优惠券图标
    private int TRADE_TYPE;//交易类型
    private int COUPON_ID;//优惠券ID
    /**
     * The "" default holds only for objects built with the no-argument constructor. The Parcel
     * constructor overwrites it with the written value, which is null if null was written.
     */
    private String CPAY_TIME = "";//支付时间
    public int getCOUPON_NUM() {
        return COUPON_NUM;
    }

    public void setCOUPON_NUM(int COUPON_NUM) {
        this.COUPON_NUM = COUPON_NUM;
    }

    /**
     * Declared after its accessors, which Java allows; its parcel position comes from
     * writeToParcel, not from this declaration.
     */
    private int COUPON_NUM;//优惠券数量
    private int DISPLAY_MONEY;//显示金额
    private String TRADE_NO;//交易单号

    public CouponOrderBean() {

    }

    /**
     * Must mirror writeToParcel exactly, since values carry no names. Swapping the reads of
     * TRADE_TYPE and COUPON_ID would exchange those two values, and a new field needs the same
     * position in both methods.
     */
    protected CouponOrderBean(Parcel in) {
        COST = in.readInt();
        DISPLAY_MONEY = in.readInt();
        TRADE_NO = in.readString();
        COUPON_TITLE = in.readString();
        CPAY_TYPE = in.readString();
        COUPON_IMG = in.readString();
        TRADE_TYPE = in.readInt();
        COUPON_ID = in.readInt();
        COUPON_NUM = in.readInt();
        CPAY_TIME = in.readString();

    }

    public String getCPAY_TIME() {
        return CPAY_TIME;
    }

    public void setCPAY_TIME(String CPAY_TIME) {
        this.CPAY_TIME = CPAY_TIME;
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

    public String getCOUPON_IMG() {
        return COUPON_IMG;
    }

    public void setCOUPON_IMG(String COUPON_IMG) {
        this.COUPON_IMG = COUPON_IMG;
    }

    public int getTRADE_TYPE() {
        return TRADE_TYPE;
    }

    public void setTRADE_TYPE(int trade_type) {
        TRADE_TYPE = trade_type;
    }

    public int getCOUPON_ID() {
        return COUPON_ID;
    }

    public void setCOUPON_ID(int COUPON_ID) {
        this.COUPON_ID = COUPON_ID;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(COST);
        dest.writeInt(DISPLAY_MONEY);
        dest.writeString(TRADE_NO);
        dest.writeString(COUPON_TITLE);
        dest.writeString(CPAY_TYPE);
        dest.writeString(COUPON_IMG);
        dest.writeInt(TRADE_TYPE);
        dest.writeInt(COUPON_ID);
        dest.writeInt(COUPON_NUM);
        dest.writeString(CPAY_TIME);



    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding the object, and
     * newArray supplies typed arrays of it.
     */
    public static final Creator<CouponOrderBean> CREATOR = new Creator<CouponOrderBean>() {
        @Override
        public CouponOrderBean createFromParcel(Parcel in) {
            return new CouponOrderBean(in);
        }

        @Override
        public CouponOrderBean[] newArray(int size) {
            return new CouponOrderBean[size];
        }
    };
}
