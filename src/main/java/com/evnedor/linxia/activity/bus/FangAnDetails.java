/*
 * Shows one transfer plan as a list. The plan's steps string is split on semicolons, and the inner
 * adapter draws one row per piece, adding a transfer-count line to the first row only. inite()
 * sets up the title bar and hides the parts of the layout this screen does not use. It then
 * attaches the adapter, which reads the steps and fangAnModel fields directly, so both must be set
 * before the list first asks for rows.
 */
package com.evnedor.linxia.activity.bus;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.bus.FangAnModel;

public class FangAnDetails extends BaseActivity {

	private String id;
	private ImageView btn;
	private FangAnModel fangAnModel;
	private String[] steps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android throws once
		// content has been added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_huancheng_detail);
		inite();
	}

	private void inite() {
		btn = (ImageView) findViewById(R.id.title_bar_back);
		btn.setImageDrawable(getResources().getDrawable(
				R.drawable.dt_standard_index_nav_back));
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// The layout is shared with other screens, so its right title image, the rela_anren block
		// and the lvAEMytheme list are hidden here, and the transfer list is made visible.
		findViewById(R.id.title_bar_right_img).setVisibility(View.INVISIBLE);
		findViewById(R.id.rela_anren).setVisibility(View.GONE);
		id = getIntent().getStringExtra("uid");
		// Each semicolon-separated piece becomes one row, e.g. "A;B;C" gives three rows.
		// String.split drops trailing empty pieces, so "A;B;" gives two.
		steps=fangAnModel.getSteps().split(";");
		((TextView) findViewById(R.id.title_bar_center)).setText("换乘方案");

		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText(fangAnModel.getStart() + "-" + fangAnModel.getEnd());
		findViewById(R.id.lvAEMytheme).setVisibility(View.GONE);

		ListView mListView = (ListView) findViewById(R.id.lv_huancheng_collection);
		mListView.setVisibility(View.VISIBLE);
		final MyAdapter adapter = new MyAdapter();
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count is simply the number of split pieces, so the list always matches the
			// steps array.
			return steps.length;
		}

		@Override
		public Object getItem(int position) {
			return steps[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View parent, ViewGroup p) {
			ViewHolder2 holder2;
			// The second parameter is the recycled row view. When it is null a row is inflated and
			// its child views are cached in a holder stored as the tag. Otherwise the holder is
			// read back from the tag.
			if (parent == null) {
				holder2 = new ViewHolder2();
				parent = View.inflate(FangAnDetails.this,
						R.layout.item_step, null);
				parent.setBackgroundColor(Color.parseColor("#FFFFFF"));
				holder2.tv_step = (TextView) parent
						.findViewById(R.id.tv_step);
				holder2.iv_collect = (ImageView) parent
						.findViewById(R.id.iv_collect);
				holder2.tv_shuoming=(TextView) parent
						.findViewById(R.id.tv_shuoming);

				parent.setTag(holder2);
			} else {
				holder2 = (ViewHolder2) parent.getTag();
			}

			// Rows are recycled, so the summary line must be hidden explicitly for every position
			// except 0. Without this, a reused first-row view would show the count on other rows.
			if (position==0) {
				holder2.tv_shuoming.setVisibility(View.VISIBLE);
				holder2.tv_shuoming.setText("共换乘"+fangAnModel.getTimer()+"次");
			}else{
				holder2.tv_shuoming.setVisibility(View.GONE);
			}
			holder2.tv_step.setText(steps[position]);
			return parent;
		}

		/**
		 * Holds child views looked up once per inflated row, so getView can avoid repeated
		 * findViewById calls.
		 */
		class ViewHolder2 {
			TextView tv_shuoming;
			TextView tv_step, tv_collect;
			RelativeLayout collect;
			ImageView iv_collect;

		}

	}

}
