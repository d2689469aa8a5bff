/*
 * Shows a swipeable photo album for one news item, with comment, share and collect actions in a
 * bottom bar. onCreate shows a spinning overlay and calls getIntentData, which builds a
 * NewsListModel from the "newdetail" extra and requests the album's photos with a Messenger
 * wrapping handler. When handler gets the photo list, it fills the static imageUrls and imageTxt
 * arrays and only then calls initView, because the static imageWorkerUrlsAdapter and the pager
 * read those arrays. Collect actions update a local ORMLite table and send a remote request whose
 * replies come back on handler2. The comment count travels through mNum and the "count"
 * preference.
 */
package com.evnedor.linxia.view.tuji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.news.NewsPinglunActivity;
import com.evnedor.linxia.activity.userscore.ShowJiFen;
import com.evnedor.linxia.activity.userscore.UserScoreConstant;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.db.news.Photos;
import com.evnedor.linxia.db.news.UserCollects;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.HttpUtils;
import com.evnedor.share.BaseShare;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageDetailActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	public static final String IMAGE_CACHE_DIR = "images";
	private static final int THUMB_SIZE = 150;

	/**
	 * ORMLite table of the user's collected items; it is queried by the "UserGUID" column, while
	 * id lookups (idExists, deleteById, queryForId) use the current item's resource GUID.
	 */
	private RuntimeExceptionDao<UserCollects, String> collects;

	private AnimationDrawable animationDrawable;
	private ImageView reload;
	private View item;
	/**
	 * Idle drawable for the reload overlay, picked in onCreate by night mode; the retry click
	 * compares the overlay image against it to tell the idle state from the spinner.
	 */
	private static int imgid;

	/**
	 * Public static so they can be reached without an activity reference; they stay null until
	 * initView runs.
	 */
	public static RelativeLayout nar_ba;
	public static LinearLayout linear_txt, linear_pinlun;
	private ImageButton btn_back;
	private ImageButton btn_pinglun;
	private EditText ed_comment;
	/**
	 * Index of the page on screen: it starts from the "point" extra and is updated on every page
	 * change.
	 */
	private int extraCurrentItem;

	private ImagePagerAdapter mAdapter;
	private ImageResizer mImageWorker;
	/**
	 * Filled from the display metrics in initView.
	 */
	public static int screenHeight, screenWidth;
	private int all_count;
	/**
	 * Rebuilt from the photo list in handler case 10000; imageUrls and imageTxt always have the
	 * same length, and imageTxt[i] holds {title, description} for photo i.
	 */
	public static String[] imageUrls;
	public static String[][] imageTxt;
	/**
	 * Each successful load appends to this list, and the arrays are then rebuilt from the whole
	 * list.
	 */
	private List<Photos> tuji_list = new ArrayList<Photos>(); // 图集列表
	private PopupWindow pwpl;

	private MyPopPlViewHolder mppvh;
	private RelativeLayout newsDe_layout_pinglun, newsDe_layout_fenxiang,
			newsDe_layout_shoucang;
	private InputMethodManager imm;
	private TextView txt_count, txt_count1, titlebar_gentie, text_content1,
			imageView4_num;
	private ImageView imageView2, imageView3, imageView4;
	private RelativeLayout rl_imagedetail;
	private TextView txt_title;
	private String Title, PicsUrl;
	private MyViewPager mPager;
	private SharedPreferences sp;
	private String Other1;
	private String sharUrl; // 分享图集用的url
	private String rname = "";
	/**
	 * Shared between MyPingLunTask's background step, which writes the server's Result value, and
	 * onPostExecute, which reads it.
	 */
	private String temp;

	private String uname = "";// 评论的用户名
	private String userid = "";// 评论的用户guid
	private String strtext = "";// 输入框的内容
	private String id;// rid，容ID
	private String Econ = "";// URL转码的编码处理后的评论内容
	private UserInfoModel user;
	private String rid = "";
	/**
	 * Views are looked up and the overlay is attached before getIntentData runs, since its offline
	 * path and the photo reply both touch imageView4_num, reload, item and rl_imagedetail.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tuji_image_detail_pager);
		// 初始化首选项
		sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		// Clears the comment-count preferences so a value left by an earlier screen is not shown;
		// "count" is written only by MyPingLunTask after a successful comment and read in
		// onResume.
		sp.edit().putString("CommentNum", "").commit();
		sp.edit().putString("count", "").commit();
		sp.edit().putString("ShareType", "1").commit();

		txt_title = (TextView) findViewById(R.id.txt_title);
		text_content1 = (TextView) findViewById(R.id.text_content1);
		titlebar_gentie = (TextView) findViewById(R.id.titlebar_gentie); // 评论数量
		imageView4_num = (TextView) findViewById(R.id.imageView4_num);
		text_content1.setMovementMethod(ScrollingMovementMethod.getInstance());
		rl_imagedetail = (RelativeLayout) findViewById(R.id.rl_imagedetail);
		if (SettingActivityNew.IS_NIGHT) {
			imgid = R.drawable.dt_standard_index_news_bg_night;
		} else {
			imgid = R.drawable.dt_standard_index_news_bg;
		}
		// The overlay fills the detail layout and shows an animation until handler removes it
		// (photos arrived) or turns it into a retry button (case 222).
		item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round2);
		// The cast works only if progress_round2 is an animation-list drawable.
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rl_imagedetail.addView(item);

		imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		collects = getHelper().get_collects();
		// Called last; even a message posted right away is queued, so handler deals with it only
		// after onCreate has returned.
		getIntentData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the count so another screen does not pick up this one's value.
		sp.edit().putString("count", "").commit();
	}

	/**
	 * Runs from handler once at least one image URL is known. It sizes the image fetcher, builds
	 * the pager and bottom bar, and sets the starting collect icon. It needs imageUrls, imageTxt
	 * and info to be set already.
	 */
	public void initView() {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		screenHeight = mDisplayMetrics.heightPixels;
		screenWidth = mDisplayMetrics.widthPixels;
		// Uses the longer screen side so an image can fill the screen in either orientation, e.g.
		// 1080x1920 gives 1920.
		int mImageThumbWidth = screenHeight > screenWidth ? screenHeight
				: screenWidth;
		try {
			mImageWorker = new ImageFetcher(this, mImageThumbWidth);
			mImageWorker.setAdapter(imageWorkerUrlsAdapter);
			mImageWorker.setImageFadeIn(false);

		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The count comes through imageWorkerUrlsAdapter, so it equals imageUrls.length.
		all_count = mImageWorker.getAdapter().getSize();
		mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), all_count);
		// Set up ViewPager and backing adapter
		mPager = (MyViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		mPager.setPageMargin((int) getResources().getDimension(
				R.dimen.image_detail_pager_margin));

		// Set up activity to go full screen
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Set the current item based on the extra passed in to this activity
		extraCurrentItem = getIntent().getIntExtra("point", -1);
		if (extraCurrentItem == -1) {
			extraCurrentItem = 0;
		}
		mPager.setCurrentItem(extraCurrentItem);
		nar_ba = (RelativeLayout) findViewById(R.id.nar_ba);
		linear_txt = (LinearLayout) findViewById(R.id.linear_txt);
		linear_pinlun = (LinearLayout) findViewById(R.id.linear_pinlun);
		txt_count1 = (TextView) findViewById(R.id.txt_count1);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_back.setOnTouchListener(new ImageTouchTran(btn_back));
		// Putting in an empty adapter before finishing makes the pager destroy its current pages
		// through the old adapter's destroyItem, which cancels each fragment's image work.
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImagePagerAdapter ima = new ImagePagerAdapter(getSupportFragmentManager(), 0);
				mPager.setAdapter(ima);
				finish();
			}
		});

		newsDe_layout_pinglun = (RelativeLayout) findViewById(R.id.newsDe_layout_pinglun);
		newsDe_layout_fenxiang = (RelativeLayout) findViewById(R.id.newsDe_layout_fenxiang);
		newsDe_layout_shoucang = (RelativeLayout) findViewById(R.id.newsDe_layout_shoucang);

		// Opens the comment list with request code 30. Any exception while building the intent,
		// for instance a null info, is swallowed, so the tap does nothing.
		newsDe_layout_pinglun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					Intent intent = new Intent(ImageDetailActivity.this,
							NewsPinglunActivity.class);
					// 获取新闻数据
					intent.putExtra("date", info.getCreateTime());
					intent.putExtra("gentie", mNum); // 评论数量
					intent.putExtra("title", info.getTitle());
					intent.putExtra("newID", id);
					intent.putExtra("source", info.getSourceForm() + "");
					intent.putExtra("isComment", info.getIsComment() + "");
					startActivityForResult(intent, 30);
				} catch (Exception e) {
				}
			}
		});

		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView3 = (ImageView) findViewById(R.id.imageView3);
		imageView4 = (ImageView) findViewById(R.id.imageView4);

		// Collect and share both go through MyPLListener, which dispatches on the view id.
		newsDe_layout_shoucang.setOnClickListener(new MyPLListener());
		newsDe_layout_fenxiang.setOnClickListener(new MyPLListener());

		View pwview_popupwindow_pinglun = getLayoutInflater().inflate(
				R.layout.pinglun_popupwindow, null);
		initpwpl(pwview_popupwindow_pinglun, 1);

		// The popup is built once and reused; it is focusable so its EditText can take keyboard
		// input.
		pwpl = new PopupWindow(pwview_popupwindow_pinglun,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pwpl.setFocusable(true);

		txt_count = (TextView) findViewById(R.id.txt_count);
		// Shows a 1-based position, e.g. the second of 12 pages shows "2/12".
		txt_count.setText((extraCurrentItem + 1) + "/" + all_count);

		changeImgTxt(extraCurrentItem);
		// Keeps the counter, the caption and extraCurrentItem in step with swipes.
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				txt_count.setText((arg0 + 1) + "/" + all_count);
				changeImgTxt(arg0);
				extraCurrentItem = arg0;
			}
		});

		sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		// uname and userguid must be set before the collect query below runs.
		user = Assistant.getUserInfoByOrm(this);
		if (user != null) {
			uname = user.getUserName();
			userguid = user.getUserGUID();
		}

		// The item counts as collected if any of the user's rows has a CollectID equal to the
		// current resource GUID. If the table does not exist, neither icon is set.
		boolean f = false;
		if (collects.isTableExists()) {
			List<UserCollects> forEq = collects.queryForEq("UserGUID", userguid);
			for (UserCollects u : forEq) {
				if (u.getCollectID().equals(info.getResourceGUID())) {
					imageView3.setBackgroundResource(R.drawable.bottom_yishou);
					f = true;
				}
			}

			if (!f) {
				imageView3.setBackgroundResource(R.drawable.bottom_shoucang);
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		sp.edit().putString("CommentNum", "").commit();
		sp.edit().putString("count", "").commit();
	}

	@Override
	public void onResume() {
		// userid is filled only here. onResume always runs after onCreate, so it is set before any
		// comment can be sent.
		user = Assistant.getUserInfoByOrm(this);
		if (user != null) {
			uname = user.getUserName();
			userid = user.getUserGUID();
			userguid = user.getUserGUID();
			
		}
		// Picks up the count that MyPingLunTask stored after a successful comment, so the badge
		// shows the new number after returning.
		if (sp != null && titlebar_gentie != null) {
			String count = sp.getString("count", "");
			if (!"".equals(count)) {
				mNum = count;
				imageView4_num.setText(count);
			}
		}
		super.onResume();
	}

	private void initpwpl(View v, int i) {
		// All three popup controls share one listener, which tells them apart by view id.
		mppvh = new MyPopPlViewHolder();
		mppvh.huifu_ll = (LinearLayout) v.findViewById(R.id.huifu_ll);
		mppvh.plpop_btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
		mppvh.plpop_btn_submit = (Button) v.findViewById(R.id.btn_ok);
		mppvh.ews_luntan_pinglun_shenfen = (TextView) v
				.findViewById(R.id.news_luntan_pinglun_shenfen);
		mppvh.plpop_edit_content = (EditText) v.findViewById(R.id.et_edit_content);

		mppvh.plpop_btn_cancel.setOnClickListener(new MyPLListener());
		mppvh.plpop_btn_submit.setOnClickListener(new MyPLListener());
		mppvh.huifu_ll.setOnClickListener(new MyPLListener());

		mppvh.ews_luntan_pinglun_shenfen.setText("评 论");
	}

	private void openpwpl(View parent) {
		// Anchors the comment popup to the bottom of the detail layout.
		pwpl.showAtLocation(
				(View) findViewById(R.id.rl_imagedetail),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private NewsListModel info;
	private HashMap<String, String> news;
	/**
	 * Created on the main thread, so every branch runs on the UI thread; the Messenger for the
	 * photo and comment requests wraps this handler.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Comment success: shows the server text, hides the keyboard, closes and clears the
			// popup, and adds one to mNum, e.g. "5" becomes "6". If mNum does not parse, for
			// example "null", it stays as it is.
			case 3001:
				Toast.makeText(ImageDetailActivity.this,
						msg.obj.toString(), Toast.LENGTH_SHORT).show();
				imm.hideSoftInputFromWindow(
						mppvh.plpop_edit_content.getWindowToken(), 0);
				pwpl.dismiss();
				mppvh.plpop_edit_content.setText("");
				try {
					mNum = new StringBuilder(String.valueOf(
							Integer.parseInt(mNum) + 1)).toString(); // 设置评论数量
				} catch (Exception e) {
				}
				break;
			case 3002:
				Toast.makeText(ImageDetailActivity.this,
						msg.obj.toString(), Toast.LENGTH_SHORT).show();
				// 评论失败
				break;
			// The photo list arrives as element 0 of the "list" parcelable array.
			case 10000:
				if (reload != null) {
					rl_imagedetail.removeView(item);
				}
				ArrayList<Photos> temp_list = (ArrayList<Photos>) msg.getData()
						.getParcelableArrayList("list")
						.get(0);
				if (temp_list.size() > 0) {
					tuji_list.addAll(temp_list);
					imageUrls = new String[tuji_list.size()];
					imageTxt = new String[tuji_list.size()][2];
					// For 3 photos this gives imageUrls of length 3 and imageTxt of 3x2, with the
					// title in column 0 and the description in column 1.
					for (int i = 0; i < tuji_list.size(); i++) {
						imageUrls[i] = tuji_list.get(i).getPicturePath();
						imageTxt[i][0] = tuji_list.get(i).getPhotoTitle();
						imageTxt[i][1] = tuji_list.get(i)
								.getPhotoDescription();
					}
					sharUrl = tuji_list.get(0).getPicturePath();
					if (info != null && info.getTitle() != null) {
						txt_title.setText(info.getTitle() + "");
					}
					text_content1.setText(imageTxt[0][1]);
				}
				// With no URLs the overlay is gone but no pager is built.
				if (imageUrls != null && imageUrls.length > 0) {
					initView();
				}
				// The score popup appears only for a logged-in user and only when the score map
				// has this key.
				if (Assistant.getUserInfoByOrm(ImageDetailActivity.this) != null) {
					if (UserScoreConstant.ScoreMap
							.containsKey("100308")) {
						new ShowJiFen(ImageDetailActivity.this,
								"100308", "1", "1",
								Assistant
										.getUserInfoByOrm(ImageDetailActivity.this));
					}

				}
				break;
			// Offline or failed load: stops the spinner and shows the idle image. A message text
			// longer than 2 characters, such as the one getIntentData posts, gets the "check
			// network connection" toast; otherwise the "network is poor, retry" toast is shown.
			case 222:
				animationDrawable.stop();
				reload.setImageResource(imgid);
				if (msg.obj != null && msg.obj.toString().length() > 2) {
					Toast.makeText(ImageDetailActivity.this, "请检查网络连接！",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(ImageDetailActivity.this,
							"网络不给力，请重试！", Toast.LENGTH_LONG).show();
				}

				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Integer tag = (Integer) reload.getTag();
						int t = tag == null ? 0 : tag;
						// Retrying only while the idle drawable is shown makes taps during the
						// spinner do nothing, so requests do not pile up.
						if (reload.getDrawable()
								.getConstantState()
								.equals(getResources().getDrawable(imgid)
										.getConstantState())) {
							reload.setImageResource(R.drawable.progress_round2);
							animationDrawable = (AnimationDrawable) reload
									.getDrawable();
							animationDrawable.start();
							getIntentData();
						}
					}
				});
				break;
			}
		};
	};

	// 按钮点击处理事件
	private class MyPLListener implements View.OnClickListener {
		public MyPLListener() {
		}

		@Override
		public void onClick(View v) {
			new Assistant();
			boolean flag = Assistant
					.IsContectInterNet(ImageDetailActivity.this, false);
			switch (v.getId()) {
			// Toggle: a matching row is deleted locally and remotely and the icon is set to "not
			// collected". Otherwise a row is created locally, if its id is not present yet, and
			// sent to the server, and the icon is set to "collected". Without a login, the login
			// screen opens instead.
			case R.id.newsDe_layout_shoucang: // 收藏
				if (flag) {
					if (uname == null || uname.length() <= 0) {
						Toast.makeText(getApplicationContext(), "请您先登录后再收藏！",
								Toast.LENGTH_SHORT).show();

						Intent intent = new Intent(ImageDetailActivity.this,
								LoginActivity.class);
						startActivity(intent);
					} else {
						boolean f = false;
						if (collects.isTableExists()) {
							List<UserCollects> forEq = collects
									.queryForEq("UserGUID",
											userguid);
							for (UserCollects u : forEq) {
								if (u.getCollectID().equals(
										info.getResourceGUID())) {
									imageView3.setBackgroundResource(R.drawable.bottom_shoucang);
									// The remote delete sends the server-side id stored on the row
									// through setID in handler2, not the resource GUID.
									del_user_collects(
											ImageDetailActivity.this,
											"http://news.example/interface/RegisterUserCollectAPI.ashx?action=DelUserCollect",
											u.getID(),
											new Messenger(handler2));
									collects.deleteById(info
											.getResourceGUID());
									f = true;
								}
							}

							if (!f) {
								UserCollects collect = new UserCollects();
								collect.setStid("0");
								collect.setCollectID(info
										.getResourceGUID());
								collect.setUserGUID(userguid);
								collect.setUserName(uname);
								collect.setResourceGUID(tujiid);
								collect.setCollectType(info
										.getResourceType());
								if (!collects.idExists(info
										.getResourceGUID())) {
									collects.create(collect);
								}
								
								// The server's reply comes back on handler2, whose case 10000
								// stores the returned id on the local row.
								add_user_collects(ImageDetailActivity.this,
										"http://news.example/interface/RegisterUserCollectAPI.ashx?action=InsertUserCollect",
										info.getResourceType(), "0",
										info.getResourceGUID(),
										userguid, uname,
										new Messenger(handler2));

								imageView3.setBackgroundResource(R.drawable.bottom_yishou);
							}
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), "请检查网络！",
							Toast.LENGTH_SHORT).show();
				}

				break;

			case R.id.newsDe_layout_fenxiang: // 分享
				showShare();
				break;
			case R.id.huifu_ll:
				pwpl.dismiss();
				break;
			case R.id.btn_ok:
				// The trimmed text is URL-encoded before the checks, e.g. "好" becomes "%E5%A5%BD";
				// empty input gives an empty Econ, which triggers the "enter content first"
				// prompt.
				strtext = mppvh.plpop_edit_content.getText().toString()
						.trim();
				try {
					Econ = URLEncoder.encode(strtext, "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (flag) {
					if (uname == null || uname.length() <= 0) {
						Toast.makeText(getApplicationContext(), "请您先登录后再评论！",
								Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(ImageDetailActivity.this,
								LoginActivity.class);
						startActivity(intent);
					} else {
						if (Econ.length() <= 0 || Econ.equals("")) {
							Toast.makeText(getApplicationContext(), "请先输入内容！",
									Toast.LENGTH_SHORT).show();
						} else {
							// The rid is the resource GUID from getIntentData, the user is userid
							// from onResume, and pid is left empty.
							String URL = "http://news.example/interface/CommentAPI.ashx?action="
									+ "InsertContent&commentContent=" + Econ
									+ "&GetGoodPoint=0" + "&pid=" + "&userGUID="
									+ userid + "&rid=" + id + "&Sign=1";

							send_user_pinglun(ImageDetailActivity.this,
									URL, new Messenger(handler));
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), "请检查网络！",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.btn_cancel: // 取消
				pwpl.dismiss();
				break;
			}

		}
	}

	/**
	 * If the device is offline, posts 222 so the overlay turns into a retry button. Otherwise it
	 * fills info from the "newdetail" extra, chooses the album id and requests the photos. Any
	 * exception is swallowed.
	 */
	public void getIntentData() {
		try {
			if (!Assistant.IsContectInterNet(this, true)) {
				Message m = handler.obtainMessage();
				m.what = 222;
				m.obj = "请检查网络连接！";
				handler.sendMessage(m);
			}else{
			String ID = getIntent().getStringExtra("ID");
			if (getIntent().hasExtra("newdetail")) {
				news = (HashMap<String, String>) getIntent()
						.getSerializableExtra("newdetail");
			}
			info = new NewsListModel();
			// Without the "newdetail" extra, every field of info stays null.
			if (news != null) {
				info.setID(news.get("ID"));
				info.setResourceGUID(news.get("GUID"));
				info.setSummary(news.get("Summary"));
				info.setTitle(news.get("Title"));
				info.setUpdateTime(news.get("updatetime"));
				info.setSourceForm(news.get("SourceForm"));
				info.setCreateTime(news.get("CREATEDATE"));
				info.setCommentNum(news.get("CommentNum"));
				info.setRPID(news.get("RPID"));
				info.setResourceType(news.get("ResourceType"));
				info.setIsComment(news.get("isComment"));
			}
			// An explicit "RPID" extra wins over the one carried in the news map.
			if (getIntent().getStringExtra("RPID") != null) {
				tujiid = getIntent().getStringExtra("RPID");
			} else {
				tujiid = info.getRPID();
			}

			get_photos_tuji(this, "http://news.example/Interface/D5MTImgsApi.ashx?action=GetImgsByPhotosId", tujiid, "1",
						new Messenger(handler));
			// This id is sent as the comment's rid and as the comment screen's "newID".
			id = info.getResourceGUID();
			if (info != null && info.getCommentNum() != null) {
				imageView4_num.setText(info.getCommentNum());
			}
			// String.valueOf turns a null comment count into "null", which later increments in
			// handler cannot parse.
			mNum = new StringBuilder(String.valueOf(info.getCommentNum())).toString();
			}
		} catch (Exception e) {
		}
	}

	public ImageWorker getImageWorker() {
		return mImageWorker;
	}

	/**
	 * Static, so every instance reads the same static imageUrls. It must only be used after
	 * handler has filled that array, because getSize dereferences it.
	 */
	public static ImageWorker.ImageWorkerAdapter imageWorkerUrlsAdapter = new ImageWorker.ImageWorkerAdapter() {
		@Override
		public int getSize() {
			return imageUrls.length;
		}

		@Override
		public Object getItem(int num) {
			return imageUrls[num];
		}
	};

	/**
	 * The main adapter that backs the ViewPager. A subclass of
	 * FragmentStatePagerAdapter that creates and destroys its fragments on
	 * the fly.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Fixed when the adapter is built; the page count does not follow later changes to
		 * imageUrls.
		 */
		private final int mSize;

		public ImagePagerAdapter(FragmentManager fm, int size) {
			super(fm);
			mSize = size;
		}

		@Override
		public int getCount() {
			return mSize;
		}

		@Override
		public Fragment getItem(int position) {
			return ImageDetailFragment.newInstance(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The cast holds because getItem only ever creates ImageDetailFragment pages; the
			// fragment's work is cancelled before its state is released.
			final ImageDetailFragment fragment = (ImageDetailFragment) object;
			fragment.cancelWork();
			super.destroyItem(container, position, object);
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// Flips the low-profile bit: if it is set, the system UI is restored; otherwise it is
		// dimmed.
		int vis = mPager.getSystemUiVisibility();
		if ((vis & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) {
			mPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		} else {
			mPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}
	}

	/**
	 * The index must be below imageTxt.length. The photo title column is only checked for null;
	 * the caption shown is always the album title, and the description is rendered as HTML.
	 */
	private void changeImgTxt(int arg0) {
		String txt1 = imageTxt[arg0][0];
		String txt2 = imageTxt[arg0][1];
		if (txt1 != null) {
			if (info != null && info.getTitle() != null) {
				txt_title.setText(info.getTitle() + "");
			}
		}

		if (txt2 != null) {
			text_content1.setText(Html.fromHtml(txt2));
		}
	}

	private String buildTransaction(final String type) {
		// A null type gives just the current milliseconds; otherwise the type is a prefix, e.g.
		// "img" plus the millis.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Reads only the bounds first, then finds the smallest power-of-two shrink that fits both
	 * sides within size. For 1000x600 and size 150: shifts 0 to 2 leave the width above 150, and
	 * shift 3 gives 125x75, so inSampleSize is 8.
	 */
	private Bitmap revitionImageSize(String path, int size) throws IOException {
		InputStream temp = new FileInputStream(path);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(temp, null, options);
		temp.close();

		int i = 0;
		while (true) {
			if ((options.outWidth >> i <= size)
					&& (options.outHeight >> i <= size)) {
				break;
			}
			i += 1;
		}

		temp = new FileInputStream(path);
		options.inSampleSize = (int) Math.pow(2.0D, i);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(temp, null, options);

		return bitmap;
	}

	/**
	 * Sends the comment GET request and reads comments[0].Result from the JSON reply.
	 */
	class MyPingLunTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Resetting the field keeps an earlier Result from being reported again if parsing
			// fails.
			temp = null;
			// 发送请求
			String json = HttpUtils.GetJsonStrByURL(params[0]);
			try {
				JSONObject jsonObj = new JSONObject(json);
				JSONArray j3 = (JSONArray) jsonObj.get("comments");
				JSONObject jsonObj1 = (JSONObject) j3.get(0);
				temp = jsonObj1.get("Result").toString();
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
			return temp;
		}

		@Override
		protected void onPostExecute(String result) {
			// "-1" and a null result both count as failure; any other value shows no toast.
			if (temp != null) {
				if (temp.equals("-1")) {
					Toast.makeText(getApplicationContext(), "评论失败，请稍后重试！",
							Toast.LENGTH_SHORT).show();
				} else if ("Success".equals(temp)) {
					Toast.makeText(getApplicationContext(), "评论成功，请稍后！",
							Toast.LENGTH_SHORT).show();
					if (pwpl.isShowing()) {
						pwpl.dismiss();
					}
					mppvh.plpop_edit_content.setText("");
					int a = 0;
					// The new count is the stored comment count plus one, e.g. "7" gives 8. If it
					// does not parse, a stays 0.
					try {
						a = Integer.parseInt(info.getCommentNum()) + 1;
					} catch (Exception e) {
					}
					sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
					sp.edit()
							.putString("count",
									new StringBuilder(String.valueOf(a))
											.toString()).commit();
					Intent intent = new Intent(ImageDetailActivity.this,
							NewsPinglunActivity.class);
					intent.putExtra("newDate", "来源:" + info.getCreateTime());
					intent.putExtra("gentie",
							new StringBuilder(String.valueOf(a)).toString());
					intent.putExtra("Title", info.getTitle());
					intent.putExtra("DID", id);
					intent.putExtra("source", info.getSourceForm() + "");
					startActivityForResult(intent, 30);
				}
			} else {
				Toast.makeText(getApplicationContext(), "评论失败，请稍后重试！",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Comment count as text: set from info in getIntentData, increased on handler 3001, replaced
	 * by the "count" preference in onResume, and passed as "gentie" to the comment list.
	 */
	private String mNum; // 评论数量

	private void showShare() {
		// The extra is read again so sharing does not depend on what getIntentData left in the
		// field; without the extra nothing is shared.
		news = null;
		if (getIntent().hasExtra("newdetail")) {
			news = (HashMap<String, String>) getIntent().getSerializableExtra(
					"newdetail");
		}
		if (news != null) {
			String content = "";
			// The HTML in the body is flattened to plain text; an empty result falls back to the
			// app name followed by the word for "share".
			if (news.get("CONTENT") != null && !"".equals(news.get("CONTENT"))) {
				content = Html.fromHtml(news.get("CONTENT")).toString();
			}
			if ("".equals(content)) {
				content = getString(R.string.app_name) + "分享";
			}
			BaseShare share = new BaseShare(ImageDetailActivity.this,
					news.get("Title"),
					content,
					"http://news.example/Share/ImageRPID.aspx?RPID="
								+ tujiid, news.get("SmallPicUrl"),
						"99", info.getResourceGUID());
			share.oneShare();
		}
	}

	/**
	 * Album id taken from the "RPID" extra or from info; it is used for the photo request, the
	 * share link and the collect row's ResourceGUID.
	 */
	private String tujiid;

	/**
	 * Removes HTML entities of up to 10 letters, then tags, then any stray ( / > ) < characters,
	 * and cuts the result to length with six dots appended. E.g. "<b>Hello&nbsp;world</b>" with
	 * length 5 becomes "Helloworld" and then "Hello......". Null or blank input gives "".
	 */
	public String splitAndFilterString(String input, int length) {
		if (input == null || input.trim().equals("")) {
			return "";
		}
		String str = input.replaceAll("\\&[a-zA-Z]{1,10};", "")
				.replaceAll("<[^>]*>", "")
				.replaceAll("[(/>)<]", "");
		int len = str.length();
		if (len <= length) {
			return str;
		} else {
			str = str.substring(0, length);
			str += "......";
		}
		return str;
	}

	/**
	 * GUID of the logged-in user, used to query and create collect rows.
	 */
	private String userguid = "";

	/**
	 * Gets the replies to collect requests; its 10000 branch expects a list of strings, unlike
	 * handler's list of photos.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10007:
				Toast.makeText(ImageDetailActivity.this, "已取消该收藏！",
						1000).show();
				break;
			case 10000:
				ArrayList<String> temp_list = (ArrayList<String>) msg.getData()
						.getParcelableArrayList("list")
						.get(0);
				if (temp_list != null && temp_list.size() > 0) {
					// The first string is taken as the server's id for the new collect entry.
					String id = temp_list.get(0);

					try {
						if (temp_list != null && temp_list.size() > 0) {
							if (collects != null && info != null) {
								// If the local row is missing, queryForId returns null and setID
								// throws; the empty catch absorbs this, so no toast appears.
								UserCollects queryForId = collects.queryForId(info.getResourceGUID());
								queryForId.setID(id);
								collects.update(queryForId);
								Toast.makeText(
										ImageDetailActivity.this,
										"成功收藏！", 1000)
										.show();
							}
						}
					} catch (Exception e) {
					}
				}
				break;
			}
		}
	};

}
