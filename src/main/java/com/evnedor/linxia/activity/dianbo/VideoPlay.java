/*
 * Plays a video given by an intent URL in a VideoView with a custom media controller, showing the
 * ll_pretreatment overlay until the player is prepared or fails. Rotation swaps between a
 * full-screen landscape layout and a portrait layout that shows the title, divider lines and
 * action bar, with the field is tracking which layout is active. Touches on fl_frame work as
 * vertical swipes: on the right half of the video width they step the music stream volume, and on
 * the left half they change the window brightness. The bottom bar opens comments, sharing, or the
 * offline download screen after checking an ORMLite record keyed by the video name.
 */
package com.evnedor.linxia.activity.dianbo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.offline.DownLoadFileModel;
import com.evnedor.linxia.activity.offline.OfflineDownloadActivity;
import com.evnedor.linxia.activity.video.MyMediaController;
import com.evnedor.linxia.activity.video.VideoView;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.util.MobileNetWork;
import com.evnedor.share.BaseShare;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.File;

public class VideoPlay extends BaseActivity implements View.OnClickListener,View.OnTouchListener {
	private String url;
	private String name;
	private String logo;
	private VideoView videoView;
	private MyMediaController mMediaController;
	private boolean isInitVedio = false;
	private LinearLayout ll_pretreatment;
	private LinearLayout ll_bottom;
	private ImageView iv_comment;
	private ListView xlvIndexList;
	private LinearLayout head;
	private ImageView iv_share;
	private ImageView iv_down;
	/**
	 * True while the landscape layout is shown; set in onConfigurationChanged and read by
	 * onKeyDown.
	 */
	private boolean is;
	private ImageView  iv_back;
	private LinearLayout line_1,line_2;
	private FrameLayout  fl_frame;
	/**
	 * Video size, refreshed on every global layout so it follows rotation; onTouch uses width to
	 * split the screen and height to scale brightness swipes.
	 */
	private int width,height;
    private float mBrightness,downX,downY,moveX,moveY;
	private AudioManager aManager;
	private ImageView img_yinliang,img_liangdu;
	private TextView tv_yinliang,tv_liangdu;
	private RelativeLayout l_yinliang,l_liangdu;
	/**
	 * yinliang holds the stream's maximum volume and volume the working level that swipes step up
	 * or down.
	 */
	private int yinliang,volume;
	/**
	 * Chooses the gesture for the current touch, set at ACTION_DOWN and cleared at ACTION_UP.
	 */
	private boolean isVol;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
		
		setContentView(R.layout.activity_dianbo_videoview);
		url = getIntent().getStringExtra("video_url");
		name = getIntent().getStringExtra("name");
		logo = getIntent().getStringExtra("logo");
		// inite creates videoView and mMediaController, so it has to run before initVedio uses
		// them.
		inite();
		initVedio();
		MobileNetWork.isFastMobileNetwork(VideoPlay.this);
	}
	
	
	private void inite() {
		TextView title = (TextView) findViewById(R.id.title_bar_center);
		title.setText(name);
		findViewById(R.id.title_bar_right_img).setVisibility(View.GONE);
		iv_back = (ImageView) findViewById(R.id.title_bar_back);
		iv_back.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
		videoView = (VideoView) this.findViewById(R.id.video_view);
		mMediaController = new MyMediaController(this);
		ll_pretreatment = (LinearLayout) findViewById(R.id.ll_pretreatment);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_boots);
		iv_comment = (ImageView) findViewById(R.id.tv_comment);
		xlvIndexList = (ListView) findViewById(R.id.xlvIndexList);
		head = (LinearLayout) findViewById(R.id.il_head);
		iv_share = (ImageView) findViewById(R.id.tv_share);
		iv_down = (ImageView) findViewById(R.id.tv_down);
		line_1 = (LinearLayout) findViewById(R.id.line_1);
		line_2 = (LinearLayout) findViewById(R.id.line_2);
		fl_frame = (FrameLayout) findViewById(R.id.fl_frame);
		l_yinliang = (RelativeLayout) findViewById(R.id.gesture_volume_layout);
		l_liangdu = (RelativeLayout) findViewById(R.id.gesture_bright_layout);
		img_yinliang = (ImageView) findViewById(R.id.gesture_iv_player_volume);
		img_liangdu = (ImageView) findViewById(R.id.gesture_iv_player_bright);
		tv_yinliang = (TextView) findViewById(R.id.geture_tv_volume_percentage);
		tv_liangdu = (TextView) findViewById(R.id.geture_tv_bright_percentage);
		aManager =(AudioManager) getSystemService(Context.AUDIO_SERVICE);
		yinliang = aManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取系统最大音量
		volume = aManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前值
		// Size is read after layout because getWidth and getHeight are still zero when onCreate
		// runs.
		fl_frame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				width = videoView.getWidth();
				height = videoView.getHeight();
			}
		});
		initListener();
	}

	private void initListener() {
		fl_frame.setOnTouchListener(this);
		iv_back.setOnClickListener(this);
		iv_comment.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		iv_down.setOnClickListener(this);
	}

	private void initVedio() {
		videoView.setVideoPath(url);
		videoView.setMediaController(mMediaController);
		// Becomes true only in onPrepared below.
		isInitVedio = false;
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				mMediaController.show();
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
				ll_pretreatment.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
				// Returning true marks the error as handled, so MediaPlayer does not go on to call
				// the completion listener.
				return true;
			}
		});
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				isInitVedio = true;
				ll_pretreatment.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// In landscape, back only requests portrait, and onConfigurationChanged then restores
			// the portrait layout and clears is; in portrait it closes the activity.
			if (is) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
			} else {
				this.finish();
			}
		}
		return false;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.i("VIDEO", " 现在是横屏");
			// Landscape hides the status bar and all surrounding chrome so the video fills the
			// screen.
			videoView
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN); // 隐藏状态栏
			line_1.setVisibility(View.GONE);
			line_2.setVisibility(View.GONE);
			is = true;
			ll_bottom.setVisibility(View.GONE);
			head.setVisibility(View.GONE);
			mMediaController.hide();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("VIDEO", " 现在是竖屏");
			videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);// 设置系统栏显示
			line_1.setVisibility(View.VISIBLE);
			line_2.setVisibility(View.VISIBLE);
			ll_bottom.setVisibility(View.VISIBLE);
			head.setVisibility(View.VISIBLE);
			is = false;
			mMediaController.hide();
		}
	}

	private void showShare() {
		// If the intent has no "id" extra, string concatenation puts the text "null" into the
		// link.
		String path = "http://share.example/share/VodMediaShares.aspx?ID=" + getIntent().getStringExtra("id")+"";
		// Html.fromHtml(...).toString() turns the name and link into plain text with any markup
		// removed.
		BaseShare baseShare = new BaseShare(VideoPlay.this, name, Html.fromHtml(name + path).toString(), path, logo, "99",null);
		baseShare.oneShare();
	};
	
	@Override
	public void onResume() {
		super.onResume();
		// Shows the loading overlay again and starts playback; the prepared or error listener
		// hides the overlay.
		if (!videoView.isPlaying()) {
			ll_pretreatment.setVisibility(View.VISIBLE);
			videoView.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing here pairs with the restart in onResume.
		videoView.pause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:this.finish();
			break;
		case R.id.tv_comment:
			Intent intent = new Intent(this,CommentActivity.class);
			intent.putExtra("id", getIntent().getStringExtra("id"));
			this.startActivity(intent);
			break;
		case R.id.tv_share:showShare();
			break;
		case R.id.tv_down:start();
			break;
		}
		
	}

	private void start() {
		Intent i = new Intent(this,OfflineDownloadActivity.class);
		RuntimeExceptionDao<DownLoadFileModel, String> dao = this.getHelper().get_file_list();
		// An empty or null URL gives only a toast and opens nothing.
		if(!TextUtils.isEmpty(url)){
		int index = url.lastIndexOf(".");
		// Local copy path is the name plus the URL's extension; for example, url ".../clip.mp4"
		// and name "A" give "sdcard/dianbochizhou/A.mp4". A URL with no '.' makes lastIndexOf
		// return -1, and substring then throws.
		File file = new File("sdcard/dianbochizhou/"+name+url.substring(index));
		// Download records are keyed by the video name, not by the URL.
		final DownLoadFileModel queryForId = dao.queryForId(name);
		if (queryForId != null) {
			// "true".equals also covers a null finish flag. A finished record whose file still
			// exists asks about re-downloading, while any other existing record opens the download
			// screen without extras.
			if(file.exists() && "true".equals(queryForId.getIsFinish())){
				show(dao, queryForId);
			}else{
				startActivity(i);
			}
		} else {
			// With no record yet, the download screen gets url, name and logo so it can start a
			// new download.
			i.putExtra("url", url);
			i.putExtra("name",name);
			i.putExtra("logo",logo);
			this.startActivity(i);
		}
		}else{
			Toast.makeText(getApplicationContext(),"网络文件路劲错误",Toast.LENGTH_SHORT).show();
		}
	}


	private void show(final RuntimeExceptionDao<DownLoadFileModel, String> dao,final DownLoadFileModel queryForId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("该视频已下载，是否从新下载?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Only the database row is removed here before starting again; the file on disk is
				// not touched in this method.
				dao.delete(queryForId);
				Intent i = new Intent(VideoPlay.this,OfflineDownloadActivity.class);
				i.putExtra("url", url);
				i.putExtra("name",name);
				i.putExtra("logo",logo);
				startActivity(i);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		builder.show();
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		String playerStateStr ="";
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The starting brightness is taken at touch-down, and each move computes from it plus
			// the total drag, not from the previous move.
			mBrightness = getWindow().getAttributes().screenBrightness;
			downX = event.getRawX();
			downY = event.getRawY();
			// Raw screen X is compared with half the video width: the right side controls volume
			// and the left side brightness.
			if (downX > width / 2) {
				// Volume is re-read at touch-down so changes made with the hardware keys are
				// picked up.
				volume = aManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前值
				l_yinliang.setVisibility(View.VISIBLE);
				isVol = true;
			}else{
				l_liangdu.setVisibility(View.VISIBLE);
				isVol = false;
			}
			break;

		case MotionEvent.ACTION_UP:
			if(isVol){
				l_yinliang.setVisibility(View.GONE);
			}else{
				l_liangdu.setVisibility(View.GONE);
			}
			isVol = false;
			break;
			
		case MotionEvent.ACTION_MOVE:
			moveX = event.getRawX() - downX;
			moveY = event.getRawY() - downY;
			if (isVol) {
				// Only mostly vertical drags count: less than 50 px sideways and more than 10 px
				// up or down from the touch-down point.
				if (Math.abs(moveX) < 50 && Math.abs(moveY) > 10) {
					if (moveY < 0) {
						// Each qualifying move event steps the volume by one unit, whatever the
						// distance, and dragging up raises it.
						++volume;
						img_yinliang.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_palys_sound));
					} else {
						--volume;
					}
					// Integer percent of the maximum; for example, volume 7 of 15 gives 700/15 =
					// 46%. The text is clamped to 0–100 below.
					int percentage = (volume * 100) / yinliang;
					if (volume <= 0) {
						percentage = 0;
						// 控制 是否为 静音 模式
						img_yinliang.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_palys_mute));
					}
					if (volume > yinliang) {
						percentage = 100;
					}
					playerStateStr = percentage + "%";
					tv_yinliang.setText(playerStateStr);
					aManager.setStreamVolume(AudioManager.STREAM_MUSIC,volume, 0);
				}
			} else {
				if (Math.abs(moveX) < 50 && Math.abs(moveY) > 10) {
					// A negative window brightness means the window follows the system setting, so
					// a midpoint of 0.50 is used as the start.
					if (mBrightness < 0) {
						if (mBrightness <= 0.00f)
							mBrightness = 0.50f;
						if (mBrightness < 0.01f)
							mBrightness = 0.01f;
					}
					WindowManager.LayoutParams lpa = getWindow().getAttributes();
					// Dragging up raises brightness in proportion to the drag distance over the
					// view height; for example, start 0.5, a 200 px upward drag and height 800
					// give 0.5 + 0.25 = 0.75, shown as 75%.
					lpa.screenBrightness = mBrightness - moveY / height;
					if (lpa.screenBrightness > 1.0f) {
						lpa.screenBrightness = 1.0f;
					} else if (lpa.screenBrightness < 0.01f) {
						lpa.screenBrightness = 0.01f;
					}
					getWindow().setAttributes(lpa);
					int bri = (int) (lpa.screenBrightness * 100);
					playerStateStr = bri + "%";
					tv_liangdu.setText(playerStateStr);
				}
			}
			moveY = event.getRawY();
			break;
		}

		// Returning true consumes ACTION_DOWN, which the frame needs in order to receive the
		// following MOVE and UP events.
		return true;
	}
}
