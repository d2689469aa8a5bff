/*
 * Lists the signed-in user's saved bus stations and opens a station's detail screen when a row is
 * tapped. It reuses the line-collection layout and adapter, feeding the adapter through
 * setZhanDianData with mode 2. onResume and refresh call getData, which requests the collection
 * with a Messenger wrapping handler. handler keeps only type "2" records as ZhanDianInfo rows, and
 * shows the empty view when nothing comes back or on what 333.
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
import com.evnedor.linxia.db.bus.ZhanDianInfo;
import com.evnedor.linxia.util.Assistant;

import java.util.ArrayList;
import java.util.List;

public class FragmentZhanDianCollect extends BaseFragment{
	private View mMainView;
	private ListView mListView;
	private View empty;
	private BusLineCollectAdapter collectAdapter;
	/**
	 * Created once in inite and then only cleared and refilled, so the adapter, the click listener
	 * and handler all read the same entries.
	 */
	private List<ZhanDianInfo> Infos;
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
		collectAdapter=new BusLineCollectAdapter(getActivity().getLayoutInflater());
		Infos=new ArrayList<ZhanDianInfo>();
		
		// Mode 2 tells the shared adapter to draw station rows rather than line rows.
		collectAdapter.setZhanDianData(Infos,2);
		mListView.setAdapter(collectAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent=new Intent(getActivity(),ZhanDianDetailActivity.class);
				intent.putExtra("name", Infos.get(position).getStation());
				// busnames carries the text stored from getBusStationAfter, and uid identifies the
				// saved record on the detail screen.
				intent.putExtra("busnames", Infos.get(position).getNames());
				intent.putExtra("uid", Infos.get(position).getUid());
				startActivity(intent);
			}
		});
	
	}
	public void refresh(){
		getData();
	}
	private void getData(){
		// Without a stored user no request is sent and the empty view is shown.
		if(Assistant.getUserInfoByOrm(getActivity()) == null){
			empty.setVisibility(View.VISIBLE);
		}else{
			String url = "http://collect.example/interface/Collection.ashx?action=GetCollect&Type=2&UserGUID=" + Assistant.getUserInfoByOrm(getActivity()).getUserGUID();
			get_bus_collection(getActivity(), url, new Messenger(handler));
		}
		
	}
	
	/**
	 * Bound to the creating thread's Looper, so it may change views from handleMessage.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				ArrayList buscolletlist = msg.getData().getParcelableArrayList("list");
				// Reads element 0 of the bundle's "list" as the whole List<BusCollection>; a
				// different shape would fail the cast.
				listdata=(List<BusCollection>) buscolletlist.get(0);
				if(listdata!=null&&listdata.size()>0){
					Infos.clear();
					empty.setVisibility(View.GONE);
					for(int i=0;i<listdata.size();i++){
						BusCollection collection=listdata.get(i);
						// Keeps station records only; a mix typed "1", "2", "2" yields two rows.
						if("2".equals(collection.getBusType())){
							ZhanDianInfo info=new ZhanDianInfo();
							info.setNames(collection.getBusStationAfter());
							info.setStation(collection.getBusStationName());
							info.setUid(collection.getUID());
							info.setCollect(true);
							Infos.add(info);
						}
					
					}
				} else {
					// An empty or null result clears the rows so stale stations do not stay on
					// screen.
					Infos.clear();
					empty.setVisibility(View.VISIBLE);
				}
				collectAdapter.setZhanDianData(Infos,2);
				collectAdapter.notifyDataSetChanged();
				break;
			case 333:
				// what 333 is handled like an empty result: rows cleared, adapter refreshed, empty
				// view shown.
				Infos.clear();
				collectAdapter.setZhanDianData(Infos,2);
				collectAdapter.notifyDataSetChanged();
				empty.setVisibility(View.VISIBLE);
				break;
			}
		}
	};
	@Override
	public void onResume() {
		super.onResume();
		getData();
	}
}
