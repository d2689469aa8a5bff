/*
 * Feeds category pages to a FragmentPagerAdapter: fragmentList gives the page fragments, and
 * fragmentnames, matched to it by index, gives each page's "name" title and the "id" passed to the
 * fragment.
 */
package com.evnedor.linxia.adapter.baoliao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaoLiaoClassAdapter extends FragmentPagerAdapter {
    List<Fragment> fragmentList = new ArrayList<Fragment>();
    List<Map<String, String>> fragmentnames = new ArrayList<Map<String, String>>();

    public BaoLiaoClassAdapter(FragmentManager fm, List<Fragment> fragmentList, List<Map<String, String>> fragmentnames) {
        super(fm);
        this.fragmentList = fragmentList;
        this.fragmentnames = fragmentnames;
    }

    @Override
    public Fragment getItem(int position) {
        // Arguments are attached each time the pager asks for a page, under the key "lanmuid".
        // fragmentnames therefore needs an entry for every index of fragmentList, or get throws.
        Bundle bundle = new Bundle();
        bundle.putString("lanmuid", fragmentnames.get(position).get("id"));
        fragmentList.get(position).setArguments(bundle);
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentnames.get(position).get("name");
    }

}
