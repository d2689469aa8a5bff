/*
 * Shows the on-demand channels as an expandable list: each group is a channel with logo and name,
 * and each child row pairs up to two of that channel's programs. On view creation, init picks a
 * source from Assistant.IsContectInterNet2: when it returns false, channels and their programs are
 * read from the ORMLite cache; otherwise a spinner overlay is shown and get_all_channel_list is
 * called with a Messenger wrapping handler. The handler turns result codes into list updates,
 * toasts and hiding the overlay. Tapping a program opens VideoListActivity or
 * BroadCastListActivity, chosen by its VODType.
 */
package com.evnedor.linxia.activity.dianbo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.widget.AnimatedExpandableListView;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部点播频道
 * 
 */
public class AllChannelActivity extends BaseFragment {
	/**
	 * Channel list shown by the adapter; getCacheData fills this same object in place, while
	 * message 100 replaces it.
	 */
	private List<DianBoListModel> listdata;
	private AnimationDrawable  animationDrawable;
	private View mMainView;
	/**
	 * Container for the loading overlay; every result path hides it.
	 */
	private ViewGroup rela_anren;
	private ImageView reload;
	private View item;
	private AnimatedExpandableListView listView;
	private ExampleAdapter adapter;
	private LayoutInflater inflater;
	private DisplayImageOptions option;
	private ImageLoadingListener mImageLoadingListenerImpl;
	private ImageView theme_item_opem;
	List<String> listText = new ArrayList<String>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.activity_dianbo_allchannel,
				container, false);
		init();
		return mMainView;
		
	}
	/**
	 * Order matters: adapter.setData must run before listView.setAdapter, because getGroupCount
	 * dereferences the adapter's items.
	 */
	private void init() {
		rela_anren = (RelativeLayout) mMainView.findViewById(R.id.rela_anren);
		listdata = new ArrayList<DianBoListModel>();
		adapter = new ExampleAdapter(getActivity());
		if (!Assistant.IsContectInterNet2(getActivity())) {
			// listdata was just created and is empty here, so the spinner is added before the
			// cache read.
			if (listdata.size() == 0) {
				startLoading();

			} else {
				rela_anren.setVisibility(View.GONE);
			}
			getCacheData();
		} else {
			startLoading();
			getData();
		}
		option = MyImageLoader.option(); 
		// The adapter gets the same list object that getCacheData filled, so cached rows appear
		// once the list view is attached.
		adapter.setData(listdata);
		listView = (AnimatedExpandableListView) mMainView
				.findViewById(R.id.lvAEMytheme);
		listView.setAdapter(adapter);
		// Group clicks switch the arrow icon and run the animated expand or collapse by hand.
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				theme_item_opem = (ImageView) v
						.findViewById(R.id.tvMyThemeOpenImgs);
				if (listView.isGroupExpanded(groupPosition)) {
						theme_item_opem.setBackgroundResource(R.drawable.dt_standard_demand_stop);
						listView.collapseGroupWithAnimation(groupPosition);
				} else {
					theme_item_opem
							.setBackgroundResource(R.drawable.dt_standard_demand_open);
					listView.expandGroupWithAnimation(groupPosition);
				}
				// Returning true consumes the click, so ExpandableListView does not also run its
				// own un-animated expand or collapse.
				return true;
			}
		});
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView arg0, View arg1,
					int arg2, int arg3, long arg4) {
				// Returning false leaves child clicks unhandled here; taps on programs go to the
				// listeners set on each row's two TextViews in getRealChildView.
				return false;
			}
		});
	}
	/**
	 * Inflates the reload layout with its animated progress drawable started and adds it to
	 * rela_anren; each call adds one more view.
	 */
	private void startLoading() {
		item = getActivity().getLayoutInflater().inflate(
				R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
	}
	private void getData() {
		String URL = "http://vod.example/Interface/VodAPI.ashx?action=GetChannleByProgram";
		// The Messenger sends results back to handler as messages with the codes handled below.
		get_all_channel_list(getActivity(), URL,new Messenger(handler));
	}
	
	/**
	 * Loads every cached channel and, if the program table exists and the list is non-empty,
	 * attaches to each channel the programs whose VODChID equals its ID. Message 1111 is only
	 * queued, so the overlay is hidden after this method has filled the list. If the channel table
	 * is missing, the overlay is still hidden and the list stays empty.
	 */
	private void getCacheData() {
		RuntimeExceptionDao<DianBoListModel, String> channelDao = getHelper()
				.get_all_dianbo_list();
		RuntimeExceptionDao<VODChannelsProgram, String> programDao = getHelper()
				.get_program();
		if (channelDao.isTableExists()) {
			List<DianBoListModel> temp_list = channelDao.queryForAll();
			if(programDao.isTableExists() && temp_list !=null && temp_list.size()>0){
				for(DianBoListModel dianBoListModel : temp_list){ 
					List<VODChannelsProgram> queryForAll = programDao.queryForEq("VODChID", dianBoListModel.getID());
					dianBoListModel.setVODChannelsProgram(queryForAll);
				}
			}
			if (temp_list != null) {
				handler.sendEmptyMessage(1111);
				listdata.addAll(temp_list);
				adapter.notifyDataSetChanged();
			}
		} else {
			handler.sendEmptyMessage(1111);
		}
	}

	
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			// Messages that arrive after the fragment has left its activity are dropped, because
			// Toast and the views need a live activity.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 100:// 网络请求
				// The bundle's "list" entry holds one element, which is itself the channel list;
				// it replaces both the field and the adapter's items.
				listdata = (List<DianBoListModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				rela_anren.setVisibility(View.GONE);
				adapter.setData(listdata);
				adapter.notifyDataSetChanged();
				break;
			case 1111:// 读取缓存
				rela_anren.setVisibility(View.GONE);
				break;
			case 404:// 无网络
				Toast.makeText(getActivity(), "无网络连接", Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			case 555:// 连接超时
				rela_anren.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "连接超时", Toast.LENGTH_SHORT).show();
				break;
			case 333:// 内容为空
				Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			case 3333:// 内容异常
				rela_anren.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
	private class ExampleAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
		private List<DianBoListModel> items;
		public ExampleAdapter(Context context) {
			// Sets the fragment's inflater field, which both row-building methods below use.
			inflater = LayoutInflater.from(context);
		}

		public void setData(List<DianBoListModel> listdata) {
			this.items = listdata;
		}

		@Override
		public VODChannelsProgram getChild(int themePosition, int themesPosition) {
			return (VODChannelsProgram) items.get(themePosition).getVODChannelsProgram().get(themesPosition);
		}

		@Override
		public long getChildId(int themePosition, int themesPosition) {
			return themesPosition;
		}

		/**
		 * Each child row n shows programs 2n and 2n+1. With 5 programs, row 2 shows program 4 and
		 * hides the second button, since 5 < 5 is false.
		 */
		@Override
		public View getRealChildView(final int themePosition, final int themesPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			final ThemesHolder holder;
			final List<VODChannelsProgram> vodChannelsProgram = items.get(themePosition).getVODChannelsProgram();
			if (convertView == null) {
				holder = new ThemesHolder();
				convertView = inflater.inflate(R.layout.item_program, parent, false);
				holder.btnProgram1 = (TextView)convertView.findViewById(R.id.btn_program1);
				holder.btnProgram2 = (TextView)convertView.findViewById(R.id.btn_program2);
				convertView.setTag(holder);
			} else {
				holder = (ThemesHolder) convertView.getTag();
			}
			holder.btnProgram1.setText(vodChannelsProgram.get(themesPosition*2).ProgramName);
			// The listener is reassigned on every bind, so a recycled row opens the program it now
			// shows, not the one it showed before.
			holder.btnProgram1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// VODType "1" opens VideoListActivity and any other value opens
					// BroadCastListActivity; both receive the id, VODType and ProgramName extras.
					if("1".equals(vodChannelsProgram.get(themesPosition*2).VODType)){
						Intent intent = new Intent(getActivity(), VideoListActivity.class);
						intent.putExtra("id", vodChannelsProgram.get(themesPosition*2).ID);
						intent.putExtra("VODType", vodChannelsProgram.get(themesPosition*2).VODType);
						intent.putExtra("ProgramName", vodChannelsProgram.get(themesPosition*2).ProgramName);
						startActivity(intent);
					}else{
						Intent intent = new Intent(getActivity(), BroadCastListActivity.class);
						intent.putExtra("id", vodChannelsProgram.get(themesPosition*2).ID);
						intent.putExtra("VODType", vodChannelsProgram.get(themesPosition*2).VODType);
						intent.putExtra("ProgramName", vodChannelsProgram.get(themesPosition*2).ProgramName);
						startActivity(intent);
					}
				}
			});
			if((themesPosition*2+1)<items.get(themePosition).getVODChannelsProgram().size()){
				holder.btnProgram2.setText(vodChannelsProgram.get(themesPosition*2+1).ProgramName);
				holder.btnProgram2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if("1".equals(vodChannelsProgram.get(themesPosition*2+1).VODType)){
							Intent intent = new Intent(getActivity(), VideoListActivity.class);
							intent.putExtra("id", vodChannelsProgram.get(themesPosition*2+1).ID);
							intent.putExtra("VODType", vodChannelsProgram.get(themesPosition*2+1).VODType);
							intent.putExtra("ProgramName", vodChannelsProgram.get(themesPosition*2+1).ProgramName);
							startActivity(intent);
						}else{
							Intent intent = new Intent(getActivity(), BroadCastListActivity.class);
							intent.putExtra("id", vodChannelsProgram.get(themesPosition*2+1).ID);
							intent.putExtra("VODType", vodChannelsProgram.get(themesPosition*2+1).VODType);
							intent.putExtra("ProgramName", vodChannelsProgram.get(themesPosition*2+1).ProgramName);
							startActivity(intent);
						}
					}
				});
				holder.btnProgram2.setVisibility(View.VISIBLE);
			}else{
				// INVISIBLE rather than GONE keeps the first button at its usual width in a row
				// with one program.
				holder.btnProgram2.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		@Override
		public int getRealChildrenCount(int groupPosition) {
			List<VODChannelsProgram> channelsProgram = items.get(groupPosition).getVODChannelsProgram();
			int size = channelsProgram!=null?channelsProgram.size():0;
			if(size>1){
				if((size)%2==1){
					size =size/2+1;
				}else{
					size = size/2;
				}
			}
			return size;
		}

		@Override
		public DianBoListModel getGroup(int groupPosition) {
			return items.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return items.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// Reuses the holder in the view's tag, then loads the channel logo through the shared
			// ImageLoader with the options from MyImageLoader.
			DianBoListModel theme = items.get(groupPosition);
			final ThemeHolder holder;
			if (convertView == null) {
				holder = new ThemeHolder();
				convertView = inflater.inflate(R.layout.dianbo_list_item, parent,
						false);
				holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
				holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_pindao_logo);
				convertView.setTag(holder);
			} else {
				holder = (ThemeHolder) convertView.getTag();
			}
			ImageLoader.getInstance().displayImage(theme.getLiveImageUrl(),
					holder.iv_logo,option,mImageLoadingListenerImpl);
			holder.tvName.setText(theme.getLiveChannelName());

			return convertView;
		}

		/**
		 * Group ids are group positions and child ids are child positions, both reported as
		 * stable.
		 */
		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int arg0, int arg1) {
			return true;
		}

	}
	/**
	 * View holder for a group row, kept in the view's tag so lookups happen once per inflated
	 * view.
	 */
	static class ThemeHolder {
		TextView tvName;
		ImageView iv_logo;
	}

	/**
	 * View holder for a child row's two program buttons.
	 */
	static class ThemesHolder {
		TextView btnProgram1;
		TextView btnProgram2;
	}

}
