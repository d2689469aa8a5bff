/*
 * Shows the signed-in user's saved bus lines in a list and opens a line's detail screen when a row
 * is tapped. onCreateView builds the views and adapter once, then onResume and refresh both call
 * getData, which requests the collection through get_bus_collection with a Messenger wrapping
 * handler. handler turns type "1" records into BusInfo rows and redraws, or empties the list on
 * what 333. list is shared by the adapter, the click listener and handler.
 */
package com.evnedor.linxia.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.bus.BusLineCollectAdapter;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.db.bus.BusCollection;
import com.evnedor.linxia.db.bus.BusInfo;
import com.evnedor.linxia.util.Assistant;

import java.util.ArrayList;
import java.util.List;

public class FragmentXianLu extends BaseFragment{
	private View mMainView;
	private ListView mListView;
	private View empty;
	private BusLineCollectAdapter adapter;
	/**
	 * Assigned only in inite and afterwards cleared and refilled in place, so the reference handed
	 * to the adapter keeps tracking the current rows.
	 */
	private List<BusInfo> list;
	private List<BusCollection> listdata;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView=inflater.inflate(R.layout.fragment_xianlu_collection, container,false);
		inite();
		return mMainView;
	}
	private void inite(){
		mListView=(ListView) mMainView.findViewById(R.id.lv_xianlu_collection);
		empty=mMainView.findViewById(R.id.ll_empty);
		adapter=new BusLineCollectAdapter(getActivity().getLayoutInflater());
		list=new ArrayList<BusInfo>();
		
		adapter.setData(list,1);

		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent=new Intent(getActivity(),BusLineDetailActivity.class);
				// position is read straight from list, the object last passed to adapter.setData,
				// so a tap maps to the entry built for that row.
				intent.putExtra("uid1", list.get(position).getUid1());
				intent.putExtra("name", list.get(position).getName());
				startActivity(intent);
			}
		});
	
	}
	public void refresh(){
		getData();
	}
	private void getData(){
			// With no stored user there is nothing to ask for, so only the empty view is shown and
			// no request is made.
			if(Assistant.getUserInfoByOrm(getActivity()) == null){
				empty.setVisibility(View.VISIBLE);
			}else{
				String url = "http://collect.example/interface/Collection.ashx?action=GetCollect&Type=1&UserGUID=" + Assistant.getUserInfoByOrm(getActivity()).getUserGUID();
				get_bus_collection(getActivity(), url, new Messenger(handler));
			}
	}

	
	@Override
	public void onResume() {
		super.onResume();
		getData();
	}
	/**
	 * The no-argument constructor binds this Handler to the thread that creates the fragment,
	 * which lets handleMessage update views directly.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				ArrayList buscolletlist = msg.getData().getParcelableArrayList("list");
				// Only element 0 of the parcelled list is read, and the unchecked cast needs that
				// element to be the List<BusCollection>.
				listdata=(List<BusCollection>) buscolletlist.get(0);
				if(listdata!=null&&listdata.size()>0){
					list.clear();
					empty.setVisibility(View.GONE);
					for(int i=0;i<listdata.size();i++){
						BusCollection collection=listdata.get(i);
						// Only line records pass; for records typed "1", "2", "1" two rows are
						// built and the station record is dropped.
						if("1".equals(collection.getBusType())){
							BusInfo info=new BusInfo();
							info.setCollection(true);
							info.setStartTime(collection.getBusBeginTime());
							info.setEndTime(collection.getBusEndTime());
							info.setName(collection.getBusLineName());
							info.setUid1(collection.getUID());
							list.add(info);
						}
					
					}
				} 
				adapter.setData(list,1);
				adapter.notifyDataSetChanged();
				break;
			case 333:
				// what 333 wipes every row and shows the empty view instead of the list.
				list.clear();
				adapter.setData(list,1);
				adapter.notifyDataSetChanged();
				empty.setVisibility(View.VISIBLE);
				break;
			}
		}
	};
}
