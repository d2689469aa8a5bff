/*
 * Lets the user edit the nickname, phone and email stored for the logged-in account. On creation
 * it loads the first user row from the local database into four input fields, wires a clear icon
 * to each of the three clearable fields, and colours field labels and underlines by focus. The
 * submit button validates the input, shows a progress dialog and passes the values to user_modify
 * together with a Messenger around handler. The handler closes the dialog; on code 10000 it also
 * copies the new nickname and phone into UserInfo and closes the screen.
 */
package com.evnedor.linxia.setting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.UserInfo;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Edit_UserInfoActivity extends BaseActivity implements View.OnFocusChangeListener,OnClickListener{
	private View v1, v2, v3, v4;
	private EditText et1, et2, et3, et4;// 输入框
	private TextView tv1, tv2, tv3, tv4;// 标题提示
	private ZDYProgressDialog dialog;
	private RuntimeExceptionDao<UserInfoModel, String> user_mode;
	/**
	 * Original values loaded in initData. They stay null when no user row exists; otherwise null
	 * columns become empty strings.
	 */
	private String mEmail; 
	private String mNickName;
	private String mPhone;
	/**
	 * Values read from the fields on submit, with all whitespace removed from the phone. The
	 * nickname and phone are copied into UserInfo on success.
	 */
	private String mNewNickName;
	private String mNewEmail;
	private String mNewPhone;
	private UserInfoModel userInfo;
	private Intent intent;
	private ImageView iv1,iv2,iv3;
	/**
	 * color1 marks the focused field's label and underline, and color2 is the grey used for the
	 * others.
	 */
	private int color1;
	private int color2;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_edit__userinfo);
		color1 = getResources().getColor(R.color.common_color);
		color2 = Color.parseColor("#777777");
		//标题栏
		 ((TextView) findViewById(R.id.command_title)).setText("用户资料修改");
		 findViewById(R.id.command_return).setOnClickListener(
		 new View.OnClickListener() {
		 public void onClick(View arg0) {
		 finish();
		 }
		 });
		tv1 = (TextView) findViewById(R.id.editInfo_tv1);
		tv2 = (TextView) findViewById(R.id.editInfo_tv2);
		tv3 = (TextView) findViewById(R.id.editInfo_tv3);
		tv4 = (TextView) findViewById(R.id.editInfo_tv4);
		et1 = (EditText) findViewById(R.id.editInfo_et1);
		et2 = (EditText) findViewById(R.id.editInfo_et2);
		et3 = (EditText) findViewById(R.id.editInfo_et3);
		et4 = (EditText) findViewById(R.id.editInfo_et4);
		v1 = (View) findViewById(R.id.userinfo_view1);
		v2 = (View) findViewById(R.id.userinfo_view2);
		v3 = (View) findViewById(R.id.userinfo_view3);
		v4 = (View) findViewById(R.id.userinfo_view4);
		
		iv1 = (ImageView) findViewById(R.id.imgdelete);
		iv2 = (ImageView) findViewById(R.id.img2delete);
		iv3 = (ImageView) findViewById(R.id.img3delete);
		
		iv1.setOnClickListener(this);
		iv2.setOnClickListener(this);
		iv3.setOnClickListener(this);
		
		/*昵称输入框输入监视*/
		et2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}      
            
		    public void beforeTextChanged(CharSequence s, int start, int count,int after) {  
		    }  
		      
		    public void afterTextChanged(Editable editable) { 
		    	
		    	if(editable.length()>0){
		    		iv1.setVisibility(View.VISIBLE);
		    	}else{
		    		iv1.setVisibility(View.GONE);
		    	}
		    }
		});
		/*手机输入框输入监视*/
		et3.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}      
            
		    public void beforeTextChanged(CharSequence s, int start, int count,int after) {  
		    }  
		      
		    public void afterTextChanged(Editable editable) { 
		    	if(editable.length()>0){
		    		iv2.setVisibility(View.VISIBLE);
		    	}else{
		    		iv2.setVisibility(View.GONE);
		    	}
		    }
		});
		/*邮箱输入框输入监视*/
		et4.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}      
            
		    public void beforeTextChanged(CharSequence s, int start, int count,int after) {  
		    }  
		      
		    public void afterTextChanged(Editable editable) { 
		    	if(editable.length()>0){
		    		iv3.setVisibility(View.VISIBLE);
		    	}else{
		    		iv3.setVisibility(View.GONE);
		    	}
		    }
		});
		/*提交按钮*/
		findViewById(R.id.send_userinfo)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							mNewPhone = et3.getText().toString();
							mNewEmail = et4.getText().toString();
							mNewNickName = et2.getText().toString();
							// Whitespace is stripped before matching, so "138 1234 5678" becomes
							// "13812345678" and passes the phone check.
							mNewPhone = mNewPhone.replaceAll("\\s*", "");
							
							// Eleven digits: a 1, then a digit from 3 to 8, then nine more.
							// "12812345678" fails on its second digit.
							String check2 = "^[1][3-8]\\d{9}$";
							Pattern regex = Pattern.compile(check2);
							Matcher matcher = regex.matcher(mNewPhone);
							boolean isMatched = matcher.matches();
							
							String check_email = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
							Pattern regex1 = Pattern.compile(check_email);
							Matcher matcher1 = regex1.matcher(mNewEmail);
							boolean isMatched1 = matcher1.matches();
							
							
							if(mNickName.equals(mNewNickName)&&mEmail.equals(mNewEmail)&&mPhone.equals(mNewPhone)){
							}
							// Checks run in order and only the first failure is shown. An empty
							// email skips the format check, so email is optional while a nickname
							// and a valid phone are required.
							if ("".equals(mNewNickName)) {
								Toast.makeText(Edit_UserInfoActivity.this, "昵称不能为空！",
										Toast.LENGTH_SHORT).show();
							} else if (!isMatched) {
								  Toast.makeText(Edit_UserInfoActivity.this,
								  "手机号格式不正确！",Toast.LENGTH_SHORT).show();
							} else if (!TextUtils.isEmpty(mNewEmail)&&!isMatched1) {
								  Toast.makeText(Edit_UserInfoActivity.this,
								  "邮箱格式不正确！",Toast.LENGTH_SHORT).show();
							}  else {

								dialog = new ZDYProgressDialog(
										Edit_UserInfoActivity.this);
								dialog.createDialog("正在修改...");
								dialog.showDialog();
								

								String url = "http://api.example/Interface/RegisterUserupdateAPI.ashx?action=RegisterUserUpdateInfo";

								// Address, real name and zip are sent empty, and the guid and id
								// stay empty when no user row was loaded. The sent values are read
								// again from the fields and URL-encoded as UTF-8, so the phone
								// goes out as typed.
								String UserGUID = "";
								String UserAddress = "";
								String UserEmail = URLEncoder.encode(et4
										.getText().toString(), "UTF-8");
								String UserRealName = "";
								String UserNickName = URLEncoder.encode(et2
										.getText().toString(), "UTF-8");
								String UserPhone = URLEncoder.encode(et3
										.getText().toString(), "UTF-8");
								String UserZipPost = "";
								String userid = "";
								if (userInfo != null) {
									UserGUID = userInfo.getUserGUID();
									userid = (userInfo.getID());

								}

								// The Messenger wraps handler, and handler reacts to messages
								// whose what is 0 or 10000.
								user_modify(Edit_UserInfoActivity.this, userid,
										url, UserGUID, UserAddress, UserEmail,
										UserZipPost, UserPhone, UserNickName,
										UserRealName, new Messenger(handler));
							}
						} catch (Exception e) {
						}
					}
				});
		et1.setOnFocusChangeListener(this);
		et2.setOnFocusChangeListener(this);
		et3.setOnFocusChangeListener(this);
		et4.setOnFocusChangeListener(this);
		// The DAO must be assigned before initData, which queries it.
		user_mode = getHelper().get_user_mode();
		intent = getIntent();
		initData();

	}

	// 从本地数据库中获取用户的相关信息并显示在界面上
	private void initData() {
		ArrayList<UserInfoModel> arrs = new ArrayList<UserInfoModel>();
		// If the table does not exist, the list stays empty, userInfo stays null and the fields
		// are left blank.
		if (user_mode.isTableExists())
			arrs = (ArrayList<UserInfoModel>) user_mode.queryForAll();
		if (arrs.size() > 0) {
			userInfo = arrs.get(0);
		}
		if (userInfo != null) {
			try{
				// Null columns become empty strings so the fields show nothing instead of the text
				// null.
				mPhone = userInfo.getUserPhone() == null ? "" : userInfo.getUserPhone() + "";
				mNickName = userInfo.getUserNickName() == null ? "" : userInfo.getUserNickName() + "";
				mEmail = userInfo.getUserEmail() == null ? "" : userInfo.getUserEmail() + "";
				
				et1.setText(userInfo.getUserName());
				et2.setText(mNickName);
				et3.setText(mPhone);
				et4.setText(mEmail);

			}catch(Exception e){}
			
		}

	}

	/**
	 * On a press, hides the soft keyboard when an EditText has focus and the touch falls outside
	 * it. The press is still dispatched normally, so tapping another field moves focus as usual.
	 * Other actions go through the window first and fall back to onTouchEvent.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Compares the touch point with the view's window bounds using strict inequalities. For
	 * example, a field at left 20 with width 300 spans 20 to 320, so x = 320 counts as outside and
	 * returns true. Returns false for a null or non-EditText view.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && v instanceof EditText) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void onFocusChange(View view, boolean check) {
		//用户名输入框
		if(view.getId() == et1.getId()){
			if(check){
				
				v2.setBackgroundColor(color2);
				v3.setBackgroundColor(color2);
				v4.setBackgroundColor(color2);
				
				tv2.setTextColor(color2);
				tv3.setTextColor(color2);
				tv4.setTextColor(color2);
			}
		}
		if(view.getId() == et2.getId() && check){
				if(et2.getText().toString().trim()==null||"".equals(et2.getText().toString().trim())){
					iv1.setVisibility(View.GONE);
				}else{
					iv1.setVisibility(View.VISIBLE);
				}
				v2.setBackgroundColor(color1);
				v3.setBackgroundColor(color2);
				v4.setBackgroundColor(color2);
				
				tv2.setTextColor(color1);
				tv3.setTextColor(color2);
				tv4.setTextColor(color2);
		}else{
			// Any other focus event hides this field's clear icon. That includes this field losing
			// focus and any other view changing focus.
			iv1.setVisibility(View.GONE);
		}
		if(view.getId() == et3.getId() && check){
				if(et3.getText().toString().trim()==null || "".equals(et3.getText().toString().trim())){
					iv2.setVisibility(View.GONE);
				}else{
					iv2.setVisibility(View.VISIBLE);
				}
				
				v2.setBackgroundColor(color2);
				v3.setBackgroundColor(color1);
				v4.setBackgroundColor(color2);
				
				tv2.setTextColor(color2);
				tv3.setTextColor(color1);
				tv4.setTextColor(color2);
				
		}else{
			iv2.setVisibility(View.GONE);
		}
		if(view.getId() == et4.getId() && check){
				if(et4.getText().toString().trim() == null || "".equals(et4.getText().toString().trim())){
					iv3.setVisibility(View.GONE);
				}else{
					iv3.setVisibility(View.VISIBLE);
				}
				v2.setBackgroundColor(color2);
				v3.setBackgroundColor(color2);
				v4.setBackgroundColor(color1);
				
				tv2.setTextColor(color2);
				tv3.setTextColor(color2);
				tv4.setTextColor(color1);
		}else{
			iv3.setVisibility(View.GONE);
		}
	}

	/**
	 * Code 0 reports failure and 10000 reports success; other codes are ignored. The dialog is set
	 * to null after it is dismissed, so a later message does not dismiss it again. Only the
	 * nickname and phone are copied into UserInfo, not the email.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (dialog != null) {
					dialog.dismissDialog();
					dialog = null;
				}

				Toast.makeText(Edit_UserInfoActivity.this, "修改信息失败！",
						1000).show();
				break;
			case 10000:
				if (dialog != null) {
					dialog.dismissDialog();
					dialog = null;
				}
				UserInfo.USER_LOGINED_UserNickName = mNewNickName;
				UserInfo.USER_LOGINED_PHONE = mNewPhone;
				
				Toast.makeText(Edit_UserInfoActivity.this, "修改信息成功！",
						1000).show();
				
				// Closing happens only on success; after a failure the form stays open with the
				// entered values so the user can retry.
				finish();
				
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		
		// Setting empty text also fires the field's TextWatcher, which hides the icon as well; the
		// explicit hide has the same effect.
		switch (v.getId()) {
		case R.id.imgdelete:
			et2.setText("");
			iv1.setVisibility(View.GONE);
			break;
		case R.id.img2delete:
			et3.setText("");
			iv2.setVisibility(View.GONE);
			break;
		case R.id.img3delete:
			et4.setText("");
			iv3.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
