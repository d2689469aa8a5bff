/*
 * Shows a list of areas or, when started with the "PoliticsTypeOne" extra, a list of question
 * fields or types, and hands the chosen item back to the caller as a result code. Area lists come
 * first from the local ORM table, using the rows whose ParentID equals cityParentId. A network
 * request is then made, and its reply reaches the handler as message 301 and replaces the adapter.
 * A click either returns a result (4 for "localsearch2", 3 for a selectable area, 1 or 2 for a
 * type) or opens this screen again one level deeper.
 */
package com.evnedor.linxia.activity.wenzheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.wenzheng.ProvinceAreaLeaterAdapter;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.wenzheng.ProvinceAreaModel;
import com.evnedor.linxia.util.Assistant;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

/***
 * 行政区选择界面
 */
public class ProvinceOrLeaderActivity extends BaseActivity{

	private ListView cityListView;
	private List<ProvinceAreaModel>SourceDateList;
	private ProvinceAreaLeaterAdapter adapter;
	private TextView wenzheng_city_title;
	private ImageButton btn_return;
	private String cityParentId="0",cityName;
	/**
	 * Cached area table, read by getCacheData; it is set in onCreate before initViews, which needs
	 * it.
	 */
	private RuntimeExceptionDao<ProvinceAreaModel, String> province_area_list;
	private Intent intent;
	private List<String> liststr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//设置输入法隐藏
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wenzheng_area_leader);
		province_area_list=getHelper().get_province_area_list();
		initViews();
	}
	
	private void initViews() {
		cityListView=(ListView)findViewById(R.id.wenzheng_leader_list);
		wenzheng_city_title=(TextView)findViewById(R.id.wenzheng_city_title);
		btn_return=(ImageButton)findViewById(R.id.btn_return);
		
		SourceDateList=new ArrayList<ProvinceAreaModel>();
		// Without "cityParentId" the top level (parent "0") is listed and the title keeps its layout text.
		if(getIntent()!=null&&getIntent().hasExtra("cityParentId")){
			cityParentId=getIntent().getStringExtra("cityParentId");
			cityName=getIntent().getStringExtra("cityName");
			wenzheng_city_title.setText(cityName);
		}
		btn_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The intent field is assigned at the end of initViews, so it is already set when
				// the first click arrives.
				if(intent!=null){
					if(intent.hasExtra("localsearch2")){
						Intent inte=new Intent(ProvinceOrLeaderActivity.this, ProvinceAreaActivity.class);
						inte.putExtra("provinceID", ((ProvinceAreaModel)adapter.getItem(position)).getID());
						inte.putExtra("provinceName", ((ProvinceAreaModel)adapter.getItem(position)).getPoliticsAreaName());
						ProvinceOrLeaderActivity.this.setResult(4, inte);
						ProvinceOrLeaderActivity.this.finish();
					}else if(!intent.hasExtra("PoliticsTypeOne")){
						// Any IsChoose value other than "False", including null, makes the area
						// selectable and ends the selection here; "False" opens its children
						// instead.
						if(!"False".equals(((ProvinceAreaModel)adapter.getItem(position)).getIsChoose())){
							// The launching intent is reused, so all of its extras go back with
							// result 3 along with the new cityParentId and cityName.
							getIntent().setClass(ProvinceOrLeaderActivity.this, ProvinceAreaActivity.class);
							getIntent().putExtra("cityParentId", ((ProvinceAreaModel)adapter.getItem(position)).getID());
							getIntent().putExtra("cityName", ((ProvinceAreaModel)adapter.getItem(position)).getPoliticsAreaName());
							ProvinceOrLeaderActivity.this.setResult(3, getIntent());
							ProvinceOrLeaderActivity.this.finish();
						}else {
							Intent i=new Intent(ProvinceOrLeaderActivity.this, ProvinceOrLeaderActivity.class);
							// Copying the extras keeps mode markers such as "localsearch2" for the
							// next level.
							i.putExtras(getIntent());
							// This instance finishes right away, so the forwarded flag lets the
							// child's setResult reach the activity that started this one.
							i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
							i.putExtra("cityParentId", ((ProvinceAreaModel)adapter.getItem(position)).getID());
							i.putExtra("cityName", ((ProvinceAreaModel)adapter.getItem(position)).getPoliticsAreaName());
							startActivity(i);
							ProvinceOrLeaderActivity.this.finish();
						}
					}else {
						Intent i=new Intent(ProvinceOrLeaderActivity.this, AskQuestionActivity.class);
						// The type value is the list position as a string, so the order of the
						// string array decides it; for example, the third entry gives "2".
						i.putExtra("PoliticsType",new StringBuilder(String.valueOf(position)).toString());
						i.putExtra("PoliticsTypeName",new StringBuilder(String.valueOf(liststr.get(position))).toString());
						// "1" (field list) returns result 1; any other value returns result 2.
						if("1".equals(intent.getStringExtra("PoliticsTypeOne"))){
							ProvinceOrLeaderActivity.this.setResult(1,i);
						}else{
							ProvinceOrLeaderActivity.this.setResult(2,i);
						}
						ProvinceOrLeaderActivity.this.finish();
					}
				}
			}
		});
		intent=getIntent();
		if(intent!=null){
			if(intent.hasExtra("PoliticsTypeOne")){
				liststr=new ArrayList<String>();
				if("1".equals(intent.getStringExtra("PoliticsTypeOne"))){
					String[] PoliticsTypeOne=getResources().getStringArray(R.array.PoliticsTypeOne);
					for (String string : PoliticsTypeOne) {
						liststr.add(string);
					}
					cityListView.setAdapter(new ArrayAdapter<String>(this,R.layout.wenzheng_province_area_leater_item,R.id.title,liststr));
					wenzheng_city_title.setText("领域");
				}else{
					String[] PoliticsTypeTwo=getResources().getStringArray(R.array.PoliticsTypeTwo);
					for (String string : PoliticsTypeTwo) {
						liststr.add(string);
					}
					cityListView.setAdapter(new ArrayAdapter<String>(this,R.layout.wenzheng_province_area_leater_item,R.id.title,liststr));
					wenzheng_city_title.setText("类型");
				}
			}else{
				// The cached rows are shown first, and the network reply can replace them later.
				getCacheData();
				getAreaDateByParentId(cityParentId);
			}
		}else{
			getCacheData();
			getAreaDateByParentId(cityParentId);
		}
	}
	private Handler handler=new Handler(){

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 301:
				// The reply list arrives as the first element of a parcelable ArrayList under
				// "list".
				List<ProvinceAreaModel> received=(List<ProvinceAreaModel>)msg.getData().getParcelableArrayList("list").get(0);
				// A null or empty reply keeps the cached list, and setDateToCity also ignores it.
				if(received!=null&&received.size()>0){
					SourceDateList.clear();
					SourceDateList=received;
				}
				setDateToCity(received);
				break;
			}
		}
		
	};
	public void setDateToCity(List<ProvinceAreaModel>SourceDateList){
		// A null or empty list leaves the current adapter in place.
		if(SourceDateList!=null&&SourceDateList.size()>0){
			adapter=new ProvinceAreaLeaterAdapter(this, SourceDateList);
			cityListView.setAdapter(adapter);
		}
	}
	/*** 根据父ID获取区域领导列表 */
	public void getAreaDateByParentId(String ParentID){
		// Without a connection, only the cached rows are shown.
		if(Assistant.IsContectInterNet2(this)){
			getWenZhengLeaderByArea(ProvinceOrLeaderActivity.this,
					"http://api.example//Interface/PoliticsAPI.ashx?action=GetLeaderInfo", ParentID,
	                new Messenger(handler)); 
		}
	}
	/*** 获取缓存数据*/
	public void getCacheData(){
		if(province_area_list!=null&&province_area_list.isTableExists()){
			List<ProvinceAreaModel>list=province_area_list.queryForEq("ParentID", cityParentId);
			// The list is cleared even when no cached rows match; the adapter is only replaced
			// when rows are found.
			SourceDateList.clear();
			if(list!=null&&list.size()>0){
				SourceDateList.addAll(list);
				setDateToCity(SourceDateList);
			}
		}
	}
}
