/*
 * Data item grouping an int type, a list of StationPole entries and a divider value, all set by
 * its one constructor. The fields are public, so the getters and setters are not the only way to
 * change them.
 */
package com.zenvafen.bean;

import java.util.List;

public class ChargePile {
    public int type;//类型
    public List<StationPole> poleList;
    public int divider = 0;//间距

    public ChargePile(int type, List<StationPole> poleList, int divider) {
        this.type = type;
        this.poleList = poleList;
        this.divider = divider;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<StationPole> getPoleList() {
        return poleList;
    }

    public void setPoleList(List<StationPole> poleList) {
        this.poleList = poleList;
    }

    public int getDivider() {
        return divider;
    }

    public void setDivider(int divider) {
        this.divider = divider;
    }
}
