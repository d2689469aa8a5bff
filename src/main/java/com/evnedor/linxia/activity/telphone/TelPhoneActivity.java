/*
 * Shows the phone-directory categories in a grid. onCreate starts a request through requestData,
 * and HttpService replies to mHandler through a Messenger. A 300 reply replaces the adapter's list
 * and redraws the grid, while a 404 reply shows msg.obj as a toast. Tapping a cell opens
 * TelPhoneIndexActivity with that category's ID and class name.
 */
package com.evnedor.linxia.activity.telphone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.service.HttpService;

import java.util.ArrayList;
import java.util.List;

public class TelPhoneActivity extends BaseActivity {

	private GridView TelPhone;
	private List<TelPhoneModel> telphoneModel;
	private TelPhoneAdapter mAdapter;

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telphone_activity);
		// The request goes out before initView, but mHandler runs on the main thread, so no reply
		// is handled until onCreate has returned and mAdapter exists.
		getData();
		initView();
		initeTitle();// 加载标题栏
		setTitle("号码通");
	}

	private void initView() {
		TelPhone = (GridView) findViewById(R.id.TelPhone);
		telphoneModel = new ArrayList<TelPhoneModel>();
		mAdapter = new TelPhoneAdapter(TelPhoneActivity.this, telphoneModel);
		TelPhone.setAdapter(mAdapter);
		
		TelPhone.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent   = new Intent();
				// Reads from telphoneModel, which the 300 reply replaces, so a position always
				// maps into the list the grid currently shows.
				intent.putExtra("ID", telphoneModel.get(position).getID());
				intent.putExtra("Title", telphoneModel.get(position).getClassName());
				intent.setClass(TelPhoneActivity.this, TelPhoneIndexActivity.class);
				startActivity(intent);
			}
		});
	}
	
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 300:
				// The bundle's "list" entry is a parcelable list whose first element is the whole
				// category list; the cast is unchecked.
				telphoneModel = (List<TelPhoneModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				mAdapter.setData(telphoneModel);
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
				+ "?action=GetTelePhoneClass&StID=0";
		requestData(getApplicationContext(), url,
				new Messenger(mHandler), 50,
				"com.evnedor.chenzhou.GET_TEL_PHONE_MESSENGER.message", HttpService.class);
	}
}
