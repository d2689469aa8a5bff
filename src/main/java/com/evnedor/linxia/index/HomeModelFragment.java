/*
 * Shows the home "modules" screen as six icon grids of index modules and opens a target screen
 * when an icon is tapped. onCreateView inflates the layout and looks up the grids through
 * initeLauout; inite() must be called after that, once, to create the six lists and adapters and
 * to start loading. Module lists come back as handler messages, either from the local ORMLite
 * table (1000) or from the HTTP service (1990). Each message clears the six lists in place and
 * sorts every model into one of them by module type. A pull-down refresh and the refresh button
 * re-enter the same request and MoreActivity paths.
 */
package com.evnedor.linxia.index;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.config.IndexSujbectConfig;
import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.livevideo.LiveChannelListAdapter;
import com.evnedor.linxia.activity.news.NewsWebView;
import com.evnedor.linxia.activity.subscribe.MoreActivity;
import com.evnedor.linxia.activity.video.DuliVideoActivity;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.db.subscribe.IndexModel;
import com.evnedor.linxia.service.IndexHttpService;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.util.ViewHolderUtils;
import com.evnedor.linxia.view.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeModelFragment extends BaseFragment implements View.OnClickListener {
	private View mMainView;
	private MyGridView newsGridView;
	private RuntimeExceptionDao<IndexModel, String> dao;
	private List<IndexModel> indexModels = new ArrayList<IndexModel>();
	private PullToRefreshScrollView mPullRefreshScrollView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// DAO for the cached module table; getIndexByCache reads it.
		dao = getHelper().get_index_model();
		// The view pager is passed only so the layout params resolve against it; attachToRoot is
		// false because the fragment framework adds the returned view itself.
		mMainView = inflater.inflate(R.layout.home_fuwu_fragment, (ViewGroup) getActivity().findViewById(R.id.viewpager), false);
		initeLauout();
		return mMainView;
	}

	/**
	 * Routes one model by moduleType "1" to "6" into news, videos, interactives, travels,
	 * businesses or conveniences; any other type is dropped. For example, a model with type "3"
	 * lands in interactives. All six adapters are then notified, so each call refreshes every
	 * grid.
	 */
	private void initeData(IndexModel model) {
		if ("1".equals(model.getModuleType())) {
			news.add(model);
		} else if ("2".equals(model.getModuleType())) {
			videos.add(model);
		} else if ("3".equals(model.getModuleType())) {
			interactives.add(model);
		} else if ("4".equals(model.getModuleType())) {
			travels.add(model);
		} else if ("5".equals(model.getModuleType())) {
			businesses.add(model);
		} else if ("6".equals(model.getModuleType())) {
			conveniences.add(model);
		}
		newsAdapter.notifyDataSetChanged();
		videoAdapter.notifyDataSetChanged();
		interactiveAdapter.notifyDataSetChanged();
		travelAdapter.notifyDataSetChanged();
		businessAdapter.notifyDataSetChanged();
		convenienceAdapter.notifyDataSetChanged();
	}

	/**
	 * Guards inite() so its lists, adapters and first load are created only once per fragment
	 * instance.
	 */
	private boolean isInite = false;
	private MyGridviewAdapter newsAdapter;
	private MyGridviewAdapter videoAdapter;
	private MyGridviewAdapter interactiveAdapter;
	private MyGridviewAdapter travelAdapter;
	private MyGridviewAdapter businessAdapter;
	private MyGridviewAdapter convenienceAdapter;
	/**
	 * These lists are handed to the adapters by reference; the handler clears and refills them in
	 * place so the adapters always see current data.
	 */
	private List<IndexModel> news;
	// 影音
	private List<IndexModel> videos;
	// 互动
	private List<IndexModel> interactives;
	// 出行
	private List<IndexModel> travels;
	// 商务
	private List<IndexModel> businesses;
	// 便民
	private List<IndexModel> conveniences;

	/**
	 * Requires onCreateView to have run first, because the grid fields are set in initeLauout. It
	 * loads from the network when a connection is reported and from the cache otherwise.
	 */
	public void inite() {
		if (!isInite) {
			isInite = true;
			news = new ArrayList<IndexModel>();
			videos = new ArrayList<IndexModel>();
			interactives = new ArrayList<IndexModel>();
			travels = new ArrayList<IndexModel>();
			businesses = new ArrayList<IndexModel>();
			conveniences = new ArrayList<IndexModel>();
			newsAdapter = new MyGridviewAdapter(news);
			videoAdapter = new MyGridviewAdapter(videos);
			interactiveAdapter = new MyGridviewAdapter(interactives);
			travelAdapter = new MyGridviewAdapter(travels);
			businessAdapter = new MyGridviewAdapter(businesses);
			convenienceAdapter = new MyGridviewAdapter(conveniences);
			newsGridView.setAdapter(newsAdapter);
			gv_video.setAdapter(videoAdapter);
			gv_interactive.setAdapter(interactiveAdapter);
			gv_travel.setAdapter(travelAdapter);
			gv_business.setAdapter(businessAdapter);
			gv_convenience.setAdapter(convenienceAdapter);
			if (Assistant.IsContectInterNet2(getActivity())) {
				getDataIndex();
			} else {
				getIndexByCache();
			}
		}
	}

	private MyGridView gv_video;
	private MyGridView gv_interactive;
	private MyGridView gv_travel;
	private MyGridView gv_business;
	private MyGridView gv_convenience;

	/**
	 * Looks up the grids, hides the back button, and wires the refresh button and the
	 * pull-to-refresh listener. It also gives each grid a click listener that maps a tapped
	 * position to the item in that grid's list.
	 */
	private void initeLauout() {
		newsGridView = (MyGridView) mMainView.findViewById(R.id.gv_news);
		gv_video = (MyGridView) mMainView.findViewById(R.id.gv_video);
		gv_interactive = (MyGridView) mMainView.findViewById(R.id.gv_interactive);
		gv_travel = (MyGridView) mMainView.findViewById(R.id.gv_travel);
		gv_business = (MyGridView) mMainView.findViewById(R.id.gv_business);
		gv_convenience = (MyGridView) mMainView.findViewById(R.id.gv_convenience);
		TextView title = (TextView) mMainView.findViewById(R.id.command_title);
		mMainView.findViewById(R.id.command_return).setVisibility(View.GONE);
		mMainView.findViewById(R.id.fuwu_refresh).setOnClickListener(this);
		mPullRefreshScrollView = (PullToRefreshScrollView) mMainView.findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
		title.setText("模块");
		newsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the same list that backs this grid's adapter.
				startActivity(news.get(position));
			}
		});
		gv_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(videos.get(position));
			}
		});
		gv_interactive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(interactives.get(position));
			}
		});
		gv_travel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(travels.get(position));
			}
		});
		gv_business.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(businesses.get(position));
			}
		});
		gv_convenience.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(conveniences.get(position));
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void startActivity(IndexModel model) {
		Intent intent = new Intent();
		if ("True".equals(model.getIsInside())) {
			// Without a stored user, the tap redirects to LoginActivity and no module screen is
			// opened.
			if ("True".equals(model.getIsHtml()) && Assistant.getUserInfoByOrm(getActivity()) == null) {
				Toast.makeText(getActivity(), "请先登录!", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(getActivity(), LoginActivity.class));
				return;
			}
			if ("True".equals(model.getIsHtml()) && Assistant.getUserInfoByOrm(getActivity()) != null) {
				intent.putExtra("PageUrl", model.getHtmlUrl());
				intent.putExtra("Title", model.getModuleName());
				intent.setClass(getActivity(), NewsWebView.class);
			} else {
				Class<?> clazz = null;
				try {
					// An unknown jump key gives a null class name, so the method returns without
					// launching anything.
					String className = (String) IndexSujbectConfig.IndexModel.get(model.getJumpTo());
					clazz = className == null ? null : Class.forName(className);
					if (clazz == null) {
						return;
					}
					// The checks run in order, so earlier class-name tests win over later jump
					// keys. For example, "zhuanti" is reached only when the class is not
					// IndexRead.
					if (clazz.getName().equals("com.evnedor.linxia.index.IndexRead")) {
						intent.putExtra("name", "读报");
						intent.setClass(getActivity(), CommonActivity.class);
					} else if ("zhuanti".equals(model.getJumpTo())) {
						intent.putExtra("id", model.getReMark());
						intent.putExtra("name", "专题");
						intent.setClass(getActivity(), ActivityNewsFromIndex.class);
					} else if ("tuji".equals(model.getJumpTo())) {
						intent.setClass(getActivity(), CommonActivity.class);
						intent.putExtra("id", model.getReMark());
						intent.putExtra("name", model.getModuleName());
						startActivity(intent);
						return;
					} else if ("True".equals(model.getIsDuli()) && "News".equals(model.getJumpTo())) {
						intent.putExtra("id", model.getDuliID());
						intent.putExtra("name", model.getModuleName());
						intent.setClass(getActivity(), CommonActivity.class);
					} else {
						if (clazz.getName().equals("com.evnedor.linxia.activity.active.ActiveActivity")) {
							intent.putExtra("name", "活动");
							intent.setClass(getActivity(), CommonActivity.class);
						} else if (clazz.getName().equals("com.evnedor.linxia.index.ActivityNewsFromIndex")) {
							intent.putExtra("id", model.getReMark());
							intent.putExtra("name", model.getModuleName());
							intent.setClass(getActivity(), ActivityNewsFromIndex.class);
						} else if ("True".equals(model.getIsDuli()) && "shipin".equals(model.getJumpTo())) {
							intent.putExtra("DuliID", model.getDuliID());
							intent.putExtra("lanmuName", model.getModuleName());
							intent.setClass(getActivity(), DuliVideoActivity.class);
						} else if (clazz.getName().equals("com.evnedor.linxia.activity.subscribe.MoreActivity")) {
							intent.setClass(getActivity(), MoreActivity.class);
							startActivityForResult(intent, 20);
							return;
						} else if ("jibu".equals(model.getJumpTo()) && Assistant.getUserInfoByOrm(getActivity()) == null) {
							Toast.makeText(getActivity(), "请先登录!", Toast.LENGTH_SHORT).show();
							startActivity(new Intent(getActivity(), LoginActivity.class));
							return;
						} else {
							intent.putExtra("Title", model.getModuleName());
							intent.setClass(getActivity(), clazz);
						}
					}
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		} else {
			intent.putExtra("PageUrl", model.getHtmlUrl());
			intent.putExtra("Title", model.getModuleName());
			intent.putExtra("Type", model.getModuleType());
			intent.putExtra("LogoUrl", model.getModuleLogo());
			intent.setClass(getActivity(), NewsWebView.class);
		}
		startActivity(intent);
	}

	/**
	 * Uses cached rows only when the table exists and is non-empty; it then posts 1000 so the
	 * handler distributes indexModels. A missing or empty table falls back to the network request.
	 */
	private void getIndexByCache() {
		if (dao.isTableExists()) {
			indexModels = dao.queryForAll();
			if (indexModels.size() > 0) {
				handler.sendEmptyMessage(1000);
			} else {
				getDataIndex();
			}
		} else {
			getDataIndex();
		}
	}

	/**
	 * Sends the request through the base class's requestData with a Messenger wrapping handler, so
	 * results return as messages on this fragment's handler.
	 */
	private void getDataIndex() {
		String url = "http://portal.example/Interface/IndexModule.ashx?action=GetIndexMouble&StID=0";
		requestData(getActivity(), url, new Messenger(handler), 34, "com.evnedor.chenzhou.GET.INDEX_MOKUAI.message", IndexHttpService.class);
	}

	/**
	 * Runs on the thread that created the fragment. It drops messages once the fragment has no
	 * activity, and every handled message ends the pull-to-refresh animation.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return;
			}

			switch (msg.what) {
			case 1000:
				mPullRefreshScrollView.onRefreshComplete();
				// An empty list leaves the grids showing their previous contents instead of
				// clearing them.
				if (indexModels.size() > 0) {
					news.clear();
					videos.clear();
					interactives.clear();
					travels.clear();
					businesses.clear();
					conveniences.clear();
					for (IndexModel model : indexModels) {
						initeData(model);
					}
				}
				break;
			case 404:
				mPullRefreshScrollView.onRefreshComplete();
				// For 404 the message object carries the text shown to the user.
				Toast.makeText(getActivity(), (CharSequence) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			case 101010:
				mPullRefreshScrollView.onRefreshComplete();
				// When the object is the string "true", the handler re-reads the table through
				// getIndexByCache, which may itself fall back to the network.
				if ("true".equals(msg.obj)) {
					getIndexByCache();
				}
				break;
			case 1990:
				mPullRefreshScrollView.onRefreshComplete();
				// The service wraps the list as the first element of the "list" parcelable array.
				// It replaces indexModels, so a later 1000 message would redistribute this list.
				indexModels = (List<IndexModel>) msg.getData().getParcelableArrayList("list").get(0);
				if (indexModels.size() > 0) {
					news.clear();
					videos.clear();
					interactives.clear();
					travels.clear();
					businesses.clear();
					conveniences.clear();
					for (IndexModel model : indexModels) {
						initeData(model);
					}
				}
				break;
			default:
				mPullRefreshScrollView.onRefreshComplete();
				break;
			}
		};
	};
	/**
	 * 刷新数据
	 */
	private PullToRefreshBase.OnRefreshListener2 mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			// 显示最后更新的时间
			String currentTime = DateTool.getCurrentTime();
			// Stamps the current time as the last-updated label, then sets the loading labels and
			// font before re-issuing the network request. The handler ends the refresh on whatever
			// message comes back.
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(currentTime);
			mPullRefreshScrollView.getLoadingLayoutProxy().setTextTypeface(Typeface.SERIF);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
			getDataIndex();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase arg0) {

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fuwu_refresh:
			// Opens MoreActivity with request code 20, shared with the MoreActivity module branch.
			startActivityForResult(new Intent(getActivity(), MoreActivity.class), 20);
			break;
		default:
			break;
		}
	}

	/**
	 * Grid adapter over a list reference shared with the fragment. getView reuses the recycled
	 * view, finds its children through ViewHolderUtils, and loads the logo asynchronously with the
	 * shared image options and listener.
	 */
	class MyGridviewAdapter extends BaseAdapter {
		private List<IndexModel> list;
		private DisplayImageOptions option;
		private LiveChannelListAdapter.ImageLoadingListenerImpl mImageLoadingListenerImpl;

		public MyGridviewAdapter(List<IndexModel> indexModels) {
			list = indexModels;
			option = MyImageLoader.option();
			mImageLoadingListenerImpl = new LiveChannelListAdapter.ImageLoadingListenerImpl();
		}

		/**
		 * Replaces the backing list without calling notifyDataSetChanged, so the grid updates only
		 * on a later notify.
		 */
		public void setData(List<IndexModel> indexModels) {
			this.list = indexModels;
			return;
		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Object getItem(int position) {
			return this.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Item ids are just positions.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = ((LayoutInflater) getActivity().getLayoutInflater()).inflate(R.layout.item_model, parent, false);
			ImageView iv_icon = (ImageView) ViewHolderUtils.get(convertView, R.id.iv_icon);
			TextView tv_name = (TextView) ViewHolderUtils.get(convertView, R.id.tv_name);
			IndexModel model = list.get(position);
			ImageLoader.getInstance().displayImage(model.getModuleLogo(), iv_icon, option, mImageLoadingListenerImpl);
			tv_name.setText(model.getModuleName());
			return convertView;
		}

	}
}
