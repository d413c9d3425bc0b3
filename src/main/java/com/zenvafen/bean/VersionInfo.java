/*
 * Holds the details of one available app upgrade as a plain data object with getters, setters and
 * no other logic. VER_CONTENT, IS_FORCE and DEV_TYPE start at "", 0 and 1, so they have values
 * even when never set; the other Strings stay null and VER_SEQ stays 0.
 */
package com.zenvafen.bean;

public class VersionInfo {

	/**
	 * 升级版本名
	 */
	private String VER_NAME;
	/**
	 * 升级版本创建时间
	 */
	private String VER_TIME;
	/**
	 * 升级版本号
	 */
	private String VER_NO;
	/**
	 * 升级版本标识
	 */
	private int VER_SEQ;
	/**
	 * 升级版本内容
	 */
	private String VER_CONTENT = "";
	/**
	 * 升级版本Url
	 */
	private String VER_URL;
	/**
	 * 是否强制升级
	 */
	private int IS_FORCE = 0;
	/**
	 * 设备类型
	 */
	private int DEV_TYPE = 1;
	
	public String getVER_CONTENT() {
		return VER_CONTENT;
	}
	public void setVER_CONTENT(String vER_CONTENT) {
		VER_CONTENT = vER_CONTENT;
	}
	/**
	 * IS_FORCE is an int flag rather than a boolean, so callers compare it against a number.
	 */
	public int getIS_FORCE() {
		return IS_FORCE;
	}
	public void setIS_FORCE(int iS_FORCE) {
		IS_FORCE = iS_FORCE;
	}
	public int getDEV_TYPE() {
		return DEV_TYPE;
	}
	public void setDEV_TYPE(int dEV_TYPE) {
		DEV_TYPE = dEV_TYPE;
	}
	public String getVER_URL() {
		return VER_URL;
	}
	public void setVER_URL(String vER_URL) {
		VER_URL = vER_URL;
	}
	public int getVER_SEQ() {
		return VER_SEQ;
	}
	public void setVER_SEQ(int vER_SEQ) {
		VER_SEQ = vER_SEQ;
	}
	public String getVER_NAME() {
		return VER_NAME;
	}
	public void setVER_NAME(String vER_NAME) {
		VER_NAME = vER_NAME;
	}
	public String getVER_TIME() {
		return VER_TIME;
	}
	public void setVER_TIME(String vER_TIME) {
		VER_TIME = vER_TIME;
	}
	public String getVER_NO() {
		return VER_NO;
	}
	public void setVER_NO(String vER_NO) {
		VER_NO = vER_NO;
	}
}
