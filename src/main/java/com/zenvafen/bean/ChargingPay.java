/*
 * Mutable holder for one charging payment order. AMOUNT, RED_MONEY and PAY_COST are ints, while
 * COST, the order number and the times are Strings, each with a plain getter and setter.
 */
package com.zenvafen.bean;

/**
 * 文件描述：补缴订单bean
 */
public class ChargingPay {
    private int AMOUNT;//充电量（度）
    private int RED_MONEY;//优惠金额（分）
    private int PAY_COST;//支付金额（分）
    /**
     * COST alone starts at "0", so before any set its getter returns a numeric string rather than
     * null, unlike the other String fields.
     */
    private String COST = "0";//应付金额（元）
    private String ORDER_NO;//订单编号
    private String CREATE_TIME;//创建时间
    private String FINISH_TIME;//完成时间
    /**
     * Has no initialiser, so it is null until set, whereas ChargingStatus defaults its POWER_WASTE
     * to "0".
     */
    private String POWER_WASTE;

    public int getRED_MONEY() {
        return RED_MONEY;
    }

    public void setRED_MONEY(int RED_MONEY) {
        this.RED_MONEY = RED_MONEY;
    }

    public int getPAY_COST() {
        return PAY_COST;
    }

    public void setPAY_COST(int PAY_COST) {
        this.PAY_COST = PAY_COST;
    }

    public int getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(int AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getFINISH_TIME() {
        return FINISH_TIME;
    }

    public void setFINISH_TIME(String FINISH_TIME) {
        this.FINISH_TIME = FINISH_TIME;
    }

    public String getPOWER_WASTE() {
        return POWER_WASTE;
    }

    public void setPOWER_WASTE(String POWER_WASTE) {
        this.POWER_WASTE = POWER_WASTE;
    }

    public String getCOST() {
        return COST;
    }

    public void setCOST(String COST) {
        this.COST = COST;
    }
}
