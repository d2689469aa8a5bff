/*
 * Shows a seven-day programme schedule as swipeable pages under a row of day tabs. onCreate reads
 * the channel ID from the intent and builds seven day entries named with Chinese numerals. It then
 * finds today's index and builds the tabs and one LiveShowFragment per page. getItem maps any tab
 * or page position i to day index (dateNum + i − 3) mod 7, so position 3 holds the day found by
 * getTabItem. Tab clicks move the pager, and page changes restyle the tabs so only the selected
 * one is highlighted.
 */
package com.evnedor.linxia.activity.livevideo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.news.News_Lanmu_Adapter;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.db.news.NewsChannelModel;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.view.NewsTitleTextView;
import com.evnedor.linxia.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可以左右滑动的节目单页面
 */
public class LiveShowPagerActivity extends BaseFragmentActivity  implements
        OnClickListener {

    // 顶部标题栏
    private ImageView title_bar_back;

    /**
     * 右侧img
     */
    private ImageView rightImg;
    private ViewPager viewpager;
    private News_Lanmu_Adapter myViewPagerAdapter;
    private SyncHorizontalScrollView mhsv;
    private ViewGroup rl_scroll;
    // 周期+栏目id
    private String week = "", LChID = "", nowTime = "";
    private int mPreSelectItem;

    private List<String> weekList = new ArrayList<String>(); // 周期集合
    private List<String> LChIDList = new ArrayList<String>(); // 栏目ID集合
    private List<NewsChannelModel> channelBeans = new ArrayList<NewsChannelModel>();
    /**
     * Pages in tab order; page i shows day getItem(i, dateNum).
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Name and ID maps handed to the adapter with fragmentList, in the same order as the pages.
     */
    private List<Map<String, String>> fragmentnames = new ArrayList<Map<String, String>>();
    private LiveShowFragment liveShowFragment;
    /**
     * Index 0–6 into channelBeans of the day whose name matches DateTool.getWeekDay(); stays 0
     * when none matches.
     */
    private int dateNum;
    /**
     * 栏目名称
     */
    private String lanmuname = "";
    /**
     * 栏目id
     */
    private String lanmuID = "";
    /**
     * Set only after onCreate has built tabs and pages; onPageSelected ignores selections until
     * then.
     */
    private boolean isFirst = false;
    private int Hardcolo = Color.parseColor("#ffffff");
    /**
     * tab 背景色
     */
    private int backColor = Color.parseColor("#f54343");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pager);
        try {
            // 接收上个界面传来的参数
            Intent intent = getIntent();
            LChID = intent.getStringExtra("LChID");
            week = intent.getStringExtra("week");
            nowTime = intent.getStringExtra("nowtime");
        } catch (Exception e) {
        }
        // Order matters: initTitle fills channelBeans, which getTabItem searches and initView
        // reads for the offscreen limit, and dateNum must be known before tabs and pages are
        // built.
        initTitle();
        dateNum = getTabItem();
        initView();
        initTabValue();
        initviewpage();
        isFirst = true;
    }

    private void initView() {
        ((TextView) findViewById(R.id.title_bar_center)).setText("节目单");
        title_bar_back = (ImageView) findViewById(R.id.title_bar_back);
        title_bar_back.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
        title_bar_back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        rightImg = (ImageView) findViewById(R.id.title_bar_right_img);
        rightImg.setVisibility(View.GONE);
        mhsv = (SyncHorizontalScrollView) findViewById(R.id.mhsv);
        rl_scroll = (ViewGroup) findViewById(R.id.tab_content);
        viewpager = (ViewPager) findViewById(R.id.viewpagerzhibo);
        myViewPagerAdapter = new News_Lanmu_Adapter(
                getSupportFragmentManager(), fragmentList, fragmentnames);
        // channelBeans already holds seven entries here, so all seven pages stay in memory instead
        // of being destroyed when off screen.
        viewpager.setOffscreenPageLimit(channelBeans.size());

        mhsv.setSomeParam(rl_scroll, null, null ,
                this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_bar_back:
            finish();
            break;
        default:
            break;
        }
    }

    private void initTitle() {
        // Index i becomes digit i for getInt, so i = 0 gives 星期一 and i = 6 gives 星期天.
        for (int i = 0; i < 7; i++) {
            NewsChannelModel channel = new NewsChannelModel();
            try {
            	channel.setChannelName("星期"+getInt(i));
        	} catch (Exception e) {
        		// The retry repeats the same call; if it fails again the trace is printed and the
        		// channel's name is not set.
        		try {
        			channel.setChannelName("星期"+getInt(i));
    			} catch (Exception e1) {
    				e1.printStackTrace();
    			}
        	}
            // Every day shares the channel ID passed in through the intent.
            channel.setID(LChID);
            channelBeans.add(channel);
        }
    }

    /**
	 * 
	 * 将数字逐位转换为中文数字
	 * @param i
	 * @return
	 * @throws Exception
	 */
	public String getInt( int i) throws Exception {
		String strbig=new String("");
		String s=String.valueOf(i);
		// For an int the string has no '.', so b is -1, m is the full length, the first loop never
		// runs and substring(0) keeps the whole string. Example: i = 4 gives "4", m = 1, result
		// "五".
		int b=s.indexOf(".");
		int m=s.length()-(1+b);
	
				int j=b;
				for(int t=0;t<b;t++){
					strbig+=getNUM(s.substring(t, t+1));
					j--;
				}
			
				s=s.substring(b+1, s.length());
				for(int n=0;n<m;n++){
					strbig+=getNUM(s.substring(n, n+1));
				}
			
		return strbig;

	}

	public  String getNUM(String c){
		// Each digit indexes bigNum directly, so only digits 0–6 have an entry; 7, 8, 9 or a minus
		// sign throw.
		int t=Integer.parseInt(c);
		return  bigNum[t];
	}
	
	/**
	 * Seven labels in weekday order, index 0 for 一 up to index 6 for 天.
	 */
	public  String[] bigNum = {"一", "二", "三",
		"四", "五", "六","天"};
        /**
         * Scans all seven names against DateTool.getWeekDay() and keeps the last match; with no
         * match dateNum keeps its current value, 0 on the first call from onCreate.
         */
        private int getTabItem() {
    	for(int i = 0;i<channelBeans.size();i++){
    		if(channelBeans.get(i).getChannelName().equals(DateTool.getWeekDay())){
    			dateNum = i;
    		}
    	}
		return dateNum;
	}

	/**
     * 获取真正的item位置
     * @return
     */
    private int getItem(int i, int dateNum){
    	// Returns the day index for position i, equal to (dateNum + i − 3) mod 7 for i and dateNum
    	// in 0–6, so the seven positions map to seven distinct days. Example dateNum = 0: i = 0,
    	// 1, 2 give 4, 5, 6, i = 3 gives 0 and i = 4, 5, 6 give 1, 2, 3. Inputs outside 0–6 fall
    	// through to 0.
    	int k = 0;
    	//当系统日期为"四"的时候，tab不需要整体移动位置
    	if(dateNum == 3){
    		if(i!=3){
    			k = i;
    		}else if(i == 3){
    			k = dateNum;
    		}
    	}else if(dateNum<3){
    		if(i<3){
    			if(dateNum+i+4<=6){
    				k = dateNum+i+4;
    			}else if(dateNum == 2){
    				k = i-1;
    			}else if(dateNum ==1 ){
    				k = i -2;
    			}
    		}else if(i == 3){
    			k=dateNum;	
    		}else if(i>3){
    			if(dateNum == 0){
    				k = i-3;
    			}else if(dateNum == 1){
    				k = i-2;
    			}else if(dateNum == 2){
    				k = i-1;
    			}
    		}
    	}else if(dateNum>3){
    		if(i<3){
    			k = dateNum-3+i;
    		}else if(i == 3){
    			k=dateNum;
    		}else if(i>3){
    			// Positions that wrap past index 6: dateNum = 4, i = 6 gives 0; dateNum = 5, i = 5
    			// and 6 give 0 and 1; dateNum = 6, i = 4 to 6 give 0 to 2.
    			if(dateNum+i-4>=6){
    				if(dateNum == 4){
    					k = i-6;
    				}else if(dateNum == 5 ){
    					k = i -5;
    				}else if(dateNum == 6){
    					k = i-4;
    				}
    			}else if(dateNum == 4 ){
    				k = i+1;
				}else if(dateNum==5 ){
					k = i+2;
				}
    		}
    	}
    	return k;
    }
    
    /**
     * 获取真正的item内容
     */
    private void getItem(int i, int dateNum, TextView newsTitleTextView){
    	//当系统日期为"四"的时候，tab不需要整体移动位置
    	if(dateNum == 3){
    		// Follows the index overload branch by branch and shows the name at that index, but
    		// position 3 reads 今天; under dateNum == 3 the name is set first and then replaced.
    		newsTitleTextView.setText(channelBeans.get(i).getChannelName());
    		if(i == 3){
    			newsTitleTextView.setText("今天");
    		}
    	}else if(dateNum<3){
    		if(i<3){
    			if(dateNum+i+4<=6){
    				newsTitleTextView.setText(channelBeans.get(dateNum+i+4).getChannelName());
    			}else if(dateNum == 2){
    				newsTitleTextView.setText(channelBeans.get(i-1).getChannelName());
    			}else if(dateNum ==1 ){
    				newsTitleTextView.setText(channelBeans.get(i -2).getChannelName());
    			}
    		}else if(i == 3){
    			newsTitleTextView.setText("今天");
    		}else if(i>3){
    			if(dateNum == 0){
    				newsTitleTextView.setText(channelBeans.get(i-3).getChannelName());
    			}else if(dateNum == 1){
    				newsTitleTextView.setText(channelBeans.get(i-2).getChannelName());
    			}else if(dateNum == 2){
    				newsTitleTextView.setText(channelBeans.get(i-1).getChannelName());
    			}
    		}
    	}else if(dateNum>3){
    		if(i<3){
    			newsTitleTextView.setText(channelBeans.get(dateNum-3+i).getChannelName());
    		}else if(i == 3){
    			newsTitleTextView.setText("今天");
    		}else if(i>3){
    			if(dateNum+i-4>=6){
    				if(dateNum == 4){
    					newsTitleTextView.setText(channelBeans.get(i-6).getChannelName());
    				}else if(dateNum == 5 ){
    					newsTitleTextView.setText(channelBeans.get(i -5).getChannelName());
    				}else if(dateNum == 6){
    					newsTitleTextView.setText(channelBeans.get(i-4).getChannelName());
    				}
    			}else if(dateNum == 4 ){
        			newsTitleTextView.setText(channelBeans.get(i+1).getChannelName());
				}else if(dateNum==5 ){
        			newsTitleTextView.setText(channelBeans.get(i+2).getChannelName());
				}
    		}
    	}
    }
    
    private void initTabValue() {
        // count is 7, so each tab gets a seventh of the screen width.
        int count = channelBeans.size();
        // Clearing first lets the row be rebuilt without duplicate tabs.
        rl_scroll.removeAllViews();
        // 设置tabsContainer的tab
        for (int i = 0; i < count; i++) {

            NewsTitleTextView newsTitleTextView = new NewsTitleTextView(this);
            Display display = getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();
            newsTitleTextView
                    .setLayoutParams(new LinearLayout.LayoutParams(screenWidth / count,
                            LinearLayout.LayoutParams.MATCH_PARENT));
            newsTitleTextView.setTextSize(13f);
            // 设置初始值
            getItem(i, dateNum, newsTitleTextView);
            newsTitleTextView.setGravity(Gravity.CENTER);

            newsTitleTextView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // getItem permutes 0–6, so each child is visited once; the match comes when
                    // getItem(i, dateNum) equals the clicked tab's own position. That position
                    // becomes the page index, and the page there shows the same day as the tab.
                    for (int i = 0; i < rl_scroll.getChildCount(); i++) {
                        NewsTitleTextView child = (NewsTitleTextView) rl_scroll
                                .getChildAt(getItem(i, dateNum));
                        if (child == v) {
                            // tab选中后切换到对应页面
                            lanmuname = channelBeans.get(getItem(i, dateNum)).getChannelName();
                            lanmuID = String
                                    .valueOf(channelBeans.get(getItem(i, dateNum)).getID());
                            viewpager.setCurrentItem(getItem(i, dateNum));
                            break;
                        }
                    }
                }
            });
            // Position 3 holds dateNum's day and is the page shown first, so it starts highlighted
            // with white text.
            if (i == 3) {
                newsTitleTextView.setBackgroundResource(R.drawable.dt_standardnews_newslist_columnbgimg1);
                newsTitleTextView.setIsHorizontaline(false);
                newsTitleTextView.setTextColor(getResources().getColor(
                        R.color.white));
            } else {
                newsTitleTextView.setIsHorizontaline(false);
                newsTitleTextView.setTextColor(Color.BLACK);
            }
            rl_scroll.addView(newsTitleTextView);
        }
    }

    @SuppressLint("NewApi")
    public void initviewpage() {
        // Clears pages before rebuilding them from channelBeans.
        fragmentList.clear();
        // Guards an empty list; with seven entries the starting name and ID come from day index 0.
        if (channelBeans.size() > 0) {
            lanmuname = channelBeans.get(0)
                    .getChannelName();
            lanmuID = String.valueOf(channelBeans.get(0).getID());
        }
        // 向ViewPager中添加要显示的view
        for (int i = 0; i < channelBeans.size(); i++) {
            liveShowFragment = new LiveShowFragment();
            // week is the day index plus one, 1 to 7; e.g. with dateNum = 0, page 0 gets "5".
            liveShowFragment.setWeek(getItem(i, dateNum)+1+"");
            liveShowFragment.setLChID(channelBeans.get(getItem(i, dateNum)).getID()+"");
            fragmentList.add(liveShowFragment);
            Map<String, String> value = new HashMap<String, String>();
            value.put("name", channelBeans.get(getItem(i, dateNum)).getChannelName());
            value.put("id", channelBeans.get(getItem(i, dateNum)).getID());
            fragmentnames.add(value);
        }
        viewpager.setAdapter(myViewPagerAdapter);
        myViewPagerAdapter.notifyDataSetChanged();
        // Page 3 matches the tab highlighted in initTabValue; the listener is attached after this
        // call, so this first selection never reaches onPageSelected.
        viewpager.setCurrentItem(3);
        viewpager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            @SuppressLint("NewApi")
            @TargetApi(14)
            public void onPageSelected(int item) {
                // Ignores selections that arrive before onCreate sets isFirst.
                if(isFirst){
	                lanmuname = channelBeans.get(getItem(item, dateNum)).getChannelName();
	                lanmuID = String.valueOf(channelBeans.get(getItem(item, dateNum)).getID());
	                // Each child is reached once through getItem. The one at the selected position
	                // gets white text and the column background, and all others get black text and
	                // no background.
	                for (int i = 0; i < rl_scroll.getChildCount(); i++) {
	                    NewsTitleTextView itemView = (NewsTitleTextView) rl_scroll
	                            .getChildAt(getItem(i, dateNum));
	                    if (item != getItem(i, dateNum)) {
	                        itemView.setTextColor(Color.BLACK);
	                        itemView.setIsHorizontaline(false);
	                        itemView.setBackground(null);
	                    } else {
	                        itemView.setTextColor(getResources().getColor(
	                                R.color.white));
	                        itemView.setIsHorizontaline(false);
	                        itemView.setBackgroundResource(R.drawable.dt_standardnews_newslist_columnbgimg1);
	                    }
	                }
                }
            }

            @Override
            @SuppressWarnings("unused")
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

}
