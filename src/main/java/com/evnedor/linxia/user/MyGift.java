/*
 * Shows the current user's prizes in an image grid and opens a detail screen for a tapped prize.
 * onCreate builds the adapter, then initView sizes the images and fills list. When offline it
 * reads list from the local ORMLite cache; otherwise it sends a network request whose reply
 * arrives through a Messenger wrapping handler. The handler swaps in the returned list, hides the
 * loading area and refreshes the adapter. The activity's list is shared state: the adapter counts
 * rows from it and the click listener reads prizes from it, while getView draws from the adapter's
 * own items, so both must point at the same list.
 */
package com.evnedor.linxia.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.base.GiftBean;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.WindowsUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class MyGift extends BaseActivity {

	private GridView mGridView;
	private MyGiftAdatper adatper;
	private List<GiftBean> list;
	private int width;
	private int height;
	private DataHelper databaseHelper;
	private View item;

	private AnimationDrawable animationDrawable;
	private ImageView reload;
	private ViewGroup rela_anren;
	private UserInfoModel userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 锁定竖屏
		setContentView(R.layout.mygift);
		mGridView = (GridView) findViewById(R.id.gv_prize);
		userInfo = Assistant.getUserInfoByOrm(this);
		databaseHelper = getHelper();
		adatper = new MyGiftAdatper(this);
		initView();
		// initView must run first: on the offline path getcacheData replaces list, and the adapter
		// has to receive that new object, not the empty one created in initView.
		adatper.setItems(list);
		mGridView.setAdapter(adatper);

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MyGift.this, MyGiftDetailsActivity.class);
				// position indexes the activity's list, which matches the rows shown as long as
				// the adapter was handed the same list.
				GiftBean bean = list.get(position);
				intent.putExtra("num", bean.ExchangeScore);
				intent.putExtra("people", bean.ExchangePeoples);
				intent.putExtra("surplus", bean.ExchangeNum);
				intent.putExtra("rule", bean.ExchangeContent);
				intent.putExtra("description", bean.ExchangeProduct);
				intent.putExtra("url", bean.ExchangePic);
				intent.putExtra("1314", "1314");
				intent.putExtra("random", bean.ExchangeRandom);
				startActivity(intent);
			}
		});
	}

	private void initView() {
		WindowsUtils.getWindowSize(this);
		width = WindowsUtils.width;
		// Image cells are sized from screen width. Above 480px, e.g. 720: width = 720/2-60 = 300
		// and height = 300/2 = 150. At 480 or below, e.g. 480: height is taken from the untouched
		// width first, 480/2-110 = 130, then width = 480/2-40 = 200.
		if (width > 480) {
			width = width / 2 - 60;
			height = width / 2;
		} else {
			height = width / 2 - 110;
			width = width / 2 - 40;
		}
		// A fresh empty list, so list is not null even when neither the cache nor the network
		// fills it.
		list = new ArrayList<GiftBean>();
		rela_anren = (RelativeLayout) findViewById(R.id.rela_anren);
		((TextView) findViewById(R.id.command_title)).setText("我的奖品");
		findViewById(R.id.command_return).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Offline with an empty list the spinner is shown; the cache query result is assigned to
		// list and the loading view is hidden once the query returns.
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			if (list.size() == 0) {
				startLoading();
			} else {
				rela_anren.setVisibility(View.GONE);
			}
			getcacheData();
		} else {
			startLoading();
			getData();
		}
	}

	private void startLoading() {
		// Each call inflates and adds another spinner view to rela_anren; spinners are hidden only
		// by hiding the whole container.
		item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		// The cast holds only while progress_round is an animation-list drawable; start() begins
		// its frame animation.
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
	}

	private void getcacheData() {
		RuntimeExceptionDao<GiftBean, String> dao = databaseHelper.get_all_gift();
		// If the cache table was never created, list stays as the empty list from initView and the
		// grid shows nothing.
		if (dao.isTableExists()) {
			list = dao.queryForAll();
		}
		rela_anren.setVisibility(View.GONE);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GiftAPI.GET_GIFT:
				// The reply carries the prize list as the first element of a parcelable array list
				// under "list"; if that key is absent, getParcelableArrayList returns null and
				// this line throws.
				list = (List<GiftBean>) msg.getData().getParcelableArrayList("list").get(0);
				// An empty reply shows a no-data toast; the loading area is hidden either way.
				if (list.size() == 0) {
					Toast.makeText(getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
					rela_anren.setVisibility(View.GONE);
				}
				rela_anren.setVisibility(View.GONE);
				// setItems must follow the reassignment, since getView draws from the adapter's
				// items while getCount reads list.
				adatper.setItems(list);
				adatper.notifyDataSetChanged();
				break;
			// 404 carries an error text in msg.obj, shown as a toast; any other code is ignored
			// and leaves the spinner visible.
			case 404:
				Toast.makeText(getApplicationContext(), (CharSequence) msg.obj, Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			}

		}
	};

	private void getData() {
		String URL = "http://gift.example/Interface/TVYaoYaoLe.ashx?action=MyPrize";
		// The request is tied to the GUID of the user record loaded in onCreate, so userInfo must
		// not be null; results come back to handler through the Messenger.
		get_all_myGift(MyGift.this, URL, userInfo.getUserGUID(), new Messenger(handler));
	}

	private class MyGiftAdatper extends BaseAdapter {
		private List<GiftBean> items;
		private LayoutInflater inflater;
		private DisplayImageOptions option;
		private ImageLoadingListener mImageLoadingListenerImpl;

		@Override
		public int getCount() {
			// Counts from the activity's list rather than items.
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

		public MyGiftAdatper(Context context) {
			inflater = LayoutInflater.from(context);
			// Images are cached in memory and on disk, downsampled by whole-number factors and
			// decoded as RGB_565, which uses two bytes per pixel instead of four.
			option = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		public void setItems(List<GiftBean> items) {
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_prize, null);
				holder.tv_gold = (TextView) convertView.findViewById(R.id.tv_gold);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
				holder.iv_prize = (ImageView) convertView.findViewById(R.id.iv_prize);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			GiftBean giftBean = items.get(position);
			holder.tv_gold.setVisibility(View.VISIBLE);
			// A status of "0" labels the prize not yet exchanged and any other value marks it
			// exchanged; the colour is the same in both cases. A null EStatus would throw here.
			if (giftBean.EStatus.equals("0")) {
				holder.tv_gold.setTextColor(getResources().getColor(R.color.common_color));
				holder.tv_gold.setText("未兑换");
			} else {
				holder.tv_gold.setTextColor(getResources().getColor(R.color.common_color));
				holder.tv_gold.setText("已兑换");
			}
			holder.tv_name.setText(giftBean.ExchangeName);
			// Every image gets the width and height computed in initView.
			holder.iv_prize.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			ImageLoader.getInstance().displayImage(giftBean.ExchangePic, holder.iv_prize, option, mImageLoadingListenerImpl);
			return convertView;
		}

		class ViewHolder {
			TextView tv_gold;
			TextView tv_name;
			TextView tv_number;
			ImageView iv_prize;
		}
	}
}
