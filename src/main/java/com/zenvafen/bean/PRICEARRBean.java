/*
 * Holds one priced time period: begin and end hours, a period type and name, and electricity,
 * service, total and VIP service prices kept as strings. It is a plain get/set holder with no
 * logic and is not Parcelable.
 */
package com.zenvafen.bean;

public class PRICEARRBean {

    private int PERIOD_TYPE;
    private String PERIODTYPE_NAME;
    /**
     * All prices are strings, so callers parse them before any arithmetic.
     */
    private String PRICE;
    private int END_HOUR;
    private int CHARGEPERIOD_ID;
    private String ELEC_PRICE;
    private int BEGIN_HOUR;
    /**
     * SERVICE_PRICE and SERVICE_VIP_PRICE start as "0.0", so they parse as zero until set, while
     * PRICE and ELEC_PRICE start null.
     */
    private String SERVICE_PRICE="0.0";
    private String DISCOUNT_NAME;
    private int VIP;

    public String getSERVICE_VIP_PRICE() {
        return SERVICE_VIP_PRICE;
    }

    public void setSERVICE_VIP_PRICE(String SERVICE_VIP_PRICE) {
        this.SERVICE_VIP_PRICE = SERVICE_VIP_PRICE;
    }

    /**
     * Declared after its accessors, which Java allows; its "0.0" initializer still runs before the
     * constructor finishes.
     */
    private String SERVICE_VIP_PRICE="0.0";

    public int getPERIOD_TYPE() {
        return PERIOD_TYPE;
    }

    public void setPERIOD_TYPE(int PERIOD_TYPE) {
        this.PERIOD_TYPE = PERIOD_TYPE;
    }

    public String getPERIODTYPE_NAME() {
        return PERIODTYPE_NAME;
    }

    public void setPERIODTYPE_NAME(String PERIODTYPE_NAME) {
        this.PERIODTYPE_NAME = PERIODTYPE_NAME;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public int getEND_HOUR() {
        return END_HOUR;
    }

    public void setEND_HOUR(int END_HOUR) {
        this.END_HOUR = END_HOUR;
    }

    public int getCHARGEPERIOD_ID() {
        return CHARGEPERIOD_ID;
    }

    public void setCHARGEPERIOD_ID(int CHARGEPERIOD_ID) {
        this.CHARGEPERIOD_ID = CHARGEPERIOD_ID;
    }

    public String getELEC_PRICE() {
        return ELEC_PRICE;
    }

    public void setELEC_PRICE(String ELEC_PRICE) {
        this.ELEC_PRICE = ELEC_PRICE;
    }

    public int getBEGIN_HOUR() {
        return BEGIN_HOUR;
    }

    public void setBEGIN_HOUR(int BEGIN_HOUR) {
        this.BEGIN_HOUR = BEGIN_HOUR;
    }

    public String getSERVICE_PRICE() {
        return SERVICE_PRICE;
    }

    public void setSERVICE_PRICE(String SERVICE_PRICE) {
        this.SERVICE_PRICE = SERVICE_PRICE;
    }

    public String getDISCOUNT_NAME() {
        return DISCOUNT_NAME;
    }

    public void setDISCOUNT_NAME(String DISCOUNT_NAME) {
        this.DISCOUNT_NAME = DISCOUNT_NAME;
    }

    public int getVIP() {
        return VIP;
    }

    public void setVIP(int VIP) {
        this.VIP = VIP;
    }

    public int getCURRENT() {
        return CURRENT;
    }

    public void setCURRENT(int CURRENT) {
        this.CURRENT = CURRENT;
    }

    /**
     * CURRENT is an int that defaults to 0 until setCURRENT is called.
     */
    private int CURRENT;
}
