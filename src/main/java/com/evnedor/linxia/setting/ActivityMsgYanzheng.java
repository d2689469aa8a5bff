/*
 * Drives a phone-number sign-up screen. The user asks for an SMS code, fills in the password
 * fields and the optional invite and department fields, then submits; third-party platform logins
 * offer a second path. The code request and registration each pass a Messenger on handler, whose
 * message codes drive the button countdown, the error toasts and, on success, saving the user into
 * SharedPreferences and the UserInfo statics before moving on. During the countdown a Timer posts
 * 9001 to timeHandler each second. Platform callbacks post through UIHandler to this class's
 * handleMessage, which maps the profile map to request fields and sends them with replies going to
 * handler3.
 */
package com.evnedor.linxia.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.os.Messenger;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.userscore.ShowJiFen;
import com.evnedor.linxia.activity.userscore.UserScoreConstant;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.UserInfo;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.service.NewsHttpService;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.view.ContainsEmojiEditText;
import com.evnedor.linxia.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.mob.tools.utils.UIHandler;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own click listener, focus listener, platform listener and Handler.Callback, so one
 * instance receives UI events, platform results and the UIHandler messages those results post.
 */
public class ActivityMsgYanzheng extends BaseActivity implements
		OnClickListener, PlatformActionListener, Callback,
		OnFocusChangeListener {
	private String tag = ActivityMsgYanzheng.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_duanxinyanzhen);
		// The countdown starts full and mIsSetting starts true, so the first 9001 tick greys and
		// disables the code button once.
		mSecond = LOADING_TIME;
		mIsSetting = true;

		((TextView) findViewById(R.id.command_title)).setText("注册");
		this.mEtPhone = (EditText) findViewById(R.id.etphone);
		this.mEtYanzheng = (EditText) findViewById(R.id.etyanzheng);
		this.mTvHuoqu = (Button) findViewById(R.id.tvhuoqu);
		this.mEtPwd = (ContainsEmojiEditText) findViewById(R.id.etpassword);
		this.mEtRePwd = (ContainsEmojiEditText) findViewById(R.id.etrespassword);
		this.mIvniteCode = (EditText) findViewById(R.id.invitecode);
		this.mDeptName = (EditText) findViewById(R.id.deptname);
		// 同意协议
		this.textView = (TextView) findViewById(R.id.tvUserProtorl);

		this.zhang = (ImageView) findViewById(R.id.zhangdelete);
		this.mi = (ImageView) findViewById(R.id.midelete);
		this.mi2 = (ImageView) findViewById(R.id.mi2delete);
		this.mi3 = (ImageView) findViewById(R.id.invitecode_del);
		this.mi4 = (ImageView) findViewById(R.id.deptname_del);
		this.more = (CheckBox) findViewById(R.id.more);
		this.more_info = (LinearLayout) findViewById(R.id.more_info);
		// The optional invite-code and department block is visible only while this checkbox is
		// ticked.
		this.more.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					more_info.setVisibility(View.VISIBLE);
				} else {
					more_info.setVisibility(View.GONE);
				}
			}
		});

		// Each field's clear icon shows only while the field holds text.
		mEtPhone.addTextChangedListener(new TextWatcher() {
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
				if (arg0.length() > 0) {
					zhang.setVisibility(View.VISIBLE);
				} else {
					zhang.setVisibility(View.GONE);
				}
			}
		});

		// mEtRePwd, mIvniteCode and mDeptName each get a second watcher further down that drives
		// their hint views; both watchers run on every edit.
		mEtRePwd.addTextChangedListener(new TextWatcher() {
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
				if (arg0.length() > 0) {
					mi2.setVisibility(View.VISIBLE);
				} else {
					mi2.setVisibility(View.GONE);
				}
			}
		});
		// 邀请码,部门编码
		mIvniteCode.addTextChangedListener(new TextWatcher() {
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
				if (arg0.length() > 0) {
					mi3.setVisibility(View.VISIBLE);
				} else {
					mi3.setVisibility(View.GONE);
				}
			}
		});
		mDeptName.addTextChangedListener(new TextWatcher() {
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
				if (arg0.length() > 0) {
					mi4.setVisibility(View.VISIBLE);
				} else {
					mi4.setVisibility(View.GONE);
				}
			}
		});
		// Setting empty text also fires the watchers above, which hide the icon and show the hint
		// again; the explicit GONE gives the same end state.
		zhang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mEtPhone.setText("");
				zhang.setVisibility(View.GONE);
			}
		});
		mi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mEtPwd.setText("");
				mi.setVisibility(View.GONE);
			}
		});
		mi2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mEtRePwd.setText("");
				mi2.setVisibility(View.GONE);
			}
		});
		mi3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mIvniteCode.setText("");
				mi3.setVisibility(View.GONE);
			}
		});
		mi4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mDeptName.setText("");
				mi4.setVisibility(View.GONE);
			}
		});

		// 用户协议
		// 设置字下划线
		textView.setText(Html.fromHtml("<u>" + "《用户服务协议》" + "</u>"));

		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		view3 = findViewById(R.id.view3);
		view4 = findViewById(R.id.view4);
		view5 = findViewById(R.id.view5);
		view6 = findViewById(R.id.view6);

		iv1 = (ImageView) findViewById(R.id.iv1);
		iv2 = (ImageView) findViewById(R.id.iv2);
		iv3 = (ImageView) findViewById(R.id.iv3);
		iv4 = (ImageView) findViewById(R.id.iv4);
		iv5 = (ImageView) findViewById(R.id.iv5);
		iv6 = (ImageView) findViewById(R.id.iv6);

		// The image views get focus listeners too, but onFocusChange only acts on the edit-text
		// ids, so their focus changes fall through to the default branch.
		iv1.setOnFocusChangeListener(this);
		iv2.setOnFocusChangeListener(this);
		iv3.setOnFocusChangeListener(this);
		iv4.setOnFocusChangeListener(this);
		iv5.setOnFocusChangeListener(this);
		iv6.setOnFocusChangeListener(this);

		// color1 marks the focused field's underline view and color2 the unfocused one in
		// onFocusChange.
		color1 = getResources().getColor(R.color.common_color);
		color2 = Color.parseColor("#D9D9D9");

		mEtPhone.setOnFocusChangeListener(this);

		mEtYanzheng.setOnFocusChangeListener(this);
		mTvHuoqu.setOnFocusChangeListener(this);
		mEtPwd.setOnFocusChangeListener(this);
		mEtRePwd.setOnFocusChangeListener(this);
		mIvniteCode.setOnFocusChangeListener(this);
		mDeptName.setOnFocusChangeListener(this);

		findViewById(R.id.tvok).setOnClickListener(this);
		mTvHuoqu.setOnClickListener(this);
		findViewById(R.id.command_return).setOnClickListener(this);
		findViewById(R.id.tvUserProtorl).setOnClickListener(this);

		hint1 = findViewById(R.id.etpassword_hint);
		hint2 = findViewById(R.id.etrespassword_hint);

		hint3 = findViewById(R.id.invitecode_hint);
		hint4 = findViewById(R.id.deptname_hint);

		// 密码-hint隐藏显示控制
		mEtPwd.addTextChangedListener(new TextWatcher() {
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
				int len = arg0.length();
				if (len > 0) {
					hint1.setVisibility(View.GONE);
					mi.setVisibility(View.VISIBLE);
				} else {
					hint1.setVisibility(View.VISIBLE);
					mi.setVisibility(View.GONE);
				}
			}
		});

		// 确认密码-hint隐藏显示控制
		mEtRePwd.addTextChangedListener(new TextWatcher() {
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
				int len = arg0.length();
				if (len > 0) {
					hint2.setVisibility(View.GONE);
				} else {
					hint2.setVisibility(View.VISIBLE);
				}
			}
		});
		mIvniteCode.addTextChangedListener(new TextWatcher() {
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
				int len = arg0.length();
				if (len > 0) {
					hint3.setVisibility(View.GONE);
				} else {
					hint3.setVisibility(View.VISIBLE);
				}
			}
		});
		mDeptName.addTextChangedListener(new TextWatcher() {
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
				int len = arg0.length();
				if (len > 0) {
					hint4.setVisibility(View.GONE);
				} else {
					hint4.setVisibility(View.VISIBLE);
				}
			}
		});
		// DAO for locally stored users; handler3 inserts a user who registered through a
		// third-party platform with it.
		user_mode = getHelper().get_user_mode();
	}

	private SharedPreferences sp;
	private UserInfoModel user;
	// 三方登录需要的参数
	private int type;
	/**
	 * Platform list rebuilt by setType according to type.
	 */
	private List<Platform> platforms;
	/**
	 * Last platform picked in onClick; handleMessage reads its name to choose which profile keys
	 * to parse, and onError clears its stored authorization.
	 */
	Platform plat;
	/**
	 * Set when a platform login starts; onComplete sends 1010 to handler only while it is set,
	 * then clears it.
	 */
	private boolean isLoading = false;
	private ImageView iv1, iv2, iv3, iv4, iv5, iv6;
	private View view1, view2, view3, view4, view5, view6;
	// 颜色
	private int color1;
	private int color2;
	private EditText mEtPhone;
	private EditText mEtYanzheng;
	private Button mTvHuoqu;
	private RuntimeExceptionDao<UserInfoModel, String> user_mode;
	private String mPhone;
	private String mPwd;
	/**
	 * Countdown length in seconds between code requests; timeHandler restores mSecond to it when
	 * the count reaches zero.
	 */
	static int LOADING_TIME = 60;
	/**
	 * Seconds left in the countdown; the Timer thread decrements it and timeHandler reads it on
	 * the main thread.
	 */
	private int mSecond;
	private Timer mTimer;
	private String ivniteCode;
	private String deptName;
	private TextView textView;
	private ImageView zhang, mi, mi2, mi3, mi4;
	private CheckBox more;
	private LinearLayout more_info;
	private ContainsEmojiEditText mEtPwd;
	private ContainsEmojiEditText mEtRePwd;
	private EditText mIvniteCode;
	private EditText mDeptName;
	/**
	 * True while the code button still needs its greyed, disabled styling for the current
	 * countdown; the first tick applies that styling and clears the flag.
	 */
	private boolean mIsSetting;
	private View hint1, hint2, hint3, hint4;
	/**
	 * Code string delivered with message 1112; zhuce compares it with the typed code only when it
	 * is non-empty.
	 */
	private String iphoneCode;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.command_return: // 返回
			finish();
			break;
		case R.id.tvhuoqu:
			getCode();
			break;
		case R.id.tvok:
			zhuce();
			break;
		// 用户协议
		case R.id.tvUserProtorl:
			Log.e("xhqxxx", "点击了");
			Intent intent = new Intent(this, UserProtocolActivity.class);
			startActivity(intent);
			break;
		// 以下第三方登录
		case R.id.register_sinaimg:
			// If the platform already holds a valid authorization, this click only removes it and
			// returns, so the next click starts a fresh showUser; uid is the stored user id only
			// when type is non-zero.
			isLoading = true;
			plat = ShareSDK.getPlatform(SinaWeibo.NAME);
			if (plat.isValid()) {// 取消授权
				ShareSDK.removeCookieOnAuthorize(false);
				// 移除授权信息
				plat.removeAccount();
				return;
			}
			String name = plat.getName();
			plat.setPlatformActionListener(this);
			String account = plat.getDb().getUserId();
			String uid;
			if (type != 0) {
				uid = account;
			} else {
				uid = null;
			}
			plat.showUser(uid);
			break;
		// uid becomes one of the fixed SDK ids only when type is non-zero and the platform name
		// matches one of the two weibo names; otherwise showUser gets null.
		case R.id.register_qqimg:
			isLoading = true;
			plat = ShareSDK.getPlatform(QQ.NAME);
			name = plat.getName();
			plat.setPlatformActionListener(this);
			uid = null;
			if ("SinaWeibo".equals(name)) {
				uid = SDK_SINAWEIBO_UID;
			} else if ("TencentWeibo".equals(name)) {
				uid = SDK_TENCENTWEIBO_UID;
			}
			uid = type != 0 ? uid : null;
			plat.showUser(uid);
			break;
		case R.id.register_weixinimg:
			isLoading = true;
			plat = ShareSDK.getPlatform(Wechat.NAME);
			name = plat.getName();
			plat.setPlatformActionListener(this);
			if ("SinaWeibo".equals(name)) {
			} else if ("TencentWeibo".equals(name)) {
			}
			// Both arms of the conditional give null, so this path always calls showUser with
			// null.
			uid = type != 0 ? null : null;
			plat.showUser(uid);
			break;
		default:
			break;
		}
	}

	/**
	 * Toast
	 * 
	 * @param showToast
	 * @return
	 */
	private String showToast(String showToast) {
		// Uses the application context and returns the same text so a caller can reuse it.
		Toast.makeText(getApplicationContext(), showToast, Toast.LENGTH_SHORT)
				.show();
		return showToast;
	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		// The phone is validated first. On a connection, the button is greyed and detached before
		// sending, so repeat taps cannot send a second request until a handler reply or the
		// countdown reattaches the listener. Offline, message 400 restores the button and shows a
		// network toast.
		String tel = mEtPhone.getText().toString();
		if (DateTool.isEmpty(tel)) {
			showToast("请先输入手机号.");
			return;
		}
		if (!DateTool.isPhone(tel)) {
			showToast("手机号码格式不对.");
			return;
		}
		if (Assistant.IsContectInterNet(ActivityMsgYanzheng.this, false)) {
			mTvHuoqu.setOnClickListener(null);
			mTvHuoqu.setTextColor(Color.parseColor("#ADADAD"));
			mTvHuoqu.setBackgroundResource(R.drawable.bac_huise);
			mTvHuoqu.setText("请求中");
			getCode(tel);
		} else {
			handler.sendEmptyMessage(400);
		}
	}

	/**
	 * 注册
	 */
	private void zhuce() {
		// Checks run in order. An empty phone stops at once, while a bad phone format only toasts
		// here and is blocked later by judgePhone. A password failing DateTool.isPwd stops the
		// request, and a non-empty iphoneCode must equal the typed code. The judge calls then
		// short-circuit, so only the first failing field gets its error popup, and sendRegister
		// runs only when all pass.
		mPhone = mEtPhone.getText().toString();
		String telCode = mEtYanzheng.getText().toString();
		mPwd = mEtPwd.getText().toString();
		String repwd = mEtRePwd.getText().toString();
		ivniteCode = mIvniteCode.getText().toString();
		deptName = mDeptName.getText().toString();

		if (DateTool.isEmpty(mPhone)) {
			showToast("请先输入手机号.");
			return;
		}
		if (!DateTool.isPhone(mPhone)) {
			showToast("手机号码格式不对.");
		}
		if (!DateTool.isPwd(mPwd)) {
			showToast("密码不能低于六位,高于十六位(字母、数字组成、符号)");
		} else {
			if (!TextUtils.isEmpty(iphoneCode) && !iphoneCode.equals(telCode)) {
				showToast("请输入正确的验证码");
				return;
			} else {
				if (judgePhone(mPhone) && judgeCode(telCode)
						&& judgePwd1(mPwd) && judgePwd2(mPwd, repwd)) {
					sendRegister(mPhone, mPwd, telCode, ivniteCode);
				}
			}

		}
	}

	private void send_register(Context context, String url,
			String UserAddress, String UserEmail, String UserName,
			String UserPassWord, String UserPhone, String UserRealName,
			String UserNickName, String UserZipPost, String UserSource,
			String UserSex, String StID, String sign, String Phone,
			String Code, String InviteCode, Messenger messenger) {
		// Every argument goes into an Intent extra for NewsHttpService with api code 6002 and the
		// reply Messenger, then the service is started; replies sent through that Messenger reach
		// the handler it wraps.
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 6002);
		intent.putExtra(
				"com.evnedor.linxia.setting.ActivityMsgYanzheng.message",
				messenger);

		intent.putExtra("url", url);
		intent.putExtra("UserAddress", UserAddress);
		intent.putExtra("UserEmail", UserEmail);
		intent.putExtra("UserName", UserName);
		intent.putExtra("UserPassWord", UserPassWord);
		intent.putExtra("UserPhone", UserPhone);
		intent.putExtra("UserRealName", UserRealName);
		// 昵称用用户名中间四位打码
		intent.putExtra("UserNickName", UserName.substring(0, 3) + "****"
				+ UserName.substring(7, 11));
		intent.putExtra("UserZipPost", UserZipPost);
		intent.putExtra("UserSource", UserSource);
		intent.putExtra("UserSex", UserSex);
		intent.putExtra("StID", StID);
		intent.putExtra("sign", sign);
		intent.putExtra("Phone", Phone);
		intent.putExtra("Code", Code);
		intent.putExtra("InviteCode", InviteCode);
		context.startService(intent);
	}

	/**
	 * Third-party profile fields filled and URL-encoded in handleMessage case 1 before being sent.
	 */
	private String UserSource;
	private String UserSex;
	private String UserIcon;
	private String ThirdUser;

	// 注册接口
	private void sendRegister(String phone, String pwd, String telCode,
			String yaoqing) {
		// The progress dialog stays up until handler gets 401, 415 or 410, each of which dismisses
		// it.
		dialog = new ZDYProgressDialog(this);
		dialog.createDialog("正在注册...");
		dialog.showDialog();
		String s1 = "";
		s1 = new StringBuilder().append(phone.substring(0, phone.length() - 4))
				.append("****").toString();
		String url = "http://api.service.example/Interface/PhoneRegisterAPI.ashx?action=PhoneInsertRegister";

		// The phone serves as user name, user phone and Phone, with the password, typed code and
		// invite code; source and sex are both "2", StID is "0" and the other fields are empty.
		send_register(this, url, "", "", phone, pwd, phone, "", "", "", "2",
				"2", "0", "", phone, telCode, yaoqing, new Messenger(handler));
	}

	private ZDYProgressDialog dialog;

	/**
	 * Main-thread handler for replies to the code request and registration; each case restores the
	 * button or dialog state that the request changed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 发送验证码
			case 1112:
				// Keeps the returned code so zhuce can compare it with what the user types.
				if (msg.obj.toString() != null) {
					iphoneCode = msg.obj.toString();
				}
				if (mTimer != null) {
					mTimer = null;
				}

				// The Timer fires at once and then every second, decrementing mSecond and posting
				// 9001 to timeHandler, and cancels itself at zero; with LOADING_TIME 60 the first
				// tick shows 59 seconds.
				mTimer = new Timer();
				// 参数：任务、延迟时间、间隔时间
				mTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						mSecond--;
						if (mSecond == 0) {
							try {
								mTimer.cancel();
							} catch (Exception e) {
							}
						}
						timeHandler.sendEmptyMessage(9001);
					}
				}, 0, 1000);
				break;
			// 重发验证码
			case 1113:
				// Reattaches the click listener and restores the active colours so the user can
				// request again, then shows the reason text carried in msg.obj.
				mTvHuoqu.setOnClickListener(ActivityMsgYanzheng.this);
				mTvHuoqu.setTextColor(Color.parseColor("#1a95d4"));
				mTvHuoqu.setOnClickListener(ActivityMsgYanzheng.this);
				mTvHuoqu.setBackgroundResource(R.drawable.bac_green);
				mTvHuoqu.setText("重新获取");
				Toast.makeText(ActivityMsgYanzheng.this, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			// Starts the same countdown as 1112 but stores no code.
			case 100:
				if (mTimer != null) {
					mTimer = null;
				}
				mTimer = new Timer();
				// 参数：任务、延迟时间、间隔时间
				mTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						mSecond--;
						if (mSecond == 0) {
							try {
								mTimer.cancel();
							} catch (Exception e) {
							}
						}
						timeHandler.sendEmptyMessage(9001);
					}
				}, 0, 1000);
				break;
			case 101:
				// Same recovery as 1113: the button becomes usable again and msg.obj's text is
				// shown.
				mTvHuoqu.setOnClickListener(ActivityMsgYanzheng.this);
				mTvHuoqu.setTextColor(Color.parseColor("#1a95d4"));
				mTvHuoqu.setOnClickListener(ActivityMsgYanzheng.this);
				mTvHuoqu.setBackgroundResource(R.drawable.bac_green);
				mTvHuoqu.setText("重新获取");
				Toast.makeText(ActivityMsgYanzheng.this, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			case 400:
				// Sent by getCode when no connection is found; the button is reset for another
				// try.
				mTvHuoqu.setOnClickListener(ActivityMsgYanzheng.this);
				mTvHuoqu.setTextColor(getResources().getColor(
						R.color.common_color));
				mTvHuoqu.setBackgroundResource(R.drawable.bac_green);
				mTvHuoqu.setText("重新获取");
				Toast.makeText(ActivityMsgYanzheng.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
				break;
			case 401:
				// 注册成功
				// 保存用户信息
				if ((Assistant.getUserInfoByOrm(ActivityMsgYanzheng.this) != null)
						&& UserScoreConstant.ScoreMap.containsKey("100101")) {
					new ShowJiFen(ActivityMsgYanzheng.this, "100101", "1", "1",
							Assistant.getUserInfoByOrm(ActivityMsgYanzheng.this));
				}
				// 获取item
				Bundle bundle = msg.getData();
				// The bundle's list holds a list whose first element is itself the user list; that
				// list's first entry becomes user, and an empty list leaves user unchanged.
				ArrayList<UserInfoModel> temp_list = (ArrayList<UserInfoModel>) bundle
						.getParcelableArrayList("list").get(0);
				if (temp_list.size() > 0) {
					user = temp_list.get(0);
				}

				if (user != null) {
					// Each value is committed separately to the UserInfo preferences and mirrored
					// into the UserInfo statics.
					sp = getSharedPreferences("UserInfo", 0);
					sp.edit()
							.putString("UserNickName", user.getUserNickName())
							.commit();
					sp.edit().putString("userguid", user.getUserGUID())
							.commit();
					sp.edit().putString("userphone", user.getUserPhone())
							.commit();
					sp.edit().putString("username", user.getUserNickName())
							.commit();
					UserInfo.USER_LOGINED_USERNAME = user.getUserNickName();
					UserInfo.USER_LOGINED_PHONE = user.getUserPhone();
					UserInfo.USER_LOGINED_GUID = user.getUserGUID();
					UserInfo.USER_LOGINED_UserNickName = user.getUserNickName();
				}

				if (dialog != null) {
					dialog.dismissDialog();
					dialog = null;
				}
				// Opens the head-image upload screen and finishes, so back does not return to this
				// form.
				Intent intent = new Intent(ActivityMsgYanzheng.this,
						UploadHeadImgActivity.class);
				startActivity(intent);
				finish();

				break;

			case 415:
				// Failure replies toast the server text in msg.obj and drop the dialog so the form
				// can be submitted again.
				Toast.makeText(ActivityMsgYanzheng.this, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				if (dialog != null) {
					dialog.dismissDialog();
					dialog = null;
				}
				break;
			case 410:
				Toast.makeText(ActivityMsgYanzheng.this, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				if (dialog != null) {
					dialog.dismissDialog();
					dialog = null;
				}
				break;
			default:
				break;
			}
		}

	};

	private void getCode(String tel) {
		// The raw phone number goes in as the Phone query value with StID 0; get_code_tel gets a
		// Messenger so replies land in handler.
		String url = "http://api.service.example/Interface/PhoneRegisterNewAPI.ashx?action=PhoneRegisterAd&Phone="
				+ tel + "&StID=0";
		get_code_tel(this, url, new Messenger(handler));
	}

	private void getTelCode(String tel) {
		get_tel_code(this, tel, new Messenger(handler));
	}

	/**
	 * Handles each Timer tick on the main thread, because the Timer thread cannot touch views.
	 */
	final Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 9001:
				// At zero the countdown resets to LOADING_TIME and the button becomes clickable
				// again with retry text. Otherwise the label shows the seconds left: with mSecond
				// 45 it reads 45秒后重发.
				if (mSecond == 0) {
					mSecond = LOADING_TIME;
					mIsSetting = true;

					mTvHuoqu.setTextColor(Color.parseColor("#1a95d4"));
					mTvHuoqu.setOnClickListener(ActivityMsgYanzheng.this);
					mTvHuoqu.setBackgroundResource(R.drawable.bac_green);
					mTvHuoqu.setText("重新获取");
				} else {

					if (mIsSetting) {
						mTvHuoqu.setOnClickListener(null);// 按下按钮事件取消
						mTvHuoqu.setTextColor(Color.parseColor("#ADADAD"));
						mTvHuoqu.setBackgroundResource(R.drawable.bac_huise);
						mIsSetting = false;

					}
					String num = mSecond + "秒后重发";
					mTvHuoqu.setText(num);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mTimer != null) {
			mTimer = null;
		}
	}

	private boolean judgePhone(String phone) {
		// Each judge method puts an error popup on its field through showError and returns false
		// when its rule fails.
		if (!DateTool.isPhone(phone)) {
			showError(mEtPhone, "请输入正确的电话号码！");
			return false;
		}
		return true;
	}

	private boolean judgePwd1(String pwd1) {
		if (pwd1 == null || "".equals(pwd1)) {
			showError(mEtPwd, "密码不能为空！");
			return false;
		}
		return true;
	}

	private boolean judgePwd2(String pwd1, String pwd2) {
		// An empty confirmation is reported before a mismatch, so an empty field never shows the
		// mismatch text.
		if (pwd2 == null || "".equals(pwd2)) {
			showError(mEtRePwd, "确认密码不能为空！");
			return false;
		}
		if (!pwd2.equals(pwd1)) {
			showError(mEtRePwd, "密码和确认密码不相同");
			return false;
		}
		return true;
	}

	private boolean judgeCode(String code) {
		if (code == null || "".equals(code)) {
			showError(mEtYanzheng, "请输入验证码");
			return false;
		}
		return true;
	}

	public static void showError(EditText et, String msg) {
		// setError accepts a CharSequence, so the HTML-styled Spanned shows the message in blue in
		// the field's error popup.
		et.setError(Html.fromHtml("<font color='blue'>" + msg + "</font>"));
	}

	/**
	 * Fixed uids that onClick passes to showUser for the two weibo platform names when type is
	 * non-zero.
	 */
	public static final String SDK_SINAWEIBO_UID = "weibo.account@mail.example";
	public static final String SDK_TENCENTWEIBO_UID = "shareSDK";

	/**
	 * 手机号验证
	 * 
	 * @param mobiles
	 * @return 以1开头的11位数字返回true
	 */
	public static boolean isMobileNO(String mobiles) {
		// matches needs the whole string to fit: a 1, any digit, then nine digits, 11 in total.
		// 13812345678 passes, while 1381234567 (ten digits) and 23812345678 fail. Null or empty
		// input returns false before matching.
		String telRegex = "[1][0123456789]\\d{9}";// 第1位为1,第2位为0-9,后面再跟9位数字
		if (TextUtils.isEmpty(mobiles)) {
			return false;
		} else {
			return mobiles.matches(telRegex);
		}
	}

	/** 根据type重新设置平台 */
	public void setType(int type) {
		// type also decides in onClick whether showUser gets a uid. Type 0 keeps every platform
		// except CustomPlatform instances, and any other value keeps only those named SinaWeibo or
		// TencentWeibo. A null platform list leaves platforms empty.
		this.type = type;
		Platform[] tmp = ShareSDK.getPlatformList();
		platforms = new ArrayList<Platform>();
		if (tmp != null) {
			if (type == 0) {// 添加除自定义平台外的所有平台
				for (Platform p : tmp) {
					String name = p.getName();
					if (p instanceof CustomPlatform) {
						continue;
					}
					platforms.add(p);
				}
			} else {// 只保留新浪微博和腾讯微博
				for (Platform p : tmp) {
					String name = p.getName();
					if ("SinaWeibo".equals(name) || "TencentWeibo".equals(name)) {
						platforms.add(p);
					}
				}
			}
		}
	}

	@Override
	public void onCancel(Platform plat, int action) {
		// Dismisses any visible dialog and clears isLoading, then posts arg1 3 through UIHandler;
		// it reaches handleMessage's default branch, which only dismisses the dialog again.
		if (dialog != null && dialog.getDialog() != null
				&& dialog.getDialog().isShowing()) {
			dialog.dismissDialog();
		}
		isStart = true;
		isLoading = false;

		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);

	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		// Posts two messages. The first has what 0 and arg1 1, which handleMessage's default
		// branch ignores. The second has what 1 and carries the profile map res. userid is set
		// before the second is posted, so case 1 can use it as the user name.
		if (isLoading) {
			handler.sendEmptyMessage(1010);
		}
		isLoading = false;
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
		userid = plat.getDb().getUserId();
		Message msg2 = new Message();
		msg2.what = 1;
		msg2.obj = res;
		UIHandler.sendMessage(msg2, this);
	}

	/**
	 * Platform user id saved in onComplete and used as UserName in handleMessage case 1.
	 */
	private String userid;

	@Override
	public void onError(Platform palt, int action, Throwable t) {
		isStart = true;
		t.printStackTrace();
		// The authorization cleared here belongs to the field plat from the last click; the posted
		// arg1 2 makes handleMessage show a failure toast.
		if (plat != null && plat.isValid()) {
			plat.removeAccount();
		}
		if (dialog != null && dialog.getDialog() != null
				&& dialog.getDialog().isShowing()) {
			dialog.dismissDialog();
		}
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = palt;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Case 1 reads plat's name to choose the profile keys: QQ and Wechat give nickname,
		// SinaWeibo gives name. Sex is mapped to "1" or "0", though a QQ gender other than the two
		// checked values stays as received. Each value is URL-encoded as UTF-8; an exception is
		// swallowed and leaves the values from that point on unencoded. Returns false after
		// handling.
		switch (msg.what) {
		// 三方登录
		case 1: {
			// 成功得到用户信息
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;

			String UserName = "", UserNickName = "", StID = "";
			if ("QQ".equals(plat.getName())) {
				UserName = userid;
				UserNickName = map.get("nickname").toString();
				StID = "0";
				UserIcon = map.get("figureurl_qq_2").toString();
				UserSex = map.get("gender").toString();// 性别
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
				UserSex = map.get("gender").toString();// 性别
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
				UserSex = map.get("sex").toString();// 性别
				if ("1".equals(UserSex)) {
					UserSex = "1";
				} else {
					UserSex = "0";
				}

				UserSource = "2";
				ThirdUser = "3";
			}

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

			// Replies to this request go to handler3 instead of handler, so a third-party sign-up
			// ends on the user centre screen.
			user_thread_login(
					this,
					"http://api.service.example/interface/RegisterAPI.ashx?action=InsertThirdRegister",
					StID, UserName, UserNickName, UserIcon, UserSex,
					UserSource, ThirdUser, new Messenger(handler3));

		}
			break;
		default: {
			// 授权失败或取消
			Platform obj = (Platform) msg.obj;

			// arg1 2 comes from onError and 3 from onCancel; arg1 1 from onComplete matches
			// neither case.
			switch (msg.arg1) {
			case 2: {
				// 失败
				if (dialog != null && dialog.getDialog() != null
						&& dialog.getDialog().isShowing()) {
					dialog.dismissDialog();
				}
				Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
			}
				break;
			case 3: {
				// 取消
				if (dialog != null && dialog.getDialog() != null
						&& dialog.getDialog().isShowing()) {
					dialog.dismissDialog();
				}
			}
				break;
			}
		}
			break;
		}
		return false;
	}

	private boolean isStart = false;

	@SuppressLint("NewApi")
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus colours the field's underline view with color1 and swaps in the focused icon.
		// Losing focus restores color2 and the default icon and hides the clear icon. On focus the
		// clear icon shows only when the trimmed text is non-empty, so a field holding only spaces
		// shows none.
		switch (v.getId()) {
		case R.id.etphone:
			if (hasFocus) {
				if (mEtPhone.getText().toString().trim() != null
						&& !"".equals(mEtPhone.getText().toString().trim())) {
					zhang.setVisibility(View.VISIBLE);
				} else {
					zhang.setVisibility(View.GONE);
				}
				view1.setBackgroundColor(color1);
				iv1.setImageResource(R.drawable.dt_standard_signin_phone);
			} else {
				iv1.setImageResource(R.drawable.register_phone);
				view1.setBackgroundColor(color2);
				zhang.setVisibility(View.GONE);
			}
			break;
		case R.id.etyanzheng:
			if (hasFocus) {
				view2.setBackgroundColor(color1);
				iv2.setImageResource(R.drawable.dt_standard_signin_code);
			} else {
				iv2.setImageResource(R.drawable.register_yanzhengma);
				view2.setBackgroundColor(color2);
			}
			break;
		case R.id.etpassword:
			if (hasFocus) {
				if (mEtPwd.getText().toString().trim() != null
						&& !"".equals(mEtPwd.getText().toString().trim())) {
					mi.setVisibility(View.VISIBLE);
				} else {
					mi.setVisibility(View.GONE);
				}
				view3.setBackgroundColor(color1);
				iv3.setImageResource(R.drawable.dt_standard_signin_password1);
			} else {
				iv3.setImageResource(R.drawable.register_password);
				view3.setBackgroundColor(color2);
				mi.setVisibility(View.GONE);
			}
			break;
		case R.id.etrespassword:
			if (hasFocus) {
				if (mEtRePwd.getText().toString().trim() != null
						&& !"".equals(mEtRePwd.getText().toString().trim())) {
					mi2.setVisibility(View.VISIBLE);
				} else {
					mi2.setVisibility(View.GONE);
				}
				view4.setBackgroundColor(color1);
				iv4.setImageResource(R.drawable.dt_standard_signin_password1);
			} else {
				iv4.setImageResource(R.drawable.register_password);
				view4.setBackgroundColor(color2);
				mi2.setVisibility(View.GONE);
			}
			break;
		// 邀请码获得焦点,失去焦点对应的操作
		case R.id.invitecode:
			if (hasFocus) {
				if (mIvniteCode.getText().toString().trim() != null
						&& !"".equals(mIvniteCode.getText().toString().trim())) {
					mi3.setVisibility(View.VISIBLE);
				} else {
					mi3.setVisibility(View.GONE);
				}
				view5.setBackgroundColor(color1);
				iv5.setImageResource(R.drawable.dt_standard_signin_password1);
			} else {
				iv5.setImageResource(R.drawable.register_password);
				view5.setBackgroundColor(color2);
				mi3.setVisibility(View.GONE);
			}
			break;
		// 部门编码获得焦点，失去焦点对应的操作
		case R.id.deptname:
			if (hasFocus) {
				if (mDeptName.getText().toString().trim() != null
						&& !"".equals(mDeptName.getText().toString().trim())) {
					mi4.setVisibility(View.VISIBLE);
				} else {
					mi4.setVisibility(View.GONE);
				}
				view6.setBackgroundColor(color1);
				iv6.setImageResource(R.drawable.dt_standard_signin_password);
			} else {
				iv6.setImageResource(R.drawable.register_password);
				view6.setBackgroundColor(color2);
				mi4.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Handles the third-party registration reply. Case 10 takes the user as in 401, saves the same
	 * preferences and statics, then opens ActivityUserCenter and finishes.
	 */
	private Handler handler3 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 10: {

				// 注册成功
				// 保存用户信息
				// 获取item
				Bundle bundle = msg.getData();
				ArrayList<UserInfoModel> temp_list = (ArrayList<UserInfoModel>) bundle
						.getParcelableArrayList("list").get(0);
				String hastipinfo = (String) msg.obj;
				if (temp_list.size() > 0) {
					user = temp_list.get(0);
				}
				// The idExists check means an ID already in the table is never inserted again; a
				// missing table skips the insert, but preferences are still saved.
				if (user != null && user_mode.isTableExists()
						&& !user_mode.idExists(user.getID())) {
					user_mode.create(user);
				}
				if (user != null) {
					// MODE_PRIVATE is the constant 0, the same mode the 401 path passes.
					sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
					sp.edit()
							.putString("UserNickName", user.getUserNickName())
							.commit();
					sp.edit().putString("userguid", user.getUserGUID())
							.commit();
					sp.edit().putString("userphone", user.getUserPhone())
							.commit();
					sp.edit().putString("username", user.getUserNickName())
							.commit();
					UserInfo.USER_LOGINED_USERNAME = user.getUserNickName();
					UserInfo.USER_LOGINED_PHONE = user.getUserPhone();
					UserInfo.USER_LOGINED_GUID = user.getUserGUID();
					UserInfo.USER_LOGINED_UserNickName = user.getUserNickName();
				}
				Intent intent = new Intent(ActivityMsgYanzheng.this,
						ActivityUserCenter.class);
				startActivity(intent);
				finish();

			}
				break;
			default:
				break;
			}
		}
	};
}
