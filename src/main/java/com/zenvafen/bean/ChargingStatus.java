/*
 * Mutable record of one charging order's live state, read and written through unchecked getters
 * and setters. ELEC, VOLT, POWER and POWER_WASTE are Strings that start at "0", and BMS_VOLT and
 * BMS_ELEC are Strings that start null. SOC and TYPE start at 0 and POLE_TYPE starts at 2, so a
 * freshly built object reads "0" for those four Strings.
 */
package com.zenvafen.bean;

/**
 * 文件描述：充电订单-充电状态bean
 */
public class ChargingStatus {
    private String ADDRESS;
    private String ORDER_NO;
    private int MQDATA_ID;
    private String NODE_NAME;
    private int NODE_INDEX;
    private int GUN_INDEX;
    /**
     * With a "0" default, a screen can show this value before any update arrives; String fields
     * without one return null.
     */
    private String ELEC = "0";
    private String VOLT = "0";
    private String POLE_COMM;//通信状态
    /**
     * Written out as 0, though an int field would start at 0 anyway.
     */
    private int SOC = 0;
    private int DURATION;
    private String POWER = "0";
    /**
     * An int with no bound enforced here; unset, it reads 0.
     */
    private int LEFT_TIME;//充电剩余时间
    private String POLE_CODE;
    private String CREATE_TIME;//创建时间
    private int STATUS;//状态
    /**
     * Unlike VOLT and ELEC, the BMS_ fields have no default and read null until set.
     */
    private String BMS_VOLT;//BMS电压
    private String POWER_WASTE = "0";//损耗
    private String BMS_ELEC;//BMS电流
    private int TYPE = 0;//类型
    /**
     * Starts at 2 rather than 0, so an object never given a value reports 2 while TYPE reports 0.
     */
    private int POLE_TYPE = 2;//充电桩类型

    public String getPOLE_COMM() {
        return POLE_COMM;
    }

    public void setPOLE_COMM(String POLE_COMM) {
        this.POLE_COMM = POLE_COMM;
    }

    public String getELEC() {
        return ELEC;
    }

    public void setELEC(String ELEC) {
        this.ELEC = ELEC;
    }

    public int getSOC() {
        return SOC;
    }

    public void setSOC(int SOC) {
        this.SOC = SOC;
    }

    public String getVOLT() {
        return VOLT;
    }

    public void setVOLT(String VOLT) {
        this.VOLT = VOLT;
    }

    public String getPOWER() {
        return POWER;
    }

    public void setPOWER(String POWER) {
        this.POWER = POWER;
    }

    public int getLEFT_TIME() {
        return LEFT_TIME;
    }

    public void setLEFT_TIME(int LEFT_TIME) {
        this.LEFT_TIME = LEFT_TIME;
    }

    public String getBMS_VOLT() {
        return BMS_VOLT;
    }

    public void setBMS_VOLT(String BMS_VOLT) {
        this.BMS_VOLT = BMS_VOLT;
    }

    public int getMQDATA_ID() {
        return MQDATA_ID;
    }

    public void setMQDATA_ID(int MQDATA_ID) {
        this.MQDATA_ID = MQDATA_ID;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public String getBMS_ELEC() {
        return BMS_ELEC;
    }

    public void setBMS_ELEC(String BMS_ELEC) {
        this.BMS_ELEC = BMS_ELEC;
    }

    public String getPOWER_WASTE() {
        return POWER_WASTE;
    }

    public void setPOWER_WASTE(String POWER_WASTE) {
        this.POWER_WASTE = POWER_WASTE;
    }

    public int getPOLE_TYPE() {
        return POLE_TYPE;
    }

    public void setPOLE_TYPE(int POLE_TYPE) {
        this.POLE_TYPE = POLE_TYPE;
    }

    public int getGUN_INDEX() {
        return GUN_INDEX;
    }

    public void setGUN_INDEX(int GUN_INDEX) {
        this.GUN_INDEX = GUN_INDEX;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public int getDURATION() {
        return DURATION;
    }

    public void setDURATION(int DURATION) {
        this.DURATION = DURATION;
    }

    public String getPOLE_CODE() {
        return POLE_CODE;
    }

    public void setPOLE_CODE(String POLE_CODE) {
        this.POLE_CODE = POLE_CODE;
    }

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    public String getNODE_NAME() {
        return NODE_NAME;
    }

    public void setNODE_NAME(String NODE_NAME) {
        this.NODE_NAME = NODE_NAME;
    }

    /**
     * NODE_INDEX and GUN_INDEX are ints with no range check; unset, both read 0.
     */
    public int getNODE_INDEX() {
        return NODE_INDEX;
    }

    public void setNODE_INDEX(int NODE_INDEX) {
        this.NODE_INDEX = NODE_INDEX;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    /**
     * TYPE and POLE_TYPE are separate fields; setting one leaves the other at its default.
     */
    public int getTYPE() {
        return TYPE;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
    }
}
