/*
 * Shows one journalist's profile page: header fields come from a JournalistInfoModel carried by
 * the launching Intent, the portrait is loaded by ImageLoader, and the journalist's articles are
 * paged into a list. Each article, subscribe, unsubscribe and subscription-check request is given
 * a Messenger wrapping the single handler, and the handler's message codes make the UI updates:
 * appending to or replacing the article list, switching the subscribe icon and count, and ending
 * the pull-to-refresh animation. The fields state, isSubReporter and isON are shared by the
 * listeners and the handler. state must be set before getUpList runs, because both getUpList and
 * the handler branch on it.
 */
package com.evnedor.linxia.activity.reporter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.active.ActiveWebView;
import com.evnedor.linxia.activity.news.NewsTheme;
import com.evnedor.linxia.activity.zhibo.ActivityZhibo;
import com.evnedor.linxia.activity.zhibo.ActivityZhiboList;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.reporter.JournalistArticleListModel;
import com.evnedor.linxia.db.reporter.JournalistInfoModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.CircularImage;
import com.evnedor.linxia.view.MyListView;
import com.evnedor.linxia.view.tuji.ImageDetailActivity;
import com.evnedor.test.TestNewsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ReporterDetailsInfoActivity extends BaseActivity {
    private JournalistInfoModel journaModel;
    /**
     * Journalist id sent with the subscribe, unsubscribe and existence-check requests; the article
     * list request uses JournalistGUID instead.
     */
    private String JournaID;
    private PullToRefreshScrollView mPull;
    private ReporterDetailAdapter mAdapter;
    private MyListView mlitView;
    private CircularImage reporterImg;

    private TextView reporterName, reporterThe, reporterWeixin, reporterIntroduction, reporterArticle, reporterSubscribe, reporterComment;
    private UserInfoModel userInfoByOrm;
    private ImageView ReporterDetails_return;
    private ImageView isSub;
    private Intent mIntent;
    /**
     * "0" means not subscribed and "1" means subscribed, as the handler sets them; the click
     * listener treats any value other than "0" as subscribed and sends an unsubscribe.
     */
    private String isSubReporter = "";
    private String JournalistGUID = "";
    String journalistIcon = "";
    /**
     * Stays empty when no user is stored, and the subscribe click listener tests its length to
     * decide whether to send the user to the login screen.
     */
    private String UserGuid = "";
    /**
     * Holds only the most recent page of articles: getUpList clears it before each request and
     * handler case 10000 fills it before merging into mList.
     */
    private ArrayList<JournalistArticleListModel> mTemListDate = new ArrayList<JournalistArticleListModel>();
    /**
     * Blocks repeated subscribe taps: the click listener sets it false once a request is sent, and
     * each of the handler's subscription cases (1998, 1999, 5000, 5001, 7000, 7001) sets it true
     * again.
     */
    private boolean isON = true;
    /**
     * The adapter is built on this exact list, so it is only changed in place with clear and
     * addAll, followed by notifyDataSetChanged.
     */
    private ArrayList<JournalistArticleListModel> mList = new ArrayList<JournalistArticleListModel>();
    /**
     * Base request address ending in an action parameter; each request appends an action name such
     * as UpJoursAndNewsList.
     */
    String mAPI = "http://api.example/Interface/JournalistAndUserCommentAPI.ashx?action=";
    // 下拉刷新和 上拉加载更多两个操作 刷新后的回调
    private PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            DateUtils.formatDateTime(
                    ReporterDetailsInfoActivity.this,
                    System.currentTimeMillis(),
                    10000);
            // The loading labels are set again on every pull-up, before the network check.
            mPull.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
            mPull.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
            mPull.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
            if (Assistant.IsContectInterNet(ReporterDetailsInfoActivity.this,
                    false)) {
                // "up" makes getUpList call the paging endpoint with the current list size as
                // offset, and makes handler case 10000 append the page rather than replace the
                // list.
                state = "up";
                getUpList();
            } else {
                Message m = handler.obtainMessage();
                m.obj = "请检查网络连接！";
                // Picks 222 when nothing has loaded yet and 555 otherwise; the handler treats both
                // alike, showing the message and stopping the refresh indicator.
                if ((mList != null) && (mList.size() == 0)) {
                    m.what = 222;
                } else {
                    m.what = 555;
                }
                handler.sendMessage(m);

            }
        }

    };
    private DisplayImageOptions options;
    private ImageLoadingListenerImpl mImageLoadingListenerImpl;

    /**
     * Created on the thread that constructs the activity, so handleMessage runs on that thread's
     * looper, and the view updates below rely on that.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Only ends the refresh animation; the list is left unchanged.
                    mPull.onRefreshComplete();
                    break;

                // Sets the subscription state without a toast, count change or broadcast, unlike
                // cases 5000 and 7000.
                case 1999:
                    isSub.setBackgroundResource(R.drawable.reporter_detail_sub_off);
                    isSubReporter = "0";
                    Log.e("xhqxxx", "0");
                    isON = true;
                    break;
                case 1998:
                    isSub.setBackgroundResource(R.drawable.reporter_detail_sub_on);
                    isSubReporter = "1";
                    Log.e("xhqxxx", "1");
                    isON = true;
                    break;

                case 10000: // back refresh list

                    // The refresh animation is stopped before the data is merged, so it ends even
                    // if the page is empty.
                    mPull.onRefreshComplete();
                    // The bundle's "list" entry is read as a ParcelableArrayList whose first
                    // element is itself the page, so the sender must wrap the page list as element
                    // 0.
                    ArrayList<JournalistArticleListModel> temp_list = (ArrayList<JournalistArticleListModel>) msg
                            .getData().getParcelableArrayList("list").get(0);
                    mTemListDate.addAll(temp_list);

                    // Paging appends: with 8 items shown and 8 new ones, mList grows to 16; an
                    // empty page leaves mList unchanged and shows "无更多数据".
                    if (state.equals("up")) {
                        if (mTemListDate.size() > 0) {
                            mList.addAll(mTemListDate);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ReporterDetailsInfoActivity.this,"无更多数据", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // A full load replaces mList only when the page is non-empty, so an empty
                        // reply keeps whatever was already shown.
                        if (mTemListDate.size() > 0) {
                            mList.clear();
                            mList.addAll(mTemListDate);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    break;

                // Subscribe success: the count is parsed from the label and raised by one, e.g.
                // "12" becomes "13". Text that does not parse leaves the label as it was. An
                // Intent with action "report_broadcast" is sent so any receiver registered for it
                // can react.
                case 5000:
                    Toast.makeText(ReporterDetailsInfoActivity.this, "订阅成功", Toast.LENGTH_SHORT).show();
                    isSub.setBackgroundResource(R.drawable.reporter_detail_sub_on);
                    isSubReporter = "1";
                    try {
                        int count = Integer.parseInt(reporterSubscribe.getText().toString());
                        reporterSubscribe.setText(count + 1 + "");
                    } catch (NumberFormatException s) {
                        s.printStackTrace();
                    }
                    isON = true;
                    Intent intent = new Intent();
                    intent.setAction("report_broadcast");
                    sendBroadcast(intent);
                    break;
                // On failure the icon, state and count are left unchanged; only the tap guard is
                // reset.
                case 5001:
                    Toast.makeText(ReporterDetailsInfoActivity.this, "订阅失败", Toast.LENGTH_SHORT).show();
                    isON = true;
                    break;
                // Mirrors case 5000 for unsubscribe: the icon is switched off, isSubReporter
                // becomes "0", a count of "13" becomes "12", and the same broadcast is sent.
                case 7000:
                    Toast.makeText(ReporterDetailsInfoActivity.this, "取消订阅成功", Toast.LENGTH_SHORT).show();
                    isSub.setBackgroundResource(R.drawable.reporter_detail_sub_off);
                    isSubReporter = "0";
                    try {
                        int count = Integer.parseInt(reporterSubscribe.getText().toString());
                        reporterSubscribe.setText(count - 1 + "");
                    } catch (NumberFormatException s) {
                        s.printStackTrace();
                    }
                    isON = true;
                    Intent intent1 = new Intent();
                    intent1.setAction("report_broadcast");
                    sendBroadcast(intent1);
                    break;
                case 7001:
                    Toast.makeText(ReporterDetailsInfoActivity.this, "取消订阅失败", Toast.LENGTH_SHORT).show();
                    isON = true;
                    break;

                // Both codes expect msg.obj to be non-null, since its toString is shown in the
                // toast.
                case 222:
                case 555: // error
                    Toast.makeText(ReporterDetailsInfoActivity.this,msg.obj.toString(), Toast.LENGTH_LONG).show();
                    mPull.onRefreshComplete();
                    break;
            }
        }

    };
    /**
     * "" selects the initial full load and "up" selects paging; only onCreate's getInit and the
     * pull-up listener assign it.
     */
    private String state = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporter_details_info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
        // A stored user supplies UserGuid; without one it stays "" and subscribing leads to the
        // login screen.
        if (Assistant.getUserInfoByOrm(ReporterDetailsInfoActivity.this) != null) {
            userInfoByOrm = Assistant.getUserInfoByOrm(ReporterDetailsInfoActivity.this);
            UserGuid = userInfoByOrm.getUserGUID();
        }
        getInit();

    }

    private List<JournalistArticleListModel> getTextDate() {
        List<JournalistArticleListModel> list = new ArrayList<JournalistArticleListModel>();
        for (int i = 0; i < 5; i++) {
            JournalistArticleListModel j = new JournalistArticleListModel();
            j.setCreateTime("测试" + i);
            j.setTitle("测试" + i);
            j.setCommentNum(i + "");
            list.add(j);
        }
        return list;
    }

    private void SetHeight() {
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, mlitView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mlitView.getLayoutParams();
        params.height = totalHeight + (mlitView.getDividerHeight() * (mAdapter.getCount() - 1));
        mlitView.setLayoutParams(params);
    }

    /**
     * Binds the views, fills the header from the Intent extra "journa", requests the first article
     * page, and wires the list, subscribe and back listeners before loading the portrait. The
     * extra must hold a JournalistInfoModel: its fields, including ReMark before trim, are read
     * without null checks.
     */
    private void getInit() {
        ((TextView) findViewById(R.id.title_bar_center)).setText("个人主页");
        mImageLoadingListenerImpl = new ImageLoadingListenerImpl();
        isSub = (ImageView) findViewById(R.id.ivIsSubReporter);
        reporterImg = (CircularImage) findViewById(R.id.ivReporterDetailsPortrait);
        reporterName = (TextView) findViewById(R.id.tvReporterName);
        reporterThe = (TextView) findViewById(R.id.tvReporterThe);
        reporterWeixin = (TextView) findViewById(R.id.tvReporterWeixin);
        reporterIntroduction = (TextView) findViewById(R.id.tvReporterIntroduction);
        reporterArticle = (TextView) findViewById(R.id.tvReporterInfoArticleValue);
        reporterComment = (TextView) findViewById(R.id.tvReporterInfoCommentValue);
        reporterSubscribe = (TextView) findViewById(R.id.tvReporterInfoSubscribeValue);
        mPull = (PullToRefreshScrollView) findViewById(R.id.pullRepoerterInfoNew);
        mPull.setOnRefreshListener(mOnRefreshListener);
        mlitView = (MyListView) findViewById(R.id.mlvRepoerterInfoNew);
        if (getIntent() != null) {
            mIntent = getIntent();
            journaModel = (JournalistInfoModel) mIntent.getSerializableExtra("journa");
            JournaID = journaModel.getID();
            isSubReporter = journaModel.getIsMySubscribe();
            journalistIcon = journaModel.getJournalistIcon();
            JournalistGUID = journaModel.getJournalistGUID();
            reporterName.setText(journaModel.getRealName());
            reporterThe.setText(journaModel.getNewspaperOffice());
            reporterIntroduction.setText(journaModel.getReMark().trim());

            // Each counter falls back to "0" when the model's value is null or empty, so that
            // handler cases 5000 and 7000 normally find a number to parse.
            if (journaModel.getNewsNum() != null && journaModel.getNewsNum().length() > 0) {
                reporterArticle.setText(journaModel.getNewsNum());
            } else {
                reporterArticle.setText("0");
            }

            if (journaModel.getJournalistCommentNum() != null && journaModel.getJournalistCommentNum().length() > 0) {
                reporterComment.setText(journaModel.getJournalistCommentNum());
            } else {
                reporterComment.setText("0");
            }
            if (journaModel.getSubscribeNum() != null && journaModel.getSubscribeNum().length() > 0) {
                reporterSubscribe.setText(journaModel.getSubscribeNum());
            } else {
                reporterSubscribe.setText("0");
            }
        }
        // The initial request goes to DownJoursAndNewsList with an empty offset, and handler case
        // 10000 then replaces the list contents.
        state = "";
        getUpList();
        // The adapter shares mList, so later changes to mList reach it through
        // notifyDataSetChanged.
        mAdapter = new ReporterDetailAdapter(this, mList);
        mlitView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Chooses the target screen from the tapped article: ResourceType "2" opens a web page,
        // "3" a picture viewer, and "4" a topic column. Otherwise ResourceFlag "5" opens a live
        // screen, and anything else opens the article detail. For example, type "1" with flag "5"
        // goes live, while type "2" with flag "5" opens the web page.
        mlitView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                JournalistArticleListModel thisNews = mList.get(position);
                String newsType = thisNews.getResourceType();
                Intent intent;
                try {
                    if ("2".equals(newsType)) {
                        intent = new Intent(ReporterDetailsInfoActivity.this, ActiveWebView.class);
                        intent.putExtra("Title", thisNews.getTitle().toString().trim());
                        intent.putExtra("PageUrl", thisNews.getResourceUrl().toString().trim());
                        // A SmallPicUrl of one character or less is replaced by a fixed logo image
                        // for the web page.
                        if (thisNews.getSmallPicUrl().toString().length() > 1) {
                            intent.putExtra("LogoUrl", thisNews.getSmallPicUrl().toString());
                        } else {
                            intent.putExtra("LogoUrl", "http://api.example/Skins/image/logo.png");
                        }
                        intent.putExtra("Type", "网页新闻");
                    } else if ("3".equals(newsType)) {
                        intent = new Intent(ReporterDetailsInfoActivity.this, ImageDetailActivity.class);
                        intent.putExtra("ID", thisNews.getResourceGUID().toString().trim());
                        intent.putExtra("RPID", thisNews.getRPID().toString().trim());
                        // The picture viewer receives the article twice: as a string map under
                        // "newdetail", with CONTENT left empty, and as a NewsListModel under
                        // "newspicture".
                        HashMap<String, String> news = new HashMap<String, String>();
                        news.put("ID", thisNews.getID());
                        news.put("GUID", thisNews.getResourceGUID());
                        news.put("Summary", thisNews.getSummary());
                        news.put("Title", thisNews.getTitle());
                        news.put("updatetime", thisNews.getUpdateTime());
                        news.put("SourceForm", thisNews.getSourceForm());
                        news.put("SmallPicUrl", thisNews.getSmallPicUrl());
                        news.put("CONTENT", "");
                        news.put("CREATEDATE", thisNews.getCreateTime());
                        news.put("RPID", thisNews.getRPID());
                        news.put("ResourceType", newsType);
                        NewsListModel n = new NewsListModel();
                        n.setResourceGUID(thisNews.getResourceGUID());
                        n.setTitle(thisNews.getTitle());
                        n.setSourceForm(thisNews.getSourceForm());
                        n.setCreateTime(thisNews.getCreateTime());
                        intent.putExtra("newspicture", n);
                        intent.putExtra("newdetail", news);
                        intent.putExtra("type", "新闻详情图");
                    } else if ("4".equals(newsType)) {
                        intent = new Intent(ReporterDetailsInfoActivity.this, NewsTheme.class);
                        intent.putExtra("LanMuId", thisNews.getChID().toString().trim());
                    } else if ("5".equals(thisNews.getResourceFlag())) {
                        // The live channel id goes to ActivityZhibo through the static field
                        // ActivityZhiboList.ZhiboID rather than an intent extra, so it must be set
                        // before startActivity.
                        ActivityZhiboList.ZhiboID = thisNews.getChID();
                        intent = new Intent(ReporterDetailsInfoActivity.this, ActivityZhibo.class);
                        intent.putExtra("imglogin", thisNews.getSmallPicUrl());
                    } else {
                        intent = new Intent(ReporterDetailsInfoActivity.this, TestNewsDetailActivity.class);
                        intent.putExtra("ID", thisNews.getResourceGUID().toString().trim());
                        intent.putExtra("ResourceType", newsType.toString().trim());
                    }
                    // Any exception while building the intent, for example from a null field's
                    // toString or trim, goes to the catch, and no screen opens.
                    ReporterDetailsInfoActivity.this.startActivity(intent);
                } catch (Exception e) {

                }

            }
        });

        isSub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored until the handler reports the result of the previous request.
                if (isON) {
                    if (UserGuid.length() > 0) {
                        // With isSubReporter "0" a subscribe is sent; with "1", or any other
                        // value, an unsubscribe is sent.
                        if ("0".equals(isSubReporter)) {
                            addReporter(UserGuid, JournaID);
                        } else {
                            delReporter(UserGuid, JournaID);
                        }
                        // Set only after a request is sent; the not-logged-in branch leaves taps
                        // enabled.
                        isON = false;
                    } else {
                        Toast.makeText(ReporterDetailsInfoActivity.this,"请先登录！", 1000).show();
                        Intent intent2 = new Intent(ReporterDetailsInfoActivity.this,LoginActivity.class);
                        startActivity(intent2);
                    }
                }
            }
        });

        findViewById(R.id.title_bar_right_img).setVisibility(View.GONE);
        ImageView back = (ImageView) findViewById(R.id.title_bar_back);
        back.setImageDrawable(getResources().getDrawable(
                R.drawable.dt_standard_index_nav_back));
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The same placeholder image is used while loading, for an empty URI and on failure.
        options = new DisplayImageOptions.Builder()
                .showStubImage(
                        R.drawable.dt_standard_index_nav_right_photo)
                .showImageForEmptyUri(
                        R.drawable.dt_standard_index_nav_right_photo)
                .showImageOnFail(
                        R.drawable.dt_standard_index_nav_right_photo)
                .build();
        // The listener adds a fade-in the first time this portrait URI loads.
        ImageLoader.getInstance().displayImage(journalistIcon, reporterImg,
                options, mImageLoadingListenerImpl);
    }

    /**
     * Appends the subscribe action to mAPI; the handler's cases 5000 and 5001 are the subscribe
     * success and failure paths.
     */
    private void addReporter(String UserGuid, String JournalistGUID) {
        String url = mAPI + "AddUserAndJournalistMTM";
        add_journalistInfo(this, url, JournaID, UserGuid, new Messenger(handler));
    }

    /**
     * Appends the unsubscribe action; the handler's cases 7000 and 7001 are the unsubscribe
     * success and failure paths.
     */
    private void delReporter(String UserGUID, String JournaID) {
        String url = mAPI + "DeleteMTMByUserIDAndJourID";
        del_journalistInfo(this, url, JournaID, UserGUID, new Messenger(handler));
    }

    /**
     * Builds the subscription-existence request; it is sent from onResume whenever a user is
     * stored.
     */
    private void isReporter(String UserGUID, String JournaID) {
        String url = mAPI + "ExistJournalAndUserMTM";
        isSubReporter(this, url, JournaID, UserGUID, new Messenger(handler));
    }

    /**
     * Clears the page buffer before each request so that case 10000 merges only the new reply.
     * Each page asks for 8 items. When paging, the offset is the number already shown, so with 16
     * loaded dtop is "16"; the full load sends an empty offset.
     */
    public void getUpList() {
        mTemListDate.clear();
        String url = "";
        String Num = "8";// 条数
        String dtop = "";
        if (state.equals("up")) {
            url = mAPI + "UpJoursAndNewsList";
            dtop = mList.size() + "";
        } else {
            url = mAPI + "DownJoursAndNewsList";
        }
        get_upArticleList(this, url, JournalistGUID, Num, dtop,
                new Messenger(handler));

    }

    /**
     * Reads the stored user on every resume, so returning from LoginActivity picks up the new
     * UserGuid and checks the subscription again. With no user the icon is forced off and
     * isSubReporter becomes "0".
     */
    @Override
    public void onResume() {
        if (Assistant.getUserInfoByOrm(ReporterDetailsInfoActivity.this) != null) {
            userInfoByOrm = Assistant.getUserInfoByOrm(ReporterDetailsInfoActivity.this);
            UserGuid = userInfoByOrm.getUserGUID();
            isReporter(UserGuid, JournaID);
        } else {
            isSub.setBackgroundResource(R.drawable.reporter_detail_sub_off);
            isSubReporter = "0";
        }
        super.onResume();
    }

    /**
     * Fades an image in only the first time its URI finishes loading in the process. The list of
     * URIs already shown is static and synchronized, is shared by every instance, and gains one
     * entry per new URI.
     */
    public static class ImageLoadingListenerImpl extends
            SimpleImageLoadingListener {

        public static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            // A null bitmap gets no animation and its URI is not recorded, so a later successful
            // load still fades in.
            if (loadedImage != null) {
                ImageView imgNewsPictureStyle1 = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // The fade lasts 500 ms, and the URI is recorded straight after so later loads
                    // of the same image show without a fade.
                    FadeInBitmapDisplayer.animate(imgNewsPictureStyle1, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
