/*
 * Lets the user pick a read mode, 0, 1 or 2, from three rows shown with radio-style images, and
 * saves it. initView loads "READTYPE" from the "SETTING" preferences, defaulting to 0, and passes
 * it to setChoice; row clicks call setChoice too. setChoice updates the images, forwards the value
 * to WutuSetting.setImgType and commits the preference, in that order.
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
import com.evnedor.linxia.util.WutuSetting;

public class ActivitySettingReadType extends BaseActivity implements
		OnClickListener {

	private ImageView left, right;

	private ImageView img1, img2, img3;

	private int mType;

	private SharedPreferences mSp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_type);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.title_bar_center)).setText("阅读模式");
		left = (ImageView) findViewById(R.id.title_bar_back);
		left.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
	    left.setOnClickListener(this);
		right = (ImageView) findViewById(R.id.title_bar_right_img);
		right.setVisibility(View.GONE);

		findViewById(R.id.read_type_img).setOnClickListener(this);
		findViewById(R.id.read_type_text).setOnClickListener(this);
		findViewById(R.id.read_type_intelligent).setOnClickListener(this);

		img1 = (ImageView) findViewById(R.id.read_type_img1);
		img2 = (ImageView) findViewById(R.id.read_type_img2);
		img3 = (ImageView) findViewById(R.id.read_type_img3);

		mSp = getSharedPreferences("SETTING", MODE_PRIVATE);
		// 100 lies outside 0 to 2, forcing the first setChoice to run even when the saved value is
		// 0.
		mType = 100;
		setChoice(mSp.getInt("READTYPE", 0));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.title_bar_back:
			finish();

			break;
		case R.id.read_type_img:
			setChoice(0);
			break;
		case R.id.read_type_text:
			setChoice(1);
			break;
		case R.id.read_type_intelligent:
			setChoice(2);
			break;

		default:
			break;
		}
	}

	/**
	 * Skips everything when type matches mType, so reselecting the current row neither calls
	 * WutuSetting nor writes preferences. For example, a tap on the text row when mType is 0 sets
	 * image 2 selected and images 1 and 3 unselected, then stores 1.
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
			// WutuSetting receives the value before the commit, so it is updated even if the
			// preference write fails.
			WutuSetting.setImgType(mType);
			Editor editor = mSp.edit();
			editor.putInt("READTYPE", mType).commit();
		}
	}
}
