/*
 * A refund entry with an amount, a pay type, a creation time string and an IS_BACK flag, all
 * exposed through plain getters and setters.
 */
package com.zenvafen.bean;

/**
 * 退款记录
 */

public class RefundRecord {

    private int AMOUNT;
    private int PAY_TYPE;
    private String CREATE_TIME;
    /**
     * An int flag; no code here defines which values mean a refund was returned.
     */
    private int IS_BACK;

    public int getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(int AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public int getPAY_TYPE() {
        return PAY_TYPE;
    }

    public void setPAY_TYPE(int PAY_TYPE) {
        this.PAY_TYPE = PAY_TYPE;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public int getIS_BACK() {
        return IS_BACK;
    }

    public void setIS_BACK(int IS_BACK) {
        this.IS_BACK = IS_BACK;
    }
}
