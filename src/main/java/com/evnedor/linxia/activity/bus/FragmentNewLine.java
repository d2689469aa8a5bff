/*
 * Lists the bus lines the signed-in user has saved. getData runs on each resume or refresh() and
 * requests collections of Type=1 through the inherited get_bus_collection, with replies sent to
 * handler via a Messenger. handler keeps records whose type is "1", copies their times, name and
 * UID into BusInfo rows in the shared list, and redraws the adapter. Tapping a row splits the
 * saved UID into a line name and a one-character line type and opens BusDetailsActivity with both.
 */
package com.evnedor.linxia.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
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

public class FragmentNewLine extends BaseFragment {
	private View mMainView;
	private ListView mListView;
	private View empty;
	private BusLineCollectAdapter adapter;
	private List<BusInfo> list;
	private List<BusCollection> listdata;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_xianlu_collection,
				container, false);
		inite();
		return mMainView;
	}

	private void inite() {
		mListView = (ListView) mMainView.findViewById(R.id.lv_xianlu_collection);
		empty = mMainView.findViewById(R.id.ll_empty);
		adapter = new BusLineCollectAdapter(getActivity().getLayoutInflater());
		list = new ArrayList<BusInfo>();
		// Mode 1 tells the shared adapter to draw line rows; the same adapter class serves stops
		// and routes in other modes.
		adapter.setData(list,1);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent=new Intent(getActivity(), BusDetailsActivity.class);
				String uid1=list.get(arg2).getUid1();
				// The UID is read as a name followed by a final type character. For example,
				// "1010" gives name "101" and lineType "0". An empty UID opens the screen with no
				// extras.
				if(uid1.length()>=1){
					// The cast works because String.subSequence returns a String.
					String name=(String) uid1.subSequence(0, uid1.length()-1);
					String lineType= (String) uid1.subSequence(uid1.length()-1, uid1.length());
					intent.putExtra("name", name);
					intent.putExtra("lineType", lineType);
				}
			
				startActivity(intent);
			}
		});
	}

	public void refresh() {
		getData();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				List<Parcelable> alist = msg.getData().getParcelableArrayList(
						"list");
				// Element 0 of the bundle's "list" is the whole record list and is cast unchecked.
				listdata = (List<BusCollection>) alist.get(0);
				// Rows are replaced only for a non-empty result. A null or empty result keeps the
				// previous rows and leaves the empty view as it was.
				if (listdata != null && listdata.size() > 0) {
					list.clear();
					empty.setVisibility(View.GONE);
					for (int i = 0; i < listdata.size(); i++) {
						BusCollection bus = listdata.get(i);
						if ("1".equals(bus.getBusType())) {
							BusInfo busInfo = new BusInfo();
							// Every row built here comes from the user's own collection, so it is
							// marked as collected.
							busInfo.setCollection(true);
							busInfo.setStartTime(bus.getBusBeginTime());
							busInfo.setEndTime(bus.getBusEndTime());
							busInfo.setName(bus.getBusLineName());
							// The record's UID becomes uid1, which the click listener later
							// splits.
							busInfo.setUid1(bus.getUID());
							list.add(busInfo);
						}

					}
				} 
				adapter.setData(list, 1);
				adapter.notifyDataSetChanged();
				break;
			// Code 333 empties the rows, redraws, and shows the empty view.
			case 333:
				list.clear();
				adapter.setData(list, 1);
				adapter.notifyDataSetChanged();
				empty.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		};
	};
	
	private void getData() {
		// getUserInfoByOrm is called twice, once to test for a user and once to read its GUID for
		// the query string.
		if (Assistant.getUserInfoByOrm(getActivity()) == null) {
			empty.setVisibility(View.VISIBLE);
		} else {
			String url = "http://bus.example/interface/Collection.ashx?action=GetCollect&Type=1&UserGUID="
					+ Assistant.getUserInfoByOrm(getActivity()).getUserGUID();
			get_bus_collection(getActivity(), url,new Messenger(handler));
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		getData();
	}
}
