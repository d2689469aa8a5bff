/*
 * Fragment holding the news section: a horizontal strip of channel tabs above a ViewPager of
 * channel pages. On creation, if the ORMLite user-channel table is empty, it shows a spinner and
 * requests channels. The handler saves the server list into that table and then calls addSub;
 * otherwise the strip and pages are built straight from the table. addSub reloads the table into
 * channelBeans, appends the logged-in user's subscribed channels from SharedPreferences, and
 * rebuilds both views. Tab i always matches page i, with index 0 the HomePager. The video methods
 * at the end forward to that HomePager for fullscreen handling.
 */
package com.evnedor.linxia.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.news.NewsActivity;
import com.evnedor.linxia.activity.news.NewsChannelWebView;
import com.evnedor.linxia.activity.news.PinDaoActivity;
import com.evnedor.linxia.activity.video.popuvideo.VideoPlayView;
import com.evnedor.linxia.adapter.news.News_Lanmu_Adapter;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.base.NewsAPI;
import com.evnedor.linxia.db.ParentChannelModel;
import com.evnedor.linxia.db.news.NewsChannelModel;
import com.evnedor.linxia.db.news.UserChannelModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.NewsTitleTextView;
import com.evnedor.linxia.view.SyncHorizontalScrollView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻首页（MyHomeActivity 的第一页）：栏目条 + 栏目页。第一页是首页推荐 HomePager，其后是用户的栏目 （HTML 栏目为网页，其余为新闻列表）；
 * 用户栏目表为空时取服务器的栏目并存入用户栏目表。
 */
public class IndexNewsActivity extends BaseFragment {
	/**
	 * This is static, so it is shared by every instance; it is set to "other" just before channel
	 * management opens.
	 */
	public static String TypeGo = "";
	public ViewPager viewpager;
	/**
	 * A new HomePager is created on every rebuild, and the forwarding methods act on the latest
	 * one.
	 */
	public HomePager cjNewsActivity;

	private View mMainView;
	private SyncHorizontalScrollView mhsv;
	private ViewGroup rl_scroll;
	private RelativeLayout rela_anren;
	private View item;
	private ImageView reload;
	private AnimationDrawable animationDrawable;

	/**
	 * fragmentList, fragmentnames, the tab strip children and channelBeans (shifted by one for the
	 * home page) are kept index-aligned.
	 */
	private ArrayList<Fragment> fragmentList;
	/**
	 * Each entry has "name" and "id" keys; the home page uses id "0".
	 */
	private List<Map<String, String>> fragmentnames;
	private List<ParentChannelModel> channelBeans;
	private News_Lanmu_Adapter myViewPagerAdapter;
	/**
	 * The DAO comes from the inherited getHelper. RuntimeExceptionDao rethrows SQL errors as
	 * unchecked exceptions, so database failures are not caught here.
	 */
	private RuntimeExceptionDao<UserChannelModel, String> user_channe;
	private Drawable drawable;
	private int color = Color.GRAY;
	private int Hardcolo;
	/**
	 * pos is the last selected page, used to notice leaving the home page; mPreSelectItem is the
	 * previous tab, used to choose the scroll direction in selectTab.
	 */
	private int pos = 0;
	private int mPreSelectItem;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.index_news_fragment, container, false);
		mhsv = (SyncHorizontalScrollView) mMainView.findViewById(R.id.mhsv);
		rl_scroll = (ViewGroup) mMainView.findViewById(R.id.tab_content);
		rela_anren = (RelativeLayout) mMainView.findViewById(R.id.rela_anren);
		viewpager = (ViewPager) mMainView.findViewById(R.id.viewpager);
		mhsv.setSomeParam(rl_scroll, null, null, getActivity());
		mMainView.findViewById(R.id.rel_lanmu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 频道管理返回 20，由 MyHomeActivity 调用 addSub 重建栏目
				TypeGo = "other";
				// The request goes through the activity, so the result is delivered to the
				// activity's onActivityResult, not to this fragment.
				getActivity().startActivityForResult(new Intent(getActivity(), PinDaoActivity.class), 100);
			}
		});
		Hardcolo = getResources().getColor(R.color.common_color);
		drawable = getResources().getDrawable(R.drawable.dt_standard_shouye_xiahuaxian);
		fragmentList = new ArrayList<Fragment>();
		fragmentnames = new ArrayList<Map<String, String>>();
		channelBeans = new ArrayList<ParentChannelModel>();
		myViewPagerAdapter = new News_Lanmu_Adapter(getChildFragmentManager(), fragmentList, fragmentnames);
		user_channe = getHelper().get_user_channe();

		// All rows are loaded just to test for emptiness; an empty table means first use, so
		// channels must come from the server.
		if (user_channe.queryForAll().size() == 0) {
			startLoading();
			getlanmu();
		} else {
			rela_anren.setVisibility(View.GONE);
			loadUserChannels();
			initTabValue();
			initViewPage();
		}
		return mMainView;
	}

	/**
	 * 请求栏目（与频道管理 PinDaoActivity 同一接口，NewsChannelModel 带英文名）
	 */
	public void getlanmu() {
		((BaseFragmentActivity) getActivity()).get_news_lanmu(getActivity(), NewsAPI.API_NEW_GET_LANMU_URL,
				NewsAPI.API_NEW_STID, Assistant.NEWS_PARENTER, "1", new Messenger(handler));
	}

	private void startLoading() {
		item = getActivity().getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		item.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		reload.setImageResource(R.drawable.progress_round);
		// This cast requires progress_round to be an animation-list drawable. The animation and
		// item are kept in fields so the failure branch of the handler can stop them and attach a
		// retry click.
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
	}

	/**
	 * Each stored channel is copied into a ParentChannelModel in the order queryForAll returns
	 * rows. ShowOrder is copied, but nothing here sorts by it.
	 */
	private void loadUserChannels() {
		channelBeans.clear();
		for (UserChannelModel u : user_channe.queryForAll()) {
			ParentChannelModel n = new ParentChannelModel();
			n.setID(u.getID());
			n.setChannelName(u.getChannelName());
			n.setImageUrl(u.getImageUrl());
			n.setIsAd(u.getIsAd());
			n.setShowOrder(u.getShowOrder());
			n.setChannelUrl(u.getChannelUrl());
			n.setIsDel(u.getIsDel());
			n.setIsHtml(u.getIsHtml());
			channelBeans.add(n);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// A late reply after the fragment is detached is dropped.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			// Message codes 0 and 1 are both treated as a successful channel list.
			case 0:
			case 1:
				// item is null when the table already had rows at creation, for example on a
				// refresh, so there may be no spinner to remove.
				if (item != null) {
					rela_anren.removeView(item);
				}
				rela_anren.setVisibility(View.GONE);
				List<NewsChannelModel> arrs = (List<NewsChannelModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				// 用户栏目表为空时，服务器栏目存为用户栏目
				if (user_channe.queryForAll().size() == 0) {
					// The server list is saved only while the table is still empty. On later
					// refreshes, the stored channels win and the reply only triggers a rebuild.
					for (NewsChannelModel m : arrs) {
						// idExists skips repeated IDs within the server list; create with an
						// existing key would throw through the RuntimeExceptionDao.
						if (!user_channe.idExists(m.getID())) {
							UserChannelModel u = new UserChannelModel();
							u.setID(m.getID());
							u.setChannelName(m.getChannelName());
							u.setImageUrl(m.getImageUrl());
							u.setIsAd(m.getIsAd());
							u.setShowOrder(m.getShowOrder());
							u.setIsShowHome(m.getIsShowHome());
							u.setIsTopic(m.getIsTopic());
							u.setIsDel(m.getIsDel());
							u.setChannelUrl(m.getChannelUrl());
							u.setIsHtml(m.getIsHtml());
							u.setEnChName(m.getEnChName());
							user_channe.create(u);
						}
					}
				}
				addSub();
				break;
			case 3:
				// 请求失败：显示重新加载，点击后再次请求
				if (animationDrawable != null) {
					// animationDrawable is non-null only if startLoading ran, so a failed refresh
					// with channels already shown changes nothing. Each failure installs a new
					// click listener that restarts the spinner and requests again.
					animationDrawable.stop();
					reload.setImageResource(R.drawable.dt_standard_index_news_bg);
					item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							reload.setImageResource(R.drawable.progress_round);
							animationDrawable = (AnimationDrawable) reload.getDrawable();
							animationDrawable.start();
							getlanmu();
						}
					});
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 重新读取用户栏目并加入用户订阅的栏目（"UserInfo" 中 lanmuName / lanmuID，以 "@,@" 分隔），重建栏目条与栏目页
	 */
	public void addSub() {
		// Before onCreateView, the strip and pager do not exist, so nothing is rebuilt.
		if (mMainView == null) {
			return;
		}
		loadUserChannels();
		// Subscribed channels are added only when a user record exists.
		if (Assistant.getUserInfoByOrm(getActivity()) != null) {
			SharedPreferences sp = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
			// For example, "A@,@B" splits into ["A","B"]. An unset preference splits into [""],
			// which is why the next line checks element 0 for emptiness.
			String[] namestr = sp.getString("lanmuName", "").split("@,@");
			String[] IDstr = sp.getString("lanmuID", "").split("@,@");
			if (!"".equals(namestr[0]) && !"".equals(IDstr[0])) {
				// Names and IDs are paired by index up to the shorter array, so 3 names with 2 IDs
				// add at most 2 channels.
				for (int i = 0; i < IDstr.length && i < namestr.length; i++) {
					// indexOf scans the growing channelBeans list, so IDs already stored and IDs
					// repeated in the preference are both added only once.
					if (indexOf(IDstr[i]) < 0) {
						ParentChannelModel bean = new ParentChannelModel();
						bean.setID(IDstr[i]);
						bean.setChannelName(namestr[i]);
						channelBeans.add(bean);
					}
				}
			}
		}
		initTabValue();
		initViewPage();
	}

	/**
	 * This is a linear search by ID that returns -1 when the ID is absent; the argument must not
	 * be null.
	 */
	private int indexOf(String id) {
		for (int i = 0; i < channelBeans.size(); i++) {
			if (id.equals(channelBeans.get(i).getID())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 重新请求栏目
	 */
	public void refresh() {
		// The reply goes through the handler, which rebuilds from the table.
		if (mMainView != null) {
			getlanmu();
		}
	}

	/**
	 * The page list is rebuilt from scratch, and pos and mPreSelectItem are reset because the
	 * pager starts again on page 0.
	 */
	private void initViewPage() {
		fragmentList.clear();
		fragmentnames.clear();
		pos = 0;
		mPreSelectItem = 0;
		cjNewsActivity = new HomePager();
		fragmentList.add(cjNewsActivity);
		Map<String, String> home = new HashMap<String, String>();
		home.put("name", getString(R.string.news_home_page));
		home.put("id", "0");
		fragmentnames.add(home);
		// Only the first non-HTML channel is created with setIsInite(true). For channels [html, A,
		// B], A gets true and B gets false.
		boolean first = true;
		for (ParentChannelModel bean : channelBeans) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", bean.getChannelName());
			map.put("id", bean.getID());
			fragmentnames.add(map);
			// Only the exact string "True" makes a web page; any other value, including null,
			// gives a news list.
			if ("True".equals(bean.getIsHtml())) {
				NewsChannelWebView web = new NewsChannelWebView();
				web.setUrl(bean.getChannelUrl());
				fragmentList.add(web);
			} else {
				NewsActivity news = new NewsActivity();
				news.setLanmuID(bean.getID());
				news.setIsInite(first);
				first = false;
				fragmentList.add(news);
			}
		}
		viewpager.setAdapter(myViewPagerAdapter);
		// One page on each side of the current page is kept alive.
		viewpager.setOffscreenPageLimit(1);
		myViewPagerAdapter.notifyDataSetChanged();
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Leaving page 0 pauses the home video; for example, 0 to 2 pauses it, while 2 to
				// 3 does not.
				if (pos == 0 && position != 0) {
					pause();
				}
				pos = position;
				// Swiping to a news page calls refresh(1) and initData. A tab click first calls
				// refresh(0), and the page change it causes then calls refresh(1) as well.
				if (fragmentList.get(position) instanceof NewsActivity) {
					((NewsActivity) fragmentList.get(position)).refresh(1);
					((NewsActivity) fragmentList.get(position)).initData();
				}
				selectTab(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * 栏目条：首页 + 每个栏目一项，点击切换到对应页
	 */
	private void initTabValue() {
		// Tabs are rebuilt in the same order as initViewPage builds pages (home first, then
		// channelBeans), so both must run after channelBeans changes.
		rl_scroll.removeAllViews();
		List<String> names = new ArrayList<String>();
		names.add(getString(R.string.news_home_page));
		for (ParentChannelModel bean : channelBeans) {
			names.add(bean.getChannelName());
		}
		for (int i = 0; i < names.size(); i++) {
			NewsTitleTextView tv = new NewsTitleTextView(getActivity());
			int itemWidth = (int) tv.getPaint().measureText(names.get(i));
			// The width works out to about 1.5 times the text width; for text 101 px wide, it is
			// 101 - 50 + 101 = 152. The text is measured with the default paint, before the text
			// size of 18 is set.
			tv.setLayoutParams(new LinearLayout.LayoutParams(itemWidth - itemWidth / 2 + itemWidth,
					LinearLayout.LayoutParams.MATCH_PARENT));
			tv.setTextSize(18);
			tv.setGravity(Gravity.CENTER);
			tv.setText(names.get(i));
			tv.setIsHorizontaline(false);
			// The first tab starts highlighted and underlined to match page 0; its underline uses
			// the drawable's minimum width until selectTab resizes it.
			tv.setTextColor(i == 0 ? Hardcolo : color);
			if (i == 0) {
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv.setCompoundDrawables(null, null, null, drawable);
			}
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The clicked tab's index in the strip is also its page index.
					for (int i = 0; i < rl_scroll.getChildCount(); i++) {
						if (rl_scroll.getChildAt(i) == v) {
							if (fragmentList.get(i) instanceof NewsActivity) {
								((NewsActivity) fragmentList.get(i)).refresh(0);
								((NewsActivity) fragmentList.get(i)).initData();
							}
							viewpager.setCurrentItem(i);
							break;
						}
					}
				}
			});
			rl_scroll.addView(tv);
		}
	}

	/**
	 * 选中的标题着色加下划线，并把它滚到屏幕中间
	 */
	private void selectTab(int position) {
		int left = 0;
		int width = 0;
		for (int i = 0; i < rl_scroll.getChildCount(); i++) {
			NewsTitleTextView titlt = (NewsTitleTextView) rl_scroll.getChildAt(i);
			// Measured widths are zero before the strip has been laid out, so the scroll math
			// below only centers tabs once layout has happened.
			int measuredWidth = titlt.getMeasuredWidth();
			if (i < position) {
				left += measuredWidth;
			}
			width += measuredWidth;
			if (i != position) {
				titlt.setTextColor(color);
				titlt.setCompoundDrawables(null, null, null, null);
			} else {
				titlt.setTextColor(Hardcolo);
				drawable.setBounds(0, 0, titlt.getWidth(), drawable.getMinimumHeight());
				titlt.setCompoundDrawables(null, null, null, drawable);
			}
		}
		int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		int itemWidth = rl_scroll.getChildAt(position).getMeasuredWidth();
		// The move centers the selected tab on screen; for example, with a screen 1080 wide, a tab
		// 150 wide and left 600, 600 - (1080 - 150) / 2 = 135.
		int move = left - (screenWidth - itemWidth) / 2;
		// When moving right, the strip scrolls only once the tab's right edge reaches half the
		// screen. When moving left, it scrolls only if the tabs from this one to the end span at
		// least half the screen.
		if (mPreSelectItem < position) {
			if (left + itemWidth >= screenWidth / 2) {
				mhsv.setScrollX(move);
			}
		} else if (width - left >= screenWidth / 2) {
			mhsv.setScrollX(move);
		}
		// The current tab is remembered so the next call can tell which direction the selection
		// moved.
		mPreSelectItem = position;
	}

	/**
	 * 首页的视频，竖屏转横屏时交给 MyHomeActivity 全屏显示
	 */
	public VideoPlayView fullScreen() {
		// This returns null before the first initViewPage; otherwise it returns the current
		// HomePager's player.
		return cjNewsActivity == null ? null : cjNewsActivity.getVideoPlayView();
	}

	/**
	 * 从全屏返回后继续播放
	 */
	public void player() {
		if (cjNewsActivity != null) {
			cjNewsActivity.player();
		}
	}

	/**
	 * 停止视频
	 */
	public void pause() {
		if (cjNewsActivity != null) {
			cjNewsActivity.pause();
		}
	}
}
