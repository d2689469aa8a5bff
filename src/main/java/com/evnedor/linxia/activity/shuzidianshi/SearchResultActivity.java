/*
 * Shows a result card for the account received in the "account" extra. The other fields hold fixed
 * placeholders and the current time from DateTool. Its search button opens ResultActivity without
 * passing any data, and the back arrow finishes this screen.
 */
package com.evnedor.linxia.activity.shuzidianshi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.util.DateTool;

public class SearchResultActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		init();
	}

	private void init() {
		ImageView ivImageView = (ImageView) findViewById(R.id.title_bar_back);
		ivImageView.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
		ivImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		findViewById(R.id.title_bar_right_img).setVisibility(View.GONE);
		// In this layout the btn_search id leads on to the payment screen rather than starting a
		// search.
		findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(SearchResultActivity.this, ResultActivity.class));
			}
		});
		TextView tvCenter = (TextView) findViewById(R.id.title_bar_center);
		tvCenter.setText("查询结果");
		// SearchActivity and UserSearch both set this extra. If the screen is started without it,
		// the value is null.
		String account = getIntent().getStringExtra("account");
		TextView tv_count = (TextView) findViewById(R.id.tv_count);
		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		TextView tv_time = (TextView) findViewById(R.id.tv_time);
		TextView tv_money = (TextView) findViewById(R.id.tv_money);
		tv_count.setText(account);
		// The name and amount are constant text, not looked up for the account, so only the
		// account and the time change between launches.
		tv_name.setText("**");
		tv_time.setText(DateTool.getNow());
		tv_money.setText("0.00");
	}
}
