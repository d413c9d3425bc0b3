/*
 * A recharge option stored through LitePal, with an id, two integer price fields and an integer
 * selection flag.
 */
package com.zenvafen.bean;

import org.litepal.crud.LitePalSupport;

public class ReChargeBean extends LitePalSupport {

    /**
     * PRICE and PRICE_DISPLAY are separate ints, so what is charged and what is shown can differ.
     */
    private int PRICE;
    private int PRICE_DISPLAY;
    /**
     * 充值id
     */
    private String RECHARGE_ID;
    /**
     * 是否选中
     */
    private int SELECTED;

    public int getSELECTED() {
        return SELECTED;
    }

    public void setSELECTED(int SELECTED) {
        this.SELECTED = SELECTED;
    }

    public String getRECHARGE_ID() {
        return RECHARGE_ID;
    }

    public void setRECHARGE_ID(String RECHARGE_ID) {
        this.RECHARGE_ID = RECHARGE_ID;
    }

    public int getPRICE() {
        return PRICE;
    }

    public void setPRICE(int PRICE) {
        this.PRICE = PRICE;
    }

    public int getPRICE_DISPLAY() {
        return PRICE_DISPLAY;
    }

    public void setPRICE_DISPLAY(int PRICE_DISPLAY) {
        this.PRICE_DISPLAY = PRICE_DISPLAY;
    }
}
