/*
 * Holds one news item's fields and makes it Parcelable so it can be written to and rebuilt from an
 * Android Parcel. The org.litepal Column annotation marks CONTENT as ignored by LitePal's table
 * mapping, so that field is left out of what LitePal stores. writeToParcel and the Parcel
 * constructor move eight of the nine fields in a shared order, and CREATOR uses that constructor.
 */
package com.zenvafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.annotation.Column;

/**
 * 新闻资讯
 */
public class Info implements Parcelable {
    private String PUBLISH_TIME;
    private int NEWS_ID;
    private String DESCRIPTION;
    private String TITLE;
    private String AUTHOR;
    private String CREATE_TIME;
    /**
     * Starts as an empty string rather than null, so getURL returns "" until setURL is called.
     */
    private String URL="";
    private String THUMBNAIL;
    /**
     * ignore = true keeps CONTENT out of LitePal's column mapping, so a stored and reloaded Info
     * has no body text.
     */
    @Column(ignore = true)
    private String CONTENT;


    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getTHUMBNAIL() {
        return THUMBNAIL;
    }

    public void setTHUMBNAIL(String THUMBNAIL) {
        this.THUMBNAIL = THUMBNAIL;
    }

    public String getPUBLISH_TIME() {
        return PUBLISH_TIME;
    }

    public void setPUBLISH_TIME(String PUBLISH_TIME) {
        this.PUBLISH_TIME = PUBLISH_TIME;
    }

    public int getNEWS_ID() {
        return NEWS_ID;
    }

    public void setNEWS_ID(int NEWS_ID) {
        this.NEWS_ID = NEWS_ID;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getAUTHOR() {
        return AUTHOR;
    }

    public void setAUTHOR(String AUTHOR) {
        this.AUTHOR = AUTHOR;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PUBLISH_TIME);
        dest.writeInt(this.NEWS_ID);
        dest.writeString(this.DESCRIPTION);
        dest.writeString(this.TITLE);
        dest.writeString(this.AUTHOR);
        dest.writeString(this.CREATE_TIME);
        dest.writeString(this.THUMBNAIL);
        dest.writeString(this.CONTENT);
    }

    public Info() {
    }

    /**
     * Field initializers run before this body, so a rebuilt Info has URL equal to "" because the
     * Parcel carries no URL; the remaining reads must stay in the write order.
     */
    protected Info(Parcel in) {
        this.PUBLISH_TIME = in.readString();
        this.NEWS_ID = in.readInt();
        this.DESCRIPTION = in.readString();
        this.TITLE = in.readString();
        this.AUTHOR = in.readString();
        this.CREATE_TIME = in.readString();
        this.THUMBNAIL = in.readString();
        this.CONTENT = in.readString();
    }

    /**
     * The static CREATOR is what Android looks up to unparcel Info; newArray returns a typed array
     * of the given size.
     */
    public static final Creator<Info> CREATOR = new Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel source) {
            return new Info(source);
        }

        @Override
        public Info[] newArray(int size) {
            return new Info[size];
        }
    };
}
