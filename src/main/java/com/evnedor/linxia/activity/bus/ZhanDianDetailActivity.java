/*
 * Lists the bus lines that pass one station. It takes the station name, a ";"-joined list of line
 * names and the station uid from the intent, runs one POI search per line name, and turns the
 * reply into a list row with its name and end stops. Handler messages carry all UI updates.
 * Message 1 refreshes the list and, once per resume, asks the server whether the station is
 * collected; the other codes report network, collect and uncollect outcomes, which set isCollect
 * and the title-bar icon. A row tap opens BusLineDetailActivity, and a result with code 100
 * replaces the station and restarts the searches.
 */
package com.evnedor.linxia.activity.bus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.bus.BusCollection;
import com.evnedor.linxia.db.bus.BusInfo;
import com.evnedor.linxia.db.bus.ZhanDianInfo;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 站点详情界面，列出经过该站点的公交线路.
 */
@SuppressLint("HandlerLeak")
public class ZhanDianDetailActivity extends BaseActivity implements OnGetPoiSearchResultListener {

	/** Title栏 */
	private TextView tv_title;
	/** ListView列表 */
	private ListView mlistView;
	/** 页面传来的线路 */
	private String names;

	/** 搜索公交路线UID */
	private String uid;
	/**
	 * The station uid from the intent or a returned result. It is the UID sent in every collection
	 * request, unlike uid, which holds the latest line result's uid.
	 */
	private String uid2;
	private int index;
	private String city = "嘉善县";
	/** 站点名称 */
	private String name = "";

	/**
	 * Holds the station name and line list. saveToInternet reads the list back from here to send
	 * it.
	 */
	private ZhanDianInfo info;

	private Intent intent;

	private BusLineAdapter adapter;
	private ViewGroup rela_anren;
	private List<BusInfo> busInfos;

	private View item;
	private ImageView reload;
	private AnimationDrawable animationDrawable;

	private String[] splits;

	private String id = "";

	private ImageView right;

	/**
	 * Whether the station is in the user's collection. The click handler and the collect,
	 * uncollect, failure and existence replies set it, and it chooses between delete and
	 * saveToInternet.
	 */
	private boolean isCollect;

	private List<BusCollection> listdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zhandian_details);
		inite();
	}

	private void inite() {
		info = new ZhanDianInfo();
		rela_anren = (ViewGroup)findViewById(R.id.rela_anren);

		busInfos= new ArrayList<BusInfo>();

		listdata = new ArrayList<BusCollection>();
		intent = getIntent();
		tv_title = (TextView) findViewById(R.id.title_bar_center);
		mlistView = (ListView) findViewById(R.id.lv_zhandian);
		adapter = new BusLineAdapter(getLayoutInflater());
		adapter.setData(busInfos);

		adapter.notifyDataSetChanged();
		mlistView.setAdapter(adapter);

		name = intent.getStringExtra("name");
		names = intent.getStringExtra("busnames");
		uid2 = intent.getStringExtra("uid");
		tv_title.setText(name);
		// Without a connection, message 5 hides the loading area and no search runs.
		if(!Assistant.IsContectInterNet2(this)){
			handler.sendEmptyMessage(5);
		}else{
			// The spinner added here sits in rela_anren, which message 1 and the error messages
			// hide.
			startLoading();
			search();
		}

		/**
		 * 标题栏处理开始.
		 */
		final ImageView back = (ImageView) this.findViewById(R.id.title_bar_back);
		back.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		info.setNames(names);
		info.setStation(name);
		right= (ImageView) findViewById(R.id.title_bar_right_img);
		right.setImageDrawable(getResources().getDrawable(R.drawable.bottom_shoucang));
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Assistant.getUserInfoByOrm(ZhanDianDetailActivity.this) == null) {
					Toast.makeText(ZhanDianDetailActivity.this, "请先登录！", 1000).show();
					Intent intent = new Intent(ZhanDianDetailActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					if (isCollect) {
						delete();
					} else {
						saveToInternet();
						// Set only after the call, because saveToInternet returns early once
						// isCollect is true. Message 5555 sets it back to false if the server
						// reports failure.
						isCollect = true;
					}
				}
			}
		});
		/** 页面跳转 */
		mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent(ZhanDianDetailActivity.this,BusLineDetailActivity.class);
				intent.putExtra("name", busInfos.get(position).getName());
				intent.putExtra("uid1", busInfos.get(position).getUid1());
				intent.putExtra("xianlu", true);
				// onActivityResult ignores this request code and acts only on result code 100 with
				// non-null data.
				startActivityForResult(intent,10);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(data!=null){
			if(resultCode == 100){
				names = data.getStringExtra("busnames");
				name=data.getStringExtra("name");
				uid2 = data.getStringExtra("uid");
				info.setNames(names);
				info.setStation(name);
				tv_title.setText(name);
				// Both lists are emptied before searching, so rows from the previous station do
				// not mix with the new one's.
				listdata.clear();
				busInfos.clear();
				search();
			}
		}
	}

	private void startLoading() {
		item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 17);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
	}


	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 555:
					Toast.makeText(ZhanDianDetailActivity.this, "连接超时!", Toast.LENGTH_SHORT).show();
					break;
				/** 数据加载正确 */
				case 1:
					rela_anren.setVisibility(View.GONE);
					adapter.setData(busInfos);
					adapter.notifyDataSetChanged();
					// The existence check runs on the first message 1 only. onPause clears
					// isSearch, so the next message 1 after a pause checks again.
					if(!isSearch){
						isCollect();
						isSearch = true;
					}
					if(splits.length == index){
						splits = null;
						busInfos.clear();
					}
					break;
				case 5:
					Toast.makeText(ZhanDianDetailActivity.this, "无网络连接", Toast.LENGTH_SHORT).show();
					rela_anren.setVisibility(View.GONE);
					break;
				case 404:
					Toast.makeText(ZhanDianDetailActivity.this, "无网络连接", Toast.LENGTH_SHORT).show();
					rela_anren.setVisibility(View.GONE);
					break;
				case 333:
					Toast.makeText(ZhanDianDetailActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
					rela_anren.setVisibility(View.GONE);
					break;
				case 1000:// 收藏成功
					right.setImageDrawable(getResources().getDrawable(R.drawable.bottom_yishou));
					// Keeps the object returned with a successful collect reply.
					id = (String) msg.obj;
					isCollect = true;
					Toast.makeText(ZhanDianDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
					break;
				case 5555:// 收藏失败
					Toast.makeText(ZhanDianDetailActivity.this, "收藏失败!", Toast.LENGTH_SHORT).show();
					isCollect = false;
					break;
				case 1100:// 取消
					// Only the reply text "Success" swaps the icon back, but isCollect is cleared
					// even when the removal fails.
					if ("Success".equals(msg.obj)) {
						right.setImageDrawable(getResources().getDrawable(R.drawable.bottom_shoucang));
						Toast.makeText(ZhanDianDetailActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ZhanDianDetailActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
					}
					isCollect = false;
					break;
				case 55555:
					// A reply of "1" means the station is already collected. Any other reply
					// leaves the uncollected icon.
					if ("1".equals(msg.obj)) {
						right.setImageDrawable(getResources().getDrawable(R.drawable.bottom_yishou));
						isCollect = true;
					}else{

						isCollect = false;
					}
					break;
			}
		};
	};


	@Override
	public void onPause() {
		super.onPause();
		isSearch = false;
	}


	private boolean isSearch = false;

	/**
	 * The station name and the line list are URL-encoded as UTF-8. If building the arguments
	 * throws, the exception is swallowed and no request is sent.
	 */
	private void saveToInternet() {
		if(!isCollect){
			UserInfoModel userInfo = Assistant.getUserInfoByOrm(this);
			String url = "http://api.busnews.example/interface/Collection.ashx?action=AddUserCollect";
			try {
				String args[] = {userInfo.getUserGUID(), "2",
						uid2,"",
						URLEncoder.encode(name, "utf-8"),
						"","","","2015-12-15","2015-12-18",URLEncoder.encode(info.getNames(),"utf-8")};
				send_busline_collection(this, url, args, new Messenger(handler));
			} catch (Exception e) {

			}
		}
	}

	private void isCollect() {
		UserInfoModel userInfo = Assistant.getUserInfoByOrm(this);
		if(userInfo!=null){
			// Uses the same station uid and type 2 as the collect request, so it queries the entry
			// saveToInternet creates.
			String url = "http://api.busnews.example/interface/Collection.ashx?action=ExistCollect&UserGUID="
					+ userInfo.getUserGUID() + "&UID=" + uid2 + "&Type=2&BusChangeOne=&BusChangeTwo=";
			isCollection(getApplicationContext(), url, new Messenger(handler));
		}
	}

	private void delete() {
		UserInfoModel userInfo = Assistant.getUserInfoByOrm(this);
		if (userInfo != null) {
			String url = "http://api.busnews.example/interface/Collection.ashx?action=DelCollectByUserGUID"
					+ "&UserGUID=" + userInfo.getUserGUID() + "&Type=2&UID=" + uid2 + "&One=&Two=";
			delete_bus_collection(this, url, new Messenger(handler));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	private void searchUID(String name) {
		PoiSearch pSearch = PoiSearch.newInstance();
		pSearch.setOnGetPoiSearchResultListener(this);
		pSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(name));
	}

	private void search() {
		// split drops trailing empty parts. "12路;K3路" starts two searches, and each reply arrives
		// separately in onGetPoiResult in whatever order the service answers.
		splits = names.split(";");
		for (int i = 0; i < splits.length; i++) {
			searchUID(splits[i]);
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			List<PoiInfo> allPoi = result.getAllPoi();
			// Counts line results within this reply only. Each one overwrites names and uid, and
			// only the second becomes a list row.
			int i=0;
			for (PoiInfo poiInfo : allPoi) {
				if (poiInfo.type == PoiInfo.POITYPE.BUS_LINE || poiInfo.type == PoiInfo.POITYPE.SUBWAY_LINE) {
					names = poiInfo.address;
					uid = poiInfo.uid;
					i++;
					if(i==2){
						BusInfo busInfo = new BusInfo();
						// Splits the result name at its first "(" and last ")". For "12路(A-B)" the
						// end stops are "A-B" and the name is "12路".
						busInfo.setFirstAndEnd(poiInfo.name.substring(poiInfo.name.indexOf("(")+1,poiInfo.name.lastIndexOf(")")));
						busInfo.setName(poiInfo.name.substring(0,poiInfo.name.indexOf("(")));
						busInfo.setUid1(uid);
						busInfos.add(busInfo);
						// Each added row sends message 1, so the list refreshes as each line's
						// reply arrives.
						handler.sendEmptyMessage(1);
					}
				}
			}
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {

	}

}
