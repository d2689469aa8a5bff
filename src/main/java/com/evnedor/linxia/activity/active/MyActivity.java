/*
 * Lists the logged-in user's events and lets them delete the ones they select. onCreate builds the
 * title bar and list, and getData asks ActiveHttpService for the list through a Messenger that
 * wraps mHandler. Without a logged-in user, getData opens the login screen instead. The title
 * button turns on edit mode on the first tap; the next tap sends the adapter's selected IDs for
 * deletion. mHandler applies the replies by code: 100 replaces the list, 200 removes the deleted
 * items and leaves edit mode, 404 shows the error text.
 */
package com.evnedor.linxia.activity.active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.news.NewsWebView;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.active.ActiveModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.service.ActiveHttpService;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 文件名：MyActivity.java
 * 类的作用：我的活动
 */
public class MyActivity extends BaseActivity {
    /**
     * UI
     */
    private Button btn;
    private ListView mListView;
    private ActiveAdapter adapter;

    private UserInfoModel user;
    /**
     * The adapter starts on this list; a load result replaces it, and a delete result has the
     * removed items taken out of it.
     */
    private List<ActiveModel> models;
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_active);
        initeTitle();
        setTitle("我的活动");
        initLayout();
        // Must run before getData, which needs the user it loads, and before any reply, since
        // mHandler uses the adapter.
        inite();
        getData();
    }

    private void inite() {
        user = Assistant.getUserInfoByOrm(getApplicationContext());
        models = new ArrayList<>();
        adapter = new ActiveAdapter(this, models);
        mListView.setAdapter(adapter);
    }

    private void initLayout() {
        btn = (Button) findViewById(R.id.title_bar_right_text);
        btn.setText("编辑");
        btn.setVisibility(View.VISIBLE);

        mListView = (ListView) findViewById(R.id.xlvActive);
        btn.setOnClickListener(this);


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                try {
                    // Type "0" opens the event's URL, title, logo and status in NewsWebView; any
                    // other type only shows the event content in a toast.
                    if (models.get(position).getActiveType().toString().trim().equals("0")) {
                        String strConvenienceName = models.get(position).getActiveName().toString();
                        String strConvenienceUrl = models.get(position).getActiveUrl().toString();
                        String strLogoUrl = models.get(position).getActiveLogo().toString();
                        String status = models.get(position).getActiveStatus();
                        Intent intent = new Intent(getApplicationContext(), NewsWebView.class);
                        intent.putExtra("PageUrl", strConvenienceUrl);
                        intent.putExtra("LogoUrl", strLogoUrl);
                        intent.putExtra("Title", strConvenienceName);
                        intent.putExtra("Type", " ");
                        intent.putExtra("Status", status);

                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), models.get(position).getActiveContent().toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while reading the item, such as a null field, opens a fallback
                    // page titled 活动 instead.
                    Intent intent = new Intent(getApplicationContext(), NewsWebView.class);
                    intent.putExtra("PageUrl", "http://www.baidu.com");
                    intent.putExtra("LogoUrl", "http://www.baidu.com/img/bd_logo1.png");
                    intent.putExtra("Title", "活动");
                    intent.putExtra("Type", " ");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // No request is sent without a user; the login screen opens and a prompt is shown.
        if (user == null) {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            Toast.makeText(getApplicationContext(), "请先登录!", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "http://portal.example/interface/ActiveAPI.ashx?action=MyActiveList&UserGuid=" + user.getUserGUID();

        requestData(getApplicationContext(), url, new Messenger(mHandler), 39, "com.evnedor.chenzhou.GET_ACTIVE_LIST_MESSENGER.message", ActiveHttpService.class);
    }

    /**
     * 删除活动
     */
    private void delData() {
        String ids = "";
        // Joins the selected IDs with commas and no trailing comma, so IDs 3 and 7 give "3,7".
        for (int i = 0; i < adapter.delList.size(); i++) {
            ActiveModel m = adapter.delList.get(i);
            if (i == adapter.delList.size() - 1) {
                ids += m.getID();
            } else {
                ids += m.getID() + ",";
            }
        }
        String url = "http://portal.example/interface/ActiveAPI.ashx?action=DeleteMTM&UserGuid=" + user.getUserGUID() + "&ActiveID=" + ids;

        requestData(getApplicationContext(), url, new Messenger(mHandler), 101, "com.evnedor.linxia.DEL_MYACTIVITY.message", ActiveHttpService.class);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 404:
                    String info = (String) msg.obj;
                    Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                    break;

                case 100:
                    Bundle b = msg.getData();
                    // The model list is the first element of the "list" parcelable array; an empty
                    // or null result keeps the rows already shown.
                    models = (List<ActiveModel>) b.getParcelableArrayList("list").get(0);
                    if (models != null && models.size() > 0) {
                        adapter.setList(models);
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 200:
                    Toast.makeText(getApplicationContext(), "删除成功!", Toast.LENGTH_SHORT).show();
                    // Takes the deleted items out of the shown list, empties the selection and
                    // returns the button and adapter to view mode.
                    models.removeAll(adapter.delList);
                    adapter.delList.clear();
                    adapter.setList(models);
                    isEdit = false;
                    adapter.setIsMyActivity(isEdit);
                    adapter.notifyDataSetChanged();
                    btn.setText("编辑");
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.title_bar_right_text == v.getId()) {
            if (!isEdit) {
                // Always sets isEdit to true here, since this branch runs only when it is false.
                isEdit = isEdit ? false : true;
                btn.setText("删除");
                adapter.setIsMyActivity(isEdit);
                adapter.notifyDataSetChanged();
            } else {
                // A second tap in edit mode with nothing selected shows a prompt and stays in edit
                // mode.
                if (adapter.delList.size() > 0) {
                    delData();
                } else {
                    Toast.makeText(getApplicationContext(), "请选中要删除的活动!", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }
}
