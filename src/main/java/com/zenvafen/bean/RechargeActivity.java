/*
 * Groups three parts of one response: a recharge entry, an explanatory text and a card entry. The
 * two entries are modelled by static nested classes. No method does more than get or set a field.
 * Callers reach the nested data through getRECHARGE_INFO and getCARD_INFO. Either of these may
 * return null until it is set.
 */
package com.zenvafen.bean;

public class RechargeActivity {

    private RECHARGEINFOBean RECHARGE_INFO;
    private String EXPLAIN;
    private CARDINFOBean CARD_INFO;

    public RECHARGEINFOBean getRECHARGE_INFO() {
        return RECHARGE_INFO;
    }

    public void setRECHARGE_INFO(RECHARGEINFOBean RECHARGE_INFO) {
        this.RECHARGE_INFO = RECHARGE_INFO;
    }

    public String getEXPLAIN() {
        return EXPLAIN;
    }

    public void setEXPLAIN(String EXPLAIN) {
        this.EXPLAIN = EXPLAIN;
    }

    public CARDINFOBean getCARD_INFO() {
        return CARD_INFO;
    }

    public void setCARD_INFO(CARDINFOBean CARD_INFO) {
        this.CARD_INFO = CARD_INFO;
    }

    /**
     * Static, so an instance can be created without an enclosing RechargeActivity. It holds the
     * card's costs as ints and its descriptive fields, including CREATE_TIME, as strings.
     */
    public static class CARDINFOBean {

        private int CARD_NUM;
        private int TYPE;
        private int CARD_COST;
        private String CARD_NAME;
        private String CARD_DESC;
        /**
         * USE_CONDITION and USE_COST_DESC are plain text, and nothing in this class checks them
         * against the numeric cost fields.
         */
        private String USE_CONDITION;
        private int ACTUAL_COST;
        private int ID;
        private String CREATE_TIME;
        private String USE_COST_DESC;

        public String getUSE_COST_DESC() {
            return USE_COST_DESC;
        }

        public void setUSE_COST_DESC(String USE_COST_DESC) {
            this.USE_COST_DESC = USE_COST_DESC;
        }

        public String getUSE_CONDITION() {
            return USE_CONDITION;
        }

        public void setUSE_CONDITION(String USE_CONDITION) {
            this.USE_CONDITION = USE_CONDITION;
        }

        public int getCARD_COST() {
            return CARD_COST;
        }

        public void setCARD_COST(int CARD_COST) {
            this.CARD_COST = CARD_COST;
        }

        public String getCARD_NAME() {
            return CARD_NAME;
        }

        public void setCARD_NAME(String CARD_NAME) {
            this.CARD_NAME = CARD_NAME;
        }

        public String getCARD_DESC() {
            return CARD_DESC;
        }

        public void setCARD_DESC(String CARD_DESC) {
            this.CARD_DESC = CARD_DESC;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public int getCARD_NUM() {
            return CARD_NUM;
        }

        public void setCARD_NUM(int CARD_NUM) {
            this.CARD_NUM = CARD_NUM;
        }

        public int getACTUAL_COST() {
            return ACTUAL_COST;
        }

        public void setACTUAL_COST(int ACTUAL_COST) {
            this.ACTUAL_COST = ACTUAL_COST;
        }

        public int getTYPE() {
            return TYPE;
        }

        public void setTYPE(int TYPE) {
            this.TYPE = TYPE;
        }
    }

    /**
     * Static nested holder for the recharge entry. Unlike ReChargeBean, its RECHARGE_ID is an int
     * and its price is a float.
     */
    public static class RECHARGEINFOBean {

        /**
         * Stored as a float, so a fractional price survives when the field is populated directly.
         */
        private float PRICE;
        private int RECHARGE_ID;
        private int PRICE_DISPLAY;
        /**
         * An int flag rather than a boolean; no code here gives meaning to its values.
         */
        private int ENABLED;

        public float getPRICE() {
            return PRICE;
        }

        /**
         * The int argument is widened to float, so a price set through this setter is always a
         * whole number.
         */
        public void setPRICE(int PRICE) {
            this.PRICE = PRICE;
        }

        public int getRECHARGE_ID() {
            return RECHARGE_ID;
        }

        public void setRECHARGE_ID(int RECHARGE_ID) {
            this.RECHARGE_ID = RECHARGE_ID;
        }

        public int getPRICE_DISPLAY() {
            return PRICE_DISPLAY;
        }

        public void setPRICE_DISPLAY(int PRICE_DISPLAY) {
            this.PRICE_DISPLAY = PRICE_DISPLAY;
        }

        public int getENABLED() {
            return ENABLED;
        }

        public void setENABLED(int ENABLED) {
            this.ENABLED = ENABLED;
        }
    }
}
