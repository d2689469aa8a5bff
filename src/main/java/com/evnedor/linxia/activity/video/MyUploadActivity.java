/*
 * Shows the current user's uploaded media in a swipe list, loaded from a remote JSON endpoint on a
 * background thread. onCreate reads the user name from the USERINFO preferences and starts
 * mRunnable, which fills the shared listdatas. The runnable posts 222 to the handler, or 111 when
 * the server sends an ID of -1. The handler runs on the main thread and either shows a toast or
 * installs MyAdapter, which renders each map in listdatas. The boolthread flag ties these parts
 * together: it ends polling once data arrives, whenever the handler runs, and in onDestroy.
 */
package com.evnedor.linxia.activity.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyUploadActivity extends BaseActivity {

	SwipeListView listview = null;
	ArrayList<HashMap<String, String>> listdatas = null;
	Button bt = null;

	Button xuanzeyiduan, paisheyiduan,quxiao;

	private String UID = "";
	private String username = "";

	private SharedPreferences usersp;
	private RemoteImgGetAndSave riga;

	private ProgressDialog prodialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myupload_activity_layout);
		listview = (SwipeListView) findViewById(R.id.listvew);

		listdatas = new ArrayList<HashMap<String, String>>();

		// A missing UserName gives an empty string, which is still encoded and sent as the
		// username parameter.
		usersp = getSharedPreferences("USERINFO", Activity.MODE_PRIVATE);
		UID = usersp.getString("ID", "");
		username = usersp.getString("UserName", "");

		riga = new RemoteImgGetAndSave(MyUploadActivity.this);

		listview.setVerticalScrollBarEnabled(false);
		listview.closeOpenedItems();

		prodialog = new ProgressDialog(this);
		prodialog.setMessage("登录中...");

		getListDatas();

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes listdatas directly, matching the adapter's row order. The row's
				// ID and Name are passed as the ID and Title extras.
				Intent intent = new Intent(getApplicationContext(),
						VideoMainActivity.class);
				intent.putExtra("ID", listdatas.get(position).get("ID"));

				intent.putExtra("Title", listdatas.get(position).get("Name"));
				startActivity(intent);
			}

		});
	}

	@Override
	protected void onDestroy() {
		// Clearing the flag stops the polling loop after its current pass. Removing pending
		// messages keeps a late 111 or 222 from reaching this screen's views after it is
		// destroyed.
		boolthread = false;
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public void getListDatas() {
		new Thread(mRunnable).start();
	}

	/**
	 * Volatile because the worker thread and the main-thread handler both write it, and the loop
	 * condition reads it.
	 */
	public volatile boolean boolthread = true;
	// Polls the server until a non-empty result arrives
	public Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			// Loops with no delay while the server returns null, an empty array, or JSON that
			// fails to parse. It stops once a non-empty array arrives or the screen is destroyed.
			while (boolthread) {
				// Cleared at the start of each pass, so the list only ever holds rows from the
				// latest response.
				listdatas.clear();
				String url = "http://media.example/Interface/Getinfo.ashx?type=mymedia"
						+ "&forapp=1"
						+ "&username="
						+ Uri.encode(username);
				String json = NetWorkTool.GetJsonStrByURL(url);
				if (json != null) {
					try {
						JSONArray jsonarray = new JSONArray(json);
						if (jsonarray.length() > 0) {
							// The flag is cleared before parsing. If an element lacks a key and
							// get throws JSONException, the loop ends with no message sent, and
							// the list keeps whatever rows were parsed before the failure.
							boolthread = false;

							for (int i = 0; i < jsonarray.length(); i++) {
								JSONObject object = jsonarray.getJSONObject(i);
								// An element with ID "-1" stops parsing and posts 111. Control
								// still reaches the 222 below, so the handler shows the toast and
								// then an adapter over the rows parsed before that element, which
								// is an empty list when -1 comes first.
								if (object.get("ID").equals("-1")) {
									handler.sendEmptyMessage(111);
									break;
								}

								HashMap<String, String> map = new HashMap<String, String>();

								map.put("ID", object.get("ID").toString());
								map.put("data", object.get("data").toString());
								map.put("Detail", object.get("Detail")
										.toString());
								map.put("UploadDate",
										object.get("UploadDate").toString());
								map.put("Name", object.get("Name").toString());
								map.put("ImageUrl",
										object.get("ImageUrl").toString());
								map.put("mediourl",
										object.get("mediourl").toString());
								map.put("fileSize",
										object.get("fileSize").toString());
								map.put("videourl",
										object.get("videourl").toString());

								map.put("digCount",
										object.get("digCount").toString());
								map.put("PaiCount",
										object.get("PaiCount").toString());
								map.put("TotalView",
										object.get("TotalView").toString());
								map.put("channelName",
										object.get("channelName").toString());

								listdatas.add(map);
							}
							handler.sendEmptyMessage(222);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		}
	};

	/**
	 * Every message, whatever its code, dismisses the progress dialog if it is showing and stops
	 * polling.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (prodialog != null && prodialog.isShowing()) {
				prodialog.dismiss();
			}
			boolthread = false;
			switch (msg.what) {
			case 111:// 无数据
				Toast.makeText(MyUploadActivity.this, "无数据", Toast.LENGTH_LONG)
						.show();
				break;
			case 222:
				// A new adapter is created for each 222 message. It reads listdatas live, so
				// getCount reflects the list at draw time.
				MyAdapter myAdapter = new MyAdapter(MyUploadActivity.this);
				listview.setAdapter(myAdapter);
				break;

			}
		};
	};

	/**
	 * Adapter over the activity's listdatas. getItem and getItemId return placeholders, so the
	 * item click listener reads listdatas by position itself.
	 */
	private class MyAdapter extends BaseAdapter {
		Context context = null;
		LayoutInflater inflater = null;

		public MyAdapter(Context context) {
			this.context = context;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return listdatas.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@SuppressWarnings("deprecation")
		@SuppressLint("SimpleDateFormat")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHold holder;
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.myupload_item_layout,
						null);
				holder = new ViewHold();
				holder.iv_act_item = (ImageView) convertView
						.findViewById(R.id.imgview);
				holder.tv_act_item = (TextView) convertView
						.findViewById(R.id.text_miaoshu);
				holder.tv_act_content = (TextView) convertView
						.findViewById(R.id.text_time);

				holder.tv_yanyuan = (TextView) convertView.findViewById(R.id.tv_yanyuan);
				holder.num_ding = (TextView) convertView
						.findViewById(R.id.num_ding);
				holder.num_cai = (TextView) convertView
						.findViewById(R.id.num_cai);
				holder.num_play = (TextView) convertView
						.findViewById(R.id.num_play);

				convertView.setTag(holder);
			} else {
				holder = (ViewHold) convertView.getTag();
			}
			// An empty ImageUrl falls back to a bundled drawable. Otherwise loading is handed to
			// riga, and any exception from it is printed and ignored.
			String imageurl = listdatas.get(position).get("ImageUrl")
					.toString();
			if (imageurl == null || imageurl.equals("")) {
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.dt_standard_index_news_bg);
				holder.iv_act_item.setBackgroundDrawable(drawable);
			} else {
				try {
					riga.DisplayImages(imageurl, holder.iv_act_item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			holder.tv_act_item.setText(listdatas.get(position).get("Name")
					.toString());
			Date date = null;
			int hours = 0;
			int minutes = 0;
			int seconds = 0;
			// fileSize holds a duration written as a date-time, and only its clock fields are
			// used. For 2000/01/01 01:02:03, hours is 1, minutes 2 and seconds 3. If parsing
			// fails, all three stay 0 and the row shows 0秒.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			try {
				date = sdf.parse(listdatas.get(position).get("fileSize")
						.toString());
				hours = date.getHours();
				minutes = date.getMinutes();
				seconds = date.getSeconds();
			} catch (ParseException e) {
				e.printStackTrace();
			}

			String displaytime;
			// Hours are folded into minutes: 1 h 2 min 3 s shows 62分3秒, 0 h 5 min 7 s shows 5分7秒,
			// and 0 h 0 min 9 s shows 9秒.
			if (hours != 0) {
				displaytime = String.valueOf(hours * 60 + minutes) + "分"
						+ seconds + "秒";
			} else {
				if (minutes != 0) {
					displaytime = String.valueOf(minutes) + "分" + seconds + "秒";
				} else {
					displaytime = String.valueOf(seconds) + "秒";
				}
			}
			holder.tv_act_content.setText(displaytime);

			holder.num_ding.setText(listdatas.get(position).get("digCount")
					.toString());
			holder.num_cai.setText(listdatas.get(position).get("PaiCount")
					.toString());
			// Counts are shown as the server's strings with no number formatting, and the play
			// count gets a text suffix.
			holder.num_play.setText(listdatas.get(position).get("TotalView")
					.toString() + "次播放");
			holder.tv_yanyuan.setText(listdatas.get(position).get("channelName")
					.toString());
			return convertView;
		}
	}

	/**
	 * Caches a row's views in the convertView tag, so recycled rows skip the findViewById lookups.
	 */
	public class ViewHold {

		public ImageView iv_act_item;
		public TextView tv_act_item, tv_act_content, cha_tv_time, num_ding,
				num_cai, num_play,tv_yanyuan;

	}

}
