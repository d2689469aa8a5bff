/*
 * Shows the comment list for one live video in a pull-to-refresh scroll view and lets the user
 * post a top-level comment or a reply through a popup anchored at the bottom of the screen. Every
 * request is handed a Messenger wrapping mHandler, so results come back as Messages, and mHandler
 * dispatches on the what code to replace or extend the list, confirm a post, open the reply popup,
 * scroll, or bump a like count. The video ID is resolved in onResume, from a push-notification
 * click or the launching intent, and only then is the list fetched. The fields isUP, isReplay and
 * pid are set before a request or before the popup opens, and they are read later by the handler
 * and the submit button.
 */
package com.evnedor.linxia.activity.livevideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveVideoPingLunActivity extends BaseActivity {
    private NoScrollListView baoliao_xlistview;

	/**
	 * The same list instance is given to the adapter, so clearing or filling it here changes what
	 * the list view shows once notifyDataSetChanged runs.
	 */
	private List<List<PingLunModel>> commList = new ArrayList<List<PingLunModel>>();
	private PopupWindow pwpl;
	private MyPopPlViewHolder mppvh = null;
	 
	private TelephonyManager tm; 
	private int num = 10;

	/**
	 * 0 sends a top-level comment on ID; 1 sends a reply to pid. The submit button reads it.
	 */
	private int isReplay = 0;// 是否是回复标志
	/**
	 * 1 means the last fetch was a pull-up. Only the 9999 handler branch acts on it, appending
	 * instead of replacing.
	 */
	private int isUP = 0;// 上啦刷新标志

	private CommAdater1 commAdapter;
	/**
	 * The id of the comment being replied to, taken from the "pid" entry of a what==100 message.
	 */
	private String pid;

	private int screenwidth;
	private DisplayImageOptions options;
	private FrameLayout onclick_reload;// 加载状态
	private ImageView reload_btn;
	private AnimationDrawable animationDrawable;
	/**
	 * Same value as the what code that mHandler treats as a request to reply.
	 */
	public static final int Reply = 100;

	private EditText txt_pinglun;
	private PullToRefreshScrollView mPullRefreshScrollView;
	private ScrollView mScrollView;
    private ImageButton btn_news_return;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.livespinglun);
		initView();
	}

	// 加载数据
	private void getData() {
		String requestUrl = "http://live.example/Interface/LiveAPI.ashx?action=GetComment";
		// The inherited request helper fetches comments for ID and posts the outcome to mHandler.
		get_all_lives_comm(this, requestUrl, ID, new Messenger(mHandler));
	}
	 
	 
	/**
	 * Runs from onCreate, before onResume has set ID, so nothing is fetched here.
	 */
	private void initView() {
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.baoliao_detail_scrollview);
		baoliao_xlistview = (NoScrollListView) findViewById(R.id.baoliao_xlistview);
		btn_news_return = (ImageButton) findViewById(R.id.btn_news_return);
		// Both directions send the same GetComment request with the same ID and no offset. Only
		// isUP differs, and the handler uses it to decide whether the old items are kept.
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			 public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				 
				isUP = 0;
				String requestUrl = "http://live.example/Interface/LiveAPI.ashx?action=GetComment";
				get_all_lives_comm(LiveVideoPingLunActivity.this, requestUrl, ID,
						new Messenger(mHandler));
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

				isUP = 1;
				String requestUrl = "http://live.example/Interface/LiveAPI.ashx?action=GetComment";
				get_all_lives_comm(LiveVideoPingLunActivity.this, requestUrl, ID,
						new Messenger(mHandler));
			}
		});
		mScrollView = mPullRefreshScrollView.getRefreshableView();
		// The adapter gets its own Messenger on mHandler, so it can post messages to the same
		// handler.
		commAdapter = new CommAdater1(LiveVideoPingLunActivity.this, commList, new Messenger(mHandler));
		baoliao_xlistview.setAdapter(commAdapter);
		// 评论布局view。
		View popplview = this.getLayoutInflater().inflate(R.layout.pinglun_popupwindow, null);
		// The popup's listeners read the pwpl field only when clicked. pwpl is assigned on the
		// next line, so it is set before any click can happen.
		initpwpl(popplview, 1);
		pwpl = new PopupWindow(popplview, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// A focusable popup takes input focus, which lets its EditText receive typing.
		pwpl.setFocusable(true);
		// 这句代码可以点击其他地方popwindow消失
		pwpl.setBackgroundDrawable(new BitmapDrawable());

		txt_pinglun = (EditText) findViewById(R.id.txt_pinglun);
		txt_pinglun.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Tapping the bottom field always opens the popup in top-level mode; an older pid
				// stays stored but is ignored.
				isReplay = 0;
				openpwpl();
			}
		});
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.user_headimg)
				.showImageForEmptyUri(R.drawable.user_headimg)
				.showImageOnFail(R.drawable.user_headimg).displayer(new RoundedBitmapDisplayer(1)).build();

		onclick_reload = (FrameLayout) findViewById(R.id.reload_tips);
		// 旋转图标信息
		reload_btn = (ImageView) findViewById(R.id.reload_btn);
		reload_btn.setImageDrawable(getResources().getDrawable(R.drawable.progress_round));

		animationDrawable = (AnimationDrawable) reload_btn.getDrawable();
		// The spinner runs while the first load is pending and stays visible until a what==1, 9999
		// or -1 message arrives.
		animationDrawable.start();
		reload_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isUP = 0;
				getData();
				onclick_reload.setVisibility(View.VISIBLE);
				reload_btn.setImageDrawable(getResources().getDrawable(R.drawable.progress_round));
				// Stopping and then starting the animation restarts it from its first frame after
				// a failure left a static image in its place.
				animationDrawable.stop();
				animationDrawable.start();
			}
		});

		tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		 
	}

	private void openpwpl() {
		pwpl.showAtLocation((View) findViewById(R.id.details_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	/**
	 * The holder binds views from the popup layout, but the return button is looked up with the
	 * activity's findViewById, so it belongs to the main layout.
	 */
	private void initpwpl(View m, int resID) {
		mppvh = new MyPopPlViewHolder();
		mppvh.huifu_ll = (LinearLayout) m.findViewById(R.id.huifu_ll);
		mppvh.plpop_btn_cancel = (Button) m.findViewById(R.id.btn_cancel);
		mppvh.plpop_btn_submit = (Button) m.findViewById(R.id.btn_ok);
		mppvh.ews_luntan_pinglun_shenfen = (TextView) m.findViewById(R.id.news_luntan_pinglun_shenfen);
		mppvh.plpop_edit_content = (EditText) m.findViewById(R.id.et_edit_content);

		// 评论弹出布局，取消按钮点击
		mppvh.plpop_btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				pwpl.dismiss();
			}
		});
		mppvh.huifu_ll.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pwpl.dismiss();
			}
		});
		// 评论弹出布局，提交按钮按钮
		mppvh.plpop_btn_submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
                String str = mppvh.plpop_edit_content.getText().toString();
                // The text is not trimmed, so whitespace-only input passes this check.
                if(str.isEmpty()||str.equalsIgnoreCase("")){
                    Toast.makeText(LiveVideoPingLunActivity.this,"评论内容不能为空",Toast.LENGTH_SHORT).show();
                }else{
                    try {
                        UserInfoModel user = Assistant.getUserInfoByOrm(LiveVideoPingLunActivity.this);

                        if(user!=null){
                            // UTF-8 is always supported in Java, so the catch below is not reached
                            // in practice. For example, "好" is encoded as "%E5%A5%BD".
                            String TextComm = URLEncoder.encode(mppvh.plpop_edit_content.getText().toString(),
                                    "utf-8");
                            // A top-level comment goes to AddComment with the video ID and "1"; a
                            // reply goes to AddSubComment with pid.
                            if (isReplay == 0) {
                                String requestUrl = "http://live.example/Interface/LiveAPI.ashx?action=AddComment";
                                add_LiveComms(LiveVideoPingLunActivity.this, requestUrl,
                                        ID, TextComm, user.getUserGUID(), "1",
                                        new Messenger(mHandler));

                            } else {
                                String requestUrl = "http://live.example/Interface/LiveAPI.ashx?action=AddSubComment";
                                add_LivesComm(LiveVideoPingLunActivity.this, requestUrl, pid, TextComm,
                                        user.getUserGUID(), new Messenger(mHandler));
                            }
                            // The text is cleared only after a request is sent. Without a
                            // logged-in user it is kept for a retry after login.
                            mppvh.plpop_edit_content.setText("");
                        }else{
                            Intent intent = new Intent();
                            intent.setClass(LiveVideoPingLunActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        // The popup closes whether or not anything was sent.
                        pwpl.dismiss();

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
			}
		});
		// 返回按钮点击事件
		btn_news_return = (ImageButton) findViewById(R.id.btn_news_return);
		btn_news_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LiveVideoPingLunActivity.this.finish();
			}

		});

		// 评论弹出布局标题
		mppvh.ews_luntan_pinglun_shenfen.setText("评论");

	}

	public Handler mHandler = new Handler() {

		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {
			// what==2 (reply accepted) reloads the whole list from the start and may show a score
			// popup for key "100302".
			if (msg.what == 2) {

				isUP = 0;
				String requestUrl = "http://live.example/Interface/LiveAPI.ashx?action=GetComment";
				get_all_lives_comm(LiveVideoPingLunActivity.this, requestUrl, ID,
						new Messenger(mHandler));
				Toast.makeText(LiveVideoPingLunActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                if (Assistant.getUserInfoByOrm(LiveVideoPingLunActivity.this) != null) {
                    if (UserScoreConstant.ScoreMap.containsKey("100302")) {
                        new ShowJiFen(LiveVideoPingLunActivity.this,
                                "100302", "1", "1", Assistant.getUserInfoByOrm(LiveVideoPingLunActivity.this));
                    }
                }
			} else if (msg.what == 1) {
				onclick_reload.setVisibility(View.GONE);
				// Only arg1==3 carries list data; other values just hide the loading overlay.
				if (msg.arg1 == 3) {
					if (isUP != 1) {
						commList.clear();
						Bundle b = msg.getData();
						// The bundle's "list" is a parcelable list whose first element is itself
						// the list of comment groups, and it is copied in through a raw cast.
						commList.addAll((List) b.getParcelableArrayList("list").get(0));
						commAdapter.setData(commList);
						commAdapter.notifyDataSetChanged();
						mPullRefreshScrollView.onRefreshComplete();
					} else {
						commList.clear();
						Bundle b = msg.getData();
						commList.addAll((List) b.getParcelableArrayList("list").get(0));
						commAdapter.setData(commList);
						commAdapter.notifyDataSetChanged();
						mPullRefreshScrollView.onRefreshComplete();
					}
				}
			} else if (msg.what == 6) {
				isUP = 0;
                if (Assistant.getUserInfoByOrm(LiveVideoPingLunActivity.this) != null) {
                    if (UserScoreConstant.ScoreMap.containsKey("100302")) {
                        new ShowJiFen(LiveVideoPingLunActivity.this,
                                "100302", "1", "1", Assistant.getUserInfoByOrm(LiveVideoPingLunActivity.this));
                    }
                }
				String requestUrl = "http://live.example/Interface/LiveAPI.ashx?action=GetComment";
				get_all_lives_comm(LiveVideoPingLunActivity.this, requestUrl, ID,
						new Messenger(mHandler));
				Toast.makeText(LiveVideoPingLunActivity.this, "评论已上传,审核通过才能看到!", Toast.LENGTH_SHORT).show();
			} else if (msg.what == 9999) {

				onclick_reload.setVisibility(View.GONE);

				if (msg.arg1 == 3) {
					if (isUP != 1) {
						// A pull-down clears the list first, while a pull-up appends. For example,
						// with 10 items shown and 10 more received, a pull-up leaves 20 and a
						// pull-down leaves 10.
						commList.clear();
					}
					Bundle b = msg.getData();
					commList.addAll((List) b.getParcelableArrayList("list").get(0));
					commAdapter.notifyDataSetChanged();
					mPullRefreshScrollView.onRefreshComplete();
				}
			} else if (msg.what == -1) {
				// On failure the loading overlay stays visible with a static image, and tapping it
				// runs the reload listener.
				animationDrawable.stop();
				reload_btn.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_news_bg));
				mPullRefreshScrollView.onRefreshComplete();
			} else if (msg.what == 100) {
				isReplay = 1;
				pid = msg.getData().getString("pid");
				openpwpl();
			} else if (msg.what == 200) {
				// Setting the adapter again rebuilds the list, then msg.obj supplies the row index
				// to scroll to.
				baoliao_xlistview.setAdapter(commAdapter);
				Integer postion = (Integer) msg.obj;
				baoliao_xlistview.setSelection(postion);
			} else if (msg.what == 0) {
				TextView tv_ding = (TextView) msg.obj;
				String str = tv_ding.getText().toString();
				// The like count must be plain digits, or parseInt throws. For example, "12"
				// becomes "13".
				Integer num = Integer.parseInt(str);
				tv_ding.setText((num + 1) + "");
                if (Assistant.getUserInfoByOrm(getApplicationContext()) != null) {
                    if (UserScoreConstant.ScoreMap.containsKey("100302")) {
                        new ShowJiFen(getApplicationContext(),
                                "100302", "1", "1", Assistant.getUserInfoByOrm(getApplicationContext()));
                    }
                }
			}
		}
	};

	/**
	 * Holds the popup's views so the listeners and the title code can reach them after initpwpl.
	 */
	private class MyPopPlViewHolder {
		public Button plpop_btn_cancel = null;
		public Button plpop_btn_submit = null;
		public EditText plpop_edit_content = null;
		public TextView ews_luntan_pinglun_shenfen = null;
		public LinearLayout huifu_ll = null;
	}

    /**
     * Null until onResume fills it. It is then kept, so a later resume without a push click reuses
     * the earlier value.
     */
    private String ID;
    @Override
    public void onResume() {
        super.onResume();
            // The push SDK returns a click result only when this activity was opened from a
            // notification; otherwise the ID comes from the launching intent, unless a push already
            // gave one.
            XGPushClickedResult click = XGPushManager.onActivityStarted(LiveVideoPingLunActivity.this);
            if(click!=null){
                // The raw click result is shown to the user as a long toast.
                Toast.makeText(LiveVideoPingLunActivity.this,click.toString(),Toast.LENGTH_LONG).show();
                String customContent=click.getCustomContent();
                // ID changes only if the JSON has a non-null "ID" key. Malformed JSON is logged
                // and leaves ID as it was.
                if(customContent!=null&&customContent.length()!=0){
                    try {
                        JSONObject obj = new JSONObject(customContent);
                        if(!obj.isNull("ID")){
                            ID =obj.getString("ID");}
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else if(ID==null){
                ID =getIntent().getStringExtra("ID");
            }
            // Every resume fetches from scratch in replace mode, even when returning from the
            // login screen.
            isUP = 0;
            getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onActivityStarted in onResume, so each start reported to the push SDK has a
        // matching stop.
        XGPushManager.onActivityStoped(this);
    }
}
