/*
 * Shows the weather for the user's located or chosen city. onCreate loads three GBK "name,id"
 * asset lists into static lists, binds the views, shows a loading dialog and, when a network is
 * available, starts a location client. The first location fix trims the city name and posts
 * message 484, which finds the matching id in cityBeans and calls getData. The handler receives
 * the weather result as message 500 and fills the list adapter, the text views and the background.
 * A city picked in WeatherAllCityActivity comes back through onActivityResult and triggers a new
 * fetch. onResume restarts the activity when the night-mode or font setting has changed since
 * creation.
 */
package com.evnedor.linxia.activity.weather;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evnedor.linxia.R;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.NoScrollListView;
import com.evnedor.linxia.view.ZDYProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class WeatherActivity extends BaseActivity implements
		View.OnClickListener, BDLocationListener {
	private static boolean isLocate = false;

	private TextView fengli, fengxiang, city, wendu, shidu,
			riluoshijian, todaytianqi, richushijian, chengshi, kongqizhiliang,
			kongqizhiliangcanshu, pm, jianyi, zhouyan, eryanhuadan, xirukeliwu,
			xiugashijian, eryanhualiu,
			chenlianzhishu, chenlianxiangxi, sushiduzhishu, sushiduxiangxi,
			chuanyizhishu, chuanyixiangxi, ganmaozhishu, ganmaoxiangxi,
			ziwaixianzhishu, ziwaixianxiangxi, xichezhishu, xichexiangxi,
			kongqidengji;
	private WeatherAdapter adapter;

	private LinearLayout background;
	private LocationClient client;

	private NoScrollListView mListView;

	private ImageView back;
	private SeekBar bar;

	/**
	 * These static lists outlive any single instance, so onCreate clears them before reading;
	 * without that, the restart done in onResume would append a second copy of every asset line.
	 */
	public static ArrayList<CityBean> cityBeans = new ArrayList<CityBean>();
	public static List<AnhuiBean> anhuiBeans = new ArrayList<AnhuiBean>();
	public static List<ShengFengBean> shengFengBeans = new ArrayList<ShengFengBean>();
	/**
	 * Replaced wholesale by the message-500 handler; before the first result arrives they are
	 * empty placeholders.
	 */
	private List<WeatherBean> weatherList = new ArrayList<WeatherBean>();
	private List<TianQiBean> tianQiBeans = new ArrayList<TianQiBean>();
	private WeatherBean weatherBean = new WeatherBean();

	private CityBean bean;
	private AnhuiBean bean2;
	private ShengFengBean bean3;
	private String city_name;
	private String city_code = "";
	/**
	 * Only the first non-null location callback is acted on; it is cleared after that callback
	 * stops the client.
	 */
	private boolean isFirst = true;
	private ZDYProgressDialog loading;
	/**
	 * Snapshots of the night-mode and font settings taken in inite, compared in onResume to detect
	 * a change.
	 */
	private boolean isToNight;
	private int fontType;
	private DisplayImageOptions option;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather);
		// Clearing must precede the three reads, because each read only appends to its list.
		cityBeans.clear();
		anhuiBeans.clear();
		shengFengBeans.clear();
		readTxtFile();
		readTxtFile1();
		readTxtFile2();
		inite();
		initListener();
	}

	/**
	 * Each asset line is split on commas into name (field 0) and id (field 1). A line without a
	 * comma throws ArrayIndexOutOfBoundsException, which the catch swallows, so that line and all
	 * later ones are skipped while earlier lines stay in the list.
	 */
	private void readTxtFile() {
		try {
			String encoding = "GBK";
			InputStream is = getAssets().open("city.txt");
			InputStreamReader r = new InputStreamReader(is, encoding);
			BufferedReader br = new BufferedReader(r);
			String line;
			while ((line = br.readLine()) != null) {
				bean = new CityBean();
				String[] cityarr = line.toString().split(",");
				bean.setName(cityarr[0]);
				bean.setId(cityarr[1]);
				cityBeans.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same "name,id" parsing as readTxtFile, filling anhuiBeans from anhui.txt.
	 */
	private void readTxtFile1() {
		try {
			String encoding = "GBK";
			InputStream is = getAssets().open("anhui.txt");
			InputStreamReader r = new InputStreamReader(is, encoding);
			BufferedReader br = new BufferedReader(r);
			String line;
			while ((line = br.readLine()) != null) {
				bean2 = new AnhuiBean();
				String[] cityarr = line.toString().split(",");
				bean2.setName(cityarr[0]);
				bean2.setId(cityarr[1]);
				anhuiBeans.add(bean2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same "name,id" parsing as readTxtFile, filling shengFengBeans from shenghui.txt.
	 */
	private void readTxtFile2() {
		try {
			String encoding = "GBK";
			InputStream is = getAssets().open("shenghui.txt");
			InputStreamReader r = new InputStreamReader(is, encoding);
			BufferedReader br = new BufferedReader(r);
			String line;
			while ((line = br.readLine()) != null) {
				bean3 = new ShengFengBean();
				String[] cityarr = line.toString().split(",");
				bean3.setName(cityarr[0]);
				bean3.setId(cityarr[1]);
				shengFengBeans.add(bean3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void inite() {
		client = new LocationClient(getApplicationContext());
		// Captured here so onResume can compare them with the current global values.
		isToNight = SettingActivityNew.IS_NIGHT;
		fontType = MyApplication.FONTTYPE;

		option = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		back = (ImageView) findViewById(R.id.title_bar_back);
		background = (LinearLayout) findViewById(R.id.weather_background);
		city = (TextView) findViewById(R.id.tv_change_city);
		bar = (SeekBar) findViewById(R.id.weather_seekbar);
		kongqizhiliangcanshu = (TextView) findViewById(R.id.zhiliangcanshu);
		kongqidengji = (TextView) findViewById(R.id.kongqidengji);
		todaytianqi = (TextView) findViewById(R.id.tv_weather_description);
		chengshi = (TextView) findViewById(R.id.tv_city);
		xiugashijian = (TextView) findViewById(R.id.tv_date);
		wendu = (TextView) findViewById(R.id.tv_temperature);
		fengli = (TextView) findViewById(R.id.tv_wind);
		fengxiang = (TextView) findViewById(R.id.tv_temperature_des);
		shidu = (TextView) findViewById(R.id.tv_humidity);
		richushijian = (TextView) findViewById(R.id.tv_sunrise);
		riluoshijian = (TextView) findViewById(R.id.tv_sunset);
		kongqizhiliang = (TextView) findViewById(R.id.tv_air_quality);
		pm = (TextView) findViewById(R.id.pmxi);
		jianyi = (TextView) findViewById(R.id.xiaotieshi);
		zhouyan = (TextView) findViewById(R.id.chouyanceng);
		eryanhuadan = (TextView) findViewById(R.id.eryanghuatan);
		xirukeliwu = (TextView) findViewById(R.id.xirukeli);
		eryanhualiu = (TextView) findViewById(R.id.eryanhualiu);
		mListView = (NoScrollListView) findViewById(R.id.tianqi_xlistview);
		chenlianzhishu = (TextView) findViewById(R.id.chenlianzhishu);
		chenlianxiangxi = (TextView) findViewById(R.id.chenlianjianyi);
		sushiduzhishu = (TextView) findViewById(R.id.shushiduzhishu);
		sushiduxiangxi = (TextView) findViewById(R.id.shushidujianyi);
		chuanyizhishu = (TextView) findViewById(R.id.chuanyizhishu);
		chuanyixiangxi = (TextView) findViewById(R.id.chuanyijianyi);
		ganmaozhishu = (TextView) findViewById(R.id.ganmaozhishu);
		ganmaoxiangxi = (TextView) findViewById(R.id.ganmaojianyi);
		ziwaixianzhishu = (TextView) findViewById(R.id.ziwaixianzhishu);
		ziwaixianxiangxi = (TextView) findViewById(R.id.ziwaixianjianyi);
		xichezhishu = (TextView) findViewById(R.id.xichezhishu);
		xichexiangxi = (TextView) findViewById(R.id.xichejianyi);
		// The seek bar is disabled so the user cannot drag it; it only displays the air-quality
		// number set in setTextView. The list is disabled in the same way.
		bar.setEnabled(false);
		mListView.setEnabled(false);

		loading = new ZDYProgressDialog(this);
		loading.createDialog("正在加载...");
		loading.showDialog();

		// When offline, message 5 shows a toast, location is never started and no adapter is
		// created here; the message-500 branch creates the adapter lazily if it is still null.
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			handler.sendEmptyMessage(5);
		} else {
			client.registerLocationListener(this);
			setClientOption();
			start();
			// The adapter starts on the empty tianQiBeans list; the message-500 handler later
			// gives it the fetched list.
			adapter = new WeatherAdapter(getApplicationContext());
			adapter.setmList(tianQiBeans);
			mListView.setAdapter(adapter);
		}
	}

	public void start() {
		if (!isLocate) {
			client.start();
			isLocate = false;
		}
	}

	/**
	 * Requests GPS, bd09ll coordinates and address data, so BDLocation.getCity has a value. The
	 * scan span of 5000 ms makes the client report repeatedly until onReceiveLocation stops it
	 * after the first fix.
	 */
	private void setClientOption() {
		LocationClientOption option = new LocationClientOption();
		if (!option.isOpenGps()) {
			option.setOpenGps(true);
		}
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setScanSpan(5000);
		client.setLocOption(option);
	}

	/**
	 * Expects tianQiBeans to hold at least one entry, since index 0 supplies today's weather, date
	 * and temperature range; an empty list throws IndexOutOfBoundsException.
	 */
	private void setTextView() {
		todaytianqi.setText(tianQiBeans.get(0).getWenlaitianqi());
		kongqidengji.setText(weatherBean.getDengji());
		pm.setText(weatherBean.getPm());
		jianyi.setText(weatherBean.getJianyi());
		zhouyan.setText(weatherBean.getZhouyan());
		eryanhuadan.setText(weatherBean.getEryanhuadan());
		xirukeliwu.setText(weatherBean.getXirukeliwu());
		eryanhualiu.setText(weatherBean.getEryanhualiu());
		chenlianzhishu.setText(weatherBean.getChenlianzhishu());
		chenlianxiangxi.setText(weatherBean.getChenlianxiangxi());
		sushiduzhishu.setText(weatherBean.getSushiduzhishu());
		sushiduxiangxi.setText(weatherBean.getSushiduxiangxi());
		chuanyizhishu.setText(weatherBean.getChuanyizhishu());
		chuanyixiangxi.setText(weatherBean.getChuanyixiangxi());
		ganmaozhishu.setText(weatherBean.getGanmaozhishu());
		ganmaoxiangxi.setText(weatherBean.getGanmaoxiangxi());
		ziwaixianzhishu.setText(weatherBean.getZiwaixianzhishu());
		ziwaixianxiangxi.setText(weatherBean.getZiwaixianxiangxi());
		xichezhishu.setText(weatherBean.getXichezhishu());
		xichexiangxi.setText(weatherBean.getXichexiangxi());
		kongqizhiliangcanshu.setText(weatherBean.getKongqizhiliang());
		// The air-quality text is parsed as the bar's progress, for example "85" gives progress
		// 85. Non-numeric text leaves the bar unchanged, and the exception is only printed.
		try {
			bar.setProgress(Integer.parseInt(weatherBean.getKongqizhiliang()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		xiugashijian.setText(tianQiBeans.get(0).getWeilairiqi() + "\t\t\t\t"
				+ tianQiBeans.get(0).getWeilaizhouji());
		wendu.setText(weatherBean.getWendu() + "°");
		fengli.setText("风力" + "\n" + weatherBean.getFengli());
		fengxiang.setText(tianQiBeans.get(0).getWeilaiwenduqujian() + "\t\t\t"
				+ tianQiBeans.get(0).getWenlaifengxiang());
		shidu.setText("湿度" + "\n" + weatherBean.getShidu());
		richushijian.setText("日出" + "\n" + weatherBean.getRichushijian());
		riluoshijian.setText("日落" + "\n" + weatherBean.getRiluoshijian());
		kongqizhiliang.setText("空气质量:" + "\t\t" + weatherBean.getKongqizhiliang()
				+ "\t" + weatherBean.getDengji());
		chengshi.setText(weatherBean.getChengshi());
		// The background is chosen from day 0's weather text.
		jieWeather(tianQiBeans.get(0).getWenlaitianqi());
	}

	// For changing weather ("A转B") the background follows the first part
	private void jieWeather(String weather) {
		// The test is > 0, not >= 0, so a string that begins with "转" is not split. For example,
		// "小雨转多云" splits into "小雨" and "多云", and "小雨" selects the xiaoyu background.
		if (weather.indexOf("转") > 0) {
			String[] ziw = weather.split("转");
			getWetherBackPic(ziw[0]);
		} else {
			getWetherBackPic(weather);
		}
	}

	/**
	 * Maps an exact weather string to one of the background drawables. Several strings share a
	 * drawable; for example, every rain type except 小雨 uses dayu. A string that matches none
	 * leaves the current background unchanged.
	 */
	private void getWetherBackPic(String weather) {
		if ("大雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
			return;
		}
		if ("阵雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
			return;
		}
		if ("雷阵雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.leidian);
			return;
		}
		if ("雷阵雨有冰雹".equals(weather)) {
			background.setBackgroundResource(R.drawable.leidian);
			return;
		}
		if ("雨夹雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
			return;
		}
		if ("中雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
			return;
		}
		if ("暴雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
			return;
		}
		if ("大暴雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
			return;
		}if ("特大暴雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
			return;
		}if ("冻雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
			return;
		}if ("多云".equals(weather)) {
			background.setBackgroundResource(R.drawable.duoyun);
			return;
		}if ("雷电".equals(weather)) {
			background.setBackgroundResource(R.drawable.leidian);
			return;
		}if ("晴".equals(weather)) {
			background.setBackgroundResource(R.drawable.qingtian);
			return;
		}if ("雾".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
			return;
		}if ("雾霾".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
			return;
		}if ("沙尘暴".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
			return;
		}if ("浮尘".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
			return;
		}if ("扬沙".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
			return;
		}if ("强沙尘暴".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
			return;
		}if ("小雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.xiaoyu);
			return;
		}if ("阵雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
			return;
		}if ("小雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
			return;
		}if ("中雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
			return;
		}if ("大雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
			return;
		}if ("暴雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
			return;
		}if ("阴".equals(weather)) {
			background.setBackgroundResource(R.drawable.yintian);
			return;
		}
	}

	/**
	 * city_code is appended to the query as is. The Messenger wraps the handler below, where a
	 * message with what 500 carries the weather list.
	 */
	private void getData() {
		String URL = "http://news-api.example/Interface/WeatherApi.ashx?action=Weather&CityID="
				+ city_code;
		getAllWeather(getApplicationContext(), URL, new Messenger(handler));
	}

	private void initListener() {
		back.setOnClickListener(this);
		city.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.tv_change_city:
			Intent intent = new Intent(getApplicationContext(),
					WeatherAllCityActivity.class);
			// Request code 101 is not checked in onActivityResult; any returned Intent is treated
			// as a city choice.
			startActivityForResult(intent, 101);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-null result, whatever the request or result code, reads the "code" extra, shows
		// the loading dialog again and refetches. Message 500 dismisses the dialog.
		if (data != null) {
			city_code = null;
			city_code = data.getStringExtra("code");
			loading.showDialog();
			getData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// If night mode or font type changed while this screen was in the background, a fresh
		// instance is started and this one finishes. The new instance takes new snapshots in
		// inite, so it does not restart again.
		if (isToNight != SettingActivityNew.IS_NIGHT
				|| fontType != MyApplication.FONTTYPE) {
			startActivity(new Intent(this, WeatherActivity.class));
			finish();
		}
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 500:
				// The first element of the parcelable list holds the weather list itself
				weatherList = (List<WeatherBean>) msg.getData()
						.getParcelableArrayList("list").get(0);
				// The first WeatherBean holds the current conditions and, through getList, the
				// per-day entries shown in the list and used at index 0 by setTextView.
				weatherBean = weatherList.get(0);
				tianQiBeans = weatherBean.getList();
				// The adapter is null here when inite took the offline branch.
				if (adapter == null) {
					adapter = new WeatherAdapter(getApplicationContext());
					mListView.setAdapter(adapter);
				}
				adapter.setmList(tianQiBeans);
				adapter.notifyDataSetChanged();
				if (weatherBean != null) {
					setTextView();
				}
				// The dialog is dismissed only if it exists and is showing, so a result arriving
				// after the dialog has closed does nothing more.
				if (loading != null && loading.getDialog() != null
						&& loading.getDialog().isShowing()) {
					loading.dismissDialog();
				}
				break;
			case 5:
				Toast.makeText(getApplicationContext(), "无网络连接", Toast.LENGTH_SHORT).show();
				break;
			case 484:
				// The loop does not break, so with duplicate names the last match wins. With no
				// match, city_code keeps its previous value and getData still runs.
				for (int i = 0; i < cityBeans.size(); i++) {
					if (city_name.equals(cityBeans.get(i).getName())) {
						city_code = cityBeans.get(i).getId();
					}
				}
				getData();
				break;
			default:
				break;
			}

		}
	};

	@Override
	public void onReceiveLocation(BDLocation arg0) {
		// With the 5000 ms scan span more callbacks may arrive before stop takes effect; isFirst
		// makes every callback after the first one a no-op.
		if (arg0 != null && isFirst) {
			city_name = arg0.getCity();
			if (city_name != null) {
				// Only the part before the first "市" is kept, for example "合肥市" becomes "合肥", so
				// the name can match the names read from city.txt. A name without "市" is used
				// unchanged.
				int cityEnd = city_name.indexOf("市");
				if (cityEnd >= 0) {
					city_name = city_name.substring(0, cityEnd);
				}
				handler.sendEmptyMessage(484);
			} else if (loading != null && loading.getDialog() != null
					&& loading.getDialog().isShowing()) {
				loading.dismissDialog();
			}
			// Stops periodic location updates once the first fix has been handled, whether or not
			// it yielded a city.
			client.stop();
			isFirst = false;
		}
	}
}
