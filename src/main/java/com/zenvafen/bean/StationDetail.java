/*
 * Holds a station's detail: name, type, price fields, parking info, a display type and the list of
 * its poles. Most fields start with non-null defaults, so a detail that is only partly filled
 * still returns usable strings and an empty list. The price-related values are kept as
 * preformatted strings, except PRICE, which is a float. No method here computes one price from
 * another.
 */
package com.zenvafen.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 电站的详细信息
 */

public class StationDetail {
    //电站名
    private String NODE_NAME = "";
    //电站类型
    private int NODE_TYPE = -1;

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    /**
     * Defaults to an empty string rather than null, so it can be shown directly.
     */
    private String now_time = "";

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    /**
     * 折扣后电费
     */
    private String discount_price = "0.00";
    /**
     * Prices are strings defaulting to "0.00", so callers display them without reformatting and
     * must parse them to do arithmetic.
     */
    private String elec_price ="0.00";

    public String getElec_price() {
        return elec_price;
    }

    public void setElec_price(String elec_price) {
        this.elec_price = elec_price;
    }

    public String getService_price() {
        return service_price;
    }

    public void setService_price(String service_price) {
        this.service_price = service_price;
    }

    /**
     *  服务费
     */
    private String service_price = "0.00";

    private String title = "";
    /**
     * Starts as an empty list. setStationPoleList replaces the reference, and getStationPoleList
     * returns the same list object, so callers that modify it change this detail.
     */
    private List<StationPole> stationPoleList = new ArrayList<StationPole>();
    private float PRICE = 0;

    private String PARKING_INFO;
    /**
     * type is set only by the int constructor or setType and is independent of NODE_TYPE, which
     * defaults to -1.
     */
    private int type;

    public StationDetail() {
    }

    public StationDetail(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<StationPole> getStationPoleList() {
        return stationPoleList;
    }

    public String getNODE_NAME() {
        return NODE_NAME;
    }

    public void setNODE_NAME(String NODE_NAME) {
        this.NODE_NAME = NODE_NAME;
    }

    public void setStationPoleList(List<StationPole> stationPoleList) {
        this.stationPoleList = stationPoleList;
    }

    public int getNODE_TYPE() {
        return NODE_TYPE;
    }

    public void setNODE_TYPE(int NODE_TYPE) {
        this.NODE_TYPE = NODE_TYPE;
    }

    public float getPRICE() {
        return PRICE;
    }

    public void setPRICE(float PRICE) {
        this.PRICE = PRICE;
    }

    public String getPARKING_INFO() {
        return PARKING_INFO;
    }

    public void setPARKING_INFO(String PARKING_INFO) {
        this.PARKING_INFO = PARKING_INFO;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Defaults to "1" and is kept as a string like the price fields.
     */
    private String discount =  "1";

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
