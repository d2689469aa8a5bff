/*
 * Shows the video detail layout and starts a loading image spinning at a constant speed from the
 * revolve animation resource. clearAnim is the counterpart that stops the spin, hides the loading
 * bar container and reveals the scrollable content, so it belongs after content is ready.
 */
package com.evnedor.linxia.activity.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

public class VideoDetailActivity extends BaseActivity {
	
	private ImageView iv_loadingbar;
	private LinearLayout ll_loadingbar;
	private ScrollView sl_video_details_content;

	private TextView tv_video_details_name;
	private TextView tv_video_details_date;
	private TextView tv_video_details_type;
	private TextView tv_video_details_introduce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vediotails_layout);
		iv_loadingbar = (ImageView) findViewById(R.id.iv_loadingbar);
		// The null check guards the call to setAnimation, so no animation is attached if initAnim
		// returns null.
		Animation anim = initAnim(this);
		if (anim != null) {
			iv_loadingbar.setAnimation(anim);
		}

	}
	
	private Animation initAnim(Context context) {
		/** 自定义加载动画 */
		// 加载动画
		Animation operatingAnim = AnimationUtils.loadAnimation(context,
				R.anim.revolve);
		// 插补器--匀速
		LinearInterpolator lin = new LinearInterpolator();
		// A LinearInterpolator keeps the rotation at a steady rate instead of easing in and out on
		// each loop.
		operatingAnim.setInterpolator(lin);
		return operatingAnim;
	}
	
	/**
	 * The loading-bar and content views are only touched when iv_loadingbar exists, meaning
	 * onCreate has run.
	 */
	private void clearAnim() {
		if (iv_loadingbar != null) {
			iv_loadingbar.clearAnimation();
			ll_loadingbar.setVisibility(View.GONE);
			sl_video_details_content.setVisibility(View.VISIBLE);
		}
	}

}
