/*
 * Plain holder for a news list entry: a title, an id, a DATA string, four int fields and a URL.
 * Unlike Info it is not Parcelable and has no stored defaults.
 */
package com.zenvafen.bean;

/**
 * 新闻资讯
 */
public class NewsInfo {
    private String TITLE;
    private int NEWS_ID;
    private String DATA;
    /**
     * IS_SHOW, ONLY, CLICK and TYPE are ints whose codes are not defined in this class.
     */
    private int IS_SHOW;
    private int ONLY;
    private int CLICK;
    private int TYPE;
    /**
     * No initializer, so URL is null until set, unlike Info where it starts as "".
     */
    private String URL;

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public int getNEWS_ID() {
        return NEWS_ID;
    }

    public void setNEWS_ID(int NEWS_ID) {
        this.NEWS_ID = NEWS_ID;
    }

    public String getDATA() {
        return DATA;
    }

    public void setDATA(String DATA) {
        this.DATA = DATA;
    }

    public int getIS_SHOW() {
        return IS_SHOW;
    }

    public void setIS_SHOW(int IS_SHOW) {
        this.IS_SHOW = IS_SHOW;
    }

    public int getONLY() {
        return ONLY;
    }

    public void setONLY(int ONLY) {
        this.ONLY = ONLY;
    }

    public int getCLICK() {
        return CLICK;
    }

    public void setCLICK(int CLICK) {
        this.CLICK = CLICK;
    }

    public int getTYPE() {
        return TYPE;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
