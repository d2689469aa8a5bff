/*
 * Holds fourteen string values in a mutable object with a getter and a setter for each.
 * LifeIndexFragment casts the first list element of a WeatherBean to this type and reads its
 * weilaiwenduqujian and wenlaitianqi values into its header line.
 */
package com.evnedor.linxia.activity.weather;

public class TianQiBean {

	/**
	 * Every field is null until its setter runs; even the picture and icon fields are plain
	 * strings.
	 */
	private String weilaibackgroundPic;
	private String weilairiqi;
	private String weilaizhouji;
	private String weilaibaitianicon;
	private String weilaiwanshangicon;
	private String weilaichengshibianhao;
	private String weilaichengshimingchen;
	private String weilaichengshiID;
	/**
	 * Goes into the fragment header just before wenlaitianqi.
	 */
	private String weilaiwenduqujian;
	/**
	 * This name and the next use the prefix wenlai rather than weilai, and their accessors follow
	 * it, so callers must write getWenlaitianqi and getWenlaifengxiang.
	 */
	private String wenlaitianqi;
	private String wenlaifengxiang;
	private String weilaifengdengji;
	/**
	 * SeverdayModel has fields with the same two names, but the classes share no supertype, so
	 * neither can be cast to the other.
	 */
	private String weilaigaowen;
	private String weilaidiwen;

	public String getWeilaibackgroundPic() {
		return weilaibackgroundPic;
	}

	public void setWeilaibackgroundPic(String weilaibackgroundPic) {
		this.weilaibackgroundPic = weilaibackgroundPic;
	}

	public String getWeilairiqi() {
		return weilairiqi;
	}

	public void setWeilairiqi(String weilairiqi) {
		this.weilairiqi = weilairiqi;
	}

	public String getWeilaizhouji() {
		return weilaizhouji;
	}

	public void setWeilaizhouji(String weilaizhouji) {
		this.weilaizhouji = weilaizhouji;
	}

	public String getWeilaibaitianicon() {
		return weilaibaitianicon;
	}

	public void setWeilaibaitianicon(String weilaibaitianicon) {
		this.weilaibaitianicon = weilaibaitianicon;
	}

	public String getWeilaiwanshangicon() {
		return weilaiwanshangicon;
	}

	public void setWeilaiwanshangicon(String weilaiwanshangicon) {
		this.weilaiwanshangicon = weilaiwanshangicon;
	}

	public String getWeilaichengshibianhao() {
		return weilaichengshibianhao;
	}

	public void setWeilaichengshibianhao(String weilaichengshibianhao) {
		this.weilaichengshibianhao = weilaichengshibianhao;
	}

	public String getWeilaichengshimingchen() {
		return weilaichengshimingchen;
	}

	public void setWeilaichengshimingchen(String weilaichengshimingchen) {
		this.weilaichengshimingchen = weilaichengshimingchen;
	}

	public String getWeilaichengshiID() {
		return weilaichengshiID;
	}

	public void setWeilaichengshiID(String weilaichengshiID) {
		this.weilaichengshiID = weilaichengshiID;
	}

	/**
	 * A null here reaches the fragment header as the text null, because string concatenation turns
	 * null into that word.
	 */
	public String getWeilaiwenduqujian() {
		return weilaiwenduqujian;
	}

	public void setWeilaiwenduqujian(String weilaiwenduqujian) {
		this.weilaiwenduqujian = weilaiwenduqujian;
	}

	public String getWenlaitianqi() {
		return wenlaitianqi;
	}

	public void setWenlaitianqi(String wenlaitianqi) {
		this.wenlaitianqi = wenlaitianqi;
	}

	public String getWenlaifengxiang() {
		return wenlaifengxiang;
	}

	public void setWenlaifengxiang(String wenlaifengxiang) {
		this.wenlaifengxiang = wenlaifengxiang;
	}

	public String getWeilaifengdengji() {
		return weilaifengdengji;
	}

	public void setWeilaifengdengji(String weilaifengdengji) {
		this.weilaifengdengji = weilaifengdengji;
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

}
