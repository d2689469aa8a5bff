/*
 * Shows the stations of one bus line and direction, and lets a logged-in user add or remove that
 * line as a favourite. onCreate reads the line name and direction from the intent, sets the title,
 * sends the station request and binds an adapter to a still-empty list. Replies reach mHandler by
 * message code; each reply fills the list, shows a toast, or sets isCollect and the title-bar
 * icon. onResume asks the server whether the line is collected, and a tap on the icon toggles
 * between the add and delete requests. Every collection request keys the line by name followed by
 * lineType.
 */
package com.evnedor.linxia.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.service.ConvenienceService;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 公交路线详情
 */
public class BusDetailsActivity extends BaseActivity
{
    private ListView mListView;
    private ImageView btn_collect;
    private BusDetailAdapter busDetailAdapter;
    /**
     * Starts empty and is replaced by the first BusDetail's stations when code 200 arrives.
     */
    private List<BusStation> busStations;

    /**
     * The line number from the "name" extra, used in the title, the station query and the
     * favourite key.
     */
    private String name = "";
    /**
     * Direction from the "lineType" extra, "1" when absent; only "0" is titled 下行 and any other
     * value 上行.
     */
    private String lineType = "1";
    /** 是否收藏 */
    private boolean isCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busdetails);
        // initLayout must run first, because inite sets the adapter on the mListView found there.
        this.initLayout();
        this.inite();
    }

    /**
     * 初始化相关控件
     */
    private void initLayout()
    {
        btn_collect = (ImageView) findViewById(R.id.title_bar_right_img);
        btn_collect.setImageDrawable(getResources().getDrawable(
                R.drawable.bottom_shoucang));
        // The title bar's right image serves as the collect toggle, and onClick handles its taps.
        btn_collect.setVisibility(View.VISIBLE);

        btn_collect.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.lv_line);
    }

    private void inite()
    {
        this.initeTitle();
        Intent mIntent = getIntent();
        if (mIntent.hasExtra("name"))
        {
            name = mIntent.getStringExtra("name");
        }
        if (mIntent.hasExtra("lineType"))
        {
            lineType = mIntent.getStringExtra("lineType");
        }
        if (lineType.equals("0"))
        {

            setTitle("嘉善" + name + "路下行");
        }
        else
        {
            setTitle("嘉善" + name + "路上行");
        }
        busStations = new ArrayList<BusStation>();
        // The request is asynchronous, so the adapter starts with the empty list and is filled
        // when code 200 comes back.
        searchLineDetail();
        busDetailAdapter = new BusDetailAdapter(busStations, getLayoutInflater());
        mListView.setAdapter(busDetailAdapter);
    }

    /**
     * 搜索线路
     */
    private void searchLineDetail()
    {
        String url = "http://www.elcy.gov.cn/jsweb/cms/bus_route!clientSearchLineStationList.action?"
                + "cityCode=101210302&source=wap&lineNo=" + name
                + "&lineType=" + lineType;
        // A Messenger wrapping mHandler goes with the request so the reply can reach the handler.
        requestData(getApplicationContext(), url, new Messenger(mHandler),
                57, "com.evnedor.chenzhou.SEARCH_LINE_DETAIL_MESSENGER.message",
                ConvenienceService.class);
    }

    /**
     * 判断是否收藏
     */
    private void isCollect()
    {
        // Nothing is sent when no user is logged in, so isCollect keeps its current value.
        UserInfoModel uim = Assistant.getUserInfoByOrm(this);
        if (uim != null)
        {
            String url = "http://api.example/interface/Collection.ashx?" + "action=ExistCollect"
                    + "&UserGUID=" + uim.getUserGUID() + "&UID=" + name+lineType
                    + "&Type=1"
                    + "&BusChangeOne=&BusChangeTwo=";
            isCollection(getApplicationContext(), url, new Messenger(mHandler));
        }
    }

    /**
     * 删除收藏
     */
    private void delete()
    {
        UserInfoModel uim = Assistant.getUserInfoByOrm(this);
        if (uim != null)
        {
            String url = "http://api.example/interface/Collection.ashx?" + "action=DelCollectByUserGUID&"
                    + "UserGUID=" + uim.getUserGUID() + "&Type=1" + "&UID="
                    + name+lineType + "&One=&"
                    + "Two=";
            delete_bus_collection(this, url, new Messenger(mHandler));
        }
    }

    /**
     * 保存到互联网
     */
    private void saveToInternet()
    {
        // onClick calls this only after finding a logged-in user; the add is skipped if the line
        // is already marked collected.
        if (!isCollect)
        {
            UserInfoModel uim = Assistant.getUserInfoByOrm(this);
            String url = "http://api.example/interface/Collection.ashx?" + "action=AddUserCollect";
            try
            {
                // Values are sent in order: user GUID, type "1", line key, URL-encoded line name,
                // then fixed or empty fields.
                String[] strs = {uim.getUserGUID(), "1", name+lineType,
                        URLEncoder.encode(name, "utf-8"), "", "", "", "", "2016-8-1", "2016-8-1",""};
                send_busline_collection(this, url, strs, new Messenger(
                        mHandler));
            }
            catch (UnsupportedEncodingException e)
            {
                // UTF-8 is a standard charset, so this branch is not expected to run.
                e.printStackTrace();
            }
        }
    }

    /**
     * Created with the activity on the UI thread, so handleMessage runs there and can touch views
     * directly.
     */
    Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // 收藏成功
                case 1000:
                    // Add succeeded: the filled icon is shown and the line is marked collected.
                    btn_collect.setImageDrawable(getResources().getDrawable(
                            R.drawable.bottom_yishou));
                    isCollect = true;
                    Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                    break;
                case 200:
                    // Index 0 of the bundle's "list" must hold a List of BusDetail; only the first
                    // BusDetail's stations are shown.
                    List list_bus = msg.getData()
                            .getParcelableArrayList("list");
                    List<BusDetail> bus_detail = (List<BusDetail>) list_bus.get(0);
                    if (bus_detail != null && bus_detail.size() > 0)
                    {
                        // 获得线路具体路径
                        busStations = bus_detail.get(0).getStationPois();
                    }
                    // With an empty or null reply the adapter keeps its previous list, which is
                    // empty at first.
                    busDetailAdapter.setBusStations(busStations);
                    busDetailAdapter.notifyDataSetChanged();
                    break;
                // 搜索失败
                case 404:
                    // msg.obj carries the error text to show.
                    Toast.makeText(getApplicationContext(),
                            (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 5555:
                    Toast.makeText(getApplicationContext(), "收藏失败!", Toast.LENGTH_SHORT).show();
                    // Clears the true that onClick set right after sending the add request.
                    isCollect = false;
                    break;
                case 55555:
                    // Existence-check reply: "1" means the line is already collected.
                    if ("1".equals(msg.obj))
                    {
                        btn_collect.setImageDrawable(getResources().getDrawable(
                                R.drawable.bottom_yishou));
                        isCollect = true;
                    }
                    else
                    {
                        isCollect = false;
                    }
                    break;
                case 1100:
                    // Delete reply; isCollect is cleared whether or not the server reported
                    // "Success".
                    if ("Success".equals(msg.obj))
                    {
                        btn_collect.setImageDrawable(getResources()
                                .getDrawable(R.drawable.bottom_shoucang));
                        Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT)
                                .show();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "取消收藏失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                    isCollect = false;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.title_bar_right_img:
                UserInfoModel uim = Assistant.getUserInfoByOrm(this);
                // Without a logged-in user the tap only opens the login screen; onResume checks
                // the state again on return.
                if (uim == null)
                {
                    Toast.makeText(this, "请先登录！", 1000).show();
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                else
                {
                    // Toggles: a collected line is deleted, otherwise added.
                    if (isCollect)
                    {
                        delete();
                    }
                    else
                    {
                        saveToInternet();
                        // Set before any reply comes, so a second tap sends a delete; code 5555
                        // resets it.
                        isCollect = true;
                    }
                }
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Queried on each resume so the icon shows the current state, for example after returning
        // from login.
        isCollect();
    }
}
