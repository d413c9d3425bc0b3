/*
 * Plain holder for one points entry: a creation time string, an int point amount, a description
 * and an int SOURCE code whose values are not defined here.
 */
package com.zenvafen.bean;

public class Points {
    private String CREATE_TIME;
    private int POINT;
    private String POINT_DESC;
    private int SOURCE;

    public int getSOURCE() {
        return SOURCE;
    }

    public void setSOURCE(int SOURCE) {
        this.SOURCE = SOURCE;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public int getPOINT() {
        return POINT;
    }

    public void setPOINT(int POINT) {
        this.POINT = POINT;
    }

    public String getPOINT_DESC() {
        return POINT_DESC;
    }

    public void setPOINT_DESC(String POINT_DESC) {
        this.POINT_DESC = POINT_DESC;
    }
}
