/*
 * A fragment that shows Hotspot entries in a ListView through its inner MyconcernAdapter.
 * onCreateView inflates the layout, takes the title from the activity's "name" extra and makes the
 * back button finish the activity. It then calls iniView, which starts the adapter on an empty
 * list. Only the Handler fills the list: message 300 swaps in data and hides the no-content image,
 * while 404 shows that image with a toast. iniView must run before any message arrives, because
 * the handler uses the views and adapter it creates.
 */
package com.evnedor.linxia.adapter.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.db.mutual.Hotspot;
import com.evnedor.linxia.util.Assistant;

import java.util.ArrayList;
import java.util.List;

public class MyappealActivity extends BaseFragment {

	private ListView mListView;
	private MyconcernAdapter mAdapter;
	private List<Hotspot> list;
	private ImageView iv_noContent;
	private String TitleName;
	private TextView Title;
	private View mMainView;
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_myappeal,
				container, false);
		
	   if (getActivity().getIntent()!= null) {
	       TitleName = getActivity().getIntent().getStringExtra("name");
	    Title = (TextView) mMainView.findViewById(R.id.title_bar_center);
	   Title.setText(TitleName);
		mMainView.findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					getActivity().finish();
				}
			});
	   }
		  iniView();
	      return mMainView;
	}
	/**
	 * 初始化ui
	 */
	private void iniView() {
		iv_noContent = (ImageView) mMainView.findViewById(R.id.iv_noContent);
		mListView = (ListView) mMainView.findViewById(R.id.lv_myconcern);
		// 初始化数据源
		list = new ArrayList<Hotspot>();
		// 设置适配器
		mAdapter = new MyconcernAdapter(getActivity(), list);
		mListView.setAdapter(mAdapter);
	
	}
	/**
	 * 适配器
	 *
	 */
	class MyconcernAdapter extends BaseAdapter{
		private List<Hotspot> Hotspots;
		private Context context;
		public MyconcernAdapter(Context context, List<Hotspot> Hotspots){
			this.Hotspots = Hotspots;
			this.context = context;
		}
		/**
		 * This only swaps the reference; the caller must then call notifyDataSetChanged for the
		 * list to redraw, as the handler does.
		 */
		public void setData(List<Hotspot> Hotspots) {
			this.Hotspots = Hotspots;
		
		}
		@Override
		public int getCount() {
			return Hotspots.size();
		}

		@Override
		public Object getItem(int position) {
			return Hotspots.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.new_myappeal_item, null);
				holder.tv_tvContent = (TextView) convertView.findViewById(R.id.tv_tvContent);
				holder.tv_tvName = (TextView) convertView.findViewById(R.id.tv_tvName);
				holder.tv_tvPinglun = (TextView) convertView.findViewById(R.id.tv_tvPinglun);
				holder.tv_tvLiulan = (TextView) convertView.findViewById(R.id.tv_tvLiulan);
				
				
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			Hotspot hotspot = Hotspots.get(position);
			holder.tv_tvContent.setText(hotspot.getCooperationContent());
			// INVISIBLE rather than GONE, so the name view keeps its space in the row even though
			// it is never shown.
			holder.tv_tvName.setVisibility(View.INVISIBLE);
			holder.tv_tvPinglun.setText(hotspot.getCommentNum());
			holder.tv_tvLiulan.setText(hotspot.getReadNo());
		
			return convertView;
		}
		class ViewHolder {
			TextView tv_tvContent;
			TextView tv_tvName;
			TextView tv_tvPinglun;
			TextView tv_tvLiulan;
		}
	}
	/**
	 * Built with no Looper argument, so it binds to the Looper of the thread that constructs the
	 * fragment and runs handleMessage there.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			// A message can arrive after the fragment is detached; returning early then avoids
			// touching the views with a null activity.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 300:
				iv_noContent.setVisibility(View.GONE);
				Bundle bundle = msg.getData();
				// Expects the bundle's "list" entry to be a parcelable list whose first element is
				// itself the List<Hotspot>; an empty entry throws at get(0).
				list = (List<Hotspot>) bundle.getParcelableArrayList("list").get(0);
				mAdapter.setData(list);
				mAdapter.notifyDataSetChanged();
				break;
			case 404:
				iv_noContent.setVisibility(View.VISIBLE);
				// msg.obj must be a CharSequence that holds the text to show.
				Toast.makeText(getActivity(), (CharSequence) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
		

	};

	@Override
	public void onResume() {
		Assistant.getUserInfoByOrm(getActivity());
		super.onResume();
	}
	
}
