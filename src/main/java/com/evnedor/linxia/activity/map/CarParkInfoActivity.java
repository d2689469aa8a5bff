/*
 * Shows one car park's details. It reads the CarPark stored under CarParkInfo in the launching
 * Intent's extras, shows its tccbh in a toast, and fills the name, total, remaining and address
 * views.
 */
package com.evnedor.linxia.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

/**
 * 停车场详情
 */
public class CarParkInfoActivity extends BaseActivity {

	private TextView car_park_name, car_park_total, car_park_surplus,
			car_park_add, car_park_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_park_info);
		// initView must run first, because initData writes into the views it binds.
		initView();
		initData();
	}

	/**
	 * Expects to be started with extras holding a CarPark under CarParkInfo, as the map markers in
	 * CarParkActivity supply.
	 */
	private void initData() {
		Intent i = getIntent();

		CarPark carPark = (CarPark) i.getExtras().getSerializable(
				"CarParkInfo");
		Toast.makeText(this, carPark.getTccbh(), Toast.LENGTH_LONG).show();
		car_park_name.setText(carPark.getTccmc());
		// zcw fills the total line and sys the remaining line; a park from the POI search shows 0
		// for both.
		car_park_total.setText("总 共: " + carPark.getZcw());
		car_park_surplus.setText("剩 余: " + carPark.getSys());
		car_park_add.setText(carPark.getTccdz());

	}

	private void initView() {
		initeTitle();
		setTitle("停车场");
		car_park_name = (TextView) findViewById(R.id.car_park_name);
		car_park_total = (TextView) findViewById(R.id.car_park_total);
		car_park_surplus = (TextView) findViewById(R.id.car_park_surplus);
		car_park_add = (TextView) findViewById(R.id.car_park_add);
		car_park_phone = (TextView) findViewById(R.id.car_park_phone);

	}
}
