/*
 * Carries one purchasable goods item of twelve fields (strings plus four ints) and implements
 * Parcelable so the object can be written to and rebuilt from an Android Parcel. Accessors are
 * plain get/set pairs; the only logic is the matching write order in writeToParcel and read order
 * in the Parcel constructor, which CREATOR uses to rebuild instances.
 */
package com.zenvafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Goods implements Parcelable {
    private String USE_RANGE;
    /**
     * Held as an int, so only whole values fit; the code gives no unit.
     */
    private int PRICE;
    private String GOODS_DESC;
    private String GOODS_TIPS;
    private int GOODS_TYPE;
    private String TIME_STAGE;
    private String GOODS_NAME;
    private int GOODS_ID;
    private String GOODS_FLAG;
    private String CREATE_TIME;
    private String IS_PAY;
    /**
     * Also an int; nothing here combines it with PRICE.
     */
    private int GOODS_DISCOUNT;

    public String getUSE_RANGE() {
        return USE_RANGE;
    }

    public void setUSE_RANGE(String USE_RANGE) {
        this.USE_RANGE = USE_RANGE;
    }

    public int getPRICE() {
        return PRICE;
    }

    public void setPRICE(int PRICE) {
        this.PRICE = PRICE;
    }

    public String getGOODS_DESC() {
        return GOODS_DESC;
    }

    public void setGOODS_DESC(String GOODS_DESC) {
        this.GOODS_DESC = GOODS_DESC;
    }

    public String getGOODS_TIPS() {
        return GOODS_TIPS;
    }

    public void setGOODS_TIPS(String GOODS_TIPS) {
        this.GOODS_TIPS = GOODS_TIPS;
    }

    public int getGOODS_TYPE() {
        return GOODS_TYPE;
    }

    public void setGOODS_TYPE(int GOODS_TYPE) {
        this.GOODS_TYPE = GOODS_TYPE;
    }

    public String getTIME_STAGE() {
        return TIME_STAGE;
    }

    public void setTIME_STAGE(String TIME_STAGE) {
        this.TIME_STAGE = TIME_STAGE;
    }

    public String getGOODS_NAME() {
        return GOODS_NAME;
    }

    public void setGOODS_NAME(String GOODS_NAME) {
        this.GOODS_NAME = GOODS_NAME;
    }

    public int getGOODS_ID() {
        return GOODS_ID;
    }

    public void setGOODS_ID(int GOODS_ID) {
        this.GOODS_ID = GOODS_ID;
    }

    public String getGOODS_FLAG() {
        return GOODS_FLAG;
    }

    public void setGOODS_FLAG(String GOODS_FLAG) {
        this.GOODS_FLAG = GOODS_FLAG;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getIS_PAY() {
        return IS_PAY;
    }

    public void setIS_PAY(String IS_PAY) {
        this.IS_PAY = IS_PAY;
    }

    public int getGOODS_DISCOUNT() {
        return GOODS_DISCOUNT;
    }

    public void setGOODS_DISCOUNT(int GOODS_DISCOUNT) {
        this.GOODS_DISCOUNT = GOODS_DISCOUNT;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.USE_RANGE);
        dest.writeInt(this.PRICE);
        dest.writeString(this.GOODS_DESC);
        dest.writeString(this.GOODS_TIPS);
        dest.writeInt(this.GOODS_TYPE);
        dest.writeString(this.TIME_STAGE);
        dest.writeString(this.GOODS_NAME);
        dest.writeInt(this.GOODS_ID);
        dest.writeString(this.GOODS_FLAG);
        dest.writeString(this.CREATE_TIME);
        dest.writeString(this.IS_PAY);
        dest.writeInt(this.GOODS_DISCOUNT);
    }

    /**
     * The no-argument constructor leaves strings null and ints 0, so an instance built this way is
     * filled through the setters.
     */
    public Goods() {
    }

    /**
     * Mirrors writeToParcel read for read; changing one without the other makes every later field
     * read from the wrong slot, for example GOODS_TYPE receiving the bits of another int.
     */
    protected Goods(Parcel in) {
        this.USE_RANGE = in.readString();
        this.PRICE = in.readInt();
        this.GOODS_DESC = in.readString();
        this.GOODS_TIPS = in.readString();
        this.GOODS_TYPE = in.readInt();
        this.TIME_STAGE = in.readString();
        this.GOODS_NAME = in.readString();
        this.GOODS_ID = in.readInt();
        this.GOODS_FLAG = in.readString();
        this.CREATE_TIME = in.readString();
        this.IS_PAY = in.readString();
        this.GOODS_DISCOUNT = in.readInt();
    }

    /**
     * The static CREATOR is required by Parcelable; createFromParcel delegates to the Parcel
     * constructor and newArray returns an array of nulls of the given size.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
