/*
 * Lists the bus stops the signed-in user has saved. On each resume or refresh(), getData requests
 * collections of Type=2, and handler receives the reply through a Messenger. handler keeps records
 * whose type is "2", maps them to ZhanDianInfo rows in Infos, and redraws the adapter in mode 2.
 * Tapping a row opens BusStationActivity, passing that row's UID under the key "name". Infos is
 * created once and refilled in place, so the click listener and the handler share the same list.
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
import com.evnedor.linxia.db.bus.ZhanDianInfo;
import com.evnedor.linxia.util.Assistant;

import java.util.ArrayList;
import java.util.List;

public class FragmentNewZhanDianCollect extends BaseFragment {
	private View mMainView;
	private ListView mListView;
	private BusLineCollectAdapter collectAdapter;
	private List<ZhanDianInfo> Infos;
	private List<BusCollection> listdata;
	private View empty;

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
		empty=mMainView.findViewById(R.id.ll_empty);
		collectAdapter = new BusLineCollectAdapter(getActivity().getLayoutInflater());
		Infos = new ArrayList<ZhanDianInfo>();
		// Mode 2 selects the stop layout in the shared adapter before any data is loaded.
		collectAdapter.setZhanDianData(Infos,2);
		mListView.setAdapter(collectAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(getActivity(),
						BusStationActivity.class);
				// The stop's UID, not its display name, is what gets sent under the "name" key.
				intent.putExtra("name", Infos.get(arg2).getUid());
				startActivity(intent);
			}
		});
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				List<Parcelable> alist = msg.getData().getParcelableArrayList(
						"list");
				// Element 0 of the bundle's "list" is itself the record list.
				listdata = (List<BusCollection>) alist.get(0);
				if (listdata != null && listdata.size() > 0) {
					Infos.clear();
					empty.setVisibility(View.GONE);
					for (int i = 0; i < listdata.size(); i++) {
						BusCollection bus = listdata.get(i);
						// Only type "2" records become rows. The record's following station
						// becomes names and its station name becomes station.
						if ("2".equals(bus.getBusType())) {
							ZhanDianInfo zhan = new ZhanDianInfo();
							zhan.setNames(bus.getBusStationAfter());
							zhan.setStation(bus.getBusStationName());
							zhan.setUid(bus.getUID());
							// The rows come from the user's collection, so each one is flagged as
							// collected.
							zhan.setCollect(true);
							Infos.add(zhan);
						}

					}
				} else {
					// A null or empty result also clears the rows and shows the empty view, so
					// removing the last saved stop updates the screen.
					Infos.clear();
					empty.setVisibility(View.VISIBLE);
				}
				collectAdapter.setZhanDianData(Infos, 2);
				collectAdapter.notifyDataSetChanged();
				break;
			// Code 333 resets to an empty list and shows the empty view.
			case 333:
				Infos.clear();
				collectAdapter.setZhanDianData(Infos, 2);
				collectAdapter.notifyDataSetChanged();
				empty.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		};
	};

	public void refresh() {
		getData();
	}

	private void getData() {
		if (Assistant.getUserInfoByOrm(getActivity()) == null) {
			// With no signed-in user, only the empty view is shown and nothing is requested.
			empty.setVisibility(View.VISIBLE);
		} else {
			String url = "http://bus.example/interface/Collection.ashx?action=GetCollect&Type=2&UserGUID="
					+ Assistant.getUserInfoByOrm(getActivity()).getUserGUID();
			get_bus_collection(getActivity(), url, new Messenger(handler));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refetching on every resume picks up stops saved or removed elsewhere.
		getData();
	}
}
