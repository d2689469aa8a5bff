/*
 * Android screen for resetting or changing a password by phone number, SMS verification code and a
 * new password entered twice. getCode checks the number and starts NewsHttpService with a
 * Messenger that wraps handle, so replies arrive on handle. Determine checks every field and sends
 * the new password the same way. Reply code 100 starts a one-second Timer that counts mSecond down
 * and posts to timeHandler, which relabels the code button and re-enables it at zero. Reply code
 * 200 runs logoff, which wipes locally stored user data and opens LoginActivity.
 */
package com.evnedor.linxia.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserCollects;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.service.NewsHttpService;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener and focus listener for the input fields, delete icons and buttons
 * registered in initView.
 */
public class ActivityForgetPwd extends BaseActivity implements OnClickListener,
		OnFocusChangeListener {
	private EditText mEtPhone;

	private EditText mEtPwd, mEtPwd2, mEtYanzheng;

	private ImageView iv_delete1, iv_delete2, iv_delete3;

	private Button mTvHuoqu;
	private ZDYProgressDialog dialog;
	private String mPhone;
	private ImageView iv1, iv2, iv3, iv4;

	private TextView title;

	/**
	 * Length of the resend countdown in seconds; it is static and non-final, so changing it
	 * affects every instance.
	 */
	static int LOADING_TIME = 60;
	/**
	 * Seconds left in the current countdown. The Timer thread decrements it and timeHandler reads
	 * and resets it on the main thread.
	 */
	private int mSecond;
	private Timer mTimer;
	/**
	 * True until the grey disabled styling has been applied in the current countdown, so
	 * timeHandler applies it only once per run.
	 */
	private boolean mIsSetting;
	private int color1, color2;

	private View line_phone, line_codes, line_first_pwd, line_second_pwd;
	/**
	 * Screen title taken from the launching Intent.
	 */
	private String mingzi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must run before initView, because initView copies mingzi into the title view.
		getValueIntent();
		initView();
	}

	private void getValueIntent() {
		Intent intent = getIntent();
		// The "wangji" extra is checked first and "xiugai" only as a fallback. If neither holds
		// its expected value, mingzi stays null and the title is set to null text.
		if ("忘记密码".equals(intent.getStringExtra("wangji"))) {
			mingzi = intent.getStringExtra("wangji");
		} else if ("修改密码".equals(intent.getStringExtra("xiugai"))) {
			mingzi = intent.getStringExtra("xiugai");
		}

	}

	private void initView() {
		color1 = getResources().getColor(R.color.common_color);
		color2 = Color.parseColor("#FFDEDEDE");
		// Starts the countdown at its full length with styling pending, matching the reset done in
		// timeHandler when a run ends.
		mSecond = LOADING_TIME;
		mIsSetting = true;

		title = (TextView) findViewById(R.id.command_title);
		title.setText(mingzi);

		mEtPhone = (EditText) findViewById(R.id.et_forget_phone);
		mEtYanzheng = (EditText) findViewById(R.id.et_forget_code);
		mTvHuoqu = (Button) findViewById(R.id.tv_forget_huoqu);
		mEtPwd = (EditText) findViewById(R.id.et_forget_pwd);
		mEtPwd2 = (EditText) findViewById(R.id.et_forget_pwd2);

		line_phone = findViewById(R.id.line_phone);
		line_codes = findViewById(R.id.line_codes);
		line_first_pwd = findViewById(R.id.line_first_pwd);
		line_second_pwd = findViewById(R.id.line_second_pwd);

		mEtPhone.setOnFocusChangeListener(this);
		mEtPwd.setOnFocusChangeListener(this);
		mEtPwd2.setOnFocusChangeListener(this);
		mEtYanzheng.setOnFocusChangeListener(this);

		iv_delete1 = (ImageView) findViewById(R.id.wang1delete);
		iv_delete2 = (ImageView) findViewById(R.id.wang2delete);
		iv_delete3 = (ImageView) findViewById(R.id.wang3delete);
		iv_delete1.setOnClickListener(this);
		iv_delete2.setOnClickListener(this);
		iv_delete3.setOnClickListener(this);
		iv1 = (ImageView) findViewById(R.id.iv1);
		iv2 = (ImageView) findViewById(R.id.iv2);
		iv3 = (ImageView) findViewById(R.id.iv3);
		iv4 = (ImageView) findViewById(R.id.iv4);

		// Each of these three watchers shows the field's delete icon while it has text and hides
		// it when the field is empty.
		mEtPhone.addTextChangedListener(new TextWatcher() {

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
				if (s.length() > 0) {
					iv_delete1.setVisibility(View.VISIBLE);
				} else {
					iv_delete1.setVisibility(View.GONE);
				}
			}
		});

		mEtPwd.addTextChangedListener(new TextWatcher() {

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
				if (s.length() > 0) {
					iv_delete2.setVisibility(View.VISIBLE);
				} else {
					iv_delete2.setVisibility(View.GONE);
				}
			}
		});

		mEtPwd2.addTextChangedListener(new TextWatcher() {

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
				if (s.length() > 0) {
					iv_delete3.setVisibility(View.VISIBLE);
				} else {
					iv_delete3.setVisibility(View.GONE);
				}
			}
		});

		findViewById(R.id.tv_forget_ok).setOnClickListener(this);
		mTvHuoqu.setOnClickListener(this);

		findViewById(R.id.command_return).setOnClickListener(this);
		// These overlay hints are assigned here, after the watchers above, and are only used by
		// the two watchers below.
		hint1 = findViewById(R.id.et_forget_pwd_hint);
		hint2 = findViewById(R.id.et_forget_pwd2_hint);
		// This is a second watcher on mEtPwd; both watchers run. This one hides the overlay hint
		// as soon as the field has any text.
		mEtPwd.addTextChangedListener(new TextWatcher() {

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
				int len = s.length();
				if (len > 0) {
					hint1.setVisibility(View.GONE);

				} else {
					hint1.setVisibility(View.VISIBLE);

				}

			}
		});
		mEtPwd2.addTextChangedListener(new TextWatcher() {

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
				int len = s.length();
				if (len > 0) {
					hint2.setVisibility(View.GONE);
				} else {
					hint2.setVisibility(View.VISIBLE);

				}

			}
		});
	}

	/**
	 * Hint views for the two password fields; they are not hidden when a field is cleared by its
	 * delete icon, only through the watchers.
	 */
	private View hint1, hint2;

	@Override
	public void onClick(View v) {
		// Each delete icon clears its field and hides itself. tv_forget_huoqu has no effect while
		// getCode or the countdown has set its listener to null.
		switch (v.getId()) {
		case R.id.command_return:
			finish();
			break;
		case R.id.wang1delete:
			mEtPhone.setText("");
			iv_delete1.setVisibility(View.GONE);
			break;
		case R.id.tv_forget_huoqu:
			getCode();
			break;
		case R.id.wang2delete:
			mEtPwd.setText("");
			iv_delete2.setVisibility(View.GONE);
			break;
		case R.id.wang3delete:
			mEtPwd2.setText("");
			iv_delete3.setVisibility(View.GONE);
			break;
		case R.id.tv_forget_ok:
			Determine();
			break;
		}
	}

	/**
	 * Deletes every UserInfoModel row and blanks four SharedPreferences keys, but only when that
	 * table exists. Saved collects are then removed, a success toast is shown, and the user is
	 * sent to LoginActivity. Each putString is committed on its own.
	 */
	private void logoff() {
		RuntimeExceptionDao<UserInfoModel, String> user_mode = this
				.getHelper().get_user_mode();
		if (user_mode.isTableExists()) {
			user_mode.delete(user_mode.queryForAll());
			SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
			sp.edit().putString("username", "").commit();
			sp.edit().putString("userguid", "").commit();
			sp.edit().putString("userphone", "").commit();
			sp.edit().putString("token", "").commit();
		}
		RuntimeExceptionDao<UserCollects, String> collects = this.getHelper()
				.get_collects();
		if (collects != null) {

			// Both the existence check and the non-null result are needed before delete is called
			// with the full query result.
			if (collects.isTableExists() && collects.queryForAll() != null) {
				collects.delete(collects.queryForAll());

			}
		}

		Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
		startActivity(new Intent(getApplicationContext(), LoginActivity.class));
		finish();
	}

	/**
	 * Checks fields in a fixed order: phone present, phone format, code present, password present,
	 * at least 6 characters, confirmation present, then both passwords equal. The first failure
	 * shows a toast and stops. For example, password "12345" fails the length check even if the
	 * confirmation matches.
	 */
	private void Determine() {
		// This local variable hides the mPhone field, which only getCode writes.
		final String mPhone = mEtPhone.getText().toString();
		String mYanzheng = mEtYanzheng.getText().toString();
		String mPwd1 = mEtPwd.getText().toString();
		String mPwd2 = mEtPwd2.getText().toString();
		if (TextUtils.isEmpty(mPhone)) {
			Toast.makeText(this, "号码不能为空！", Toast.LENGTH_SHORT).show();
		} else {
			if (!isMobileNO(mPhone)) {
				Toast.makeText(this, "号码格式不对！", Toast.LENGTH_SHORT).show();
			} else {
				if (TextUtils.isEmpty(mYanzheng)) {
					Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (TextUtils.isEmpty(mPwd1)) {
						Toast.makeText(this, "密码不能为空!", Toast.LENGTH_SHORT)
								.show();
					} else {
						if (mPwd1.length() < 6) {
							Toast.makeText(this, "密码不能少于6位!",
									Toast.LENGTH_SHORT).show();
						} else {
							if ("".equals(mPwd2)) {
								Toast.makeText(this, "确认密码不能空",
										1000).show();
							} else {
								if (mPwd1.equals(mPwd2)) {
									// The dialog is kept in a field so handle can dismiss it on
									// reply codes 200, 201 or 0.
									dialog = new ZDYProgressDialog(this);
									dialog.createDialog("正在修改...");
									dialog.showDialog();
									this.send_forget_new_pwd(this, mPhone,
											mPwd1, mYanzheng, new Messenger(
													handle));
								} else {
									Toast.makeText(this, "两次密码不一致",
											1000).show();
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Packs the phone, new password and code into Intent extras, together with the Messenger under
	 * a class-qualified key, then starts NewsHttpService with an api number that selects the
	 * request.
	 */
	private void send_forget_new_pwd(Context context, String Phone,
			String UserNewPassWord, String Code, Messenger messenger) {
		String url = "http://api.example/Interface/PhoneRegisterAPI.ashx?action="
				+ "PhoneUserUpdateWjPSW";
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 6003);
		intent.putExtra("com.evnedor.linxia.setting.ActivityForgetPwd.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("Phone", Phone);
		intent.putExtra("UserNewPassWord", UserNewPassWord);
		intent.putExtra("Code", Code);
		context.startService(intent);
	}

	/**
	 * Validates the number the same way as Determine, then checks connectivity before sending.
	 * Offline, it posts message 0 to handle directly, which only shows a toast because no dialog
	 * exists yet.
	 */
	private void getCode() {

		mPhone = mEtPhone.getText().toString();
		if (TextUtils.isEmpty(mPhone)) {
			Toast.makeText(this, "号码不能为空！", Toast.LENGTH_LONG).show();
		} else {
			if (!isMobileNO(mPhone)) {
				Toast.makeText(this, "号码格式不对！", Toast.LENGTH_LONG).show();
			} else {
				if (Assistant.IsContectInterNet(this, false)) {
					// Removing the listener greys out the button and blocks repeat taps until
					// handle or timeHandler restores it.
					mTvHuoqu.setOnClickListener(null);
					mTvHuoqu.setTextColor(Color.parseColor("#ADADAD"));
					mTvHuoqu.setBackgroundResource(R.drawable.bac_huise);
					mTvHuoqu.setText("请求中");

					get_forget_tel_code(this, mPhone, new Messenger(handle));

				} else {
					handle.sendEmptyMessage(0);
				}
			}
		}

	}

	/**
	 * Created on the main thread while the activity is built, so service replies delivered through
	 * the Messenger are handled on the UI thread.
	 */
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Code request accepted: starts the countdown and toasts the reply text, so msg.obj
			// must be non-null here.
			case 100:
				if (mTimer != null) {
					mTimer = null;
				}
				// The first tick runs immediately, with one tick every 1000 ms after that.
				mTimer = new Timer();
				mTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						// Worked example: mSecond starts at 60, so the first tick makes it 59 and
						// the button reads "59秒后重发". The tick that reaches 0, 59 seconds later,
						// cancels the timer.
						mSecond--;
						if (mSecond == 0) {
							mTimer.cancel();
						}
						// UI updates go through timeHandler because TimerTask runs on the Timer's
						// background thread.
						timeHandler.sendEmptyMessage(9001);
					}

				}, 0, 1000);
				String dataStr = msg.obj.toString();
				Toast.makeText(ActivityForgetPwd.this, dataStr,
						Toast.LENGTH_SHORT).show();
				break;
			// Code request rejected: the button is restored for a retry and the reply text is
			// toasted.
			case 101:
				mTvHuoqu.setOnClickListener(ActivityForgetPwd.this);
				mTvHuoqu.setTextColor(Color.parseColor("#1a95d4"));
				mTvHuoqu.setOnClickListener(ActivityForgetPwd.this);
				mTvHuoqu.setBackgroundResource(R.drawable.bac_green);
				mTvHuoqu.setText("重新获取");
				Toast.makeText(ActivityForgetPwd.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;
			// Password changed: the dialog is closed and any countdown stopped before logoff wipes
			// local data and leaves the screen.
			case 200:
				if (dialog != null) {

					dialog.dismissDialog();
					dialog = null;
				}
				if (mTimer != null) {
					mTimer.cancel();
				}
				logoff();
				break;
			// Password change rejected: the dialog is closed and the reply text is shown, leaving
			// all fields as typed.
			case 201:
				if (dialog != null) {

					dialog.dismissDialog();
					dialog = null;
				}
				Toast.makeText(ActivityForgetPwd.this, msg.obj.toString(),
						Toast.LENGTH_LONG).show();
				break;
			// Also dismisses the dialog so that a pending submit is not left spinning.
			case 0:
				Toast.makeText(ActivityForgetPwd.this, "请检查网络连接",
						Toast.LENGTH_SHORT).show();
				if (dialog != null) {
					dialog.dismissDialog();
					dialog = null;
				}
				break;
			// Restores the code button just as code 101 does, but shows a network message instead
			// of a reply text.
			case 400:
				mTvHuoqu.setOnClickListener(ActivityForgetPwd.this);
				mTvHuoqu.setTextColor(Color.parseColor("#1a95d4"));
				mTvHuoqu.setBackgroundResource(R.drawable.bac_green);
				mTvHuoqu.setText("重新获取");
				Toast.makeText(ActivityForgetPwd.this, "请检查网络连接",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Runs on the main thread and turns each countdown tick into button state.
	 */
	final Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 9001:
				// Countdown finished: mSecond and mIsSetting are reset, so the next code reply
				// starts a fresh 60-second run, and the button is re-enabled.
				if (mSecond == 0) {
					mSecond = LOADING_TIME;
					mIsSetting = true;
					mTvHuoqu.setTextColor(Color.parseColor("#1a95d4"));
					mTvHuoqu.setOnClickListener(ActivityForgetPwd.this);
					mTvHuoqu.setBackgroundResource(R.drawable.bac_green);
					mTvHuoqu.setText("重新获取");
				} else {
					// Grey styling and the null listener are applied on the first tick only. Later
					// ticks just update the remaining seconds in the label.
					if (mIsSetting) {
						mTvHuoqu.setOnClickListener(null);
						mTvHuoqu.setTextColor(Color.parseColor("#ADADAD"));
						mTvHuoqu.setBackgroundResource(R.drawable.bac_huise);
						mIsSetting = false;
					}
					mTvHuoqu.setText(mSecond + "秒后重发");
				}
				break;
			}
		}
	};

	/**
	 * Requests an SMS code for Phone through NewsHttpService. The reply arrives on handle through
	 * the Messenger as code 100, 101 or 400.
	 */
	private void get_forget_tel_code(Context context, String Phone,
			Messenger messenger) {
		String url = "http://api.example/Interface/PhoneRegisterNewAPI.ashx?action="
				+ "PhoneRegisterWdAd";
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 6005);
		intent.putExtra("com.evnedor.linxia.setting.ActivityForgetPwd.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("Phone", Phone);
		context.startService(intent);

	}

	/**
	 * Matches exactly 11 digits starting with 1, because String.matches needs the whole string to
	 * match. For example, "13800000000" passes, while "1380000000" (10 digits) and "23800000000"
	 * fail.
	 */
	public static boolean isMobileNO(String mobiles) {
		String telRegex = "[1][0123456789]\\d{9}";
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}

	/**
	 * Cancelling the timer stops ticks from posting to timeHandler after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.et_forget_phone:
			if (hasFocus) {
				line_phone.setBackgroundColor(color1);
				iv1.setImageResource(R.drawable.dt_standard_signin_phone);
				if (mEtPhone.getText().toString().trim() == null
						|| "".equals(mEtPhone.getText().toString().trim())) {
					iv_delete1.setVisibility(View.GONE);
				} else {
					iv_delete1.setVisibility(View.VISIBLE);
				}
			} else {
				iv1.setImageResource(R.drawable.register_phone);
				line_phone.setBackgroundColor(color2);
				iv_delete1.setVisibility(View.GONE);
			}
			break;
		case R.id.et_forget_code:
			if (hasFocus) {
				iv2.setImageResource(R.drawable.dt_standard_signin_code);
				line_codes.setBackgroundColor(color1);
			} else {
				line_codes.setBackgroundColor(color2);
				iv2.setImageResource(R.drawable.register_yanzhengma);
			}
			break;
		case R.id.et_forget_pwd:
			if (hasFocus) {
				iv3.setImageResource(R.drawable.dt_standard_signin_password4);
				line_first_pwd.setBackgroundColor(color1);
				if (mEtPwd.getText().toString().trim() == null
						|| "".equals(mEtPwd.getText().toString().trim())) {
					iv_delete2.setVisibility(View.GONE);
				} else {
					iv_delete2.setVisibility(View.VISIBLE);
				}
			} else {
				iv3.setImageResource(R.drawable.register_password);
				line_first_pwd.setBackgroundColor(color2);
				iv_delete2.setVisibility(View.GONE);
			}
			break;
		case R.id.et_forget_pwd2:
			if (hasFocus) {
				iv4.setImageResource(R.drawable.dt_standard_signin_password4);
				iv_delete3.setVisibility(View.VISIBLE);
				line_second_pwd.setBackgroundColor(color1);
			} else {
				line_second_pwd.setBackgroundColor(color2);
				iv_delete3.setVisibility(View.GONE);
				iv4.setImageResource(R.drawable.register_password);
			}
			break;
		default:
			break;
		}

	}
}
