/*
 * Lists the directory entries for one category. It reads the category ID and title from the intent
 * sent by TelPhoneActivity and requests GetTelePhoneList with ClassID set to that ID. A 300 reply
 * hands the new list to TelPhoneIndexAdapter and redraws, and a 404 reply shows msg.obj as a
 * toast. Row taps and calls are handled inside the adapter.
 */
package com.evnedor.linxia.activity.telphone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.widget.ListView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.service.HttpService;

import java.util.ArrayList;
import java.util.List;

public class TelPhoneIndexActivity extends BaseActivity {
	private String Title;
	private String ID;
	private List<TelPhoneIndexModel> telPhoneIndexModel;
	private ListView Lv_phone;
	private TelPhoneIndexAdapter mAdapter;

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telphoneindex_activity);
		if (getIntent() != null) {
			ID = getIntent().getStringExtra("ID");
			Title = getIntent().getStringExtra("Title");
		}
		getData();
		initView();
		initeTitle();// 加载标题栏
		// If the intent carried no Title, this sets a null title.
		setTitle(Title);
	}

	private void initView() {
		Lv_phone = (ListView) findViewById(R.id.Lv_phone);
		telPhoneIndexModel = new ArrayList<TelPhoneIndexModel>();
		mAdapter = new TelPhoneIndexAdapter(TelPhoneIndexActivity.this, telPhoneIndexModel);
		Lv_phone.setAdapter(mAdapter);
	}
	
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 300:
				// The first element of the bundle's "list" entry is the whole entry list; it
				// replaces the empty list the adapter started with.
				telPhoneIndexModel = (List<TelPhoneIndexModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				mAdapter.setData(telPhoneIndexModel);
				mAdapter.notifyDataSetChanged();
				break;
			case 404:
				Toast.makeText(getApplicationContext(), (CharSequence) msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	private void getData() {
		String url = "http://api.example/Interface/Telephone.ashx"
				+ "?action=GetTelePhoneList&StID=0&ClassID="+ID;
		requestData(getApplicationContext(), url,
				new Messenger(mHandler), 51,
				"com.evnedor.chenzhou.GET_TEL_INDEXPHONE_MESSENGER.message", HttpService.class);
	}
}
