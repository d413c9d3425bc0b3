/*
 * Mutable data holder of an int id and four String fields, each read and written only through its
 * getter and setter. Nothing is validated, so unset strings are null and the id is 0.
 */
package com.zenvafen.bean;

/**
 * 文件描述：活动bean
 */
public class Activities {
    private int NEWS_ID;//活动id
    private String DESCRIPTION;//活动内容
    /**
     * Held as a String, not a number, so any parsing or formatting falls to the caller.
     */
    private String END_HOUR;//时间
    private String TITLE;//消息标题
    private String CREATE_TIME;//创建时间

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

    public String getEND_HOUR() {
        return END_HOUR;
    }

    public void setEND_HOUR(String END_HOUR) {
        this.END_HOUR = END_HOUR;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }
}
