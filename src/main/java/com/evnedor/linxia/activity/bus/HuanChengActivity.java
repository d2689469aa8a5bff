/*
 * Collects a start and end place, runs a transit route search inside a fixed county through the
 * map SDK's RoutePlanSearch, and opens HuanChengDetails with the two place names once a search
 * returns at least one route. onClick validates the input and resets isSecond before calling
 * search. The answer arrives in onGetTransitRouteResult, which on an empty result retries once
 * with the first suggested start and end names. The start and end fields are shared by the click
 * handler, the swap, the retry and the Handler that builds the Intent, so the details screen
 * receives the names last set. Only the transit callback leads to navigation; the other route and
 * POI callbacks just toast or log.
 */
package com.evnedor.linxia.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.SuggestAddrInfo;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;

import java.util.List;

public class HuanChengActivity extends BaseFragment implements
			OnGetRoutePlanResultListener, View.OnClickListener,OnGetPoiSearchResultListener
{
	private EditText et_start,et_end;
	private View mMainView;
	private RoutePlanSearch mSearch;
	/**
	 * Holds the route lines of the latest transit answer; here it is used only for the empty check
	 * and for logging steps.
	 */
	private List<TransitRouteLine> routeLines;
	/**
	 * Reset to false by each button search and set to true before the retry, so a retry that again
	 * finds nothing ends with a toast instead of another search.
	 */
	private boolean isSecond;//是否第二次搜索，第一次出现不精确的位置，则放宽范围搜索
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment framework attaches the returned
		// view itself.
		mMainView = inflater.inflate(R.layout.fragment_huancheng, container, false);
		inite();
		return mMainView;
	}
	
	
	/**
	 * Binds the two edit fields and sends four clickable views to onClick; it must run after
	 * mMainView is inflated, since every lookup goes through it.
	 */
	private void inite()
	{
		et_start = (EditText) mMainView.findViewById(R.id.et_start);
		et_end = (EditText) mMainView.findViewById(R.id.et_end);
		
		mMainView.findViewById(R.id.iv_huancheng
				).setOnClickListener(this);
		mMainView.findViewById(R.id.btn_search
				).setOnClickListener(this);
		mMainView.findViewById(R.id.iv_start_delete
				).setOnClickListener(this);
		mMainView.findViewById(R.id.iv_end_delete
				).setOnClickListener(this);
		
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_search://搜索
			// Both shared fields are overwritten before validation, so they hold the typed text
			// even when a toast stops the search.
			start = et_start.getText().toString();
			end = et_end.getText().toString();
			if(TextUtils.isEmpty(start))
			{
				Toast.makeText(getActivity(), "起点不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			
			if(TextUtils.isEmpty(end))
			{
				Toast.makeText(getActivity(), "终点不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			isSecond = false;
			search(start,end);
			break;

		case R.id.iv_huancheng://交换
			changeText();
			break;
		case R.id.iv_start_delete://删除起点
			et_start.setText("");
			break;
		case R.id.iv_end_delete://删除终点
			et_end.setText("");
			break;
		}
	}
	
	/**
	 * 交换起点、终点
	 */
	private void changeText()
	{
		// Nothing is swapped unless both fields are non-empty, e.g. start "A" and end "B" become
		// start "B" and end "A"; the shared fields are still overwritten on the early return.
		end = et_end.getText().toString();
		start = et_start.getText().toString();
		
		if(TextUtils.isEmpty(start)||TextUtils.isEmpty(end))
		{
			return;
		}
		
		String temp;
		temp = start;
		start = end;
		end = temp;
		et_start.setText(start);
		et_end.setText(end);
	}
	
	
	
	
	/**
	 * Each call creates a new RoutePlanSearch and registers this fragment as its listener; both
	 * nodes and the search city use the same fixed county name, and the answer comes back
	 * asynchronously in onGetTransitRouteResult.
	 */
	private void search(String start,String end)
	{
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
		
		PlanNode stNode = PlanNode.withCityNameAndPlaceName("嘉善县", start);//嘉善
		PlanNode enNode = PlanNode.withCityNameAndPlaceName("嘉善县", end);
		
		mSearch.transitSearch((new TransitRoutePlanOption()).from(stNode).city("嘉善县").to(enNode));//起点终点
		
	}
	
	
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// Only logs driving route titles and suggested start names, since search issues transit
		// queries only.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义，通过以下接口获取建议查询信息
			return;
		}
		System.out.println(result.toString());
		List<DrivingRouteLine> routeLines = result.getRouteLines();
		SuggestAddrInfo suggestAddrInfo = result.getSuggestAddrInfo();
		
		for (DrivingRouteLine line : routeLines) {
			Log.d("xf", line.getTitle());
		}
		
		List<PoiInfo> suggestStartNode = suggestAddrInfo.getSuggestStartNode();
		for (PoiInfo poiInfo : suggestStartNode) {
			Log.d("xf", poiInfo.name);
		}
	}
	/**
	 * Start as empty strings rather than null, so the Intent extras and TextUtils checks always
	 * see a String.
	 */
	private String start = "" ,end = "";
	
	/**
	 * Created without a Looper argument, so it is bound to the thread that builds the fragment;
	 * navigation is deferred through message 1.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			// Drops the message if the fragment is no longer attached, because the Intent needs a
			// Context.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 1:
				// Passes the current names as the "start" and "end" extras, which HuanChengDetails
				// reads to run the same search again.
				Intent intent = new Intent(getActivity(),HuanChengDetails.class);
				intent.putExtra("start", start);
				intent.putExtra("end", end);
				startActivity(intent);
				break;

			default:
				break;
			}
		};
	};


	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		// Error codes are not checked here; an empty route list is handled below instead.
		if (result == null) {
			Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		SuggestAddrInfo suggestAddrInfo = result.getSuggestAddrInfo();
		routeLines = result.getRouteLines();
		if(routeLines == null || routeLines.size()==0)
		{
			// Fallback trace: "X" and "Y" return no lines but suggest ["X1", …] and ["Y1", …];
			// isSecond becomes true, the names become "X1" and "Y1", and search repeats; a second
			// empty answer shows the toast.
			if(!isSecond)
			{
				isSecond = true;
				if(suggestAddrInfo!=null)
				{
					List<PoiInfo> startNode = suggestAddrInfo.getSuggestStartNode();
					List<PoiInfo> endNode = suggestAddrInfo.getSuggestEndNode();
					// Both suggestion lists must be non-empty because element 0 of each is taken.
					if(startNode!=null && endNode != null && !startNode.isEmpty() && !endNode.isEmpty())
					{
						start = startNode.get(0).name;
						end = endNode.get(0).name;
						search(start,end);
					}else
					{
						Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
					}
				}else
				{
					Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				}
			}else
			{
				Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			}
		}else
		{
			// The steps are only logged; the details screen searches again rather than receiving
			// these lines.
			for (TransitRouteLine line : routeLines) {
				List<TransitRouteLine.TransitStep> allStep = line.getAllStep();
				for (TransitRouteLine.TransitStep step : allStep) {
					Log.d("xf", step.getInstructions());
				}
			}
			// startActivity runs from the handler's message loop after this callback returns.
			handler.sendEmptyMessage(1);
		}
	}


	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义，通过以下接口获取建议查询信息
			return;
		}
	}
	
	
	/**
	 * Releases only the most recent RoutePlanSearch, the one mSearch references.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mSearch!=null)
		{
			mSearch.destroy();
		}
	}
	
	/**
	 * No POI search is started in this class, so this and onGetPoiResult only log.
	 */
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) 
		{
			Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String address = result.getAddress();
		Log.d("xf", "find" + address);
		
	}
	
	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) 
		{
			Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		
		List<PoiInfo> allPoi = result.getAllPoi();
		if(allPoi != null)
		{
			for (PoiInfo poiInfo : allPoi) {
				Log.d("xf", "find" + poiInfo.address);
			}
		}
	}
}
