/*
 * Describes one pole or gun at a station, with its comm string, node index, pole type, gun index
 * and status ints, including SOC. Instances can be passed between Android components through
 * Parcelable. They sort by NODE_INDEX through Comparable, so a list of poles can be put in order
 * with Collections.sort. The parcel write and read order must stay aligned across all eight
 * fields.
 */
package com.zenvafen.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * 电站的信息
 */

public class StationPole implements Parcelable, Comparable<StationPole> {

    private String POLE_COMM;
    /**
     * The only field used by compareTo; it defaults to 0.
     */
    private int NODE_INDEX = 0;
    private int POLE_TYPE;
    private String GUN_INDEX;
    private int GUN_STATUS;
    private int CHARGING;
    /**
     * STATUS and SOC are public as well as having accessors, so code may set them directly; both
     * are still parcelled.
     */
    public int STATUS;
    public int SOC;

    public int getSOC() {
        return SOC;
    }

    public void setSOC(int SOC) {
        this.SOC = SOC;
    }

    public int getGUN_STATUS() {
        return GUN_STATUS;
    }

    public void setGUN_STATUS(int GUN_STATUS) {
        this.GUN_STATUS = GUN_STATUS;
    }
    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public String getPOLE_COMM() {
        return POLE_COMM;
    }

    public void setPOLE_COMM(String POLE_COMM) {
        this.POLE_COMM = POLE_COMM;
    }

    public int getNODE_INDEX() {
        return NODE_INDEX;
    }

    public void setNODE_INDEX(int NODE_INDEX) {
        this.NODE_INDEX = NODE_INDEX;
    }

    public int getPOLE_TYPE() {
        return POLE_TYPE;
    }

    public void setPOLE_TYPE(int POLE_TYPE) {
        this.POLE_TYPE = POLE_TYPE;
    }

    public String getGUN_INDEX() {
        return GUN_INDEX;
    }

    public void setGUN_INDEX(String GUN_INDEX) {
        this.GUN_INDEX = GUN_INDEX;
    }

    public int getCHARGING() {
        return CHARGING;
    }

    public void setCHARGING(int CHARGING) {
        this.CHARGING = CHARGING;
    }

    public StationPole() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout: string, two ints, string, then four ints. The Parcel constructor must
        // read in exactly this sequence.
        dest.writeString(this.POLE_COMM);
        dest.writeInt(this.NODE_INDEX);
        dest.writeInt(this.POLE_TYPE);
        dest.writeString(this.GUN_INDEX);
        dest.writeInt(this.GUN_STATUS);
        dest.writeInt(this.CHARGING);
        dest.writeInt(this.STATUS);
        dest.writeInt(this.SOC);
    }

    /**
     * Rebuilds the fields in the order that writeToParcel wrote them; a mismatch would mix up the
     * int fields silently, with no error.
     */
    protected StationPole(Parcel in) {
        this.POLE_COMM = in.readString();
        this.NODE_INDEX = in.readInt();
        this.POLE_TYPE = in.readInt();
        this.GUN_INDEX = in.readString();
        this.GUN_STATUS = in.readInt();
        this.CHARGING = in.readInt();
        this.STATUS = in.readInt();
        this.SOC = in.readInt();
    }

    /**
     * Android finds this field by reflection to unparcel StationPole values and arrays.
     */
    public static final Creator<StationPole> CREATOR = new Creator<StationPole>() {
        @Override
        public StationPole createFromParcel(Parcel source) {
            return new StationPole(source);
        }

        @Override
        public StationPole[] newArray(int size) {
            return new StationPole[size];
        }
    };

    @Override
    public int compareTo(@NonNull StationPole stationPole) {
        // Orders poles by ascending NODE_INDEX using subtraction. For example, comparing index 2
        // with index 5 gives -3, so the pole at 2 sorts first, and equal indexes give 0.
        return this.getNODE_INDEX() - stationPole.getNODE_INDEX();
    }

}
