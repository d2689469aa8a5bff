/*
 * Holds one car park as a serializable bean with getters and setters only, filled either from the
 * server's list or from a map POI search, and carried to the detail screen inside a Bundle. Fields
 * and accessors are interleaved, but no method does more than read or write one field.
 */
package com.evnedor.linxia.activity.map;

import java.io.Serializable;

/**
 * 停车场
 */
public class CarPark implements Serializable {
	/**
	 * Fixed serialization id, since each instance travels through a Bundle as a Serializable extra
	 * and is read back in another activity.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * tccbh is shown in a toast on the detail screen; for POI results it is "000" plus the result
	 * index, e.g. index 2 gives "0002".
	 */
	private String tccbh,tccmc;
	/**
	 * The detail screen shows zcw as the total and sys as the remaining count; both stay 0 for
	 * POI-built parks.
	 */
	private int zcw,sys;
	private String cjsj,fbsj;
	private int fbs;
	
	
	
	
	public String getTccbh() {
		return tccbh;
	}
	public void setTccbh(String tccbh) {
		this.tccbh = tccbh;
	}
	public int getZcw() {
		return zcw;
	}
	public void setZcw(int zcw) {
		this.zcw = zcw;
	}
	public String getCjsj() {
		return cjsj;
	}
	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}
	public int getFbs() {
		return fbs;
	}
	public void setFbs(int fbs) {
		this.fbs = fbs;
	}
	public String getFbsj() {
		return fbsj;
	}
	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}
	private String tccdz;
	public int getSys() {
		return sys;
	}
	public void setSys(int sys) {
		this.sys = sys;
	}
	public String getTccmc() {
		return tccmc;
	}
	public void setTccmc(String tccmc) {
		this.tccmc = tccmc;
	}
	public String getTccdz() {
		return tccdz;
	}
	public void setTccdz(String tccdz) {
		this.tccdz = tccdz;
	}
	public double getJd() {
		return jd;
	}
	public void setJd(double jd) {
		this.jd = jd;
	}
	public double getWd() {
		return wd;
	}
	public void setWd(double wd) {
		this.wd = wd;
	}
	public String getTcclx() {
		return tcclx;
	}
	public void setTcclx(String tcclx) {
		this.tcclx = tcclx;
	}
	public String getSfbz() {
		return sfbz;
	}
	public void setSfbz(String sfbz) {
		this.sfbz = sfbz;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	/**
	 * jd carries longitude and wd latitude: the search fills them that way and markers are built
	 * as LatLng(wd, jd), so swapping them misplaces markers.
	 */
	private double jd,wd;
	private String tcclx;
	private String sfbz;
	private String bz;
	
	
}
