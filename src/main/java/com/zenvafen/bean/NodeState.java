/*
 * Holds one snapshot of a node's readings: totals and daily figures for cost, power and counts,
 * plus protocol, comm and type settings and several ids or indexes. It is a plain get/set holder
 * with no logic and is not Parcelable.
 */
package com.zenvafen.bean;

/**
 * 充电桩状态
 */
public class NodeState {
    /**
     * POWER_WASTE is a double while DAY_POWER_WASTE is an int, so the daily value only holds whole
     * numbers.
     */
    private double POWER_WASTE;
    /**
     * NODE_INDEX, NODE_ID and GUN_INDEX are three separate ints; nothing here ties one to another.
     */
    private int NODE_INDEX;
    private int DAY_TIMES;
    private String POLE_PROTOCOL;
    private String POLE_COMM;
    /**
     * TIMES and DAY_TIMES are independent ints; the class does not derive either from the other.
     */
    private int TIMES;
    private double COST;
    private int NODE_ID;
    private int GUN_INDEX;
    private String NODE_NAME;
    private int POLE_TYPE;
    /**
     * STATUS is an int whose codes are not defined in this class.
     */
    private int STATUS;
    private double DAY_COST;
    /**
     * Because the setter takes an int, a fractional daily amount must be rounded or cut by the
     * caller before it can be stored.
     */
    private int DAY_POWER_WASTE;

    public double getPOWER_WASTE() {
        return POWER_WASTE;
    }

    public void setPOWER_WASTE(double POWER_WASTE) {
        this.POWER_WASTE = POWER_WASTE;
    }

    public int getNODE_INDEX() {
        return NODE_INDEX;
    }

    public void setNODE_INDEX(int NODE_INDEX) {
        this.NODE_INDEX = NODE_INDEX;
    }

    public int getDAY_TIMES() {
        return DAY_TIMES;
    }

    public void setDAY_TIMES(int DAY_TIMES) {
        this.DAY_TIMES = DAY_TIMES;
    }

    public String getPOLE_PROTOCOL() {
        return POLE_PROTOCOL;
    }

    public void setPOLE_PROTOCOL(String POLE_PROTOCOL) {
        this.POLE_PROTOCOL = POLE_PROTOCOL;
    }

    public String getPOLE_COMM() {
        return POLE_COMM;
    }

    public void setPOLE_COMM(String POLE_COMM) {
        this.POLE_COMM = POLE_COMM;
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

    public int getNODE_ID() {
        return NODE_ID;
    }

    public void setNODE_ID(int NODE_ID) {
        this.NODE_ID = NODE_ID;
    }

    public int getGUN_INDEX() {
        return GUN_INDEX;
    }

    public void setGUN_INDEX(int GUN_INDEX) {
        this.GUN_INDEX = GUN_INDEX;
    }

    public String getNODE_NAME() {
        return NODE_NAME;
    }

    public void setNODE_NAME(String NODE_NAME) {
        this.NODE_NAME = NODE_NAME;
    }

    public int getPOLE_TYPE() {
        return POLE_TYPE;
    }

    public void setPOLE_TYPE(int POLE_TYPE) {
        this.POLE_TYPE = POLE_TYPE;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public double getDAY_COST() {
        return DAY_COST;
    }

    public void setDAY_COST(double DAY_COST) {
        this.DAY_COST = DAY_COST;
    }

    public int getDAY_POWER_WASTE() {
        return DAY_POWER_WASTE;
    }

    public void setDAY_POWER_WASTE(int DAY_POWER_WASTE) {
        this.DAY_POWER_WASTE = DAY_POWER_WASTE;
    }
}
