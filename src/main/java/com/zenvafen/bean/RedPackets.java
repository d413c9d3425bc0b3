package com.zenvafen.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One red packet of appUserService/myCoupList_179. TYPE 1 and 3 give AMOUNT in 元, others
 * DISCOUNT in 折; STATUS 1 used, 2 expired; times are "yyyy-MM-dd HH:mm:ss". exp is the row's
 * expanded state on screen only.
 */
public class RedPackets {
    @SerializedName("TYPE")
    private int type;
    @SerializedName("AMOUNT")
    private String amount;
    @SerializedName("DISCOUNT")
    private String discount;
    @SerializedName("STATUS")
    private int status;
    @SerializedName("END_TIME")
    private String endTime = "";
    @SerializedName("CREATE_TIME")
    private String createTime = "";
    @SerializedName("NAME")
    private String name;
    @SerializedName("RULE")
    private String rule;
    private transient boolean exp;

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getDiscount() {
        return discount;
    }

    public int getStatus() {
        return status;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getRule() {
        return rule;
    }

    public boolean isExp() {
        return exp;
    }

    public void setExp(boolean exp) {
        this.exp = exp;
    }
}
