/*
 * Maps short string keys to fully qualified class names under com.evnedor.linxia; the static block
 * fills the map once, when the class loads. The keys mix capitalised and lower-case forms and
 * HashMap lookups are case-sensitive, so a key must match exactly, and an unknown key gives null.
 * Some keys share a target: "News" and "tuji" name the same class.
 */
package com.evnedor.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页主题对应数据
 * 
 * 
 */
public class IndexSujbectConfig {
	/**
	 * Public, static and mutable, so any code can add or replace entries at run time. HashMap
	 * keeps no insertion order, so iterating it does not follow the order of the puts below.
	 */
	public static Map<String, String> IndexModel = new HashMap<String, String>();
	static {
		IndexModel.put("News","com.evnedor.linxia.index.ActivityNewsFromIndex");
		IndexModel.put("Shopping", "com.evnedor.linxia.activity.goods.GoodsIndexActivity");
		IndexModel.put("Video", "com.evnedor.linxia.activity.video.VideoTabActivityCZ");
		IndexModel.put("BaoLiao","com.evnedor.linxia.activity.baoliao.BaoLiaoMain");
		IndexModel.put("DianZiBao","com.evnedor.linxia.index.IndexRead");
		IndexModel.put("zhibojian","com.evnedor.linxia.activity.zhibo.ActivityZhiboList");
		IndexModel.put("TouPiao", "com.evnedor.linxia.activity.weizhang.LeftIndexWebView");
		IndexModel.put("Weather", "com.evnedor.linxia.activity.weather.ActivityWeather");
		IndexModel.put("Bus", "com.evnedor.linxia.activity.bus.BusActivity");
		IndexModel.put("HuoDong", "com.evnedor.linxia.activity.active.ActiveActivity");
		IndexModel.put("ZhengWu", "com.evnedor.linxia.activity.wenzheng.PrimaryActivity");
		IndexModel.put("LiveActive", "com.evnedor.linxia.activity.livevideo.LiveActvie");
		IndexModel.put("jibu","com.evnedor.linxia.activity.pedometer.PedometerActivity");
		IndexModel.put("yaoyaole", "com.evnedor.linxia.activity.tvyaoyaole.ShakeActivity");
		IndexModel.put("zhibo","com.evnedor.linxia.activity.livevideo.LiveViewPagerActivity");
		IndexModel.put("jiaofei", "com.evnedor.linxia.activity.shuzidianshi.DigitalTVActivity");
		IndexModel.put("dianbo", "com.evnedor.linxia.activity.dianbo.DianBoActivity");
		IndexModel.put("ZhouBian","com.evnedor.linxia.activity.zhoubian.ZhouBianActivity");
		IndexModel.put("WenZheng","com.evnedor.linxia.activity.wenzheng.AskQuestionActivity");
		IndexModel.put("HaoMaTong","com.evnedor.linxia.activity.telphone.TelPhoneActivity");
		IndexModel.put("HuZhu","com.evnedor.linxia.activity.mutual.MutualActivity");
		IndexModel.put("Bike","com.evnedor.linxia.activity.bike.BikeActivity");
		IndexModel.put("Park","com.evnedor.linxia.activity.map.CarParkActivity");
		IndexModel.put("Traffic","com.evnedor.linxia.activity.traffic.TrafficEventActivity");
		IndexModel.put("Coach","com.evnedor.linxia.activity.traffic.BusticketsActivity");
		IndexModel.put("more","com.evnedor.linxia.activity.subscribe.MoreActivity");
		// "shipin" maps to a different class from "Video" above, although both names are in the
		// same video package.
		IndexModel.put("shipin","com.evnedor.linxia.activity.video.VideoTabActivity");
		// A second key for the class already mapped under "News".
		IndexModel.put("tuji","com.evnedor.linxia.index.ActivityNewsFromIndex");
		IndexModel.put("zhuanti","com.evnedor.linxia.index.CommonActivity");
		
	}
}
