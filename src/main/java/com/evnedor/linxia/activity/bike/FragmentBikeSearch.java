/*
 * Searches bike stations by name. A tap on the search button sends the typed text as a query. When
 * mHandler gets a non-empty reply, it opens BikeMap for the first station and passes that
 * station's details as extras. The delete button clears the input, and empty input gets a toast
 * and sends no request.
 */
package com.evnedor.linxia.activity.bike;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.service.ConvenienceService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**公共自行车搜索Fragment
 */
public class FragmentBikeSearch extends BaseFragment implements View.OnClickListener {
	
	private View mMainView;
	private EditText et_search;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Unlike the nearby tab, the view is inflated anew on every call, so init wires up the new
		// views each time.
		mMainView = inflater.inflate(R.layout.fragment_bike_search, container, false);
		init();
		return mMainView;
	}
	
	private void init() {
		//搜索输入框
		et_search = (EditText) mMainView.findViewById(R.id.et_zhandian);
		//删除按钮
		mMainView.findViewById(R.id.iv_delete).setOnClickListener(this);
		//搜索按钮
		mMainView.findViewById(R.id.btn_search).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.iv_delete://删除按钮
			et_search.setText("");
			break;

		case R.id.btn_search://搜索按钮
			String content = et_search.getText().toString();
			if(!TextUtils.isEmpty(content)){
				//搜索地点
				search(content);
			}else{
				Toast.makeText(getActivity(), "请输入站点名称", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	//搜索
	private void search(String content){
		String url;
		try {
			url = "http://www.citybike.example/jsweb/cms/bike!queryStationByName.action?"
					+ "name=" + URLEncoder.encode(URLEncoder.encode( content, "utf-8"), "utf-8")
					+ "&poiType=" + URLEncoder.encode( "自行车", "utf-8") 
					+ "&city=" + URLEncoder.encode( "嘉善", "utf-8") 
					+ "&source=android";
			// Replies go to mHandler through this Messenger.
			requestData(getActivity(), url, new Messenger(mHandler), 54,
					"com.evnedor.chenzhou.BIKE_STATION_SEARCH_MESSENGER.message", ConvenienceService.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**数据回调
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return;
			}
			Intent intent;
			switch(msg.what) {
			case R.id.iv_delete://清除输入框内容
				et_search.setText("");
				break;
				
			case 200:
				// The stations arrive as the first element of the bundle's "list" array, and only
				// the first station is used.
				List<Bike> list = (List<Bike>) msg.getData().getCharSequenceArrayList("list").get(0);
				if(list != null && list.size() > 0) {
					Bike bike = list.get(0);
					//获取返回的第一个数据
					intent = new Intent(getActivity(), BikeMap.class);
					// These keys match the ones BikeMap.bundleData reads. It reads lon and lat
					// with getFloatExtra and the counts with getIntExtra, which return 0 when a
					// key is missing or holds another type.
					intent.putExtra("name", bike.getName());
					intent.putExtra("id", bike.getId());
					intent.putExtra("lon", bike.getLon());
					intent.putExtra("lat", bike.getLat());
					intent.putExtra("BikePosCount", bike.getBikePosCount());
					intent.putExtra("CanUsePosCount", bike.getCanUsePosCount());
					intent.putExtra("CanUseBikeCount", bike.getCanUseBikeCount());
					startActivity(intent);
				}
				break;
			case 404:
				Toast.makeText(getActivity(), (CharSequence)msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
}
