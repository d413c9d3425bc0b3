/*
 * Holds a user's membership data together with the list of all levels, as a plain data object with
 * only getters and setters. MY_GRADE, RULE and LEVEL start as "0.00", "" and 0, so they have
 * values before being set, while LEVEL_NAME, VAILD_DATE, CREATE_TIME and LEVEL_LIST stay null.
 * Each LevelBean describes one level with its discount fields. Nothing in the class links the
 * user's LEVEL to an entry of LEVEL_LIST.
 */
package com.zenvafen.bean;

import java.util.List;

public class VipInfo {
	
	private String LEVEL_NAME;
	/**
	 * The grade is kept as a String, so comparing it with the int LEVEL_GRADE in LevelBean needs
	 * parsing.
	 */
	private String MY_GRADE = "0.00";
	private String RULE = "";
	private String VAILD_DATE;
	private String CREATE_TIME;
	private int LEVEL = 0;
	private int USER_ID;

	
	
	public String getLEVEL_NAME() {
		return LEVEL_NAME;
	}

	public void setLEVEL_NAME(String lEVEL_NAME) {
		LEVEL_NAME = lEVEL_NAME;
	}

	public String getMY_GRADE() {
		return MY_GRADE;
	}

	public void setMY_GRADE(String mY_GRADE) {
		MY_GRADE = mY_GRADE;
	}

	public String getVAILD_DATE() {
		return VAILD_DATE;
	}

	public void setVAILD_DATE(String vAILD_DATE) {
		VAILD_DATE = vAILD_DATE;
	}

	public int getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(int uSER_ID) {
		USER_ID = uSER_ID;
	}

	public String getRULE() {
		return RULE;
	}

	public void setRULE(String rULE) {
		RULE = rULE;
	}

	public String getCREATE_TIME() {
		return CREATE_TIME;
	}

	public void setCREATE_TIME(String cREATE_TIME) {
		CREATE_TIME = cREATE_TIME;
	}

	public int getLEVEL() {
		return LEVEL;
	}

	public void setLEVEL(int lEVEL) {
		LEVEL = lEVEL;
	}


	/**
	 * Declared after the methods above and without an initializer, so getLEVEL_LIST returns null
	 * until setLEVEL_LIST stores a list; the setter keeps the caller's list itself.
	 */
	private List<LevelBean> LEVEL_LIST;
	

	public List<LevelBean> getLEVEL_LIST() {
		return LEVEL_LIST;
	}

	public void setLEVEL_LIST(List<LevelBean> lEVEL_LIST) {
		LEVEL_LIST = lEVEL_LIST;
	}

	/**
	 * Static nested, so instances stand alone without an enclosing VipInfo.
	 */
	public static class LevelBean {

		private String DISCOUNT_BASE;
		private String LEVEL_NAME;
		private int LEVEL;
		private String DISCOUNT_NAME;
		private int LEVEL_GRADE;

		public String getDISCOUNT_BASE() {
			return DISCOUNT_BASE;
		}

		public void setDISCOUNT_BASE(String DISCOUNT_BASE) {
			this.DISCOUNT_BASE = DISCOUNT_BASE;
		}

		public String getLEVEL_NAME() {
			return LEVEL_NAME;
		}

		public void setLEVEL_NAME(String LEVEL_NAME) {
			this.LEVEL_NAME = LEVEL_NAME;
		}

		public int getLEVEL() {
			return LEVEL;
		}

		public void setLEVEL(int LEVEL) {
			this.LEVEL = LEVEL;
		}

		public String getDISCOUNT_NAME() {
			return DISCOUNT_NAME;
		}

		public void setDISCOUNT_NAME(String DISCOUNT_NAME) {
			this.DISCOUNT_NAME = DISCOUNT_NAME;
		}

		public int getLEVEL_GRADE() {
			return LEVEL_GRADE;
		}

		public void setLEVEL_GRADE(int LEVEL_GRADE) {
			this.LEVEL_GRADE = LEVEL_GRADE;
		}
	}
}
