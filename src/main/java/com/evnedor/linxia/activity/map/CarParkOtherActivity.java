/*
 * Shows a static screen with the activity_car_park_other layout; it holds no state and has no
 * other logic.
 */
package com.evnedor.linxia.activity.map;

import android.app.Activity;
import android.os.Bundle;

import com.evnedor.linxia.R;

/**
 * 停车场其他页面
 */
public class CarParkOtherActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_park_other);
	}

}
