/*
 * Manages a two-grid channel subscription screen: the upper drag grid shows subscribed channels
 * loaded from the local user-channel table, and the lower grid shows server channels not yet
 * subscribed. onCreate fetches the DAOs, builds the views, then asks the server for the channel
 * list, and the main handler turns each reply into a UI update chosen by message code. Clicking a
 * lower item moves it into the subscribed list and tables, and clicking an upper item moves it
 * back unless it is locked. The back button writes the upper grid's rows to the user table before
 * leaving, and channelBeans and pinDaoInfos1 are the shared lists behind both grids.
 */
package com.evnedor.linxia.activity.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.video.CZVideoListViewAdapter;
import com.evnedor.linxia.adapter.video.CZVideoTitltAdapter;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.news.NewsChannelModel;
import com.evnedor.linxia.db.video.CZVideoChannelModel;
import com.evnedor.linxia.db.video.CZVideoMoreChannelModel;
import com.evnedor.linxia.db.video.CZVideoUserChannelModel;
import com.evnedor.linxia.index.IndexNewsActivity;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.DragGridView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class CZVideoPinDaoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private GridView lv;
    private DragGridView mGridView;
    private TextView title_bar;
    private CZVideoListViewAdapter adapter2;
    private CZVideoTitltAdapter adapter;
    /**
     * Subscribed channels, created in initView and filled by getDataBase; the upper grid shows
     * them once message 77 has run.
     */
    private List<CZVideoUserChannelModel> channelBeans;
    /**
     * Unsubscribed channels, rebuilt by Eq; they back the lower grid, so positions in its click
     * handler index this list.
     */
    private List<CZVideoMoreChannelModel> pinDaoInfos1 = new ArrayList<CZVideoMoreChannelModel>();
    private DataHelper databaseHelper;
    RuntimeExceptionDao<CZVideoChannelModel, String> new_channe;
    RuntimeExceptionDao<CZVideoUserChannelModel, String> user_channe;
    RuntimeExceptionDao<CZVideoMoreChannelModel, String> more_channe;
    private NewsChannelModel bean;
    /**
     * Last channel list received from the server, kept so Eq can filter it against the subscribed
     * names.
     */
    private List<NewsChannelModel> fuwuqi_data = new ArrayList<NewsChannelModel>();
    public static boolean isSelectType = false;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pindao_main);
        // The DAOs must be fetched before initView, whose click handlers use them.
        databaseHelper=getHelper();
        new_channe=databaseHelper.get_czvideo_channel();
        user_channe=databaseHelper.get_czvideo_userchannel();
        more_channe=databaseHelper.get_czvideo_morechannel();
        // initView creates channelBeans, so it must run before getDataBase, which clears and fills
        // that list.
        initView();
        // When online, the first request replies to handler2, which then loads the local rows and
        // sends a second request whose reply reaches handler; offline, the local load and that
        // request happen here directly.
        if(Assistant.IsContectInterNet2(this)){
            getlanmu2();
        }else{
            getDataBase();
            getData();
        }
    }

    /**
     * Main-thread dispatcher keyed by msg.what: 0 and 1 carry server lists (0 also toasts the text
     * in msg.obj), 3 is a failure toast, 11 refreshes both grids after a removal, 77 rebuilds the
     * upper grid, and 2324 is the cannot-remove toast.
     */
    Handler handler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what){
                case 0:
                    ArrayList<NewsChannelModel> arrs3=new ArrayList<NewsChannelModel>();
                    // The "list" bundle entry holds a list whose first element is itself the
                    // ArrayList of channels; a missing entry or a wrong type throws here.
                    arrs3=(ArrayList) msg.getData().getParcelableArrayList("list").get(0);
                    fuwuqi_data.clear();
                    fuwuqi_data.addAll(arrs3);
                    // Eq needs channelBeans filled first; getDataBase runs synchronously before
                    // the request whose reply lands here.
                    Eq();
                    // A new adapter is made instead of reusing adapter2, so the lower grid shows
                    // the freshly filtered pinDaoInfos1.
                    adapter2=new CZVideoListViewAdapter(CZVideoPinDaoActivity.this, pinDaoInfos1);
                    lv.setAdapter(adapter2);
                    adapter2.notifyDataSetChanged();
                    String str=(String) msg.obj;
                    Toast.makeText(CZVideoPinDaoActivity.this,str,Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    ArrayList<NewsChannelModel> arrs=new ArrayList<NewsChannelModel>();
                    arrs=(ArrayList) msg.getData().getParcelableArrayList("list").get(0);
                    fuwuqi_data.clear();
                    fuwuqi_data.addAll(arrs);
                    Eq();
                    adapter2=new CZVideoListViewAdapter(CZVideoPinDaoActivity.this, pinDaoInfos1);
                    lv.setAdapter(adapter2);
                    adapter2.notifyDataSetChanged();
                    break;
                case 3:
                    Toast.makeText(CZVideoPinDaoActivity.this,"获取数据失败",Toast.LENGTH_SHORT).show();
                    break;
                case 11:
                    // It is only sent from onItemClick on the subscribed grid, and that grid gets
                    // its adapter in case 77. The lower grid adapter is created here if missing.
                    if(adapter2==null){
                        adapter2=new CZVideoListViewAdapter(CZVideoPinDaoActivity.this, pinDaoInfos1);
                        lv.setAdapter(adapter2);
                    }
                    adapter2.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                    break;
                case 77:
                    // A fresh adapter over channelBeans is set each time; the back button treats a
                    // null adapter as data still loading.
                    adapter=new CZVideoTitltAdapter(CZVideoPinDaoActivity.this, channelBeans);
                    mGridView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
                case 2324:
                    Toast.makeText(CZVideoPinDaoActivity.this,"该频道不能取消",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Uses the same request parameters as getData but replies to handler2, which only triggers the
     * follow-up loads.
     */
    public void getlanmu2(){
        String uril="http://news.example/interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
        String stID="0";
        String parentID="248";
        String sign="1";
        get_news_lanmu(this, uril, stID, parentID, sign, new Messenger(handler2));
    }
    /**
     * Ignores the message content; any reply starts the local load and the second request.
     */
    private Handler handler2=new Handler(){
        public void handleMessage(android.os.Message msg) {
            getDataBase();
            getData();
        };
    };

    // Builds the list of server channels the user has not subscribed to yet
    public void Eq() {
        // Matching is by channel name only, so a server channel whose name equals any subscribed
        // name is skipped even if its ID differs. Example: subscribed names A and B, server list A
        // and C, gives pinDaoInfos1 = [C].
        ArrayList<String> channelNames = new ArrayList<String>();
        for (CZVideoUserChannelModel cb : channelBeans) {
            channelNames.add(cb.getChannelName());
        }
        pinDaoInfos1.clear();
        for(int i = 0;i <fuwuqi_data.size();i++){
            if (!channelNames.contains(fuwuqi_data.get(i).getChannelName()))
            {
                NewsChannelModel model=fuwuqi_data.get(i);
                // Each copied model is only held in memory here and is not written to the
                // more-channel table.
                CZVideoMoreChannelModel m=new CZVideoMoreChannelModel();
                m.setChannelName(model.getChannelName());
                m.setID(model.getID());
                m.setImageUrl(model.getImageUrl());
                m.setIsAd(model.getIsAd());
                m.setIsTopic(model.getIsTopic());
                m.setIsDel(model.getIsDel());
                m.setIsShowHome(model.getIsShowHome());
                m.setShowOrder(model.getShowOrder());
                m.setIsHtml(model.getIsHtml());
                m.setChannelUrl(model.getChannelUrl());
                m.setEnChName(model.getEnChName());
                pinDaoInfos1.add(m);
               }
            Log.i("sdfsdf",pinDaoInfos1.size()+"");
        }
    }

    private void getDataBase() {
        // Rows with IsDel "True" are added first and then those with "False", so locked channels
        // lead the upper grid; rows with any other IsDel value are not shown.
        List<CZVideoUserChannelModel> selectIsDel=user_channe.queryForEq("IsDel", "True");
        List<CZVideoUserChannelModel> selectNoDel=user_channe.queryForEq("IsDel", "False");
        if(selectIsDel!=null&&selectNoDel!=null)
        {
            channelBeans.clear();
            for(CZVideoUserChannelModel isDel:selectIsDel){
                channelBeans.add(isDel);
            }
            for(CZVideoUserChannelModel isDel:selectNoDel){
                channelBeans.add(isDel);
            }
            // 77 is sent in both branches, so the upper grid gets an adapter even when no rows are
            // found.
            handler.sendEmptyMessage(77);
        }else{
            channelBeans.clear();
            handler.sendEmptyMessage(77);
        }
    }
    /**
     * Replies go to handler, where code 0 or 1 refills the lower grid and code 3 reports a
     * failure.
     */
    private void getData() {
        String uril="http://news.example/interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
        String stID="0";
        String parentID="248";
        String sign="1";
        get_news_lanmu(this, uril, stID, parentID, sign, new Messenger(handler));
    }
    private void initView() {
        title_bar= (TextView) findViewById(R.id.titlebar_title);
        title_bar.setText("订阅");
        TextView back = (TextView) findViewById(R.id.titl_back);
        RelativeLayout rela_back = (RelativeLayout) findViewById(R.id.rela_titl_back);
        back.setVisibility(View.VISIBLE);
        rela_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null adapter means message 77 has not run yet, so nothing is saved and a wait
                // toast is shown.
                if(adapter!=null){
                	int itemc=adapter.getCount();
                	ArrayList<CZVideoUserChannelModel> tem = new ArrayList<CZVideoUserChannelModel>();
                	// Snapshots the upper grid's items in adapter order before any table change.
                	for (int i = 0; i < itemc; i++) {
                		CZVideoUserChannelModel item = adapter.getItem(i);
                		tem.add(item);
                		Log.i("----------------------------------------", "--------------------------------------------"+item.getID());
					}
                	// Deleting each present row first and then creating them all rewrites the user
                	// table with the adapter's rows, inserted in adapter order; rows not in the
                	// adapter are left untouched.
                	for(CZVideoUserChannelModel u:tem){
                		if(user_channe.idExists(u.getID())){
                			user_channe.delete(u);
                		}
                	}
                	for(CZVideoUserChannelModel u:tem){
                		if(!user_channe.idExists(u.getID())){
                			user_channe.create(u);
                		}
                	}
                    // TypeGo selects the exit path: "index" opens MyHomeActivity and "other"
                    // returns result code 20; both reset it to an empty string, and any other
                    // value just finishes.
                    String strType = IndexNewsActivity.TypeGo;
                    if (strType.equals("index")) {
                        IndexNewsActivity.TypeGo = "";
                        Intent intent = new Intent(CZVideoPinDaoActivity.this, MyHomeActivity.class);
                        startActivity(intent);
                    }else if (strType.equals("other")) {
                        IndexNewsActivity.TypeGo = "";
                        setResult(20, null);
                    }
                	finish();
                }else{
                	Toast.makeText(CZVideoPinDaoActivity.this, "数据加载中请稍后", 1000).show();
                }
            }
        });
        // Must exist before getDataBase runs and before either grid can be clicked.
        channelBeans = new ArrayList<CZVideoUserChannelModel>();
        mGridView = (DragGridView) findViewById(R.id.mGridView);
        lv = (GridView)findViewById(R.id.listView);
        mGridView.setSelector(new ColorDrawable(0));
        lv.setCacheColorHint(0);
        mGridView.setOnItemClickListener(this);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long arg3) {
                String mName = pinDaoInfos1.get(position).getChannelName();
                String mID = pinDaoInfos1.get(position).getID() + "";
                String isAd = pinDaoInfos1.get(position).getIsAd();
                Log.i("======================", mID);
                // The copy keeps the same ID, so the later idExists checks on both tables find it.
                CZVideoUserChannelModel u = new CZVideoUserChannelModel();
                CZVideoMoreChannelModel m=pinDaoInfos1.get(position);
                u.setChannelName(m.getChannelName());
                u.setID(m.getID());
                u.setImageUrl(m.getImageUrl());
                u.setIsAd(m.getIsAd());
                u.setIsShowHome(m.getIsShowHome());
                u.setIsTopic(m.getIsTopic());
                u.setIsDel(m.getIsDel());
                u.setShowOrder(m.getShowOrder());
                u.setIsHtml(m.getIsHtml());
                u.setChannelUrl(m.getChannelUrl());
				u.setEnChName(m.getEnChName());
                // The row is inserted only when its ID is absent, so a repeated click never
                // creates a second row; the matching more-channel row is then removed so the
                // channel lives in one table.
                if(user_channe.isTableExists()){
                	if (!user_channe.idExists(u.getID())) {
						user_channe.create(u);
					}
                }
                if(more_channe.isTableExists()){
                if(more_channe.idExists(u.getID())){
                    more_channe.deleteById(u.getID());}}
                // The item goes to the end of the upper list, and removing it by position shifts
                // the later lower items down one place.
                channelBeans.add(u);
                pinDaoInfos1.remove(position);
                adapter2.notifyDataSetChanged();
                // 77 rebuilds the upper adapter so the appended channel appears.
                handler.sendEmptyMessage(77);
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onItemClick(AdapterView<?> parent, View arg1,
                            int position, long arg3) {
        // Position indexes channelBeans, the list behind the upper grid.
        String ChannelName=channelBeans.get(position).getChannelName();
        CZVideoUserChannelModel select=null;
        // Only a channel with a row in the user table can be removed; a missing row or a null ID
        // leads to the cannot-remove toast.
        if(channelBeans.get(position)!=null&&channelBeans.get(position).getID()!=null){
        	if(user_channe.isTableExists()&&user_channe.idExists(channelBeans.get(position).getID())){
        		select=user_channe.queryForId(channelBeans.get(position).getID());
        	}
        }
        if(select==null){
            handler.sendEmptyMessage(2324);
        }else{
            // With one channel left the click does nothing, so the upper grid cannot be emptied
            // this way.
            if(channelBeans.size()==1){
            }else{
            	// IsDel "True" marks a locked channel that cannot be moved out.
            	if("True".equals(select.getIsDel())){
                    handler.sendEmptyMessage(2324);
            	}else{
            		if(user_channe.isTableExists()&&user_channe.idExists(channelBeans.get(position).getID())){
						user_channe.delete(channelBeans.get(position));
					}
                    // The list entry is removed before the copy is built, so the fields are read
                    // from select, the row loaded from the table.
                    channelBeans.remove(position);
                    CZVideoMoreChannelModel info=new CZVideoMoreChannelModel();
                    info.setChannelName(select.getChannelName());
                    info.setID(select.getID());
                    info.setIsShowHome(select.getIsShowHome());
                    info.setIsTopic(select.getIsTopic());
                    info.setImageUrl(select.getImageUrl());
                    info.setIsAd(select.getIsAd());
                    info.setShowOrder(select.getShowOrder());
                    info.setIsDel(select.getIsDel());
                    info.setIsHtml(select.getIsHtml());
                    info.setChannelUrl(select.getChannelUrl());
					info.setEnChName(select.getEnChName());
                    // The idExists guard makes this second delete a no-op when the row is already
                    // gone.
                    if(user_channe.isTableExists()){
                        if(user_channe.idExists(select.getID())){
                            user_channe.deleteById(select.getID());}
                    }
                    if(more_channe.isTableExists()){
                        if(!more_channe.idExists(select.getID())){
                            more_channe.create(info);}
                    }
                    // The channel is appended to the lower list, and message 11 then refreshes
                    // both grids.
                    pinDaoInfos1.add(info);
                    handler.sendEmptyMessage(11);
            	}
            }
        }
    }
}
