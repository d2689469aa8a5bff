/*
 * Shows the video comments layout and nothing more; no views are looked up or wired.
 */
package com.evnedor.linxia.activity.video;

import android.app.Activity;
import android.os.Bundle;

import com.evnedor.linxia.R;

public class VideoCommentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vediodetail_comments_layout);//小视频详情的布局
	}

}
