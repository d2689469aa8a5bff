/*
 * Holds one weather report as plain text: a list of TianQiBean entries plus many String fields,
 * each reached only through its own getter and setter pair. Nothing is parsed, checked or
 * computed, so every value comes back exactly as it was set. Every String field stays null until
 * its setter runs. No field depends on another, so a bean can be filled in any order or only
 * partly. equals and hashCode are not overridden, so two beans holding the same values still
 * compare unequal.
 */
package com.evnedor.linxia.activity.weather;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields are plain, not volatile, and no method is synchronized, so a bean filled on one
 * thread and read on another needs its own happens-before ordering.
 */
public class WeatherBean {
	/**
	 * Starts as an empty ArrayList, so getList on a new bean returns a non-null, empty list; only
	 * setList can make it null.
	 */
	private List<TianQiBean>list=new ArrayList<TianQiBean>();
	
	
	/**
	 * Values that look numeric, such as temperature or humidity, are still kept as text, so any
	 * unit or sign is part of the stored string and arithmetic needs parsing first.
	 */
	private String chengshi;//城市
	/**
	 * This field is separate from xiugaishijian further down, which carries the same Chinese
	 * comment; each has its own getter and setter, so setting one leaves the other null.
	 */
	private String xiugashijian;//修改时间
	private String wendu;//温度
	private String fengli;//风力
	private String shidu;//湿度
	private String fengxiang;//风向
	/**
	 * richushijian and riluoshijian have no enforced format; their getters return exactly the
	 * string passed to the setter.
	 */
	private String richushijian;
	private String riluoshijian;
	
	/**
	 * Nothing links pm, jianyi or dengji to kongqizhiliang, so each has to be set separately, and
	 * any of them may be null while the others hold values.
	 */
	private String kongqizhiliang;//空气质量
	private String pm;//pm2.5
	private String jianyi;//建议措施
	private String dengji;
	
	/**
	 * Five more text fields that follow the same plain get and set pattern; no other member of
	 * this class reads them.
	 */
	private String zhouyan;
	private String yiyanhuatan;
	private String xirukeliwu;
	private String eryanhualiu;
	private String eryanhuadan;
	
	
	/**
	 * Yesterday's values sit beside today's in the same bean, and no method compares them or
	 * derives one from the other.
	 */
	private String xiugaishijian;//修改时间
	private String zuotianshijian;//昨天时间
	private String zuotiangaowen;//昨天高温
	private String zuotiandiwen;//昨天低温
	
	/**
	 * Day and night values are stored as two parallel triples of the same shape, so updating the
	 * day group never touches the night group.
	 */
	private String baitiantianqi;//白天天气
	private String baitianfengxiang;//白天风向
	private String baitianfengdengji;//白天风力等级
	
	
	private String yewantianqi;//夜晚天气
	private String yewanfengxiang;//夜晚风向
	private String yewanfengdengji;//夜晚风力等级
	
	/**
	 * From here to the end, each index is stored as three independent strings sharing one prefix;
	 * the bean does not require all three to be set together, so a reader may find an index value
	 * whose name or detail is still null.
	 */
	private String chenlianzhishumingchen;//晨练指数名称
	private String chenlianzhishu;//晨练指数
	private String chenlianxiangxi;//晨练详细情况
	
	private String sushiduzhishumingchen;//舒适度指数名称
	private String sushiduzhishu;//舒适度指数
	private String sushiduxiangxi;//舒适度详细情况
	
	private String chuanyizhishumingchen;//穿衣指数名称
	private String chuanyizhishu;//穿衣指数
	private String chuanyixiangxi;//穿衣详细情况
	
	private String ganmaozhishumingchen;//感冒指数名称
	private String ganmaozhishu;//感冒指数
	private String ganmaoxiangxi;//感冒详细情况
	
	
	private String liangsaizhishumingchen;//晾晒指数名称
	private String liangsaizhishu;//晾晒指数
	private String liangsaixiangxi;//晾晒详细情况
	
	private String lvyouzhishumingchen;//旅游指数名称
	private String lvyouzhishu;//旅游指数
	private String lvyouxiangxi;//旅游详细情况
	
	private String ziwaixianzhishumingchen;//紫外线指数名称
	private String ziwaixianzhishu;//紫外线指数
	private String ziwaixianxiangxi;//紫外线详细情况
	
	private String xichezhishumingchen;//洗车指数名称
	private String xichezhishu;//洗车指数
	private String xichexiangxi;//洗车详细情况
	
	
	private String yundongzhishumingchen;//运动指数名称
	private String yundongzhishu;//运动指数
	private String yundongxiangxi;//运动详细情况
	
	private String yuehuizhishumingchen;//约会指数名称
	private String yuehuizhishu;//约会指数
	private String yuehuixiangxi;//约会详细情况
	
	private String yusanzhishumingchen;//雨伞指数名称
	private String yusanzhishu;//雨伞指数
	private String yusanxiangxi;//雨伞详细情况
	
	
	
	/**
	 * Returns the stored list itself rather than a copy, so adding to or clearing the result
	 * changes this bean's own list.
	 */
	public List<TianQiBean> getList() {
		return list;
	}

	/**
	 * Stores the reference it is given, replacing the default empty list; later changes the caller
	 * makes to that list show through getList, and passing null makes getList return null.
	 */
	public void setList(List<TianQiBean> list) {
		this.list = list;
	}

	public String getChengshi() {
		return chengshi;
	}

	public void setChengshi(String chengshi) {
		this.chengshi = chengshi;
	}

	public String getXiugashijian() {
		return xiugashijian;
	}

	public void setXiugashijian(String xiugashijian) {
		this.xiugashijian = xiugashijian;
	}

	public String getWendu() {
		return wendu;
	}

	public void setWendu(String wendu) {
		this.wendu = wendu;
	}

	public String getFengli() {
		return fengli;
	}

	public void setFengli(String fengli) {
		this.fengli = fengli;
	}

	public String getShidu() {
		return shidu;
	}

	public void setShidu(String shidu) {
		this.shidu = shidu;
	}

	public String getFengxiang() {
		return fengxiang;
	}

	public void setFengxiang(String fengxiang) {
		this.fengxiang = fengxiang;
	}

	public String getRichushijian() {
		return richushijian;
	}

	public void setRichushijian(String richushijian) {
		this.richushijian = richushijian;
	}

	public String getRiluoshijian() {
		return riluoshijian;
	}

	public void setRiluoshijian(String riluoshijian) {
		this.riluoshijian = riluoshijian;
	}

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

	/**
	 * Reads xiugaishijian, not xiugashijian; the two fields share a comment but are never
	 * synchronised, so each getter returns only what its own setter stored.
	 */
	public String getXiugaishijian() {
		return xiugaishijian;
	}

	public void setXiugaishijian(String xiugaishijian) {
		this.xiugaishijian = xiugaishijian;
	}

	public String getZuotianshijian() {
		return zuotianshijian;
	}

	public void setZuotianshijian(String zuotianshijian) {
		this.zuotianshijian = zuotianshijian;
	}

	public String getZuotiangaowen() {
		return zuotiangaowen;
	}

	public void setZuotiangaowen(String zuotiangaowen) {
		this.zuotiangaowen = zuotiangaowen;
	}

	public String getZuotiandiwen() {
		return zuotiandiwen;
	}

	public void setZuotiandiwen(String zuotiandiwen) {
		this.zuotiandiwen = zuotiandiwen;
	}

	public String getBaitiantianqi() {
		return baitiantianqi;
	}

	public void setBaitiantianqi(String baitiantianqi) {
		this.baitiantianqi = baitiantianqi;
	}

	public String getBaitianfengxiang() {
		return baitianfengxiang;
	}

	public void setBaitianfengxiang(String baitianfengxiang) {
		this.baitianfengxiang = baitianfengxiang;
	}

	public String getBaitianfengdengji() {
		return baitianfengdengji;
	}

	public void setBaitianfengdengji(String baitianfengdengji) {
		this.baitianfengdengji = baitianfengdengji;
	}

	public String getYewantianqi() {
		return yewantianqi;
	}

	public void setYewantianqi(String yewantianqi) {
		this.yewantianqi = yewantianqi;
	}

	public String getYewanfengxiang() {
		return yewanfengxiang;
	}

	public void setYewanfengxiang(String yewanfengxiang) {
		this.yewanfengxiang = yewanfengxiang;
	}

	public String getYewanfengdengji() {
		return yewanfengdengji;
	}

	public void setYewanfengdengji(String yewanfengdengji) {
		this.yewanfengdengji = yewanfengdengji;
	}

	public String getChenlianzhishumingchen() {
		return chenlianzhishumingchen;
	}

	public void setChenlianzhishumingchen(String chenlianzhishumingchen) {
		this.chenlianzhishumingchen = chenlianzhishumingchen;
	}

	public String getChenlianzhishu() {
		return chenlianzhishu;
	}

	public void setChenlianzhishu(String chenlianzhishu) {
		this.chenlianzhishu = chenlianzhishu;
	}

	public String getChenlianxiangxi() {
		return chenlianxiangxi;
	}

	public void setChenlianxiangxi(String chenlianxiangxi) {
		this.chenlianxiangxi = chenlianxiangxi;
	}

	public String getSushiduzhishumingchen() {
		return sushiduzhishumingchen;
	}

	public void setSushiduzhishumingchen(String sushiduzhishumingchen) {
		this.sushiduzhishumingchen = sushiduzhishumingchen;
	}

	public String getSushiduzhishu() {
		return sushiduzhishu;
	}

	public void setSushiduzhishu(String sushiduzhishu) {
		this.sushiduzhishu = sushiduzhishu;
	}

	public String getSushiduxiangxi() {
		return sushiduxiangxi;
	}

	public void setSushiduxiangxi(String sushiduxiangxi) {
		this.sushiduxiangxi = sushiduxiangxi;
	}

	public String getChuanyizhishumingchen() {
		return chuanyizhishumingchen;
	}

	public void setChuanyizhishumingchen(String chuanyizhishumingchen) {
		this.chuanyizhishumingchen = chuanyizhishumingchen;
	}

	public String getChuanyizhishu() {
		return chuanyizhishu;
	}

	public void setChuanyizhishu(String chuanyizhishu) {
		this.chuanyizhishu = chuanyizhishu;
	}

	public String getChuanyixiangxi() {
		return chuanyixiangxi;
	}

	public void setChuanyixiangxi(String chuanyixiangxi) {
		this.chuanyixiangxi = chuanyixiangxi;
	}

	public String getGanmaozhishumingchen() {
		return ganmaozhishumingchen;
	}

	public void setGanmaozhishumingchen(String ganmaozhishumingchen) {
		this.ganmaozhishumingchen = ganmaozhishumingchen;
	}

	public String getGanmaozhishu() {
		return ganmaozhishu;
	}

	public void setGanmaozhishu(String ganmaozhishu) {
		this.ganmaozhishu = ganmaozhishu;
	}

	public String getGanmaoxiangxi() {
		return ganmaoxiangxi;
	}

	public void setGanmaoxiangxi(String ganmaoxiangxi) {
		this.ganmaoxiangxi = ganmaoxiangxi;
	}

	public String getLiangsaizhishumingchen() {
		return liangsaizhishumingchen;
	}

	public void setLiangsaizhishumingchen(String liangsaizhishumingchen) {
		this.liangsaizhishumingchen = liangsaizhishumingchen;
	}

	public String getLiangsaizhishu() {
		return liangsaizhishu;
	}

	public void setLiangsaizhishu(String liangsaizhishu) {
		this.liangsaizhishu = liangsaizhishu;
	}

	public String getLiangsaixiangxi() {
		return liangsaixiangxi;
	}

	public void setLiangsaixiangxi(String liangsaixiangxi) {
		this.liangsaixiangxi = liangsaixiangxi;
	}

	public String getLvyouzhishumingchen() {
		return lvyouzhishumingchen;
	}

	public void setLvyouzhishumingchen(String lvyouzhishumingchen) {
		this.lvyouzhishumingchen = lvyouzhishumingchen;
	}

	public String getLvyouzhishu() {
		return lvyouzhishu;
	}

	public void setLvyouzhishu(String lvyouzhishu) {
		this.lvyouzhishu = lvyouzhishu;
	}

	public String getLvyouxiangxi() {
		return lvyouxiangxi;
	}

	public void setLvyouxiangxi(String lvyouxiangxi) {
		this.lvyouxiangxi = lvyouxiangxi;
	}

	public String getZiwaixianzhishumingchen() {
		return ziwaixianzhishumingchen;
	}

	public void setZiwaixianzhishumingchen(String ziwaixianzhishumingchen) {
		this.ziwaixianzhishumingchen = ziwaixianzhishumingchen;
	}

	public String getZiwaixianzhishu() {
		return ziwaixianzhishu;
	}

	public void setZiwaixianzhishu(String ziwaixianzhishu) {
		this.ziwaixianzhishu = ziwaixianzhishu;
	}

	public String getZiwaixianxiangxi() {
		return ziwaixianxiangxi;
	}

	public void setZiwaixianxiangxi(String ziwaixianxiangxi) {
		this.ziwaixianxiangxi = ziwaixianxiangxi;
	}

	public String getXichezhishumingchen() {
		return xichezhishumingchen;
	}

	public void setXichezhishumingchen(String xichezhishumingchen) {
		this.xichezhishumingchen = xichezhishumingchen;
	}

	public String getXichezhishu() {
		return xichezhishu;
	}

	public void setXichezhishu(String xichezhishu) {
		this.xichezhishu = xichezhishu;
	}

	public String getXichexiangxi() {
		return xichexiangxi;
	}

	public void setXichexiangxi(String xichexiangxi) {
		this.xichexiangxi = xichexiangxi;
	}

	public String getYundongzhishumingchen() {
		return yundongzhishumingchen;
	}

	public void setYundongzhishumingchen(String yundongzhishumingchen) {
		this.yundongzhishumingchen = yundongzhishumingchen;
	}

	public String getYundongzhishu() {
		return yundongzhishu;
	}

	public void setYundongzhishu(String yundongzhishu) {
		this.yundongzhishu = yundongzhishu;
	}

	public String getYundongxiangxi() {
		return yundongxiangxi;
	}

	public void setYundongxiangxi(String yundongxiangxi) {
		this.yundongxiangxi = yundongxiangxi;
	}

	public String getYuehuizhishumingchen() {
		return yuehuizhishumingchen;
	}

	public void setYuehuizhishumingchen(String yuehuizhishumingchen) {
		this.yuehuizhishumingchen = yuehuizhishumingchen;
	}

	public String getYuehuizhishu() {
		return yuehuizhishu;
	}

	public void setYuehuizhishu(String yuehuizhishu) {
		this.yuehuizhishu = yuehuizhishu;
	}

	public String getYuehuixiangxi() {
		return yuehuixiangxi;
	}

	public void setYuehuixiangxi(String yuehuixiangxi) {
		this.yuehuixiangxi = yuehuixiangxi;
	}

	public String getYusanzhishumingchen() {
		return yusanzhishumingchen;
	}

	public void setYusanzhishumingchen(String yusanzhishumingchen) {
		this.yusanzhishumingchen = yusanzhishumingchen;
	}

	public String getYusanzhishu() {
		return yusanzhishu;
	}

	public void setYusanzhishu(String yusanzhishu) {
		this.yusanzhishu = yusanzhishu;
	}

	public String getYusanxiangxi() {
		return yusanxiangxi;
	}

	public void setYusanxiangxi(String yusanxiangxi) {
		this.yusanxiangxi = yusanxiangxi;
	}
	
	
	
}
