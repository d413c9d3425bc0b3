/*
 * Holds one parking-coupon record (a name string, an int hour count and an expiry string) and
 * makes it Parcelable so Android can write it into a Parcel and rebuild it. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR calls that constructor
 * when unparcelling.
 */
package com.zenvafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponParking implements Parcelable {
    private String NODE_NAME;
    private int CP_HOUR;
    private String EXPIRE_TIME;

    public String getNODE_NAME() {
        return NODE_NAME;
    }

    public void setNODE_NAME(String NODE_NAME) {
        this.NODE_NAME = NODE_NAME;
    }

    public int getCP_HOUR() {
        return CP_HOUR;
    }

    public void setCP_HOUR(int CP_HOUR) {
        this.CP_HOUR = CP_HOUR;
    }

    public String getEXPIRE_TIME() {
        return EXPIRE_TIME;
    }

    public void setEXPIRE_TIME(String EXPIRE_TIME) {
        this.EXPIRE_TIME = EXPIRE_TIME;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.NODE_NAME);
        dest.writeInt(this.CP_HOUR);
        dest.writeString(this.EXPIRE_TIME);
    }

    public CouponParking() {
    }

    /**
     * Reads back in exactly the write order; a mismatch would shift values, for example reading
     * the int slot where a string was written.
     */
    protected CouponParking(Parcel in) {
        this.NODE_NAME = in.readString();
        this.CP_HOUR = in.readInt();
        this.EXPIRE_TIME = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name when unparcelling; newArray supplies typed
     * arrays of the requested size.
     */
    public static final Creator<CouponParking> CREATOR = new Creator<CouponParking>() {
        @Override
        public CouponParking createFromParcel(Parcel source) {
            return new CouponParking(source);
        }

        @Override
        public CouponParking[] newArray(int size) {
            return new CouponParking[size];
        }
    };
}
