/*
 * Runs the login screen: username and password fields with clear buttons and focus styling, a
 * password login sent to a web API, and handling of third-party profile data from ShareSDK. Each
 * request helper reports back through a Messenger wrapping one of the Handler fields: handler
 * receives the password-login result, handler3 the third-party registration, and hand the
 * collection and score lists. A successful login fills the shared field user, the "UserInfo"
 * preferences and the UserInfo statics, then requests news (type "1") and video (type "2")
 * collections, which are copied into the local UserCollects table. The handlers rely on user being
 * set before getCollects or hand run.
 */
package com.evnedor.linxia.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.userscore.ShowJiFen;
import com.evnedor.linxia.activity.userscore.UserScoreConstant;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.UserInfo;
import com.evnedor.linxia.db.news.NewsCollects;
import com.evnedor.linxia.db.news.UserCollects;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.UserCollectionVideo;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, 
		View.OnFocusChangeListener, Handler.Callback {

	private View view1, view2;
	private ImageView ivLoginId, ivLoginPwd;
	/**
	 * color1 is the theme colour for the underline of the focused field; color2 is the grey for an
	 * unfocused one.
	 */
	private int color1, color2;

	private ImageButton login_return;// 返回键
	private TextView registerbar;// 注册键

	/**
	 * Both fields are read in login(), and handler3 also fills them before calling login() itself.
	 */
	private EditText uname_et, pwd_et;// 用户名、密码输入框

	private TextView login_rel; // 登录按钮
	private RelativeLayout login_rel1, login_rel2;
	private TextView register; // 注册
	private View loginPwdHint;
	/**
	 * ORMLite DAO for the local user table; handler3 inserts the signed-in user here only when its
	 * ID is not already stored.
	 */
	private RuntimeExceptionDao<UserInfoModel, String> user_mode;
	private String userid;
	/**
	 * Logged-in user shared by every handler; getCollects and the hand cases dereference it, so it
	 * must be assigned by handler or handler3 first.
	 */
	UserInfoModel user;
	private Intent intent, i;

	String UserPassWord;
	private ImageView zhanghao, mima;

	private ZDYProgressDialog dialog;
	private boolean isLoading = false;

	/**
	 * Only MSG_SMSSDK_CALLBACK is matched by what in handleMessage; every other what value falls
	 * to the default branch, which switches on arg1 instead.
	 */
	private static final int MSG_SMSSDK_CALLBACK = 1;
	private static final int MSG_AUTH_CANCEL = 2;
	private static final int MSG_AUTH_ERROR = 3;
	private static final int MSG_AUTH_COMPLETE = 4;

	public static final String SDK_SINAWEIBO_UID = "test@mail.example";
	private String UserSex;
	private String ThirdUser;
	private String UserIcon;
	private String UserSource;
	public static final String SDK_TENCENTWEIBO_UID = "shareSDK";
	private int type;
	Platform plat;
	private List<Platform> platforms;
	RuntimeExceptionDao<UserCollects, String> collects;
	/**
	 * Shared preferences "UserInfo"; assigned in login() and in the result handlers, and hand's
	 * 5555 case writes through whatever instance was set last.
	 */
	SharedPreferences sp;
	ActivityUserCenter ac;

	private boolean isStart = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		((TextView) findViewById(R.id.command_title)).setText("登 录");
		view1 = findViewById(R.id.login_bottom_view1);
		view2 = findViewById(R.id.login_bottom_view2);
		ivLoginId = (ImageView) findViewById(R.id.login_usernameimg);
		ivLoginPwd = (ImageView) findViewById(R.id.login_userpswimg);
		color1 = this.getResources().getColor(R.color.common_color);
		color2 = Color.parseColor("#D9D9D9");

		login_return = (ImageButton) findViewById(R.id.login_return);
		registerbar = (TextView) findViewById(R.id.login_registerbar);
		uname_et = (EditText) findViewById(R.id.login_username_et);
		pwd_et = (EditText) findViewById(R.id.login_userpwd_et);
		login_rel = (TextView) findViewById(R.id.login_login);
		login_rel1 = (RelativeLayout) findViewById(R.id.login_rel1);
		login_rel2 = (RelativeLayout) findViewById(R.id.login_rel2);
		register = (TextView) findViewById(R.id.login_register);
		loginPwdHint = findViewById(R.id.login_userpwd_et_hint);

		// Clear buttons for the username and password fields; the watchers and focus listener show
		// them only while the field has text.
		zhanghao = (ImageView) findViewById(R.id.zhanghaodelete);
		mima = (ImageView) findViewById(R.id.mimadelete);

		zhanghao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				uname_et.setText("");
				zhanghao.setVisibility(View.GONE);
			}
		});
		mima.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pwd_et.setText("");
				mima.setVisibility(View.GONE);
			}
		});

		findViewById(R.id.command_return).setOnClickListener(this);

		// 忘记密码
		findViewById(R.id.login_forget_pwd).setOnClickListener(this);

		uname_et.setOnFocusChangeListener(this);
		pwd_et.setOnFocusChangeListener(this);
		register.setOnClickListener(this);
		registerbar.setOnClickListener(this);
		login_return.setOnClickListener(this);
		login_rel.setOnClickListener(this);

		user_mode = getHelper().get_user_mode();
		collects = this.getHelper().get_collects();
		dialog = new ZDYProgressDialog(this);
		intent = getIntent();
		// When started with a serialized "user" extra, the form is pre-filled with that user's
		// name and the "pwd" extra so the user can log in directly.
		if(intent!=null){
			UserInfoModel u= (UserInfoModel)intent.getSerializableExtra("user");
			if(u!=null){
				uname_et.setText(u.getUserName()+"");
				pwd_et.setText(intent.getStringExtra("pwd"));
			}
			
		}

		uname_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Shows the username clear button whenever the field has any text, and hides it
				// when the field becomes empty.
				if (arg0.length() > 0) {
					zhanghao.setVisibility(View.VISIBLE);
				} else {
					zhanghao.setVisibility(View.GONE);
				}
			}
		});

		pwd_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Swaps the custom password hint view for the clear button: empty text shows the
				// hint, any text shows the clear button.
				int len = arg0.length();
				if (len > 0) {
					loginPwdHint.setVisibility(View.GONE);
					mima.setVisibility(View.VISIBLE);
				} else {
					loginPwdHint.setVisibility(View.VISIBLE);
					mima.setVisibility(View.GONE);
				}

			}
		});
		// The SDK is initialised before setType because setType reads ShareSDK.getPlatformList().
		ShareSDK.initSDK(this);
		// Type 1 restricts the platform list to the two weibo platforms; see setType.
		setType(1);

	}

	private void login() {
		String uname = uname_et.getText().toString();
		String pwd = pwd_et.getText().toString();

		// The connectivity check runs first, so with no network neither field is validated.
		// Empty-name and empty-password checks compare the untrimmed text.
		if (Assistant.IsContectInterNet2(this)) {
			if ("".equals(uname)) {
				Toast.makeText(this, "用户名不能为空！", 1000).show();
			} else if ("".equals(pwd)) {
				Toast.makeText(this, "密码不能为空！", 1000).show();
			} else {

				// The dialog opened here is closed by handler on success (10000) or failure (0).
				dialog.createDialog("正在登录...");
				dialog.showDialog();

				String url = "http://api.news.example/Interface/RegisterUserLoginAPI.ashx?action=RegisterUserLoginFunction";				
				String StID = "0";				
				String UserName = uname;
				String UserPassWord = pwd;				
				// The digest from Assistant.passwordDigest is saved under "UserPassWord", while
				// user_login receives the password as typed.
				sp=getSharedPreferences("UserInfo", 0);
				sp.edit().putString("UserPassWord", Assistant.passwordDigest(pwd)).commit();

				// Results arrive on handler: 10000 with the user list, 0 for a wrong password or
				// unknown user.
				user_login(this, url, StID, UserName, UserPassWord,
						new Messenger(handler));
			}
		} else {
			Toast.makeText(this, "网络连接不可用！", 1000).show();
		}
	}

	/**
	 * 获取用户收藏
	 */
	private void getCollects(String type) {
		// The type argument selects news ("1") or video ("2") collections; replies go to hand,
		// whose 10000 case stores news items and 1002 case stores videos.
		get_collects_list(this, "http://api.news.example/interface/RegisterUserCollectAPI.ashx?action=GetCollectByUserGUID", type, "0",
				user.getUserGUID(), new Messenger(hand));
	}

	/**
	 * onClick方法
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.command_return:
			finish();
			break;
		case R.id.login_register:
		case R.id.login_registerbar:
			// Both register entries open the SMS verification screen and close this one, so back
			// does not return to login.
			Intent intent = new Intent(getApplication(), ActivityMsgYanzheng.class);
			startActivity(intent);
			finish();
			break;
		case R.id.login_login:
			login();
			break;

		case R.id.login_forget_pwd:
			// The forget-password screen gets a "wangji" extra, which it presumably shows as its
			// title, and login is closed after it starts.
			Intent wangji = new Intent(LoginActivity.this,
					ActivityForgetPwd.class);
			wangji.putExtra("wangji", "忘记密码");
			startActivity(wangji);
			finish();
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onFocusChange(View arg0, boolean arg1) {

		switch (arg0.getId()) {
		case R.id.login_username_et:

			// On focus the clear button reappears only if the trimmed text is non-empty; the
			// underline and icon switch to the highlighted look. Losing focus restores the grey
			// underline and always hides the clear button.
			if (arg1) {
				if (uname_et.getText().toString().trim() == null
						|| "".equals(uname_et.getText().toString().trim())) {
					zhanghao.setVisibility(View.GONE);
				} else {
					zhanghao.setVisibility(View.VISIBLE);
				}
				view1.setBackgroundColor(color1);
				ivLoginId.setImageResource(R.drawable.dt_standard_signin_user);
			} else {
				ivLoginId.setImageResource(R.drawable.dt_standard_signin_user2);
				view1.setBackgroundColor(color2);
				zhanghao.setVisibility(View.GONE);
			}
			break;
		case R.id.login_userpwd_et:

			// Same focus styling as the username field, applied to the password underline, icon
			// and clear button.
			if (arg1) {
				if (pwd_et.getText().toString().trim() == null
						|| "".equals(pwd_et.getText().toString().trim())) {
					mima.setVisibility(View.GONE);
				} else {
					mima.setVisibility(View.VISIBLE);
				}
				view2.setBackgroundColor(color1);
				ivLoginPwd
						.setImageResource(R.drawable.dt_standard_signin_password1);
			} else {
				view2.setBackgroundColor(color2);
				ivLoginPwd
						.setImageResource(R.drawable.dt_standard_signin_password);
				mima.setVisibility(View.GONE);
			}

			break;
		default:
			break;
		}

	}

	@Override
	public boolean handleMessage(Message msg) {

		// Returning false at the end lets a Handler that uses this callback also run its own
		// handleMessage.
		switch (msg.what) {

		// msg.obj is the profile map returned by the platform; its field names and sex encoding
		// differ per platform, so each branch maps them to the API's values. Sex becomes "1" or
		// "0"; for QQ a value other than "男" or "女" is sent unchanged. ThirdUser marks the
		// platform (QQ "1", Sina "2", WeChat "3"), and UserSource is "2" for all of them.
		case MSG_SMSSDK_CALLBACK:
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;

			String UserName = "";
			String UserNickName = "";
			String StID = "";
			if ("QQ".equals(plat.getName())) {
				UserName = userid;
				UserNickName = map.get("nickname").toString();
				StID = "0";
				UserIcon = map.get("figureurl_qq_2").toString();
				UserSex = map.get("gender").toString();
				if ("男".equals(UserSex)) {
					UserSex = "1";
				} else if ("女".equals(UserSex)) {
					UserSex = "0";
				}
				UserSource = "2";
				ThirdUser = "1";
			} else if ("SinaWeibo".equals(plat.getName())) {
				UserName = userid;
				UserNickName = map.get("name").toString();
				StID = "0";
				UserIcon = map.get("avatar_large").toString();
				UserSex = map.get("gender").toString();
				if ("m".equals(UserSex)) {
					UserSex = "1";
				} else {
					UserSex = "0";
				}
				UserSource = "2";
				ThirdUser = "2";
			} else if ("Wechat".equals(plat.getName())) {
				UserName = userid;
				UserNickName = map.get("nickname").toString();
				StID = "0";
				UserIcon = map.get("headimgurl").toString();
				UserSex = map.get("sex").toString();
				if ("1".equals(UserSex)) {
					UserSex = "1";
				} else {
					UserSex = "0";
				}
				UserSource = "2";
				ThirdUser = "3";
			}
			// Every parameter is URL-encoded as UTF-8. An encoding exception is swallowed, so the
			// values already encoded stay encoded and the rest are sent raw.
			try {
				UserName = URLEncoder.encode(UserName, "UTF-8");
				UserNickName = URLEncoder.encode(UserNickName, "UTF-8");
				StID = URLEncoder.encode(StID, "UTF-8");
				UserIcon = URLEncoder.encode(UserIcon, "UTF-8");
				UserSex = URLEncoder.encode(UserSex, "UTF-8");
				UserSource = URLEncoder.encode(UserSource, "UTF-8");
				ThirdUser = URLEncoder.encode(ThirdUser, "UTF-8");
			} catch (Exception e) {
			}

			// The registration reply goes to handler3, whose case 1 then logs in through the
			// normal password path.
			user_thread_login(this, "http://api.news.example/interface/RegisterAPI.ashx?action=InsertThirdRegister", StID,
					UserName, UserNickName, UserIcon, UserSex, UserSource,
					ThirdUser, new Messenger(handler3));
			break;
		default:
			// In the default branch arg1 decides the outcome: 2 closes the dialog and shows an
			// authorisation-failed toast, 3 only closes the dialog, and any other value does
			// nothing.
			Platform obj = (Platform) msg.obj;
			switch (msg.arg1) {
			case 2:
				// 授权失败
				if (dialog != null && dialog.getDialog() != null
						&& dialog.getDialog().isShowing()) {
					dialog.dismissDialog();
				}
				Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				if (dialog != null && dialog.getDialog() != null
						&& dialog.getDialog().isShowing()) {
					dialog.dismissDialog();
				}
				break;
			default:
				break;
			}
			break;
		}
		return false;
	}

	private Handler handler2;


	/**
	 * handler3 finishes third-party sign-in. Case 1 saves the returned user name and GUID, then
	 * puts the user name into both input fields and calls login(), so the account is logged in
	 * with its user name as the password.
	 */
	private Handler handler3 = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				ArrayList<UserInfoModel> temp_list1 = (ArrayList<UserInfoModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				String obj = (String) msg.obj;
				String UserName;
				UserInfoModel u = null;

				if (temp_list1.size() > 0) {
					u = temp_list1.get(0);
				}

				UserName = u.getUserName();

				sp = getSharedPreferences("UserInfo", 0);

				sp.edit().putString("username", UserName).commit();
				sp.edit().putString("userguid", u.getUserGUID()).commit();
				uname_et.setText(UserName);
				pwd_et.setText(UserName);
				login();
				break;
			case 10:

				ArrayList<UserInfoModel> temp_list2 = (ArrayList<UserInfoModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				String obj2 = (String) msg.obj;

				// If the list is empty, user keeps any earlier value. The local insert happens
				// only when the table exists and the ID is not stored yet, so logging in again
				// adds no duplicate row.
				if (temp_list2.size() > 0) {
					user = temp_list2.get(0);
				}

				if (user != null && user_mode.isTableExists()) {
					if (!user_mode.idExists(user.getID())) {
						user_mode.create(user);
					}
				}

				if (user != null) {
					sp = getSharedPreferences("UserInfo", 0);
					sp.edit()
							.putString("UserNickName", user.getUserNickName())
							.commit();
					sp.edit().putString("userguid", user.getUserGUID())
							.commit();
					// 跟显示信息有关系的 ,
					sp.edit().putString("userphone", user.getUserPhone())
					.commit();
					// The "username" key holds the nickname, not the account name, here and in
					// handler.
					sp.edit().putString("username", user.getUserNickName()).commit();
					UserInfo.USER_LOGINED_USERNAME = user.getUserNickName();
					UserInfo.USER_LOGINED_PHONE = user.getUserPhone();
					UserInfo.USER_LOGINED_GUID = user.getUserGUID();
				    UserInfo.USER_LOGINED_UserNickName = user.getUserNickName();
					getCollects("1");
					getCollects("2");
				}

				break;
			default:
				break;
			}
		}
	};

	private Handler hand = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 10000:
				// News collections become UserCollects rows of type "1" whose CollectID is the
				// resource GUID; a row whose id already exists is skipped.
				ArrayList<NewsCollects> temp_list = (ArrayList<NewsCollects>) msg.getData()
						.getParcelableArrayList("list").get(0);
				if (temp_list.size() > 0) {
					UserCollects u;
					for (NewsCollects n : temp_list) {
						u = new UserCollects();
						u.setCollectType("1");
						u.setStid("0");
						u.setCollectID(n.getResourceGUID());						
						u.setID(n.getID());
						u.setResourceGUID(n.getResourceGUID());
						u.setUserGUID(user.getUserGUID());
						u.setUserName(user.getUserName());

						if (collects.isTableExists()) {
							if (!collects.idExists(u.getCollectID())) {
								collects.create(u);
							}
						}
					}
				}

				break;
			
			case 1002:

				// Video collections become type "2" rows with CollectID taken from getID2. Any
				// exception while reading or storing them is swallowed, and the score request
				// (1030) is queued in every case.
				try{
					ArrayList<UserCollectionVideo> vtemp_list = (ArrayList<UserCollectionVideo>) msg.getData()
						.getParcelableArrayList("list").get(0);
				if (vtemp_list.size() > 0) {
					UserCollects u;
					for (UserCollectionVideo n : vtemp_list) {
						u = new UserCollects();
						u.setMediaID(n.getMediaID());
						u.setID(n.getID());
						u.setCollectType("2");
						u.setCollectID(n.getID2());
						u.setStid("0");						
						u.setUserGUID(user.getUserGUID());
						u.setUserName(user.getUserName());
						
						if (collects.isTableExists()) {
							if (!collects.idExists(u.getCollectID())) {
								collects.create(u);
							}
						}
					}
				}}catch(Exception e){}
				
				//获取积分任务列表
			hand.sendEmptyMessage(1030);
				break;
				
			case 1030:
				// Requests the score task list for the logged-in user's GUID, with the reply sent
				// back to this same handler.
				get_userscore_list(LoginActivity.this.getApplicationContext(), "http://api.news.example/Interface/RegisterUserScoreAPI.ashx?action=GetScoreTaskList", 
						"0", LoginActivity.this.user.getUserGUID(), new Messenger(hand));
				break;
			// Closes the progress dialog, confirms the login and shows the sign-in score popup
			// only when ScoreMap has that task key. The calls after finish() still run because
			// finish() only schedules the activity's teardown.
			case 5555:
				if (dialog != null && dialog.getDialog() != null
						&& dialog.getDialog().isShowing()) {
					dialog.dismissDialog();
				}
				Toast.makeText(LoginActivity.this, "登录成功！", 1000).show();
				// 签到积分显示
				if (UserScoreConstant.ScoreMap.containsKey("100102")) {
					new ShowJiFen(LoginActivity.this,
							"100102", "1",
							"1", Assistant.getUserInfoByOrm(LoginActivity.this));
				}
				
				finish();
				// 更新用户设备绑定
				modify_app_token(LoginActivity.this);
				sp.edit().putString("userphone", user.getUserPhone()).commit();
				
				break;

			default:
				break;
			}
		}
	};

	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 10000:
				// 结果列表包装在 "list" 的第一个元素中
				ArrayList<UserInfoModel> temp_list = (ArrayList<UserInfoModel>) msg.getData()
						.getParcelableArrayList("list").get(0);

				// An empty list leaves user unchanged, so a stale user from an earlier reply would
				// be reused.
				if (temp_list.size() > 0) {
					user = temp_list.get(0);
				}

				if (user != null) {
					sp = getSharedPreferences("UserInfo", 0);
					sp.edit()
							.putString("UserNickName", user.getUserNickName())
							.commit();
					sp.edit().putString("userguid", user.getUserGUID())
							.commit();
					sp.edit().putString("userphone", user.getUserPhone())
					.commit();
					sp.edit().putString("username", user.getUserNickName()).commit();
					sp.edit().putString("usersex", user.getUserSex()).commit();
					UserInfo.USER_LOGINED_USERNAME = user.getUserNickName();
					UserInfo.USER_LOGINED_PHONE = user.getUserPhone();
					UserInfo.USER_LOGINED_GUID = user.getUserGUID();
				    UserInfo.USER_LOGINED_UserNickName = user.getUserNickName();
				    UserInfo.USER_LOGINED_UserSex = user.getUserSex();	
				    UserInfo.USER_LOGINED_Invitecode =user.getInviteCode();
				}
				// Both collection requests are sent on every 10000 reply; their results are stored
				// asynchronously by hand.
				getCollects("1");
				getCollects("2");

				// Result code 200 is set and the activity closed only while the progress dialog is
				// still showing; if it was already dismissed, the screen stays open.
				if (dialog != null && dialog.getDialog() != null
						&& dialog.getDialog().isShowing()) {
					dialog.dismissDialog();
					LoginActivity.this.setResult(200);
					finish();
				}
				
				break;

			case 0:

				if (dialog != null && dialog.getDialog() != null
						&& dialog.getDialog().isShowing()) {
					dialog.dismissDialog();
				}
				Toast.makeText(LoginActivity.this, "密码错误，或用户名不存在！", 1000)
						.show();
				break;
			// 1010 reopens the "正在登录..." dialog; any failure while showing it is only printed.
			case 1010:
				try {
					if (dialog != null) {
						dialog.createDialog("正在登录...");
						dialog.showDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
			}
		}
	};

	/**
	 * 设置授权平台
	 * 
	 * @param type
	 *            0代表显示全部非自定义平台，其他值只显示新浪微博和腾讯微博
	 */
	public void setType(int type) {
		// With ShareSDK's list as [QQ, SinaWeibo, Wechat] and type 1, platforms ends up as
		// [SinaWeibo]; with type 0 all three stay unless one is a CustomPlatform. A null list
		// leaves platforms empty.
		this.type = type;
		Platform[] tmp = ShareSDK.getPlatformList();
		platforms = new ArrayList<Platform>();
		if (tmp != null) {
			if (type == 0) {
				for (Platform p : tmp) {
					String name = p.getName();
					if (p instanceof CustomPlatform) {
						// 自定义平台
						continue;
					} else {
						platforms.add(p);
					}
				}
			} else {
				for (Platform p : tmp) {
					String name = p.getName();
					if ("SinaWeibo".equals(name)
							|| "TencentWeibo".equals(name)) {
						platforms.add(p);
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
