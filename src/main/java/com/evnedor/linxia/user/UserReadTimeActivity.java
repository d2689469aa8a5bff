/*
 * Shows the signed-in user's reading calendar as an expandable list, where each group is a read
 * date and each child is a news item from that group's News list. onCreate binds the views, gets
 * the DAOs and the user GUID, then calls init. Online, init shows a spinning loader in rela_anren
 * and requests the list from the server; offline, it fills groupList from the local tables. Server
 * results for the list and for deletes reach handler as Messages, which replace the adapter's list
 * or remove the group at pos. The bianji button switches edit mode, and its text decides whether
 * group rows show a delete button or the expand icon.
 */
package com.evnedor.linxia.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.news.Goup;
import com.evnedor.linxia.db.news.GoupItem;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.test.TestNewsDetailActivity;
import com.evnedor.widget.AnimatedExpandableListView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户阅读日历
 */
public class UserReadTimeActivity extends BaseActivity{
	
	private AnimatedExpandableListView mex;
	private ExampleAdapter adapter;
	private List<Goup> groupList;
	private List<List<GoupItem>> childList ;
	private TextView bianji,shanchu;
	/**
	 * Taps on the edit button since the last reset: 1 means edit mode, and the next tap resets it
	 * to 0.
	 */
	private int editToggleCount =0;
	private ViewGroup rela_anren;
	private AnimationDrawable animationDrawable;
	private ImageView reload;
	private int color1,color2;
	private SharedPreferences sp;
	private View item ;
	private DataHelper databaseHelper;
	/**
	 * DAOs for cached groups and their items; the handler's delete-success case removes rows
	 * through them.
	 */
	RuntimeExceptionDao<Goup, String> groups;
	RuntimeExceptionDao<GoupItem, String> childs;
	private String  UserGUID =  "";// 用户的guid作为参数传递过去
	/**
	 * Index of the group whose delete button was last tapped; handler case 5000 removes this index
	 * from groupList.
	 */
	private int pos ;
	/**
	 * Endpoint passed to del_groups when a group's delete button is tapped.
	 */
	private String delUrl ="http://reader-api.example/Interface/ReadAndUserMTMAPI.ashx?action=DeleteReadingAndRegisterUser";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.userreadtime);
		rela_anren = (RelativeLayout) findViewById(R.id.rela_anren);
		mex = (AnimatedExpandableListView)this.findViewById(R.id.exListView);
		((TextView) findViewById(R.id.command_title)).setText("阅读日历");// 标题
		bianji = (TextView)this.findViewById(R.id.bianji);
		shanchu = (TextView)this.findViewById(R.id.shanchuyueli);
		bianji.setVisibility(View.VISIBLE);
		findViewById(R.id.command_return).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserReadTimeActivity.this.finish();
			}
		});
		databaseHelper = getHelper();
		groups = databaseHelper.get_AllGroupsList();
		childs = databaseHelper.get_AllChildList();
		UserInfoModel info = Assistant.getUserInfoByOrm(this);
		// The GUID is sent with both the list request and each delete request.
		UserGUID = info.getUserGUID();
		adapter = new ExampleAdapter(this);
		init();
		// Offline, groupList already holds the cached groups; online it is empty here and the
		// server response replaces it later through the handler.
		adapter.setItems(groupList);
		mex.setAdapter(adapter);
		
		bianji.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// First tap gives count 1, so the text becomes "保存" (edit mode); second tap gives 2,
			// so the text goes back to "编辑" and the count resets to 0. notifyDataSetChanged
			// redraws the group rows, which read this text.
			editToggleCount++;
				if (editToggleCount <= 1) {
					bianji.setText("保存");
					adapter.notifyDataSetChanged();
				} else {
					bianji.setText("编辑");
					editToggleCount = 0;
					adapter.notifyDataSetChanged();
				}
			}
		});
	
		mex.setOnGroupClickListener(new OnGroupClickListener() {
			 @Override
			    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				
				 // Returning false lets the list handle the tap itself, so the group expands or
				 // collapses.
				 return false;
		    }
		  });
		  //列表被点击时
	    mex.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Opens the detail screen for the tapped item, passing its ID, resource type and
				// resource GUID as extras.
				GoupItem items = adapter.getChild(groupPosition, childPosition);
				Intent intent = new Intent(UserReadTimeActivity.this,TestNewsDetailActivity.class);
				intent.putExtra("ID", items.ID);
				intent.putExtra("ResourceType", items.ResourceType);
				intent.putExtra("newsGuid", items.ResourceGUID);
				startActivity(intent);
			return false;
			}
		});
	}
	
	/**
	 * 弹出对话框提示
	 */
	public void ShowInfo(int position)
	{
	        	// Copied into a final local so the dialog's button listener can read it.
	        	final int pos = position;
	            new AlertDialog.Builder(this)
	            .setTitle("温馨提示!")
	            .setMessage("确定要删除吗?")
	            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						groupList.remove(pos);
					}
				}).show();
	}
	
	/**
	 * Serves groups from items, with each group's News list as its children; getGroupId and
	 * getChildId return plain positions.
	 */
	private class ExampleAdapter extends
			AnimatedExpandableListView.AnimatedExpandableListAdapter {
		
		public void setItems(List<Goup> gp) {
			this.items = gp;
		}
		
		List<Goup> items;
		LayoutInflater inflater;

		public ExampleAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public GoupItem getChild(int groupPosition, int childPosition) {
			return items.get(groupPosition).News.get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public Goup getGroup(int groupPosition) {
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
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupsHolder groupHolder ;

			// Inflates and caches the row's views on first use; recycled rows reuse them through
			// the tag.
			if (convertView == null) {
				groupHolder = new GroupsHolder();
				convertView = inflater.inflate(R.layout.exgoup, parent, false);
				groupHolder.grouptime = (TextView) convertView.findViewById(R.id.grouptime);
				groupHolder.groupImg = (ImageView) convertView.findViewById(R.id.groupImg);
				groupHolder.delete = (TextView) convertView.findViewById(R.id.shanchuyueli);
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (GroupsHolder)convertView.getTag();
			}
			
			final Goup groupGoup = items.get(groupPosition);
			groupHolder.grouptime.setText(groupGoup.MTMReadDate);
			// Edit mode is detected from the button text, so this string must match the one set in
			// the bianji listener.
			if(bianji.getText().toString().equals("保存"))
			{
				groupHolder.delete.setVisibility(View.VISIBLE);
				groupHolder.groupImg.setVisibility(View.GONE);
			}else{
				groupHolder.delete.setVisibility(View.GONE);
				groupHolder.groupImg.setVisibility(View.VISIBLE);
			}
			 groupHolder.delete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// Sends the group's read date and the user GUID; the result comes back to
					// handler as 5000 or 5001, and pos records which row case 5000 removes.
					del_groups(getApplicationContext(), delUrl,groupGoup.MTMReadDate, UserGUID, new Messenger(handler));
					pos = groupPosition;
				}
			});
			// The icon reflects whether the group is expanded or collapsed.
			if(!isExpanded){
				groupHolder.groupImg.setBackgroundResource(R.drawable.dt_standard_calendar_stop);
			}else{
				groupHolder.groupImg.setBackgroundResource(R.drawable.dt_standard_calendar_open);
			}
			 return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public class GroupsHolder {
			TextView grouptime;
		    ImageView groupImg;
		    TextView delete;
		}
		public class childsHolder  {
			TextView childtitle;
			ImageView childImg;
		}
		
		@Override
		public View getRealChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			
			childsHolder mHolder;
			if (convertView == null) {
				mHolder = new childsHolder();
				convertView = inflater.inflate(R.layout.exchild, parent, false);
				mHolder.childtitle = (TextView) convertView
						.findViewById(R.id.childTitle);
				mHolder.childImg = (ImageView) convertView.findViewById(R.id.childImg);
				convertView.setTag(mHolder);
			} else {
				mHolder = (childsHolder) convertView.getTag();
			}
			
			// The child's title is read from the News list of its group.
			List<GoupItem> childsItem = items.get(groupPosition).News;
			mHolder.childtitle.setText(childsItem.get(childPosition).Title);
				
			return convertView;
		}

		@Override
		public int getRealChildrenCount(int groupPosition) {
			List<GoupItem> eam = items.get(groupPosition).News;
			return eam.size();
		}

	}
    
	private void init() {
	
		// A fresh list on each call; online it stays empty until handler case 100 replaces it.
		groupList = new ArrayList<Goup>();
		if (Assistant.IsContectInterNet2(getApplicationContext())) {
			startLoading();
			getData();
		} else {
			if (groupList.size() == 0) {
				startLoading();
			} else {
				rela_anren.setVisibility(View.GONE);
			}
			// The cached groups are added to groupList, which the adapter is given after init.
			getcacheData();
			// The loader is hidden once the cache has been read, whether or not any groups were
			// found.
			rela_anren.setVisibility(View.GONE);
		}
	}

	private void startLoading() {
		// Inflates the reload layout and sizes it to fill its parent with weight 17. It then
		// starts the progress frame animation and adds it to rela_anren; handler cases 100, 404
		// and 400 hide that container.
		item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) (item.findViewById(R.id.reload_btn));
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.FILL_PARENT, RadioGroup.LayoutParams.FILL_PARENT, 17);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
	}

	private void getData() {
		String URL ="http://reader-api.example/Interface/ReadAndUserMTMAPI.ashx?action=GetDownList";
		// The response arrives later through handler, not as a return value.
		get_all_groupsList(this, URL, UserGUID, new Messenger(handler));
	}

	private void getcacheData() {
		RuntimeExceptionDao<Goup, String> groupsd = databaseHelper.get_AllGroupsList();
		RuntimeExceptionDao<GoupItem, String> childsd = databaseHelper.get_AllChildList();
		// Groups are loaded only when both tables exist and at least one group row is present.
		// Each group's News is filled with the item rows whose ChID equals that group's
		// MTMReadDate string.
		if (groupsd.isTableExists()) {
			List<Goup> groups = groupsd.queryForAll();
			if (childsd.isTableExists()) {
				if (groups != null && groups.size() > 0) {
					for (Goup group : groups) {
						List<GoupItem> childall = childsd.queryForEq("ChID",group.MTMReadDate);
						group.News=childall;
					}
					groupList.addAll(groups);
				}
			}
		}
	}
	
	// 处理返回的数据
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// The group list is the first element of the "list" parcelable array; it replaces
				// groupList and is handed to the adapter again.
				groupList = (List<Goup>) msg.getData().getParcelableArrayList("list").get(0);
				rela_anren.setVisibility(View.GONE);
				adapter.setItems(groupList);
				adapter.notifyDataSetChanged();
				break;
			case 404:
				Toast.makeText(getApplicationContext(), "无网络连接", Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			case 400:
				String data = (String) msg.obj;
				Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			case 5000:// 删除成功
				String guid = (String)msg.obj;
				// msg.obj holds a GUID. The item rows whose ID equals it and the group row with
				// that id are removed from the local tables, then the row at pos is removed from
				// the list.
				childs.delete(childs.queryForEq("ID",guid));
				groups.deleteById(guid);
				groupList.remove(pos);
				adapter.notifyDataSetChanged();
				Toast.makeText(UserReadTimeActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
				break;
			case 5001:// 删除失败
				Toast.makeText(UserReadTimeActivity.this, "删除失败了", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
