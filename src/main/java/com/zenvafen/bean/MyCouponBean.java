/*
 * Holds one coupon's display fields, six strings and two ints, and implements Parcelable so it can
 * pass through an Android Parcel. The accessors only store and return values; writeToParcel fixes
 * the field order, the protected Parcel constructor reads the same order back, and CREATOR links
 * Android's unparcelling to that constructor.
 */
package com.zenvafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCouponBean implements Parcelable {
    private String COUPON_NAME;
    private String COUPON_NAME_DESC;
    /**
     * An int, so the amount shown holds no fractional part; the unit is not given in this code.
     */
    private int DISPLAY_MONEY;
    private String COUPON_DESC;
    private String COUPON_TITLE;
    private String COUPON_IMG;
    /**
     * The coupon's numeric id, written to the Parcel after COUPON_IMG and read back at the same
     * position.
     */
    private int ID;
    private String COUPON_EXPLAIN;

    public String getCOUPON_NAME() {
        return COUPON_NAME;
    }

    public void setCOUPON_NAME(String COUPON_NAME) {
        this.COUPON_NAME = COUPON_NAME;
    }

    public String getCOUPON_NAME_DESC() {
        return COUPON_NAME_DESC;
    }

    public void setCOUPON_NAME_DESC(String COUPON_NAME_DESC) {
        this.COUPON_NAME_DESC = COUPON_NAME_DESC;
    }

    public int getDISPLAY_MONEY() {
        return DISPLAY_MONEY;
    }

    public void setDISPLAY_MONEY(int DISPLAY_MONEY) {
        this.DISPLAY_MONEY = DISPLAY_MONEY;
    }

    public String getCOUPON_DESC() {
        return COUPON_DESC;
    }

    public void setCOUPON_DESC(String COUPON_DESC) {
        this.COUPON_DESC = COUPON_DESC;
    }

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

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCOUPON_EXPLAIN() {
        return COUPON_EXPLAIN;
    }

    public void setCOUPON_EXPLAIN(String COUPON_EXPLAIN) {
        this.COUPON_EXPLAIN = COUPON_EXPLAIN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.COUPON_NAME);
        dest.writeString(this.COUPON_NAME_DESC);
        dest.writeInt(this.DISPLAY_MONEY);
        dest.writeString(this.COUPON_DESC);
        dest.writeString(this.COUPON_TITLE);
        dest.writeString(this.COUPON_IMG);
        dest.writeInt(this.ID);
        dest.writeString(this.COUPON_EXPLAIN);
    }

    /**
     * The no-argument constructor leaves strings null and ints 0 until the setters fill them.
     */
    public MyCouponBean() {
    }

    /**
     * Reads in the same sequence writeToParcel writes; swapping, say, COUPON_DESC and COUPON_TITLE
     * in only one method would silently exchange those texts after a round trip.
     */
    protected MyCouponBean(Parcel in) {
        this.COUPON_NAME = in.readString();
        this.COUPON_NAME_DESC = in.readString();
        this.DISPLAY_MONEY = in.readInt();
        this.COUPON_DESC = in.readString();
        this.COUPON_TITLE = in.readString();
        this.COUPON_IMG = in.readString();
        this.ID = in.readInt();
        this.COUPON_EXPLAIN = in.readString();
    }

    /**
     * Declared as Parcelable.Creator, the same type the other beans call Creator; Android uses it
     * to rebuild instances and typed arrays.
     */
    public static final Parcelable.Creator<MyCouponBean> CREATOR = new Parcelable.Creator<MyCouponBean>() {
        @Override
        public MyCouponBean createFromParcel(Parcel source) {
            return new MyCouponBean(source);
        }

        @Override
        public MyCouponBean[] newArray(int size) {
            return new MyCouponBean[size];
        }
    };
}
