/*
 * Shows one prize's details passed from MyGift's grid. onCreate removes the title bar and inflates
 * the layout. Next, inite looks up the views and sizes the picture, and initData then copies the
 * intent extras into them and loads the image. The only click handled is the back button, which
 * closes the screen.
 */
package com.evnedor.linxia.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.util.WindowsUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class MyGiftDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_num;
	private TextView tv_people;
	private TextView tv_description;
	private TextView tv_rule;
	private TextView tv_shengyu;
	/** DisplayImageOptions是用于设置图片显示的类 */
	private DisplayImageOptions option;
	/** 监听器 */
	private ImageLoadingListener mImageLoadingListenerImpl;
	private ImageView iv;
	private TextView random_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mygiftadapter);
		inite();
		initData();
	}

	private void inite() {
		tv_num = (TextView) findViewById(R.id.tv_gold);
		tv_people = (TextView) findViewById(R.id.integral);
		tv_description = (TextView) findViewById(R.id.tv_description);
		tv_rule = (TextView) findViewById(R.id.tv_rule);
		tv_shengyu = (TextView) findViewById(R.id.tv_shengyu);
		random_tv = (TextView) findViewById(R.id.random_tv);
		((TextView) findViewById(R.id.title_bar_center)).setText("奖品详情");
		ImageView iv_back = (ImageView) findViewById(R.id.title_bar_back);
		iv_back.setImageDrawable(getResources().getDrawable(
				R.drawable.dt_standard_index_nav_back));
		iv_back.setOnClickListener(this);
		findViewById(R.id.title_bar_right_img).setVisibility(View.INVISIBLE);
		iv = (ImageView) findViewById(R.id.iv_pic);
		// Fixes the picture box height before initData starts the image load.
		setLayoutParams(iv);
		LinearLayout layout = (LinearLayout) findViewById(R.id.ll_rule);
		LinearLayout layout1 = (LinearLayout) findViewById(R.id.ll_description);
	}

	private void setLayoutParams(LinearLayout ll, int percent) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll.getLayoutParams();
		WindowsUtils.getWindowSize(this);
		// Height is a fraction of screen height: percent 3 on a 1920px screen gives 640. percent
		// must not be zero, or the integer division throws.
		params.height = WindowsUtils.height / percent;
		ll.setLayoutParams(params);
	}

	private void setLayoutParams(ImageView iv) {
		WindowsUtils.getWindowSize(this);
		// Full width, with height a quarter of the screen plus 20: a 1280px-tall screen gives
		// 1280/4+20 = 340.
		iv.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, WindowsUtils.height / 4+20));
	}

	private void initData() {
		Intent intent = getIntent();
		// Each extra is read as a String, so MyGift must send it as a String; a value of another
		// type comes back as null.
		String num = intent.getStringExtra("num");
		String people = intent.getStringExtra("people");
		String description = intent.getStringExtra("description");
		String surplus = intent.getStringExtra("surplus");
		String rule = intent.getStringExtra("rule");
		String url = intent.getStringExtra("url");
		intent.getStringExtra("1314");
		String randomNum=intent.getStringExtra("random");
		random_tv.setText(randomNum);
		// A missing extra turns into the text "null" through string concatenation, e.g.
		// "null人已兑换".
		tv_people.setText(people + "人已兑换");
		tv_shengyu.setText(surplus + "剩余");
		tv_description.setText(description);
		tv_rule.setText(rule);
		tv_num.setText(num);
		option = MyImageLoader.option();
		ImageLoader.getInstance().displayImage(url, iv, option,
				mImageLoadingListenerImpl);
	}

	@Override
	public void onClick(View v) {
		// Only the back icon has this activity as its listener, so the default branch does
		// nothing.
		switch (v.getId()) {
		case R.id.title_bar_back:
			this.finish();
			break;

		default:
			break;
		}
	}
}
