/*
 * Shows the logged-in user's uploaded videos. onCreate wires the list and calls getData, which
 * sends the user's GUID to the my-upload address and gets the reply on handler through a
 * Messenger. The handler replaces listdata and the adapter. Tapping a row opens the detail screen
 * with that row's ID, Name and ID2. Without a login the screen opens LoginActivity and closes.
 */
package com.evnedor.linxia.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.video.video_myupload_adapter;
import com.evnedor.linxia.base.API;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.MediaList;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.VideoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我上传的视频：列出登录用户上传过的视频及其审核、转码状态，点击进入视频详情
 */
public class MyUploadVideo extends BaseActivity {
	private ListView listView;
	private TextView tv_empty;
	/**
	 * Starts empty and is replaced by the handler; the item click reads rows from it by position,
	 * so it must stay in step with the adapter.
	 */
	private List<MediaList> listdata = new ArrayList<MediaList>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_upload_video);
		initeTitle();
		setTitle(getString(R.string.my_upload_video_title));
		listView = (ListView) findViewById(R.id.my_upload_video_list);
		tv_empty = (TextView) findViewById(R.id.my_upload_video_empty);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// jumpToVidep prepares the intent first; the extras added after it are the keys
				// VideoMainActivity reads in onCreate.
				VideoUtils.jumpToVidep(MyUploadVideo.this, intent);
				intent.putExtra("ID", listdata.get(position).getID());
				intent.putExtra("Title", listdata.get(position).getName());
				intent.putExtra("ID2", listdata.get(position).getID2());
				startActivity(intent);
			}
		});
		getData();
	}

	private void getData() {
		UserInfoModel user = Assistant.getUserInfoByOrm(this);
		// No stored user means a toast, the login screen and finishing this one, so no request is
		// sent.
		if (user == null) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		// The reply arrives on the main thread, on handler, through this Messenger.
		get_myupload_video(this, API.VIDEO_MY_UPLOAD_URL, user.getUserGUID(), API.sign, new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10000:
				// The bundle's "list" holds one element, which is itself the List<MediaList>; it
				// replaces listdata so clicks map to the new rows.
				listdata = (List<MediaList>) msg.getData().getParcelableArrayList("list").get(0);
				listView.setAdapter(new video_myupload_adapter(MyUploadVideo.this, listdata));
				tv_empty.setVisibility(View.GONE);
				break;
			// 333 is handled as an empty result: rows are cleared and the empty text is shown.
			case 333:
				listdata.clear();
				listView.setAdapter(new video_myupload_adapter(MyUploadVideo.this, listdata));
				tv_empty.setVisibility(View.VISIBLE);
				break;
			default:
				// Any other code is treated as an error whose text is in msg.obj.
				Toast.makeText(MyUploadVideo.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
