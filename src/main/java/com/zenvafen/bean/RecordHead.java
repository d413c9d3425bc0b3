/*
 * Holds the header of one month in a record list: a year string, a month number, two totals and
 * the records belonging to that month. Gson maps JSON keys onto the fields through
 * @SerializedName. equals and hashCode identify a header by year and month, so headers can be
 * deduplicated in hash-based collections. mExpand carries the expanded or collapsed state of the
 * group in the list.
 */
package com.zenvafen.bean;

import com.zenvafen.utils.BaseUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecordHead {
    /**
     * The JSON key "COST" fills recharge, and "AMOUNT" fills consume below, so the Java names
     * differ from the wire names.
     */
    @SerializedName("COST")
    private float recharge = 0;
    @SerializedName("AMOUNT")
    private float consume = 0;
    public List<Record> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<Record> recordList) {
        this.recordList = recordList;
    }

    /**
     * Not annotated, so deserialization fills it only from a key named recordList. Otherwise it
     * stays an empty list rather than null.
     */
    private List<Record> recordList = new ArrayList<>();
    @SerializedName("years")
    private String years;
    @SerializedName("Month")
    private int month = 0;
    private boolean mExpand = true;

    public String getDate() {
        // Builds the label as the year, "年", the month passed through BaseUtil.indexFormar, and
        // "月". A null years field appears as the text "null".
        return years + "年" + BaseUtil.indexFormar(String.valueOf(month)) + "月";
    }

    public boolean ismExpand() {
        return mExpand;
    }

    public void setmExpand(boolean mExpand) {
        this.mExpand = mExpand;
    }

    public float getRecharge() {
        return recharge;
    }

    public void setRecharge(float recharge) {
        this.recharge = recharge;
    }

    public float getConsume() {
        return consume;
    }

    public void setConsume(float consume) {
        this.consume = consume;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    @Override
    public boolean equals(Object o) {
        // Two headers are equal when both month and years match; the totals and records are
        // ignored.
        if (o instanceof RecordHead) {
            RecordHead recordHead = (RecordHead) o;
            return month == recordHead.month && years.equals(recordHead.years);
        }
        // For any other object type, the method falls back to Object identity.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing the same two fields. For example, month 3 with null years
        // gives 31*3+0=93.
        return 31 * month + (years == null ? 0 : years.hashCode());
    }
}
