/*
 * Lets the user pick one of three font sizes, 0, 1 or 2, shown as three radio-style images, and
 * saves the pick. initView starts from the static SettingActivityNew.FONTSIZE. Each click goes
 * through setChoice, which updates the images, the static value and the "FONTSIZE" entry in the
 * "SETTING" preferences together.
 */
package com.evnedor.linxia.setting;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

public class ActivitySettingFontSize extends BaseActivity implements
		OnClickListener {

	private ImageView left, right;

	private ImageView img1, img2, img3;

	private int mType;

	private SharedPreferences mSp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_font_size);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.title_bar_center)).setText("字号设置");
		left = (ImageView) findViewById(R.id.title_bar_back);
		left.setImageDrawable(getResources().getDrawable(
				R.drawable.dt_standard_index_nav_back));
		left.setOnClickListener(this);
		right = (ImageView) findViewById(R.id.title_bar_right_img);
		right.setVisibility(View.GONE);

		findViewById(R.id.font_size_xiao).setOnClickListener(this);
		findViewById(R.id.font_size_zhong).setOnClickListener(this);
		findViewById(R.id.font_size_da).setOnClickListener(this);

		img1 = (ImageView) findViewById(R.id.font_size_img1);
		img2 = (ImageView) findViewById(R.id.font_size_img2);
		img3 = (ImageView) findViewById(R.id.font_size_img3);

		mSp = getSharedPreferences("SETTING", MODE_PRIVATE);
		// 100 is outside 0 to 2, so the first setChoice call always passes its inequality check
		// and draws the initial selection.
		mType = 100;
		setChoice(SettingActivityNew.FONTSIZE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.font_size_xiao:
			setChoice(0);
			break;
		case R.id.font_size_zhong:
			setChoice(1);
			break;
		case R.id.font_size_da:
			setChoice(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing when type equals the current choice, so repeated taps on the same row cause no
	 * writes. For a new value it marks the matching image selected and the other two unselected. A
	 * value outside 0 to 2 changes no image but is still stored.
	 */
	private void setChoice(int type) {

		if (type != mType) {

			switch (type) {
			case 0:
				img1.setImageResource(R.drawable.select);
				img2.setImageResource(R.drawable.no_select);
				img3.setImageResource(R.drawable.no_select);
				break;
			case 1:
				img1.setImageResource(R.drawable.no_select);
				img2.setImageResource(R.drawable.select);
				img3.setImageResource(R.drawable.no_select);
				break;
			case 2:
				img1.setImageResource(R.drawable.no_select);
				img2.setImageResource(R.drawable.no_select);
				img3.setImageResource(R.drawable.select);
				break;

			default:
				break;
			}

			mType = type;
			Editor editor = mSp.edit();
			// The static field is updated before the preference is committed, keeping both in
			// step; commit writes to storage synchronously on this thread.
			SettingActivityNew.FONTSIZE=mType;
			editor.putInt("FONTSIZE", mType).commit();
		}
	}
}
