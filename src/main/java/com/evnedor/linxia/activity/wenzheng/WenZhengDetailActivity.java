/*
 * Shows one inquiry record, picked by the "ID" intent extra, with its question text, any official
 * reply, its pictures and videos, and a paged list of user comments. The user can also follow or
 * unfollow the record and post comments or replies through a bottom popup. Each network request is
 * an inherited helper call that is given a Messenger wrapping mHandler, and that handler's switch
 * on msg.what applies every result to the views. onCreate runs initView and then initData, so all
 * views and adapters exist before the first detail and comment requests go out. The detail answer
 * fills model and triggers initDetail. The fields num, isUP, isReplay and pid carry paging and
 * reply state between the listeners and the handler.
 */
package com.evnedor.linxia.activity.wenzheng;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.userscore.ShowJiFen;
import com.evnedor.linxia.activity.userscore.UserScoreConstant;
import com.evnedor.linxia.adapter.baoliao.BaoLiaoDetailPicAdapter;
import com.evnedor.linxia.adapter.wenzheng.WenZhengCommAdapter;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.biaoliao.BaoLiaoCommModel;
import com.evnedor.linxia.db.biaoliao.BaoLiaoMedia;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.wenzheng.MyWenzhengModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.StringOper;
import com.evnedor.linxia.util.VideoUtils;
import com.evnedor.linxia.view.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.android.tpush.XGPushManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The view fields below are filled in initView and initpwpl, and the handler applies every
 * asynchronous result to them on the main thread.
 */
public class WenZhengDetailActivity extends BaseActivity{
    
    /**
     * Bound in initpwpl rather than initView; clicking it finishes the activity.
     */
    private ImageButton btn_news_return = null;
	/**
	 * Divider lines above the official reply block and the comment list header; initDetail shows
	 * or hides them.
	 */
	private View view1,view2;
    private LinearLayout linearLayout;
    private int screenwidth;


    private ScrollView mScrollView;


    /**
     * Loading overlay and its spinner: started in initView, stopped by handler case -1, and hidden
     * by case 1 once data arrives.
     */
    private FrameLayout onclick_reload;
    private ImageView reload_btn;
    private AnimationDrawable animationDrawable;

    private DisplayImageOptions options;
    /**
     * Collects every detail response; model is read from its first element.
     */
    private List<MyWenzhengModel> list = new ArrayList<MyWenzhengModel>();
    /**
     * Media items for the record, shared by reference with picAdapter; initDetail clears and
     * rebuilds this list.
     */
    private List<BaoLiaoMedia> filelist = new ArrayList<BaoLiaoMedia>();
    /**
     * Each entry is itself a list of comment models, taken from the first element of a response's
     * "list" parcelable array.
     */
    private List<List<BaoLiaoCommModel>> commList = new ArrayList<List<BaoLiaoCommModel>>();

    /**
     * Null until the first detail response arrives; initDetail and the anonymous branch of the
     * submit button dereference it.
     */
    private MyWenzhengModel model = null;


    private WenZhengCommAdapter commAdapter;

    private BaoLiaoDetailPicAdapter picAdapter;

    /**
     * Same value as the handler case that sets isReplay and opens the popup as a reply.
     */
    public static final int Reply = 100;

    private ImageView baoliao_head;
    private EditText txt_pinglun;
    private MyPopPlViewHolder mppvh = null;
    private PopupWindow pwpl;
    private TextView baoliao_name, baoliao_time, baoliao_content, baoliao_lz, baoliao_tiwen,guangfang_huifu_name,guangfang_huifu_time,wangyouhuifu;
    private TextView wenzheng_detail_guangfang_content;
    private NoScrollListView image_xlistview, baoliao_xlistview;
    private PullToRefreshScrollView mPullRefreshScrollView;
    private TextView tv_guanzhu;
    /**
     * Value of the "FLAG" extra; "1" hides the follow label.
     */
    private String flag;
    /**
     * Comment paging size and offset. It starts at 10 and is reset after every list response to
     * max(10, commList.size()). For example, 7 loaded comments give 10 and 25 give 25. Pull-up
     * sends it as the start offset with a page size of "10".
     */
    private int num = 10;
    /**
     * Holds the same "ID" extra as politicsID; the detail request uses this field and the follow
     * and comment calls use politicsID.
     */
    private String ID;
    /**
     * 0 posts a top-level comment and 1 posts a reply under pid. The comment box click sets 0 and
     * handler case 100 sets 1.
     */
    private int isReplay = 0;

    private String pid;

    /**
     * 1 while a pull-up load is pending, so the handler appends instead of clearing commList.
     * Pull-down, reload, onResume and a successful post reset it to 0.
     */
    private int isUP = 0;
    
    /**
     * Refreshed in each onResume; the three follow methods read its GUID, so they need a logged-in
     * user.
     */
    UserInfoModel userinfo;
    private String politicsID;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up views, and ID must be read before
        // initData sends the detail request.
        setContentView(R.layout.activity_wenzheng_detail);
        ID = getIntent().getStringExtra("ID");
        initView();
        initData();

    }

    /**
     * Requests the record's detail; the handler receives it as case 1 with arg1 other than 3 and
     * then calls initDetail.
     */
    public void getData() {
        getWenZhengDetail(this ,"http://wenzheng-api.example/interface/PoliticsAPI.ashx?action=GetPoliticsInfoByID",ID,new Messenger(mHandler));
    }
    
    /**
     * Runs only from the handler after model has been set. It relies on view1, view2, linearLayout
     * and wangyouhuifu, which are bound at the end of initView.
     */
    private void initDetail(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenwidth = dm.widthPixels;
        baoliao_head = (ImageView) findViewById(R.id.baoliao_head);
        baoliao_name = (TextView) findViewById(R.id.baoliao_name);
        baoliao_time = (TextView) findViewById(R.id.baoliao_time);
        baoliao_content = (TextView) findViewById(R.id.baoliao_content);
        baoliao_lz = (TextView) findViewById(R.id.baoliao_lz);
        baoliao_tiwen = (TextView) findViewById(R.id.baoliao_tiwen);
        wenzheng_detail_guangfang_content = (TextView)findViewById(R.id.wenzheng_detail_guangfang_content);
        guangfang_huifu_name = (TextView)findViewById(R.id.wenzheng_detail_guangfang_name);
        guangfang_huifu_time = (TextView)findViewById(R.id.wenzheng_detail_guangfang_time);
        String commentName = "";
        String isNoName = model.getIsNoName();
        // Compared exactly and case-sensitively, so any other value, including null, shows the
        // real name instead.
        if ("True".equals(isNoName)) {
            commentName = "匿名";
        } else {
            commentName = model.getUserRealName();
        }
        // The official reply block, with its text, department and time, appears only when the
        // reply flag is exactly "True".
        if ("True".equals(model.getIsReply())){
            view1.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            wenzheng_detail_guangfang_content.setVisibility(View.VISIBLE);
            wenzheng_detail_guangfang_content.setText(model.getReply());
            guangfang_huifu_name.setText(model.getReplyDepartment());
            guangfang_huifu_time.setText(model.getReplyTime());
        }else{
            view1.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            wenzheng_detail_guangfang_content.setVisibility(View.GONE);
        }
        // A null or non-numeric comment count makes parseInt throw; the catch then hides the
        // comment header just like a count of 0.
        try{
            if (Integer.parseInt(model.getCommentCount()) > 0){
                wangyouhuifu.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
            }else{
                wangyouhuifu.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }
        }catch(Exception e){
            wangyouhuifu.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        baoliao_name.setText(model.getPoliticsTitle());
        baoliao_time.setText("时间： " + model.getCreateTime());
        baoliao_content.setText(model.getPoliticsContent());
        baoliao_lz.setText(model.getPoliticsTypeCombine());
        baoliao_tiwen.setText(commentName + " 对 " + model.getPoliticsAreaName() + " 提问     ");

        // Cleared first so that a reload does not duplicate media items.
        filelist.clear();
        // A count of "0" adds nothing, "1" uses the picture URL field whole, and any other count
        // splits it with StringOper.CutStringWithURL into one image item per piece.
        if (model.getPicCount().equalsIgnoreCase("0")) {

        } else if (model.getPicCount().equalsIgnoreCase("1")) {
            BaoLiaoMedia bm = new BaoLiaoMedia();
            bm.setType("image");
            bm.setUrl(model.getPicUrl());
            bm.setImageurl(model.getPicUrl());
            filelist.add(bm);
        } else {
            for (String pic : StringOper.CutStringWithURL(model.getPicUrl())) {
                BaoLiaoMedia bm = new BaoLiaoMedia();
                bm.setType("image");
                bm.setUrl(pic);
                bm.setImageurl(pic);
                filelist.add(bm);
            }
        }

        // Several videos are stored as comma-separated lists that are paired by index. For
        // example, "a.mp4,b.mp4" with "a.jpg,b.jpg" gives two items. The thumbnail list must have
        // at least as many entries as the URL list.
        if (model.getVideoCount().equalsIgnoreCase("0")) {

        } else if (model.getVideoCount().equalsIgnoreCase("1")) {
            BaoLiaoMedia bm = new BaoLiaoMedia();
            bm.setType("video");
            bm.setUrl(model.getVideoUrl());
            bm.setImageurl(model.getVideoImageUrl());
            filelist.add(bm);
        } else {
            String videoUrl[] = model.getVideoUrl().split(",");
            String videoImageUrl[] = model.getVideoImageUrl().split(",");
            for (int i = 0; i < videoUrl.length; i++) {
                BaoLiaoMedia bm = new BaoLiaoMedia();
                bm.setType("video");
                bm.setUrl(videoUrl[i]);
                bm.setImageurl(videoImageUrl[i]);
                filelist.add(bm);
            }
        }
        // Adds one full-size ImageView per media item to the view group, loading each item's image
        // URL, which is the thumbnail for a video.
        ViewGroup vg = (ViewGroup) findViewById(R.id.viewGroup);
        ImageView imageView[] = new ImageView[filelist.size()];

        for (int i = 0; i < imageView.length; i++) {
            imageView[i] = new ImageView(this);
            imageView[i].setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.getInstance().displayImage(filelist.get(i).getImageurl(), imageView[i]);
            vg.addView(imageView[i]);
            
        }
       
        // picAdapter holds filelist itself, so after the in-place rebuild it only needs to be told
        // the data changed.
        picAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The follow state is queried only when someone is logged in, because isGuanZhu reads
        // userinfo's GUID.
        userinfo = Assistant.getUserInfoByOrm(this);
        if(userinfo != null)
        isGuanZhu();
        isUP = 0;

    }

    @Override
    public void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(this);
    }

    /**
     * Sends the detail request and the first comment page (start "0", size num, which is 10 at
     * creation) together; their answers can arrive in either order.
     */
    private void initData() {
        getData();
        get_BaoliaoComm(this,"http://wenzheng-api.example/Interface/PoliticsCommentAPI.ashx?action=GetCommentList","0", String.valueOf(num),getIntent().getStringExtra("ID"),"1",new Messenger(mHandler));


    }

    /**
     * The local ID shadows the field and takes politicsID. The answer is displayed by the handler
     * cases 110, 111 and 153–156, which all copy msg.obj's text into tv_guanzhu.
     */
    public void isGuanZhu() {
        String url = "http://wenzheng-api.example/interface/PoliticsAPI.ashx?action=ExistMyfollow";
        String UserGUID = userinfo.getUserGUID();
        String ID = politicsID;
        IsGuanZhu(this, url, ID, UserGUID, new Messenger(mHandler));
    }

    public void AddGuanZhu() {
        String url = "http://wenzheng-api.example/Interface/PoliticsAPI.ashx?action=InserMyfollow";
        String UserGUID = userinfo.getUserGUID();
        String ID = politicsID;
        AddGuanZhu(this, url, ID, UserGUID, new Messenger(mHandler));
    }

    public void DelelteGuanZhu() {
        String url = "http://wenzheng-api.example/Interface/PoliticsAPI.ashx?action=DeleteMyfollow";
        String UserGUID = userinfo.getUserGUID();
        String ID = politicsID;
        DeleteGuanZhu(this, url, ID, UserGUID, new Messenger(mHandler));
    }

    private void initView() {
        // 关注
        tv_guanzhu = (TextView) findViewById(R.id.tv_guanzhu);
        // The "FLAG" extra must be present, because equals is called on it directly.
        flag = getIntent().getStringExtra("FLAG");
        if (flag.equals("1")) {
            tv_guanzhu.setVisibility(View.GONE);
        }

        politicsID = getIntent().getStringExtra("ID");
        mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.baoliao_detail_scrollview);
        baoliao_xlistview = (NoScrollListView) findViewById(R.id.baoliao_xlistview);
        image_xlistview = (NoScrollListView) findViewById(R.id.baoliao_image_listview);
        // Without a login it sends the user to the login screen. Otherwise the current label text
        // picks the action: "关注" adds a follow and anything else deletes it, and the server's
        // answer then rewrites the label.
        tv_guanzhu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (Assistant.getUserInfoByOrm(WenZhengDetailActivity.this) == null) {
                    Toast.makeText(WenZhengDetailActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(WenZhengDetailActivity.this, LoginActivity.class));
                } else {
                    if (tv_guanzhu.getText().equals("关注")) { // 添加关注
                        AddGuanZhu();
                    } else {
                        DelelteGuanZhu();

                    }

                }


            }
        });
        // Pull-down reloads the first 10 comments from offset 0 with isUP at 0, so the handler
        // replaces the list. Pull-up uses a different action, starts at num and sets isUP to 1, so
        // the handler appends the result.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isUP = 0;
                get_BaoliaoComm(WenZhengDetailActivity.this,"http://wenzheng-api.example/Interface/PoliticsCommentAPI.ashx?action=GetCommentList","0", "10",getIntent().getStringExtra("ID"),"1",new Messenger(mHandler));

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isUP = 1;
                get_BaoliaoComm(WenZhengDetailActivity.this,"http://wenzheng-api.example/Interface/PoliticsCommentAPI.ashx?action=GetUp",String.valueOf(num), "10",getIntent().getStringExtra("ID"),"1",new Messenger(mHandler));

            }
        });
        mScrollView = mPullRefreshScrollView.getRefreshableView();


        // Given its own Messenger to mHandler. The cases 0, 100 and 200 read a row TextView, a
        // "pid" string and an Integer item index.
        commAdapter = new WenZhengCommAdapter(this, commList,new Messenger(mHandler));
        baoliao_xlistview.setAdapter(commAdapter);

        // 评论的弹出框
        View PopPlView = getLayoutInflater().inflate(
                R.layout.pinglun_popupwindow, null);

        // Listener setup can come before the PopupWindow exists, because the listeners read pwpl
        // only when clicked.
        initpwpl(PopPlView, 1);

        pwpl = new PopupWindow(PopPlView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pwpl.setFocusable(true);
        // A background drawable lets the focusable popup close on an outside touch or the back
        // key.
        pwpl.setBackgroundDrawable(new BitmapDrawable());

        // The comment box acts as a button: a logged-in tap opens the popup for a top-level
        // comment, and otherwise the login screen opens.
        txt_pinglun = (EditText) findViewById(R.id.txt_pinglun);
        txt_pinglun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Assistant.getUserInfoByOrm(WenZhengDetailActivity.this) == null) {
                    Toast.makeText(WenZhengDetailActivity.this, "请先登录！", 1000).show();
                    Intent intent = new Intent(WenZhengDetailActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                } else {
                    isReplay = 0;
                    openpwpl();
                }

            }
        });

        picAdapter = new BaoLiaoDetailPicAdapter(this, filelist);
        image_xlistview.setAdapter(picAdapter);
        // Only video items respond. The intent is prepared by VideoUtils.chooeseVideo and then
        // carries the item URL as "video_url"; image items do nothing.
        image_xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (filelist.get(position).getType().equalsIgnoreCase("video")) {
                    int currentapiVersion = Build.VERSION.SDK_INT;
                    Intent intent = new Intent();
                    VideoUtils.chooeseVideo(getApplicationContext(), intent);
                    intent.putExtra("video_url", filelist.get(position)
                            .getUrl());
                    startActivity(intent);
                }
            }
        });

        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.user_headimg)
                .showImageForEmptyUri(R.drawable.user_headimg)
                .showImageOnFail(R.drawable.user_headimg)
                .displayer(new RoundedBitmapDisplayer(1)).build();
        // The overlay and spinner are visible while the first requests load; handler case 1 hides
        // both.
        onclick_reload = (FrameLayout) findViewById(R.id.dt_standard_goodstype_goodslist_bgloading);
        reload_btn = (ImageView) findViewById(R.id.reload_btn);
        reload_btn.setImageDrawable(getResources().getDrawable(
                R.drawable.progress_round));
        // 开始动画
        animationDrawable = (AnimationDrawable) reload_btn
                .getDrawable();
        animationDrawable.start();
        // Re-sends the detail and first comment page and shows the overlay again. The animation is
        // stopped before start because AnimationDrawable.start does nothing while it is already
        // running.
        reload_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                isUP = 0;
                getData();
                get_BaoliaoComm(WenZhengDetailActivity.this,"http://wenzheng-api.example/Interface/PoliticsCommentAPI.ashx?action=GetCommentList","0", String.valueOf(num),getIntent().getStringExtra("ID"),"1",new Messenger(mHandler));
                
                onclick_reload.setVisibility(View.VISIBLE);
                reload_btn.setImageDrawable(getResources().getDrawable(
                        R.drawable.progress_round));
                animationDrawable.stop();
                animationDrawable.start();
            }
        });
        // Bound last, which works because initDetail reads them only after a handler callback.
        this.view1 = findViewById(R.id.wenzheng_detail_guangfanhuifu_line);
        this.view2 = findViewById(R.id.wengzheng_detail_wangyouhuifu_line);
        this.linearLayout = (LinearLayout)findViewById(R.id.wenzheng_detail_guangfanhuifu_linear);
        this.wangyouhuifu = (TextView)findViewById(R.id.wenzheng_detail_wangyouhuifu);

    }
    /**
     * 打开评论对话框
     */
    private void openpwpl() {
        // Anchored to the main layout so the popup sits centred along the bottom of the screen.
        View main = WenZhengDetailActivity.this
                .findViewById(R.id.baoliao_detail_main);
        pwpl.showAtLocation(main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 用于初始化评论对话框
     *
     * @param popupView
     *            评论的view
     */
    private void initpwpl(View popupView, int flag) {
        // A new holder is created on each call; the submit and cancel listeners read the views
        // through it.
        mppvh = new MyPopPlViewHolder();
        mppvh.huifu_ll = (LinearLayout) popupView.findViewById(R.id.huifu_ll);
        mppvh.plpop_btn_cancel = (Button) popupView
                .findViewById(R.id.btn_cancel);
        mppvh.plpop_btn_submit = (Button) popupView.findViewById(R.id.btn_ok);
        mppvh.ews_luntan_pinglun_shenfen = (TextView) popupView
                .findViewById(R.id.news_luntan_pinglun_shenfen);
        mppvh.plpop_edit_content = (EditText) popupView
                .findViewById(R.id.et_edit_content);

        mppvh.plpop_btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pwpl.dismiss();
            }
        });
        mppvh.plpop_btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty text only shows a toast and leaves the popup open.
                String comm = mppvh.plpop_edit_content.getText().toString();
                if (comm.isEmpty() || comm.equalsIgnoreCase("")) {
                    Toast.makeText(WenZhengDetailActivity.this, "评论内容不能为空",
                            Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        UserInfoModel userInfo = Assistant
                                .getUserInfoByOrm(WenZhengDetailActivity.this);
                        if (userInfo != null) {
                            // The text is URL-encoded as UTF-8 before sending. A logged-in user
                            // posts under politicsID with their GUID, and the parent is "" for a
                            // top-level comment or pid for a reply.
                            String commStr = URLEncoder.encode(mppvh.plpop_edit_content.getText().toString(),"utf-8");
                            if (isReplay == 0) {
                                add_BaoliaoComm(WenZhengDetailActivity.this,"http://wenzheng-api.example/Interface/PoliticsCommentAPI.ashx?action=InsertContent",politicsID,commStr,"0","",userInfo.getUserGUID(),"1",new Messenger(mHandler));

                            } else {
                                add_BaoliaoComm(WenZhengDetailActivity.this,"http://wenzheng-api.example/Interface/PoliticsCommentAPI.ashx?action=InsertContent",politicsID,commStr,"0",pid,userInfo.getUserGUID(),"1",new Messenger(mHandler));
                            }
                            mppvh.plpop_edit_content.setText("");
                        } else if ("True".equals(model.getIsCommentNoName())) {
                            if (mppvh.plpop_edit_content.getText().length() > 0
                                    && !mppvh.plpop_edit_content.getText()
                                    .equals("")) {
                                String commStr = URLEncoder.encode(mppvh.plpop_edit_content.getText().toString(),"utf-8");
                                if (isReplay == 0) {
                                    add_BaoliaoComm(WenZhengDetailActivity.this,"http://wenzheng-api.example/Interface/PoliticsCommentAPI.ashx?action=InsertContent",model.getID(),commStr,"0","","00000000-0000-0000-0000-000000000000","1",new Messenger(mHandler));
                                } else {
                                    add_BaoliaoComm(WenZhengDetailActivity.this,"http://wenzheng-api.example/Interface/PoliticsCommentAPI.ashx?action=InsertContent",model.getID(),commStr,"0",pid,"00000000-0000-0000-0000-000000000000","1",new Messenger(mHandler));
                                }
                                mppvh.plpop_edit_content.setText("");
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        "请先输入内容", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(WenZhengDetailActivity.this,
                                    LoginActivity.class);
                            startActivity(intent);
                        }

                        // Reached in every branch that does not throw, so the popup closes even
                        // after a redirect to login. An encoding exception is only logged and
                        // leaves the popup open.
                        pwpl.dismiss();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

        btn_news_return = (ImageButton) findViewById(R.id.btn_news_return);
        btn_news_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                WenZhengDetailActivity.this.finish();

            }
        });

        mppvh.ews_luntan_pinglun_shenfen.setText("评论");

    }
    /**
     * Sole receiver of the results of every request and of the comment adapter's messages; each
     * case is keyed by msg.what.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // Stops the spinner and ends any pull refresh, but leaves the overlay as it
                    // is.
                    animationDrawable.stop();
                    mPullRefreshScrollView.onRefreshComplete();
                    break;
                case 1:
                    // Any data arrival hides the loading overlay. An arg1 of 3 marks a comment
                    // list, and every other value is treated as the record detail.
                    onclick_reload.setVisibility(View.GONE);
                    reload_btn.setVisibility(View.GONE);
                    if (msg.arg1 == 3) {
                        if(isUP != 1){
                            commList.clear();
                        }
                        commList.addAll((List) msg.getData()
                                .getParcelableArrayList("list")
                                .get(0));
                        // Keeps the next pull-up offset equal to the number of entries loaded,
                        // with a floor of 10.
                        num = Math.max(10, commList.size());
                        commAdapter.notifyDataSetChanged();
                        mPullRefreshScrollView.onRefreshComplete();
                    } else {
                        list.addAll((List) msg.getData()
                                .getParcelableArrayList("list")
                                .get(0));
                        // The first detail ever received becomes model, and the page is then
                        // filled from it.
                        model = list.get(0);

                        initDetail();
                    }
                    break;
                case 100:// 评论回复
                    // A reply request from a comment row stores the parent id and opens the same
                    // popup that top-level comments use.
                    isReplay = 1;
                    pid = msg.getData().getString("pid");
                    openpwpl();
                    break;
                case 0:
                    // Adds one to the number shown in the TextView passed as msg.obj; text that is
                    // not a number makes parseInt throw. A logged-in user then gets a score popup
                    // when ScoreMap holds key "100302".
                    TextView ding = (TextView) msg.obj;
                    String dingnum = ding.getText().toString();
                    int dingnum2 = Integer.parseInt(dingnum);
                    ding.setText(dingnum2 + 1 + "");
                    if (Assistant.getUserInfoByOrm(WenZhengDetailActivity.this) != null) {
                        if (UserScoreConstant.ScoreMap
                                .containsKey("100302")) {
                            new ShowJiFen(
                                    WenZhengDetailActivity.this,
                                    "100302",
                                    "1",
                                    "1",
                                    Assistant.getUserInfoByOrm(WenZhengDetailActivity.this));
                        }
                    }
                    break;
                case 2:
                    // A posted comment reloads the first page of 10 from offset 0. isUP is reset
                    // first so the list is replaced rather than appended.
                    isUP = 0;

                    if (Assistant.getUserInfoByOrm(WenZhengDetailActivity.this) != null) {
                        if (UserScoreConstant.ScoreMap
                                .containsKey("100302")) {
                            new ShowJiFen(
                                    WenZhengDetailActivity.this,
                                    "100302",
                                    "1",
                                    "1",
                                    Assistant.getUserInfoByOrm(WenZhengDetailActivity.this));
                        }
                    }


                    get_BaoliaoComm(WenZhengDetailActivity.this,"http://wenzheng-api.example/Interface/PoliticsCommentAPI.ashx?action=GetCommentList","0", "10",getIntent().getStringExtra("ID"),"1",new Messenger(mHandler));
                    Toast.makeText(WenZhengDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();



                    break;
                case 200: // 更新视图
                    // Setting the adapter again rebuilds the list rows, and then the list jumps to
                    // the Integer index in msg.obj.
                    baoliao_xlistview.setAdapter(commAdapter);
                    int index = (Integer) msg.obj;
                    baoliao_xlistview.setSelection(index);
                    break;
                case 110:
                    // All of the follow-state cases show the server's text on the follow label,
                    // and the click listener uses that text to choose the next action.
                    tv_guanzhu.setText(msg.obj.toString());
                    break;
                case 111:
                    tv_guanzhu.setText(msg.obj.toString());
                    break;
                case 153:
                    tv_guanzhu.setText(msg.obj.toString());
                    break;
                case 154:
                    tv_guanzhu.setText(msg.obj.toString());
                    break;
                case 155:
                    tv_guanzhu.setText(msg.obj.toString());
                    break;
                case 156:
                    tv_guanzhu.setText(msg.obj.toString());
                    break;

            }
        }
    };

    /**
     * Views of the comment popup, filled by initpwpl.
     */
    private class MyPopPlViewHolder {
        public Button plpop_btn_cancel = null;
        public Button plpop_btn_submit = null;
        public EditText plpop_edit_content = null;
        public TextView ews_luntan_pinglun_shenfen = null;
        public LinearLayout huifu_ll = null;
    }

}
