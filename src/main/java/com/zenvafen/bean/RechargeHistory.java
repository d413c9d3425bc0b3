/*
 * Describes one payment record: time, amount, order number and a numeric pay type. The record's
 * display label and icon are both derived from the pay type.
 */
package com.zenvafen.bean;

import com.zenvafen.base.R;

public class RechargeHistory {

    private String PAY_TIME;
    private String PAY_TYPE_NAME;

    public String getPAY_TIME() {
        return PAY_TIME;
    }

    public void setPAY_TIME(String PAY_TIME) {
        this.PAY_TIME = PAY_TIME;
    }

    public String getPAY_TYPE_NAME() {
        // Ignores the stored PAY_TYPE_NAME field and maps PAY_TYPE through the PayType constants.
        // Any value that is not listed falls through to "未知".
        switch (PAY_TYPE) {
            case PayType.ALI_PAY:
                return "支付宝支付";
            case PayType.WX_PAY:
                return "微信支付";
            case PayType.UNION_PAY:
                return "银联支付";
        }
        return "未知";
    }
    /**
     * Returns a drawable resource id for the same three pay types and returns 0 for any other
     * value, so callers must treat 0 as "no icon".
     */
    public int getPAY_TYPE_IMG() {
        switch (PAY_TYPE) {
            case PayType.ALI_PAY:
                return R.drawable.icon_ali_pay;
            case PayType.WX_PAY:
                return R.drawable.icon_weixin_logo;
            case PayType.UNION_PAY:
                return R.drawable.icon_union_pay;
        }
        return 0;
    }
    public void setPAY_TYPE_NAME(String PAY_TYPE_NAME) {
        this.PAY_TYPE_NAME = PAY_TYPE_NAME;
    }


    /**
     * AMOUNT starts at 0, so a record whose amount was never set reports zero instead of failing.
     */
    private int AMOUNT=0;
    private int PAY_TYPE;
    private String ORDER_NO;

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

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }


}
