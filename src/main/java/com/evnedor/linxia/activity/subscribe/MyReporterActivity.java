/*
 * Shows the signed-in user's reporters split into two groups, subscribed first and the rest after
 * a single "-1000" header row, and lets each row be subscribed or unsubscribed. onCreate reads the
 * user id, builds the list view and requests the reporter list. Every network reply arrives as a
 * numbered message on handler, which updates the shared list in place and refreshes the adapter. A
 * row's button stores mPosition and mJournalistInfoModel before sending its request, and the
 * success cases in handler use those two fields. Each "report_broadcast" intent reloads the whole
 * list.
 */
package com.evnedor.linxia.activity.subscribe;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.reporter.ReporterDetailsInfoActivity;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.reporter.JournalistInfoModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyReporterActivity extends BaseActivity {

	/**
	 * The adapter keeps this same list object, so it is only changed in place with clear and
	 * addAll and never reassigned; otherwise the adapter would keep showing the old data.
	 */
	private List<JournalistInfoModel> list;
	/**
	 * Scratch bucket for reporters whose IsMySubscribe is "1" while the list is regrouped.
	 */
	private List<JournalistInfoModel> list1 = new ArrayList<JournalistInfoModel>();
	/**
	 * Scratch bucket for every other real reporter, which ends up after the header row.
	 */
	private List<JournalistInfoModel> list2 = new ArrayList<JournalistInfoModel>();

	private MyReporterAdapter adapter;
	private ListView lv;
	private UserInfoModel userInfoByOrm;
	private DisplayImageOptions options;
	/**
	 * Set when a row's button is tapped and read when the add or delete reply is handled, for the
	 * visit report.
	 */
	private JournalistInfoModel mJournalistInfoModel = new JournalistInfoModel();
	/**
	 * Index into list of the last tapped row; it only stays valid until SetData reorders list.
	 */
	private int mPosition;

	/**
	 * Stays empty when no user is stored; the first fetch still runs with this empty id.
	 */
	private String UserGUID = "";
	private String tag = "MyReporterActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_reporter_page);
		initeTitle();
		setTitle("订阅管理");

		// Without a stored user the login screen is started, but this activity keeps running and
		// still builds and fetches its list.
		if (Assistant.getUserInfoByOrm(MyReporterActivity.this) != null) {
			userInfoByOrm = Assistant
					.getUserInfoByOrm(MyReporterActivity.this);
			UserGUID = userInfoByOrm.getUserGUID();
		} else {
			Toast.makeText(MyReporterActivity.this, "请先登录！", 1000).show();
			Intent intent2 = new Intent(MyReporterActivity.this,
					LoginActivity.class);
			startActivity(intent2);
		}

		getinit();
		getDate(UserGUID);

		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("report_broadcast");
		registerReceiver(mReportListener, intentFilter);
	}

	private void getinit() {
		// Loading, empty URI and failure all show the same placeholder. RGB_565 uses 2 bytes per
		// pixel instead of 4 and gives up alpha.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(
						R.drawable.dt_standard_index_nav_right_photo)
				.showImageForEmptyUri(
						R.drawable.dt_standard_index_nav_right_photo)
				.showImageOnFail(R.drawable.dt_standard_index_nav_right_photo)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		list = new ArrayList<JournalistInfoModel>();
		adapter = new MyReporterAdapter(MyReporterActivity.this, list);
		lv = (ListView) findViewById(R.id.lvSubReporter);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is a position in list. The header row never reaches this listener because
				// the adapter reports it as disabled.
				JournalistInfoModel journaModel = (JournalistInfoModel) list
						.get(arg2);
				Intent mIntent = new Intent(MyReporterActivity.this,
						ReporterDetailsInfoActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("journa", journaModel);
				mIntent.putExtras(mBundle);
				startActivity(mIntent);

			}
		});
	}

	/**
	 * Regroups list after one entry's subscription flag has changed. Existing entries are split by
	 * IsMySubscribe, the old marker is dropped, and the list is rebuilt as subscribed, marker,
	 * others. Example: [A("1"), marker, B("0")] with B switched to "1" becomes [A, B, marker]. The
	 * refresh is posted as message 7003 instead of being done directly.
	 */
	public void SetData() {
		list1.clear();
		list2.clear();

		for (int i = 0; i < list.size(); i++) {
			// Leaving out the old marker keeps exactly one marker after rebuilding. Every entry
			// needs a non-null GUID here, or equals throws.
			if (!list.get(i).getJournalistGUID().equals("-1000")) {
				if ("1".equals(list.get(i).getIsMySubscribe())) {
					list1.add(list.get(i));
				} else {
					list2.add(list.get(i));
				}
			}
		}

		list.clear();
		list.addAll(list1);
		// "-1000" marks the header row between subscribed and other reporters
		JournalistInfoModel temp = new JournalistInfoModel();
		temp.setJournalistGUID("-1000");
		list.add(temp);
		list.addAll(list2);
		handler.sendEmptyMessage(7003);

	}

	/** Keeps the tapped row's subscriber count in step with its subscription. */
	private void addSubscribeNum(int by) {
		// An empty or null count is treated as 0, so subscribing to a row with "" gives "1". A
		// non-numeric count throws NumberFormatException. This must run before SetData moves the
		// row away from mPosition.
		String num = list.get(mPosition).getSubscribeNum();
		list.get(mPosition).setSubscribeNum(String.valueOf((TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num)) + by));
	}

	/**
	 * Passes a Messenger over handler so the result can come back as a message to it.
	 */
	private void getDate(String UserGuid) {
		Log.e(tag, "getDate 1");
		String url = "http://news.example/Interface/JournalAndUserAPI.ashx?action=GetJourListByUserID";
		get_journalistInfo(MyReporterActivity.this, url, UserGuid,
				new Messenger(handler));
	}

	/**
	 * The reply comes back to handler through the Messenger. The user id sent is the UserGUID
	 * field.
	 */
	private void addReporter(String UserGuid, String JournaID) {
		String url = "http://news.example/Interface/JournalistAndUserCommentAPI.ashx?action=AddUserAndJournalistMTM";
		add_journalistInfo(MyReporterActivity.this, url, JournaID, UserGUID,
				new Messenger(handler));
	}

	private void delReporter(String UserGUID, String JournaID) {
		String url = "http://news.example/Interface/JournalistAndUserCommentAPI.ashx?action=DeleteMTMByUserIDAndJourID";
		del_journalistInfo(MyReporterActivity.this, url, JournaID, UserGUID,
				new Messenger(handler));
	}

	/**
	 * Created during construction on the main thread, so every case here touches list and the
	 * adapter on the UI thread.
	 */
	public Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 10000: { // 获取记者列表
				// The bundle holds a one-element list, and its first item is the reporter list
				// itself.
				final ArrayList<JournalistInfoModel> lists = ((ArrayList<JournalistInfoModel>) msg
						.getData().getParcelableArrayList("list").get(0));
				list1.clear();
				list2.clear();
				list.clear();

				if (lists.size() > 0) {
					for (JournalistInfoModel n : lists) {
						JournalistInfoModel m = new JournalistInfoModel();

						m.setJournalistGUID(n.getJournalistGUID());
						m.setJournalistQQ(n.getJournalistQQ());
						m.setStID(n.getStID());
						m.setNickName(n.getNickName());
						m.setJournalistEmail(n.getJournalistEmail());
						m.setJournalistAddress(n.getJournalistAddress());
						m.setStatus(n.getStatus());
						m.setGetGoodPoint(n.getGetGoodPoint());
						m.setNewspaperOffice(n.getNewspaperOffice());
						m.setJournalistPhone(n.getJournalistPhone());
						m.setJournalistWeiXin(n.getJournalistWeiXin());
						m.setCreateTime(n.getCreateTime());
						m.setID(n.getID());
						m.setJournalistIcon(n.getJournalistIcon());
						m.setRealName(n.getRealName());
						m.setReMark(n.getReMark());
						m.setIsMySubscribe(n.getIsMySubscribe());
						m.setNewsNum(n.getNewsNum());
						m.setJournalistCommentNum(n.getJournalistCommentNum());
						m.setSubscribeNum(n.getSubscribeNum());

						if ("1".equals(m.getIsMySubscribe())) {
							list1.add(m);
						} else {
							list2.add(m);
						}
					}
				}
				// The marker is added even when the reply is empty, so the header row always
				// shows.
				list.addAll(list1);
				JournalistInfoModel temp = new JournalistInfoModel();
				temp.setJournalistGUID("-1000");
				list.add(temp);
				list.addAll(list2);

				Log.e(tag, "lists:  " + list.size());
				adapter.notifyDataSetChanged();
			}
				break;
			case 5000: { // 订阅记者
				Toast.makeText(MyReporterActivity.this, "订阅成功", Toast.LENGTH_SHORT)
						.show();
				// The flag must be set before SetData so that SetData moves the row into the
				// subscribed group.
				list.get(mPosition).setIsMySubscribe("1");
				addSubscribeNum(1);
				SetData();
				// Reports "1" for a subscribe here and "2" for an unsubscribe below, together with
				// the stored reporter's id and name.
				visit_report(MyReporterActivity.this, "1",
						mJournalistInfoModel.getID(),
						mJournalistInfoModel.getRealName());
				adapter.notifyDataSetChanged();
			}
				break;
			case 5001: // 订阅记者失败
				Toast.makeText(MyReporterActivity.this, "订阅失败",
						Toast.LENGTH_SHORT).show();
				break;
			case 7000: { // 取消订阅记者
				Toast.makeText(MyReporterActivity.this, "取消订阅成功",
						Toast.LENGTH_SHORT).show();
				// Same order as the subscribe case: flag first, then the count, then the regroup.
				list.get(mPosition).setIsMySubscribe("0");
				addSubscribeNum(-1);
				SetData();
				visit_report(MyReporterActivity.this, "2",
						mJournalistInfoModel.getID(),
						mJournalistInfoModel.getRealName());
				adapter.notifyDataSetChanged();
			}
				break;
			case 7001: // 取消订阅记者失败
				Toast.makeText(MyReporterActivity.this, "取消订阅失败",
						Toast.LENGTH_SHORT).show();
				break;
			case 0:
				Toast.makeText(MyReporterActivity.this, "获取数据异常", Toast.LENGTH_SHORT).show();
				break;
			case 7003:
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};

	class MyReporterAdapter extends BaseAdapter {

		private List<JournalistInfoModel> list;
		private Context context;

		public MyReporterAdapter(Context context,
				List<JournalistInfoModel> list) {
			super();
			this.context = context;
			this.list = list;
		}

		@Override
		public boolean isEnabled(int position) {
			// Turning off the marker row stops it from taking taps or selection.
			if ("-1000".equals(list.get(position).getJournalistGUID())) {
				return false;
			}
			return true;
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

		/**
		 * With two view types, ListView never hands a recycled header view to a reporter row or
		 * the reverse. The marker maps to type 0 and reporters to type 1.
		 */
		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return list.get(position).getJournalistGUID().equals("-1000") ? 0
					: 1;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {

			// The header is inflated again on each call and never takes a recycled view.
			if ("-1000".equals(list.get(position).getJournalistGUID())) {
				arg1 = LayoutInflater.from(context).inflate(
						R.layout.item_report_top, null);

			} else {
				Holder vh;
				if (arg1 == null) {
					vh = new Holder();
					arg1 = LayoutInflater.from(context).inflate(
							R.layout.item_reporter, null);

					vh.tvReporterName = (TextView) arg1
							.findViewById(R.id.tvReporterName);
					vh.tvReporterInfo = (TextView) arg1
							.findViewById(R.id.tvReporterInfo);
					vh.ivReporterPortrait = (CircularImage) arg1
							.findViewById(R.id.ivReporterPortrait);
					vh.rlAddReporter = (RelativeLayout) arg1
							.findViewById(R.id.rlAddReporter);
					vh.ivIsSubReporter = (ImageView) arg1
							.findViewById(R.id.ivIsMySubReporter);

					arg1.setTag(vh);

				} else {
					vh = (Holder) arg1.getTag();
				}

				String name = list.get(position).getRealName();
				// getReMark must not be null, because trim is called on it.
				String ReMark = list.get(position).getReMark().trim();

				if ("1".equals(list.get(position).getIsMySubscribe())) {
					vh.ivIsSubReporter
							.setBackgroundResource(R.drawable.dt_standard_index_nav_right_quxiao);

				} else {
					vh.ivIsSubReporter
							.setBackgroundResource(R.drawable.dt_standard_index_nav_right_dingyue);
				}

				ImageLoader.getInstance().displayImage(
						list.get(position).getJournalistIcon(),
						vh.ivReporterPortrait, options);

				// A fresh listener is set on every bind, so a recycled view always acts on the
				// position it currently shows.
				vh.rlAddReporter.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The row's current flag decides the request: subscribed rows send a
						// delete and the others send an add.
						if ("1".equals(list.get(position).getIsMySubscribe())) {
							delReporter(UserGUID, list.get(position).getID());
							mJournalistInfoModel = list.get(position);
							mPosition = position;

						} else {
							addReporter(UserGUID, list.get(position).getID());
							mJournalistInfoModel = list.get(position);
							mPosition = position;
						}

					}
				});

				vh.tvReporterName.setText(name);
				vh.tvReporterInfo.setText(ReMark);
			}
			return arg1;
		}

		public class Holder {
			private TextView tvReporterName;
			private TextView tvReporterInfo;
			private CircularImage ivReporterPortrait;
			private RelativeLayout rlAddReporter;
			private ImageView ivIsSubReporter;
		}

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Pairs with registerReceiver in onCreate. Without it the receiver would outlive the
		// activity.
		unregisterReceiver(mReportListener);
	}

	private BroadcastReceiver mReportListener = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Reloads using the UserGUID read in onCreate.
			getDate(UserGUID);
		}
	};

}
