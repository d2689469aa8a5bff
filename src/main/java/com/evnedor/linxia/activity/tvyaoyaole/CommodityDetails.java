/*
 * Shows one prize's details from the intent extras that the prize grid supplies, and decides what
 * the exchange button does. Score, exchange count, remaining count, description and rule are shown
 * as given. The image is loaded from the "url" extra at a height of half the window width.
 * Pressing exchange sends a user with no stored record to LoginActivity; otherwise the remaining
 * count and the status string are checked before ComfirmActivity is opened with the id, score and
 * image url.
 */
package com.evnedor.linxia.activity.tvyaoyaole;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.util.WindowsUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class CommodityDetails extends BaseFragmentActivity implements
		View.OnClickListener {
	private ImageView iv;
	private int width;
	private DisplayImageOptions option;
	private ImageLoadingListener mImageLoadingListenerImpl;
	private TextView tv_num, tv_people, tv_shengyu, tv_description, tv_rule;
	/**
	 * Kept as fields because onClick needs them after initData: id, num and url are passed on to
	 * ComfirmActivity, while surplus and status gate the exchange.
	 */
	private String id, num, url, surplus, status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_details);
		initeTitle();
		setTitle("商品详情");
		inite();
		initData();
	}

	private void inite() {
		tv_num = (TextView) findViewById(R.id.tv_gold);
		tv_people = (TextView) findViewById(R.id.integral);
		tv_description = (TextView) findViewById(R.id.tv_description);
		tv_rule = (TextView) findViewById(R.id.tv_rule);
		tv_shengyu = (TextView) findViewById(R.id.tv_shengyu);
		ImageView iv_back = (ImageView) findViewById(R.id.title_bar_back);
		iv_back.setImageDrawable(getResources().getDrawable(
				R.drawable.dt_standard_index_nav_back));
		iv_back.setOnClickListener(this);
		findViewById(R.id.btn_exchange).setOnClickListener(this);
		findViewById(R.id.title_bar_right_img).setVisibility(View.INVISIBLE);
		iv = (ImageView) findViewById(R.id.iv_pic);
		setLayoutParams(iv);
	}

	private void setLayoutParams(ImageView iv) {
		WindowsUtils.getWindowSize(this);
		iv.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, WindowsUtils.width / 2));
	}

	/**
	 * Sets the layout's height to the window height divided by k, e.g. 1920 / 4 = 480; the cast
	 * requires ll to already carry LinearLayout.LayoutParams.
	 */
	private void setLayoutParams(LinearLayout ll, int k) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
		WindowsUtils.getWindowSize(this);
		layoutParams.height = WindowsUtils.height / k;
		ll.setLayoutParams(layoutParams);
	}

	private void initData() {
		Intent intent = getIntent();
		num = intent.getStringExtra("num");
		String people = intent.getStringExtra("people");
		String description = intent.getStringExtra("description");
		surplus = intent.getStringExtra("surplus");
		String rule = intent.getStringExtra("rule");
		url = intent.getStringExtra("url");
		id = intent.getStringExtra("id");
		status = intent.getStringExtra("status");
		tv_num.setText(num);
		tv_people.setText(people + "人已兑换");
		tv_shengyu.setText(surplus + "剩余");
		tv_description.setText(description);
		tv_rule.setText(rule);
		option = MyImageLoader.option();
		ImageLoader.getInstance().displayImage(url, iv, option,
				mImageLoadingListenerImpl);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.btn_exchange:
			// A null user record from Assistant is treated as not logged in.
			if (Assistant.getUserInfoByOrm(CommodityDetails.this) == null) {
				Toast.makeText(CommodityDetails.this, "请先登录！",
						1000).show();
				intent = new Intent(CommodityDetails.this, LoginActivity.class);
				startActivity(intent);
			} else {
					// surplus is compared as text, so only the exact string "0" counts as sold
					// out.
					if ("0".equals(surplus)) {
						Toast.makeText(CommodityDetails.this, "该奖品已兑换完！",
								1000).show();
					} else {
						// Only status "1" opens the confirmation, with num passed under the
						// "Score" key that ComfirmActivity reads as the unit score; "2" shows a
						// toast, and any other status, including a missing one, does nothing.
						if ("1".equals(status)) {
							intent = new Intent(CommodityDetails.this,
									ComfirmActivity.class);
							intent.putExtra("id", id);
							intent.putExtra("Score", num);
							intent.putExtra("url", url);
							startActivity(intent);
						} else if ("2".equals(status)) {
							Toast.makeText(CommodityDetails.this, "该奖品不能兑换！",
									1000).show();
						}
					
					}
			}
			break;
		default:
			break;
		}

	}
}
