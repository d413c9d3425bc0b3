/*
 * Holds one splash or news picture record: ids, name, title, a creation time string, a click flag
 * and an image path. Getters and setters expose these fields, and two getters share the PATH
 * field.
 */
package com.zenvafen.bean;

public class Splash {

    private String NAME;
    private String BZ;
    private String MASTER_ID;
    private String CREATETIME;
    private String TITLE;
    private String PICTURES_ID;
    private String NEWS_ID;

    /**
     * getPATH and getImgPath both return the same PATH field, so a change to one name's result
     * applies to both.
     */
    public String getPATH() {
        return PATH;
    }

    public String getImgPath(){
        return PATH;
    }

    public void setPATH(String PATH) {
        this.PATH = PATH;
    }

    public String getPICTURES_ID() {
        return PICTURES_ID;
    }

    public void setPICTURES_ID(String PICTURES_ID) {
        this.PICTURES_ID = PICTURES_ID;
    }

    public String getNEWS_ID() {
        return NEWS_ID;
    }

    public void setNEWS_ID(String NEWS_ID) {
        this.NEWS_ID = NEWS_ID;
    }

    public String getBZ() {
        return BZ;
    }

    public void setBZ(String BZ) {
        this.BZ = BZ;
    }

    /**
     * IS_CLICK is an int flag stored as given; nothing here interprets it.
     */
    public int getIS_CLICK() {
        return IS_CLICK;
    }

    public void setIS_CLICK(int IS_CLICK) {
        this.IS_CLICK = IS_CLICK;
    }


    /**
     * These fields are declared after the getters that use them, which Java allows, so they are
     * initialized like the others.
     */
    private int IS_CLICK;
    private String PATH;

    public String getMASTER_ID() {
        return MASTER_ID;
    }

    public void setMASTER_ID(String MASTER_ID) {
        this.MASTER_ID = MASTER_ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getCREATETIME() {
        return CREATETIME;
    }

    public void setCREATETIME(String CREATETIME) {
        this.CREATETIME = CREATETIME;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
