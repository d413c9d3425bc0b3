/*
 * Plain holder of one ranking row: an int POLE_SLOW, a name, a double POWER_WASTE, an int id and a
 * year kept as a string; it has no logic and is not Parcelable, so it cannot be put into a Parcel
 * as it stands.
 */
package com.zenvafen.bean;

public class HotNode {
    private int POLE_SLOW;
    private String NODE_NAME;
    private double POWER_WASTE;
    private int NODE_ID;
    /**
     * The year is kept as text, so callers parse it before comparing or sorting it numerically.
     */
    private String REPORT_YEAR;

    public int getPOLE_SLOW() {
        return POLE_SLOW;
    }

    public void setPOLE_SLOW(int POLE_SLOW) {
        this.POLE_SLOW = POLE_SLOW;
    }

    public String getNODE_NAME() {
        return NODE_NAME;
    }

    public void setNODE_NAME(String NODE_NAME) {
        this.NODE_NAME = NODE_NAME;
    }

    public double getPOWER_WASTE() {
        return POWER_WASTE;
    }

    public void setPOWER_WASTE(double POWER_WASTE) {
        this.POWER_WASTE = POWER_WASTE;
    }

    public int getNODE_ID() {
        return NODE_ID;
    }

    public void setNODE_ID(int NODE_ID) {
        this.NODE_ID = NODE_ID;
    }

    public String getREPORT_YEAR() {
        return REPORT_YEAR;
    }

    public void setREPORT_YEAR(String REPORT_YEAR) {
        this.REPORT_YEAR = REPORT_YEAR;
    }
}
