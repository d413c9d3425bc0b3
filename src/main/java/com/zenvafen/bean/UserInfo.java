/*
 * Holds the logged-in user's account data and lets Android pass it between components as a
 * Parcelable. writeToParcel writes fifteen values in a fixed order, and the protected constructor,
 * reached through CREATOR.createFromParcel, reads them back in that same order, so the two lists
 * must change together. Several fields start with defaults ("0" money, empty strings, SEX 1,
 * LEVEL, TYPE and PROVE 0), and the no-argument constructor keeps them. MYFAVORITEBean is a
 * separate static holder for one favourite record and takes no part in parcelling.
 */
package com.zenvafen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
	/**
	 * The balance is kept as a String, so arithmetic on it needs parsing first.
	 */
	private String MONEY = "0";  			//账户金额
	private String NAME = "";            			//用户昵称
	private String PHONE;                //注册手机号
	private String ROLE_ID;              //角色ID
	private int USER_ID;                 //用户ID
	private int LEVEL = 0;              //等级
	private int TYPE = 0;               //类型
	/**
	 * Defaults to "" so an unset token reads as empty rather than null; PHONE, ROLE_ID and
	 * LAST_LOGIN have no initializer and stay null.
	 */
	private String TOKEN = "";              //用户登录TOKEN
	private String NUMBER = "";             //绑定车牌
	private int SEX = 1;               //用户性别
	private String LAST_LOGIN;           //用户登录时间
	private int YEARS;                   //用户注册年份
	private int PROVE = 0;              //实名认证标识
	private String USER_IMG = ""; 			//用户头像
	private String BIRTH = ""; 			//用户生日
	
	public String getTOKEN() {
		return TOKEN;
	}
	public void setTOKEN(String tOKEN) {
		TOKEN = tOKEN;
	}
	public int getTYPE() {
		return TYPE;
	}
	public void setTYPE(int tYPE) {
		TYPE = tYPE;
	}
	public int getLEVEL() {
		return LEVEL;
	}
	public void setLEVEL(int lEVEL) {
		LEVEL = lEVEL;
	}
	public String getBIRTH() {
		return BIRTH;
	}
	public void setBIRTH(String bIRTH) {
		BIRTH = bIRTH;
	}
	public String getMONEY() {
		return MONEY;
	}
	public void setMONEY(String mONEY) {
		MONEY = mONEY;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}
	public String getROLE_ID() {
		return ROLE_ID;
	}
	public void setROLE_ID(String rOLE_ID) {
		ROLE_ID = rOLE_ID;
	}
	public int getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(int uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getNUMBER() {
		return NUMBER;
	}
	public void setNUMBER(String nUMBER) {
		NUMBER = nUMBER;
	}
	public int getSEX() {
		return SEX;
	}
	public void setSEX(int sEX) {
		SEX = sEX;
	}
	public String getLAST_LOGIN() {
		return LAST_LOGIN;
	}
	public void setLAST_LOGIN(String lAST_LOGIN) {
		LAST_LOGIN = lAST_LOGIN;
	}
	public int getYEARS() {
		return YEARS;
	}
	public void setYEARS(int yEARS) {
		YEARS = yEARS;
	}
	public int getPROVE() {
		return PROVE;
	}
	public void setPROVE(int pROVE) {
		PROVE = pROVE;
	}
	public String getUSER_IMG() {
		return USER_IMG;
	}
	public void setUSER_IMG(String uSER_IMG) {
		USER_IMG = uSER_IMG;
	}
	
	/**
	 * Reads each value with the same type and position that writeToParcel used. For example, the
	 * fifth read is readInt for USER_ID because the fifth write is writeInt(USER_ID), and swapping
	 * or skipping one read shifts every later value.
	 */
	protected UserInfo(Parcel in) {              //反序列化
		this.MONEY = in.readString();
		this.NAME = in.readString();
		this.PHONE = in.readString();
		this.ROLE_ID = in.readString();
		this.USER_ID = in.readInt();
		this.LEVEL = in.readInt();
		this.TYPE = in.readInt();
		this.TOKEN = in.readString();
		this.NUMBER = in.readString();
		this.SEX = in.readInt();
		this.LAST_LOGIN = in.readString();
		this.YEARS = in.readInt();
		this.PROVE = in.readInt();
		this.USER_IMG = in.readString();
		this.BIRTH = in.readString();
	}

	/**
	 * Leaves every field at its initializer, so a fresh instance has MONEY "0", SEX 1 and empty
	 * NAME, TOKEN, NUMBER, USER_IMG and BIRTH.
	 */
	public UserInfo() {
		
	}

	/**
	 * Android looks up this public static CREATOR field to rebuild UserInfo objects from a Parcel.
	 */
	public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
		@Override
		public UserInfo createFromParcel(Parcel in) {              //反序列化

			return new UserInfo(in);
		}

		@Override
		public UserInfo[] newArray(int size) {

			// Returns an array of the requested size filled with nulls.
			return new UserInfo[size];
		}
	};

	@Override
	public int describeContents() {

		// Zero means the parcelled contents include no file descriptors.
		return 0;
	}

	/**
	 * The flags argument is not used, so the written bytes depend only on the field values.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null Strings such as an unset PHONE, and readString returns them as
		// null.
		dest.writeString(MONEY);
		dest.writeString(NAME);
		dest.writeString(PHONE);
		dest.writeString(ROLE_ID);
		dest.writeInt(USER_ID);
		dest.writeInt(LEVEL);
		dest.writeInt(TYPE);
		dest.writeString(TOKEN);
		dest.writeString(NUMBER);
		dest.writeInt(SEX);
		dest.writeString(LAST_LOGIN);
		dest.writeInt(YEARS);
		dest.writeInt(PROVE);
		dest.writeString(USER_IMG);
		dest.writeString(BIRTH);
	}

	/**
	 * Static nested, so it can be built without a UserInfo; no UserInfo field holds one, and it is
	 * not written to the Parcel.
	 */
	public static class MYFAVORITEBean {

		private String NODE_NAME;
		private int FAVORITE_ID;
		private int USER_ID;
		private int NODE_ID;
		private String CREATE_TIME;

		public String getNODE_NAME() {
			return NODE_NAME;
		}

		public void setNODE_NAME(String NODE_NAME) {
			this.NODE_NAME = NODE_NAME;
		}

		public int getFAVORITE_ID() {
			return FAVORITE_ID;
		}

		public void setFAVORITE_ID(int FAVORITE_ID) {
			this.FAVORITE_ID = FAVORITE_ID;
		}

		public int getUSER_ID() {
			return USER_ID;
		}

		public void setUSER_ID(int USER_ID) {
			this.USER_ID = USER_ID;
		}

		public int getNODE_ID() {
			return NODE_ID;
		}

		public void setNODE_ID(int NODE_ID) {
			this.NODE_ID = NODE_ID;
		}

		public String getCREATE_TIME() {
			return CREATE_TIME;
		}

		public void setCREATE_TIME(String CREATE_TIME) {
			this.CREATE_TIME = CREATE_TIME;
		}
	}
}
