/*
 * Holds one charging point's stored record: its coordinates as text, id, name, type, address and a
 * visibility flag, plus a distance value. LitePal persists the record through its LitePalSupport
 * base class. Parcelable lets a PoleNode pass between Android components. writeToParcel and the
 * Parcel constructor must handle the eight fields in the same order, or the values will be read
 * back into the wrong fields.
 */
package com.zenvafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class PoleNode extends LitePalSupport implements Parcelable{

    private String LAT="0.0";
    private String LNG="0.0";
    private int NODE_ID;
    private String NODE_NAME="";
    private int NODE_TYPE=-1;
    private String ADDRESS;
    private int VISIBLE=1;
    /**
     * LitePal skips this field, so distance never reaches the database, but it is still written to
     * and read from the parcel.
     */
    @Column(ignore = true)
    private Double distance=0.0;

    /**
     * Returns the raw int flag rather than a boolean, despite the "is" prefix; it defaults to 1.
     */
    public int isVISIBLE() {
        return VISIBLE;
    }

    public void setVISIBLE(int VISIBLE) {
        this.VISIBLE = VISIBLE;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public int getNODE_TYPE() {
        return NODE_TYPE;
    }

    public void setNODE_TYPE(int NODE_TYPE) {
        this.NODE_TYPE = NODE_TYPE;
    }

    public String getLAT() {
        return LAT;
    }

    public void setLAT(String LAT) {
        this.LAT = LAT;
    }

    public String getLNG() {
        return LNG;
    }

    public void setLNG(String LNG) {
        this.LNG = LNG;
    }

    public int getNODE_ID() {
        return NODE_ID;
    }

    public void setNODE_ID(int NODE_ID) {
        this.NODE_ID = NODE_ID;
    }

    public String getNODE_NAME() {
        return NODE_NAME;
    }

    public void setNODE_NAME(String NODE_NAME) {
        this.NODE_NAME = NODE_NAME;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format that the Parcel constructor reads back.
        dest.writeString(this.LAT);
        dest.writeString(this.LNG);
        dest.writeInt(this.NODE_ID);
        dest.writeString(this.NODE_NAME);
        dest.writeInt(this.NODE_TYPE);
        dest.writeString(this.ADDRESS);
        dest.writeInt(this.VISIBLE);
        // writeValue is used instead of writeDouble because the boxed Double may be null, and
        // readValue restores that null.
        dest.writeValue(this.distance);
    }



    public PoleNode() {
    }

    protected PoleNode(Parcel in) {
        this.LAT = in.readString();
        this.LNG = in.readString();
        this.NODE_ID = in.readInt();
        this.NODE_NAME = in.readString();
        this.NODE_TYPE = in.readInt();
        this.ADDRESS = in.readString();
        this.VISIBLE = in.readInt();
        // readValue needs a class loader; Double's loader resolves the boxed type written by
        // writeValue.
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android locates this field by reflection to rebuild PoleNode instances and arrays from a
     * parcel.
     */
    public static final Creator<PoleNode> CREATOR = new Creator<PoleNode>() {
        @Override
        public PoleNode createFromParcel(Parcel source) {
            return new PoleNode(source);
        }

        @Override
        public PoleNode[] newArray(int size) {
            return new PoleNode[size];
        }
    };
}
