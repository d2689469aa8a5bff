/*
 * Feeds a ViewPager with prebuilt channel fragments. Each fragment is paired with the map at the
 * same index, which supplies its id, optional logo and tab title, so the two lists must keep the
 * same length and order.
 */
package com.evnedor.linxia.adapter.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class News_Lanmu_Adapter extends FragmentStatePagerAdapter {

	// 新闻频道的fragment
	List<Fragment> fragmentList = new ArrayList<>();
	//fragment name
	List<Map<String, String>> fragmentnames = new ArrayList<Map<String, String>>();

	public News_Lanmu_Adapter(FragmentManager fm, List<Fragment> fragmentList2,
			List<Map<String, String>> fragmentnames2) {
		super(fm);
		 this.fragmentList=fragmentList2;
		 this.fragmentnames=fragmentnames2;
	}

	@Override
	public Fragment getItem(int arg0) {
		
			Bundle args = new Bundle();
			// Concatenating with "" turns a missing id into the string "null", so a map without
			// "id" yields lanmuid "null".
			args.putString("lanmuid", fragmentnames.get(arg0).get("id") +"");
			if(fragmentnames.get(arg0).containsKey("ChannelLogo")){
				args.putString("ChannelLogo", fragmentnames.get(arg0).get("ChannelLogo")+"");
			}
			fragmentList.get(arg0).setArguments(args);
			return fragmentList.get(arg0);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return fragmentnames.get(position).get("name");
	}

	@Override
	public int getItemPosition(Object object) {
		 // POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages, so a changed
		 // channel list is read again.
		 return POSITION_NONE;
	}

}
