/*
 * Lets the user choose among five font entries, numbered 0 to 4, by marking one row's label "使用中"
 * and the rest "使用". The choice is saved under "FONT_TYPE" in the "SETTING" preferences. initView
 * reads the saved value and hands it to setChoice, which every row click also calls; setChoice
 * acts only when the value differs from mType. setTypeface applies MyApplication.USEFONTTYPE to
 * the labels, sample texts and title.
 */
package com.evnedor.linxia.setting;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseActivity;

public class ActivitySettingFontType extends BaseActivity implements
		OnClickListener {

	private ImageView left, right;
	private TextView title;

	private TextView type_0, type_1, type_2, type_3, type_4;

	private TextView tv1, tv2, tv3, tv4, tv5;

	private boolean setting = false;

	private int mType;
	private SharedPreferences mSp;
	/**
	 * Set in onCreate from getApplication() before initView runs.
	 */
	MyApplication myApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_font_type);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		myApplication = (MyApplication) getApplication();
		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {
		title = (TextView) findViewById(R.id.title_bar_center);
		((TextView) findViewById(R.id.title_bar_center)).setText("字体设置");
		left = (ImageView) findViewById(R.id.title_bar_back);
		left.setImageDrawable(getResources().getDrawable(
				R.drawable.dt_standard_index_nav_back));
		left.setOnClickListener(this);
		right = (ImageView) findViewById(R.id.title_bar_right_img);
		right.setVisibility(View.GONE);

		findViewById(R.id.font_type_0).setOnClickListener(this);
		findViewById(R.id.font_type_1).setOnClickListener(this);
		findViewById(R.id.font_type_2).setOnClickListener(this);
		findViewById(R.id.font_type_3).setOnClickListener(this);
		findViewById(R.id.font_type_4).setOnClickListener(this);

		type_0 = (TextView) findViewById(R.id.type_0);
		type_1 = (TextView) findViewById(R.id.type_1);
		type_2 = (TextView) findViewById(R.id.type_2);
		type_3 = (TextView) findViewById(R.id.type_3);
		type_4 = (TextView) findViewById(R.id.type_4);

		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		tv5 = (TextView) findViewById(R.id.tv5);

		mSp = getSharedPreferences("SETTING", MODE_PRIVATE);
		// 100 is no valid choice, so the initial setChoice call always repaints the labels and
		// rewrites the preference.
		mType = 100;
		// The starting choice comes from the saved "FONT_TYPE", falling back to
		// MyApplication.FONTTYPE; this screen never writes MyApplication.FONTTYPE.
		setChoice(mSp.getInt("FONT_TYPE", MyApplication.FONTTYPE));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_bar_back:
			finish();

			break;
		case R.id.font_type_0:
			setChoice(0);
			break;
		case R.id.font_type_1:
			setChoice(1);
			break;
		case R.id.font_type_2:
			setChoice(2);
			break;
		case R.id.font_type_3:
			setChoice(3);
			break;
		case R.id.font_type_4:
			setChoice(4);
			break;
		default:
			break;
		}
	}

	/**
	 * Resets all five labels to "使用" first, then marks the chosen one, so exactly one row shows
	 * "使用中" for 0 to 4. Type 5 leaves all five at "使用". Any other value falls to default and marks
	 * row 0; for example, 7 marks row 0, yet 7 is what gets stored.
	 */
	private void setChoice(int type) {

		if (type != mType) {
			type_0.setText("使用");
			type_1.setText("使用");
			type_2.setText("使用");
			type_3.setText("使用");
			type_4.setText("使用");

			switch (type) {
			case 1:
				type_1.setText("使用中");
				break;
			case 2:
				type_2.setText("使用中");
				break;
			case 3:
				type_3.setText("使用中");
				break;
			case 4:
				type_4.setText("使用中");
				break;
			case 5:

				break;

			default:
				type_0.setText("使用中");
				break;
			}

			mType = type;
			Editor editor = mSp.edit();
			// The raw type, not the row shown, is persisted, so the next initView restores that
			// same value.
			editor.putInt("FONT_TYPE", mType).commit();

		}
	}

	private void setTypeface() {

		// The same Typeface object goes to every label, every sample text and the title; it is
		// read from the static field at call time.
		Typeface tf = MyApplication.USEFONTTYPE;
		type_0.setTypeface(tf);
		type_1.setTypeface(tf);
		type_2.setTypeface(tf);
		type_3.setTypeface(tf);
		type_4.setTypeface(tf);

		tv1.setTypeface(tf);
		tv2.setTypeface(tf);
		tv3.setTypeface(tf);
		tv4.setTypeface(tf);
		tv5.setTypeface(tf);
		title.setTypeface(tf);
	}
}
