/*
 * Detail screen for one directory entry. It reads ID and phoneNumber from the launching intent and
 * requests GetTelePhoneInfo for that ID. A 300 reply fills the name, introduction, number and logo
 * from the first entry of the returned list. It shows the web-address row only when the address is
 * not empty, and that row opens NewsWebView. The call row asks for confirmation and then dials the
 * number that came with the intent, not the one in the reply.
 */
package com.evnedor.linxia.activity.telphone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.news.NewsWebView;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.service.HttpService;
import com.evnedor.linxia.util.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 *	号码通详细信息页
 * */

@SuppressWarnings("deprecation")
public class TelPhoneDetailActivity extends BaseActivity {
	private String ID;// 传递过来的ID用来请求数据的参数
	private String phoneNumber;// 传递过来的电话号码，用来拨打电话
	
	private List<TelPhoneIndexModel> telPhoneIndexModel;//号码通详细信息的列表数据
	private ImageView iv_tel_icon;//显示图标的imageview
	private TextView tv_tel_name;//显示单位名称
	private TextView tv_content;//显示简介
	private RelativeLayout rl_call_phone;//点击拨打电话
	private RelativeLayout rl_address;//点击访问单位网页
	private TextView tv_phone_number;//显示电话号码
	private TextView tv_address;//显示访问地址
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telphonedetail_activity);
		// Without these extras ID stays null, and string concatenation makes the request end in
		// "ID=null".
		if (getIntent() != null) {
			ID = getIntent().getStringExtra("ID");
			phoneNumber = getIntent().getStringExtra("phoneNumber");
		}
		getData();
		initView();
		initeTitle();// 加载标题栏
		setTitle("详情");
	}
	

	private void initView() {
		iv_tel_icon = (ImageView) findViewById(R.id.iv_tel_icon);
		tv_tel_name = (TextView) findViewById(R.id.tv_tel_name);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
		tv_address = (TextView) findViewById(R.id.tv_address);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		rl_address.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// telPhoneIndexModel stays null until the 300 reply arrives; rl_address starts gone
				// and is only made visible in that reply.
				Intent intent = new Intent();
				// Only the first entry of the reply is used, here as in the handler.
				intent.putExtra("Title", telPhoneIndexModel.get(0)
						.getTelephoneNumberName());
				intent.putExtra("PageUrl", telPhoneIndexModel.get(0)
						.getTelephoneNumberWeb());
				intent.setClass(TelPhoneDetailActivity.this, NewsWebView.class);
				startActivity(intent);
			}
		});
		rl_call_phone = (RelativeLayout) findViewById(R.id.rl_call_phone);
		rl_call_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder CallDialog = new AlertDialog.Builder(TelPhoneDetailActivity.this);
				// Not cancelable, so the user has to pick one of the two buttons to leave the
				// dialog.
				CallDialog.setCancelable(false);
				CallDialog.setTitle("提示");
				// Uses the number passed in the intent; a missing extra shows up as "null" in the
				// message.
				CallDialog.setMessage("是否拨打电话"+phoneNumber+"?");
				CallDialog.setIcon(android.R.drawable.ic_dialog_alert);
				CallDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_CALL places the call directly rather than opening the dialer,
						// which needs the CALL_PHONE permission at run time.
						Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:" + phoneNumber));
						startActivity(intent);
						dialog.dismiss();
					}
				});
				// A null listener means the negative button only dismisses the dialog.
				CallDialog.setNegativeButton("取消",null);
				CallDialog.create().show();
			}
		});
	}

	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 300:
				// Same payload shape as the other phone screens: the first element of "list" is
				// the result list. An empty result makes get(0) below throw.
				telPhoneIndexModel = (List<TelPhoneIndexModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				tv_tel_name.setText(telPhoneIndexModel.get(0)
						.getTelephoneNumberName());
				tv_content.setText(telPhoneIndexModel.get(0)
						.getTelephoneNumberContent());
				tv_phone_number.setText(telPhoneIndexModel.get(0)
						.getTelephoneNumber());
				// Only an exactly empty address keeps the row hidden. A null address passes this
				// check and shows the row with no text.
				if (!"".equals(telPhoneIndexModel.get(0)
						.getTelephoneNumberWeb())) {
					rl_address.setVisibility(View.VISIBLE);
					tv_address.setText(telPhoneIndexModel.get(0)
							.getTelephoneNumberWeb());
				}
				// The logo loads asynchronously into iv_tel_icon, using the shared options from
				// MyImageLoader.
				ImageLoader.getInstance().displayImage(telPhoneIndexModel.get(0)
						.getTelephoneNumberLogo(), iv_tel_icon,
						MyImageLoader.option());
				break;
			case 404:
				Toast.makeText(getApplicationContext(), (CharSequence) msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	private void getData() {
		// ID is appended as it is, without URL encoding.
		String url = "http://api.example/Interface/Telephone.ashx"
				+ "?action=GetTelePhoneInfo&ID="+ID;
		requestData(getApplicationContext(), url,
				new Messenger(mHandler), 52,
				"com.evnedor.chenzhou.GET_TELDETAIL_PHONE_MESSENGER.message", HttpService.class);
	}

}
