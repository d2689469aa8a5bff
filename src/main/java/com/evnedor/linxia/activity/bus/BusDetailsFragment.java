/*
 * Shows a bus line's stations in a list; tapping a station pops a long toast with its title and
 * the line's first and last departure times. Callers must supply the stations and the BusInfo
 * through the two setData overloads before the view is created, because onCreateView reads them
 * only once, through init, when it inflates the layout.
 */
package com.evnedor.linxia.activity.bus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.search.busline.BusLineResult.BusStation;
import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.db.bus.BusInfo;

import java.util.ArrayList;
import java.util.List;

public class BusDetailsFragment extends BaseFragment {
	private View mMainView;
	private ListView mListView;
	private BusLineDetailAdapter adapter;
	private List<BusStation> stations; //站点数据源
	private BusInfo busInfo;
	/**
	 * @param stations the stations to set
	 */
	public void setData(List<BusStation> stations) {
		this.stations = stations;
	}

	/**
	 * @param busInfo the busInfo to set
	 */
	public void setData(BusInfo busInfo) {
		this.busInfo = busInfo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragement_bus_details, container, false);
		init();
		return mMainView;
	}

	/**
	 * When no stations were supplied, this only keeps an empty list, and the list view gets no
	 * adapter and no click listener.
	 */
	private void init() {
		if (null == stations) {
			stations = new ArrayList<BusStation>();
		}else {
			
			mListView =(ListView)mMainView.findViewById(R.id.lv_buslist);
			adapter = new BusLineDetailAdapter(getActivity().getLayoutInflater());
			adapter.setData(stations);
			mListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// The position indexes the same stations list the adapter shows, so the toast names
			// the row that was tapped.
			mListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,
						long arg3) {
						Toast.makeText(getActivity(), "该站点为"+stations.get(position).getTitle()+";该线路首末时间为"+busInfo.getStartTime()+"-"+busInfo.getEndTime(), Toast.LENGTH_LONG).show();
				}
				
			});
		}
		
	}
}
