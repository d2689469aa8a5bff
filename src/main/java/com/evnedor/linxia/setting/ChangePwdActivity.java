/*
 * Lets a signed-in user change their password through three fields: old password, new password and
 * confirmation. Touch, focus and text listeners only restyle the form, toggle each field's clear
 * icon and hide the keyboard. The submit button reads the first stored user row and compares a
 * digest of the old password with the one saved in preferences. It then checks the new password
 * and hands the request to user_modify_pwd along with a Messenger. The shared handler closes the
 * progress dialog and reacts to the reply, saving the new digest on success.
 */
package com.evnedor.linxia.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class ChangePwdActivity extends BaseActivity implements OnFocusChangeListener,OnClickListener{
	
	/**
	 * Index-aligned triples: field N, its clear icon ivN, label tvN and underline vN belong
	 * together, so changes to one row must be mirrored in the others.
	 */
	private EditText et1,et2,et3;
	private ImageView iv1,iv2,iv3;
	private TextView tv1,tv2,tv3;
	private View v1,v2,v3;
	/**
	 * Highlight colour for the focused row's label and underline; color2 is the resting colour for
	 * the other rows.
	 */
	private int color1;
	private int color2;
	
	private RuntimeExceptionDao<UserInfoModel, String> user_mode;
	private ZDYProgressDialog dialog;
	private UserInfoModel userInfo ;
	/**
	 * Confirmed new password, held between the submit click and the success reply so the handler
	 * can store its digest.
	 */
	private String pwd;
	SharedPreferences sp;
	
	/**
	 * Reply codes: 0 means failure and 10000 means success; any other what value is ignored and
	 * leaves the dialog open.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				if(dialog != null){
					dialog.dismissDialog();
				}
				Toast.makeText(ChangePwdActivity.this, "密码修改失败", Toast.LENGTH_SHORT).show();
				break;
			case 10000:
				if(dialog != null){
					dialog.dismissDialog();
				}
				sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
				// Saves the digest under the key that the submit check reads, so the next change
				// is checked against the new password; commit writes synchronously before finish.
				sp.edit().putString("UserPassWord", Assistant.passwordDigest(pwd)).commit();
				Toast.makeText(ChangePwdActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
				finish();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_pwd);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		((TextView)findViewById(R.id.command_title)).setText("修改密码");
		findViewById(R.id.command_return).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Both colours are parsed once here because onFocusChange repaints every row on each focus
		// event.
		color1 = Color.parseColor("#f54343");
		color2 = Color.parseColor("#D9D9D9");

		// The DAO must be set before any submit click, which queries it for the current user.
		user_mode = getHelper().get_user_mode();
		tv1= (TextView) findViewById(R.id.tv_change1);
		tv2= (TextView) findViewById(R.id.tv_change2);
		tv3= (TextView) findViewById(R.id.tv_change3);
		et1 = (EditText) findViewById(R.id.changePWD_et1);
		et2 = (EditText) findViewById(R.id.changePWD_et2);
		et3 = (EditText) findViewById(R.id.changePWD_et3);
		v1 = findViewById(R.id.changge_view1);
		v2 = findViewById(R.id.changge_view2);
		v3 = findViewById(R.id.changge_view3);
		iv1 = (ImageView) findViewById(R.id.xiudelete);
		iv2 = (ImageView) findViewById(R.id.xiu2delete);
		iv3 = (ImageView) findViewById(R.id.xiu3delete);
		iv1.setOnClickListener(this);
		iv2.setOnClickListener(this);
		iv3.setOnClickListener(this);
		// Each watcher only links icon visibility to content: with one or more characters the
		// clear icon shows, and an empty field hides it.
		et1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length()>0){
					iv1.setVisibility(View.VISIBLE);
				}else{
					iv1.setVisibility(View.GONE);
				}
			}
		});
		et2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length()>0){
					iv2.setVisibility(View.VISIBLE);
				}else{
					iv2.setVisibility(View.GONE);
				}
			}
		});
		et3.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length()>0){
					iv3.setVisibility(View.VISIBLE);
				}else{
					iv3.setVisibility(View.GONE);
				}
			}
		});
		
		// The checks run in order and only the first failure is toasted. For example, with a
		// correct old password and new password "abc12", the length check (5 < 6) stops the chain
		// before the confirmation is read.
		findViewById(R.id.send_change_pwd).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				List<UserInfoModel> users = new ArrayList<UserInfoModel>();
				// Stays an empty list if the table is missing, so users.size() is 0 and userInfo
				// keeps any value from an earlier click.
				if(user_mode.isTableExists()){
					users = user_mode.queryForAll();
				}
				if(users.size()>0){
					userInfo = users.get(0);
				}
				
				String pwd1 = et1.getText().toString();
				String pwd2 = et2.getText().toString();
				String pwd3 = et3.getText().toString();
				sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
				// An empty default makes the comparison fail whenever no password digest was
				// saved.
				String pw6 = sp.getString("UserPassWord", "");
				if("".equals(pwd1)){
					Toast.makeText(ChangePwdActivity.this, "原密码不能空", 1000).show();
				}else if(!pw6.equals(Assistant.passwordDigest(pwd1))){
					Toast.makeText(ChangePwdActivity.this, "原密码密码错误！", 1000).show();
				}else if("".equals(pwd2)){
					Toast.makeText(ChangePwdActivity.this, "新密码不能为空", 1000).show();
				}else if(pwd2.length()<6){
					Toast.makeText(ChangePwdActivity.this, "新密码过于简单，长度不能小于6", 1000).show();
				}else if("".equals(pwd3)){
					Toast.makeText(ChangePwdActivity.this, "确认密码不能空", 1000).show();
				}else if(!pwd2.equals(pwd3)){
					Toast.makeText(ChangePwdActivity.this, "两次密码不一致", 1000).show();
				}else if(userInfo != null){
					dialog = new ZDYProgressDialog(ChangePwdActivity.this);
					dialog.createDialog("正在修改...");
					dialog.showDialog();
					String url = "http://api.news.example/Interface/RegisterUserupdateAPI.ashx?action=RegisterUserUpdatePSW";
					String UserGUID = userInfo.getUserGUID();
					String UserOldPassWord = pwd1;
					String UserNewPassWord = pwd2;
					// pwd3 equals pwd2 here, because the previous check passed.
					ChangePwdActivity.this.pwd = pwd3;
					// The Messenger wraps the handler, so replies carrying what 0 or 10000 are
					// processed on this activity's handler.
					user_modify_pwd(ChangePwdActivity.this,url, UserGUID, UserOldPassWord, UserNewPassWord, new Messenger(handler));
				}
				
				
			}
		});
		
		et1.setOnFocusChangeListener(this);
		et2.setOnFocusChangeListener(this);
		et3.setOnFocusChangeListener(this);
	}
	
	/**
	 * Only ACTION_DOWN can hide the keyboard, so one tap outside the focused field dismisses it
	 * once, not on every move event.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_DOWN){//dispatchTouchEvent()是Activity对处理触摸事件的开始  
			View v = getCurrentFocus();
			if(isShouldHideInput(v, ev)){
				//获得InputMethodManager这个类封装了一些输入法处理的方法，你可以使用它隐藏，显示软键盘，或者改变输入法的状态
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if(imm != null){
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			// The down event is still passed on, so the tapped view also gets the touch.
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了  
		if (getWindow().superDispatchTouchEvent(ev)) {
			// Non-down events first go through the window's view hierarchy, and onTouchEvent runs
			// only if no view consumed them.
			return true;
		}
		return onTouchEvent(ev);
	}
	
	//判断点击位置是否在当前焦点输入框之外
	public  boolean isShouldHideInput(View v, MotionEvent event) {
		// Anything that is not an EditText returns false, and so does a null focus (nothing
		// focused), so the keyboard is left alone.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			//获取输入框当前的location位置 
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// The bounds are strict. For example, a field at left 40, top 200 and 600×100 spans
			// 40–640 by 200–300, so a tap at (50,250) keeps the keyboard, while (50,350) or a tap
			// exactly on x=40 hides it.
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}  

	/**
	 * Runs for both gaining and losing focus. When a field gains focus, its label and underline
	 * take color1 and the other two take color2, and its clear icon shows only if its trimmed text
	 * is non-empty. Every other field's icon is hidden, so after a focus loss all three are
	 * hidden.
	 */
	@Override
	public void onFocusChange(View view, boolean checked) {
		if(view.getId() == et1.getId()&&checked){
			if(et1.getText().toString().trim()!=null&&!"".equals(et1.getText().toString().trim())){
				iv1.setVisibility(View.VISIBLE);
			}else{
				iv1.setVisibility(View.GONE);
			}
			v1.setBackgroundColor(color1);
			v2.setBackgroundColor(color2);
			v3.setBackgroundColor(color2);
			
			tv1.setTextColor(color1);
			tv2.setTextColor(color2);
			tv3.setTextColor(color2);
		}else{
			// Also reached when et1 loses focus, so its icon disappears even if it still holds
			// text.
			iv1.setVisibility(View.GONE);
		}
		if(view.getId() == et2.getId()&&checked){
			if(et2.getText().toString().trim()!=null&&!"".equals(et2.getText().toString().trim())){
				iv2.setVisibility(View.VISIBLE);
			}else{
				iv2.setVisibility(View.GONE);
			}
			v1.setBackgroundColor(color2);
			v2.setBackgroundColor(color1);
			v3.setBackgroundColor(color2);
			
			tv1.setTextColor(color2);
			tv2.setTextColor(color1);
			tv3.setTextColor(color2);
		}else{
			iv2.setVisibility(View.GONE);
		}
		if(view.getId() == et3.getId()&&checked){
			if(et3.getText().toString().trim()!=null&&!"".equals(et3.getText().toString().trim())){
				iv3.setVisibility(View.VISIBLE);
			}else{
				iv3.setVisibility(View.GONE);
			}
			v1.setBackgroundColor(color2);
			v2.setBackgroundColor(color2);
			v3.setBackgroundColor(color1);
			
			tv1.setTextColor(color2);
			tv2.setTextColor(color2);
			tv3.setTextColor(color1);
		}else{
			iv3.setVisibility(View.GONE);
		}
	}

	/**
	 * Shared handler for the three clear icons. Each one empties its own field and hides itself,
	 * and other ids are ignored.
	 */
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.xiudelete:
			et1.setText("");
			iv1.setVisibility(View.GONE);;
			break;
		case R.id.xiu2delete:
			et2.setText("");
			iv2.setVisibility(View.GONE);
			break;
		case R.id.xiu3delete:
			et3.setText("");
			iv3.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

}
