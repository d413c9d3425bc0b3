/*
 * Holds one charging trade record as a plain Gson data object. Most fields take the JSON key equal
 * to their own name, but coupAmount, payCost and chargingDetail are bound to COUP_AMOUNT, PAY_COST
 * and TRADE_DETAIL through @SerializedName. The class has no logic: each method reads or replaces
 * one field. The ChargingDetail objects in the chargingDetail list give a per-period breakdown of
 * the same trade, and their COST and POWER_WASTE have different types from the outer fields of the
 * same names.
 */
package com.zenvafen.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TradeDetail {

	/**
	 * 事由
	 */
	private String REASON = "";
	/**
	 * 描述
	 */
	private String DESC = "";
	/**
	 * 交易编号
	 */
	private String TRADE_NO = "";

	/**
	 * The int fields default to 0 when absent, while the String fields below that have no
	 * initializer stay null.
	 */
	private int AMOUNT = 0;             		//充电金额
	private int RED_MONEY = 0;					//红包金额
	/**
	 * COST is an int here but a String in ChargingDetail, so values copied between the two must be
	 * converted.
	 */
	private int COST;                   		//花费金额
	private String NODE_NAME;           		//充电桩
	private int NODE_INDEX;             		//枪号
	/**
	 * Kept as a String here, unlike the double POWER_WASTE in ChargingDetail.
	 */
	private String POWER_WASTE;         		//充电度数
	private String ORDER_NO;            		//订单编号
	private String CREATE_TIME;         		//订单开始时间
	private int DURATION;               		//充电时长
	private int PAY_TYPE;               		//付款方式
	private String FINISH_TIME;         		//订单结束时间
	@SerializedName("COUP_AMOUNT")
	private int coupAmount = 0;					//优惠折扣
	@SerializedName("PAY_COST")
	private int payCost = 0;					//实付费用
	@SerializedName("TRADE_DETAIL")
	private List<ChargingDetail> chargingDetail = new ArrayList<ChargingDetail>();

	public int getRED_MONEY() {
		return RED_MONEY;
	}

	public void setRED_MONEY(int RED_MONEY) {
		this.RED_MONEY = RED_MONEY;
	}

	public int getCoupAmount() {
		return coupAmount;
	}

	public void setCoupAmount(int amount) {
		this.coupAmount = amount;
	}

	public int getPayCost() {
		return payCost;
	}

	public void setPayCost(int payCost) {
		this.payCost = payCost;
	}

	/**
	 * Returns the field itself, so changes the caller makes to the list show up in this object.
	 */
	public List<ChargingDetail> getChargingDetail() {
		return chargingDetail;
	}

	public void setChargingDetail(List<ChargingDetail> chargingDetail) {
		this.chargingDetail = chargingDetail;
	}

	/**
	 * Non-static inner class, so creating one with new needs an enclosing TradeDetail instance;
	 * its methods touch only its own fields.
	 */
	public class ChargingDetail {
		private String COST;
		private String END_TIME;
		private String BEGIN_TIME;
		private String PRICE;
		/**
		 * The only numeric quantity in the breakdown is this double; COST and PRICE are kept as
		 * Strings.
		 */
		private double POWER_WASTE;
		private int PERIODTYPE;

		public String getCOST() {
			return COST;
		}

		public void setCOST(String COST) {
			this.COST = COST;
		}

		public String getEND_TIME() {
			return END_TIME;
		}

		public void setEND_TIME(String END_TIME) {
			this.END_TIME = END_TIME;
		}

		public String getBEGIN_TIME() {
			return BEGIN_TIME;
		}

		public void setBEGIN_TIME(String BEGIN_TIME) {
			this.BEGIN_TIME = BEGIN_TIME;
		}

		public String getPRICE() {
			return PRICE;
		}

		public void setPRICE(String PRICE) {
			this.PRICE = PRICE;
		}

		public double getPOWER_WASTE() {
			return POWER_WASTE;
		}

		public void setPOWER_WASTE(double POWER_WASTE) {
			this.POWER_WASTE = POWER_WASTE;
		}

		public int getPERIODTYPE() {
			return PERIODTYPE;
		}

		public void setPERIODTYPE(int PERIODTYPE) {
			this.PERIODTYPE = PERIODTYPE;
		}
	}

	public int getCOST() {
		return COST;
	}

	public void setCOST(int COST) {
		this.COST = COST;
	}

	public String getNODE_NAME() {
		return NODE_NAME;
	}

	public void setNODE_NAME(String NODE_NAME) {
		this.NODE_NAME = NODE_NAME;
	}

	public int getNODE_INDEX() {
		return NODE_INDEX;
	}

	public void setNODE_INDEX(int NODE_INDEX) {
		this.NODE_INDEX = NODE_INDEX;
	}

	public String getPOWER_WASTE() {
		return POWER_WASTE;
	}

	public void setPOWER_WASTE(String POWER_WASTE) {
		this.POWER_WASTE = POWER_WASTE;
	}

	public String getORDER_NO() {
		return ORDER_NO;
	}

	public void setORDER_NO(String ORDER_NO) {
		this.ORDER_NO = ORDER_NO;
	}

	public String getCREATE_TIME() {
		return CREATE_TIME;
	}

	public void setCREATE_TIME(String CREATE_TIME) {
		this.CREATE_TIME = CREATE_TIME;
	}

	public int getDURATION() {
		return DURATION;
	}

	public void setDURATION(int DURATION) {
		this.DURATION = DURATION;
	}

	public int getAMOUNT() {
		return AMOUNT;
	}

	public void setAMOUNT(int AMOUNT) {
		this.AMOUNT = AMOUNT;
	}

	public int getPAY_TYPE() {
		return PAY_TYPE;
	}

	public void setPAY_TYPE(int PAY_TYPE) {
		this.PAY_TYPE = PAY_TYPE;
	}

	public String getFINISH_TIME() {
		return FINISH_TIME;
	}

	public void setFINISH_TIME(String FINISH_TIME) {
		this.FINISH_TIME = FINISH_TIME;
	}

	public String getREASON() {
		return REASON;
	}

	public void setREASON(String REASON) {
		this.REASON = REASON;
	}

	public String getDESC() {
		return DESC;
	}

	public void setDESC(String DESC) {
		this.DESC = DESC;
	}

	public String getTRADE_NO() {
		return TRADE_NO;
	}

	public void setTRADE_NO(String TRADE_NO) {
		this.TRADE_NO = TRADE_NO;
	}
}
