/*
 * Holds one trade row as Gson parses it. Each @SerializedName key is read into its field by
 * reflection, and the class has only getters, so values stay as parsed.
 */
package com.zenvafen.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One row of appUserService/myTrade_153. TYPE 1 is a charge, 2 a recharge; AMOUNT is in fen;
 * CREATE_TIME is "yyyy-MM-dd HH:mm:ss".
 */
public class Record {
    @SerializedName("TYPE")
    private int type;
    @SerializedName("ORDER_NO")
    private String orderNo;
    @SerializedName("CREATE_TIME")
    private String date;
    /**
     * For example, an AMOUNT of 1250 fen is 12.50 元. A key absent from the JSON leaves the field
     * at 0.
     */
    @SerializedName("AMOUNT")
    private int amount;
    @SerializedName("NODE_INDEX")
    private int nodeIndex;
    @SerializedName("POWER_WASTE")
    private String powerWaste;
    @SerializedName("DESC")
    private String desc;

    public int getType() {
        return type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getDate() {
        return date;
    }

    public int getAmount() {
        return amount;
    }

    public int getNodeIndex() {
        return nodeIndex;
    }

    public String getPowerWaste() {
        return powerWaste;
    }

    public String getDesc() {
        return desc;
    }
}
