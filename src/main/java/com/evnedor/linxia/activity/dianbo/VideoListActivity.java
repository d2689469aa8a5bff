/*
 * Shows a grid of on-demand items for one channel, whose id arrives in the intent. When the device
 * is offline at start, it reads cached rows from the ORM table. Otherwise getData asks
 * DianBoService for a page and passes a Messenger around the Handler, which receives numeric
 * result codes. The `up` flag, set by the pull-down and pull-up listeners before each getData
 * call, chooses both the request URL and whether code 100 replaces or appends to listdata. Tapping
 * an item opens VideoPlay only when mobile-data playback is enabled or Wi-Fi is on; otherwise a
 * dialog can turn that setting on.
 */
package com.evnedor.linxia.activity.dianbo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.service.DianBoService;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.util.WindowsUtils;
import com.evnedor.linxia.view.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the back button's click listener and as the listener for both buttons of the
 * mobile-data dialog.
 */
public class VideoListActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnClickListener {

	private TextView tv_title;
	private MyGridView gridView;
	private VideoListAdapter adapter;
	/**
	 * id is sent as the ID query parameter and used as the VODCPID key for cached rows; vODType is
	 * handed to the adapter, which picks a row layout by it.
	 */
	private String id, vODType;
	/**
	 * The adapter holds this list; pull-down results replace the reference and pull-up results are
	 * appended.
	 */
	private List<VODChannelsContent> listdata;
	private PullToRefreshScrollView mPullRefreshScrollView;
	/**
	 * Container that hosts the loading spinner; it is hidden once data or most error codes arrive.
	 */
	private ViewGroup rela_anren;
	private AnimationDrawable animationDrawable;
	private ImageView reload;
	private View item;
	private Thread thread;
	private AlertDialog choose;
	private SharedPreferences mSp;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list);
		inite();
	}

	private void inite() {
		// getWindowSize fills the static WindowsUtils.width read on the next line, so it must run
		// first.
		WindowsUtils.getWindowSize(this);
		int width = WindowsUtils.width;
		String title = "新闻综合";
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		vODType = intent.getStringExtra("VODType");
		listdata = new ArrayList<VODChannelsContent>();
		String programName = intent.getStringExtra("ProgramName");
		// Keeps the default title when the ProgramName extra is missing or empty.
		title = TextUtils.isEmpty(programName) ? title : programName;
		rela_anren = (ViewGroup) findViewById(R.id.rela_anren);
		tv_title = (TextView) findViewById(R.id.title_bar_center);
		gridView = (MyGridView) findViewById(R.id.gv_video);
		adapter = new VideoListAdapter(getLayoutInflater(), null, null, width);
		adapter.setData(listdata, vODType);
		tv_title.setText(title);
		gridView.setAdapter(adapter);
		ImageView btn = (ImageView) findViewById(R.id.title_bar_back);
		btn.setOnClickListener(this);
		btn.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
		findViewById(R.id.title_bar_right_img).setVisibility(View.INVISIBLE);
		
		// Offline at start shows cached rows; online goes straight to the first network page,
		// since up starts as true.
		if(!Assistant.IsContectInterNet2(this)){
			getCache();
		}else{
			getData();
		}
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {
				
				// Playback is allowed if the mobile-data setting is on or the device is on Wi-Fi;
				// anything else gets the dialog.
				if(SettingActivityNew.IS_NET_TYPE||SettingActivityNew.isWifi(VideoListActivity.this)){
					// VideoPlay is the VOD player with the download button (OfflineDownloadActivity's
					// only entry); VideoPlay6 plays live replays and downloaded files.
					Intent intent = new Intent(VideoListActivity.this,
							VideoPlay.class);
					intent.putExtra("video_url",
							listdata.get(position).ProgramContentUrl);
					intent.putExtra("id", listdata.get(position).ID);
					intent.putExtra("name",
							listdata.get(position).ProgramContentName);
					intent.putExtra("logo",
							listdata.get(position).ProgramContentLogo);
					intent.putExtra("CommentNum",
							listdata.get(position).CommentNum);
					// The item ID is sent under both "id" and "Guid".
					intent.putExtra("Guid", listdata.get(position).ID);
					// The intent is built first, but an item with an empty URL shows a toast
					// instead of opening the player.
					if (TextUtils.isEmpty(listdata.get(position).ProgramContentUrl)) {
						Toast.makeText(VideoListActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
					} else {
						startActivity(intent);
					}
				
				}else{
					
					// The dialog cannot be cancelled, so the user must press a button, which is
					// handled by onClick(DialogInterface, int).
					choose = new AlertDialog.Builder(VideoListActivity.this).
					setTitle("提示:").setCancelable(false).setMessage("您当前是3G/4G网络状态\n但是您并未开启3G/4G下播放视频\n是否打开3G/4G下播放视频?"). 
					setPositiveButton("打开", VideoListActivity.this).setNegativeButton("不打开",VideoListActivity.this).create();
					choose.show();
				}
			
			}
		});
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
	}
    //没有网络进来
	private void getCache() {
		RuntimeExceptionDao<VODChannelsContent, String> dao = getHelper()
				.get_pograms();
		List<VODChannelsContent> temp = dao.queryForEq("VODCPID",id);
		if (listdata.size() > 0) {
			listdata.clear();
		}
		listdata.addAll(temp);
		adapter.setData(listdata, vODType);
		adapter.notifyDataSetChanged();
		
	}

	/**
	 * OnRefreshListener2 gives separate callbacks for pulling down (reload first page) and pulling
	 * up (load more).
	 */
	PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ScrollView> refreshView) {
			// 更新数据 更新UI
			String label = DateTool.getCurrentTime();
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
					"下拉刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始刷新");
			// up = true makes getData request the first page and makes code 100 replace the list.
			up = true;
			// Offline, code 404 ends the refresh animation and shows a toast.
			if (!Assistant.IsContectInterNet(VideoListActivity.this, false)) {
				handler.sendEmptyMessage(404);
			}
			if (up) {
				getData();
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			// 更新数据 更新UI
			String label = DateTool.getCurrentTime();
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在加载");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
					"上拉加载更多");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始加载");
			if (!Assistant.IsContectInterNet(VideoListActivity.this, false)) {
				handler.sendEmptyMessage(404);
			}
			// up = false makes getData add the dtop offset to the URL and makes code 100 append
			// the results.
			up = false;
			if (!up) {
				getData();
			}
		}
	};

	/**
	 * Receives codes through the Messenger built in getData; every case calls onRefreshComplete so
	 * the pull header resets.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				mPullRefreshScrollView.onRefreshComplete();
				if (up) {
					// The bundle's "list" entry is a parcelable array list whose first element is
					// the page itself.
					List<VODChannelsContent> temp = (List<VODChannelsContent>) msg.getData()
							.getParcelableArrayList("list").get(0);
					// Swaps in the new list, so setData must run again to point the adapter at it.
					listdata = temp;
					rela_anren.setVisibility(View.GONE);
					adapter.setData(listdata, vODType);
					adapter.notifyDataSetChanged();
				} else {
					List<VODChannelsContent> temp = (List<VODChannelsContent>) msg.getData()
							.getParcelableArrayList("list").get(0);
					listdata.addAll(temp);
					rela_anren.setVisibility(View.GONE);
					adapter.setData(listdata, vODType);
					adapter.notifyDataSetChanged();
				}
				break;
			case 404:
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(VideoListActivity.this, "无网络连接", Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;

			case 333:
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(VideoListActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;

			case 555:
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(VideoListActivity.this, "连接超时", Toast.LENGTH_SHORT).show();

				break;

			case 3333:
				mPullRefreshScrollView.onRefreshComplete();
				rela_anren.setVisibility(View.GONE);
				Toast.makeText(VideoListActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Starts true so the first getData call from inite fetches the first page.
	 */
	private boolean up = true;
	private int dtop = 0;

	/**
	 * Adds a new spinner view to rela_anren on each call; progress_round must be an animation-list
	 * drawable, because the cast to AnimationDrawable depends on it.
	 */
	private void startLoading() {
		item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.MATCH_PARENT, 17.0f);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
	}
	
	private void getData() {
		if(!Assistant.IsContectInterNet2(VideoListActivity.this)){
			handler.sendEmptyMessage(404);
		}else{
			// The spinner appears only while nothing is shown yet; a refresh of a filled list
			// hides the overlay instead.
			if (listdata.size() == 0) {					
				startLoading();
			} else {
				rela_anren.setVisibility(View.GONE);
			}
		}
		String url;
		if (up) {
			url = "http://vod.portal.example/Interface/VodAPI.ashx?action=GetDownConetent&ID=" + id + "&top=10";
		} else {
			// With 10 items loaded, dtop is 10, so the request asks for the next 10 after them.
			dtop = listdata.size();
			url = "http://vod.portal.example/Interface/VodAPI.ashx?action=GetUpContent&ID=" + id + "&top=10&dtop=" + dtop;
			dtop+=1;
		}
		// A new Messenger is created each call, but it always wraps the same handler.
		get_video_list(this, url, id, new Messenger(handler));

	}

	/**
	 * Starts DianBoService with api code 103 plus the URL, id and messenger, so the service can
	 * send its results to the handler.
	 */
	@Override
	public void get_video_list(Context context, String url, String id,
			Messenger messenger) {
		
		Intent intent = new Intent(context, DianBoService.class);
		intent.putExtra("api", 103);
		intent.putExtra("com.evnedor.linxia.dianbo.video.messeger", messenger);
		intent.putExtra("url", url);
		intent.putExtra("id", id);
		context.startService(intent);
		

	}

	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:// 返回

			finish();

			break;

		default:
			break;
		}
	}

	/**
	 * The positive button sets the static flag and saves it under IS_NET_TYPE in the "SETTING"
	 * preferences, so later taps pass the check; the video itself is not started here.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case AlertDialog.BUTTON_POSITIVE:
			SettingActivityNew.IS_NET_TYPE = true;
			
			mSp = getSharedPreferences("SETTING", Context.MODE_PRIVATE);
			mSp.edit().putBoolean("IS_NET_TYPE", true).commit();
			
			Toast.makeText(VideoListActivity.this, "成功开启!", Toast.LENGTH_SHORT).show();
			
			break;
		case AlertDialog.BUTTON_NEGATIVE:
			
			choose.dismiss();
			break;
		}
	}


}
