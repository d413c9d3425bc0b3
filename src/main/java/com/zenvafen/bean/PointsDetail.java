/*
 * Groups Points entries under one RecordHead for a two-level list, like ExpandableGroupEntity but
 * without an expanded flag.
 */
package com.zenvafen.bean;

import java.util.ArrayList;
import java.util.List;

public class PointsDetail {

    private RecordHead header; //一级列表的标题内容
    private List<Points> children;  //二级列表的子数据内容

    public PointsDetail(RecordHead header, List<Points> children) {
        this.header = header;
        this.children = children;
    }

    public RecordHead getHeader() {
        return header;
    }

    public void setHeader(RecordHead header) {
        this.header = header;
    }


    /**
     * Returns the stored list itself, so changes through it affect this group.
     */
    public List<Points> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<Points> children) {
        this.children = children;
    }
}
