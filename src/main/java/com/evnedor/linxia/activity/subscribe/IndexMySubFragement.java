/*
 * Shows the signed-in user's subscribed content in two tabs, channel items and reporter items,
 * inside one pull-to-refresh scroll view. The first load runs once after the activity is created,
 * if a user with a non-empty GUID exists and the network is reachable; later loads come from
 * pulling down (reload) or up (load more) on whichever tab isLeft selects. getNewDate and
 * getRepoter pick a down or up endpoint from the shared state field and send their results back
 * through a Messenger to handler, which merges each batch into the list the matching adapter
 * shows. The downup flag blocks a second pull load until a message arrives. Tapping a row opens a
 * screen chosen by the item's resource type.
 */
package com.evnedor.linxia.activity.subscribe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.active.ActiveWebView;
import com.evnedor.linxia.activity.news.NewsTheme;
import com.evnedor.linxia.activity.zhibo.ActivityZhibo;
import com.evnedor.linxia.activity.zhibo.ActivityZhiboList;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.subscribe.JournalistInfoAndArticleList;
import com.evnedor.linxia.db.subscribe.UserAndChannelMTMContents;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.util.WutuSetting;
import com.evnedor.linxia.view.MyListView;
import com.evnedor.linxia.view.tuji.ImageDetailActivity;
import com.evnedor.test.TestNewsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexMySubFragement extends BaseFragment implements
		View.OnClickListener {

	// 栏目订阅
	private MyListView mChaListView;
	// 记者订阅
	private MyListView mRepaListView;
	private PullToRefreshScrollView mChaPull;
	private View mViewToLogin;
	/**
	 * Batch from the latest channel response; handler clears and refills it before merging it into
	 * mDingyueDate.
	 */
	private List<UserAndChannelMTMContents> mDingyueCha;
	/**
	 * Channel items currently shown: handed to mChaAdapter in initView and read by position in the
	 * row click listener, so handler changes it only in place with clear and addAll, then notifies
	 * the adapter.
	 */
	private List<UserAndChannelMTMContents> mDingyueDate;
	/**
	 * mRepCha and mRepDate play the same staging and shown roles for reporter items and
	 * mRepAdapter.
	 */
	private List<JournalistInfoAndArticleList> mRepCha;
	private List<JournalistInfoAndArticleList> mRepDate;
	private IndexMySubNewAdapter mChaAdapter;
	private IndexMyRepNewAdapter mRepAdapter;
	/**
	 * Holds "", "down" or "up"; set before each pull load and read by getNewDate, getRepoter and
	 * handler to choose between replacing and appending. It starts as "", which both loaders and
	 * the handler treat like "down".
	 */
	private String state;
	private String UserGUID;
	/**
	 * True while a pull-triggered load is in flight; handler clears it on any message, and until
	 * then a new pull starts no request.
	 */
	private boolean downup;
	private View mMainView;
	private UserInfoModel mUser;
	/**
	 * Holds the no-image setting last seen; onResume compares it with WutuSetting and, on a
	 * change, sets toNoImg so the next pull redraws both lists.
	 */
	private boolean isToNoimg = false;// 是否开启无图模式
	// 无图模式设置已变化，列表需要刷新
	private boolean toNoImg = false;
	private TextView tvPageTextView1;
	private TextView tvPageTextView2;
	/**
	 * True when the channel tab is active; onClick toggles it and the pull listener uses it to
	 * choose which loader runs.
	 */
	private boolean isLeft;
	private View mChaLayout;
	/**
	 * color1 marks the selected tab label and color2 the other one, its shade depending on night
	 * mode when the view was created.
	 */
	private int color1;
	private int color2;
	/**
	 * 是否已经加载过数据
	 */
	private Boolean hasInitData = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The inflated view is kept and reused across view destruction, so initView and its
		// listeners run only once per fragment instance; onDestroyView detaches it so it can be
		// returned again.
		if (mMainView == null) {
			mMainView = inflater.inflate(
					R.layout.activity_subscription_page, container,
					false);
			initView();
		}
		return mMainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The initial fetch runs at most once per fragment instance; hasInitData is set even when
		// no user, no network or an empty GUID skipped the fetch, so in that case data only
		// arrives after a pull.
		if (!hasInitData) {

			mUser = Assistant.getUserInfoByOrm(getActivity());
			if (null != mUser) {
				UserGUID = mUser.getUserGUID();
				if (Assistant.IsContectInterNet2(getActivity())) {
					if (!TextUtils.isEmpty(UserGUID)) {
						// state is still "" here, so both loaders use their down endpoint and
						// handler replaces rather than appends.
						getNewDate();
						getRepoter();
					}
				}
			}
			hasInitData = true;
		}
	}

	@Override
	public void onDestroyView() {
		// mMainView is detached from its container because a View that still has a parent cannot
		// be added to another, and onCreateView returns this same view next time.
		super.onDestroyView();
		((ViewGroup) mMainView.getParent()).removeView(mMainView);
	}

	private void initView() {
		tvPageTextView1 = (TextView) mMainView
				.findViewById(R.id.tvPageTextView1);
		tvPageTextView2 = (TextView) mMainView
				.findViewById(R.id.tvPageTextView2);
		mChaPull = (PullToRefreshScrollView) mMainView
				.findViewById(R.id.pullIndexMysubChaNew);
		mChaListView = (MyListView) mMainView
				.findViewById(R.id.mlvIndexMysubNew);
		mRepaListView = (MyListView) mMainView
				.findViewById(R.id.mlvIndexMysubRepNew);
		mChaLayout = (View) mMainView.findViewById(R.id.llSubChannelNews);

		// The adapters are built over mDingyueDate and mRepDate; the other two lists only stage
		// each incoming batch.
		mDingyueCha = new ArrayList<UserAndChannelMTMContents>();
		mDingyueDate = new ArrayList<UserAndChannelMTMContents>();
		mRepDate = new ArrayList<JournalistInfoAndArticleList>();
		mRepCha = new ArrayList<JournalistInfoAndArticleList>();
		mRepAdapter = new IndexMyRepNewAdapter(getActivity(), mRepDate);
		mChaAdapter = new IndexMySubNewAdapter(getActivity(), mDingyueDate);

		mChaListView.setAdapter(mChaAdapter);
		mRepaListView.setAdapter(mRepAdapter);
		// An empty state makes the first loads behave like a pull-down.
		state = "";
		isToNoimg = WutuSetting.getIsImg();
		color1 = Color.parseColor("#1a95d4");
		if (SettingActivityNew.IS_NIGHT) {
			color2 = Color.parseColor("#999999");
		} else {
			color2 = Color.parseColor("#333333");
		}
		tvPageTextView1.setTextColor(color1);
		tvPageTextView2.setTextColor(color2);
		mChaPull.setOnRefreshListener(mOnRefreshListener);
		tvPageTextView2.setOnClickListener(this);
		tvPageTextView1.setOnClickListener(this);
		mMainView.findViewById(R.id.to_login_img).setOnClickListener(this);
		mViewToLogin = mMainView.findViewById(R.id.view_to_login);
		// No load is pending and the channel tab starts selected, matching the label colors set
		// above.
		downup = false;
		isLeft = true;
		// Each tap opens a screen chosen from the tapped item: ResourceType "2" a web view with
		// title, URL and logo, "3" an image-detail screen with a map of the item's fields plus a
		// NewsListModel, "4" a channel theme page by ChID, otherwise ResourceFlag "5" a live
		// screen, and anything else the news detail screen. Any exception while building or
		// starting the intent is caught and ignored, so the tap then does nothing.
		mChaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				UserAndChannelMTMContents thisNews = mDingyueDate
						.get(position);
				String newsType = thisNews.getResourceType();
				try {
					Intent intent = null;
					if ("2".equals(newsType)) {
						intent = new Intent(getActivity(),
								ActiveWebView.class);
						intent.putExtra("Title", thisNews.getTitle().toString()
								.trim());
						intent.putExtra("PageUrl", thisNews.getResourceUrl()
								.toString().trim());
						// The item's small picture becomes the logo when it is longer than one
						// character; an empty or one-character value falls back to a fixed default
						// logo URL.
						if (thisNews.getSmallPicUrl().toString().length() > 1)
							intent.putExtra("LogoUrl", thisNews.getSmallPicUrl()
									.toString());
						else
							intent.putExtra("LogoUrl",
									"http://portal.example/Skins/image/logo.png");
						intent.putExtra("Type", "网页新闻");
					} else if ("3".equals(newsType)) {
						intent = new Intent(getActivity(),
								ImageDetailActivity.class);
						intent.putExtra("ID", thisNews.getResourceGUID()
								.toString().trim());
						intent.putExtra("RPID", thisNews.getRPID().toString()
								.trim());

						HashMap<String, String> news = new HashMap<String, String>();
						news.put("ID", thisNews.getID());
						news.put("GUID", thisNews.getResourceGUID());
						news.put("Summary", thisNews.getSummary());
						news.put("Title", thisNews.getTitle());
						news.put("updatetime", thisNews.getUpdateTime());
						news.put("SourceForm", thisNews.getSourceForm());
						news.put("SmallPicUrl", thisNews.getSmallPicUrl());
						// Only the listed fields are copied into the map, and CONTENT is passed as
						// an empty string.
						news.put("CONTENT", "");
						news.put("CREATEDATE", thisNews.getCreateTime());
						news.put("RPID", thisNews.getRPID());
						news.put("ResourceType", newsType);

						NewsListModel n = new NewsListModel();
						n.setResourceGUID(thisNews.getResourceGUID());
						n.setTitle(thisNews.getTitle());
						n.setSourceForm(thisNews.getSourceForm());
						n.setCreateTime(thisNews.getCreateTime());

						intent.putExtra("newspicture", n);
						intent.putExtra("newdetail", news);
						intent.putExtra("type", "新闻详情图");

					} else if ("4".equals(newsType)) {
						intent = new Intent(getActivity(), NewsTheme.class);
						intent.putExtra("LanMuId", thisNews.getChID().toString()
								.trim());
					} else if ("5".equals(thisNews.getResourceFlag())) {
						// The live channel ID is passed through the static
						// ActivityZhiboList.ZhiboID field rather than an extra; only the logo
						// travels in the intent.
						ActivityZhiboList.ZhiboID = thisNews.getChID();
						intent = new Intent(getActivity(), ActivityZhibo.class);
						intent.putExtra("imglogin", thisNews.getSmallPicUrl());

					} else {
						intent = new Intent(getActivity(),
								TestNewsDetailActivity.class);
						intent.putExtra("ID", thisNews.getResourceGUID()
								.toString().trim());
						intent.putExtra("ResourceType", newsType.toString()
								.trim());
					}
					getActivity().startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		// Same dispatch rules as the channel list, applied to JournalistInfoAndArticleList items
		// taken by position from mRepDate.
		mRepaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				JournalistInfoAndArticleList thisNews = mRepDate
						.get(position);
				String newsType = thisNews.getResourceType();
				try {
					Intent intent = null;
					if ("2".equals(newsType)) {
						intent = new Intent(getActivity(),
								ActiveWebView.class);
						intent.putExtra("Title", thisNews.getTitle().toString()
								.trim());
						intent.putExtra("PageUrl", thisNews.getResourceUrl()
								.toString().trim());
						if (thisNews.getSmallPicUrl().toString().length() > 1)
							intent.putExtra("LogoUrl", thisNews.getSmallPicUrl()
									.toString());
						else
							intent.putExtra("LogoUrl",
									"http://portal.example/Skins/image/logo.png");
						intent.putExtra("Type", "网页新闻");
					} else if ("3".equals(newsType)) {
						intent = new Intent(getActivity(),
								ImageDetailActivity.class);
						intent.putExtra("ID", thisNews.getResourceGUID()
								.toString().trim());
						intent.putExtra("RPID", thisNews.getRPID().toString()
								.trim());

						HashMap<String, String> news = new HashMap<String, String>();
						news.put("ID", thisNews.getID());
						news.put("GUID", thisNews.getResourceGUID());
						news.put("Summary", thisNews.getSummary());
						news.put("Title", thisNews.getTitle());
						news.put("updatetime", thisNews.getUpdateTime());
						news.put("SourceForm", thisNews.getSourceForm());
						news.put("SmallPicUrl", thisNews.getSmallPicUrl());
						news.put("CONTENT", "");
						news.put("CREATEDATE", thisNews.getCreateTime());
						news.put("RPID", thisNews.getRPID());
						news.put("ResourceType", newsType);

						NewsListModel n = new NewsListModel();
						n.setResourceGUID(thisNews.getResourceGUID());
						n.setTitle(thisNews.getTitle());
						n.setSourceForm(thisNews.getSourceForm());
						n.setCreateTime(thisNews.getCreateTime());

						intent.putExtra("newspicture", n);
						intent.putExtra("newdetail", news);
						intent.putExtra("type", "新闻详情图");

					} else if ("4".equals(newsType)) {
						intent = new Intent(getActivity(), NewsTheme.class);
						intent.putExtra("LanMuId", thisNews.getChID().toString()
								.trim());
					} else if ("5".equals(thisNews.getResourceFlag())) {
						ActivityZhiboList.ZhiboID = thisNews.getChID();
						intent = new Intent(getActivity(), ActivityZhibo.class);
						intent.putExtra("imglogin", thisNews.getSmallPicUrl());

					} else {
						intent = new Intent(getActivity(),
								TestNewsDetailActivity.class);
						intent.putExtra("ID", thisNews.getResourceGUID()
								.toString().trim());
						intent.putExtra("ResourceType", newsType.toString()
								.trim());
					}
					getActivity().startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Receives load results through the Messengers created in getNewDate and getRepoter, plus the
	 * no-network message posted by the pull listener. Every message clears downup first, then
	 * nothing else happens if the fragment is no longer attached to an activity.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			downup = false;
			if (getActivity() == null) {
				return;
			}
			Bundle b = null;
			List<?> list = null;
			switch (msg.what) {
				// 222 carries an error text in obj, shown as a long toast before the refresh
				// indicator is stopped.
				case 222:
					Toast.makeText(getActivity(), msg.obj.toString(),
							Toast.LENGTH_LONG).show();
					mChaPull.onRefreshComplete();
					break;
				// 10000 carries channel results: the Bundle's "list" entry holds a list whose
				// first element is the item list itself. Example: after a pull-up (state "up")
				// with 10 items shown and 10 returned, mDingyueDate grows to 20; after a pull-down
				// it is replaced by the 10 new items. An empty batch leaves the shown list
				// unchanged and shows a no-more-data toast.
				case 10000:
					mDingyueCha.clear();
					b = msg.getData();
					list = b.getParcelableArrayList("list");
					List<UserAndChannelMTMContents> tempList = (List<UserAndChannelMTMContents>) list
							.get(0);
					mDingyueCha.addAll(tempList);
					Log.i("xhqxxx", mDingyueCha.size() + "");
					if (mDingyueCha.size() > 0) {
						if (state.equals("up")) {
							mDingyueDate.addAll(mDingyueCha);
							mChaAdapter.notifyDataSetChanged();
						} else {
							mDingyueDate.clear();
							mDingyueDate.addAll(mDingyueCha);
							mChaAdapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(getActivity(), "无更多数据",
								Toast.LENGTH_SHORT).show();
					}
					mChaPull.onRefreshComplete();
					break;
				// 5001 is the reporter counterpart of 10000 and merges into mRepDate the same way.
				case 5001:
					mRepCha.clear();
					b = msg.getData();
					list = b.getParcelableArrayList("list");
					List<JournalistInfoAndArticleList> tempCha = (List<JournalistInfoAndArticleList>) list
							.get(0);
					mRepCha.addAll(tempCha);
					Log.i("xhqxxx", mRepCha.size() + "");
					if (mRepCha.size() > 0) {
						if (state.equals("up")) {
							mRepDate.addAll(mRepCha);
							mRepAdapter.notifyDataSetChanged();
						} else {
							mRepDate.clear();
							mRepDate.addAll(mRepCha);
							mRepAdapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(getActivity(), "无更多数据",
								Toast.LENGTH_SHORT).show();
					}
					mChaPull.onRefreshComplete();
					break;
				// 0 only stops the refresh indicator.
				case 0:
					mChaPull.onRefreshComplete();
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Pull down reloads and pull up loads more, both for the active tab only. Each first redraws
	 * both lists if the no-image setting changed, then starts a load unless one is pending; with
	 * no network it posts message 222 so handler shows the error and ends the refresh.
	 */
	private PullToRefreshBase.OnRefreshListener2 mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			String str = DateTool.getCurrentTime();
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);

			mChaPull.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
			mChaPull.getLoadingLayoutProxy().setPullLabel("下拉刷新");
			mChaPull.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
			if (toNoImg) {

				mRepAdapter.notifyDataSetChanged();
				mChaAdapter.notifyDataSetChanged();
				toNoImg = false;
			}
			// While a load is pending this pull starts nothing; the indicator ends when the
			// pending load's message reaches handler.
			if (!downup) {
				if (Assistant.IsContectInterNet(getActivity(), false)) {
					// state must be set before the loader runs, because getNewDate and getRepoter
					// read it to pick the endpoint.
					state = "down";
					downup = true;
					if (isLeft) {
						getNewDate();
					} else {
						getRepoter();
					}
				} else {
					Message m = handler.obtainMessage();
					m.obj = "请检查网络连接！";
					m.what = 222;
					handler.sendMessage(m);
				}
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			String str = DateTool.getCurrentTime();
			mChaPull.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
			mChaPull.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
			mChaPull.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
			if (toNoImg) {

				mRepAdapter.notifyDataSetChanged();
				mChaAdapter.notifyDataSetChanged();
				toNoImg = false;
			}
			if (!downup) {
				if (Assistant.IsContectInterNet(getActivity(), false)) {
					downup = true;
					// Setting "up" makes the loader request the up endpoint offset by the current
					// list size, and makes handler append the batch.
					state = "up";
					if (isLeft) {
						getNewDate();
					} else {
						getRepoter();
					}
				} else {
					Message m = handler.obtainMessage();
					m.obj = "请检查网络连接！";
					m.what = 222;
					handler.sendMessage(m);
				}
			}
		}
	};

	// 我的栏目导航
	private void getNewDate() {
		// dtop stays empty for a reload; for load-more it is the count of channel items already
		// shown, e.g. "10" after one page, while top asks for 10 items per request. The response
		// is posted back to handler through the Messenger.
		String dtop = "";
		String url = "";
		String top = "10";
		if (state.equals("up")) {
			url = "http://portal.example/Interface/UserAndChannelMTMAPI.ashx?action=GetUserAndChannelMTMContentUpList";
			dtop = mDingyueDate.size() + "";

		} else {
			url = "http://portal.example/Interface/UserAndChannelMTMAPI.ashx?action=GetUserAndChannelMTMContentDownList";
		}
		get_my_sub_new_list(getActivity(), url, UserGUID, top, dtop, new Messenger(handler));
	}

	// 我的记者导航
	private void getRepoter() {
		// Same scheme as getNewDate for reporters: 8 items per request, with load-more offset by
		// the size of mRepDate.
		String dtop = "";
		String url = "";
		String Num = "8";

		if (state.equals("up")) {
			url = "http://portal.example/Interface/JournalistAndUserCommentAPI.ashx?action=UpResourceByUserGUID";
			dtop = mRepDate.size() + "";
		} else {
			url = "http://portal.example/Interface/JournalistAndUserCommentAPI.ashx?action=DownResourceByUserGUID";
		}
		get_my_rep_new_list(getActivity(), url, UserGUID, Num, dtop, new Messenger(
				handler));
	}

	@Override
	public void onResume() {
		super.onResume();
		// A changed no-image setting is only recorded here; the lists are redrawn on the next
		// pull.
		if (isToNoimg != WutuSetting.getIsImg()) {
			isToNoimg = WutuSetting.getIsImg();
			toNoImg = true;
		}
		// The user is read again on every resume, so the login prompt shows whenever no user is
		// stored and UserGUID follows the current user; no data is fetched here.
		mUser = Assistant.getUserInfoByOrm(getActivity());
		if (null == mUser) {
			mViewToLogin.setVisibility(View.VISIBLE);
		} else {
			mViewToLogin.setVisibility(View.GONE);
			UserGUID = mUser.getUserGUID();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Switching tabs only toggles which list is visible and restyles the labels (20sp
			// selected, 16sp other); no data is loaded, so a tab shows whatever its list last
			// received.
			case R.id.tvPageTextView1:
				if (!isLeft) {
					isLeft = true;
					mChaListView.setVisibility(View.VISIBLE);
					mRepaListView.setVisibility(View.GONE);
					tvPageTextView1.setTextColor(color1);
					tvPageTextView2.setTextColor(color2);
					tvPageTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
					tvPageTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
				}
				break;
			case R.id.tvPageTextView2:
				if (isLeft) {
					isLeft = false;
					mChaListView.setVisibility(View.GONE);
					mRepaListView.setVisibility(View.VISIBLE);
					tvPageTextView1.setTextColor(color2);
					tvPageTextView2.setTextColor(color1);
					tvPageTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
					tvPageTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
				}
				break;
			case R.id.to_login_img:
				startActivity(new Intent(getActivity(), LoginActivity.class));
				break;

			default:
				break;
		}
	}
}
