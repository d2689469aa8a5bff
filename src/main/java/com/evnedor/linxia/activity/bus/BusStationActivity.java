/*
 * Lists the bus lines returned for a station name passed in the "name" extra, and lets a logged-in
 * user add or remove that station as a favourite. onCreate builds the views, then inite reads the
 * name, sets it as the title, sends the search request and attaches the list adapter, and
 * startLoading shows a spinning indicator in rela_anren. Every server reply arrives as a Message
 * on mHandler, whose what code selects the action. Code 202 fills busLines and lineList, 333, 404
 * and 555 show a toast and hide the indicator, and the remaining codes update the favourite icon
 * and isCollect. onResume asks the server whether the station is already a favourite, and the
 * title-bar image toggles it.
 */
package com.evnedor.linxia.activity.bus;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.service.ConvenienceService;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据站点查线路
 *
 */
public class BusStationActivity extends BaseActivity {
	private ViewGroup rela_anren;
	private View item;
	private ImageView reload;
	private AnimationDrawable animationDrawable;
	private ListView lv_station;
	/**
	 * Names shown in the list, built in the same order as busLines, so a row's position also
	 * indexes busLines.
	 */
	private List<String> lineList = new ArrayList<String>();
	private BusLineNewAdapter lineAdapter;
	private List<BusLine> busLines;
	String name = "";
	private ImageView btn_collect;
	/**
	 * Decides in onClick whether a tap removes the favourite or adds it.
	 */
	private boolean isCollect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_station);
		initLayout();
		inite();// 初始化view
		startLoading();
	}

	private void initLayout() {
		rela_anren = (ViewGroup) findViewById(R.id.rela_anren);
		lv_station = (ListView) findViewById(R.id.lv_station);
		btn_collect = (ImageView) findViewById(R.id.title_bar_right_img);
		btn_collect.setImageDrawable(getResources().getDrawable(R.drawable.bottom_shoucang));
		btn_collect.setVisibility(View.VISIBLE);
		btn_collect.setOnClickListener(this);
	}

	private void startLoading() {
		item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		// -1 is MATCH_PARENT for both width and height; the third argument is the layout weight.
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(-1, -1, 17.0F);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		// The cast holds only if progress_round is an animation-list resource, since the ImageView
		// returns that drawable as an AnimationDrawable.
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);

	}

	private void inite() {
		Intent intent = getIntent();
		// Without the extra, name keeps its empty default, and the title and search use it as it
		// is.
		if (intent.hasExtra("name")) {
			name = intent.getStringExtra("name");
		}
		initeTitle();
		setTitle(name);
		// The reply is handled by mHandler on the main thread after onCreate returns, so
		// lineAdapter, created just below, already exists when case 202 runs.
		search(name);

		lineAdapter = new BusLineNewAdapter(lineList, getLayoutInflater());
		lv_station.setAdapter(lineAdapter);
		lv_station.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), BusDetailsActivity.class);
				// position maps straight to busLines because case 202 builds lineList in busLines
				// order.
				BusLine busLine = busLines.get(position);
				String name = busLine.getLineNo();
				String lineType = busLine.getLineType();
				intent.putExtra("name", name);
				intent.putExtra("lineType", lineType);
				startActivity(intent);
			}
		});
	}

	private void search(String name) {
		try {
			// The station name is URL-encoded twice, so "A B" becomes "A+B" and then "A%2BB" in
			// the query.
			String url = "http://bus.example/jsweb/cms/bus_route!clientSearchBusLineByStation.action?" + "cityCode=101210302&source=android&stationName="
					+ URLEncoder.encode(URLEncoder.encode(name, "utf-8"), "utf-8");
			// The Messenger wraps mHandler, so the service's reply comes back as a Message handled
			// below.
			requestData(getApplicationContext(), url, new Messenger(mHandler), 59, "com.evnedor.chenzhou.SEARCH_BUS_STATION_BYNAME_MESSENGER.message", ConvenienceService.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	Handler mHandler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 202:
				rela_anren.setVisibility(View.GONE);
				lineList.clear();
				// The first entry of the "list" parcelable array is itself the whole
				// List<BusLine>, hence the unchecked cast.
				busLines = (List<BusLine>) msg.getData().getParcelableArrayList("list").get(0);
				if (busLines != null && busLines.size() > 0) {
					for (BusLine bus : busLines) {
						lineList.add(bus.getLineName());
					}
				}
				if (lineList.size() > 0) {
					lineAdapter.setData(lineList);
					lineAdapter.notifyDataSetChanged();
				}
				break;
			case 333:
				Toast.makeText(getApplicationContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			case 404:
				Toast.makeText(getApplicationContext(), (CharSequence) msg.obj, Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			case 555:
				Toast.makeText(getApplicationContext(), "连接超时!", Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			// 收藏
			case 1000:
				btn_collect.setImageDrawable(getResources().getDrawable(R.drawable.bottom_yishou));
				isCollect = true;
				Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
				break;
			// 取消收藏
			case 1100:
				if ("Success".equals(msg.obj)) {
					btn_collect.setImageDrawable(getResources().getDrawable(R.drawable.bottom_shoucang));
					Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "取消收藏失败", Toast.LENGTH_SHORT).show();
				}
				isCollect = false;
				break;
			case 5555:
				Toast.makeText(getApplicationContext(), "收藏失败!", Toast.LENGTH_SHORT).show();
				isCollect = false;
				break;
			// 是否收藏
			case 55555:
				if ("1".equals(msg.obj)) {
					btn_collect.setImageDrawable(getResources().getDrawable(R.drawable.bottom_yishou));
					isCollect = true;
				} else {
					isCollect = false;
				}
				break;
			}
		}
	};

	/**
	 * Does nothing if isCollect is already true. Index 10 reads the first returned line, so
	 * busLines must be non-empty; a missing user or empty result throws, and the catch turns that
	 * into a 5555 message and its failure toast.
	 */
	private void saveToInternet() {
		if (!isCollect) {
			UserInfoModel userInfo = Assistant.getUserInfoByOrm(BusStationActivity.this);
			String url = "http://api.example/interface/Collection.ashx?action=AddUserCollect";
			String[] params = new String[11];
			try {
				params[0] = userInfo.getUserGUID();
				params[1] = "2";
				// Slots 2 and 4 both carry the station name, encoded once.
				params[2] = URLEncoder.encode(name, "utf-8");
				params[3] = "";
				params[4] = URLEncoder.encode(name, "utf-8");
				params[5] = "";
				params[6] = "";
				params[7] = "";
				params[8] = "2015-12-15";
				params[9] = "2015-12-18";
				params[10] = URLEncoder.encode(busLines.get(0).getLineName(), "utf-8");
				send_busline_collection(BusStationActivity.this, url, params, new Messenger(mHandler));
			} catch (Exception e) {
				mHandler.sendEmptyMessage(5555);

			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on each return to the screen, including after LoginActivity, so the icon reflects
		// the current user's favourites.
		isCollect();
	}

	/**
	 * Skipped when no user is stored; otherwise the existence check is sent and its answer goes to
	 * mHandler.
	 */
	private void isCollect() {
		UserInfoModel userInfo = Assistant.getUserInfoByOrm(BusStationActivity.this);
		if (userInfo != null) {
			try {
				String url = "http://api.example/interface/Collection.ashx?action=ExistCollect&UserGUID=" + userInfo.getUserGUID() + "&UID=" + URLEncoder.encode(name, "utf-8")
						+ "&Type=2&BusChangeOne=&BusChangeTwo=";
				isCollection(getApplicationContext(), url, new Messenger(mHandler));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	private void delete() {
		UserInfoModel userInfo = Assistant.getUserInfoByOrm(BusStationActivity.this);
		if (userInfo != null) {
			try {
				// Removes this user's type-2 favourite whose UID is the encoded station name.
				String url = "http://api.example/interface/Collection.ashx?action=DelCollectByUserGUID&UserGUID=" + userInfo.getUserGUID()
						+ "&Type=2&UID=" + URLEncoder.encode(name, "utf-8") + "&One=&Two=";
				delete_bus_collection(BusStationActivity.this, url, new Messenger(mHandler));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Without a stored user it only opens the login screen. Otherwise a favourite is removed,
		// or added with isCollect set at once so a second tap before the reply removes it; a 5555
		// failure resets isCollect to false.
		case R.id.title_bar_right_img:
			if (Assistant.getUserInfoByOrm(getApplicationContext()) == null) {
				Toast.makeText(getApplicationContext(), "请先登录！", 1000).show();
				Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
				startActivity(intent);
			} else {
				if (isCollect)
					delete();
				else {
					saveToInternet();
					isCollect = true;
				}

			}
			break;
		}
	}
}
