/*
 * Collects an account number and passes it to the search-result screen. The title comes from the
 * launching intent's "title" extra. The search button sends the typed text as the "account" extra,
 * and the back arrow closes the screen. The activity is itself the click listener for both views,
 * so onClick tells them apart by view id.
 */
package com.evnedor.linxia.activity.shuzidianshi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of it.
		requestWindowFeature(1);
		setContentView(R.layout.activity_search_shuidianqi);
		inite();
	}

	private void inite() {
		TextView tv_title=(TextView)findViewById(R.id.title_bar_center);
		// If the launcher passed no "title" extra, getStringExtra yields null and the title stays
		// blank.
		tv_title.setText(getIntent().getStringExtra("title"));
		et_count = (EditText) findViewById(R.id.et_count);
		findViewById(R.id.btn_search).setOnClickListener(this);
		ImageView ivImageView = (ImageView) findViewById(R.id.title_bar_back);
		ivImageView.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
		ivImageView.setOnClickListener(this);
		findViewById(R.id.title_bar_right_img).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_bar_back:
			finish();
			break;

		case R.id.btn_search:
			// The text is passed on unchanged, including when it is empty.
			String text = et_count.getText().toString();
			Intent intent = new Intent(this, SearchResultActivity.class);
			intent.putExtra("account", text);
			startActivity(intent);
			break;
		}
	}

}
