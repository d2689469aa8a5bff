/*
 * Shows one category's reports in a pull-to-refresh list. The rows come from the fragment's own
 * list field, which both the handler and the inner adapter use. Both pulls send a request through
 * BaseFragment helpers with a Messenger on handler. isUp is set just before each request and tells
 * the handler whether the returned page replaces the list or is appended, so only one request
 * should be in flight at a time. Every reply path ends the refresh indicator, and both rows and
 * picture thumbnails open the same detail screen.
 */
package com.evnedor.linxia.activity.baoliao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.video.DateUtil;
import com.evnedor.linxia.base.BaoLiaoAPI;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.db.biaoliao.BaoliaoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.CommentUtils;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.util.StringOper;
import com.evnedor.linxia.util.ViewHolderUtils;
import com.evnedor.linxia.view.MyGallery;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆料分类页：列出参数 "lanmuid" 所指分类的爆料（"" 为全部）。下拉取第一页（api 210），
 * 上拉从已有条数往后取（api 201），点一条进入 BaoliaoDetailActivity。
 */
public class BaoLiaoFragment extends BaseFragment {
	/**
	 * Sent with both requests; the pull-up offset advances by the number of rows that actually
	 * came back, not by this value.
	 */
	private static final String TOP = "10";
	private View mMainView;
	private PullToRefreshListView baoliao_list;
	private List<BaoliaoModel> list = new ArrayList<BaoliaoModel>();
	private BaoLiaoListAdapter adapter;
	/**
	 * Falls back to "" when the fragment has no "lanmuid" argument or that argument is null.
	 */
	private String lanmuid = "";
	/** true while the request in flight is a pull-up, whose page is appended */
	private boolean isUp = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_baoliao, container, false);
		if (getArguments() != null && getArguments().getString("lanmuid") != null) {
			lanmuid = getArguments().getString("lanmuid");
		}
		baoliao_list = (PullToRefreshListView) mMainView.findViewById(R.id.baoliao_list);
		// BOTH enables pull-down refresh and pull-up paging on the same list.
		baoliao_list.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter holds no list of its own and reads the fragment's list, so
		// notifyDataSetChanged after editing that list is enough.
		adapter = new BaoLiaoListAdapter(getActivity());
		ListView listView = baoliao_list.getRefreshableView();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the pull-to-refresh header takes row 0
				openDetail(list.get(position - 1));
			}
		});
		baoliao_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getDataDown();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getDataUp();
			}
		});
		// The first page is requested as soon as the view exists, in the same way as a pull-down.
		getDataDown();
		return mMainView;
	}

	private void getDataDown() {
		if (Assistant.IsContectInterNet2(getActivity())) {
			// Set before sending, so the handler knows the reply that comes later on the main
			// thread replaces the list.
			isUp = false;
			get_all_baoliao_down(getActivity(), BaoLiaoAPI.API_BAOLIAO_ALL_BAOLIAO_DOWN_URL, TOP, "0", "1", lanmuid,
					new Messenger(handler));
		} else {
			Toast.makeText(getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
			// With no request sent, no reply would end the refresh, so the indicator is stopped
			// here.
			baoliao_list.onRefreshComplete();
		}
	}

	private void getDataUp() {
		if (Assistant.IsContectInterNet2(getActivity())) {
			isUp = true;
			// The offset is the number of rows already shown: with 20 rows loaded, the request
			// asks for rows from "20" on.
			get_all_baoliao(getActivity(), BaoLiaoAPI.API_BAOLIAO_ALL_BAOLIAO_UP_URL, TOP, String.valueOf(list.size()),
					"0", "1", lanmuid, new Messenger(handler));
		} else {
			Toast.makeText(getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
			baoliao_list.onRefreshComplete();
		}
	}

	private void openDetail(BaoliaoModel model) {
		Intent intent = new Intent(getActivity(), BaoliaoDetailActivity.class);
		intent.putExtra("ID", model.getID());
		intent.putExtra("isComment", model.getIsComment());
		intent.putExtra("isNoComment", model.getIsCommentNoName());
		startActivity(intent);
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// A reply can arrive after the fragment is detached; with no Activity there is no
			// Context for Toast, so the message is dropped.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 1:
				if (!isUp) {
					list.clear();
				}
				// The parcelable list holds a single element, and that element is the whole page
				// of models.
				list.addAll((List<BaoliaoModel>) msg.getData().getParcelableArrayList("list").get(0));
				adapter.notifyDataSetChanged();
				break;
			case -1:
				// no rows: a refresh empties the list, a pull-up has reached the end
				if (isUp) {
					Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				} else {
					list.clear();
					adapter.notifyDataSetChanged();
				}
				break;
			case 0:
				// obj carries the text to show, and the list is left as it was.
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			// Runs after every what value, unknown codes included, so the refresh indicator always
			// stops.
			baoliao_list.onRefreshComplete();
		}
	};

	/**
	 * One row per report: author, time, content led by its category, picture, video and comment
	 * counts, and its picture thumbnails.
	 */
	class BaoLiaoListAdapter extends BaseAdapter {
		private Context context;

		BaoLiaoListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Only inflation depends on recycling; every field below is rebound on each call.
				convertView = LayoutInflater.from(context).inflate(R.layout.wenzheng_fragment_area_item, parent, false);
			}
			final BaoliaoModel model = list.get(position);
			ImageView head = ViewHolderUtils.get(convertView, R.id.baoliao_head);
			ImageLoader.getInstance().displayImage(model.getUserIcon(), head, MyImageLoader.option());
			((TextView) ViewHolderUtils.get(convertView, R.id.baoliao_name))
					.setText(CommentUtils.getUserName(model.getUserNickName(), model.getUserName()));
			((TextView) ViewHolderUtils.get(convertView, R.id.baoliao_time)).setText(DateUtil.formatDate(model.getCreateTime()));
			((TextView) ViewHolderUtils.get(convertView, R.id.baoliao_title)).setText(model.getClassName());
			// This list never shows the layout's status and more views.
			ViewHolderUtils.get(convertView, R.id.release_status).setVisibility(View.GONE);
			ViewHolderUtils.get(convertView, R.id.baoliao_more).setVisibility(View.GONE);
			TextView content = ViewHolderUtils.get(convertView, R.id.baoliao_content);
			String className = model.getClassName();
			// "##" marks a report with no category
			if (className == null || className.length() == 0 || "##".equals(className)) {
				content.setText(model.getRevelationContent());
			} else {
				// A non-empty category is put in front of the content with a full-width space and
				// coloured: for "交通" the span covers characters 0 to 2.
				SpannableStringBuilder style = new SpannableStringBuilder(className + "　" + model.getRevelationContent());
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_color)), 0,
						className.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				content.setText(style);
			}
			setCount((TextView) ViewHolderUtils.get(convertView, R.id.baoliao_picture_num), model.getPicCount(), "图");
			setCount((TextView) ViewHolderUtils.get(convertView, R.id.baoliao_video_num), model.getVideoCount(), "视频");
			setCount((TextView) ViewHolderUtils.get(convertView, R.id.baoliao_comment_num), model.getCommentCount(), "回复");
			MyGallery gallery = ViewHolderUtils.get(convertView, R.id.baoliao_gallery);
			// A picture count of "0" skips splitting and gives no thumbnails; any other count
			// takes the small-picture URLs from StringOper.CutStringWithURL.
			final String[] pics = "0".equals(model.getPicCount()) ? new String[0]
					: StringOper.CutStringWithURL(model.getPicSmallUrl());
			// The gallery collapses when there are no URLs, so it takes no space.
			gallery.setVisibility(pics.length > 0 ? View.VISIBLE : View.GONE);
			// A new PicAdapter on each bind holds exactly this row's URLs.
			gallery.setAdapter(new PicAdapter(pics));
			gallery.setOnItemClickListener(new MyGallery.IOnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					// Any thumbnail opens the report's detail; the tapped position is not used.
					openDetail(model);
				}
			});
			return convertView;
		}

		private void setCount(TextView view, String count, String unit) {
			// Null, empty and "0" hide the counter; any other count gets the unit appended, e.g.
			// "3" with "图" shows "3图".
			if (count == null || count.length() == 0 || "0".equals(count)) {
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
				view.setText(count + unit);
			}
		}

		class PicAdapter extends BaseAdapter {
			private String[] urls;

			PicAdapter(String[] urls) {
				this.urls = urls;
			}

			@Override
			public int getCount() {
				return urls.length;
			}

			@Override
			public Object getItem(int position) {
				return urls[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.baoliao_gallery_item, parent, false);
				}
				ImageView img = ViewHolderUtils.get(convertView, R.id.baoliao_gallery_item_img);
				// Each thumbnail loads asynchronously with the shared display options.
				ImageLoader.getInstance().displayImage(urls[position], img, MyImageLoader.option());
				return convertView;
			}
		}
	}
}
