/*
 * Shows a pull-to-refresh list of questions for one area, chosen by the province ID and name
 * passed in the starting Intent. A pull-down asks for the first page and replaces the list. A
 * pull-up asks for the next page, using the current row count as the offset, and appends it.
 * Replies come back to mHandler by message code, and the isUp flag decides whether the list is
 * cleared first. BaoLiaoAdapter binds each model to a row that has a status label, counts and a
 * hidden gallery built from its picture or video URLs, and ImageAdapter draws the gallery
 * thumbnails. Tapping a row opens the detail screen, and tapping a thumbnail opens the photo set
 * or the video player.
 */
package com.evnedor.linxia.activity.wenzheng;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.news.TuJiActivity;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.biaoliao.BaoLiaoMedia;
import com.evnedor.linxia.db.news.Photos;
import com.evnedor.linxia.db.wenzheng.MyWenzhengModel;
import com.evnedor.linxia.receiver.NetstateReceiver;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.StringOper;
import com.evnedor.linxia.util.VideoUtils;
import com.evnedor.linxia.view.MyGallery;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class WenZhengAreaActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * provinceID is sent with every request; it stays null when the Intent has no "provinceID"
	 * extra.
	 */
	private String provinceID, provinceName;
	/**
	 * True when the latest request was a pull-up. mHandler reads it to choose between appending
	 * and replacing, so it must be set before each request is sent.
	 */
	private boolean isUp = true;
	private PullToRefreshListView baoliao_list;
	private BaoLiaoAdapter adapter;
	private int dtop = 0;
	private Intent intent;
	/**
	 * The adapter keeps this same list object, so mHandler's clear and addAll show up after
	 * notifyDataSetChanged; replacing the field with a new list would cut the adapter off from new
	 * data.
	 */
	private List<MyWenzhengModel> list = new ArrayList<MyWenzhengModel>();
	/**
	 * Loading overlay over the list; only a code 1 reply hides it.
	 */
	private FrameLayout onclick_reload;
	private TextView net_net;
	private ImageView reload_btn;
	private TextView titlebar_title;
	private AnimationDrawable animationDrawable;
	private NetstateReceiver netReceiver;
	private int screenwidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wenzheng_areaselect);
		ImageButton imgBack = (ImageButton) this.findViewById(R.id.imgBack);
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		intent = getIntent();
		titlebar_title = (TextView) findViewById(R.id.titlebar_title);
		// Without the extras the title keeps its layout text and requests go out with a null
		// province ID.
		if (intent != null && intent.hasExtra("provinceID")) {
			provinceID = intent.getStringExtra("provinceID");
			provinceName = intent.getStringExtra("provinceName");

			titlebar_title.setText(provinceName);
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenwidth = dm.widthPixels;

		// The first load counts as a pull-down so that its reply replaces the list rather than
		// appending to it.
		isUp = false;
		// The request goes out before initView, but mHandler only handles the reply after onCreate
		// returns, by which time the adapter and list view exist.
		getDataByXiaLa();
		initView();
	}

	/**
	 * 下拉刷新
	 */
	public void getDataByXiaLa() {
		// When the connectivity check fails, only a toast is shown and no request is sent.
		if (Assistant.IsContectInterNet2(this)) {
			// First page: page size "10" with an empty offset, and the Messenger lets the request
			// post its outcome to mHandler.
			getAreaWenZheng(
					this,
					"http://portal.example/Interface/PoliticsAPI.ashx?action=GetPoliticsListForAreaXiaLa",
					"10", "", provinceID, new Messenger(mHandler));
		} else {
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 上拉刷新
	 */
	public void getDataByShangLa() {
		if (Assistant.IsContectInterNet2(this)) {
			// The offset is the number of rows already loaded; for example, with 20 rows it asks
			// for the 10 rows after those 20.
			getAreaWenZheng(
					this,
					"http://portal.example/Interface/PoliticsAPI.ashx?action=GetPoliticsListForAreaShangLa",
					"10", String.valueOf(list.size()), provinceID,
					new Messenger(mHandler));
		} else {
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		}
	}

	private void initView() {
		ImageButton imgBack = (ImageButton) this.findViewById(R.id.imgBack);
		imgBack.setOnClickListener(this);
		baoliao_list = (PullToRefreshListView) findViewById(R.id.wenzheng_area_pulltoreshlistview);
		onclick_reload = (FrameLayout) findViewById(R.id.dt_standard_goodstype_goodslist_bgloading);
		reload_btn = (ImageView) findViewById(R.id.reload_btn);
		// A spinning progress drawable plays while loading; codes 0 and -1 stop it.
		reload_btn.setImageDrawable(getResources().getDrawable(R.drawable.progress_round));
		animationDrawable = (AnimationDrawable) reload_btn.getDrawable();
		animationDrawable.start();
		// Normally the list is still empty here, so the overlay stays until the first successful
		// reply.
		if (list.size() > 0) {
			onclick_reload.setVisibility(View.GONE);
		}
		adapter = new BaoLiaoAdapter(this, list);
		baoliao_list
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Each pull waits 500 ms before requesting, and the runnable runs on the
						// main thread through mHandler.
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								WenZhengAreaActivity.this.isUp = false;
								WenZhengAreaActivity.this.dtop = 0;
								WenZhengAreaActivity.this.getDataByXiaLa();

							}
						}, 500);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								WenZhengAreaActivity.this.isUp = true;
								WenZhengAreaActivity.this.dtop += 10;
								WenZhengAreaActivity.this.getDataByShangLa();
							}
						}, 500);

					}

				});

		ListView mListView = baoliao_list.getRefreshableView();
		mListView.setAdapter(adapter);
		// BOTH turns on pull-down and pull-up, which map to the two callbacks above.
		baoliao_list.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				Log.i("tag", "onClick!");

				// position is offset by the pull-to-refresh header
				Intent i = new Intent();
				// For example, the first data row arrives as position 1 and reads list index 0.
				i.putExtra("ID",
						WenZhengAreaActivity.this.list.get(position - 1).getID());
				i.setClass(WenZhengAreaActivity.this, WenZhengDetailActivity.class);
				i.putExtra("FLAG", "0");
				WenZhengAreaActivity.this.startActivity(i);

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			finish();
			break;

		default:
			break;
		}

	}

	// The loaded models arrive wrapped as the first element of "list"
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			// Replaces rows on a pull-down and appends them on a pull-up, but leaves the loading
			// overlay as it is.
			case 308:
				if (!isUp) {
					list.clear();
				}
				list.addAll((List<MyWenzhengModel>) msg.getData()
						.getParcelableArrayList("list").get(0));
				adapter.notifyDataSetChanged();
				baoliao_list.onRefreshComplete();
				break;
			// Unlike -1, code 10 always shows the "no more data" toast, whatever the pull
			// direction.
			case 10:
				Toast.makeText(WenZhengAreaActivity.this, "暂无更多数据",
						Toast.LENGTH_LONG).show();
				baoliao_list.onRefreshComplete();
				break;
			// Message 1 loads like 308 and also hides the reload overlay.
			case 1:
				if (!isUp) {
					list.clear();
				}
				list.addAll((List<MyWenzhengModel>) msg.getData()
						.getParcelableArrayList("list").get(0));
				adapter.notifyDataSetChanged();
				baoliao_list.onRefreshComplete();
				onclick_reload.setVisibility(View.GONE);
				break;
			// Messages 0 and -1 stop the reload animation. A -1 only warns "no more data" on a
			// pull-up, since an empty pull-down is not news to the user.
			case 0:
				// The animation is swapped for a static drawable, so the overlay (if still shown)
				// stops spinning.
				animationDrawable.stop();
				reload_btn.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_news_bg));
				Toast.makeText(WenZhengAreaActivity.this, "获取数据异常，请重试",
						Toast.LENGTH_LONG).show();
				baoliao_list.onRefreshComplete();
				break;
			case -1:
				animationDrawable.stop();
				reload_btn.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_news_bg));
				if (isUp) {
					Toast.makeText(WenZhengAreaActivity.this, "暂无更多数据",
							Toast.LENGTH_LONG).show();
				}
				baoliao_list.onRefreshComplete();
				break;
			}
		}
	};

	/**
	 * Binds one row per model, reading from the activity's shared list.
	 */
	public class BaoLiaoAdapter extends BaseAdapter {
		private Context context;
		private List<MyWenzhengModel> list;
		private ImageAdapter picAdapter;
		private DisplayImageOptions options;

		public BaoLiaoAdapter(Context context, List<MyWenzhengModel> list) {
			this.context = context;
			this.list = list;
			// Image options: memory and disk caching, RGB_565 bitmaps, and the head placeholder
			// for loading, empty and failed images.
			options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showImageOnLoading(R.drawable.user_headimg)
					.showImageForEmptyUri(R.drawable.user_headimg)
					.showImageOnFail(R.drawable.user_headimg)
					.displayer(new RoundedBitmapDisplayer(1)).build();
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list == null ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View converView, ViewGroup parent) {
			final ViewHolder holder;
			// A recycled row is reused only if it carries a ViewHolder tag; otherwise a fresh row
			// is inflated and tagged.
			if (converView == null
					|| ((ViewHolder) converView.getTag()) == null) {

				holder = new ViewHolder();

				converView = LayoutInflater.from(context).inflate(
						R.layout.wenzheng_fragment_area_item, null);

				holder.baoliao_head = (ImageView) converView
						.findViewById(R.id.baoliao_head);
				holder.baoliao_name = (TextView) converView
						.findViewById(R.id.baoliao_name);
				holder.baoliao_time = (TextView) converView
						.findViewById(R.id.baoliao_time);
				holder.baoliao_title = (TextView) converView
						.findViewById(R.id.baoliao_title);
				holder.release_status = (TextView) converView
						.findViewById(R.id.release_status);
				holder.baoliao_more = (ImageButton) converView
						.findViewById(R.id.baoliao_more);
				holder.baoliao_content = (TextView) converView
						.findViewById(R.id.baoliao_content);
				holder.baoliao_gallery = (MyGallery) converView
						.findViewById(R.id.baoliao_gallery);
				holder.baoliao_picture_num = (TextView) converView
						.findViewById(R.id.baoliao_picture_num);
				holder.baoliao_comment_num = (TextView) converView
						.findViewById(R.id.baoliao_comment_num);
				holder.baoliao_video_num = (TextView) converView
						.findViewById(R.id.baoliao_video_num);
				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();
			}

			final MyWenzhengModel model = list.get(position);
			holder.baoliao_time.setText(model.getCreateTime());
			holder.baoliao_title.setText(model.getPoliticsTitle());
			holder.baoliao_content.setText(model.getPoliticsContent());
			// Only the exact, case-sensitive string "False" counts as unreviewed; any other value,
			// null included, shows the red reviewed badge.
			String isTongGuo = model.getIsPublic();
			if (!"False".equals(isTongGuo)) {
				holder.release_status.setText("已审核");
				holder.release_status
						.setBackgroundResource(R.drawable.wenzheng_difang_huifu_bg_yes);
				holder.release_status.setTextColor(Color.parseColor("#ff0000"));
			} else {
				holder.release_status.setText("未审核");
				holder.release_status
						.setBackgroundResource(R.drawable.wenzheng_difang_huifu_bg_no);
				holder.release_status.setTextColor(Color.parseColor("#666666"));
			}
			// Counts are strings compared with "0"; a count of "3" shows as "3图", while "0" gets
			// empty text.
			if (!model.getPicCount().equalsIgnoreCase("0")) {
				holder.baoliao_picture_num.setVisibility(View.VISIBLE);
				holder.baoliao_picture_num.setText(model.getPicCount() + "图");
			} else {
				holder.baoliao_picture_num.setText("");
			}
			if (!model.getVideoCount().equalsIgnoreCase("0")) {
				holder.baoliao_video_num.setVisibility(View.VISIBLE);
				holder.baoliao_video_num.setText(model.getVideoCount() + "视频");
			} else {
				holder.baoliao_video_num.setText("");
			}
			if (!model.getCommentCount().equalsIgnoreCase("0")) {
				holder.baoliao_comment_num.setVisibility(View.VISIBLE);
				holder.baoliao_comment_num.setText(model.getCommentCount() + "回复");
			} else {
				holder.baoliao_comment_num.setText("");
			}
			// Each bind sets a new listener that toggles this row's gallery between GONE and
			// VISIBLE.
			holder.baoliao_more.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int isVisible = holder.baoliao_gallery.getVisibility();
					if (isVisible == View.GONE) {
						holder.baoliao_gallery.setVisibility(View.VISIBLE);
					} else {
						holder.baoliao_gallery.setVisibility(View.GONE);
					}
				}

			});
			// A row's gallery holds either pictures or videos: pictures win, and videos are used
			// only when the picture count is "0".
			final List<BaoLiaoMedia> list_url = new ArrayList<BaoLiaoMedia>();
			list_url.clear();
			if (!model.getPicCount().equalsIgnoreCase("0")) {
				// One picture uses its URL as is; for more, StringOper.CutStringWithURL splits the
				// field, and each piece becomes a type "1" item.
				if (model.getPicCount().equalsIgnoreCase("1")) {
					BaoLiaoMedia media = new BaoLiaoMedia();
					media.setType("1");
					media.setUrl(model.getPicSmallUrl());
					media.setImageurl(model.getPicSmallUrl());
					list_url.add(media);
				} else {
					String[] urls = StringOper.CutStringWithURL(model.getPicSmallUrl());
					for (String string : urls) {
						BaoLiaoMedia media = new BaoLiaoMedia();
						media.setType("1");
						media.setUrl(string);
						media.setImageurl(string);
						list_url.add(media);
					}

				}

			} else if (!model.getVideoCount().equalsIgnoreCase("0")) {
				if (model.getVideoCount().equalsIgnoreCase("1")) {
					BaoLiaoMedia media = new BaoLiaoMedia();
					media.setType("2");
					media.setUrl(model.getVideoUrl());
					media.setImageurl(model.getVideoImageUrl());
					list_url.add(media);
				} else {
					// Video and thumbnail URLs are split on commas and paired by index, e.g. "a,b"
					// with "ta,tb" gives (a,ta) and (b,tb); the loop runs over the video array's
					// length.
					String[] url = model.getVideoUrl().split(",");
					String[] url_pic = model.getVideoImageUrl().split(",");
					for (int i = 0; i < url.length; i++) {
						BaoLiaoMedia media = new BaoLiaoMedia();
						media.setType("2");
						media.setUrl(url[i]);
						media.setImageurl(url_pic[i]);
						list_url.add(media);
					}

				}
			}
			// A new gallery adapter is built on every bind from this row's media list.
			picAdapter = new ImageAdapter(context, list_url);
			holder.baoliao_gallery.setAdapter(picAdapter);
			holder.baoliao_gallery.setOnItemClickListener(new MyGallery.IOnItemClickListener() {

						@Override
						public void onItemClick(int position) {
							// Tapping a picture opens every picture of the post in the photo set,
							// starting at the tapped one.
							if (!list_url.get(position).getType()
									.equalsIgnoreCase("2")) {
								ArrayList<Photos> arrs = new ArrayList<Photos>();
								for (int i = 0; i < list_url.size(); i++) {
									if (list_url.get(i).getType()
											.equalsIgnoreCase("1")) {
										Photos p = new Photos();
										p.setPicturePath(list_url.get(i)
												.getImageurl());
										p.setPhotoTitle("爆料图集");
										p.setPhotoDescription(model
												.getPoliticsContent());
										arrs.add(p);
									}
								}
								// Because a row's media are either all pictures or all videos, the
								// photo list lines up with the gallery, so the tapped position is
								// the right start index.
								Intent i = new Intent(context,
										TuJiActivity.class);
								i.putParcelableArrayListExtra("tuji", arrs);
								Log.i("tag", arrs.size() + "arrs");
								i.putExtra("current", position);
								startActivity(i);
							} else {
								// The intent goes to VideoUtils.chooeseVideo before the video URL
								// extra is added.
								Intent intent = new Intent();

								VideoUtils.chooeseVideo(
										getApplicationContext(), intent);
								Log.i("tag", list_url.get(position).getUrl());
								intent.putExtra("video_url",
										list_url.get(position).getUrl());
								startActivity(intent);
							}

						}

					});
			return converView;

		}

	}

	/**
	 * One holder type serves both adapters: BaoLiaoAdapter fills the row fields, and ImageAdapter
	 * fills only the two gallery_item views.
	 */
	static class ViewHolder {
		ImageView baoliao_head;
		TextView baoliao_name;
		TextView baoliao_time;
		TextView baoliao_title;
		TextView release_status;
		ImageButton baoliao_more;
		TextView baoliao_content;
		MyGallery baoliao_gallery;
		TextView baoliao_picture_num;
		TextView baoliao_comment_num;
		TextView baoliao_video_num;
		ImageView baoliao_gallery_item_img;
		ImageView baoliao_gallery_item_flag;
	}

	class ImageAdapter extends BaseAdapter {
		private int width = 0;
		private android.content.Context context;
		private List<BaoLiaoMedia> list;

		/**
		 * Width is the default display's width in pixels, read once per adapter and used to size
		 * every thumbnail.
		 */
		public ImageAdapter(Context c, List list) {
			this.context = c;
			this.list = list;
			WindowManager wm = (WindowManager) getWindowManager();
			width = wm.getDefaultDisplay().getWidth();
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list != null ? list.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			ViewHolder holder;
			if (converView == null
					|| ((ViewHolder) converView.getTag()) == null) {

				holder = new ViewHolder();

				converView = LayoutInflater.from(context).inflate(
						R.layout.baoliao_gallery_item, null);

				holder.baoliao_gallery_item_img = (ImageView) converView
						.findViewById(R.id.baoliao_gallery_item_img);
				holder.baoliao_gallery_item_flag = (ImageView) converView
						.findViewById(R.id.baoliao_gallery_item_flag);
				// three thumbnails per row with a 4:3 aspect ratio
				RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
						(width - 60) / 3 - 1,
						(int) (((width - 60) / 3 - 1) * 0.75));
				holder.baoliao_gallery_item_img.setLayoutParams(para);

				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();
			}
			// Uses the shared ImageLoader instance with no per-call options.
			ImageLoader.getInstance().displayImage(
					list.get(position).getImageurl(),
					holder.baoliao_gallery_item_img);

			// The flag image marks video thumbnails (type "2").
			if (list.get(position).getType().equalsIgnoreCase("2")) {
				holder.baoliao_gallery_item_flag
						.setVisibility(View.VISIBLE);
			}
			return converView;
		}

	}
}
