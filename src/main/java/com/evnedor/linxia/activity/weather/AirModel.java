/*
 * Holds one air-quality reading as plain string properties, covering the overall quality, a grade,
 * advice, the individual pollutant values and an update time. Nothing is parsed, checked or
 * derived; each getter returns what its setter last stored.
 */
package com.evnedor.linxia.activity.weather;

public class AirModel {
	private String kongqizhiliang;	//空气质量
	private String jianyi;			//建议
	private String dengji;			//空气质量等级
	private String yiyanhuatan;	    //一氧化碳
	private String eryanhuadan;		//二氧化氮
	private String xirukeliwu;		//细入颗粒物
	private String xiugaishijian;	//修改时间
	private String zhouyan;			//臭氧
	private String eryanhualiu;		//二氧化硫
	private String pm;				//pm

	/**
	 * Values start as null and stay null until set, so callers must handle unset fields
	 * themselves.
	 */
	public String getKongqizhiliang() {
		return kongqizhiliang;
	}

	public void setKongqizhiliang(String kongqizhiliang) {
		this.kongqizhiliang = kongqizhiliang;
	}

	public String getPm() {
		return pm;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	public String getJianyi() {
		return jianyi;
	}

	public void setJianyi(String jianyi) {
		this.jianyi = jianyi;
	}

	public String getDengji() {
		return dengji;
	}


	public void setDengji(String dengji) {
		this.dengji = dengji;
	}

	public String getZhouyan() {
		return zhouyan;
	}

	public void setZhouyan(String zhouyan) {
		this.zhouyan = zhouyan;
	}

	public String getYiyanhuatan() {
		return yiyanhuatan;
	}

	public void setYiyanhuatan(String yiyanhuatan) {
		this.yiyanhuatan = yiyanhuatan;
	}

	public String getXirukeliwu() {
		return xirukeliwu;
	}

	public void setXirukeliwu(String xirukeliwu) {
		this.xirukeliwu = xirukeliwu;
	}

	public String getEryanhualiu() {
		return eryanhualiu;
	}

	public void setEryanhualiu(String eryanhualiu) {
		this.eryanhualiu = eryanhualiu;
	}

	public String getEryanhuadan() {
		return eryanhuadan;
	}

	public void setEryanhuadan(String eryanhuadan) {
		this.eryanhuadan = eryanhuadan;
	}

	public String getXiugaishijian() {
		return xiugaishijian;
	}

	public void setXiugaishijian(String xiugaishijian) {
		this.xiugaishijian = xiugaishijian;
	}
}
