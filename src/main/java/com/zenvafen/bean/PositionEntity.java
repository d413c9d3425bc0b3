/*
 * Carries a location, as latitude and longitude doubles with an address and a city, between
 * Android components through Parcelable. The fields are public and have no validation, so callers
 * read and write them directly.
 */
package com.zenvafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地址实体类
 */

public class PositionEntity implements Parcelable {
    public double latitue;
    public double longitude;
    public String address;
    public String city;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order: two doubles, then two
        // strings.
        dest.writeDouble(this.latitue);
        dest.writeDouble(this.longitude);
        dest.writeString(this.address);
        dest.writeString(this.city);
    }

    public PositionEntity() {
    }

    public PositionEntity(double latitue, double longitude, String address, String city) {
        this.latitue = latitue;
        this.longitude = longitude;
        this.address = address;
        this.city = city;
    }

    /**
     * Used only by CREATOR; changing the order here without changing writeToParcel would swap
     * latitude with longitude or address with city.
     */
    protected PositionEntity(Parcel in) {
        this.latitue = in.readDouble();
        this.longitude = in.readDouble();
        this.address = in.readString();
        this.city = in.readString();
    }

    public static final Parcelable.Creator<PositionEntity> CREATOR = new Parcelable.Creator<PositionEntity>() {
        @Override
        public PositionEntity createFromParcel(Parcel source) {
            return new PositionEntity(source);
        }

        @Override
        public PositionEntity[] newArray(int size) {
            return new PositionEntity[size];
        }
    };
}
