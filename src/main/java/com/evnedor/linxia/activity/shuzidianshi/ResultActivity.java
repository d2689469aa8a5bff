/*
 * Shows a fixed screen that reuses the running layout with a set title, hides the right title-bar
 * image, and closes when the back arrow is tapped. It reads no extras. SearchResultActivity's
 * button opens it.
 */
package com.evnedor.linxia.activity.shuzidianshi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

public class ResultActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_running);
		ImageView back=(ImageView)findViewById(R.id.title_bar_back);
		TextView tvCenter = (TextView) findViewById(R.id.title_bar_center);
		tvCenter.setText("缴费");
		back.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// finish() removes this screen, which returns to the activity that started it.
				finish();
				
			}
		});
		findViewById(R.id.title_bar_right_img).setVisibility(View.GONE);
	}
}
