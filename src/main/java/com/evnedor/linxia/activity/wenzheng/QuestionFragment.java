/*
 * Lists the logged-in user's questions and their progress, and reloads them on every resume and on
 * pull-down. getData sends the user's GUID with a Messenger to mHandler. Message 303 replaces the
 * list and adapter, while other codes may show a toast, and every code ends the refresh animation.
 * The downup flag is set when a pull starts a request and cleared by any handler message, so pulls
 * start no new request while it is set. Tapping a row opens WenZhengDetailActivity with the row's
 * ID and FLAG "1".
 */
package com.evnedor.linxia.activity.wenzheng;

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
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.wenzheng.WenZhengProgressAdapter;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.wenzheng.MyWenzhengModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends BaseFragment {
	private WenZhengProgressAdapter mAdapter;
	private ListView mListView;
	private List<MyWenzhengModel> myWenzhengList;
	private PullToRefreshScrollView mPullRefreshScrollView;
	private View mMainView;
	/**
	 * True from a pull-started request until the next handler message.
	 */
	private boolean downup=false;
	private String state="";
	private UserInfoModel user;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView=inflater.inflate(R.layout.fragment_question, container,false);
		iniView();
		return mMainView;
	}
	private void iniView() {
		mPullRefreshScrollView=(PullToRefreshScrollView)mMainView.findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		mListView=(MyListView)mMainView.findViewById(R.id.lv_question);
		user=Assistant.getUserInfoByOrm(getActivity());
		myWenzhengList=new ArrayList<MyWenzhengModel>();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent detail=new Intent(getActivity(), WenZhengDetailActivity.class);
				// The position indexes myWenzhengList, the same list the adapter was built from.
				detail.putExtra("ID", myWenzhengList.get(position).getID());
				detail.putExtra("FLAG", "1");
				startActivity(detail);
				
			}
		});
	}
	private Handler mHandler=new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Any reply, including an error or offline notice, clears the flag so the next pull
			// can request again.
			downup=false;
			// A detached fragment has no context for toasts or adapters, so the message is
			// dropped.
			if (getActivity() == null) {
				return;
			}
			List<MyWenzhengModel> temp_list;
			switch (msg.what) {
			case 303:
				temp_list = (List<MyWenzhengModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				// An empty reply keeps the rows already shown.
				if (temp_list != null && temp_list.size() > 0) {
					myWenzhengList.clear();
					myWenzhengList.addAll(temp_list);
					mAdapter = new WenZhengProgressAdapter(getActivity(), myWenzhengList);
					mListView.setAdapter(mAdapter);
				}
				mPullRefreshScrollView.onRefreshComplete();
				break;
				// 显示Toast
			case 0:
				// Code 0 is sent empty when offline or when no user is logged in, so obj is null
				// and only the refresh ends.
				if (msg.obj != null) {
					Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				}
				mPullRefreshScrollView.onRefreshComplete();
				break;
			case 10:
				Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				mPullRefreshScrollView.onRefreshComplete();
				break;
			default:
				// Every branch ends the refresh, so the spinner stops whatever the reply.
				mPullRefreshScrollView.onRefreshComplete();
				break;
			}
			
		}
	};
	
	
	private PullToRefreshBase.OnRefreshListener2 mOnRefreshListener=new PullToRefreshBase.OnRefreshListener2() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			
			String str=DateTool.getCurrentTime();
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
				// A pull while a request is pending only updates the labels.
				if(!downup){
					if (Assistant.IsContectInterNet(getActivity(),false)) {
						state="down";
						downup=true;
						getData();
					}else {
						// Offline, message 0 is sent so the handler ends the refresh.
						mHandler.sendEmptyMessage(0);
					}
				}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			DateTool.getCurrentTime();
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
			if(!downup){
				if (Assistant.IsContectInterNet(getActivity(),false)) {
					downup=true;
					state="up";
					getData();
				}else {
					mHandler.sendEmptyMessage(0);
				}
			}
			
		}
	};
	
	private void getData() {
		// The user is looked up again here; without a logged-in user the refresh simply ends.
		UserInfoModel current=Assistant.getUserInfoByOrm(getActivity());
		if(current==null){
			mHandler.sendEmptyMessage(0);
			return;
		}
		getWenZhengProgress(getActivity(),"http://api.example/Interface/PoliticsAPI.ashx?action=GetPoliticsListByUserGUID",
				current.getUserGUID(),
                new Messenger(mHandler));
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// Data is loaded only while a user is logged in.
		if(Assistant.getUserInfoByOrm(getActivity())!=null){
			getData();
		}
	}
	
}
