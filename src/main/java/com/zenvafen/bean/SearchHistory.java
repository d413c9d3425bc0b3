package com.zenvafen.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One stored station search; the column is "name".
 */
public class SearchHistory extends LitePalSupport {
    private String name;

    public SearchHistory() {
    }

    public SearchHistory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
