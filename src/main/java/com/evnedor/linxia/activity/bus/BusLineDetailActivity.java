/*
 * Shows one bus line, named by the uid1 and name intent extras, as a list of stations under a
 * header with its end stations and departure times. It also lets a logged-in user collect or
 * uncollect the line on a server. Baidu search callbacks and the network helpers from BaseActivity
 * report back by posting codes to handler, and handleMessage is where views and the isCollect flag
 * change. Tapping a station runs a city POI search for its name. The bus line names found are
 * joined with ';' and either returned to the caller or passed to ZhanDianDetailActivity.
 */
package com.evnedor.linxia.activity.bus;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineResult.BusStation;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.bus.BusCollection;
import com.evnedor.linxia.db.bus.BusInfo;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BusLineDetailActivity extends BaseActivity implements OnClickListener,
		OnGetBusLineSearchResultListener,OnGetPoiSearchResultListener {
	private ListView mListView; // 站点列表
	private BusLineDetailAdapter adapter; // 进行listview绑定的适配器
	private BusLineSearch mSearch; // 搜索线路
	private List<BusStation> stations1; // 站点集合
	/**
	 * Whether the current user has collected this line. It is set from the server check at start
	 * and from collect and uncollect replies, and set ahead of the reply when a collect request is
	 * sent.
	 */
	private boolean isCollect = false;
	private String name; // 搜索的字符串
	private String time; // 首发和末发时间
	private ViewGroup rela_anren;
	/**
	 * Bus line names gathered by the latest station POI search, separated by ';'.
	 */
	private StringBuffer sb;
	private String name1;
	/**
	 * Icon of the station row highlighted last, so the next tap can reset it.
	 */
	ImageView temp_iv;
	private BusInfo busInfo;
	private String uid;
	/**
	 * Uid of the last POI whose line name was added to sb; it is handed on with the line names.
	 */
	private String uid1;
	private String city = "嘉善县"; // 设置城市
	/**
	 * Title of the station tapped last, passed on with the POI results.
	 */
	private String resultName = "";
	private ImageView btn_collect;
	private ImageView iv_map;
	private ImageView iv_change;
	private TextView tv_time;
	private List<BusCollection> listdata;
	private String id = "";
	private ImageView reload;
	private AnimationDrawable animationDrawable;
	private View item;
	private String busString;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bus_details);
		init();
		initListener();
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		sb = new StringBuffer();
		mListView = (ListView) findViewById(R.id.lv_busline);
		adapter = new BusLineDetailAdapter(getLayoutInflater());
		stations1 = new ArrayList<BusStation>();
		adapter.setData(stations1);
		mListView.setAdapter(adapter);
		// The uid keys the line search, the map screen and every collection request below.
		uid = getIntent().getStringExtra("uid1");
		name = getIntent().getStringExtra("name");
		busInfo= new BusInfo();
		busInfo.setName(name);
		busInfo.setUid1(uid);
		iv_map = (ImageView) findViewById(R.id.iv_map);
		// Asks the server, only when a user is logged in, whether this line is already collected;
		// the collect icon changes only when the reply reaches handler.
		isCollect();
		btn_collect = (ImageView) findViewById(R.id.title_bar_right_img);
		btn_collect.setImageDrawable(getResources().getDrawable(R.drawable.bottom_shoucang));
		tv_time = (TextView) findViewById(R.id.tv_shoumo);
		iv_change = (ImageView) findViewById(R.id.iv_exchange);
		btn_collect.setVisibility(View.VISIBLE);
		TextView tv_title = (TextView) findViewById(R.id.title_bar_center);
		  rela_anren = (RelativeLayout) findViewById(R.id.rela_anren);
		  // Appends 路 only when the name lacks it, so "21" and "21路" both show as "21路".
		  if (name.contains("路")) {
			  tv_title.setText(name);
		}else {
			  tv_title.setText(name+"路");
		}
		  // Without a connection no search starts, and message 5 hides the loading area. Otherwise
		  // a spinner shows until message 1 or 55 hides the container.
		  if (!Assistant.IsContectInterNet2(this)) {
			  handler.sendEmptyMessage(5);
		  }else {
			  startLoading();
			  searchBus(uid);
		  }
		  mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The station title is both the POI keyword and the name sent along by message 11.
				searchUID(stations1.get(position).getTitle());
				resultName = stations1.get(position).getTitle();
				ImageView iv = (ImageView) view
						.findViewById(R.id.iv_logo);

				// Resets the previously highlighted icon before highlighting the tapped row, so
				// one row at a time shows the selected icon.
				if (temp_iv != null) {
					temp_iv.setImageDrawable(getResources().getDrawable(
							R.drawable.dt_standard_bus_0));
					temp_iv = null;
				}
				iv.setImageDrawable(getResources().getDrawable(
						R.drawable.dt_standard_bus_1));

				temp_iv = iv;
			}
		});
	}
	private void startLoading() {
		// Builds an animated spinner from the onclick_reload layout and adds it to rela_anren. The
		// handler later hides the whole container rather than removing this view.
		item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.MATCH_PARENT, 17.0F);
		item.setLayoutParams(params);

		reload.setImageResource(R.drawable.progress_round);
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
	}

	private void searchUID(String name) {
		// Empties sb before the asynchronous search starts, so it holds only the lines found for
		// this tap.
		sb.setLength(0);
		PoiSearch pSearch =  PoiSearch.newInstance();
		pSearch.setOnGetPoiSearchResultListener(this);
		PoiCitySearchOption option = new PoiCitySearchOption().city(city).keyword(name);
		pSearch.searchInCity(option );
	}
	/**
	 * 为listview填充适配器
	 */
	private void initListView() {
		// Rebinding is needed because onGetBusLineResult replaces stations1 with a new list, while
		// the adapter still holds the empty list from init.
		adapter.setData(stations1);
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void initListener() {
		iv_map.setOnClickListener(this);
		iv_change.setOnClickListener(this);
		btn_collect.setOnClickListener(this);
		ImageView backImageView=(ImageView) findViewById(R.id.title_bar_back);
		backImageView.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
		backImageView.setOnClickListener(this);
	}

	/**
	 * 搜索公交线路
	 * 
	 * @param uid
	 */
	private void searchBus(String uid) {
		// A new BusLineSearch is made on each call, with the lookup limited to city and the given
		// uid; the answer arrives in onGetBusLineResult.
		mSearch = BusLineSearch.newInstance();
		mSearch.setOnGetBusLineSearchResultListener(this);
		BusLineSearchOption option = new BusLineSearchOption().city(city)
				.uid(uid);
		mSearch.searchBusLine(option);
	}

	/**
	 * 地图、换向、返回和收藏的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_map:
			Intent intent = new Intent(getApplicationContext(),
					MapActivity.class);
			intent.putExtra("uid", uid);
			startActivity(intent);
			break;
		case R.id.iv_exchange:
			// 线路尚未加载时没有可换向的站点
			if (stations1.isEmpty()) {
				break;
			}
			// Reverses stations1 in place, which is the same list the adapter shows, then redraws.
			// The header is rebuilt from the first and last titles of the reordered list.
			Collections.reverse(stations1);
			adapter.setData(stations1);
			adapter.notifyDataSetChanged();
			name1 = stations1.get(0).getTitle() + "-"
					+ stations1.get(stations1.size() - 1).getTitle();
			tv_time.setText(name1 + "\n" + time);
			break;
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.title_bar_right_img:
			// Collecting needs a logged-in user; otherwise this prompts for login and opens
			// LoginActivity.
			UserInfoModel user =Assistant.getUserInfoByOrm(this);
			if (user == null) {
				Toast.makeText(BusLineDetailActivity.this, "请先登录！",
						1000).show();
				Intent intent2 = new Intent(BusLineDetailActivity.this, LoginActivity.class);
				startActivity(intent2);
			}else {
				if (isCollect) {
					delete();
	
				} else {
					// The flag is set after the call because saveToInternet sends only while it is
					// false. It blocks repeat sends until a failure reply clears it.
					saveToInternet();
					isCollect = true;
				}
			}
			break;
		}

	}

	private void saveToInternet() {
		if (!isCollect) {
			UserInfoModel userInfo = Assistant.getUserInfoByOrm(BusLineDetailActivity.this);
			String url = "http://api.service.example/interface/Collection.ashx?action=AddUserCollect";
			try {
				// The name is URL-encoded as UTF-8, and the start and end times are those set in
				// onGetBusLineResult. The reply goes to handler through the Messenger.
				String str[] = new String[] { userInfo.getUserGUID(), "1",uid,URLEncoder.encode(name,"utf-8"),
						"","","","",busInfo.getStartTime(),busInfo.getEndTime(),""};
				send_busline_collection(this, url, str, new Messenger(handler));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

	}

	private void isCollect() {
		UserInfoModel user =Assistant.getUserInfoByOrm(this);
	if (user != null) {
		// The query carries the user GUID, the line uid and Type=1; handler reads the answer in
		// its 55555 case.
		String url = "http://api.service.example/interface/Collection.ashx?action=ExistCollect&UserGUID="+user.getUserGUID()+"&UID="+uid+"&Type=1&BusChangeOne=&BusChangeTwo=";
		isCollection(getApplicationContext(), url, new Messenger(handler));
	}
	}

	private void delete() {
		UserInfoModel user =Assistant.getUserInfoByOrm(this);
		if (user != null) {
			// Nothing is sent without a logged-in user; the reply lands in handler, whose 1100
			// case clears isCollect.
			String url1 =  "http://api.service.example/interface/Collection.ashx?action=DelCollectByUserGUID&UserGUID="+user.getUserGUID()+"&Type=1&UID="+uid+"&One=&Two=";
			delete_bus_collection(this, url1, new Messenger(handler));
		}
	}

	/**
	 * 将时间格式化为HH:mm
	 * 
	 * @param date
	 * @return
	 */
	private String getDate(Date date) {
		// A new formatter is built on each call and uses 24-hour time, so a departure at 7:05 in
		// the evening becomes "19:05".
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		return sdf.format(date);
	}

	@Override
	public void onGetBusLineResult(BusLineResult result) {
		// Only the error-free case fills the list; any other result ends as message 55.
		if (result.error == ERRORNO.NO_ERROR) {
			// This replaces the list the adapter holds, which is why message 1 rebinds it. The
			// header puts the last station's title first: stations A through Z give "Z-A".
			stations1 = result.getStations();
			name1 = stations1.get(stations1.size() - 1).getTitle() + "-"
					+ stations1.get(0).getTitle();
			// Both times are required; if either is missing, the fixed range 06:00-21:00 is used,
			// so busInfo has times for a later collect request.
			if (result.getStartTime() != null && result.getEndTime() != null) {
				time = getDate(result.getStartTime())
						+ "-" + getDate(result.getEndTime());
				busInfo.setStartTime(getDate(result.getStartTime()));
				busInfo.setEndTime(getDate(result.getEndTime()));
				Log.d("xf", stations1.get(0).getTitle());
				
			}
			else {
				time = "06:00-21:00";
				busInfo.setStartTime("06:00");
				busInfo.setEndTime("21:00");
			}
			if (name1 != null) {
				handler.sendEmptyMessage(1);
			}
		} else {
			handler.sendEmptyMessage(55);
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult arg0) {
		
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result.error == ERRORNO.NO_ERROR) {
			List<PoiInfo> list = result.getAllPoi();
			for (int i = 0; i < list.size(); i++) {
				PoiInfo info = list.get(i);
				Log.d("xf", info.address+"-----");
				// matches needs the whole address to be digits followed by 路, so "12路" passes but
				// "12路站" does not. An address holding ';' is taken whole.
				if (info.address.matches("\\d+路")||info.address.contains(";")) {
					// Lines are kept once each, separated by ";" as the station screen splits them.
					if (!(";" + sb.toString() + ";").contains(";" + info.address + ";")) {
						// Wrapping both sides in ';' compares whole names. With sb holding
						// "3路;5路", "5路" is found as ";5路;" and skipped, while "15路" is not found
						// and gets added.
						if (sb.length() > 0) sb.append(";");
						sb.append(info.address);
						// uid1 ends as the uid of the last line added, and only that one is passed
						// on.
						uid1 = info.uid;
						Log.d("xf", sb.toString());
					}
				}
				Log.d("xf", info.address.matches("\\d+路")+"");
			}
			// Message 11 goes out only when at least one line name was collected.
			if (sb.toString().length()>0) {
				handler.sendEmptyMessage(11);
			}else {
				Toast.makeText(BusLineDetailActivity.this, "未搜索到结果", Toast.LENGTH_SHORT).show();
			}
		}else {
			Toast.makeText(BusLineDetailActivity.this, "未搜索到结果", Toast.LENGTH_SHORT).show();
		}
		
	}

	/**
	 * The handler is created during activity construction, so it runs on the main thread and its
	 * cases may update views. Each case is keyed by a code that this class or the network helpers
	 * post.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 更新
			case 1:
				// 填充站点列表
				initListView();
				tv_time.setText(name1 + "\n" + time);
				rela_anren.setVisibility(View.GONE);
				break;
			// 查询无结果
			case 55:
				Toast.makeText(getApplicationContext(), "未搜索到结果",
						Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
				// 查询是否已经收藏
			case 55555:
				// Only the exact reply "1" counts as collected. Any other value, null included,
				// leaves the icon as it is and clears the flag.
				if ("1".equals(msg.obj)) {
					btn_collect.setImageDrawable(getResources().getDrawable(
							R.drawable.bottom_yishou));
					isCollect = true;
				} else {
					isCollect = false;
				}
				break;
				//收藏成功
			case 1000:
				btn_collect.setImageDrawable(getResources().getDrawable(
						R.drawable.bottom_yishou));
				// Keeps the string carried by the collect reply in id.
				id= (String) msg.obj;
				isCollect = true;
				Toast.makeText(BusLineDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
				break;
				// 收藏失败
			case 5555:
				Toast.makeText(BusLineDetailActivity.this, "收藏失败!", Toast.LENGTH_SHORT).show();
				isCollect = false;
				break;
				// 联网失败
			case 5:
				Toast.makeText(BusLineDetailActivity.this, "无网络连接", Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
				// 访问超时
			case 555:
				Toast.makeText(BusLineDetailActivity.this, "连接超时!", Toast.LENGTH_SHORT).show();
				break;
				// 联网失败
			case 404:
				Toast.makeText(BusLineDetailActivity.this, "无网络连接", Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
				// 删除成功
			case 1100:
				// Only the reply "Success" restores the uncollected icon, but isCollect is cleared
				// in both outcomes.
				if ("Success".equals(msg.obj)) {
					btn_collect.setImageDrawable(getResources().getDrawable(
							R.drawable.bottom_shoucang));
					Toast.makeText(BusLineDetailActivity.this, "取消收藏成功",
							Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(BusLineDetailActivity.this, "取消收藏失败",
							Toast.LENGTH_SHORT).show();
				}
				isCollect = false;
				break;
			case 11:
				 
				 // With the xianlu extra set, the station name, line names and uid go back to the
				 // caller with result code 100 and this screen closes. Otherwise
				 // ZhanDianDetailActivity opens with the same three extras.
				 if (getIntent().getBooleanExtra("xianlu", false)) {
					 Intent intent = new Intent();
					 intent.putExtra("name", resultName);
					 intent.putExtra("busnames", sb.toString());
					 intent.putExtra("uid", uid1);
					 setResult(100, intent);
					 finish();
				}else {
					 Intent intent3 = new Intent(BusLineDetailActivity.this,ZhanDianDetailActivity.class);
					 intent3.putExtra("name", resultName);
					 intent3.putExtra("busnames", sb.toString());
					 intent3.putExtra("uid", uid1);
					 startActivity(intent3);
				}
				break;
			}
		}
	};
}
