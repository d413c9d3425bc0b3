/*
 * Models one group of a two-level list: a RecordHead title, the Record items under it, and a flag
 * telling whether those items are shown expanded. All three are set through the constructor, and
 * the flag is then read or toggled with isExpand and setExpand.
 */
package com.zenvafen.bean;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroupEntity {

    private RecordHead header; //一级列表的标题内容
    private List<Record> children;  //二级列表的子数据内容

    private boolean isExpand;   //标记此标题下的二级列表内容是否为展开状态

    public ExpandableGroupEntity(RecordHead header, boolean isExpand, List<Record> children) {
        this.header = header;
        this.isExpand = isExpand;
        this.children = children;
    }

    public RecordHead getHeader() {
        return header;
    }

    public void setHeader(RecordHead header) {
        this.header = header;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Returns the stored list itself, so edits through it change this group's children.
     */
    public List<Record> getChildren() {
        return children;
    }

    /**
     * The parameter type is ArrayList, while the constructor accepts any List.
     */
    public void setChildren(ArrayList<Record> children) {
        this.children = children;
    }
}
