/*
 * Lists either the area's institutions or its leaders in one ListView. The type field decides
 * which request getData sends and which mode the adapter is given. Switching tabs updates type and
 * reloads. The two requests can overlap, so the handler maps each reply back to a type and applies
 * it only if that type is still current. The adapter calls getTop and getBottom to learn where a
 * tapped row's grid sits on screen.
 */
package com.evnedor.linxia.activity.wenzheng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.wenzheng.LeaderGovernmentAdapter;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.WenZhengAPI;

import java.util.List;

/**
 * 一个地区的机构和领导（extras provinceID、provinceName）：机构页按下级地区列出各机构（api 314），
 * 领导页按地区列出领导（api 315），点机构进 InstitutionIndexActivity，点领导进 LeaderIndexActivity。
 */
public class ProvinceAreaActivity extends BaseActivity implements LeaderGovernmentAdapter.OnItemClick {
	private String provinceID, provinceName;
	private ListView area_list;
	private LeaderGovernmentAdapter adapter;
	/** 1: institutions are shown, 2: leaders */
	private int type = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_province_area);
		provinceID = getIntent().getStringExtra("provinceID");
		provinceName = getIntent().getStringExtra("provinceName");
		initeTitle();
		setTitle(provinceName);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		area_list = (ListView) findViewById(R.id.area_list);
		adapter = new LeaderGovernmentAdapter(this, dm.widthPixels);
		adapter.setMyOnItemClick(this);
		area_list.setAdapter(adapter);
		RadioGroup tabs = (RadioGroup) findViewById(R.id.area_tabs);
		tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any tab other than rb_leader means institutions.
				type = checkedId == R.id.rb_leader ? 2 : 1;
				// type is updated before the request, so the handler compares replies against the
				// new tab.
				getData();
			}
		});
		getData();
	}

	private void getData() {
		if (type == 1) {
			get_insitutionData(this, WenZhengAPI.POLITICS_AREA_URL, new Messenger(handler), provinceID);
		} else {
			get_leaderIndex(this, WenZhengAPI.POLITICS_LEADER_URL, provinceID, new Messenger(handler));
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WenZhengAPI.POLITICS_AREA_API:
			case WenZhengAPI.POLITICS_LEADER_API:
				// For example, suppose the user switches to leaders (type 2) while an institutions
				// reply (type 1) is in flight. Since 1 != 2, that reply is ignored and the leader
				// list is not overwritten.
				int replyType = msg.what == WenZhengAPI.POLITICS_AREA_API ? 1 : 2;
				// a reply for the page no longer shown is dropped
				if (replyType == type) {
					adapter.setData((List<?>) msg.getData().getParcelableArrayList("list").get(0), type);
					adapter.notifyDataSetChanged();
				}
				break;
			case 0:
				Toast.makeText(ProvinceAreaActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/** Screen y of the row's grid, to which the adapter adds the tapped cell's own offsets. */
	private int gridTop(int position) {
		// getChildAt counts only visible rows, so the adapter position is shifted by the first
		// visible position. For example, position 7 with first visible 5 becomes child 2. A row
		// scrolled out of view gives null and the method returns 0.
		View row = area_list.getChildAt(position - area_list.getFirstVisiblePosition());
		if (row == null) {
			return 0;
		}
		int[] location = new int[2];
		row.findViewById(R.id.goverment_gallery).getLocationOnScreen(location);
		return location[1];
	}

	@Override
	public int getBottom(int position) {
		return gridTop(position);
	}

	@Override
	public int getTop(int position) {
		return gridTop(position);
	}
}
