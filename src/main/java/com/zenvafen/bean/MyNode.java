/*
 * Plain holder pairing a node id and name with three date parts, TODAY, MONTH and YEAR, each kept
 * as a string; it has no logic beyond get/set pairs.
 */
package com.zenvafen.bean;

public class MyNode {
    /**
     * All three date parts are strings, so numeric comparison needs parsing first.
     */
    private String TODAY;
    private String YEAR;
    private int NODE_ID;
    private String NODE_NAME;
    private String MONTH;

    public String getTODAY() {
        return TODAY;
    }

    public void setTODAY(String TODAY) {
        this.TODAY = TODAY;
    }

    public String getYEAR() {
        return YEAR;
    }

    public void setYEAR(String YEAR) {
        this.YEAR = YEAR;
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

    public String getMONTH() {
        return MONTH;
    }

    public void setMONTH(String MONTH) {
        this.MONTH = MONTH;
    }
}
