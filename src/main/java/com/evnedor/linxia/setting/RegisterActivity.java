/*
 * Runs the user registration form: it reads six text fields, normalises and checks them in a fixed
 * order, and, once every check passes and the agreement box is ticked, passes the encoded values
 * as Intent extras to UploadHeadImgActivity and closes itself. onFocusChange swaps the background
 * of each field's container between a full-line and a dotted-line drawable. dispatchTouchEvent
 * hides the soft keyboard when a tap lands outside the focused EditText. Two handlers chain a
 * login: the first, on message 1, saves the user's name, password and GUID in the "UserInfo"
 * preferences and calls user_login with a Messenger wrapping the second. The second, on result
 * 10000, opens the avatar upload screen.
 */
package com.evnedor.linxia.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.userscore.ShowJiFen;
import com.evnedor.linxia.activity.userscore.UserScoreConstant;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册用户
 * */
public class RegisterActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener {
	private EditText ed_number, ed_phone, ed_mail, ed_password, ed_othername,
			ed_password_again;
	/**
	 * Each container pairs with one field in onFocusChange: rel1 with ed_number, rel2 with
	 * ed_phone, rel3 with ed_mail, rel4 with ed_password, rel5 with ed_password_again, and
	 * register_othername with ed_othername.
	 */
	private RelativeLayout register_rel1, register_rel2, register_rel3,
			register_rel4, register_othername, register_rel5;
	private CheckBox check;// 是否同意协议
	/**
	 * These are filled by RegistUser; handler case 1 also reads password, so it carries whatever
	 * RegistUser last stored.
	 */
	private String number, phone, mail, password,othername, password_again;
	SharedPreferences sp;
	/**
	 * Message 0 toasts msg.obj as text. Message 1 expects a Bundle entry "list" whose element 0 is
	 * itself a list of UserInfoModel.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(RegisterActivity.this, msg.obj.toString(),
						Toast.LENGTH_LONG).show();
				break;
			case 1:
				// 第一个元素本身就是用户列表
				ArrayList<UserInfoModel> temp_list = (ArrayList) msg.getData()
						.getParcelableArrayList("list").get(0);
				String userguid = (String) msg.obj;
				UserInfoModel temp_list1 = null;
				// Only the first user in the inner list is used.
				if (temp_list.size() > 0) {
					temp_list1 = temp_list.get(0);
				}
				String url = "http://api.portal.example/Interface/RegisterUserLoginAPI.ashx?action=RegisterUserLoginFunction";
				String StID = "0";
				String UserName = temp_list1.getUserName();
				String UserPassWord = password;
				// Each putString gets its own editor and commit, so these are three separate
				// synchronous writes to the "UserInfo" file.
				sp=getSharedPreferences("UserInfo", MODE_PRIVATE);
				sp.edit().putString("username", UserName).commit();
				sp.edit().putString("userpassword", password).commit();
				sp.edit().putString("userguid", temp_list1.getUserGUID()).commit();
				// The Messenger wraps handler2, so the login result is delivered to handler2
				// rather than to this handler.
				user_login(RegisterActivity.this, url, StID, UserName,
						UserPassWord, new Messenger(handler2));
				break;

			default:
				break;
			}
		}
	};
	private Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 10000 is the only result code acted on; any other code is ignored without feedback.
			case 10000:
				Toast.makeText(RegisterActivity.this, "注册并登录成功！", Toast.LENGTH_SHORT).show();
				// The score popup is shown only when UserScoreConstant.ScoreMap holds the key
				// "100101".
				if (UserScoreConstant.ScoreMap.containsKey("100101")){
					new ShowJiFen(RegisterActivity.this, "100101", "1","1", Assistant.getUserInfoByOrm(RegisterActivity.this));
				}
				Intent intent=new Intent(RegisterActivity.this, UploadHeadImgActivity.class); 
				startActivity(intent);
				// Finishing after startActivity removes the form from the back stack, so Back from
				// the upload screen does not return here.
				RegisterActivity.this.finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; Android throws if a window
		// feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);

		ed_number = (EditText) findViewById(R.id.ed_number);// 用户名
		ed_phone = (EditText) findViewById(R.id.ed_phone);// 手机号
		ed_mail = (EditText) findViewById(R.id.ed_mail);// 邮箱号
		ed_password = (EditText) findViewById(R.id.ed_password);// 密码
		ed_othername = (EditText) findViewById(R.id.ed_othername);// 昵称号码
		ed_password_again = (EditText) findViewById(R.id.ed_password_again);// 再次输入密码
		// 注册界面不同的预览栏
		register_rel1 = (RelativeLayout) findViewById(R.id.register_rel1);
		register_rel2 = (RelativeLayout) findViewById(R.id.register_rel2);
		register_rel3 = (RelativeLayout) findViewById(R.id.register_rel3);
		register_rel4 = (RelativeLayout) findViewById(R.id.register_rel4);
		register_othername = (RelativeLayout) findViewById(R.id.register_othername);
		register_rel5 = (RelativeLayout) findViewById(R.id.register_rel5);

		TextView register = (TextView) findViewById(R.id.register_registerbar);// 注册标题栏
		TextView login = (TextView) findViewById(R.id.register_logintv);// 已有账号
		ImageView back = (ImageView) findViewById(R.id.register_return);// 返回按钮
		check = (CheckBox) findViewById(R.id.register_checkedimg);// 同意协议
		RelativeLayout registe = (RelativeLayout) findViewById(R.id.rel_register);// 立即注册
		TextView registertv = (TextView) findViewById(R.id.register_registertv);// 新用户协议
		ImageView sina = (ImageView) findViewById(R.id.register_sinaimg);// 新浪微博
		ImageView qq = (ImageView) findViewById(R.id.register_qqimg);// qq
		ImageView weixin = (ImageView) findViewById(R.id.register_weixinimg);// 微信

		// 设置焦点灯监听
		ed_number.setOnFocusChangeListener(this);
		ed_phone.setOnFocusChangeListener(this);
		ed_mail.setOnFocusChangeListener(this);
		ed_password.setOnFocusChangeListener(this);
		ed_othername.setOnFocusChangeListener(this);
		ed_password_again.setOnFocusChangeListener(this);
		// 设置点击触发事件
		register.setOnClickListener(this);
		registe.setOnClickListener(this);
		login.setOnClickListener(this);
		back.setOnClickListener(this);
		registertv.setOnClickListener(this);
		// 暂时不开通第三方登陆
		sina.setOnClickListener(this);
		qq.setOnClickListener(this);
		weixin.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Any id without a case here, including the sina, qq and weixin images, falls to default,
		// so the tap does nothing.
		switch (v.getId()) {
		// 返回页面
		case R.id.register_return:
			finish();
			break;
		// 用户登录界面
		case R.id.register_registerbar:
			// This case and register_logintv behave the same: both open LoginActivity and finish
			// this screen.
			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivity(loginIntent);
			finish();
			break;
		// 新用户注册协议界面
		case R.id.register_registertv:
			startActivity(new Intent(this, UserProtocolActivity.class));
			break;
		// 立即注册
		case R.id.rel_register:
			// 转换utf-8编码格式
			RegistUser();
			break;
		// 已有账号
		case R.id.register_logintv:
			Intent intent = new Intent(getApplication(), LoginActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Every check result is computed first, but messages appear only when a network is available,
	 * and only the first failing check in the if-chain is shown.
	 */
	private void RegistUser() {
		try {
			// URL encoding happens before the format check. Non-ASCII input such as "张三" becomes
			// "%E5%BC%A0%E4%B8%89", and the '%' signs make it fail the letters-and-digits pattern.
			number = URLEncoder.encode(ed_number.getText().toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		phone = ed_phone.getText().toString();
		mail = ed_mail.getText().toString();
		password = ed_password.getText().toString();
		othername=ed_othername.getText().toString();
		password_again = ed_password_again.getText().toString();

		// 检查用户名的格式
		String usernamecheck = "^[A-Za-z0-9]+$";
		Pattern regexusername = Pattern.compile(usernamecheck);
		// The pattern runs on the encoded text before whitespace is stripped. URLEncoder turns "ab
		// cd" into "ab+cd", so the username is rejected and the later strip cannot rescue it.
		Matcher matcher_username = regexusername.matcher(number);
		boolean isusernameMatched = matcher_username.matches();

		// "\\s*" removes all whitespace, so "138 0013 8000" becomes "13800138000" before the phone
		// check. Mail and othername are not stripped.
		number = number.replaceAll("\\s*", "");
		password = password.replaceAll("\\s*", "");
		phone = phone.replaceAll("\\s*", "");
		password_again = password_again.replaceAll("\\s*", "");

		// The pattern needs a leading 1, then one or more digits from 3 to 8, then exactly nine
		// digits. For 13800138000 it matches 1, then 3, then 800138000.
		String check2 = "^[1][3-8]+\\d{9}$";
		Pattern regex = Pattern.compile(check2);
		Matcher matcher = regex.matcher(phone);
		boolean isMatched = matcher.matches();

		String check_email = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
		Pattern regex1 = Pattern.compile(check_email);
		Matcher matcher1 = regex1.matcher(mail);
		boolean isMatched1 = matcher1.matches();

		if (Assistant.IsContectInterNet2(this)) {
			if (("").equals(number)) {
				Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
			} else if (!isusernameMatched) {
				Toast.makeText(this, "请按正确格式输入", Toast.LENGTH_SHORT).show();
			} else if (number.length() < 6 || number.length() > 12) {
				Toast.makeText(this, "用户名为6-12字母或数字组成",
						Toast.LENGTH_SHORT).show();
			} else if (("").equals(othername)) {
				Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
			} else if (("").equals(phone)) {
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			} else if (!isMatched) {
				Toast.makeText(this, "手机号输入格式不正确", Toast.LENGTH_SHORT)
						.show();
			} else if (("").equals(mail)) {
				Toast.makeText(this, "邮箱号不能为空", Toast.LENGTH_SHORT).show();
			} else if (!isMatched1) {
				Toast.makeText(this, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
			} else if (("").equals(password)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (password.length() < 6) {
				Toast.makeText(this, "密码太过简单,长度至少为6", Toast.LENGTH_SHORT)
						.show();
			} else if (("").equals(password_again)) {
				Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (!password.equals(password_again)) {
				Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
			} else if (check.isChecked()) {
				// No request is sent from here. The URL and the field values travel as extras, and
				// the extra key names must match what UploadHeadImgActivity reads.
				String url = "http://api.portal.example/Interface/RegisterAPI.ashx?action=InsertRegister";
				String UserPassWord = password;
				String UserZipPost = "1";
				// number has passed the alphanumeric pattern, so the earlier URL encoding left it
				// unchanged before HttpUtils.Encoded is applied.
				String UserName = HttpUtils.Encoded(number);// number
				String UserRealName = HttpUtils.Encoded(othername);
				String UserNickName = HttpUtils.Encoded(othername);
				String StID = "0";
				String UserEmail =HttpUtils.Encoded(mail); 
				String UserAddress = "hunan";
				String UserPhone = phone;
				String UserSource = "1";
				Intent intent =new Intent(RegisterActivity.this, UploadHeadImgActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("UserPassWord", UserPassWord);
				intent.putExtra("UserZipPost", UserZipPost);
				intent.putExtra("UserName", UserName);
				intent.putExtra("UserNickName", UserNickName);
				intent.putExtra("UserRealName", UserNickName);
				intent.putExtra("StID", StID);
				intent.putExtra("UserEmail", UserEmail);
				intent.putExtra("UserAddress", UserAddress);
				intent.putExtra("UserPhone", UserPhone);
				intent.putExtra("UserSource", UserSource);
				intent.putExtra("UserSex", UserPhone);
				startActivity(intent);
				// finish only schedules the activity to close, so the preference write below still
				// runs in this call.
				finish();
				sp=getSharedPreferences("UserInfo", MODE_PRIVATE);
				// The digest goes under "UserPassWord", a different key from the "userpassword"
				// entry that handler case 1 writes.
				sp.edit().putString("UserPassWord", Assistant.passwordDigest(UserPassWord)).commit();
				
			} else {
				Toast.makeText(this, "请先同意协议！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "请先连接网络！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 点击其他区域使得软键盘自动隐藏
	 * */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN the keyboard is hidden when needed and the normal dispatch follows. Other
		// actions go to the window first and then to onTouchEvent, the same order
		// Activity.dispatchTouchEvent uses apart from onUserInteraction.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v cannot be null here, because isShouldHideInput returns false for a null
					// view.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Returns true only when v is an EditText and the touch falls outside its window rectangle.
	 * The bounds are strict: with left 40 and width 600, x = 40 or 640 counts as outside, while 41
	 * to 639 counts as inside.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留焦点
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@SuppressLint("NewApi")
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Each case switches one container's background. The SDK 16 guard exists because
		// View.setBackground first appeared at that API level; on older devices the background
		// stays unchanged, and @SuppressLint("NewApi") silences the lint warning the guard already
		// covers.
		switch (view.getId()) {
		case R.id.ed_number:
			if (Build.VERSION.SDK_INT >= 16) {
				if (hasFocus) {
					register_rel1
							.setBackground(getResources()
									.getDrawable(
											R.drawable.dt_standard_registeruserpage_txtviewfulllinebgimg));
				} else {
					register_rel1
							.setBackground(getResources()
									.getDrawable(
											R.drawable.dt_standard_registeruserpage_txtviewdottedlinebgimg));
				}
			}
			break;
		case R.id.ed_othername:
			if (Build.VERSION.SDK_INT >= 16) {
				if (hasFocus) {
					register_othername
							.setBackground(getResources()
									.getDrawable(
											R.drawable.dt_standard_registeruserpage_txtviewfulllinebgimg));
				} else {
					register_othername
							.setBackground(getResources()
									.getDrawable(
											R.drawable.dt_standard_registeruserpage_txtviewdottedlinebgimg));
				}
			}
			break;
		case R.id.ed_phone:
			if (Build.VERSION.SDK_INT >= 16) {
				if (hasFocus) {
					register_rel2.setBackground(getResources().getDrawable(
							R.drawable.dt_standard_registeruserpage_txtviewfulllinebgimg));
				} else {
					register_rel2.setBackground(getResources().getDrawable(
							R.drawable.dt_standard_registeruserpage_txtviewdottedlinebgimg));
				}
			}
			break;
		case R.id.ed_mail:
			if (Build.VERSION.SDK_INT >= 16) {
				if (hasFocus) {
					register_rel3.setBackground(getResources().getDrawable(
							R.drawable.dt_standard_registeruserpage_txtviewfulllinebgimg));
				} else {
					register_rel3.setBackground(getResources().getDrawable(
							R.drawable.dt_standard_registeruserpage_txtviewdottedlinebgimg));
				}
			}
			break;
		case R.id.ed_password:
			if (Build.VERSION.SDK_INT >= 16) {
				if (hasFocus) {
					register_rel4.setBackground(getResources().getDrawable(
							R.drawable.dt_standard_registeruserpage_txtviewfulllinebgimg));
				} else {
					register_rel4.setBackground(getResources().getDrawable(
							R.drawable.dt_standard_registeruserpage_txtviewdottedlinebgimg));
				}
			}
			break;
		case R.id.ed_password_again:
			if (Build.VERSION.SDK_INT >= 16) {
				if (hasFocus) {
					register_rel5.setBackground(getResources().getDrawable(
							R.drawable.dt_standard_registeruserpage_txtviewfulllinebgimg));
				} else {
					register_rel5.setBackground(getResources().getDrawable(
							R.drawable.dt_standard_registeruserpage_txtviewdottedlinebgimg));
				}
			}
			break;

		default:
			break;
		}
	}
}
