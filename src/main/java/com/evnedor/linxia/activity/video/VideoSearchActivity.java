/*
 * Offers a video search box above a list of past searches kept in an ORMLite table. onCreate reads
 * every stored row into arrayList, which the inner adapter shares by reference, so changing
 * arrayList and calling notifyDataSetChanged redraws the list. Pressing go with non-empty text
 * records it as a new history row. Either that or tapping a past entry passes the text to
 * VideoSearchListActivity under the "search_et" extra and finishes this screen. Tapping the footer
 * row removes every listed entry from the table and from the list.
 */
package com.evnedor.linxia.activity.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.video.VideoSearchHostoryModel;
import com.evnedor.linxia.view.NoScrollListView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class VideoSearchActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private EditText goodssearch_et;
	private ImageButton goodssearch_return;
	private NoScrollListView listview;
	private Button goodssearch_go;


	private SearchHostoryAdapter adapter;

	private ArrayList<VideoSearchHostoryModel> arrayList;

	private RuntimeExceptionDao<VideoSearchHostoryModel, String> videosearchHostory;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
		setContentView(R.layout.activity_video_search);

		goodssearch_et=(EditText) findViewById(R.id.goodssearch_et);
		goodssearch_go=(Button)findViewById(R.id.goodssearch_go);
		listview=(NoScrollListView) findViewById(R.id.goodssearch_list);

		// The footer sits at position arrayList.size(), after all history rows, which is how
		// onItemClick tells it apart from them.
		View req = LayoutInflater.from(this).inflate(R.layout.searchlist_footer, null);
		listview.addFooterView(req);


		videosearchHostory=getHelper().get_videoSearchHistory();
		// Without the table check arrayList stays null; getCount and onItemClick cope with that,
		// but onActivityResult dereferences it directly.
		if (videosearchHostory.isTableExists()) {
			arrayList=(ArrayList<VideoSearchHostoryModel>) videosearchHostory.queryForAll();
		}
		// The adapter keeps this same list object, so later changes to arrayList show up after
		// notifyDataSetChanged without building a new adapter.
		adapter=new SearchHostoryAdapter(getApplicationContext(), arrayList);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		goodssearch_go.setOnClickListener(this);

		goodssearch_return=(ImageButton) findViewById(R.id.goodssearch_return);
		goodssearch_return.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		arrayList.addAll((ArrayList<VideoSearchHostoryModel>) videosearchHostory.queryForAll());
		adapter.notifyDataSetChanged();
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goodssearch_return:
			finish();
			break;

		case R.id.goodssearch_go:
			String editText=goodssearch_et.getText().toString();
			// Empty input does nothing: no history row is written and no search starts.
			if (!editText.isEmpty()) {
				VideoSearchHostoryModel model=new VideoSearchHostoryModel();
				model.setS_id(0);
				model.setS_text(editText);
				// The row is written only when the table exists, but the search still starts
				// either way.
				if (videosearchHostory.isTableExists()) {
					videosearchHostory.create(model);
				}
				Intent intent=new Intent();
				intent.setClass(VideoSearchActivity.this, VideoSearchListActivity.class);
				intent.putExtra("search_et", editText);
				startActivity(intent);
				// Finishing removes this screen from the back stack, so leaving the result list
				// does not return here.
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The footer row (position == list size) clears the history
		if (arrayList!=null&&arrayList.size()==position) {
			// delete(arrayList) removes the matching rows from the table in one call, then clear
			// empties the shared list so the adapter's count drops to zero. Example: with 3
			// entries the footer is position 3, and tapping it deletes those 3 rows.
			getHelper().get_videoSearchHistory().delete(arrayList);
			arrayList.clear();
			adapter.notifyDataSetChanged();
		}else {
			// A history row at position p sends that row's stored text, e.g. tapping position 0
			// searches the first entry returned by queryForAll.
			if (arrayList!=null&&arrayList.size()>0) {
				Intent intent=new Intent();
				intent.setClass(VideoSearchActivity.this, VideoSearchListActivity.class);
				intent.putExtra("search_et", arrayList.get(position).getS_text());
				startActivity(intent);
				finish();
			}
		}

	}
	private class SearchHostoryAdapter extends BaseAdapter{
		private LayoutInflater inflater;

		private Context ctx;

		private List list;
		 public SearchHostoryAdapter(Context ctx, List list) {
			this.ctx=ctx;
			this.list=list;
			this.inflater=LayoutInflater.from(ctx);
		}
		@Override
		public int getCount() {
			// A null list, which happens when the table was missing at startup, shows zero rows so
			// only the footer is visible.
			return list != null ? list.size() : 0;
		}
		@Override
		public Object getItem(int position) {
			return list != null ? list.get(position) : null;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SearchViewHolder viewHolder=null;
			// Recycled rows reuse the holder stored in the view tag, which avoids a findViewById
			// on every bind.
			if(convertView == null) {
				convertView = inflater.inflate(R.layout.goodslist_popu_item4,
						null);
				viewHolder = new SearchViewHolder();
				viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
				convertView.setTag(viewHolder);
			}else {
				viewHolder=(SearchViewHolder) convertView.getTag();
			}
			VideoSearchHostoryModel model=(VideoSearchHostoryModel) list.get(position);
			viewHolder.text2.setText(model.getS_text());
			return convertView;
		}
	}
	class SearchViewHolder {
		public TextView text2 = null;
	}

}
