/*
 * Plays the video named by the "video_url" intent extra in a VideoView with a MyMediaController,
 * and turns vertical drags on the frame into changes of media volume or window brightness.
 * onCreate finds the views, starts playback through initVedio and caches the maximum and current
 * music-stream volume. A layout listener keeps width and height in step with the VideoView's size,
 * which onTouch needs to split the screen in half and to scale brightness. Each gesture starts on
 * ACTION_DOWN, which picks volume or brightness and shows that panel, continues on ACTION_MOVE and
 * ends on ACTION_UP, which hides the panel again.
 */
package com.evnedor.linxia.activity.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.video.MyMediaController;
import com.evnedor.linxia.activity.video.VideoView;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.util.MobileNetWork;

public class NewsVideoPlay extends BaseActivity implements View.OnTouchListener{

	private VideoView videoView;
	private MyMediaController mMediaController;
	private String url;
	private LinearLayout line_1,line_2,ll_pretreatment;
	private FrameLayout fl_frame;
	private boolean isInitVedio = false;
	private RelativeLayout l_yinliang,l_liangdu;
	private ImageView img_yinliang,img_liangdu;
	private TextView tv_yinliang,tv_liangdu;
	private AudioManager aManager;
	/**
	 * Maximum STREAM_MUSIC index, used both as the divisor for the volume percentage and as the
	 * upper clamp.
	 */
	private int yinliang;
	/**
	 * Current volume step; reread on each right-half ACTION_DOWN so changes made elsewhere are
	 * picked up, then moved one step per drag increment.
	 */
	private int volume;
	private int width,height;
	/**
	 * Brightness captured on ACTION_DOWN; every brightness move is computed from this start value
	 * rather than from the previous move.
	 */
	private float mBrightness;
	private float downX,moveX,moveY,downY;
	/**
	 * Chosen once per gesture at ACTION_DOWN and decides which panel the moves drive and which one
	 * ACTION_UP hides.
	 */
	private boolean isVol;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_view);
		url = getIntent().getStringExtra("video_url");
		videoView = (VideoView)findViewById(R.id.video_view);
		ll_pretreatment = (LinearLayout)findViewById(R.id.ll_pretreatment);
		line_1 = (LinearLayout)findViewById(R.id.line_1);
		line_2 = (LinearLayout)findViewById(R.id.line_2);
		mMediaController = new MyMediaController(this);
		initVedio();
		fl_frame = (FrameLayout) findViewById(R.id.fl_frame);
		l_yinliang = (RelativeLayout) findViewById(R.id.gesture_volume_layout);
		l_liangdu = (RelativeLayout) findViewById(R.id.gesture_bright_layout);

		img_yinliang = (ImageView) findViewById(R.id.gesture_iv_player_volume);
		img_liangdu = (ImageView) findViewById(R.id.gesture_iv_player_bright);
		tv_yinliang = (TextView) findViewById(R.id.geture_tv_volume_percentage);
		tv_liangdu = (TextView) findViewById(R.id.geture_tv_bright_percentage);
		aManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);   
		yinliang = aManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
		volume = aManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Width and height stay zero until the first layout pass; the listener is never removed,
		// so later layouts such as a rotation refresh them.
		fl_frame.getViewTreeObserver().addOnGlobalLayoutListener(  
				new ViewTreeObserver.OnGlobalLayoutListener() {  
					@Override  
					public void onGlobalLayout() {  
						width = videoView.getWidth();  
						height = videoView.getHeight();  
					}  
				});
		MobileNetWork.isFastMobileNetwork(this);
		fl_frame.setOnTouchListener(this);
		
	}


	private void initVedio() {
		videoView.setVideoPath(url);
		videoView.setMediaController(mMediaController);
		videoView.start();
		isInitVedio = false;
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mMediaController.show();
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				ll_pretreatment.setVisibility(View.GONE);
				Toast.makeText(NewsVideoPlay.this, "视频播放失败", Toast.LENGTH_SHORT).show();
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



	@SuppressLint("InlinedApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Both orientations hide the controller; landscape also hides line_1 and line_2 and
		// requests fullscreen, and portrait restores them.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.i("VIDEO"," 现在是横屏");
			videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
			line_1.setVisibility(View.GONE);
			line_2.setVisibility(View.GONE);
			mMediaController.hide();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("VIDEO"," 现在是竖屏");
			videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			line_1.setVisibility(View.VISIBLE);
			line_2.setVisibility(View.VISIBLE);
			mMediaController.hide();
		}
	}



	@Override
	public boolean onTouch(View v, MotionEvent event) {  
		switch (event.getAction()) {  
		case MotionEvent.ACTION_DOWN:  
			// A negative screenBrightness means the window follows the system setting; that case
			// is replaced at the first brightness move.
			mBrightness = getWindow().getAttributes().screenBrightness;// 获取当前Activity的亮度  
			downX = event.getRawX(); 
			downY = event.getRawY(); 

			// downX is a raw screen coordinate compared with half the VideoView's width, e.g.
			// width 1080 sends presses right of 540 to volume.
			if (downX > width / 2) {  
				volume = aManager.getStreamVolume(AudioManager.STREAM_MUSIC); 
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
			// Only near-vertical drags count: horizontal drift under 50 px and vertical travel
			// over 10 px, otherwise the move is ignored.
			if(isVol && Math.abs(moveX)<50 && Math.abs(moveY)>10){



				if (moveY < 0)  
				{      
					volume++; 
					img_yinliang.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_palys_sound));
				} else  
				{  
					volume--; 
				}  
				// Integer percentage, e.g. yinliang 15 and volume 7 give 700 / 15 = 46; computed
				// before clamping, so the branches below overwrite it at both ends.
				int iam = volume*100/yinliang;
				if(volume <= 0){
					volume = 0;
					iam = 0;
					img_yinliang.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_palys_mute));
				}else if(volume>yinliang){
					volume = yinliang;
					iam = 100;
				}
				tv_yinliang.setText(new StringBuilder(String.valueOf(iam)).append("%"));
				aManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0); 
				// Resetting downY makes each further 10 px of travel one more step, instead of a
				// step on every event measured from the original press.
				downY = event.getRawY();
			}else if(!isVol && Math.abs(moveX)<50 && Math.abs(moveY)>10){


				// A negative value is replaced by a middle brightness of 0.5 so the drag has a
				// starting point.
				if (mBrightness < 0)  
				{  
					if (mBrightness <= 0.0f)  
					{  
						mBrightness = 0.5f;  
					}  
					if (mBrightness < 0.01f)  
					{  
						mBrightness = 0.01f;  
					}  

				}  
				WindowManager.LayoutParams lpa = getWindow().getAttributes();  
				// downY is not reset on this path, so brightness follows the whole travel since
				// ACTION_DOWN scaled by view height, e.g. start 0.5, height 1000, drag up 200 px
				// gives 0.5 + 0.2 = 0.7.
				float f = mBrightness-moveY/height;
				lpa.screenBrightness =  f;
				if (lpa.screenBrightness > 1.0f)  
				{  
					lpa.screenBrightness = 1.0f;  
				}  
				else if (lpa.screenBrightness < 0.01f)  
				{  
					lpa.screenBrightness = 0.01f;  
				}  
				getWindow().setAttributes(lpa);  
				// The percentage truncates, so 0.7 shows as 70%.
				tv_liangdu.setText(new StringBuilder(String.valueOf((int) (lpa.screenBrightness * 100))).append("%"));  
			}  
			moveY = event.getRawY(); 
			break;  
		default:  
			break;  
		}  
		// Consuming every event keeps the MOVE and UP events of the gesture coming to this
		// listener.
		return true;  
	} 
}
