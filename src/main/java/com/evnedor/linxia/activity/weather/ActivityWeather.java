/*
 * Shows a city's weather on two ViewPager pages, with a background picture that follows the
 * forecast text. On creation it parses three GBK asset files of "name,id" lines into static lists.
 * It then takes one Baidu location fix, trims the city name and looks up its code in message 484.
 * The request goes to WeatherService with a Messenger wrapping handler; message 500 fills both
 * fragments and the title, and message 5 shows an error toast. Picking another city in
 * WeatherAllCityActivity returns a "code" that triggers a new request.
 */
package com.evnedor.linxia.activity.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.view.ZDYProgressDialog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ActivityWeather extends BaseFragmentActivity implements
		BDLocationListener {
	/**
	 * Static, so the parsed city tables outlive this screen and are filled at most once per
	 * process.
	 */
	public static ArrayList<CityBean> cityBeans = new ArrayList<CityBean>();
	public static List<CityBean> shengFenBeans = new ArrayList<CityBean>();
	public static List<CityBean> anhuiBeans = new ArrayList<CityBean>();
	private View background;
	private LocationClient client;
	private ZDYProgressDialog loading;
	private String city_code = "";
	private WeatherBean weatherBean;
	private List<WeatherBean> weatherList;
	private TextView tv_today;
	private TextView tv_index;
	private ViewPager mViewPager;
	private MyFragmentAdapter myFragmentAdapter;
	private List<BaseFragment> fragments;
	private WeatherFragment weatherFragment;
	private LifeIndexFragment lifeIndexFragment;
	private TextView title;
	/**
	 * True until the first location fix is handled; onReceiveLocation ignores every fix after
	 * that.
	 */
	private boolean isFirst;
	private String city = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather_new);
		// The lists are read before the location arrives, so the 484 lookup finds the codes.
		readFile();
		inite();
		initeLayout();
		initListener();
		initFragment();
		loading = new ZDYProgressDialog(this);
		loading.createDialog("正在加载...");
		loading.showDialog();
	}

	private void inite() {
		weatherList = new ArrayList<WeatherBean>();
		// city is still empty on first creation, so the location client is started; the else
		// branch trims a 市 suffix and goes straight to the lookup.
		if (TextUtils.isEmpty(city)) {
			isFirst = true;
			setClientOption();
		} else {
			int end = city.indexOf("市");
			if (end >= 0) {
				city = city.substring(0, end);
			}
			handler.sendEmptyMessage(484);
		}
	}

	private void readFile() {
		// Because run() is called instead of start(), the files are read on the calling thread and
		// finished before readFile returns.
		new Thread(new Runnable() {
			public void run() {
				// Reading happens only when all three lists are empty, so reopening the screen
				// does not append duplicate entries.
				if (cityBeans.size() == 0 && shengFenBeans.size() == 0
						&& anhuiBeans.size() == 0) {
					readTxtFile(cityBeans, "city.txt");
					readTxtFile(shengFenBeans, "shenghui.txt");
					readTxtFile(anhuiBeans, "anhui.txt");
				}
			}
		}).run();
	}

	private void setClientOption() {
		client = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		if (!option.isOpenGps()) {
			option.setOpenGps(true);
		}
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setIsNeedAddress(true);
		// Asks for a fix every 5000 ms, but only the first one is used before the client is
		// stopped.
		option.setScanSpan(5000);

		client.setLocOption(option);
		client.registerLocationListener(this);
		client.start();
	}

	private void initeLayout() {
		title = (TextView) findViewById(R.id.title_bar_center);
		tv_today = (TextView) findViewById(R.id.tv_today_weather);
		tv_index = (TextView) findViewById(R.id.tv_today_index);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		background = (View) findViewById(R.id.weather_bg);
	}

	private void initListener() {
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.title_right).setOnClickListener(this);
		tv_today.setOnClickListener(this);
		tv_index.setOnClickListener(this);
	}

	private void initFragment() {
		fragments = new ArrayList<BaseFragment>();
		weatherFragment = new WeatherFragment();
		// weatherBean is still null here; both fragments get real data later, when message 500
		// arrives.
		weatherFragment.setData(weatherBean);
		fragments.add(weatherFragment);
		lifeIndexFragment = new LifeIndexFragment();
		lifeIndexFragment.setData(weatherBean);
		fragments.add(lifeIndexFragment);

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				selectTab(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(myFragmentAdapter);
		// A limit equal to the page count (2) keeps both pages alive while swiping.
		mViewPager.setOffscreenPageLimit(fragments.size());
	}

	private void getData() {
		// If the lookup matched no city, city_code is still empty and the request goes out with an
		// empty CityID.
		String URL = "http://portal.example/Interface/WeatherApi.ashx?action=Weather&CityID=" + city_code;
		getAllWeather(getApplicationContext(), URL, new Messenger(handler));
	}

	private void readTxtFile(List<CityBean> list, String fileName) {
		try {
			String encoding = "GBK";
			InputStream is = getAssets().open(fileName);
			InputStreamReader inputStreamReader = new InputStreamReader(is,
					encoding);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String TXT = "";
			// Each line must be "name,id"; a line without a comma throws, and the catch ends
			// reading that file while keeping the entries already added.
			while ((TXT = bufferedReader.readLine()) != null) {
				CityBean bean = new CityBean();
				String[] cityarr = TXT.toString().split(",");

				bean.setName(cityarr[0]);
				bean.setId(cityarr[1]);
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 500:
				try {
					// the first element of "list" is itself the list of weather beans
					weatherList = (List<WeatherBean>) msg.getData().getParcelableArrayList("list").get(0);
					weatherBean = weatherList.get(0);
					weatherFragment.setData(weatherBean);
					lifeIndexFragment.setData(weatherBean);
					// The background follows the weather text of the first entry in the bean's
					// list.
					jieWeather(((TianQiBean) weatherBean.getList().get(0)).getWenlaitianqi());
					title.setText(weatherBean.getChengshi());
					if (loading != null) {
						loading.dismissDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 484:
				try {
					if (cityBeans.size() > 0) {
						// The loop has no break, so when names repeat the last match wins; with no
						// match, city_code keeps its previous value.
						for (int i = 0; i < cityBeans.size(); i++) {
							if (city.equals(cityBeans.get(i).getName())) {
								city_code = cityBeans.get(i).getId();
							}
						}
					}
					getData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 5:
				Toast.makeText(getApplicationContext(), (String) msg.obj,
						Toast.LENGTH_SHORT).show();
				if (loading != null) {
					loading.dismissDialog();
				}
				break;

			default:
				break;
			}
		};
	};

	/***
	 * 获取天气消息
	 * 
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void getAllWeather(Context context, String url, Messenger messenger) {
		Intent intent = new Intent(context, WeatherService.class);
		// The Messenger wraps handler, so messages sent back through it arrive in handleMessage on
		// the main thread.
		intent.putExtra("api", 505);
		intent.putExtra("com.evnedor.linxia.activity.weather", messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	private void jieWeather(String weatherText) {
		// Only the part before 转 picks the picture; for example, "多云转晴" uses "多云". Because the
		// test is > 0, a 转 at index 0 leaves the text whole.
		if (weatherText.indexOf("转") > 0) {
			getWetherBackPic(weatherText.split("转")[0]);
		} else {
			getWetherBackPic(weatherText);
		}

	}

	/**
	 * Text with no matching branch leaves the current background unchanged.
	 */
	private void getWetherBackPic(String weather) {
		if ("大雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
		} else if ("阵雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
		} else if ("雷阵雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.leidian);
		} else if ("雷阵雨有冰雹".equals(weather)) {
			background.setBackgroundResource(R.drawable.leidian);
		} else if ("雨夹雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
		} else if ("中雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
		} else if ("暴雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
		} else if ("大暴雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
		} else if ("特大暴雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
		} else if ("冻雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
		} else if ("多云".equals(weather)) {
			background.setBackgroundResource(R.drawable.duoyun);
		} else if ("雷电".equals(weather)) {
			background.setBackgroundResource(R.drawable.leidian);
		} else if ("晴".equals(weather)) {
			background.setBackgroundResource(R.drawable.qingtian);
		} else if ("雾".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
		} else if ("雾霾".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
		} else if ("沙尘暴".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
		} else if ("浮尘".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
		} else if ("扬沙".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
		} else if ("强沙尘暴".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
		} else if ("小雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.xiaoyu);
		} else if ("阵雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
		} else if ("小雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
		} else if ("中雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
		} else if ("大雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
		} else if ("暴雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
		} else if ("阴".equals(weather)) {
			background.setBackgroundResource(R.drawable.yintian);
		}

	}

	private void selectTab(int index) {
		// Shows the chosen tab label in white and dims the other; any index other than 0 or 1
		// changes nothing.
		if (index == 0) {
			tv_today.setTextColor(0xffffffff);
			tv_index.setTextColor(Color.parseColor("#cccccc"));
		} else if (index == 1) {
			tv_index.setTextColor(0xffffffff);
			tv_today.setTextColor(Color.parseColor("#cccccc"));
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Only the first fix is used. The client is stopped even when getCity() returns null, and
		// in that case no lookup is sent.
		if (location != null && isFirst) {
			city = location.getCity();

			if (city != null) {
				// Same trimming as in inite(), so the name compared in case 484 carries no 市
				// suffix.
				int end = city.indexOf("市");
				if (end >= 0) {
					city = city.substring(0, end);
				}
				handler.sendEmptyMessage(484);
			}
			client.stop();
			isFirst = false;
		}
	}

	/**
	 * Hands the two fragments built in initFragment to the ViewPager.
	 */
	class MyFragmentAdapter extends FragmentPagerAdapter {

		public MyFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_right:
			Intent intent = new Intent(getApplicationContext(),
					WeatherAllCityActivity.class);
			// The chosen city comes back through onActivityResult as the "code" extra.
			startActivityForResult(intent, 101);
			break;
		case R.id.tv_today_weather:
			selectTab(0);
			mViewPager.setCurrentItem(0);
			break;
		case R.id.tv_today_index:
			selectTab(1);
			mViewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode and resultCode are not checked. A returned code equal to the current one
		// reloads nothing; any other code replaces city_code and requests again.
		if (data != null) {
			if (city_code == null
					|| !city_code.equals("" + data.getStringExtra("code"))) {
				city_code = data.getStringExtra("code");
				getData();
			}
		}
	}
}
