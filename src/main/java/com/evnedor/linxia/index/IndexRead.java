/*
 * Shows the newest issue of the e-paper as a chain of service calls, where each reply on one
 * Handler starts the next step. The paper list leads to the first paper's pages, then to page 0's
 * news list, and a tapped row leads to that news item's detail. Every request goes to
 * NewsHttpService with a Messenger wrapping handler, and handleMessage switches on msg.what using
 * the same API constants that request passes in. The pages and articles fields are shared state:
 * the handler refills them, the page strip and adapter read them, and the click listeners index
 * into them.
 */
package com.evnedor.linxia.index;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.newspapers.NewsPageBean;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.base.NewsAPI;
import com.evnedor.linxia.db.news.NewsDetailModel;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.service.NewsHttpService;

import java.util.ArrayList;
import java.util.List;

/**
 * 读报（电子报）：取最新一期报纸（852），列出它的版面（853），选中一个版面列出该版的新闻（854）， 点击新闻显示内容（855）。
 */
public class IndexRead extends BaseFragment {
	private View mMainView;
	private LinearLayout llPages;
	private TextView tvEmpty;
	private List<NewsPageBean> pages = new ArrayList<NewsPageBean>();
	private List<NewsListModel> articles = new ArrayList<NewsListModel>();
	private ArticleAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.index_read, container, false);
		// The title bar appears only when the "isShowTitle" argument is exactly "True" (case
		// matters); its back button closes the whole host activity.
		if (getArguments() != null && "True".equals(getArguments().getString("isShowTitle"))) {
			mMainView.findViewById(R.id.read_title_bar).setVisibility(View.VISIBLE);
			mMainView.findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
		}
		((TextView) mMainView.findViewById(R.id.title_bar_center)).setText(R.string.news_read_title);
		llPages = (LinearLayout) mMainView.findViewById(R.id.llReadPages);
		tvEmpty = (TextView) mMainView.findViewById(R.id.tvReadEmpty);
		ListView lvArticles = (ListView) mMainView.findViewById(R.id.lvReadNews);
		adapter = new ArticleAdapter();
		lvArticles.setAdapter(adapter);
		lvArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes articles directly, and that is the adapter's own list,
				// so the tapped row maps to its item's resource GUID.
				request(NewsAPI.NEWSPAGERS_NEWSDETAIL_API, NewsAPI.NEWSPAPERS_NEWSDETAIL_MESSAGE,
						NewsAPI.NEWSPAPERS_NEWSDETAIL_URL, "NewsGUID", articles.get(position).getResourceGUID());
			}
		});
		// This starts the chain with an empty KindsId; request adds the num/top/dtop extras
		// because this API is NEWSPAPERS_API.
		request(NewsAPI.NEWSPAPERS_API, NewsAPI.NEWSPAPERS_MESSAGE, NewsAPI.NEWSPAPERS_XIALA_URL, "KindsId", "");
		return mMainView;
	}

	/**
	 * 电子报请求：api、Messenger 的键、地址和一个参数（报纸列表另带 num/top/dtop）
	 */
	private void request(int api, String key, String url, String name, String value) {
		// The Messenger is stored under the caller-given key, and replies arrive on handler on the
		// main thread.
		Intent intent = new Intent(getActivity(), NewsHttpService.class);
		intent.putExtra("api", api);
		intent.putExtra(key, new Messenger(handler));
		intent.putExtra("url", url);
		intent.putExtra(name, value);
		if (api == NewsAPI.NEWSPAPERS_API) {
			intent.putExtra("num", "1");
			intent.putExtra("top", "1");
			intent.putExtra("dtop", "0");
		}
		getActivity().startService(intent);
	}

	/**
	 * 版面条：第 1 版、第 2 版……，点击列出该版新闻
	 */
	private void showPages() {
		// Clearing first stops a repeated page reply from adding a second set of labels.
		llPages.removeAllViews();
		for (int i = 0; i < pages.size(); i++) {
			TextView tv = new TextView(getActivity());
			// Labels are 1-based, so index 0 is formatted with 1 into news_read_page.
			tv.setText(getString(R.string.news_read_page, i + 1));
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(24, 12, 24, 12);
			// The anonymous listener can only capture a final copy of the loop counter.
			final int index = i;
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectPage(index);
				}
			});
			llPages.addView(tv);
		}
		// Page 0 is selected automatically so news appears without a tap; an empty page list
		// leaves the old articles in place.
		if (pages.size() > 0) {
			selectPage(0);
		}
	}

	/**
	 * The highlight loop relies on child i of llPages matching pages.get(i); for index 2 the third
	 * label gets common_color and all others dark grey. It then requests that page's news list
	 * with the page ID and a new Messenger on handler.
	 */
	private void selectPage(int index) {
		for (int i = 0; i < llPages.getChildCount(); i++) {
			((TextView) llPages.getChildAt(i)).setTextColor(i == index ? getResources().getColor(R.color.common_color)
					: Color.DKGRAY);
		}
		getNewspaperInfo(getActivity(), NewsAPI.NEWSPAPERS_NEWSLIST_XIALA_URL, "20", pages.get(index).getID(), "20",
				"0", new Messenger(handler));
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// A reply can arrive after the fragment has detached, when getActivity() is null and
			// views and dialogs would fail.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case NewsAPI.NEWSPAPERS_API:
				// The reply's list travels as element 0 of the "list" parcelable array.
				List<NewsPageBean> papers = (List<NewsPageBean>) msg.getData().getParcelableArrayList("list").get(0);
				// Only the first paper is used; an empty reply shows the empty text and ends the
				// chain.
				if (papers.size() > 0) {
					request(NewsAPI.NEWSPAGERS_BANMIAN_API, NewsAPI.NEWSPAPERS_BANMIAN_MESSAGE,
							NewsAPI.NEWSPAPERS_BANMIAN_URL, "NewspaperID", papers.get(0).getID());
				} else {
					tvEmpty.setVisibility(View.VISIBLE);
				}
				break;
			case NewsAPI.NEWSPAGERS_BANMIAN_API:
				pages.clear();
				pages.addAll((List<NewsPageBean>) msg.getData().getParcelableArrayList("list").get(0));
				// The empty text is hidden again when a later page reply has pages.
				tvEmpty.setVisibility(pages.size() == 0 ? View.VISIBLE : View.GONE);
				showPages();
				break;
			case NewsAPI.NEWSPAGERS_NEWSLIST_API:
				articles.clear();
				articles.addAll((List<NewsListModel>) msg.getData().getParcelableArrayList("list").get(0));
				// The adapter reads articles live, so it must be told after the list is refilled.
				adapter.notifyDataSetChanged();
				break;
			case NewsAPI.NEWSPAGERS_NEWSDETAIL_API:
				List<NewsDetailModel> details = (List<NewsDetailModel>) msg.getData().getParcelableArrayList("list")
						.get(0);
				// With no detail records no dialog opens; null content is rendered as an empty
				// string instead of being passed to Html.fromHtml.
				if (details.size() > 0) {
					NewsDetailModel detail = details.get(0);
					new AlertDialog.Builder(getActivity()).setTitle(detail.getTitle())
							.setMessage(Html.fromHtml(detail.getContent() == null ? "" : detail.getContent()))
							.setPositiveButton(R.string.news_read_close, null).show();
				}
				break;
			default:
				// Any other what value, such as an error code, is shown as a toast of msg.obj.
				Toast.makeText(getActivity(), String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	class ArticleAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return articles.size();
		}

		@Override
		public Object getItem(int position) {
			return articles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated only when none is recycled, and the image is hidden once at
			// inflation, so recycled rows keep it hidden.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.news_simple_item, parent, false);
				convertView.findViewById(R.id.ivNewsImg).setVisibility(View.GONE);
			}
			NewsListModel m = articles.get(position);
			((TextView) convertView.findViewById(R.id.tvNewsTitle)).setText(m.getTitle());
			((TextView) convertView.findViewById(R.id.tvNewsSummary)).setText(m.getSummary());
			((TextView) convertView.findViewById(R.id.tvNewsTime)).setText(m.getSourceForm());
			return convertView;
		}
	}
}
