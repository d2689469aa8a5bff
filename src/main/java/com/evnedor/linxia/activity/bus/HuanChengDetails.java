/*
 * Shows the transit plans between two place names passed in the Intent and lets a logged-in user
 * add or remove that pair as a favourite on a remote service. onCreate builds the views, starts a
 * transit search when the network is available, and asks the service whether the pair is already
 * collected. The SDK callback turns each route line into a FangAnModel appended to the list the
 * adapter already holds. The request helpers receive Messengers wrapping the handler, whose
 * message codes hide the loading area, update the favourite icon and set isCollect. isCollect is
 * the shared flag that decides whether a tap on the title-bar icon deletes or saves.
 */
package com.evnedor.linxia.activity.bus;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.bus.ExampleAdapter;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.bus.FangAnModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.widget.AnimatedExpandableListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 换乘方案详情页面
 */
public class HuanChengDetails extends BaseActivity implements OnGetRoutePlanResultListener{

	/**
	 * Read from the Intent extras and used for the title, the search and every favourite request.
	 */
	private String start,end;
	private RoutePlanSearch mSearch;
	private List<FangAnModel> models;
	private AnimatedExpandableListView listView;
	private ExampleAdapter adapter;
	private ViewGroup rela_anren;
	private ImageView reload;
	private AnimationDrawable animationDrawable;
	private View item;
	private ImageView theme_item_opem;
	private List<TransitRouteLine> routeLines;
	/**
	 * Recreated for each route line to join that line's step instructions with ";".
	 */
	private StringBuffer sb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_huancheng_detail);
		inite();
		// Runs after inite so start and end are already read, because its request URL encodes
		// them.
		isCollect();
	}
	
	private ImageView right;
	private String id = "";
	/**
	 * Toggled by the icon click and by handler codes 1000, 1100 and 55555.
	 */
	private boolean isCollect = false;//收藏查询是否收藏，true表示收藏，false未收藏,初始状态不收藏
	private void inite()
	{
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent.
		start = intent.getStringExtra("start");
		end = intent.getStringExtra("end");
		((TextView)findViewById(R.id.title_bar_center)).setText("换乘方案");
		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText(start+"-"+end);
		models = new ArrayList<>();
		adapter = new ExampleAdapter(this);
		rela_anren = (RelativeLayout) findViewById(R.id.rela_anren);
		routeLines = new ArrayList<>();
		listView = (AnimatedExpandableListView) findViewById(R.id.lvAEMytheme);
		adapter.setData(models);
		listView.setAdapter(adapter);
		
		// Returning true consumes the click, so the list's default toggle does not run; the
		// animated calls expand or collapse instead, and the header colours and arrow are switched
		// to match the new state.
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				theme_item_opem = (ImageView) v.findViewById(R.id.tvMyThemeOpenImgs);
				TextView fangan = (TextView) v.findViewById(R.id.tv_fangan);
				if (listView.isGroupExpanded(groupPosition)) {
					theme_item_opem.setBackgroundResource(R.drawable.dt_standard_demand_stop);
					fangan.setBackgroundColor(Color.parseColor("#FFFFFF"));
					fangan.setTextColor(getResources().getColor(R.color.common_color));
					listView.collapseGroupWithAnimation(groupPosition);
				} else {
					fangan.setBackgroundColor(getResources().getColor(R.color.common_color));
					fangan.setTextColor(Color.parseColor("#FFFFFF"));
					theme_item_opem.setBackgroundResource(R.drawable.dt_standard_demand_open);
					listView.expandGroupWithAnimation(groupPosition);
				}
				return true;
			}
		});
		
		// Without a network connection, message 5 shows a toast and hides the loading area instead
		// of searching.
		if (Assistant.IsContectInterNet2(this)) {
			if(routeLines.size() == 0)
			{
				startLoading();
				search(start,end);
			}
		} else {
			handler.sendEmptyMessage(5);
		}
		
		
		right = (ImageView) findViewById(R.id.title_bar_right_img);
		right.setVisibility(View.VISIBLE);
		right.setImageDrawable(getResources().getDrawable(R.drawable.bottom_shoucang));//性质收藏状态
		// With no stored user the tap opens LoginActivity; otherwise isCollect chooses between
		// delete and save.
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(Assistant.getUserInfoByOrm(HuanChengDetails.this)== null)
				{
					Toast.makeText(HuanChengDetails.this, "请先登录！", 1000).show();
					Intent intent = new Intent(HuanChengDetails.this,LoginActivity.class);
					startActivity(intent);
				}else
				{
					if(isCollect)
					{
						delete();
					}else
					{
						saveToInternet();
						isCollect = true;
					}
				}
			}
		});
		
		ImageView back = (ImageView) findViewById(R.id.title_bar_back);
		back.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	
	
	/**
	 * The !isCollect guard stops a second add for a pair already marked as collected. The
	 * eleven-element array carries the user GUID, the type value "3" used by the check and delete
	 * URLs too, and the URL-encoded start and end; the other positions are empty or fixed.
	 */
	private void saveToInternet()
	{
		if (!isCollect) {
			UserInfoModel userInfoByOrm = Assistant.getUserInfoByOrm(this);
			String url = "http://service.example/interface/Collection.ashx?action=AddUserCollect";
			try {
				String[] str = { userInfoByOrm.getUserGUID(), "3", "", "","",
						URLEncoder.encode(start, "utf-8"),
						URLEncoder.encode(end, "utf-8"), "", "2015-1-1",
						"2015-1-1", "" };
				send_busline_collection(this, url, str, new Messenger(handler));
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Only runs when a user is stored. start and end are URL-encoded as BusChangeOne and
	 * BusChangeTwo, so names with spaces or non-ASCII text stay intact; for example URLEncoder
	 * turns "a b" into "a+b".
	 */
	private void isCollect() {
		UserInfoModel userInfoByOrm = Assistant.getUserInfoByOrm(this);
		if (userInfoByOrm != null) {
			try {
				String url = "http://service.example/interface/Collection.ashx?action=ExistCollect&UserGUID="
						+ userInfoByOrm.getUserGUID() + "&UID=&"+"Type=3&BusChangeOne="
								+ URLEncoder.encode(start, "utf-8")+ "&BusChangeTwo="
								+ URLEncoder.encode(end, "utf-8");
				isCollection(getApplicationContext(), url, new Messenger(handler));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sends the same pair as the One and Two parameters; the reply is handled under code 1100.
	 */
	private void delete()
	{
		UserInfoModel userInfoByOrm = Assistant.getUserInfoByOrm(this);
		if (userInfoByOrm != null) {
			try {
				String url = "http://service.example/interface/Collection.ashx?action=DelCollectByUserGUID&UserGUID="
						+ userInfoByOrm.getUserGUID() + "&Type=3&UID="+"&"+"One="
								+ URLEncoder.encode(start, "utf-8") +"&Two="
								+ URLEncoder.encode(end, "utf-8");
				delete_bus_collection(this, url, new Messenger(handler));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Runs on the main thread, so its cases can change views; the request helpers reach it through
	 * the Messengers built from it.
	 */
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1://显示布局
				rela_anren.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
				break;
			case 5://,没有网络连接
				Toast.makeText(HuanChengDetails.this, "无网络连接", Toast.LENGTH_SHORT)
						.show();
				rela_anren.setVisibility(View.GONE);
				break;
			case 404:
				Toast.makeText(HuanChengDetails.this, "无网络连接", Toast.LENGTH_SHORT)
						.show();
				rela_anren.setVisibility(View.GONE);
				break;
			case 555:
				Toast.makeText(HuanChengDetails.this, "连接超时!", Toast.LENGTH_SHORT)
						.show();
				break;
			case 1100://取消收藏
				// Only the exact string "Success" counts as removed; any other reply leaves
				// isCollect true.
				if ("Success".equals(msg.obj)) {
					right.setImageDrawable(getResources().getDrawable(R.drawable.bottom_shoucang));
					Toast.makeText(HuanChengDetails.this, "取消收藏成功",
							Toast.LENGTH_SHORT).show();
					isCollect = false;
				} else {
					Toast.makeText(HuanChengDetails.this, "取消收藏失败",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1000://收藏
				id = (String) msg.obj;
				right.setImageDrawable(getResources().getDrawable(R.drawable.bottom_yishou));
				Toast.makeText(HuanChengDetails.this, "收藏成功", Toast.LENGTH_SHORT)
						.show();
				isCollect = true;
				break;
			case 5555://收藏失败
				Toast.makeText(HuanChengDetails.this, "收藏失败!", Toast.LENGTH_SHORT)
						.show();
				break;
			case 55555:
				// A reply of "1" marks the pair as collected and shows the filled icon; any other
				// value leaves the default icon.
				if("1".equals(msg.obj))
				{
					right.setImageDrawable(getResources().getDrawable(R.drawable.bottom_yishou));
					isCollect = true;
				}else
				{
					isCollect = false;
				}
				break;
			case 333:
				rela_anren.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Repeats the entry screen's county-bound transit query for the names passed in.
	 */
	private void search(String start,String end)
	{
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
		PlanNode stNode = PlanNode.withCityNameAndPlaceName("嘉善县", start);//嘉善
		PlanNode enNode = PlanNode.withCityNameAndPlaceName("嘉善县", end);
		mSearch.transitSearch((new TransitRoutePlanOption()).from(stNode).city("嘉善县").to(enNode));//起点终点
		
	}
	
	/**
	 * Inflates a spinner, starts its frame animation and adds it to rela_anren; messages 1, 5, 404
	 * and 333 hide that container again.
	 */
	private void startLoading() {
		item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.MATCH_PARENT, 17f);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult arg0) {
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		// Any error code, null included, ends with a toast and no models.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(HuanChengDetails.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		System.out.println(result.toString());
		routeLines = result.getRouteLines();
		
		if(routeLines!=null && routeLines.size()>0)
		{
			for (int j = 0; j < routeLines.size(); j++) {
				TransitRouteLine routeLine = routeLines.get(j);
				List<TransitRouteLine.TransitStep> allStep = routeLine.getAllStep();
				FangAnModel anModel = new FangAnModel();
				// A fresh buffer per route line keeps one plan's steps out of the next.
				sb = new StringBuffer();
				int time = 0;
				for (int i = 0; i < allStep.size(); i++) {
					
					TransitRouteLine.TransitStep transitStep = allStep.get(i);
					String instructions = transitStep.getInstructions();
					Log.d("xf", instructions);
					// Counts steps whose instruction contains "乘坐", so walk, ride, walk gives a
					// timer of "1".
					if(instructions.contains("乘坐"))
					{
						time++;
					}
					
					// Separators go between steps only, so "A", "B", "C" become "A;B;C".
					if(i == allStep.size()-1)
					{
						sb.append(instructions);
					}else
					{
						sb.append(instructions+";");
					}
				}
				
				anModel.setName(start+"-"+end);
				// For plan index 0 with start "X" and end "Y", the uid is "方案1X-Y".
				anModel.setUid("方案" + (j + 1) + anModel.getName());
				anModel.setStart(start);
				anModel.setEnd(end);
				anModel.setSteps(sb.toString());
				anModel.setTimer(time + "");
				
				// Models are appended to the list the adapter already holds; message 1 shows them.
				models.add(anModel);
			}
		}

		// With no plans no message is sent, so the loading area stays visible.
		if(models.size()>0)
		{
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult arg0) {
	}
	
	/**
	 * Releases only the RoutePlanSearch that mSearch references.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mSearch!=null)
		{
			mSearch.destroy();
		}
	}
}
