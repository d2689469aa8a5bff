/*
 * Shows one news article. It takes a GUID from the launching intent or from a push click, requests
 * the article through inherited request helpers whose replies carry a Messenger wrapping handler,
 * builds an HTML page from the template fragments, and loads it into a WebView. handler is the
 * hub. Message 2328 fills news_detail and the news map, wires the share grid and the related-news
 * list, renders the page, and after a one-second timer (5555) reveals the bottom bar; other codes
 * update the comment, like and collect state. The bottom-bar clicks drive font size, the comment
 * popup, sharing, collecting (a local ORMLite row plus a server call) and liking (a local DigPai
 * row). After each page load, MyWebViewClient injects a script that feeds image and link URLs into
 * MJavascriptInterface, so that tapping an image opens a gallery.
 */
package com.evnedor.test;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.evnedor.config.ShareConfig;
import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.news.NewsPinglunActivity;
import com.evnedor.linxia.activity.news.NewsWebView;
import com.evnedor.linxia.activity.news.TuJiActivity;
import com.evnedor.linxia.activity.userscore.ShowJiFen;
import com.evnedor.linxia.activity.userscore.UserScoreConstant;
import com.evnedor.linxia.adapter.news.RelatedNewsListAdapter;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.UserInfo;
import com.evnedor.linxia.db.news.NewsDetailModel;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.db.news.Photos;
import com.evnedor.linxia.db.news.RelatedNewsModel;
import com.evnedor.linxia.db.news.UserCollects;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.DigPai;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.HttpUtils;
import com.evnedor.linxia.util.HybridUtils;
import com.evnedor.linxia.util.VideoUtils;
import com.evnedor.linxia.view.MyGridView;
import com.evnedor.linxia.view.MyListView;
import com.evnedor.linxia.view.tuji.ImageDetailActivity;
import com.evnedor.linxia.view.tuji.MyPopPlViewHolder;
import com.evnedor.share.BaseShare;
import com.evnedor.widget.BaseTextView;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener both for view clicks and for the mobile-data video dialog; the
 * two onClick overloads are told apart by their parameter types.
 */
public class TestNewsDetailActivity extends BaseActivity implements
		View.OnClickListener, DialogInterface.OnClickListener
		{
	RelativeLayout newsDe_layout_pinglun;
	private String strNewsType;
	private String tag = "TestNewsDetailActivity";
	/**
	 * tvZan and tvCollect show their state by swapping their top compound drawable, so code that
	 * marks an article as liked or collected replaces that drawable rather than changing the text.
	 */
	private BaseTextView tvTitle, tvFontSize, tvCommentNum, tvShare, tvZan,
			tvCollect, tvComments; // 标题栏
	/**
	 * Set from news_detail.getID() when message 2328 arrives, and used by isComments as the key
	 * into MyApplication.dinglist.
	 */
	private String strNewsID; // 新闻ID
	/**
	 * Filled by getIntentValues or by the push payload in onResume. It is the primary key of the
	 * local collect and DigPai rows and the rid sent with a new comment.
	 */
	private String strNewsGuid; // 新闻GuID，获取评论列表、相关新闻列表
	/**
	 * Channel and theme IDs copied from the loaded article; getUserExistTheme, addGenZong and
	 * addDingYue send them to the server.
	 */
	private String strNewsChId, strThemeID;
	View view;
	private TextView tvGZLine, commentNum, tvzanNum;
	/**
	 * Only toggles the rlFontSize panel; the text size that applies at start comes from
	 * SettingActivityNew.FONTSIZE through setTextSize.
	 */
	private int FontSize = 0; // 字体设置 0 隐藏 ，1显示
	/**
	 * Null until message 2328 arrives. onClick (share, comments, like) and the link handlers read
	 * it, so those paths assume the article has loaded.
	 */
	private NewsDetailModel news_detail;// 新闻内容
	private List<RelatedNewsModel> relatedNewsList; // 相关新闻列表
	private FrameLayout videoView;
	private xWebChromeClient xwebChromeClient;
	/**
	 * Non-null exactly while a full-screen custom view from the WebView is on screen; inCustomView
	 * tests it, and its callback must be told when the view goes away.
	 */
	private View xCustomView;
	private WebChromeClient.CustomViewCallback xCustomViewCallback;
	private MyListView lvReading;
	private BaseTextView tvFontSmall, tvFontMiddle, tvFontBig;
	private InputMethodManager imm;
	private AlertDialog choose;
	private MyPopPlViewHolder mppvh;
	private MyGridView gvShare;
	private ProgressDialog pdLoad;
	// 本地数据访问
	private RuntimeExceptionDao<RelatedNewsModel, String> dao_related_news;
	/**
	 * Fetched lazily by getRelatedCollects or by the collect click; handler case 10000 assumes one
	 * of those already ran.
	 */
	private RuntimeExceptionDao<UserCollects, String> collects;

	/**
	 * Stays empty until a .mp4 link is played; after that, openImage no longer opens the gallery.
	 */
	private String strVideoURL = "";
	/**
	 * While false, MyWebViewClient routes links containing "=" to the picture screen and .mp4
	 * links to the video player.
	 */
	private boolean isGoWeb = false;
	/**
	 * Comment count kept as a string; seeded from the article and incremented in handler case
	 * 3001.
	 */
	private String mNum;
	/**
	 * Double-tap state for onDoubleClick: count tracks ACTION_DOWN events, and firClick and
	 * secClick hold their timestamps in milliseconds.
	 */
	private int count = 0;
	private long firClick;
	private long secClick;
	/**
	 * One DigPai row per liked article, keyed by news GUID; a row that exists means the like was
	 * already sent.
	 */
	private RuntimeExceptionDao<DigPai, String> dingDao;

	/**
	 * The "UserInfo" preferences. CommentNum and count are blanked in onCreate and onDestroy so
	 * that a count left by another screen is not shown here; onResume reads "count" back.
	 */
	private SharedPreferences sp ;
	private ScrollView scrollView;
	/** html 模板开始 */
	private String HTML0;
	/**
	 * HTML0–HTML10 hold the fragment set that is actually used; case 2328 copies the *_small_font
	 * variants into them before building HTMLMAIN.
	 */
	private String HTML1;
	private String HTML2;
	private String HTML3;
	private String HTML4;
	private String HTML5;
	private String HTML6;
	private String HTML7;
	private String HTML8;
	private String HTML9;
	private String HTML10;

	/**
	 * Ends inside the initial-scale value of the viewport meta tag; case 2328 appends "1.2", and
	 * HTML1 then closes the tag.
	 */
	private String HTML0_normal_font = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><meta id=\"viewport\" name=\"viewport\" content=\"width=device-width,  maximum-scale=2.0,minimum-scale=1.1,initial-scale=";
	private String HTML0_small_font = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><meta id=\"viewport\" name=\"viewport\" content=\"width=device-width,  maximum-scale=2.0,minimum-scale=1.1,initial-scale=";

	private String HTML10_normal_font = "</div></body></html>";
	private String HTML10_small_font = "</div></body></html>";

	/**
	 * Closes the head with CSS and two script helpers that forward to an onimage object, then
	 * opens the title div coloured by SettingActivityNew.WEBVIEW_TEXT_TITLE.
	 */
	private String HTML1_normal_font = "\" /><title></title><style type=\"text/css\"><!--*li{list-style-type:none;}img{border:0px;width:100%;clear: both; display: block; margin:auto; }#container{width:100%;margin:0px auto;overflow:hidden;zoom:1;background-image:url(images/bk-1.gif);background-repeat:no-repeat;}.head{width:90%;margin-top:20px;margin-left:5%;}.video{margin-top:16px;}--></style><script language=\"javascript\" type=\"text/javascript\">function onclickimage(index){ onimage.onclick(index); } function onclickxiangguan(id){ onimage.onclickxiangguan(id); }</script></head><body><div><div style=\"font-size:18px; color:"
			+ SettingActivityNew.WEBVIEW_TEXT_TITLE
			+ "; margin-left:10px;line-height:1.5em;padding:0 2px;font-weight:bold\">";
	/**
	 * Same as HTML1_normal_font, except that the title is 16px instead of 18px.
	 */
	private String HTML1_small_font = "\" /><title></title><style type=\"text/css\"><!--*li{list-style-type:none;}img{border:0px;width:100%;clear: both; display: block; margin:auto; }#container{width:100%;margin:0px auto;overflow:hidden;zoom:1;background-image:url(images/bk-1.gif);background-repeat:no-repeat;}.head{width:90%;margin-top:20px;margin-left:5%;}.video{margin-top:16px;}--></style><script language=\"javascript\" type=\"text/javascript\">function onclickimage(index){ onimage.onclick(index); } function onclickxiangguan(id){ onimage.onclickxiangguan(id); }</script></head><body><div><div style=\"font-size:16px; color:"
			+ SettingActivityNew.WEBVIEW_TEXT_TITLE
			+ "; margin-left:10px;line-height:1.5em;padding:0 2px; font-weight:bold;\">";

	/**
	 * Closes the title div and opens a row for source and time, coloured by WEBVIEW_TEXT_TIME; the
	 * source goes into the left float opened here.
	 */
	private String HTML2_normal_font = "</div><div style=\"font-size:14px;margin-left:10px; color:"
			+ SettingActivityNew.WEBVIEW_TEXT_TIME
			+ "; line-height:16px; padding:4px 2px; overflow:hidden\"><div style=\"float:left; font-size:14px; padding-right:20px;\">";
	private String HTML2_small_font = "</div><div style=\"font-size:10px;margin-left:10px;  color:"
			+ SettingActivityNew.WEBVIEW_TEXT_TIME
			+ "; line-height:16px; padding:4px 2px; overflow:hidden\"><div style=\"float:left; font-size:10px; padding-right:10px;\">";

	/**
	 * Closes the source float and opens the float that receives the time and summary.
	 */
	private String HTML3_normal_font = "</div><div style=\"float:left;\">";
	private String HTML3_small_font = "</div><div style=\"float:left;\">";

	/**
	 * Opens an indented body block. It is not part of the page that case 2328 assembles.
	 */
	private String HTML4_normal_font = "</div></div><div style=\"padding:10px 4px\"><div style=\"font-size:17px; color:#555; line-height:28px; padding-bottom:12px; text-indent:2em;\">";
	private String HTML4_small_font = "</div></div><div style=\"padding:10px 2px\"><div style=\"font-size:15px; color:#555; line-height:24px; padding-bottom:10px; text-indent:2em;\">";
	
	private String HTML5_normal_font = "</div></div>";
	private String HTML5_small_font = "</div></div>";

	private String HTML6_normal_font = "<div style=\"background:#f3f3f3;padding:10px 0 10px 10px;font-size:18px; color:#222\">";
	private String HTML6_small_font = "<div style=\"background-color:#f3f3f3;padding:8px 0 8px 8px;font-size:17px; color:#222;\">";
	
	private String HTML7_normal_font = "</div>";
	private String HTML7_small_font = "</div>";
	
	private String HTML8_normal_font = "<div style=\"font-size:15px; color:#555;;padding:16px 0 10px 10px line-height:22px; onclick=\"onclickxiangguan(%s)\" >";
	private String HTML8_small_font = "<div style=\"font-size:14px; color:#555;padding:18px 0 10px 10px; line-height:22px;\" onclick=\"onclickxiangguan(%s)\" >";

	private String HTML9_normal_font = "</div>";
	private String HTML9_small_font = "</div>";
	
	/**
	 * HTMLMAIN is the whole page; strHTMLHead holds the title in an h3, and strHTMLBody holds the
	 * content wrapped in a font tag of TEXT_COLOR.
	 */
	private String HTMLMAIN, strHTMLHead, strHTMLBody;// 拼接后的html信息（正文）

	/**
	 * Chosen in onCreate from the night-mode flag: grey for night, dark grey for day.
	 */
	private String TEXT_COLOR = "";

	/** html 模板结束 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before initBindControls, because every findViewById there
		// depends on this layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_news);

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Blanks the two count keys so that onResume only picks up a count written after this
		// screen opened; ShareType is set to "1" for the share code.
		sp = getSharedPreferences("UserInfo", MODE_PRIVATE); 
		sp.edit().putString("CommentNum", "").commit();
		sp.edit().putString("count", "").commit();
		sp.edit().putString("ShareType", "1").commit();
		dingDao = getHelper().get_digPai();
		if (SettingActivityNew.IS_NIGHT) {
			TEXT_COLOR = "#808080";
		} else {
			TEXT_COLOR = "#333333";
		}
		/**
		 * 获取上一个界面传递的信息
		 */
		if (getIntent() != null) {
			// Loads only when the intent carries newsGuid or ID. Otherwise, the GUID can still
			// arrive from a push click in onResume.
			if (getIntent().hasExtra("newsGuid")
					|| getIntent().hasExtra("ID")) {
				loadData(); // 获取数据
			}
		}
		// Read-score awards: type 1 gives code 100202, and any other type gives 100307. Each is
		// granted only for a logged-in user whose code is in ScoreMap; constructing ShowJiFen is
		// the whole action.
		if (getIntent().getIntExtra("type", 0) == 1) {

			if (Assistant.getUserInfoByOrm(TestNewsDetailActivity.this) != null) {

				if (UserScoreConstant.ScoreMap.containsKey("100202")) {
					new ShowJiFen(TestNewsDetailActivity.this, "100202", "1",
							"1", Assistant
									.getUserInfoByOrm(TestNewsDetailActivity.this));

				}

			}
		} else {
			// 阅读共享信息增加 积分
			if (Assistant.getUserInfoByOrm(TestNewsDetailActivity.this) != null) {
				if (UserScoreConstant.ScoreMap.containsKey("100307")) {
					new ShowJiFen(TestNewsDetailActivity.this, "100307", "1",
							"1", Assistant
									.getUserInfoByOrm(TestNewsDetailActivity.this));
				}
			}

		}

		// 阅读视频信息增加积分
		if ("4".equals(getIntent().getStringExtra("ResourceType"))) {
			if (getIntent().getIntExtra("type", 0) != 1) {
				if (Assistant
						.getUserInfoByOrm(TestNewsDetailActivity.this) != null) {
					if (UserScoreConstant.ScoreMap.containsKey("100309")) {
						new ShowJiFen(TestNewsDetailActivity.this, "100309", "1",
								"1", Assistant
										.getUserInfoByOrm(TestNewsDetailActivity.this));
					}

				}
			}

		}
		// 阅读新闻客户端增加积分
		if (getIntent().getBooleanExtra("isHome", false)) {
			if (Assistant.getUserInfoByOrm(TestNewsDetailActivity.this) != null) {

				if (UserScoreConstant.ScoreMap.containsKey("100201")) {
					new ShowJiFen(
							TestNewsDetailActivity.this,
							"100201",
							"1",
							"1",
							Assistant
									.getUserInfoByOrm(TestNewsDetailActivity.this));
				}

			}
		}

		// Views are bound after loadData. The no-network 222 message is posted with sendMessage,
		// so it runs only after onCreate returns and the views exist.
		initBindControls();
		// insert_yuedurili dereferences user, so it runs only for a logged-in user.
		user = Assistant.getUserInfoByOrm(TestNewsDetailActivity.this);
		if (user != null) {
			insert_yuedurili();
		}
		Log.e(tag, "onCreate");

	}

	/**
	 * Sends a reading record built from the user GUID and the news GUID, with an empty remark; any
	 * reply comes back on handler.
	 */
	private void insert_yuedurili() {
		String remark = "";
		String URL = "http://news.example/Interface/ReadAndUserMTMAPI.ashx?action=AddReadingAndRegisterUser";
		insert_yueli(TestNewsDetailActivity.this, URL,
				user.getUserGUID(), strNewsGuid, remark, new Messenger(handler));

	}

	/**
	 * Binds the title and bottom-bar views, the font panel, the WebView, the share grid and the
	 * comment popup. It must run after setContentView.
	 */
	public void initBindControls() {
		tvTitle = (BaseTextView) findViewById(R.id.tvTitle);
		tvFontSize = (BaseTextView) findViewById(R.id.tvFontSize);
		tvCommentNum = (BaseTextView) findViewById(R.id.tvCommentNum);
		tvzanNum = (TextView) findViewById(R.id.tvzanNum);
		tvShare = (BaseTextView) findViewById(R.id.tvShare);
		tvZan = (BaseTextView) findViewById(R.id.tvZan);
		tvCollect = (BaseTextView) findViewById(R.id.tvCollect);
		tvComments = (BaseTextView) findViewById(R.id.tvComments);
		commentNum = (TextView) findViewById(R.id.commentNum);
		newsDe_layout_pinglun = (RelativeLayout) findViewById(R.id.newsDe_layout_pinglun);
		rlFontSize = (RelativeLayout) findViewById(R.id.rlFontSize);

		findViewById(R.id.title_bt_back).setOnClickListener(this); // 返回
		tvFontSize.setOnClickListener(this); // 字体
		tvCommentNum.setOnClickListener(this); // 评论列表
		tvShare.setOnClickListener(this); // 新闻分享
		tvZan.setOnClickListener(this); // 点赞高亮显示
		tvCollect.setOnClickListener(this); // 收藏
		tvComments.setOnClickListener(this); // 评论
		
		scrollView = (ScrollView) findViewById(R.id.sv_news_detail);
		/** 字体设置 */
		tvFontSmall = (BaseTextView) findViewById(R.id.tvFontSmall);
		tvFontMiddle = (BaseTextView) findViewById(R.id.tvFontMiddle);
		tvFontBig = (BaseTextView) findViewById(R.id.tvFontBig);

		tvFontSmall.setOnClickListener(this);
		tvFontMiddle.setOnClickListener(this);
		tvFontBig.setOnClickListener(this);

		wvNewsDetail = (WebView) this.findViewById(R.id.wvNewsDetail);
		// The chrome client handles progress, full-screen video and the page title; the view
		// client in the next line handles link routing and image-script injection.
		wvNewsDetail.setWebChromeClient(xwebChromeClient);
		wvNewsDetail.setWebViewClient(new MyWebViewClient());
		// Registered as "imagelistner", which is the name the script injected by
		// addImageClickListner calls through window.imagelistner.
		wvNewsDetail.addJavascriptInterface(new MJavascriptInterface(this),
				"imagelistner");

		// Color.parseColor throws IllegalArgumentException on a string it cannot parse; the empty
		// catch leaves the layout's background in that case.
		try {
			if (SettingActivityNew.IS_NIGHT) {
				wvNewsDetail.setBackgroundColor(Color.parseColor("#222222"));
			} else {
				wvNewsDetail.setBackgroundColor(Color.parseColor("#fff"));
			}
		} catch (Exception e) {
		}
		// 判断是否已收藏
		isCollect();

		// Applies the saved size preference (0, 1 or 2); the panel buttons change it later for
		// this page only.
		setTextSize(SettingActivityNew.FONTSIZE);
		gvShare = (MyGridView) findViewById(R.id.gvShare);

		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		// One grid cell per ShareConfig.SHARE_NAME entry. SHARE_ICON is read at the same index, so
		// it must be at least as long. Cell positions 0–4 map to share targets in the listener set
		// in case 2328.
		for (int i = 0; i < ShareConfig.SHARE_NAME.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", ShareConfig.SHARE_ICON[i]);// 添加图像资源的ID
			map.put("ItemText", ShareConfig.SHARE_NAME[i]);// 按序号做ItemText
			lstImageItem.add(map);
			map = null;
		}
		SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem,
				R.layout.index_drawer_gridview_list_item,
				new String[] { "ItemImage", "ItemText" }, new int[] {
						R.id.ItemImage, R.id.ItemText });
		gvShare.setAdapter(saImageItems);

		// The comment popup is inflated once and reused. initComment wires its buttons, and being
		// focusable lets its EditText take input.
		View popplview = getLayoutInflater().inflate(
				R.layout.pinglun_popupwindow, null);
		initComment(popplview, 1);// 评论界面的绑定事件
		pwpl = new PopupWindow(popplview, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT); // 创建popupwindow对象
		pwpl.setFocusable(true); // 加上这个popupwindow中的ListView才可以接收点击事件

		
	}

	/**
	 * For a logged-in user, scans that user's local collect rows and shows the collected icon if
	 * any CollectID equals strNewsGuid. Otherwise the layout's default icon stays. userGuid is set
	 * here from UserInfo.USER_LOGINED_GUID and refreshed again in onResume.
	 */
	private void isCollect() {
		if (Assistant.getUserInfoByOrm(TestNewsDetailActivity.this) != null) {
			userGuid = UserInfo.USER_LOGINED_GUID;
			List<UserCollects> relatedCollects = getRelatedCollects(userGuid);
			for (UserCollects u : relatedCollects) {
				if (u.getCollectID().equals(strNewsGuid)) {
					Drawable dbZan = getResources().getDrawable(
							R.drawable.bottom_yishou);
					dbZan.setBounds(0, 0, dbZan.getMinimumWidth(),
							dbZan.getMinimumHeight());
					tvCollect.setCompoundDrawables(null, dbZan, null, null);
					break;
				}
			}
		}
	}
	/**
	 * Shows the liked icon when the list stored in MyApplication.dinglist under strNewsID contains
	 * strNewsGuid. Null and empty entries are skipped. It must run after case 2328 sets strNewsID.
	 */
	private void isComments(){
		List<String> tempdings = MyApplication.dinglist.get(strNewsID);
		if (tempdings != null) {
			for (String s : tempdings) {
				if (s != null && !"".equals(s) && strNewsGuid.equals(s)) {
					Drawable dbZan = getResources().getDrawable(
							R.drawable.dt_standard_news_bottom_dianzan2);
					dbZan.setBounds(0, 0, dbZan.getMinimumWidth(),
							dbZan.getMinimumHeight());
					tvZan.setCompoundDrawables(null, dbZan, null, null);
					break;
				}
			}

		}
	}

	/**
	 * 
	 * @Title: getRelatedNewsList
	 * @Description:获取相关新闻列表
	 * @return List<RelatedNewsModel>
	 */
	private List<RelatedNewsModel> getRelatedNewsList() {
		// 数据库操作对象
		dao_related_news = getHelper().get_related_news_list();
		List<RelatedNewsModel> relatedNewsList = new ArrayList<RelatedNewsModel>();
		if (dao_related_news.isTableExists()) {
			if (strNewsGuid.length() > 0) {
				relatedNewsList = dao_related_news.queryForEq("ResourceGUID",
						strNewsGuid);
			}
		}

		return relatedNewsList;
	}

	/**
	 * Any exception from the DAO is swallowed, so callers get an empty list rather than an error.
	 */
	private List<UserCollects> getRelatedCollects(String userGuid) {
		// 数据库操作对象
				collects = dataHelper.get_collects();
		List<UserCollects> collectsList = new ArrayList<UserCollects>();
		try {
				if (collects.isTableExists()) {

					List<UserCollects> forEq = collects.queryForEq("UserGUID",
							userGuid);

					collectsList.addAll(forEq);
				}
		
		} catch (Exception e) {
		}
		return collectsList;
	}

	/**
	 *  初始化评论
	 * 
	 * @param v
	 * @param i
	 */
	private void initComment(View v, int i) {
		// Binds the popup's cancel, submit and outer-area views. Each gets its own MyPLListener,
		// which holds no state, so separate instances act the same.
		mppvh = new MyPopPlViewHolder();
		mppvh.huifu_ll = (LinearLayout) v.findViewById(R.id.huifu_ll);
		mppvh.plpop_btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
		mppvh.plpop_btn_submit = (Button) v.findViewById(R.id.btn_ok);
		mppvh.ews_luntan_pinglun_shenfen = (TextView) v
				.findViewById(R.id.news_luntan_pinglun_shenfen);
		mppvh.plpop_edit_content = (EditText) v
				.findViewById(R.id.et_edit_content);

		mppvh.plpop_btn_cancel.setOnClickListener(new MyPLListener());
		mppvh.plpop_btn_submit.setOnClickListener(new MyPLListener());
		mppvh.huifu_ll.setOnClickListener(new MyPLListener());
		mppvh.ews_luntan_pinglun_shenfen.setText("评论");
	}

	/**
	 * 请求评论接口，返回结果中第一条评论的ID
	 */
	private String getResultData(String strurl) {
		try {
			URL url1 = new URL(strurl);
			URLConnection urlConnection = url1.openConnection();
			InputStream is = urlConnection.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[512];
			int len;
			while ((len = is.read(b)) != -1) {
				bos.write(b, 0, len);
			}
			is.close();
			bos.close();
			String s = new String(bos.toByteArray());
			temp = ((JSONObject) ((JSONArray) new JSONObject(s).get("comments"))
					.get(0)).getString("ID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Handles the comment popup: the outer area and cancel close it, and submit validates the text
	 * and sends the comment.
	 */
	private class MyPLListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.huifu_ll:
				pwpl.dismiss();

				break;
			case R.id.btn_ok:
				// Trimmed text that is empty encodes to an empty string, which the length check
				// below rejects.
				strCommentContent = mppvh.plpop_edit_content.getText()
						.toString().trim();
				try {
					// Form-encodes the comment as UTF-8, so a space becomes "+". If encoding
					// throws, Econ keeps its previous value.
					Econ = URLEncoder.encode(strCommentContent, "UTF-8"); // 编码评论内容
				} catch (Exception e) {
					e.printStackTrace();
				}

				boolean flag = Assistant.IsContectInterNet(
						TestNewsDetailActivity.this, false);
				if (flag) {
					// user is refreshed in onResume, so logging in from LoginActivity and coming
					// back is enough to pass this check.
					if (user != null) {

						if (Econ.length() > 0 && !Econ.equals("")) {

							// The query carries the encoded text, the user GUID and rid set to the
							// news GUID, with an empty pid. Handler case 3001 is the branch that
							// closes the popup and bumps the count.
							String URL = "http://news.example/interface/"
									+ "CommentAPI.ashx?"
									+ "action=InsertContent&commentContent="
									+ Econ
									+ "&GetGoodPoint=0&pid=&userGUID="
									+ userGuid
									+ "&rid="
									+ strNewsGuid
									+ "&Sign=1&StID=0";
							send_user_pinglun(TestNewsDetailActivity.this, URL,
									new Messenger(handler));

						} else {
							Toast.makeText(TestNewsDetailActivity.this, "请先输入内容",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(TestNewsDetailActivity.this,
								"请您先登录后再评论！", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(TestNewsDetailActivity.this,
								LoginActivity.class);
						startActivity(intent);
					}
				} else {
					Toast.makeText(TestNewsDetailActivity.this, "请检查网络！",
							Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.btn_cancel:
				pwpl.dismiss();

				break;

			default:
				break;
			}

		}
	}

	/**
	 * Submits a comment by URL on a worker thread. pdLoad must already exist, which loadData
	 * guarantees. A result of "-1" is reported as failure, null is ignored, and any other ID
	 * counts as success.
	 */
	class MyPingLunTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pdLoad.setMessage("正在提交评论···");
			pdLoad.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// Runs on the background thread; params[0] is the full request URL.
			return getResultData(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {

			if (result != null) {

				temp = result;

				if (temp.equals("-1")) {// 评论失败
					Toast.makeText(TestNewsDetailActivity.this, "评论失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
				} else {// 评论成功
					Toast.makeText(TestNewsDetailActivity.this, "评论成功，请稍后",
							Toast.LENGTH_SHORT).show();

					if (Assistant.getUserInfoByOrm(TestNewsDetailActivity.this) != null) {

						new ShowJiFen(TestNewsDetailActivity.this, "100301",
								"1", "1", Assistant.getUserInfoByOrm(TestNewsDetailActivity.this));

					}

					// The map count is a string: "12" becomes 13 and is stored back as "13". A
					// non-numeric value would throw here.
					int i = Integer.parseInt(news.get("CommentNum")) + 1; // 评论+1
					news.put("CommentNum", i + ""); // 评论+1 总数
					commentNum.setText(news.get("CommentNum"));// 设置评论总数

					// The score call is made on a plain thread because HttpUtils.GetJsonStrByURL
					// is given a URL. A null or empty reply posts 222 to handler.
					new Thread(new Runnable() { // 增加积分
								@Override
								public void run() {
									String strURL = "http://integral.example/Interface_CB/IUserIntegral.ashx?"
											+ "cz=addNew&user="
											+ userName
											+ "&FORAPP=1&type=2&integral=11";
									String Str_JSONArray = HttpUtils
											.GetJsonStrByURL(strURL);
									if (Str_JSONArray == null
											|| "".equals(Str_JSONArray)) {
										handler.sendEmptyMessage(222);

									} else {
										if ("true".equals(Str_JSONArray)) {
											Message msg = new Message();
											handler.sendEmptyMessage(1);

										} else {
											if (pdLoad != null
													&& pdLoad.isShowing()) {
												pdLoad.dismiss();
											}
										}
									}
								}
							}).start();
					mppvh.plpop_edit_content.setText("");
				}
			}

		}
	}

	private void openpwpl(View parent) {
		// Anchors the popup to the detailofnews view at bottom centre, with zero offsets.
		pwpl.showAtLocation((View) findViewById(R.id.detailofnews),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	WebView wvNewsDetail;
	/**
	 * Set from the text after the last "=" of a tapped link. While it is non-empty, openImage does
	 * not open the gallery.
	 */
	private String strTuJiID = "";
	private UserInfoModel user;
	private String userGuid = "";
	private String userName = "";
	private String strCommentContent; // 评论内容
	private String Econ = "";
	/**
	 * String mirror of news_detail's fields. It is null until case 2328 arrives and again after
	 * onDestroy; the collect click uses that null to tell that data is still loading.
	 */
	private HashMap<String, String> news = null;
	private PopupWindow pwpl;

	/**
	 * Last comment ID returned by getResultData; it keeps its old value when a request fails.
	 */
	private String temp;

	private RelativeLayout rlFontSize;

	/**
	 * Bottom-bar and title-bar clicks. Most branches read news_detail or news, so they depend on
	 * the article having loaded.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.tvFontSize: // 字体
			if (FontSize == 0) {
				FontSize = 1;
				rlFontSize.setVisibility(View.VISIBLE);
			} else {
				FontSize = 0;
				rlFontSize.setVisibility(View.GONE);
			}
			break;
		// These three set the size on this WebView only and do not store it; the next screen
		// starts again from SettingActivityNew.FONTSIZE.
		case R.id.tvFontSmall:
			wvNewsDetail.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
			break;
		case R.id.tvFontMiddle:
			wvNewsDetail.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			break;
		case R.id.tvFontBig:
			wvNewsDetail.getSettings().setTextSize(WebSettings.TextSize.LARGER);
			break;
		// When opened from a push, the home screen is started if it is not already running, so
		// that finishing here does not leave the app with nothing open.
		case R.id.title_bt_back: // 返回

			// 跳转到首页
			if (push) {
				if (!MyHomeActivity.isStart) {
					Intent intent = new Intent(TestNewsDetailActivity.this,
							MyHomeActivity.class);
					startActivity(intent);
				}
				this.finish();
			} else {
				// 直接Finish
				this.finish();
			}

			break;
		// Article extras are added only when news_detail exists; before loading, the comment list
		// opens without them.
		case R.id.tvCommentNum: // 新闻评论列表
			Intent intent = new Intent(TestNewsDetailActivity.this, NewsPinglunActivity.class);
		
				if (news_detail != null) {
					intent.putExtra("newID",strNewsGuid);
					intent.putExtra("gentie", news_detail.getCommentNum());
					intent.putExtra("title", news_detail.getTitle());
					intent.putExtra("date", news_detail.getCreateTime());
					intent.putExtra("source", news_detail.getSourceForm());
					intent.putExtra("isComment",news_detail.getIsComment());
				}
			
			startActivity(intent);
			break;
		case R.id.tvShare:// 打开分享界面
			// The catch also covers a tap made before the article loads, when news_detail is still
			// null.
			try {
				BaseShare oneKeyShare = new BaseShare(TestNewsDetailActivity.this,
						news_detail.getTitle(),news_detail.getSummary(),
						news_detail.getResourceUrl(),
						news_detail.getSmallPicUrl(),news_detail.getResourceType(),news_detail.getResourceGUID());

				oneKeyShare.oneShare();
			} catch (Exception e) {
			}

			break;
		// Toggles the collected state. It requires a network connection, a logged-in user and a
		// loaded article. A matching local row means the article is already collected, so it is
		// removed locally and on the server. Otherwise a row is created and sent. Handler case
		// 10000 later stores the server's ID in that row so a future removal can send it.
		case R.id.tvCollect:// 保存为数据
			if (Assistant.IsContectInterNet(TestNewsDetailActivity.this, false)) {
				if (Assistant.getUserInfoByOrm(TestNewsDetailActivity.this) != null) {
					boolean f = false;
					if (news != null) {
						if (collects == null) {
							collects = getHelper().get_collects();
						}
						if (collects.isTableExists()) {

							List<UserCollects> forEq = collects.queryForEq(
									"UserGUID", userGuid);
							for (UserCollects u : forEq) {
								if (u.getCollectID().equals(strNewsGuid)) {
									Drawable nav_no = getResources()
											.getDrawable(
													R.drawable.bottom_shoucang);
									nav_no.setBounds(0, 0,
											nav_no.getMinimumWidth(),
											nav_no.getMinimumHeight());
									tvCollect.setCompoundDrawables(null,
											nav_no, null, null);


									// 删除收藏
									String strURL = "http://news.example/interface/RegisterUserCollectAPI.ashx?action=DelUserCollect";
									// The server delete is keyed by the row's stored server ID,
									// not by the news GUID.
									del_user_collects(
											TestNewsDetailActivity.this, strURL,
											u.getID(), new Messenger(handler));

									f = true;
									// The local row's primary key is the news GUID, so deleting by
									// strNewsGuid removes exactly this article's row.
									collects.deleteById(strNewsGuid);
									break;
								}
							}

							if (!f) {
								UserCollects collect = new UserCollects();
								collect.setStid("0");
								collect.setCollectID(strNewsGuid);
								collect.setUserGUID(userGuid);
								collect.setUserName(userName);
								collect.setCollectType(news.get("ResourceType"));// 保存ResourceType

								// idExists guards against creating a duplicate primary key if a
								// row for this GUID is already present under another user.
								if (!collects.idExists(strNewsGuid)) {

									collects.create(collect);

								}
								// 增加收藏

								String strURL = "http://news.example/interface/RegisterUserCollectAPI.ashx?action=InsertUserCollect";

								add_user_collects(
										TestNewsDetailActivity.this, strURL,
										news.get("ResourceType"), "0", strNewsGuid,
										userGuid, userName, new Messenger(
												handler));

								// 收藏后改变图标
								Drawable nav_up = getResources().getDrawable(
										R.drawable.bottom_yishou);
								nav_up.setBounds(0, 0,
										nav_up.getMinimumWidth(),
										nav_up.getMinimumHeight());
								tvCollect.setCompoundDrawables(null, nav_up,
										null, null);
							}

						}
					} else {
						Toast.makeText(TestNewsDetailActivity.this,
								"数据正在加载中请加载完后再收藏！", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					Toast.makeText(TestNewsDetailActivity.this, "请您先登录！",
							Toast.LENGTH_SHORT).show();
					intent = new Intent(this, LoginActivity.class);
					startActivity(intent);

				}
			} else {
				Toast.makeText(TestNewsDetailActivity.this, "请检查网络！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tvComments: // 跳到评论界面
			// Only the exact string "True" allows commenting; any other value shows the
			// not-supported toast.
			if (news_detail.getIsComment().equals("True")) {
				if (user != null) {
					openpwpl(findViewById(R.id.detailofnews));
				} else {
					intent = new Intent(TestNewsDetailActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
			} else {
				Toast.makeText(TestNewsDetailActivity.this,"该新闻不支持评论", Toast.LENGTH_SHORT).show();
			}
			break;
		// A DigPai row for this GUID, written in case 10086, blocks a second like on this device.
		case R.id.tvZan: // 点赞

			MyApplication application = (MyApplication) getApplication();
			boolean bool = dingDao.idExists(strNewsGuid);
			if (bool) {
				Toast.makeText(TestNewsDetailActivity.this, "您已经赞过了！",
						Toast.LENGTH_SHORT).show();
			} else {
				if (!Assistant.IsContectInterNet2(TestNewsDetailActivity.this)) {
					Toast.makeText(TestNewsDetailActivity.this, "请检查网络连接！",
							Toast.LENGTH_SHORT).show();
				} else {

					AddGoodPoint();
				}
			}

			break;
		default:
			break;
		}

	}
	/**
	 * Maps the saved preference to WebView sizes: 0 gives SMALLER, 1 gives NORMAL and 2 gives
	 * LARGER. Any other value leaves the current size.
	 */
	private void setTextSize(int textSize){
		 Log.e("xhqxxx", "字体大小为"+textSize);
		 switch (textSize) {
		case 0://小
			
			wvNewsDetail.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
			break;

		case 1://正常
			wvNewsDetail.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			break;
		case 2://大
			wvNewsDetail.getSettings().setTextSize(WebSettings.TextSize.LARGER);
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * @Title: AddGoodPoint
	 * @Description: 增加点赞数
	 * @return void
	 */
	private void AddGoodPoint() {
		try {
			int i = Integer.parseInt(news_detail.getNewsGetGoodPoint()) + 1;
			tvzanNum.setText(i + "");
		} catch (Exception e) {
			tvzanNum.setText(news_detail.getNewsGetGoodPoint());
		}

		String urlZan = "http://news.example/interface/newsApi.ashx?action=AddGoodPoint&Cid="
				+ news_detail.getResourceGUID() + "&sign=";

		news_dianzan(TestNewsDetailActivity.this, urlZan, new Messenger(handler));
	}

	/**
	 * Set when a push click supplies the GUID. loadData then skips the intent extras, and back
	 * navigation may start the home screen.
	 */
	private boolean push = false;

	/**
	 * @explain 获取intent传过来的键值
	 */
	public void getIntentValues() {
		if (getIntent() != null) {
			if (getIntent().hasExtra("newsGuid")) {
				strNewsGuid = getIntent().getStringExtra("newsGuid").toString();
				strNewsType = "新闻";
			} else {
				strNewsGuid = getIntent().getStringExtra("ID").toString();
				strNewsType = getIntent().getStringExtra("ResourceType")
						.toString();
			}

		}
	}

	/**
	 * 
	 * @Title: getData
	 * @Description:获取数据
	 * @return void
	 */
	public void getData() {
		String url = "http://news.example/interface/newsApi.ashx?action=NewsInfo";

		get_new_detail(TestNewsDetailActivity.this, url, strNewsGuid, "1",
				new Messenger(handler));
	}

	/**
	 * @explain 判断是否点赞了
	 */
	private void isDig() {
		try {
			DigPai dig = dingDao.queryForId(news_detail.getResourceGUID());
			if (user != null && dig != null
					&& user.getUserGUID().equals(dig.getUserGuid())) {
				Drawable dbZan = getResources().getDrawable(
						R.drawable.dt_standard_news_bottom_dianzan2);
				dbZan.setBounds(0, 0, dbZan.getMinimumWidth(),
						dbZan.getMinimumHeight());
				tvZan.setCompoundDrawables(null, dbZan, null, null);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @Title: getUserExistTheme
	 * @Description:判断是否追踪
	 * @return void
	 */
	public void getUserExistTheme() {
		String url = "http://news.example//Interface/NewsChildAPI.ashx?action=ExistUserSubscribeChannelAndTheme";
		String UserGUID = UserInfo.USER_LOGINED_GUID;
		String ChID = strNewsChId;
		String ThemeID = strThemeID;
		get_user_exist_theme(TestNewsDetailActivity.this, url, UserGUID, ChID,
				ThemeID, new Messenger(handler));
	}

	/**
	 * 
	 * @Title: addGenZong
	 * @Description:添加或删除追踪
	 * @param flag
	 *            add 或 esc
	 */
	public void addGenZong(String flag) {
		String URL = "";
		if (flag.equals("add")) {
			URL = "http://news.example/interface/ThemeAPI.ashx?action=InsertThemeAndUserMTM"; // 添加

		} else if (flag.equals("esc")) {
			URL = "http://news.example/Interface/ThemeAPI.ashx?action=DeteleThemeAndUserMTM"; // 删除
		}
		String ThemeID = strThemeID;
		String UserGUID = Assistant.getUserInfoByOrm(
				getApplicationContext()).getUserGUID();
		String StID = "0";

		AddUserGenZong(TestNewsDetailActivity.this, URL, flag, UserGUID,
				ThemeID, StID, new Messenger(handler));
	}

	/**
	 * 
	 * @Title: addDingYue
	 * @Description:添加或删除订阅
	 * @param flag
	 *            add 或 esc
	 */
	public void addDingYue(String flag) {
		String URL = "";
		if (flag.equals("add")) {
			URL = "http://news.example/interface/UserAndChannelMTMAPI.ashx?action=InsertUserAndChannelMTM"; // 添加

		} else if (flag.equals("esc")) {
			URL = "http://news.example/Interface/UserAndChannelMTMAPI.ashx?action=DelUserAndChannelMTM"; // 删除
		}
		String ChannelID = strNewsChId;
		String UserGUID = UserInfo.USER_LOGINED_GUID;
		String StID = "0";

		AddUserDingYue(TestNewsDetailActivity.this, URL, flag, UserGUID,
				ChannelID, StID, new Messenger(handler));
	}

	/**
	 * One-shot daemon timer that reveals the bottom bar; the task cancels it and clears the field
	 * itself.
	 */
	private Timer timer = null;
	/**
	 * Created with the no-argument constructor during activity construction, so it is bound to the
	 * main looper and every case below runs on the UI thread.
	 */
	private Handler handler = new Handler() {

		@Override
		@SuppressLint("JavascriptInterface")
		public void handleMessage(Message msg) {

			// Every message's obj must be a String or null, or this cast throws before the switch
			// is reached.
			String str = (String) msg.obj;
			switch (msg.what) {
			case 0:
				Toast.makeText(TestNewsDetailActivity.this, str, Toast.LENGTH_SHORT)
						.show();

				break;
			// The bundle entry "list" holds a list whose first element is itself a list of
			// NewsDetailModel; its first model is the article.
			case 2328:

				HTML0 = HTML0_small_font;
				HTML1 = HTML1_small_font;
				HTML2 = HTML2_small_font;
				HTML3 = HTML3_small_font;
				HTML4 = HTML4_small_font;
				HTML5 = HTML5_small_font;
				HTML6 = HTML6_small_font;
				HTML7 = HTML7_small_font;
				HTML8 = HTML8_small_font;
				HTML9 = HTML9_small_font;
				HTML10 = HTML10_small_font;
				ArrayList<NewsDetailModel> arrs = (ArrayList<NewsDetailModel>) msg
						.getData().getParcelableArrayList("list").get(0);
				news_detail = arrs.get(0); // 新闻详情
				news = new HashMap<String, String>();
				String Ttime = null;
				if (news_detail != null) {
					news.put("ID", news_detail.getID()); // key为数据源 的字段名
					news.put("GUID", news_detail.getResourceGUID());
					news.put("Summary", news_detail.getSummary());
					news.put("Title", news_detail.getTitle());
					news.put("CONTENT", news_detail.getContent());
					news.put("updatetime", news_detail.getUpdateTime());
					news.put("SourceForm", news_detail.getSourceForm());
					news.put("SmallPicUrl", news_detail.getSmallPicUrl());
					news.put("CREATEDATE", news_detail.getCreateTime());
					news.put("CommentNum", news_detail.getCommentNum());
					news.put("RPID", news_detail.getRPID());
					news.put("ResourceType", news_detail.getResourceType());
					commentNum.setText(news.get("CommentNum"));// 评论数
					mNum = news.get("CommentNum"); // 设置评论总数
					// A count of "0" is written as "0" explicitly, after the raw value has been
					// set on the line above.
					if (news_detail.getCommentNum().equals("0") || news_detail.getCommentNum().length()<0) {
						commentNum.setText("0");
					}

					// The listener is attached only after the article exists, because each share
					// reads news_detail. Positions 0–4 follow ShareConfig's order, and other
					// positions do nothing.
					gvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							
							String strTitle = news_detail.getTitle(); // 分享标题
							String strContent = news_detail.getSummary(); // 分享内容
							String strURL = news_detail.getResourceUrl(); // 分享URL
							String strImage = news_detail.getSmallPicUrl();
							String strGuid = news_detail.getResourceGUID();
							String strType = news_detail.getResourceType();
							BaseShare bs = new BaseShare(TestNewsDetailActivity.this,
									strTitle, strContent, strURL, strImage,
									strType, strGuid);

							  Platform.ShareParams sp = new Platform.ShareParams();

							switch (position) {
							case 0: // 微信朋友圈定制
								bs.ShareFriends();
								break;

							case 1: // 微信定制
								bs.ShareWeiXin();
								break;
							case 2: // QQzone定制
								bs.ShareQQZone();
								break;
							case 3: // QQ定制
								bs.ShareQQ();
								
								break;
							case 4: // sina定制
								
								bs.ShareWeibo();
								break;
							default:
								break;
							}
						}
					});
					
					// 相关阅读列表
					lvReading = (MyListView) findViewById(R.id.lvReading);
					// The field list and the adapter's list come from the same local query, so a
					// click position indexes the same row that was shown.
					relatedNewsList = getRelatedNewsList();
					RelatedNewsListAdapter rnAdapter = new RelatedNewsListAdapter(
							TestNewsDetailActivity.this, getRelatedNewsList());
					lvReading.setAdapter(rnAdapter);
					lvReading
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> adapter,
										View view, int position, long arg3) {
									RelatedNewsModel rmModel = relatedNewsList
											.get(position);
									Intent intent = new Intent(
											TestNewsDetailActivity.this,
											TestNewsDetailActivity.class);
									// Opens a fresh instance of this screen for the related
									// article, passing its GUID as newsGuid.
									intent.putExtra("newsGuid",
											rmModel.getRelatedResourceGUID());
									startActivity(intent);
								}
							});
				}
				String source = news_detail.getSourceForm();
				String subTitle = news_detail.getSubTitle();
				String summary = news_detail.getSummary();

				strNewsID = news_detail.getID();// 新闻ID
				strNewsChId = news_detail.getChID();
				strThemeID = news_detail.getThemeID();
				// The subscription and tracking check runs only for a logged-in user.
				if (UserInfo.USER_LOGINED_GUID.length() > 0) {
					// 判断用户是否订阅或追踪新闻
					getUserExistTheme();
				}
				isComments();

				// The map has twelve keys whenever news_detail was non-null, so this block runs
				// for every loaded article.
				if (news.size() > 0) { //
					strHTMLHead = "<h3>"
							+ news.get("Title").toString()
							+ "</h3>" + ""; // 标题
					strHTMLBody = "<font color=\""
							+ TEXT_COLOR
							+ "\">"
							+ news.get("CONTENT").toString()
							+ "</font>"; // 新闻内容
					// CREATEDATE is preferred as the shown time; updatetime is used only when it
					// is null.
					if (news.get("CREATEDATE") != null) {
						Ttime = news.get("CREATEDATE").toString();
						// 时间
					} else {
						Ttime = news.get("updatetime"); // 时间
					}
					// Source, subtitle and summary are wrapped in markup only when non-empty. For
					// example, source "X" becomes "来源 : <strong>X</strong>", while an empty one
					// stays "" and adds nothing to the page.
					if (!("").equals(source)) {
						source = "来源 : <strong>" + source + "</strong>";
					} // 来源

					if (!("").equals(subTitle)) {
						subTitle = "<p>" + subTitle + "</p>";
					} // 副标题

					if (!("").equals(summary)) {
						summary = "<br>摘要: " + summary + "</br>";
					} // 摘要

					Log.w("MyMessage", strHTMLHead); // 标题HTML
					Log.w("MyMessage", strHTMLBody); // 正文HTML

					// Assembly order: HTML0, scale "1.2", HTML1, title, subtitle, HTML2, source,
					// HTML3, time and summary, HTML5, body, HTML10. HTML4 and HTML6–HTML9 are not
					// part of it.
					HTMLMAIN = HTML0 + "1.2" + HTML1 + strHTMLHead + subTitle
							+ HTML2 + source + HTML3 + Ttime + summary + HTML5
							+ strHTMLBody + HTML10;
				}
				// An empty like count is shown as "0" instead of a blank label.
				if ("".equals(news_detail.getNewsGetGoodPoint())) {
					tvzanNum.setText("0");
				} else {
					tvzanNum.setText(news_detail.getNewsGetGoodPoint());
				}
				// isDig reads news_detail, so it must follow the assignment above.
				isDig();

				// A null base URL gives the page no host, so relative paths in the content have
				// nothing to resolve against.
				wvNewsDetail.loadDataWithBaseURL(null,
						HTMLMAIN, "text/html", "utf-8", null); // 加载HTML

				// 一秒后显示底部操作栏
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						try {
							if (timer != null) {
								timer.cancel();
								timer = null;
							}
							Message message = new Message();
							message.what = 5555;
							handler.sendMessage(message);
						} catch (Exception e) {
						}
					}
				};
				timer = new Timer(true);
				// The bottom bar appears 1000 ms after the page load starts.
				timer.schedule(task, 1000);

				break;
			// Both codes show the message text; 222 is also what loadData posts when there is no
			// network.
			case 222:
			case 500:
				Toast.makeText(TestNewsDetailActivity.this, str, Toast.LENGTH_SHORT)
						.show();

				break;
			case 102:
				Toast.makeText(TestNewsDetailActivity.this, str, Toast.LENGTH_SHORT)
						.show();
				break;
			case 103:
				try {
					Resources res = getResources();
					int shareCount = Integer.parseInt(str);
				} catch (Exception e) {
				}
				break;
			// The first string in the bundle's list is the server ID for the new collection. It is
			// stored in the local row found by GUID, so that the collect click can later send it
			// for deletion. collects was set by that click before the request.
			case 10000:
				ArrayList<String> temp_list = (ArrayList<String>) msg.getData()
						.getParcelableArrayList("list").get(0);
				if (temp_list != null && temp_list.size() > 0) {
					String id = temp_list.get(0);
					UserCollects queryForId = collects
							.queryForId(strNewsGuid);
					if (queryForId != null) {
						queryForId.setID(id);

						collects.update(queryForId);
					}

				}
				Toast.makeText(TestNewsDetailActivity.this, "成功收藏！",
						Toast.LENGTH_SHORT).show();

				break;
			// After a successful comment: hides the keyboard, closes and clears the popup, then
			// updates the count in news_detail, the map and the label. It also awards code 100301
			// when configured.
			case 3001: {
				Toast.makeText(TestNewsDetailActivity.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				imm.hideSoftInputFromWindow(mppvh.plpop_edit_content
						.getWindowToken(), 0); // 点击评论提交，隐藏软键盘--消失

				pwpl.dismiss(); // 消失
				mppvh.plpop_edit_content.setText("");
				try {
					// "12" becomes "13". A non-numeric mNum is left as it was.
					int k = Integer.parseInt(mNum);
					k++;
					mNum = k + "";
				} catch (Exception e) {
				}
				news_detail.setCommentNum(mNum);
				news.put("CommentNum", mNum + "");
				commentNum.setText(mNum);
				if(commentNum.getVisibility()!=View.VISIBLE){
					commentNum.setVisibility(View.VISIBLE);
				}

				if (Assistant.getUserInfoByOrm(TestNewsDetailActivity.this) != null) {

					if (UserScoreConstant.ScoreMap.containsKey("100301")) {
						new ShowJiFen(TestNewsDetailActivity.this, "100301",
								"1", "1", Assistant
										.getUserInfoByOrm(TestNewsDetailActivity.this));

					}

				}

			}
				break;

			case 3002:
				Toast.makeText(TestNewsDetailActivity.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();

				break;
			// Posted by the one-second timer set in case 2328.
			case 5555:
				findViewById(R.id.test_detail_bottom).setVisibility(View.VISIBLE);
				break;
			case 10087:
				Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT)
						.show();
				break;
			// After a successful like: stores a DigPai row for this GUID so repeat taps are
			// blocked, swaps the icon, shows count+1 and awards code 100302 when configured.
			case 10086: {
				DigPai dig = new DigPai();
				dig.setID(strNewsGuid);
				dig.setType("新闻");
				if (!dingDao.idExists(dig.getID())) {
					dingDao.create(dig);
				}

				Drawable dbZan = getResources().getDrawable(
						R.drawable.dt_standard_news_bottom_dianzan2);
				dbZan.setBounds(0, 0, dbZan.getMinimumWidth(),
						dbZan.getMinimumHeight());
				tvZan.setCompoundDrawables(null, dbZan, null, null);
				try {
					int num = Integer.parseInt(news_detail
							.getNewsGetGoodPoint()) + 1;
					tvzanNum.setText(num + "");

				} catch (Exception e) {
					tvzanNum.setText(news_detail.getNewsGetGoodPoint());
				}

				if (Assistant.getUserInfoByOrm(TestNewsDetailActivity.this) != null) {
					if (UserScoreConstant.ScoreMap.containsKey("100302")) {
						new ShowJiFen(TestNewsDetailActivity.this, "100302",
								"1", "1", Assistant
										.getUserInfoByOrm(TestNewsDetailActivity.this));

					}

				}

			}
				break;

			}
		}

	};

	/**
	 * Receives calls from the script injected by addImageClickListner. By WebView rules, these
	 * methods run on a WebView thread, not the UI thread. list and ahref grow on each injection
	 * without being cleared, so a URL can appear more than once.
	 */
	public class MJavascriptInterface {

		/**
		 * Index in list of the tapped image, found by matching its src in openImage.
		 */
		private int current;
		/**
		 * Becomes true once any collected link ends in a known video extension, and stays true for
		 * the life of this object.
		 */
		private boolean isGoActivity;
		List<String> list = new ArrayList<String>();
		List<String> ahref = new ArrayList<String>();
		private Context context;

		public MJavascriptInterface(Context context) {
			this.context = context;
		}

		// 点击的时候调用
		@JavascriptInterface
		public void openImage(String img) {
			for (String s : ahref) {
				if ((s.indexOf(".mp4") != -1) || (s.indexOf(".rmvb") != -1)
						|| (s.indexOf(".3gp") != -1)
						|| (s.indexOf(".avi") != -1)
						|| (s.indexOf(".mpg") != -1)
						|| (s.indexOf(".mkv") != -1)) {
					isGoActivity = true;
					break;
				}
			}
			if (strTuJiID.equals("") && (strVideoURL.equals("") ? true : false)
					&& (isGoActivity ? false : true)) {

				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).equals(img)) {
						current = i;
						break;
					}
				}
				ArrayList<Photos> arrs = new ArrayList<Photos>();
				for (int i = 0; i < list.size(); i++) {
					Photos p = new Photos();
					p.setPicturePath(list.get(i));
					p.setPhotoTitle(news_detail.getTitle() + "");
					p.setPhotoDescription("");
					arrs.add(p);
				}
				Intent i = new Intent(TestNewsDetailActivity.this, TuJiActivity.class);
				i.putParcelableArrayListExtra("tuji", arrs);
				i.putExtra("current", current);
				i.putExtra("type", "新闻详情图");
				startActivity(i);
			}
		}

		@JavascriptInterface
		public void setImageUri(String url) {
			list.add(url);
		}

		@JavascriptInterface
		public void setaHref(String url) {
			ahref.add(url);
		}

		@JavascriptInterface
		public boolean isGoActivity() {
			return isGoActivity;
		}

		@JavascriptInterface
		public void setGoActivity(boolean isGoActivity) {
			this.isGoActivity = isGoActivity;
		}

		@JavascriptInterface
		public int getCurrent() {
			return current;
		}

		/**
		 * The script calls this, but the index is computed in openImage from the src instead.
		 */
		@SuppressWarnings("unused")
		@JavascriptInterface
		public void setCurrent(int current) {
		}
	}

	/**
	 * Walks the finished page: every a href goes to setaHref, every img src goes to setImageUri,
	 * and each image's onclick calls openImage with its own src. JavaScript must be enabled first,
	 * which MyWebViewClient does.
	 */
	private void addImageClickListner() {
		wvNewsDetail
				.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\");   var abiao = document.getElementsByTagName(\"a\"); for(var j=0;j<abiao.length;j++){window.imagelistner.setaHref(abiao[j].href);}  for(var i=0;i<objs.length;i++)  {  window.imagelistner.setImageUri(objs[i].src);          objs[i].onclick=function()      {        window.imagelistner.setCurrent(i);  window.imagelistner.openImage(this.src);      }  }})()");
	}

	/**
	 * @explain 判断是不是在自定义组件中
	 */
	public boolean inCustomView() {
		return (xCustomView != null);
	}

	/**
	 * @explain 回收自定义组件
	 */
	public void hideCustomView() {
		xwebChromeClient.onHideCustomView();
	}

	/**
	 * @explain 恢复时刷新用户信息并处理推送打开
	 */
	@Override
	public void onResume() {
		super.onResume();
		wvNewsDetail.onResume();
		user = Assistant
				.getUserInfoByOrm(TestNewsDetailActivity.this);
		if (user != null) {
			userName = user.getUserName();
			userGuid = user.getUserGUID();
		}

		if (sp != null && commentNum != null) {
			String count = sp.getString("count", "");
			if (!"".equals(count)) {
				news.put("CommentNum", count);
				commentNum.setText(count);
			}
		}
		XGPushClickedResult click = XGPushManager
				.onActivityStarted(TestNewsDetailActivity.this);
		if (click != null) {
			String customContent = click.getCustomContent();
			if (customContent != null && customContent.length() != 0) {
				try {
					JSONObject obj = new JSONObject(customContent);
					if (!obj.isNull("newsGuid")) {

						strNewsGuid = obj.optString("newsGuid", "");

						push = true;
						loadData(); // 获取数据
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A push GUID set in onResume is kept, because the intent is read only when push is false.
	 * pdLoad is created here, before any comment task uses it. Without a network, a 222 toast is
	 * queued instead of the request.
	 */
	public void loadData() {
		// 获取传递来的值
		strNewsType = "新闻";
		if (!push) {
			getIntentValues();
		}
		pdLoad = new ProgressDialog(TestNewsDetailActivity.this);
		if (!Assistant.IsContectInterNet(TestNewsDetailActivity.this, true)) {
			Message m = handler.obtainMessage();
			m.what = 222;
			m.obj = "请检查网络连接！";
			handler.sendMessage(m);
		} else {

			getData(); // 获取服务端数据
		}
	}

	/**
	 * @explain 重载暂停事件
	 */
	@Override
	public void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(TestNewsDetailActivity.this);
	}

	/**
	 * @explain 重载销毁事件
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (news != null) {
			news.clear();
			news = null;
		}
		sp.edit().putString("CommentNum", "").commit();
		sp.edit().putString("count", "").commit();
		wvNewsDetail.destroy();
	}

	/*
	 * 监听返回键盘
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (push) {
				if (!MyHomeActivity.isStart) {
					Intent intent = new Intent(TestNewsDetailActivity.this,
							MyHomeActivity.class);
					startActivity(intent);
				}
				this.finish();
				return true;
			} else {
				if (push) {
					finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Routes links marked "evnedor$" to HybridUtils and loads every other link inside the same
	 * WebView. On an error, it hides the view and sets flag to false.
	 */
	public class xWebViewClientent extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.contains("evnedor$")) {
				HybridUtils.HtmlEvent(url, TestNewsDetailActivity.this);
			} else {
				wvNewsDetail.loadUrl(url);
			}

			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			wvNewsDetail.setVisibility(View.GONE);
			flag = false;
			wvNewsDetail.setBackgroundResource(R.drawable.dt_standard_load_details_bg);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			wvNewsDetail.setVisibility(View.VISIBLE);

			super.onPageFinished(view, url);
		}
	}

	/**
	 * Written only by xWebViewClientent.onReceivedError.
	 */
	private boolean flag = false;

	// 重写WebViewClient中其他方法
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			String strURL = url;
			if (url.contains("evnedor$")) {
				// A login link while logged in only shows a toast. A link needing the user GUID
				// sends a guest to LoginActivity; for a logged-in user, the GUID is appended
				// before handing the link to HybridUtils.
				if (url.contains("denglu") && user != null) {
					Toast.makeText(getApplicationContext(), "您已经登录!",
							Toast.LENGTH_SHORT).show();
				} else if (url.contains("newwebviewWithDTUserGUID")
						&& (user == null)) {
					Toast.makeText(getApplicationContext(), "请先登录!",
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.setClass(TestNewsDetailActivity.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					url = url.contains("newwebviewWithDTUserGUID")
							&& (user != null) ? new StringBuilder(
							String.valueOf(url)).append(userGuid).toString()
							: url;
					HybridUtils.HtmlEvent(url, TestNewsDetailActivity.this);
				}
			}

			else if (!isGoWeb && (strURL.indexOf("=") != -1)) {
				// The text after the last "=" becomes the picture-set ID: "...?id=42" gives "42".
				// Setting it also stops openImage from opening the gallery afterwards.
				strTuJiID = strURL.substring(strURL.lastIndexOf("=") + 1);
				Intent intent = new Intent(TestNewsDetailActivity.this,
						ImageDetailActivity.class);
				intent.putExtra("RPID", strTuJiID);
				intent.putExtra("ID", news_detail.getID());
				NewsListModel n = new NewsListModel();
				n.setResourceGUID(news_detail.getResourceGUID());
				n.setCommentNum(news_detail.getCommentNum());
				n.setTitle(" " + news_detail.getTitle());
				n.setSourceForm(" " + news_detail.getSourceForm());
				n.setCreateTime(news_detail.getCreateTime());
				intent.putExtra("newspicture", n);
				// The news map is passed as the serializable extra "newdetail", alongside a
				// NewsListModel built from the article fields.
				intent.putExtra("newdetail", news);
				intent.putExtra("type", "新闻详情图");
				startActivity(intent);

			} else if ((!isGoWeb) && (strURL.endsWith(".mp4"))) { // 视频判断
				// On mobile data with video playback there turned off, this only asks. Accepting
				// enables the setting but does not start this video, so the link must be tapped
				// again.
				if (!SettingActivityNew.IS_NET_TYPE
						&& !SettingActivityNew.isWifi(TestNewsDetailActivity.this)) {
					choose = new AlertDialog.Builder(
							TestNewsDetailActivity.this)
							.setTitle("提示:")
							.setCancelable(false)
							.setMessage(
									"您当前是3G/4G网络状态\n但是您并未开启3G/4G下播放视频\n是否打开3G/4G下播放视频?")
							.setPositiveButton("打开", TestNewsDetailActivity.this)
							.setNegativeButton("不打开", TestNewsDetailActivity.this)
							.create();
					choose.show();
				} else {
					// VideoUtils.chooeseVideo fills in the player target on the intent; this code
					// only adds the URL.
					strVideoURL = strURL;
					Intent intent = new Intent();
					VideoUtils.chooeseVideo(getApplicationContext(),
							intent);
					intent.putExtra("video_url", strVideoURL);
					startActivity(intent);
				}
			}

			else { // 其他链接用网页打开
				Intent intent = new Intent(TestNewsDetailActivity.this,
						NewsWebView.class);
				intent.putExtra("PageUrl", url);
				intent.putExtra("Title", "网页链接");
				intent.putExtra("LogoUrl", "");
				startActivity(intent);
			}

			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		@JavascriptInterface
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);

			super.onPageFinished(view, url);
			addImageClickListner();

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			// Enabled before the page runs, so the script helpers defined in the HTML template can
			// work.
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}
	}

	/**
	 * Handles load progress, full-screen video, the video placeholders and the page title for the
	 * article WebView.
	 */
	public class xWebChromeClient extends WebChromeClient {

		private Bitmap xdefaltvideo;
		private View xprogressvideo;

		@Override
		@SuppressLint("ResourceAsColor")
		public void onProgressChanged(WebView view, int progress) {
			// WebView progress runs from 0 to 100 and window progress from 0 to 10000, so 45
			// becomes 4500.
			TestNewsDetailActivity.this.setProgress(progress * 100);
			super.onProgressChanged(view, progress);
		}

		/**
		 * Switches to landscape and hides the article. If a custom view is already showing, the
		 * new one is refused through its callback; otherwise it is added to videoView and
		 * remembered for hiding.
		 */
		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
			TestNewsDetailActivity.this
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			wvNewsDetail.setVisibility(View.GONE);

			// 如果已经在加载则取消
			if (xCustomView != null) {
				callback.onCustomViewHidden();
			} else {
				videoView.addView(view);
				xCustomView = view;
				xCustomViewCallback = callback;
				videoView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onHideCustomView() {
			if (xCustomView != null) {
				TestNewsDetailActivity.this
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				xCustomView.setVisibility(View.GONE);
				videoView.removeView(xCustomView);
				xCustomView = null;
				videoView.setVisibility(View.GONE);
				xCustomViewCallback.onCustomViewHidden();
				wvNewsDetail.setVisibility(View.VISIBLE);
			}
		}

		// 获取视频默认图标
		@Override
		public Bitmap getDefaultVideoPoster() {
			// Decoded once and cached for every later request.
			if (xdefaltvideo == null) {
				xdefaltvideo = BitmapFactory.decodeResource(
						TestNewsDetailActivity.this.getResources(),
						R.drawable.videoicon);
			}
			return xdefaltvideo;
		}

		@Override
		public View getVideoLoadingProgressView() {
			// Inflated once and reused for every video that loads.
			if (xprogressvideo == null) {
				LayoutInflater inflater = LayoutInflater
						.from(TestNewsDetailActivity.this);
				xprogressvideo = inflater
						.inflate(R.layout.video_loading_progress, null);
			}
			return xprogressvideo;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			TestNewsDetailActivity.this.setTitle(title);
		}
	}

	/**
	 * Exits full-screen video on two ACTION_DOWN events less than 500 ms apart: a down at t=1000
	 * and another at t=1300 give 300, so the view closes. Every second down resets the count, and
	 * the touch is consumed in all cases.
	 */
	class onDoubleClick implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				count++;
				if (count == 1) {
					firClick = System.currentTimeMillis();
				} else if (count == 2) {
					secClick = System.currentTimeMillis();
					// 判断是单击还是双击
					if (secClick - firClick < 500) {
						TestNewsDetailActivity.this
								.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						xCustomView.setVisibility(View.GONE);
						videoView.removeView(xCustomView);
						xCustomView = null;
						videoView.setVisibility(View.GONE);
						xCustomViewCallback.onCustomViewHidden();
						wvNewsDetail.setVisibility(View.VISIBLE);
					}
					count = 0;
					firClick = 0;
					secClick = 0;
				}
			}

			return true;
		}
	}

	/**
	 * The positive button turns on mobile-data video globally and saves it under IS_NET_TYPE in
	 * the "SETTING" preferences. The negative button only closes the dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			SettingActivityNew.IS_NET_TYPE = true;
			SharedPreferences mSp = getSharedPreferences("SETTING", MODE_PRIVATE);
			mSp.edit().putBoolean("IS_NET_TYPE", true).commit();
			Toast.makeText(this, "成功开启!", Toast.LENGTH_SHORT).show();
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			choose.dismiss();
			break;

		default:
			break;
		}

	}

}
