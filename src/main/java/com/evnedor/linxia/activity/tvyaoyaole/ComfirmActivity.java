/*
 * Confirms a prize exchange. It prefills name, phone and address from the stored user record, and
 * the user picks a quantity with the add and subtract buttons. Valid input is sent as a GET query
 * through send_exchange, with a Messenger bound to handler. The prize id, unit score and image
 * come from the launching intent's "id", "Score" and "url" extras. On code 100 the handler deducts
 * unit score times quantity from the stored user score, writes the row back through user_mode,
 * opens MyGift and closes; other codes only show a toast.
 */
package com.evnedor.linxia.activity.tvyaoyaole;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.user.MyGift;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.util.WindowsUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComfirmActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_name, et_phone, et_address;
	/**
	 * Set from the inputs only when the confirm click passes validation, and then read by
	 * sendExchange; exScore is filled in init and reused as the unit score when the success reply
	 * arrives.
	 */
	private String userName, phone, address, exScore;
	private TextView tv_sum;
	private DisplayImageOptions option;
	private ImageLoadingListener mImageLoadingListenerImpl;
	private ImageView add, subtract;
	private boolean isOK;
	/**
	 * Quantity to exchange; starts at 1, is re-read from tv_sum on each add or subtract click,
	 * goes into the request as Num and multiplies the deduction on success.
	 */
	private int sum = 1;
	private RuntimeExceptionDao<UserInfoModel, String> user_mode;
	private UserInfoModel userInfoByOrm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comfirm_exchange);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		init();
	}

	private void init() {

		// Kept for the GUID sent with the request and for the score update in handler.
		userInfoByOrm = Assistant.getUserInfoByOrm(this);
		user_mode = getHelper().get_user_mode();
		TextView tv_title = (TextView) findViewById(R.id.title_bar_center);
		tv_sum = (TextView) findViewById(R.id.tv_sum);
		tv_sum.setText("1");
		tv_title.setText("兑换确认");
		ImageView iv_back = (ImageView) findViewById(R.id.title_bar_back);
		TextView tv_count = (TextView) findViewById(R.id.integral);
		exScore = getIntent().getStringExtra("Score");
		tv_count.setText("" + exScore);
		iv_back.setImageDrawable(getResources().getDrawable(
				R.drawable.dt_standard_index_nav_back));
		iv_back.setOnClickListener(this);
		findViewById(R.id.btn_comfirm_exchange).setOnClickListener(this);
		findViewById(R.id.title_bar_right_img).setVisibility(View.INVISIBLE);
		ImageView iv_pic = (ImageView) findViewById(R.id.iv_pic);
		add = (ImageView) findViewById(R.id.add);
		subtract = (ImageView) findViewById(R.id.subtract);
		add.setOnClickListener(this);
		subtract.setOnClickListener(this);
		setLayoutParams(iv_pic);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_num);
		et_address = (EditText) findViewById(R.id.et_address);
		UserInfoModel userInfoModel = Assistant
				.getUserInfoByOrm(ComfirmActivity.this);

		// Any exception while prefilling, such as a NullPointerException when the lookup returns
		// no user record, is swallowed and leaves the fields as the layout set them.
		try {
			et_name.setText(userInfoModel.getUserNickName());

			et_phone.setText(userInfoModel.getUserPhone());

			et_address.setText(userInfoModel.getUserAddress());
		} catch (Exception e) {
		}

		et_name.setFocusable(true);
		et_name.setFocusableInTouchMode(true);
		et_name.requestFocus();

		option = MyImageLoader.option();
		ImageLoader.getInstance().displayImage(
				getIntent().getStringExtra("url"), iv_pic, option,
				mImageLoadingListenerImpl);

	}

	/**
	 * Accepts an optional prefix 0, 86 or 17951, then one of the listed three-digit starts, then
	 * exactly 8 digits; for example "13812345678" matches 13[0-9] followed by 8 digits and returns
	 * true.
	 */
	public boolean isPhone(String inputText) {
		Pattern p = Pattern
				.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$");
		Matcher m = p.matcher(inputText);
		return m.matches();
	}

	/**
	 * getWindowSize is called before WindowsUtils.width is read; the image height is half the
	 * window width, e.g. 720 gives 360.
	 */
	private void setLayoutParams(ImageView iv) {
		WindowsUtils.getWindowSize(ComfirmActivity.this);
		iv.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, WindowsUtils.width / 2));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.subtract:
			// The count is re-read from the label, not from sum. Decrementing from 1 gives 0,
			// which is rejected: sum is set back to 1 and the label keeps showing 1.
			sum = Integer.parseInt(tv_sum.getText().toString());
			sum--;
			if (sum >= 1) {
				tv_sum.setText(sum + "");
			} else {
				sum = 1;
			}
			break;
		case R.id.add:
			sum = Integer.parseInt(tv_sum.getText().toString());
			sum++;
			tv_sum.setText(sum + "");
			break;

		case R.id.btn_comfirm_exchange:

			// Checks run in order and the first failure shows a toast and returns, so nothing is
			// sent until name, phone and address are filled and the phone passes both the length
			// test and isPhone.
			String userGUID = userInfoByOrm.getUserGUID();
			userName = et_name.getText().toString();
			if (TextUtils.isEmpty(userName)) {
				Toast.makeText(ComfirmActivity.this, "姓名不能为空",
						Toast.LENGTH_SHORT).show();
				return;
			}
			phone = et_phone.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(ComfirmActivity.this, "手机号码不能为空",
						Toast.LENGTH_SHORT).show();
				return;

			}
			// Because exactly 11 characters are required here, the optional prefix in isPhone can
			// never match, e.g. "0" plus 11 digits is 12 characters, so only bare 11-digit numbers
			// get through.
			if (phone.length() != 11) {
				Toast.makeText(ComfirmActivity.this, "手机号码错误",
						Toast.LENGTH_SHORT).show();
				return;

			}

			isOK = isPhone(et_phone.getText().toString());
			if (!isOK) {
				Toast.makeText(ComfirmActivity.this, "手机号码错误",
						Toast.LENGTH_SHORT).show();
				return;
			}
			address = et_address.getText().toString();
			if (TextUtils.isEmpty(address)) {
				Toast.makeText(ComfirmActivity.this, "地址不能为空",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// The Score sent is the intent's "Score" extra, the same value held in exScore; the
			// quantity travels separately as Num.
			Intent intent = getIntent();
			sendExchange(intent.getStringExtra("id"), userGUID,
					intent.getStringExtra("Score"));
			break;
		default:
			break;
		}

	}

	private void sendExchange(String id, String UserGUID, String Score) {
		try {
			// Name and address are URL-encoded as UTF-8 since they can hold non-ASCII text; the
			// phone has already been limited to digits by isPhone, and StID is always 0.
			String url = "http://api.example/Interface/TVYaoYaoLe.ashx?action=Change&ID="+ id +"&UserGUID=" + UserGUID + "&StID=0&Score=" + Score + "&UserName=" + URLEncoder.encode(userName, "utf-8")+"&Phone=" + phone +"&Address="+URLEncoder.encode(address, "utf-8")+"&Num="+sum ;
			send_exchange(ComfirmActivity.this, url, new Messenger(handler));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Receives the replies of send_exchange through the Messenger; codes 55 and 5 show the text
	 * carried in msg.obj, while 333 and 404 show fixed toasts.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 55:
				Toast.makeText(ComfirmActivity.this, (String) msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			case 5:
				Toast.makeText(ComfirmActivity.this, (CharSequence) msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			case 100:
				// Example: stored score "500", exScore "100" and sum 3 give 500 - 300 = 200. If
				// either string is not a number the exception is caught and result stays 0, so "0"
				// is written back.
				String userScore = userInfoByOrm.getUserScore();
				int result = 0;
				try {
					int score = Integer.parseInt(userScore);
					result = score
							- Integer.parseInt(exScore) * sum;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				userInfoByOrm.setUserScore(result + "");
				// Writes the changed userInfoByOrm row back through the DAO obtained in init
				// before MyGift is opened.
				user_mode.update(userInfoByOrm);
				Toast.makeText(ComfirmActivity.this, "奖品兑换成功",
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(ComfirmActivity.this, MyGift.class);
				startActivity(intent);
				finish();
				break;
			case 333:
				Toast.makeText(ComfirmActivity.this, "暂无更多数据",
						Toast.LENGTH_SHORT).show();
				break;
			case 404:
				Toast.makeText(ComfirmActivity.this, "无网络连接",
						Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
}
