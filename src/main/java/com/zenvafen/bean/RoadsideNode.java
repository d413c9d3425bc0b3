/*
 * One monthly report row, with its month, cost and year, that can be passed between Android
 * components through Parcelable. writeToParcel and the Parcel constructor share a field order.
 */
package com.zenvafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoadsideNode implements Parcelable {

    /**
     * The month is an int but the year is a String, so callers compare or format the two
     * differently.
     */
    private int REPORT_MONTH;
    private double COST;
    private String REPORT_YEAR;

    public int getREPORT_MONTH() {
        return REPORT_MONTH;
    }

    public void setREPORT_MONTH(int REPORT_MONTH) {
        this.REPORT_MONTH = REPORT_MONTH;
    }

    public double getCOST() {
        return COST;
    }

    public void setCOST(double COST) {
        this.COST = COST;
    }

    public String getREPORT_YEAR() {
        return REPORT_YEAR;
    }

    public void setREPORT_YEAR(String REPORT_YEAR) {
        this.REPORT_YEAR = REPORT_YEAR;
    }

    public RoadsideNode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, double, string must match the reads in the Parcel constructor, because a
        // parcel carries no field names.
        dest.writeInt(this.REPORT_MONTH);
        dest.writeDouble(this.COST);
        dest.writeString(this.REPORT_YEAR);
    }

    /**
     * Used only by CREATOR to rebuild an instance from data written by writeToParcel.
     */
    protected RoadsideNode(Parcel in) {
        this.REPORT_MONTH = in.readInt();
        this.COST = in.readDouble();
        this.REPORT_YEAR = in.readString();
    }

    /**
     * Android finds this field by reflection to unparcel RoadsideNode values and arrays.
     */
    public static final Parcelable.Creator<RoadsideNode> CREATOR = new Parcelable.Creator<RoadsideNode>() {
        @Override
        public RoadsideNode createFromParcel(Parcel source) {
            return new RoadsideNode(source);
        }

        @Override
        public RoadsideNode[] newArray(int size) {
            return new RoadsideNode[size];
        }
    };
}
