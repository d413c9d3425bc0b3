/*
 * Holds one history row of power, cost and count for a reported year, month and day, and
 * implements Parcelable so rows can pass through an Android Parcel. writeToParcel and the Parcel
 * constructor share one field order, and CREATOR uses that constructor to rebuild rows.
 */
package com.zenvafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充电桩历史数据
 */
public class NodeStateHistory implements Parcelable {
    private double POWER_WASTE;
    /**
     * Year, month and day are three separate strings, so the class does not check that they form a
     * valid date.
     */
    private String REPORT_MONTH;
    private String REPORT_YEAR;
    private String REPORT_DAY;
    private int TIMES;
    private double COST;

    public String getREPORT_DAY() {
        return REPORT_DAY;
    }

    public void setREPORT_DAY(String REPORT_DAY) {
        this.REPORT_DAY = REPORT_DAY;
    }



    public double getPOWER_WASTE() {
        return POWER_WASTE;
    }

    public void setPOWER_WASTE(double POWER_WASTE) {
        this.POWER_WASTE = POWER_WASTE;
    }

    public String getREPORT_MONTH() {
        return REPORT_MONTH;
    }

    public void setREPORT_MONTH(String REPORT_MONTH) {
        this.REPORT_MONTH = REPORT_MONTH;
    }

    public String getREPORT_YEAR() {
        return REPORT_YEAR;
    }

    public void setREPORT_YEAR(String REPORT_YEAR) {
        this.REPORT_YEAR = REPORT_YEAR;
    }

    public int getTIMES() {
        return TIMES;
    }

    public void setTIMES(int TIMES) {
        this.TIMES = TIMES;
    }

    public double getCOST() {
        return COST;
    }

    public void setCOST(double COST) {
        this.COST = COST;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.POWER_WASTE);
        dest.writeString(this.REPORT_MONTH);
        dest.writeString(this.REPORT_YEAR);
        dest.writeString(this.REPORT_DAY);
        dest.writeInt(this.TIMES);
        dest.writeDouble(this.COST);
    }

    public NodeStateHistory() {
    }

    /**
     * Reads doubles with readDouble and the count with readInt in the write order; reading a
     * double slot as an int would misalign every later field.
     */
    protected NodeStateHistory(Parcel in) {
        this.POWER_WASTE = in.readDouble();
        this.REPORT_MONTH = in.readString();
        this.REPORT_YEAR = in.readString();
        this.REPORT_DAY = in.readString();
        this.TIMES = in.readInt();
        this.COST = in.readDouble();
    }

    /**
     * Android finds this static CREATOR by name to rebuild rows; newArray gives a typed array of
     * the requested size.
     */
    public static final Creator<NodeStateHistory> CREATOR = new Creator<NodeStateHistory>() {
        @Override
        public NodeStateHistory createFromParcel(Parcel source) {
            return new NodeStateHistory(source);
        }

        @Override
        public NodeStateHistory[] newArray(int size) {
            return new NodeStateHistory[size];
        }
    };
}
