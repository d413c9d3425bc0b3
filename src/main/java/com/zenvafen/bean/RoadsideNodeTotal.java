/*
 * A title and value pair of strings, with plain getters and setters.
 */
package com.zenvafen.bean;

public class RoadsideNodeTotal {

    private String TITLE;
    private String VALUE;

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
