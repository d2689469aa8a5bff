/*
 * Holds nine string values in a mutable object with one getter and one setter for each, and no
 * checks or conversion.
 */
package com.evnedor.linxia.activity.weather;

public class SeverdayModel {

	/**
	 * Fields stay null until their setter runs, and the getter then returns null.
	 */
	private String weilaishijian;
	private String weilaigaowen;
	private String weilaidiwen;
	/**
	 * These three fields and the next three share the suffixes tianqi, fengxiang and fengdengji,
	 * and differ only in the baitian or yewan stem.
	 */
	private String weilaibaitiantianqi;
	private String weilaibaitianfengxiang;
	private String weilaibaitianfengdengji;
	private String weilaiyewantianqi;
	private String weilaiyewanfengxiang;
	private String weilaiyewanfengdengji;

	/**
	 * Getters return the stored reference and setters store any argument, null or empty included,
	 * so values stay as text and are never parsed.
	 */
	public String getWeilaishijian() {
		return weilaishijian;
	}

	public void setWeilaishijian(String weilaishijian) {
		this.weilaishijian = weilaishijian;
	}

	public String getWeilaigaowen() {
		return weilaigaowen;
	}

	public void setWeilaigaowen(String weilaigaowen) {
		this.weilaigaowen = weilaigaowen;
	}

	public String getWeilaidiwen() {
		return weilaidiwen;
	}

	public void setWeilaidiwen(String weilaidiwen) {
		this.weilaidiwen = weilaidiwen;
	}

	public String getWeilaibaitiantianqi() {
		return weilaibaitiantianqi;
	}

	public void setWeilaibaitiantianqi(String weilaibaitiantianqi) {
		this.weilaibaitiantianqi = weilaibaitiantianqi;
	}

	public String getWeilaibaitianfengxiang() {
		return weilaibaitianfengxiang;
	}

	public void setWeilaibaitianfengxiang(String weilaibaitianfengxiang) {
		this.weilaibaitianfengxiang = weilaibaitianfengxiang;
	}

	public String getWeilaibaitianfengdengji() {
		return weilaibaitianfengdengji;
	}

	public void setWeilaibaitianfengdengji(String weilaibaitianfengdengji) {
		this.weilaibaitianfengdengji = weilaibaitianfengdengji;
	}

	public String getWeilaiyewantianqi() {
		return weilaiyewantianqi;
	}

	public void setWeilaiyewantianqi(String weilaiyewantianqi) {
		this.weilaiyewantianqi = weilaiyewantianqi;
	}

	public String getWeilaiyewanfengxiang() {
		return weilaiyewanfengxiang;
	}

	public void setWeilaiyewanfengxiang(String weilaiyewanfengxiang) {
		this.weilaiyewanfengxiang = weilaiyewanfengxiang;
	}

	public String getWeilaiyewanfengdengji() {
		return weilaiyewanfengdengji;
	}

	public void setWeilaiyewanfengdengji(String weilaiyewanfengdengji) {
		this.weilaiyewanfengdengji = weilaiyewanfengdengji;
	}

}
