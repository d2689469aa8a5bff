/*
 * Hosts a one-page ViewPager for a single channel. The intent supplies the channel id, name, logo
 * and title. initView builds the adapter over fragmentList and fragmentnames, and initviewpage
 * then fills those same lists with one NewsThemeActivity fragment and its descriptor map before
 * attaching the adapter. The order in onCreate matters because each step uses fields set by the
 * step before.
 */
package com.evnedor.linxia.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.news.News_Lanmu_Adapter;
import com.evnedor.linxia.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsTheme extends BaseFragmentActivity {
	private ViewPager viewpager;
	private List<Map<String, String>> fragmentnames;
	private ArrayList<Fragment> fragmentList;
	private News_Lanmu_Adapter myViewPagerAdapter;
	private String lanmuname,lanmuID,lanmuName,ChannelLogo;
	private Intent intent;
	private TextView title_bar_center;
	private NewsThemeActivity news_activity;
	private String TitleName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_theme);
		getIntentDate();
	    initView();
	    initviewpage();
	}
	// 获取intent数据
	private void getIntentDate() {
		intent=getIntent();
		// A missing extra leaves its field null; only TitleName and ChannelLogo are checked before
		// use.
		lanmuID=intent.getStringExtra("LanMuId");
		ChannelLogo=intent.getStringExtra("ChannelLogo");
		lanmuName=intent.getStringExtra("LanMuName");
		TitleName=intent.getStringExtra("TitleName");
	}

	private void initView() {
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		fragmentList = new ArrayList<Fragment>();
		fragmentnames = new ArrayList<Map<String, String>>();
		title_bar_center=(TextView) findViewById(R.id.title_bar_center);
		if(TitleName!=null&&!"".equals(TitleName)){
			title_bar_center.setText(TitleName);
		}
		// The adapter is given the two lists while they are still empty; initviewpage fills them
		// afterwards.
		myViewPagerAdapter = new News_Lanmu_Adapter(this.getSupportFragmentManager(), fragmentList, fragmentnames);
		 final ImageView back = (ImageView) findViewById(R.id.title_bar_back);
		 findViewById(R.id.title_bar_right_img).setVisibility(View.INVISIBLE);
			back.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
			back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					finish();
					
				}
			});
			
	
	}

	public void initviewpage() {

		fragmentList.clear();

		lanmuname = TitleName;

		news_activity =new NewsThemeActivity();
		news_activity.setLanmuID(lanmuID);
		fragmentList.add(news_activity);
			Map<String, String> map = new HashMap<String, String>();
			// The page name is left empty. The id and, only when present, the logo go into a map
			// added at the same index as the fragment.
			map.put("name", "");
			
			map.put("id", lanmuID);
			if (! TextUtils.isEmpty(ChannelLogo)) {
				map.put("ChannelLogo",ChannelLogo);
			}
			fragmentnames.add(map);

		viewpager.setAdapter(myViewPagerAdapter);


	
		myViewPagerAdapter.notifyDataSetChanged();

	}
}
