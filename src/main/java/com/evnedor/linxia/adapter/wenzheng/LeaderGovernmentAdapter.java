/*
 * Renders expandable area groups, each a title row over a nested MyGridView, in one of two modes
 * chosen by setData's type. Type 1 shows PoliticsArea entries and their PoliticsChild
 * institutions; any other type shows PoliticsAreaByLeader entries and their AreaByLeader leaders.
 * Tapping a row toggles its grid and arrow. Tapping a grid cell opens InstitutionIndexActivity,
 * or, in leader mode with an OnItemClick set, LeaderIndexActivity with the cell's bounds. The
 * inner ImageAdapter reads the outer type field, so both levels share one mode, which must be set
 * before views are built.
 */
package com.evnedor.linxia.adapter.wenzheng;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.reporter.ReporterDetailAdapter;
import com.evnedor.linxia.activity.wenzheng.InstitutionIndexActivity;
import com.evnedor.linxia.activity.wenzheng.LeaderIndexActivity;
import com.evnedor.linxia.db.wenzheng.AreaByLeader;
import com.evnedor.linxia.db.wenzheng.PoliticsArea;
import com.evnedor.linxia.db.wenzheng.PoliticsAreaByLeader;
import com.evnedor.linxia.db.wenzheng.PoliticsChild;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.util.ViewHolderUtils;
import com.evnedor.linxia.view.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LeaderGovernmentAdapter extends BaseAdapter{
	private Context mContext;
	private DisplayImageOptions option;
	private List<PoliticsArea>mPoliticsAreas;
	private List<PoliticsAreaByLeader>mPoliticsAreaByLeaders;
	private int screenWidth;
	/**1表示机构**/
	private int type = 1;
	private ReporterDetailAdapter.ImageLoadingListenerImpl mImageLoadingListenerImpl;
	private OnItemClick listener;
	
	/**
	 * getBottom and getTop receive the group position, and their results are added to the tapped
	 * cell's bottom and top, which View reports relative to the grid that holds the cell.
	 */
	public interface OnItemClick{
		
		int getBottom(int position);
		
		int getTop(int position);
	}
	
	public LeaderGovernmentAdapter(Context mContext,int screenWidth){
		this.mContext = mContext;
		this.screenWidth = screenWidth;
		option = MyImageLoader.option();
		mImageLoadingListenerImpl = new ReporterDetailAdapter.ImageLoadingListenerImpl();
	}
	
	/**
	 * Only the list for the given type is replaced; the other keeps its old value. The cast is
	 * unchecked, so a list of the wrong element type fails with ClassCastException only when an
	 * element is read. No notifyDataSetChanged is called here.
	 */
	@SuppressWarnings("unchecked")
	public void setData(List<?>mlist,int type){
		this.type = type;
		if(type == 1){
			mPoliticsAreas = (List<PoliticsArea>) mlist;
		}else{
			mPoliticsAreaByLeaders = (List<PoliticsAreaByLeader>) mlist;
		}
	}

	@Override
	public int getCount() {
		// Returns 0 while the list for the current mode is still null, for example before the
		// first setData.
		if(type == 1){
			return mPoliticsAreas != null?mPoliticsAreas.size():0;
		}
		return mPoliticsAreaByLeaders != null?mPoliticsAreaByLeaders.size():0;
	}

	@Override
	public Object getItem(int position) {
		if(type ==1){
			return mPoliticsAreas.get(position);
		}
		return mPoliticsAreaByLeaders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int p, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goverment_group, parent,false);
		}
		TextView tv_area = (TextView)ViewHolderUtils.get(convertView, R.id.tv_area);
		View view = (View)ViewHolderUtils.get(convertView, R.id.rl_group);
		final ImageView iv_arrow = (ImageView)ViewHolderUtils.get(convertView, R.id.iv_arrow);
		final MyGridView myGallery = (MyGridView)ViewHolderUtils.get(convertView, R.id.goverment_gallery);
		// Row 0 is forced open with the down arrow; other rows keep whatever grid visibility and
		// arrow the inflated or recycled view already has.
		if(p == 0 ){
			iv_arrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dt_standard_zhengwu_xiangxia));
			iv_arrow.setBackgroundColor(0x0);
			myGallery.setVisibility(View.VISIBLE);
		}
		// Reinstalled on every bind so the closure captures this row's p, arrow and grid. Example:
		// a collapsed group whose child list is empty shows the "no more data" toast and stays
		// collapsed.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks the list that matches the current type.
				if(myGallery.getVisibility() == View.GONE){
					if((type == 1 && mPoliticsAreas != null && mPoliticsAreas.get(p).getPoliticsChild().size() > 0) || (type != 1 && mPoliticsAreaByLeaders !=null && mPoliticsAreaByLeaders.get(p).getAreaByLeader().size()>0)){
						iv_arrow.setBackgroundColor(0x0);
						iv_arrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dt_standard_zhengwu_xiangxia));
						myGallery.setVisibility(View.VISIBLE);
					}else{
						Toast.makeText(mContext, "暂无更多数据", Toast.LENGTH_SHORT).show();
					}
				}else{
					// Collapsing needs no data check and switches the arrow to the right-pointing
					// drawable.
					myGallery.setVisibility(View.GONE);
					iv_arrow.setBackgroundColor(0x0);
					iv_arrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dt_standard_zhengwu_xiangyou));
				}
			}
		});
		if(type == 1){
			tv_area.setText(mPoliticsAreas.get(p).getPoliticsAreaName());
			// A new ImageAdapter is built per bind around group p's child list; it picks which
			// list to hold from type at construction.
			myGallery.setAdapter(new ImageAdapter(mPoliticsAreas.get(p).getPoliticsChild()));
		}else{
			tv_area.setText(mPoliticsAreaByLeaders.get(p).getPoliticsAreaName());
			myGallery.setAdapter(new ImageAdapter(mPoliticsAreaByLeaders.get(p).getAreaByLeader()));
		}
		// position is the cell's index within group p's child list.
		myGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// Institution mode passes the child's id, small picture URL, name and remark under
				// the keys as spelled here.
				if(type == 1){
					intent.setClass(mContext, InstitutionIndexActivity.class);
					PoliticsChild politicsChild = mPoliticsAreas.get(p).getPoliticsChild().get(position);
					intent.putExtra("DeptID", politicsChild.getChildID());
					intent.putExtra("aredIcon", politicsChild.getChildSmallPicUrl());
					intent.putExtra("aredNanme", politicsChild.getChildPoliticsAreaName());
					intent.putExtra("reMark", politicsChild.getChildReMark());
				}else{
					// Without a listener, no class or extras are set on the intent, so no
					// activity is started below.
					if(listener != null){
						AreaByLeader leader = mPoliticsAreaByLeaders.get(p).getAreaByLeader().get(position);
						intent.putExtra("aredNanme", mPoliticsAreaByLeaders.get(p).getPoliticsAreaName());
						intent.setClass(mContext, LeaderIndexActivity.class);
						intent.putExtra("url", leader.getLeaderIcon());
						intent.putExtra("id", leader.getLeaderID());
						// left and right pass through unchanged; only bottom and top get the
						// listener's offset. Example: a cell with top 40 in group 2, where
						// getTop(2) returns 300, sends "top" as 340.
						intent.putExtra("left", view.getLeft());
						intent.putExtra("right", view.getRight());
						intent.putExtra("bottom", view.getBottom()+listener.getBottom(p));
						intent.putExtra("top", view.getTop()+listener.getTop(p));
					}
				}
				// getComponent is non-null only after setClass, so an activity starts only when
				// one of the branches above set a target.
				if(intent.getComponent() != null){
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/**
	 * Until a listener is set, taps on leader cells start nothing.
	 */
	public void setMyOnItemClick(OnItemClick listener){
		this.listener = listener;
	}
	
	/**
	 * Fills one group's grid. It keeps one of two lists chosen by the outer type at construction,
	 * while getCount, getItem and getView test type again at call time, so they match the held
	 * list only while type is unchanged.
	 */
	class ImageAdapter extends BaseAdapter{
		private List<PoliticsChild>mPoliticsChilds;
		private List<AreaByLeader>mAreaByLeaders;
		@SuppressWarnings("unchecked")
		public ImageAdapter(List<?>mList){
			if(type == 1){
				this.mPoliticsChilds = (List<PoliticsChild>) mList;
			}else{
				mAreaByLeaders = (List<AreaByLeader>) mList;
			}
		}
		@Override
		public int getCount() {
			if(type == 1){
				return mPoliticsChilds != null?mPoliticsChilds.size():0;
			}
			return mAreaByLeaders != null?mAreaByLeaders.size():0;
		}

		@Override
		public Object getItem(int position) {
			if(type == 1){
				return mPoliticsChilds!= null ?mPoliticsChilds.get(position):null;
			}
			return mAreaByLeaders != null?mAreaByLeaders.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			// A recycled cell is reused only if it carries a tag; otherwise a fresh one is
			// inflated from the layout for the current mode.
			if(converView == null || converView.getTag() == null){
				if(type == 1){
					converView = LayoutInflater.from(mContext).inflate(R.layout.item_image_gallary, parent, false);
				}else{
					converView = LayoutInflater.from(mContext).inflate(R.layout.item_image_leader, parent, false);
				}
			}
			TextView tv_office = (TextView)ViewHolderUtils.get(converView, R.id.tv_office);
			ImageView iv =(ImageView)ViewHolderUtils.get(converView, R.id.iv_logo);
			TextView tv_name = (TextView) ViewHolderUtils.get(converView, R.id.tv_name);
			// Institution cells hide the office line; leader cells show it, and only leader icons
			// use the loading listener.
			if(type == 1){
				PoliticsChild politicsChild = mPoliticsChilds.get(position);
				ImageLoader.getInstance().displayImage(politicsChild.getChildSmallPicUrl(), iv, option);
				tv_name.setText(politicsChild.getChildPoliticsAreaName());
				tv_office.setVisibility(View.GONE);
			}else{
				AreaByLeader areaByLeader = mAreaByLeaders.get(position);
				ImageLoader.getInstance().displayImage(areaByLeader.getLeaderIcon(), iv, option, mImageLoadingListenerImpl);
				tv_name.setText(areaByLeader.getLeaderName());
				tv_office.setVisibility(View.VISIBLE);
				tv_office.setText(areaByLeader.getLeaderOffice());
			}
			return converView;
		}
		
	}
}
