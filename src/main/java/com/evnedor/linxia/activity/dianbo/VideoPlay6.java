/*
 * Plays one video from a URL in the launching intent with an IjkMediaPlayer drawn onto a
 * SurfaceView, and adds its own controller bar, swipe gestures for volume and brightness, and a
 * switch between portrait and fullscreen landscape. Playback waits for the surface: surfaceCreated
 * calls playVideo, which prepares the player asynchronously, and onPrepared then fills in the
 * duration, starts the once-a-second progress loop in mHandler and seeks to currentPosition.
 * onPause and onResume pause and restart the player and its progress ticks, and onDestroy releases
 * it. The static ScreenSwitchUtils.isPlaying flag, set once playback is under way, decides whether
 * orientation changes and the fullscreen button re-lay out the screen. The comment and share
 * buttons pass the intent's "id" on to another screen or to a share dialog.
 */
package com.evnedor.linxia.activity.dianbo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.util.ScreenSwitchUtils;
import com.evnedor.linxia.util.WindowsUtils;
import com.evnedor.share.BaseShare;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The activity registers itself as the listener for the player, the surface holder, the seek bar
 * and the touch area, so all of these callbacks below come in on the main thread.
 */
public class VideoPlay6 extends BaseActivity implements IMediaPlayer.OnBufferingUpdateListener,
		IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener, View.OnTouchListener,
		SeekBar.OnSeekBarChangeListener, SurfaceHolder.Callback, IMediaPlayer.OnVideoSizeChangedListener {
	private final static String TAG = "MediaPlayerDemo";
	public static String Week = "";
	private IjkMediaPlayer mMediaPlayer;
	private SurfaceView mPreview;
	private String path = "";
	private String CommentNum = "";
	public String name = "";
	/**
	 * Decoded video size in pixels. onVideoSizeChanged sets it, doCleanUp resets it to 0, and
	 * changeSurfaceSize uses it for the aspect ratio and the surface buffer size.
	 */
	private int mVideoWidth;
	private int mVideoHeight;
	private ImageButton start;
	private SeekBar videoBar;
	private TextView time_start;
	private TextView time_length;
	private SurfaceHolder holder;
	private TextView tv_jiexi;
	private ImageButton fangda;
	private View mLoadingView;
	/**
	 * Size of fl_frame, read once after its first layout. It is used as the portrait fixed size
	 * and as the full vertical span of a brightness swipe.
	 */
	protected int playerWidth;
	protected int playerHeight;
	private LinearLayout line_2, iv_Comment, ll_mediacontroller, ll_body, il_head, ll_foots, iv_show;
	private FrameLayout fl_frame;
	private TextView iv_Comment_num;
	/**
	 * True while the landscape fullscreen layout is shown. It controls whether the back icon is
	 * visible and what the back key does.
	 */
	private boolean isState;
	private ImageView iv_back, img_yinliang;
	private ScreenSwitchUtils instance;
	/**
	 * Layout modes for changeSurfaceSize, picked through mCurrentSize; every assignment here picks
	 * SURFACE_BEST_FIT.
	 */
	private static final int SURFACE_BEST_FIT = 0;
	private static final int SURFACE_FIT_HORIZONTAL = 1;
	private static final int SURFACE_FIT_VERTICAL = 2;
	private static final int SURFACE_FILL = 3;
	private static final int SURFACE_16_9 = 4;
	private static final int SURFACE_4_3 = 5;
	private static final int SURFACE_ORIGINAL = 6;
	private int mCurrentSize = 0;
	private ViewTreeObserver observer;
	/**
	 * Window brightness taken at touch down. A negative value means the window has no brightness
	 * override of its own.
	 */
	private float mBrightness = -0.1f;
	private TextView t_yinliang, t_liangdu;
	private RelativeLayout l_yinliang, l_liangdu;
	private float downX, downY, moveX, moveY;
	private AudioManager aManager;
	private boolean isVol;
	/**
	 * yinliang is the highest music stream volume index, and volume is the current index that the
	 * swipe gesture changes step by step.
	 */
	private int yinliang, volume;
	private String logo = "";
	/**
	 * Set only when onPause actually paused an existing player, so onResume restarts only what it
	 * stopped.
	 */
	private boolean isPause = false;
	/**
	 * A news launch keeps the header and footer hidden in portrait too.
	 */
	private boolean isNews;
	private SharedPreferences sp;
	private String Guid = "";

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Hides the status bar and keeps the screen awake while the video is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_dianbo_video_view);
		mPreview = (SurfaceView) findViewById(R.id.surface);
		holder = mPreview.getHolder();
		holder.addCallback(this);
		holder.setFormat(PixelFormat.RGBA_8888);
		initeTitle();
		// The intent must be read before initView, which shows CommentNum and checks isNews. The
		// surface is created only after onCreate returns, so path is already set when
		// surfaceCreated calls playVideo.
		initIntent();
		setTitle(name + "");
		initView();
		// onStart starts this helper and onDestroy stops it; onStart always runs after onCreate,
		// so it is set by then.
		this.instance = ScreenSwitchUtils.init(this);
		WindowsUtils.getWindowSize(this);
		screenHeight = WindowsUtils.height;
		screenWidth = WindowsUtils.width;
	}

	private void initIntent() {
		Intent intent = getIntent();
		path = intent.getStringExtra("video_url");
		name = intent.getStringExtra("name");
		logo = intent.getStringExtra("logo");
		CommentNum = intent.getStringExtra("CommentNum");
		Guid = intent.getStringExtra("Guid");
		isNews = intent.getBooleanExtra("isNews", false);

	}

	// 1: hide the media controller, 2: refresh playback progress every second
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ll_mediacontroller.setVisibility(View.GONE);
				videoBar.clearFocus();
				break;
			case 2:
				// Positions are in milliseconds and onPrepared sets the bar's max to the duration
				// in milliseconds, so the position can be used directly as the progress.
				time_start.setText(getTimeFromInt(mMediaPlayer.getCurrentPosition()));
				videoBar.setProgress((int) mMediaPlayer.getCurrentPosition());
				// The tick schedules the next one, which makes a loop that runs until message 2 is
				// removed.
				mHandler.sendEmptyMessageDelayed(2, 1000);
				break;

			default:
				break;
			}
		}
	};

	private void initView() {
		sp = getSharedPreferences("UserInfo", Activity.MODE_PRIVATE);
		// Stores share type "4" in the UserInfo preferences; commit writes it at once, before any
		// share starts.
		sp.edit().putString("ShareType", "4").commit();
		fl_frame = (FrameLayout) findViewById(R.id.fl_frame);
		observer = fl_frame.getViewTreeObserver();
		// The listener removes itself on the first global layout, so playerWidth and playerHeight
		// keep the first measured frame size.
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				fl_frame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				playerWidth = fl_frame.getWidth();
				playerHeight = fl_frame.getHeight();
			}
		});
		iv_back = (ImageView) findViewById(R.id.back);
		iv_back.setOnClickListener(this);
		l_yinliang = (RelativeLayout) findViewById(R.id.gesture_volume_layout);
		l_liangdu = (RelativeLayout) findViewById(R.id.gesture_bright_layout);
		img_yinliang = (ImageView) findViewById(R.id.gesture_iv_player_volume);
		t_yinliang = (TextView) findViewById(R.id.geture_tv_volume_percentage);
		t_liangdu = (TextView) findViewById(R.id.geture_tv_bright_percentage);
		aManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		yinliang = aManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volume = aManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		ll_mediacontroller = (LinearLayout) findViewById(R.id.ll_mediacontroller);
		start = (ImageButton) findViewById(R.id.ib_video_play);
		start.setOnClickListener(this);
		fangda = (ImageButton) findViewById(R.id.ib_video_fullscreen);
		fangda.setOnClickListener(this);
		time_start = (TextView) findViewById(R.id.mediacontroller_time_current);
		time_length = (TextView) findViewById(R.id.mediacontroller_time_total);
		videoBar = (SeekBar) findViewById(R.id.fl_video_progress_bar);
		videoBar.setEnabled(true);
		videoBar.setOnSeekBarChangeListener(this);
		mLoadingView = (View) findViewById(R.id.video_loading);
		tv_jiexi = (TextView) findViewById(R.id.tv_jiexi);
		iv_Comment = (LinearLayout) findViewById(R.id.iv_Comment);
		iv_Comment_num = (TextView) findViewById(R.id.iv_CommentNum);
		iv_Comment_num.setText(CommentNum);
		iv_show = (LinearLayout) findViewById(R.id.iv_Share);
		il_head = (LinearLayout) findViewById(R.id.il_head);
		ll_body = (LinearLayout) findViewById(R.id.ll_body);
		line_2 = (LinearLayout) findViewById(R.id.line_2);
		ll_foots = (LinearLayout) findViewById(R.id.ll_foots);
		fl_frame = (FrameLayout) findViewById(R.id.fl_frame);
		iv_Comment.setOnClickListener(this);
		iv_show.setOnClickListener(this);
		fl_frame.setOnTouchListener(this);

		fl_frame = (FrameLayout) findViewById(R.id.fl_frame);
		observer = fl_frame.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				fl_frame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				playerWidth = fl_frame.getWidth();
				playerHeight = fl_frame.getHeight();
			}
		});
		// For news launches the header and footer start hidden.
		if (isNews) {
			il_head.setVisibility(View.GONE);
			ll_foots.setVisibility(View.GONE);
		}
	}

	private void playVideo() {
		// doCleanUp clears the cached video size first, so changeSurfaceSize uses only the size
		// reported for the new stream.
		doCleanUp();
		try {
			mMediaPlayer = new IjkMediaPlayer();
			mMediaPlayer.setDataSource(path);
			mMediaPlayer.setDisplay(holder);
			// prepareAsync returns at once; onPrepared reports when the stream is ready.
			mMediaPlayer.prepareAsync();
			mMediaPlayer.setOnBufferingUpdateListener(this);
			mMediaPlayer.setOnPreparedListener(this);
			mMediaPlayer.setOnCompletionListener(this);
			mMediaPlayer.setOnPreparedListener(this);
			mMediaPlayer.setOnVideoSizeChangedListener(this);
			// The hardware volume keys then change the music stream that the player uses.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		} catch (Exception e) {
			Log.e(TAG, "error: " + e.getMessage(), e);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing the shared flag stops orientation changes from re-laying out the screen while
		// the activity is in the background.
		ScreenSwitchUtils.isPlaying = false;
		if (mMediaPlayer != null) {
			mMediaPlayer.pause();
			// Stops the progress loop so no ticks read the paused player.
			mHandler.removeMessages(2);
			isPause = true;
		}
	}

	private void showLoading() {
		mLoadingView.setVisibility(View.VISIBLE);
		tv_jiexi.setVisibility(View.GONE);
	}

	private void hideLoading() {
		mLoadingView.setVisibility(View.GONE);
		tv_jiexi.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Playback only resumes if onPause actually paused a player. The progress loop and the
		// playing flag are restored here as well.
		if (isPause) {
			try {
				if (mMediaPlayer != null) {
					mMediaPlayer.start();
					ScreenSwitchUtils.isPlaying = true;
					mHandler.removeMessages(2);
					mHandler.sendEmptyMessageDelayed(2, 1000);
				}
				isPause = false;
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Turns milliseconds into "m:ss" and does not split out hours. Example: 125000 ms gives m = 2
	 * and s = 5, so "2:05", and 3725000 ms gives "62:05". Zero or a negative time gives "0:00".
	 */
	public static String getTimeFromInt(long time) {
		String sTime = "0:00";
		if (time <= 0) {
			return sTime;
		} else {
			long m = time / 1000 / 60;
			long s = time / 1000 % 60;
			String sM = String.valueOf(m);
			String sS = s >= 10 ? String.valueOf(s) : "0" + String.valueOf(s);
			sTime = sM + ":" + sS;
			return sTime;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (instance != null) {
			instance.start(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is released before the pending ticks are removed.
		releaseMediaPlayer();
		mHandler.removeMessages(2);
		if (instance != null)
			instance.stop();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The layout changes only while a video is playing; otherwise a rotation leaves the views
		// as they are.
		if (ScreenSwitchUtils.isPlaying) {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// Landscape hides the header, body, footer and divider so that the frame gets the
				// whole screen.
				mCurrentSize = SURFACE_BEST_FIT;
				il_head.setVisibility(View.GONE);
				ll_foots.setVisibility(View.GONE);
				ll_body.setVisibility(View.GONE);
				line_2.setVisibility(View.GONE);
				isState = true;
				fangda.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_bt_no_fullscreen));

			} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				// Portrait sets the surface back to the measured frame size and shows the page
				// parts again.
				mPreview.getHolder().setFixedSize(playerWidth, playerHeight);
				mCurrentSize = SURFACE_BEST_FIT;
				ll_body.setVisibility(View.VISIBLE);
				// News launches keep the header and footer hidden here as well.
				if (isNews) {
					il_head.setVisibility(View.GONE);
					ll_foots.setVisibility(View.GONE);
				} else {
					il_head.setVisibility(View.VISIBLE);
					ll_foots.setVisibility(View.VISIBLE);
				}

				line_2.setVisibility(View.VISIBLE);
				isState = false;
				fangda.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_bt_fullscreen));
			}
			// The view is sized again for the new display size after either branch.
			changeSurfaceSize();
		}
	};

	private void releaseMediaPlayer() {
		if (mMediaPlayer != null) {
			// Setting the field to null makes the later null checks in onPause and onResume skip
			// the released player.
			mMediaPlayer.pause();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	private void doCleanUp() {
		mVideoWidth = 0;
		mVideoHeight = 0;
		// The old player is reset and released only when isPause is set.
		if (mMediaPlayer != null && isPause) {
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

	}

	private void showShare() {
		try {
			// The share link is built from the intent's "id". The share text is the title followed
			// by the link, run through Html.fromHtml so any markup in it ends up as plain text.
			String url = "http://media.example/share/VodMediaShares.aspx?ID="
					+ getIntent().getStringExtra("id");
			BaseShare share = new BaseShare(this, name,
					Html.fromHtml(name + url).toString(), url, logo, "99", Guid);
			share.oneShare();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent evt) {

		switch (evt.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// The starting values are taken at touch down, so each swipe adjusts from where the
			// last one ended.
			mBrightness = getWindow().getAttributes().screenBrightness;
			downX = evt.getRawX();
			downY = evt.getRawY();
			moveY = 0;
			// right half adjusts volume, left half adjusts brightness
			if (downX > v.getWidth() / 2) {
				// The current volume is read again at touch down, so a change made with the
				// hardware keys is not lost.
				volume = aManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				isVol = true;
			} else {
				isVol = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Lifting the finger shows the controller, hides both gesture overlays and schedules
			// message 1, which hides the controller 3 seconds later.
			ll_mediacontroller.setVisibility(View.VISIBLE);
			l_yinliang.setVisibility(View.GONE);
			l_liangdu.setVisibility(View.GONE);
			videoBar.requestFocus();
			mHandler.sendEmptyMessageDelayed(1, 3000);
			if (isVol) {
				l_yinliang.setVisibility(View.GONE);
			} else {
				l_liangdu.setVisibility(View.GONE);
			}
			isVol = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement is measured from the touch-down point in raw screen coordinates.
			moveX = evt.getRawX() - downX;
			moveY = evt.getRawY() - downY;

			// Only a mostly vertical swipe counts: less than 50 px sideways and more than 10 px up
			// or down.
			if (isVol && Math.abs(moveX) < 50 && Math.abs(moveY) > 10) {
				if (l_yinliang.getVisibility() == View.GONE) {
					l_yinliang.setVisibility(View.VISIBLE);
				}
				// Every move event past the threshold changes the volume by one index step,
				// whatever the distance. An upward move gives a negative moveY and raises the
				// volume.
				if (moveY < 0) {
					volume = volume + 1;
					img_yinliang.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_palys_sound));
				} else {
					volume = volume - 1;
				}
				// Example: with yinliang 15 and volume 8, the label shows 8 * 100 / 15 = 53%. At
				// zero or below it shows 0% and the mute icon, and above the maximum it shows
				// 100%.
				int percentage = (volume * 100) / yinliang;
				if (volume <= 0) {
					percentage = 0;
					img_yinliang.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_palys_mute));
				} else if (volume > yinliang) {
					percentage = 100;
				}
				t_yinliang.setText(percentage + "%");
				// A flags value of 0 changes the stream volume without showing the system volume
				// panel.
				aManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
			} else if (!isVol && Math.abs(moveX) < 50 && Math.abs(moveY) > 10) {
				if (l_liangdu.getVisibility() == View.GONE) {
					l_liangdu.setVisibility(View.VISIBLE);
				}
				// With no window override, the swipe starts from half brightness.
				if (mBrightness < 0) {
					if (mBrightness <= 0.0f)
						mBrightness = 0.5f;
					if (mBrightness < 0.01f)
						mBrightness = 0.01f;
				}

				WindowManager.LayoutParams lpa = getWindow().getAttributes();
				// The new brightness is the starting value minus the vertical move as a fraction
				// of the frame height. Example: starting at 0.5 and moving 300 px up on a 600 px
				// frame gives 0.5 + 0.5 = 1.0. The result is kept between 0.01 and 1.0.
				lpa.screenBrightness = mBrightness - (moveY / playerHeight);
				if (lpa.screenBrightness > 1.0f) {
					lpa.screenBrightness = 1.0f;
				} else if (lpa.screenBrightness < 0.01f) {
					lpa.screenBrightness = 0.01f;
				}
				getWindow().setAttributes(lpa);
				t_liangdu.setText(((int) (lpa.screenBrightness * 100)) + "%");
			}
			moveY = evt.getRawY();
			break;
		}
		// Returning true takes every event, so the frame receives the whole gesture from down to
		// up.
		return true;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ib_video_play:
			// The button toggles play and pause and switches its icon to match.
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.pause();
				start.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_palys_zanting));
			} else {
				mMediaPlayer.start();
				start.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_palys_bofang));
			}
			break;
		case R.id.ib_video_fullscreen:
			// The fullscreen button works only while a video is playing.
			if (ScreenSwitchUtils.isPlaying) {
				// The check uses the requested orientation, not the actual one, so the first press
				// always goes to landscape.
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					mCurrentSize = SURFACE_BEST_FIT;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					il_head.setVisibility(View.GONE);
					ll_body.setVisibility(View.GONE);
					line_2.setVisibility(View.GONE);
					ll_foots.setVisibility(View.GONE);
					isState = true;
					fangda.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_bt_no_fullscreen));
				} else {
					mCurrentSize = SURFACE_BEST_FIT;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					fangda.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_bt_fullscreen));
					il_head.setVisibility(View.VISIBLE);
					ll_body.setVisibility(View.VISIBLE);
					line_2.setVisibility(View.VISIBLE);
					ll_foots.setVisibility(View.VISIBLE);
					isState = false;
				}
			}

			break;
		case R.id.back:
			// The fullscreen back icon goes back to portrait and sizes the surface right away,
			// whether or not a video is playing.
			mCurrentSize = SURFACE_BEST_FIT;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			fangda.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_bt_fullscreen));
			il_head.setVisibility(View.VISIBLE);
			ll_body.setVisibility(View.VISIBLE);
			ll_foots.setVisibility(View.VISIBLE);
			isState = false;
			changeSurfaceSize();
			break;
		case R.id.iv_Comment:
			// The comment screen gets the same "id" this activity was opened with.
			Intent intent = new Intent(this, CommentActivity.class);
			intent.putExtra("id", getIntent().getStringExtra("id"));
			startActivity(intent);
			break;
		case R.id.iv_Share:
			showShare();
			break;
		}
	}

	private void changeSurfaceSize() {
		// The back icon is visible only in fullscreen.
		if (isState) {
			iv_back.setVisibility(View.VISIBLE);
		} else {
			iv_back.setVisibility(View.GONE);
		}
		// The display size is read on every call, so it matches the orientation at that moment.
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		double aspectRatio = (double) mVideoWidth / mVideoHeight;
		double displayAspectRatio = (double) screenWidth / screenHeight;
		switch (mCurrentSize) {
		case SURFACE_BEST_FIT:
			// Best fit leaves the full display size unless the display is narrower than the video.
			// Example: a 1080x1920 display (0.5625) and a 1280x720 video (1.778) give a height of
			// 1080 / 1.778 = 607 and a width of 607 * 1.778 = 1079.
			if (displayAspectRatio < aspectRatio) {
				screenHeight = (int) (screenWidth / aspectRatio);
				screenWidth = (int) (screenHeight * aspectRatio);
			}
			break;
		case SURFACE_FIT_HORIZONTAL:
			screenHeight = (int) (screenWidth / aspectRatio);
			break;
		case SURFACE_FIT_VERTICAL:
			screenWidth = (int) (screenHeight * aspectRatio);
			break;
		case SURFACE_FILL:
			break;
		case SURFACE_16_9:
			aspectRatio = (double) 16 / 9;
			if (displayAspectRatio < aspectRatio) {
				screenHeight = (int) (screenWidth / aspectRatio);
			} else {
				screenWidth = (int) (screenHeight * aspectRatio);
			}
			break;
		case SURFACE_4_3:
			aspectRatio = (double) 4 / 3;
			if (displayAspectRatio < aspectRatio) {
				screenHeight = (int) (screenWidth / aspectRatio);
			} else {
				screenWidth = (int) (screenHeight * aspectRatio);
			}
			break;
		case SURFACE_ORIGINAL:
			screenHeight = mVideoHeight;
			screenWidth = mVideoWidth;
			break;
		}
		// The surface buffer is set to the video's pixel size, and the layout params below scale
		// the view to the computed screen area.
		holder.setFixedSize(mVideoWidth, mVideoHeight);
		ViewGroup.LayoutParams lp = mPreview.getLayoutParams();
		lp.width = screenWidth;
		lp.height = screenHeight;
		mPreview.setLayoutParams(lp);
		mPreview.invalidate();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In fullscreen, Back goes back to portrait and takes the key. Otherwise the activity
		// finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isState) {
				mCurrentSize = SURFACE_BEST_FIT;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				fangda.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_bt_fullscreen));
				il_head.setVisibility(View.VISIBLE);
				ll_body.setVisibility(View.VISIBLE);
				line_2.setVisibility(View.VISIBLE);
				ll_foots.setVisibility(View.VISIBLE);
				isState = false;
				return true;
			} else
				isState = true;
			finish();

		}
		// Returning false lets the default key handling run too.
		return false;

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only drags by the user seek; the progress loop's own setProgress calls are ignored here.
		// progress is in milliseconds.
		if (fromUser) {
			if (mMediaPlayer != null) {
				mMediaPlayer.seekTo(progress);
				videoBar.setProgress(progress);
			}
		}
	}

	/**
	 * Start offset in milliseconds that onPrepared seeks to.
	 */
	long currentPosition = 0;

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
		if (width == 0 || height == 0) {
			Log.e(TAG, "invalid video width(" + width + ") or height(" + height + ")");
			return;
		}
		// The stored video size is the decoded width and height. The 0x0 check keeps an invalid
		// report from being stored.
		mVideoWidth = width;
		mVideoHeight = height;

	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// The first surface starts playback. A later surface, for example after coming back from
		// the background, only gets the existing player attached to it.
		if (mMediaPlayer == null) {
			playVideo();
		} else {
			// The shared flag is set again so that rotations re-lay out the screen once more.
			ScreenSwitchUtils.isPlaying = true;
			mMediaPlayer.setDisplay(surfaceHolder);
			// Message 2 reschedules itself every second until it is removed in onPause or
			// onDestroy; pending ticks are removed before sending here so only one loop runs.
			mHandler.removeMessages(2);
			mHandler.sendEmptyMessageDelayed(2, 1000);
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

	}

	@Override
	public void onPrepared(IMediaPlayer mp) {
		Log.d(TAG, "onPrepared called");
		hideLoading();
		ScreenSwitchUtils.isPlaying = true;
		// The duration is in milliseconds, and the seek bar's max uses the same unit so that its
		// progress can be passed to seekTo directly.
		time_length.setText(getTimeFromInt(mMediaPlayer.getDuration()));
		videoBar.setMax((int) mMediaPlayer.getDuration());
		// Starts the progress loop that message 2 keeps running.
		mHandler.sendEmptyMessageDelayed(2, 1000);
		mMediaPlayer.seekTo(currentPosition);
	}

	@Override
	public void onCompletion(IMediaPlayer mp) {

	}

	@Override
	public void onBufferingUpdate(IMediaPlayer mp, int percent) {

	}
}
