/*
 * Shows one channel's videos as a swipeable banner of promoted items, a list of featured items and
 * a grid of the rest, and lets a signed-in user favourite grid items. Requests go out through
 * get_video_list with a Messenger that wraps handler, and handler's replies are sorted by
 * filterData into the ad, featured and grid collections that the views' adapters read. The state
 * field ("down", "up" or empty) decides whether a reply replaces the collections or appends to
 * them, and downup blocks a new pull until handler processes a reply. Favourite taps come back
 * through shoucanhandler, which keeps a local collects table in step with server requests.
 */
package com.evnedor.linxia.activity.video;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.ad.MyAdGallery;
import com.evnedor.linxia.adapter.news.AdPagerAdapter;
import com.evnedor.linxia.adapter.news.myViewPager;
import com.evnedor.linxia.adapter.video.Video_grid_adapter;
import com.evnedor.linxia.adapter.video.video_Adapter;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.news.UserCollects;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.MediaList;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.util.VideoUtils;
import com.evnedor.linxia.view.MyGridView;
import com.evnedor.linxia.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment  extends BaseFragment {
	private View adView;// 头部广告的
	public static View net_net;// 没有网络的
	private ImageView reload;// 没有网络时的重新加载按钮
	private AnimationDrawable animationDrawable;// 没有网络显示旋转圆动画;
	private MyListView listView;
	video_Adapter adapter;
	private DataHelper help;
	private MyAdGallery adgallery;// 图片广告
	private LinearLayout ovalLayout;// 图片上在图层
	private AdPagerAdapter apd;
	private String state = "";// 上拉:up 下拉:down
	private TextView tv;
	private TextView tvType;
	private TextView ad_title;
	private Gallery gallery;
	private int index = 0;
	private List<View> views;
	private List<MediaList> listdate;
	private List<MediaList> tem_listdate;
	/**
	 * Channel key used as ChannelID in every request and as the cache query filter; set through
	 * setLanmuID before the fragment loads data.
	 */
	private String lanmuID;
	private List<MediaList> picdate = new ArrayList<MediaList>();
	private List<MediaList> all_list;

	private View item;
	private RelativeLayout ad_rela;// 广播头部
	private LinearLayout lin;
	private LinearLayout linearlayout;
	private View mMainView;
	int currentapiVersion;
	private List<MediaList> ad_Data = new ArrayList<MediaList>();
	private RadioGroup rg_index;
	private TextView pic, pin;
	private LinearLayout add;
	private View headView, footView;
	private TextView title;
	private List<MediaList> grid_data = new ArrayList<MediaList>();
	private UserInfoModel user;
	private MyGridView gridView;
	private Video_grid_adapter video_grid_adapter;
	private RelativeLayout video_grid_relative;
	private View pictrue;
	private RelativeLayout rl_ad;
	private myViewPager mTopViewPager;
	private boolean downup = false;// 判断是否上拉，下拉刷新
	private int mLastY;
	private ScrollView mScrollView; // pulltorefresh
	private PullToRefreshScrollView mPullRefreshScrollView;
	private RelativeLayout video_no_data;
	private int getSum ;// 已请求的总条数
	/**
	 * Item ID of the last favourite toggle, set by shoucanhandler's 195 message and read again
	 * when the server's 10000 reply arrives, so the reply is matched to whatever was toggled last.
	 */
	private String ID;
	private List<MediaList> list_best=new ArrayList<MediaList>();//热门视频集合
	/**
	 * Scratch lists that filterData fills from one reply; handler then copies them into grid_data
	 * and list_best, which the adapters hold.
	 */
	private List<MediaList> temp_grid_data=new ArrayList<MediaList>();
	private List<MediaList> temp_list_best=new ArrayList<MediaList>();
	private List<MediaList> temp_ad_data=new ArrayList<MediaList>();
	/**
	  * 视频表
	  */
	private RuntimeExceptionDao<MediaList, String> video_list;
	
	public void setLanmuID(String iD) {
		lanmuID = iD;
	}
	 /**
     数据分拣函数
     */
	private void filterData(ArrayList<MediaList> temp_list)
	{
		//板块数据首先判断是否加载，如果加载则需要先清空下
		if(!state.equals("up"))
			ad_Data.clear();
		// ad_Data is cleared only when the request was not a pull-up, so promoted items from later
		// pages are appended to the banner set, while these three scratch lists always start
		// empty.
		tem_listdate.clear();
		temp_grid_data.clear();
		temp_list_best.clear();
		video_list = getHelper().get_video_list();
		ArrayList<MediaList> all_list=new ArrayList<MediaList>();
		all_list.addAll(temp_list);	  
		if (all_list.size() > 0){
			// Each item lands in exactly one bucket, tested in order: UserTop "True" goes to ads,
			// else IsBest "True" goes to featured, else grid. An item with both flags "True"
			// becomes an ad only.
			for (MediaList m : all_list) {
		     if("True".equals(m.getUserTop())){
		    	 ad_Data.add(m);}
		     else if("True".equals(m.getIsBest())){
		    	 temp_list_best.add(m);
		    	}
		     else{
							temp_grid_data.add(m);
		    	}
			}
		}
	}

    
	/**
	 * Builds the whole view tree here rather than in onCreateView, so the same mMainView can be
	 * handed back each time the view is recreated.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// The view pager is passed only to produce layout params; attachToRoot is false, so the
		// view is not added to it.
		mMainView = inflater.inflate(R.layout.video_actvity,(ViewGroup) getActivity().findViewById(R.id.viewpager), false);		
		//判断系统版本号
		currentapiVersion=android.os.Build.VERSION.SDK_INT;
		 video_no_data = (RelativeLayout) mMainView
				.findViewById(R.id.video_no_data);
		 getArguments();
		listView = (MyListView) mMainView.findViewById(R.id.pull_refresh_list);
		user = Assistant.getUserInfoByOrm(getActivity());
		mPullRefreshScrollView = (PullToRefreshScrollView) mMainView.findViewById(R.id.pull_refresh_scrollview);
		mScrollView = mPullRefreshScrollView.getRefreshableView();
		// Pull gestures in either direction go through mOnRefreshListener, which sets state and
		// calls getDate.
		mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
		if(all_list!=null&&all_list.size()==0){
		if(getActivity()!=null){
			item = getActivity().getLayoutInflater().inflate(
					R.layout.onclick_reload, null);
			reload = (ImageView) item.findViewById(R.id.reload_btn);
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 17);
			item.setLayoutParams(params);
			reload
					.setImageResource(R.drawable.progress_round2);
			animationDrawable = (AnimationDrawable) reload.getDrawable();
			animationDrawable.start();
			video_no_data.addView(item);
			}
		}
		net_net = mMainView.findViewById(R.id.net_net);
		tem_listdate = new ArrayList<MediaList>();
		listdate = new ArrayList<MediaList>();
		//加载广告
		state = "";
		// initAdView adds the banner as a list header; this must happen before listView.setAdapter
		// below, because older ListView versions reject headers added after an adapter is set.
		initAdView();
		help = getHelper();
		picdate = new ArrayList<MediaList>();
		
		// The list adapter holds list_best itself, so handler refreshes it by mutating that list
		// and calling notifyDataSetChanged instead of replacing the adapter.
		adapter = new video_Adapter(getActivity(),list_best,getFragmentManager());
		listView.setAdapter(adapter);
		
		// gridView is looked up inside inintFootView, so this call must come before the grid's
		// click listener is attached and before getDate's reply reaches handler.
		inintFootView();
		getDate();
		// 列表点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				Intent intent = new Intent();
				// Position 0 is the banner header, so list rows are shifted by one: position 1
				// maps to list_best index 0; taps on the header give -1 and are ignored.
				int i = position - 1;
				if (i < list_best.size() && i >= 0) {
					VideoUtils.jumpToVidep(getActivity(), intent);
					intent.putExtra("ID", list_best.get(i).getID().toString());
					intent.putExtra("Title", list_best.get(i).getName().toString());
					intent.putExtra("ID2", list_best.get(i).getID2().toString());
					startActivity(intent);
				}
				};
				
				
			});
		
		//视频列表ITEM点击事件
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				Intent intent=new Intent();
				// Devices on API 23 or later open VideoMainActivity6, older ones
				// VideoMainActivity; the grid has no header, so position indexes grid_data
				// directly.
				if (currentapiVersion>=Build.VERSION_CODES.M) {
					intent.setClass(getActivity(), VideoMainActivity6.class);
				} else {
					intent.setClass(getActivity(), VideoMainActivity.class);
				}
				intent.putExtra("ID",grid_data.get(position).getID().toString());
				intent.putExtra("ID2",grid_data.get(position).getID2().toString());
				intent.putExtra("Title",grid_data.get(position).getName().toString());
				startActivity(intent);
			};
		});
	}
	/**
	 * Finds the grid and builds its adapter over grid_data, the collects table, the current user
	 * and shoucanhandler; the grid receives an adapter in onResume or when handler gets data.
	 */
	private void inintFootView() {
		gridView = (MyGridView) mMainView.findViewById(R.id.video_grid_id);
		video_grid_adapter = new Video_grid_adapter(getActivity(), grid_data, getHelper().get_collects(),user,shoucanhandler);
		// Posts 195 only when the grid already has items, so handler refreshes the adapter.
		if(grid_data.size()>0)
		handler.sendEmptyMessage(195);
}

	/**
	 * Creates the ORM helper on first use and caches it in dataHelper, so each later call returns
	 * that one instance.
	 */
	@Override
	public DataHelper getHelper() {
		if (dataHelper == null) {
			dataHelper = OpenHelperManager.getHelper(getActivity(),
					DataHelper.class);
		}
		return dataHelper;
	}
	//初始化图片广告
	public void initAdView() {
				
		// Inflates the banner header with its gallery, page dots, title and type labels, and opens
		// VideoMainActivity for the tapped banner index when that index is within ad_Data.
		adView = getActivity().getLayoutInflater().inflate(
				R.layout.activity_adpage, null);
		ad_rela=(RelativeLayout) adView.findViewById(R.id.ad_rela);
		adgallery = (MyAdGallery) adView.findViewById(R.id.adgallery);
		ovalLayout = (LinearLayout) adView.findViewById(R.id.ovalLayout);
		tvType=(TextView) adView.findViewById(R.id.ad_image_type);
		tv = (TextView) adView.findViewById(R.id.adtitle);
		adgallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {

			@Override
			public void onItemClick(int curIndex) {
				if(ad_Data!=null){
				if (curIndex < ad_Data.size()) {
					Intent intent = new Intent(getActivity(),
							VideoMainActivity.class);
					intent.putExtra("ID", ad_Data.get(curIndex)
							.getID().toString());
					intent.putExtra("Title", ad_Data.get(curIndex)
							.getName().toString());
					intent.putExtra("ID2", ad_Data.get(curIndex)
							.getID2().toString());
					startActivity(intent);
				}
				}
			}
		});
		listView.addHeaderView(adView);
		// The banner stays hidden until handler's 10086 case fills the gallery.
		ad_rela.setVisibility(View.GONE);
		if(ad_Data.size()>0)
		handler.sendEmptyMessage(10086);
	}
	/**
	 * The cached mMainView may still sit in the container from a previous view creation; clearing
	 * that parent lets it be returned again without an already-has-parent error.
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup
	 container, Bundle savedInstanceState) { ViewGroup p = (ViewGroup) mMainView.getParent();
	  if (p != null) { p.removeAllViewsInLayout(); } 
	  return mMainView; }

	@Override
	public void onDestroy() {		
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the signed-in user and rebuilds the grid adapter so favourite markers match a
		// login or logout that happened while the fragment was away.
		user = Assistant.getUserInfoByOrm(getActivity());
		video_grid_adapter = new Video_grid_adapter(getActivity(), grid_data, getHelper().get_collects(),user,shoucanhandler);
		gridView.setAdapter(video_grid_adapter);
		video_grid_adapter.notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		// Stops the banner's auto-advance timer while the fragment is not visible.
		adgallery.stopTimer();
		super.onStop();
	}

	/**
	 * Receives request replies and internal signals by message code: 10000 carries a data page,
	 * 333 means sort an empty result, 222 shows the reload view, 10086 rebuilds the banner, and
	 * the other codes show a toast or simply end the refresh.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message, even a failure code, clears downup, which lets the pull listener
			// start the next request.
			downup = false;
			
			switch (msg.what) {
			case 2333:
				if (getActivity() != null)
					Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				mPullRefreshScrollView.onRefreshComplete();
				break;
			case 12001:
				if (getActivity() != null)
					Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				mPullRefreshScrollView.onRefreshComplete();				
				break;
				
			case 2222:
				if (getActivity() != null)
					Toast.makeText(getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
				mPullRefreshScrollView.onRefreshComplete();
				break;
			// Lets the grid redraw after grid_data has changed in place.
			case 195:
				video_grid_adapter.notifyDataSetChanged();
				break;
			case 10086:				
				ad_rela.setVisibility(View.VISIBLE);
				// Builds parallel arrays from ad_Data for the gallery; with three ads each array
				// has length 3, and every type label is the same text.
				video_image_urls=new String[ad_Data.size()];
				video_titles = new String[ad_Data.size()];
				video_types = new String[ad_Data.size()];
                for(int i=0;i<ad_Data.size();i++)
                	{
                	video_image_urls[i]=ad_Data.get(i).getImageUrl();
                	video_titles[i]=ad_Data.get(i).getName();
                	
                    video_types[i] = "视频";
                	}
                adgallery.start2(getActivity(), video_image_urls,
    					new int[] {}, 0, ovalLayout, R.drawable.dot_focused,
    					R.drawable.dot_normal, tv, video_titles,video_types, tvType);
				break;
				
			// The page arrives as the first element of the "list" parcelable array list in the
			// message bundle.
			case 10000:// 数据加载成功
				
				if(reload!=null)
				video_no_data.removeView(item);
				ArrayList<MediaList> temp_list = (ArrayList<MediaList>) msg.getData()
				.getParcelableArrayList("list").get(0);
				 filterData(temp_list);

				// A pull-up appends only grid items to the existing grid; featured items from
				// later pages go nowhere, and new ads join ad_Data through filterData.
				if (state.equals("up")) {
					if (temp_grid_data.size() > 0) {
						grid_data.addAll(temp_grid_data);
						video_grid_adapter = new Video_grid_adapter(getActivity(), grid_data, getHelper().get_collects(),user,shoucanhandler);
						gridView.setAdapter(video_grid_adapter);
					}
					// getSum is the offset for the next pull-up: a first load of 16 items sets it
					// to 16, a pull-up returning 10 raises it to 26, and the next request sends
					// "26".
					getSum=getSum+temp_list.size();
				}				
				else 
				{   //首次加载数据
					// A fresh load replaces every collection and resets the offset to the page
					// size; the banner is hidden when no item is promoted, otherwise it is
					// rebuilt.
					getSum=temp_list.size();
					if(ad_Data.size()==0)
						ad_rela.setVisibility(View.GONE);
					else
					handler.sendEmptyMessage(10086);
					if(temp_list_best.size()>0)
					{
						list_best.clear();
						list_best.addAll(temp_list_best);
					}
					else
					{
						list_best.clear();
					}
					if(temp_grid_data.size()>0){
						grid_data.clear();
						grid_data.addAll(temp_grid_data);
						video_grid_adapter = new Video_grid_adapter(getActivity(), grid_data, getHelper().get_collects(),user,shoucanhandler);
						gridView.setAdapter(video_grid_adapter);	
					}
					else{
						grid_data.clear();						
						video_grid_adapter = new Video_grid_adapter(getActivity(), grid_data, getHelper().get_collects(),user,shoucanhandler);
						gridView.setAdapter(video_grid_adapter);
					}
					adapter.notifyDataSetChanged();
					video_grid_adapter.notifyDataSetChanged();

				}

				mPullRefreshScrollView.onRefreshComplete();
				break;
			// Appends to listdate, a list that no adapter in this class reads, so this code only
			// notifies the list adapter.
			case 0:
				if(reload!=null)
				video_no_data.removeView(item);
				ArrayList<MediaList> temp_list1 = (ArrayList<MediaList>) msg.getData()
				.getParcelableArrayList("list").get(0);
				tem_listdate.addAll(temp_list1);
				
				if (state.equals("up")) {
					if (tem_listdate.size() > 0) {
						listdate.addAll(tem_listdate);
					} else {

						if (getActivity() != null)
							Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();

					}
					adapter.notifyDataSetChanged();

				} else {
					if (tem_listdate.size() > 0){
						listdate.clear();
						listdate.addAll(tem_listdate);
					}
					
					adapter.notifyDataSetChanged();
						
					}
				
				mPullRefreshScrollView.onRefreshComplete();
				break;
			case 1200:
				mPullRefreshScrollView.onRefreshComplete();
				break;
			case 555:
				if (getActivity() != null)
					Toast.makeText(getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
				mPullRefreshScrollView.onRefreshComplete();
				break;
			case 500:
				if (getActivity() != null)
					Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				mPullRefreshScrollView.onRefreshComplete();				
				break;
			// Swaps the loading spinner for a static reload image, inflating the reload view on
			// first use, and makes a tap on it restart the refresh.
			case 222:// 没有网络时的加载页面
				mPullRefreshScrollView.onRefreshComplete();
				if (animationDrawable != null)
					animationDrawable.stop();
				if(reload==null){
				item = getActivity().getLayoutInflater().inflate(
						R.layout.onclick_reload, null);
				reload = (ImageView) item.findViewById(R.id.reload_btn);
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 17);
				item.setLayoutParams(params);
				video_no_data.addView(item);
				}
				reload.setImageResource(R.drawable.dt_standard_index_news_bg);

				item.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Integer _new = (Integer) reload.getTag();
						if (_new == null) {
							_new = 0;
						}
						// The tap acts only while the static image is showing, found by comparing
						// drawable constant states, so repeated taps during a running spinner do
						// not start a second refresh.
						if ((reload.getDrawable().getConstantState())
								.equals(getResources()
										.getDrawable(
												R.drawable.dt_standard_index_news_bg)
										.getConstantState())) {
							reload
									.setImageResource(R.drawable.progress_round2);
							animationDrawable = (AnimationDrawable) reload
									.getDrawable();
							animationDrawable.start();
							mPullRefreshScrollView.demo();
							// Puts the scroll view into its refreshing state.
							mPullRefreshScrollView.setRefreshing();

						}
					}
				});

				if (state.equals("up")) {
					if (getActivity() != null)
						Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();

				}
			
				break;
			// Runs the same sorting and replacement as 10000 with an empty page, so a fresh load
			// clears the ad, featured and grid views and sets getSum to 0.
			case 333:// 以空数据重新分拣
				ArrayList<MediaList> empty_list = new ArrayList<MediaList>();
				filterData(empty_list);
				if (state.equals("up")) {
					if (temp_grid_data.size() > 0) {
						grid_data.addAll(temp_grid_data);
						video_grid_adapter = new Video_grid_adapter(getActivity(), grid_data, getHelper().get_collects(),user,shoucanhandler);
						gridView.setAdapter(video_grid_adapter);
					}
					Toast.makeText(getActivity(), "暂无更多数据", 1000).show();
					getSum=getSum+empty_list.size();
				}
				else
				{
					getSum=empty_list.size();
					if(ad_Data.size()==0)
						ad_rela.setVisibility(View.GONE);
					else
					handler.sendEmptyMessage(10086);
					if(temp_list_best.size()>0)
					{
						list_best.clear();
						list_best.addAll(temp_list_best);
					}
					else
					{
						list_best.clear();
					}
					if(temp_grid_data.size()>0){
						grid_data.clear();
						grid_data.addAll(temp_grid_data);
						video_grid_adapter = new Video_grid_adapter(getActivity(), grid_data, getHelper().get_collects(),user,shoucanhandler);
						gridView.setAdapter(video_grid_adapter);
					}
					else{
						grid_data.clear();
						video_grid_adapter = new Video_grid_adapter(getActivity(), grid_data, getHelper().get_collects(),user,shoucanhandler);
						gridView.setAdapter(video_grid_adapter);
					}
					// After the views are emptied, the reload view is shown so the user can retry.
					handler.sendEmptyMessage(222);
					adapter.notifyDataSetChanged();
					video_grid_adapter.notifyDataSetChanged();
				}
				mPullRefreshScrollView.onRefreshComplete();
				break;
				
			default:
				break;
			}

		}

	};
	/**
     * 收藏handler
     */
    
	private Handler shoucanhandler=new Handler(){
		// Handles favourite traffic: 195 from the grid adapter toggles an item, 10000 is the
		// server's reply to an insert, 10007 confirms a removal.
		@Override
		public void handleMessage(Message msg) {
			RuntimeExceptionDao<UserCollects, String> collects =getHelper().get_collects();
			switch (msg.what)
			{
			case 10000:
				ArrayList<String> temp_list = (ArrayList<String>) msg.getData()
				.getParcelableArrayList("list").get(0);
		        if(temp_list.size()>0)
		        {
		        	// Takes the first returned string and writes it into the local row stored
		        	// under ID, the item toggled last.
		        	String id=temp_list.get(0);
		        	UserCollects queryForId2 = collects
		 			.queryForId(ID);
		 	        //更新记录
		 	     if(queryForId2!=null)
		 	     {queryForId2.setID(id);
		 	     collects.update(queryForId2);}
		        }
		        
				Toast.makeText(getActivity(), "成功收藏！", 1000).show();
				video_grid_adapter.notifyDataSetChanged();
				break;
			case 10007:// 已取消收藏
				Toast.makeText(getActivity(), "已取消该收藏！", 1000)
				.show();
			 video_grid_adapter.notifyDataSetChanged();
			 break;
			// A tap without a signed-in user opens LoginActivity and changes nothing.
			case 195:
				if(user==null)
				{
					Toast.makeText(getActivity(), "请先登录", 1000).show();
					Intent intent=new Intent(getActivity(), LoginActivity.class);
					getActivity().startActivity(intent);
				}
				else
				{
				    // If msg.obj is null, the ID from the previous toggle is used again.
				    if (msg.obj != null) 
				    	{
				        ID = (String) msg.obj;
				        
				    	}
				    // f records whether a matching favourite was found; without one, the tap
				    // becomes an add.
				    boolean f=false;
				    //数据库相关
				    if (collects.isTableExists()) {
						 List<UserCollects> forEq = collects.queryForEq("UserGUID",user.getUserGUID());
						for(UserCollects u:forEq)
						{
						   // A stored favourite of this user with the same CollectID means the tap
						   // removes it, both on the server through del_user_collects and from the
						   // local table.
						   if(u.getCollectID().equals(ID))
						   {
							   del_user_collects(
										getActivity(),
										"http://media.portal.example/interface/RegisterUserCollectAPI.ashx?action=DelUserCollect",
										u.getID(),new Messenger(shoucanhandler));
							   //删除收藏
								collects.deleteById(ID);
								 f=true;
						   }
						}
							// The new local row uses collect type "2" and Stid "0", the same
							// values sent in the insert request below.
							if(!f){
							   //判断是否需要创建收藏数据库了
								   UserCollects collect=new UserCollects();
								   collect.setStid("0");
								   collect.setCollectID(ID);
								   collect.setUserGUID(user.getUserGUID());
								   collect.setUserName(user.getUserName());
								   //2表示是视频收藏
								   collect.setCollectType("2");
								   // The local row is created only when no row with this ID
								   // exists, but the server insert is sent in either case.
								   if(!collects.idExists(ID))
						  			   collects.create(collect);
								   //收藏
								   	add_user_collects(getActivity(),
						  				"http://media.portal.example/interface/RegisterUserCollectAPI.ashx?action=InsertUserCollect",
						  				"2", "0", ID, user.getUserGUID(),user.getUserName(),new Messenger(shoucanhandler));
								  
							   }
						}
					}		
				
				break;
			default:
				break;
			}
		}
	};
	
	
	// 下拉列表监听器 pull_refresh_scrollview
	private PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

		// Refreshes the pull labels, then starts a fresh load only when no request is running and
		// the network check passes; otherwise it posts 555 so the refresh ends with a toast.
		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ScrollView> refreshView) {
			String label = DateTool.getCurrentTime();
			// 下拉刷新
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
			"正在刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
			"下拉刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
			"释放开始刷新");
			// downup is set before getDate, so a second pull before handler gets a reply is
			// ignored.
			if (!downup) {
				if (Assistant.IsContectInterNet2(getActivity())) {
					state = "down";
					downup = true;
					getDate();
				} else {
					handler.sendEmptyMessage(555);
				}
			}

		}

		// Same guard as pull-down, but sets state to "up" so getDate asks for the next page and
		// handler appends it.
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			DateTool.getCurrentTime();
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
			"正在加载");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
			"上拉加载更多");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
			"释放开始加载");
			if (!downup) {

				if (Assistant.IsContectInterNet2(getActivity())) {
					downup = true;
					state = "up";
					getDate();
				} else {
					handler.sendEmptyMessage(555);
				}
			}

		}
	};
	
	
	private String[] video_image_urls ;
	private String[] video_types ;
	private String[] video_titles;
	/*
	 * 获取频道下列表数据
	 */
	public void getDate() {
		// Builds the request for the current state; the reply arrives in handler through the
		// Messenger.
		tem_listdate.clear();
		// 获取板块数据
		 if (state.equals("up")) {//获取更多数据
			 
			 
			String url ="http://media.portal.example/interface/MediaAPI.ashx?action=GetDataByChannelIDShangLa";
			String StID = "0";
			// A pull-up asks for 10 items starting after the getSum already loaded.
			String top = "10";
			String dtop = getSum+"";
			String ChannelID = lanmuID;
			// 请求数据

			get_video_list(getActivity(), url, StID, top, dtop, ChannelID,
					"up", new Messenger(handler));

		} else {//获取最新数据
			   
			String url ="http://media.portal.example/interface/MediaAPI.ashx?action=GetDataByChannelIDXiaLa";
			String StID = "0";
			// A fresh load asks for the newest 16 items with no offset.
			String top = "16";
			String ChannelID = lanmuID;

			get_video_list(getActivity(), url, StID, top, "", ChannelID,
					"down", new Messenger(handler));

		}

	}
	
	/**
	 * 获取缓存
	 */
	public void getDateByHuanCun()
	{
		// Fills the ad, featured and grid collections from the local video table for this channel,
		// with the same sorting rule as filterData.
		ad_Data.clear();
		grid_data.clear();
		list_best.clear();//首次从缓存中取数据，清空原来集合的数据，
		video_list = getHelper().get_video_list();
		 all_list = new ArrayList<MediaList>();
		if (video_list.isTableExists()) {
			
			   // lanmuID is lower-cased in place, so every later request also sends the lower-case
			   // key.
			   lanmuID=lanmuID.toLowerCase();
				List<MediaList> query = video_list
				.queryForEq("ChannelID",lanmuID);
				
				if (query!=null) 
				{
					ArrayList<MediaList> all_list_temp=(ArrayList<MediaList>) query;
					// At most the first 16 cached rows are used, the same size as a fresh network
					// load; 20 cached rows give 16, 5 give 5.
					if(all_list_temp.size()>16)
				  	 all_list=all_list_temp.subList(0, 16);
					else
					all_list=query.subList(0,query.size());
						
				}
				// The offset for a later pull-up starts at the number of cached rows used.
				getSum = all_list.size();
			for (MediaList m : all_list) {
		     if("True".equals(m.getUserTop())){
		    	 ad_Data.add(m);}
		     else if("True".equals(m.getIsBest())){
		    	 list_best.add(m);
		    	}
		     else{
		    	 grid_data.add(m);
		     }
		}
		
	}

	}
}
