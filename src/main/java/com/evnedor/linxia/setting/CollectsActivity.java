/*
 * Shows the signed-in user's collected items in a list fetched from a remote collect API, and lets
 * the user select items and delete them. onCreate takes the user name and GUID from preferences,
 * or from the ORM user record when one exists, then calls getCollects. The reply reaches hand,
 * which turns each NewsCollects into a Collects in itemList and sends message 0 to handler, which
 * rebinds the adapter and sets up click routing by resource type. The edit button flips finish and
 * isDel, which getView uses to show each row's toggle. Checked rows collect in delList until the
 * delete view removes them locally, remotely and from itemList, and message 1 refreshes the list.
 */
package com.evnedor.linxia.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.zhibo.ActivityZhibo;
import com.evnedor.linxia.activity.zhibo.ActivityZhiboList;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.Collects;
import com.evnedor.linxia.db.news.NewsCollects;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.db.news.UserCollects;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.XListView;
import com.evnedor.linxia.view.tuji.ImageDetailActivity;
import com.evnedor.test.TestNewsDetailActivity;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectsActivity extends BaseActivity implements
        XListView.IXListViewListener
{
    private ListView mListView;

    private Collects_DataAdapter mAdapter;

    private ImageView collects_return;

    private TextView collects_more;

    /**
     * True while the screen is not in edit mode; the right title button reads it to decide whether
     * the next tap enters or leaves edit mode.
     */
    private boolean finish = true;

    /**
     * Backing list for the adapter and for click lookups by position; hand only appends to it, so
     * entries from earlier replies stay.
     */
    private List<Collects> itemList = new ArrayList<Collects>();

    private View delcollects;

    /**
     * Items whose row toggle is checked; it is emptied when edit mode is cancelled and after each
     * delete pass.
     */
    private List<Collects> delList = new ArrayList<Collects>();

    /**
     * A View visibility constant that getView applies to every row's toggle, so changing it takes
     * effect only once the adapter redraws.
     */
    private int isDel = View.GONE;

    /**
     * DAO over the local UserCollects table with String ids; the delete handler queries it by
     * UserGUID and deletes rows by the collected item's GUID.
     */
    private RuntimeExceptionDao<UserCollects, String> collects;

    String uname;

    /**
     * Empty string when neither preferences nor the ORM user provide a value; it filters both the
     * remote fetch and the local delete query.
     */
    String userguid;

    SharedPreferences sp;

    private UserInfoModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_collects);

        TextView text_collect = (TextView) findViewById(R.id.title_bar_center);
        text_collect.setText("我的收藏");
        mListView = (ListView) findViewById(R.id.collects_lv);
        mAdapter = new Collects_DataAdapter(this);
        mListView.setAdapter(mAdapter);
        // Preference values are only a fallback, because a non-null ORM user below overwrites both
        // uname and userguid.
        sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // 从sharedPreferences获得用户设置信息
        uname = sp.getString("username", "");
        userguid = sp.getString("userguid", "");
        user = Assistant.getUserInfoByOrm(CollectsActivity.this);
        if (user != null)
        {
            uname = user.getUserName();
            userguid = user.getUserGUID();
        }

        // The DAO must be assigned before the delete listener can run, since that listener calls
        // collects directly.
        collects = getHelper().get_collects();
        // Starts the asynchronous fetch; the list stays empty until hand receives code 10000.
        getCollects();

        delcollects = this.findViewById(R.id.collects_delcollects);
        collects_return = (ImageView) findViewById(R.id.title_bar_back);
        collects_return.setImageDrawable(getResources().getDrawable(
                R.drawable.dt_standard_index_nav_back));
        collects_return.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                finish();
            }
        });
        collects_more = (TextView) findViewById(R.id.title_bar_right_text);
        collects_more.setText("编辑");
        collects_more.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Entering edit mode shows the delete view and row toggles; leaving it hides them
                // and drops all pending selections.
                if (finish)
                {
                    isDel = View.VISIBLE;
                    delcollects.setVisibility(View.VISIBLE);
                    collects_more.setText("完成");
                    finish = false;
                    // Message 1 only calls notifyDataSetChanged, which makes getView reapply the
                    // new isDel to every visible row.
                    handler.sendEmptyMessage(1);
                } else
                {
                    isDel = View.GONE;
                    collects_more.setText("编辑");
                    delcollects.setVisibility(View.GONE);
                    finish = true;
                    // Cleared here so selections made before cancelling are not deleted by a later
                    // delete pass.
                    delList.clear();
                    handler.sendEmptyMessage(1);
                }
            }
        });
        delcollects.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Edit mode is left before the deletion runs, so the UI resets even when the
                // deletion throws.
                isDel = View.GONE;
                finish = true;
                collects_more.setText("编辑");
                delcollects.setVisibility(View.GONE);

                try
                {
                    // Nothing is deleted unless the local table exists; delList is still cleared
                    // below either way.
                    if (collects.isTableExists())
                    {
                        Log.e("xhqxxx", "delList" + delList.size());
                        // For each selected item, the user's stored records are loaded and matched
                        // by CollectID against the item's GUID. A match reads the record by that
                        // GUID, sends its ID to the remote delete call, then deletes it locally.
                        // The itemList removal runs inside the inner loop, so the item leaves the
                        // list whenever the user has at least one stored record, matched or not,
                        // and stays when the query returns none.
                        for (int i = 0; i < delList.size(); i++)
                        {

                            List<UserCollects> forEq = collects.queryForEq(
                                    "UserGUID", userguid);

                            for (UserCollects u : forEq)
                            {
                                if (u.getCollectID().equals(
                                        delList.get(i).getGUID()))
                                {
                                    UserCollects user = collects.queryForId(delList
                                            .get(i).getGUID());
                                    del_user_collects(
                                            CollectsActivity.this,
                                            "http://api.example/interface/RegisterUserCollectAPI.ashx?action=DelUserCollect",
                                            user.getID(),
                                            new Messenger(handler));
                                    collects.deleteById(delList.get(i).getGUID());
                                }
                                itemList.remove(delList.get(i));
                            }

                        }
                    }

                } catch (Exception e)
                {
                    // Any exception in the pass ends the loop at that point and shows a failure
                    // toast; items already processed stay deleted.
                    Log.e("xhqxxx", e.toString());
                    Toast.makeText(CollectsActivity.this, "非常抱歉，操作失败", Toast.LENGTH_SHORT)
                            .show();
                }
                // Runs after both success and failure, so the next edit session starts with no
                // selections and the list redraws without the removed items.
                delList.clear();
                handler.sendEmptyMessage(1);
            }
        });

    }

    /**
     * Passes userguid and a Messenger wrapping hand to the helper, so reply codes 10000 and 2333
     * are handled in hand.
     */
    private void getCollects()
    {
        get_collects_list(
                this,
                "http://api.example/interface/RegisterUserCollectAPI.ashx?action=GetCollectByUserGUID",
                "1", "0", userguid, new Messenger(hand));
    }

    /**
     * Message 0 builds a new adapter over itemList and sets the item click routing. Message 1 only
     * redraws the current adapter.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    mAdapter = new Collects_DataAdapter(CollectsActivity.this);
                    mListView.setAdapter(mAdapter);
                    mListView.setOnItemClickListener(new OnItemClickListener()
                    {
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int arg2, long arg3)
                        {
                            // Click position indexes itemList directly because the adapter is
                            // built over that same list.
                            Collects collectsNews = itemList.get(arg2);
                            new UserCollects();
                            String newsType = collectsNews.getResourceType();
                            Log.e("xhqxxx", "新闻样式" + newsType);
                            // ResourceType is checked before ResourceFlag. An item with type "2"
                            // or "3" goes to its detail screen even if its flag is "5". Any
                            // exception thrown while building the intent is swallowed and nothing
                            // opens.
                            try
                            {
                                if ("2".equals(newsType))
                                {

                                    Intent intent = new Intent(
                                            CollectsActivity.this,
                                            TestNewsDetailActivity.class);
                                    intent.putExtra("ID", collectsNews.getGUID().toString().trim());
                                    intent.putExtra("ResourceType", newsType.toString().trim());
                                    startActivity(intent);
                                } else if ("3".equals(newsType))
                                {
                                    Intent intent = new Intent(
                                            CollectsActivity.this,
                                            ImageDetailActivity.class);
                                    intent.putExtra("ID", collectsNews.getGUID().toString().trim());
                                    // The image detail screen gets both a string map and a
                                    // NewsListModel built from the same collected item; fields the
                                    // item lacks are sent as empty strings.
                                    HashMap<String, String> news = new HashMap<String, String>();
                                    news.put("ID", collectsNews.getId());
                                    news.put("GUID", collectsNews.getGUID());
                                    news.put("Summary", collectsNews.getGUID());
                                    news.put("Title", collectsNews.getName());
                                    news.put("updatetime", collectsNews.getTime());
                                    news.put("SourceForm", "");
                                    news.put("SmallPicUrl", "");
                                    news.put("CONTENT", "");
                                    news.put("CREATEDATE", collectsNews.getTime());

                                    news.put("RPID", collectsNews.getID2());
                                    news.put("ResourceType", collectsNews.getResourceType());

                                    NewsListModel n = new NewsListModel();
                                    n.setResourceGUID(collectsNews.getGUID());
                                    n.setTitle(collectsNews.getName());
                                    n.setSourceForm("");
                                    n.setCreateTime(collectsNews.getTime());
                                    intent.putExtra("newspicture", n);
                                    intent.putExtra("newdetail", news);

                                    intent.putExtra("type", "新闻详情图");

                                    startActivity(intent);

                                } else if ("5".equals(collectsNews.getResourceFlag()))
                                {
                                    // The live item's GUID is handed over through a static field
                                    // on ActivityZhiboList rather than as an intent extra.
                                    ActivityZhiboList.ZhiboID = collectsNews.getGUID();
                                    Intent intent = new Intent(CollectsActivity.this,
                                            ActivityZhibo.class);
                                    startActivity(intent);
                                } else
                                {
                                    Intent intent = new Intent(
                                            CollectsActivity.this,
                                            TestNewsDetailActivity.class);
                                    intent.putExtra("ID", collectsNews.getGUID().toString().trim());
                                    intent.putExtra("ResourceType", collectsNews.getResourceType().toString().trim());
                                    startActivity(intent);
                                }

                            } catch (Exception e)
                            {
                            }

                        }
                    });
                    break;
                case 1:
                    mAdapter.notifyDataSetChanged();
                    break;

            }

        }

    };

    /**
     * Handles replies from the collect-list fetch. Code 10000 carries the items, and 2333 only
     * shows a toast saying there are no collections yet.
     */
    private Handler hand = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 10000:
                    Bundle data = msg.getData();
                    // The bundle's "list" entry is a parcelable list whose first element is itself
                    // the list of NewsCollects.
                    ArrayList<NewsCollects> temp_list = (ArrayList) data
                            .getParcelableArrayList("list").get(0);

                    // An empty reply adds nothing and sends no message 0, so no adapter rebind or
                    // click listener is set up.
                    if (temp_list.size() > 0)
                    {
                        for (NewsCollects n : temp_list)
                        {
                            Collects c = new Collects();
                            c.setCollect_tile(n.getTitle());
                            c.setGUID(n.getResourceGUID());
                            c.setId(n.getID());
                            c.setID2(n.getRPID());
                            c.setResourceType(n.getResourceType());
                            c.setTime(n.getCreateTime());
                            c.setName(n.getTitle());
                            c.setResourceFlag(n.getResourceFlag());
                            c.setSummary(n.getSummary());

                            if ("1".equals(n.getResourceFlag()))
                            {
                                c.setID2(n.getRPID());
                            }
                            // Collect_type copies ResourceFlag, so the "5" check on collect type
                            // in getView matches items whose flag is "5".
                            c.setCollect_type(n.getResourceFlag());
                            itemList.add(c);
                        }
                        handler.sendEmptyMessage(0);
                    }
                    break;

                case 2333:
                    Toast.makeText(CollectsActivity.this, "您还没有添加收藏", Toast.LENGTH_SHORT).show();
                    break;

            }

        }

    };

    /**
     * Appends three identical fixed entries with type "4" but does not notify the adapter; they
     * appear only after the next redraw.
     */
    public void addText()
    {
        Collects c = new Collects();
        c.setCollect_type("4");
        c.setCollect_tile("地方撒犯得上");
        c.setTime("2015-02-28");
        itemList.add(c);

        Collects d = new Collects();
        d.setCollect_type("4");
        d.setCollect_tile("地方撒犯得上");
        d.setTime("2015-02-28");
        itemList.add(d);

        Collects e = new Collects();
        e.setCollect_type("4");
        e.setCollect_tile("地方撒犯得上");
        e.setTime("2015-02-28");
        itemList.add(e);

    }

    /**
     * Required by XListView.IXListViewListener; both callbacks do nothing here.
     */
    @Override
    public void onRefresh()
    {
    }

    @Override
    public void onLoadMore()
    {
    }

    /**
     * Reads the activity's itemList, isDel and delList directly, so changing those fields and
     * sending message 1 is how the list gets updated.
     */
    private class Collects_DataAdapter extends BaseAdapter
    {

        private LayoutInflater inflater;

        private Context ctx;

        public Collects_DataAdapter(Context ctx)
        {
            this.ctx = ctx;
            inflater = LayoutInflater.from(this.ctx);
        }

        @Override
        public int getCount()
        {
            // Guards a null list by reporting zero rows, although itemList is initialised at
            // construction.
            return itemList == null ? 0 : itemList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The position doubles as the row id because Collects entries carry no numeric key
            // used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // Rows are inflated only when there is no recycled view; otherwise the cached
            // ViewHolder is taken from the view's tag.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.activity_collects_item,
                        null);
                holder = new ViewHolder();
                holder.togglebtn = (ToggleButton) convertView
                        .findViewById(R.id.collects_Toggle);
                holder.collects_type = (TextView) convertView
                        .findViewById(R.id.collects_type);
                holder.collects_title = (TextView) convertView
                        .findViewById(R.id.collects_title);
                // The tag is set before collects_time is looked up, which still works because the
                // same holder object is stored and then filled in.
                convertView.setTag(holder);
                holder.collects_time = (TextView) convertView.findViewById(R.id.collects_time);
            } else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            final Collects collects = itemList.get(position);
            // Every bind reapplies the current edit-mode visibility and resets the toggle
            // background to the unselected drawable.
            holder.togglebtn.setVisibility(isDel);
            holder.togglebtn
                    .setBackgroundResource(R.drawable.dt_sel_del_off);
            final ViewHolder holder1 = holder;
            // A new listener is set on each bind and captures this position's item, so a recycled
            // toggle adds or removes the item now shown in it.
            holder.togglebtn
                    .setOnCheckedChangeListener(new OnCheckedChangeListener()
                    {

                        @Override
                        public void onCheckedChanged(CompoundButton arg0,
                                                     boolean isChecked)
                        {
                            holder1.togglebtn.setChecked(isChecked);
                            if (isChecked)
                            {
                                holder1.togglebtn
                                        .setBackgroundResource(R.drawable.dt_sel_del_on);
                                // Checking adds the row's item to delList and unchecking removes
                                // it; the delete handler reads this list.
                                delList.add(collects);
                                Log.e("xhqxxx", "delList" + delList.size());
                            } else
                            {
                                holder1.togglebtn
                                        .setBackgroundResource(R.drawable.dt_sel_del_off);
                                delList.remove(collects);
                           }

                        }
                    });

            // Collect_type "5" is tested first, then ResourceFlag values in a fixed order. Each
            // match sets a coloured bracketed label built with Html.fromHtml.
            if ("5".equals(collects.getCollect_type()))
            {
                holder.collects_type.setText(Html
                        .fromHtml("<font color='#fd595a'>[直播]</font>"));
            } else if ("2".equals(collects.getResourceFlag()))
            {
                holder.collects_type.setText(Html
                        .fromHtml("<font color='#f4761f'>[专题]</font>"));
            } else if ("6".equals(collects.getResourceFlag()))
            {
                holder.collects_type.setText(Html
                        .fromHtml("<font color='#1aa8be'>[本地]</font>"));
            } else if ("4".equals(collects.getResourceFlag()))
            {
                holder.collects_type.setText(Html
                        .fromHtml("<font color='#01bce4'>[推广]</font>"));
            } else if ("7".equals(collects.getResourceFlag()))
            {
                holder.collects_type.setText(Html
                        .fromHtml("<font color='#b70513'>[热点]</font>"));
            } else if ("8".equals(collects.getResourceFlag()))
            {
                holder.collects_type.setText(Html
                        .fromHtml("<font color='#2b61c0'>[独家]</font>"));
            } else if ("3".equals(collects.getResourceFlag()))
            {
                holder.collects_type.setText(Html
                        .fromHtml("<font color='#1c9029'>[视频]</font>"));
            } else if ("1".equals(collects.getResourceFlag()))
            {
                holder.collects_type.setText(Html
                        .fromHtml("<font color='#1c9029'>[图集]</font>"));
            }
            holder.collects_title.setText(collects.getCollect_tile());
            // The row's time field shows the item's summary text, not its creation time.
            holder.collects_time.setText(collects.getSummary());
            return convertView;
        }

    }

    /**
     * Caches a row's toggle and three text views so getView avoids repeated findViewById calls on
     * recycled rows.
     */
    static class ViewHolder
    {
        public TextView collects_time;

        public ToggleButton togglebtn;

        public TextView collects_type;

        public TextView collects_title;

    }

}
