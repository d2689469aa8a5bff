/*
 * Builds a contact-address form: onCreate calls initView, which looks up the form's text fields
 * and a button, copies each field's current text into a matching string field and attaches a click
 * listener. onResume reads the user name and user GUID from the "UserInfo" preferences each time
 * the screen comes back. The handler accepts message code 10000 and takes the first element of the
 * parcelable list stored under "list".
 */
package com.evnedor.linxia.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

import java.util.ArrayList;

public class ModifyAddressActivity extends BaseActivity {

	private EditText ContactsName;
	private EditText ContactsPhone;
	private EditText ContactsArea;
	private EditText ContactsAddress;
	private EditText ContactsZipPost;
	private EditText ContactsEmail;
	private String name, phone, area, adress, zippost, email;
	private Button btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		ContactsName = (EditText) findViewById(R.id.aboutus_bar);
		ContactsPhone = (EditText) findViewById(R.id.aboutus_bar);
		ContactsArea = (EditText) findViewById(R.id.aboutus_bar);
		ContactsAddress = (EditText) findViewById(R.id.aboutus_bar);
		ContactsZipPost = (EditText) findViewById(R.id.aboutus_bar);
		btn = (Button) findViewById(R.id.aboutus_bar);
		ContactsEmail = (EditText) findViewById(R.id.aboutus_bar);
		// The text is read once, right after lookup, so these strings hold whatever the fields
		// showed at creation time and do not follow later typing.
		name = ContactsName.getText().toString();
		phone = ContactsPhone.getText().toString();
		area = ContactsArea.getText().toString();
		adress = ContactsAddress.getText().toString();
		zippost = ContactsZipPost.getText().toString();
		email = ContactsEmail.getText().toString();
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10000:
				ArrayList add = (ArrayList) msg.getData()
						.getParcelableArrayList("list").get(0);
				break;

			default:
				break;
			}
		}

	};
	SharedPreferences sp;
	String uname;
	String userguid;

	/***
	 * 要从登陆里边接受的值
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Reread on every resume rather than once in onCreate, so values written by another screen
		// while this one was paused are seen on return; a missing key yields an empty string.
		sp = this.getSharedPreferences("UserInfo", MODE_PRIVATE);
		uname = sp.getString("username", "");
		userguid = sp.getString("userguid", "");
	}

}
