/*
 * Plays a video from a URL in place with an IjkMediaPlayer, inside a black layout that holds a
 * SurfaceView, a loading spinner and a bottom ControllerView. start() builds a fresh player, and
 * its listeners move mStatus from loading to playing to completed. The surface callback attaches
 * and detaches the display, so the same player keeps running while the view moves between
 * containers. The controller reaches the player only through PlayerControl, which turns
 * MediaPlayerControl calls into pause()/resume() and status-checked queries. Both video-size and
 * view-size changes go through adjustSurfaceSize to keep the aspect ratio.
 */
package com.evnedor.linxia.activity.video.popuvideo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.video.popuvideo.media.IMediaController;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 列表里就地播放的视频视图：一个画面（SurfaceView）、加载圈和底部控制条（播放/暂停、进度、全屏）。
 * 同一个视图在列表项、小窗和全屏容器之间移动，画面重建时播放继续。
 * 状态见 VideoStatus()，4 为正在播放。
 */
public class VideoPlayView extends RelativeLayout {
	/**
	 * Raw values returned by VideoStatus(); isPlay() treats LOADING, PAUSE and PLAYING (1, 2, 4)
	 * as an active video.
	 */
	public static final int STATUS_ERROR = -1;
	public static final int STATUS_IDLE = 0;
	public static final int STATUS_LOADING = 1;
	public static final int STATUS_PAUSE = 2;
	public static final int STATUS_COMPLETED = 3;
	public static final int STATUS_PLAYING = 4;

	private final SurfaceView mSurfaceView;
	private final ProgressBar mLoading;
	private final ControllerView mController;
	/**
	 * Null while no surface exists. start() attaches the display only if it is set; otherwise
	 * surfaceCreated attaches it later, so either order works.
	 */
	private SurfaceHolder mSurfaceHolder;
	private IjkMediaPlayer mPlayer;
	private int mStatus = STATUS_IDLE;
	/**
	 * Last buffering percentage, 0–100. The controller scales it by 10 to the seek bar's 0–1000
	 * range. releasePlayer() resets it to 0.
	 */
	private int mBufferPercent;
	/**
	 * Stays 0 until the size callback arrives, and adjustSurfaceSize does nothing while either
	 * value is 0.
	 */
	private int mVideoWidth, mVideoHeight;
	/**
	 * Gates every automatic show of the controller: on prepare, in setShowContoller, and on a tap
	 * on the view.
	 */
	private boolean mShowController = true;
	private CompletionListener mCompletionListener;

	public VideoPlayView(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
		LayoutInflater.from(context).inflate(R.layout.video_play_view, this, true);
		mSurfaceView = (SurfaceView) findViewById(R.id.video_play_surface);
		mLoading = (ProgressBar) findViewById(R.id.video_play_loading);
		mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// The surface may be created before or after start(), so a player that already
				// exists is attached here.
				mSurfaceHolder = holder;
				if (mPlayer != null) {
					mPlayer.setDisplay(holder);
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				mSurfaceHolder = holder;
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// 视图移到别的容器时画面会销毁，播放器先脱开，画面重建后再接上
				mSurfaceHolder = null;
				if (mPlayer != null) {
					mPlayer.setDisplay(null);
				}
			}
		});

		// The bar spans the full width, is only as tall as its content, and is pinned to the
		// bottom over the picture.
		mController = new ControllerView(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(mController, lp);
		mController.setMediaPlayer(new PlayerControl());
		mController.setAnchorView(this);
		// Stays hidden until onPrepared shows it.
		mController.hide();
	}

	/**
	 * 播放地址 url；已有的播放先停掉
	 */
	public void start(String url) {
		// Also resets status, buffer percentage and video size, so values from the previous video
		// do not carry over.
		releasePlayer();
		mPlayer = new IjkMediaPlayer();
		mPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(IMediaPlayer mp) {
				mLoading.setVisibility(View.GONE);
				// Playback starts automatically as soon as preparation ends.
				mPlayer.start();
				mStatus = STATUS_PLAYING;
				if (mShowController) {
					mController.show();
				}
			}
		});
		mPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(IMediaPlayer mp) {
				// resume() accepts COMPLETED, so pressing play after the end starts the player
				// again.
				mStatus = STATUS_COMPLETED;
				mLoading.setVisibility(View.GONE);
				mController.hide();
				if (mCompletionListener != null) {
					mCompletionListener.completion(mp);
				}
			}
		});
		mPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(IMediaPlayer mp, int percent) {
				mBufferPercent = percent;
			}
		});
		mPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
			@Override
			public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
				mVideoWidth = width;
				mVideoHeight = height;
				// Uses the view's current size. If the view has not been laid out yet (0), nothing
				// changes until onSizeChanged runs.
				adjustSurfaceSize(getWidth(), getHeight());
			}
		});
		try {
			mPlayer.setDataSource(url);
		} catch (Exception e) {
			e.printStackTrace();
			// The player object is kept but never prepared, and the spinner is not shown for this
			// case.
			mStatus = STATUS_ERROR;
			return;
		}
		if (mSurfaceHolder != null) {
			mPlayer.setDisplay(mSurfaceHolder);
		}
		mStatus = STATUS_LOADING;
		mLoading.setVisibility(View.VISIBLE);
		// Returns at once; onPrepared later hides the spinner and starts playback.
		mPlayer.prepareAsync();
	}

	/**
	 * 暂停正在播放的视频
	 */
	public void pause() {
		// Only a playing video can pause; a call during loading is ignored.
		if (mPlayer != null && mStatus == STATUS_PLAYING) {
			mPlayer.pause();
			mStatus = STATUS_PAUSE;
			mController.updatePausePlay();
		}
	}

	/**
	 * 继续播放暂停的视频
	 */
	private void resume() {
		// Private, so the controller reaches it through PlayerControl.start().
		if (mPlayer != null && (mStatus == STATUS_PAUSE || mStatus == STATUS_COMPLETED)) {
			mPlayer.start();
			mStatus = STATUS_PLAYING;
			mController.updatePausePlay();
		}
	}

	/**
	 * 停止播放，播放器回到空闲，可以再 start
	 */
	public void stop() {
		if (mPlayer != null) {
			// reset() keeps the player object; a later start() releases it and builds a new one.
			mPlayer.reset();
		}
		mStatus = STATUS_IDLE;
		mLoading.setVisibility(View.GONE);
		mController.hide();
	}

	/**
	 * 释放播放器
	 */
	public void release() {
		releasePlayer();
		mController.hide();
	}

	private void releasePlayer() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		mStatus = STATUS_IDLE;
		mBufferPercent = 0;
		mVideoWidth = 0;
		mVideoHeight = 0;
		mLoading.setVisibility(View.GONE);
	}

	/**
	 * 是否有视频在播放中（加载、播放或暂停）
	 */
	public boolean isPlay() {
		return mStatus == STATUS_LOADING || mStatus == STATUS_PLAYING || mStatus == STATUS_PAUSE;
	}

	/**
	 * 当前状态：-1 出错，0 空闲，1 加载中，2 暂停，3 播放完，4 正在播放
	 */
	public int VideoStatus() {
		return mStatus;
	}

	/**
	 * 是否允许显示控制条（小窗里不显示）
	 */
	public void setShowContoller(boolean show) {
		mShowController = show;
		// Turning the bar back on shows it only if a video is active.
		if (!show) {
			mController.hide();
		} else if (isPlay()) {
			mController.show();
		}
	}

	public void setCompletionListener(CompletionListener listener) {
		this.mCompletionListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		adjustSurfaceSize(w, h);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mController.updateFullScreen();
	}

	/**
	 * 画面按视频宽高比放在视图中间
	 */
	private void adjustSurfaceSize(int viewWidth, int viewHeight) {
		// Avoids dividing by a zero video size and skips calls made before layout.
		if (mVideoWidth <= 0 || mVideoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		// Fits to the width first, then to the height if the picture would be too tall. Example:
		// view 1080×600, video 1920×1080 gives height 1080·1080/1920 = 607 > 600, so height
		// becomes 600 and width 600·1920/1080 = 1066.
		int width = viewWidth;
		int height = viewWidth * mVideoHeight / mVideoWidth;
		if (height > viewHeight) {
			height = viewHeight;
			width = viewHeight * mVideoWidth / mVideoHeight;
		}
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSurfaceView.getLayoutParams();
		// Reassigns only when the size differs, so repeated calls with the same size request no
		// new layout.
		if (lp.width != width || lp.height != height) {
			lp.width = width;
			lp.height = height;
			mSurfaceView.setLayoutParams(lp);
		}
	}

	/**
	 * 播放完成的回调
	 */
	public interface CompletionListener {
		void completion(IMediaPlayer mp);
	}

	/**
	 * 控制条操作的播放器
	 */
	private class PlayerControl implements MediaController.MediaPlayerControl {
		@Override
		public void start() {
			resume();
		}

		@Override
		public void pause() {
			VideoPlayView.this.pause();
		}

		@Override
		public int getDuration() {
			// Before preparation the player has no usable duration, so 0 is reported; setProgress
			// then leaves the bar unmoved.
			if (mPlayer == null || mStatus == STATUS_LOADING || mStatus == STATUS_IDLE) {
				return 0;
			}
			long duration = mPlayer.getDuration();
			return (int) duration;
		}

		@Override
		public int getCurrentPosition() {
			if (mPlayer == null || mStatus == STATUS_LOADING || mStatus == STATUS_IDLE) {
				return 0;
			}
			long position = mPlayer.getCurrentPosition();
			return (int) position;
		}

		@Override
		public void seekTo(int pos) {
			// Seeks only on a prepared player that is playing or paused.
			if (mPlayer != null && (mStatus == STATUS_PLAYING || mStatus == STATUS_PAUSE)) {
				mPlayer.seekTo(pos);
			}
		}

		@Override
		public boolean isPlaying() {
			// Read from mStatus rather than from the player, so the bar's icon follows this view's
			// state.
			return mStatus == STATUS_PLAYING;
		}

		@Override
		public int getBufferPercentage() {
			return mBufferPercent;
		}

		@Override
		public boolean canPause() {
			return true;
		}

		@Override
		public boolean canSeekBackward() {
			return true;
		}

		@Override
		public boolean canSeekForward() {
			return true;
		}

		@Override
		public int getAudioSessionId() {
			return 0;
		}
	}

	/**
	 * 底部控制条：播放/暂停、已播时间、进度条、总时长、全屏切换（转成横屏，界面随后把视图放进全屏容器）。
	 * 点视频画面显示或隐藏，显示 3 秒后自动隐藏
	 */
	private static class ControllerView extends LinearLayout implements IMediaController {
		/**
		 * Milliseconds the bar stays visible after the last interaction.
		 */
		private static final int DEFAULT_TIMEOUT = 3000;
		/**
		 * Bound to the main looper, so both runnables touch the views on the UI thread.
		 */
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final ImageView mPauseButton;
		private final ImageView mFullScreenButton;
		private final TextView mCurrentTime;
		private final TextView mEndTime;
		private final SeekBar mProgress;
		private final LinearLayout mExtraContainer;
		private MediaController.MediaPlayerControl mPlayer;
		private boolean mShowing;
		private boolean mDragging;

		private final Runnable mFadeOut = new Runnable() {
			@Override
			public void run() {
				hide();
			}
		};

		/**
		 * Refreshes once a second while the bar is showing, the thumb is not being dragged and the
		 * video plays. Otherwise the loop stops, and show() starts it again.
		 */
		private final Runnable mShowProgress = new Runnable() {
			@Override
			public void run() {
				setProgress();
				if (mShowing && !mDragging && mPlayer != null && mPlayer.isPlaying()) {
					mHandler.postDelayed(this, 1000);
				}
			}
		};

		ControllerView(Context context) {
			super(context);
			setOrientation(VERTICAL);
			LayoutInflater.from(context).inflate(R.layout.video_play_controller, this, true);
			mExtraContainer = (LinearLayout) findViewById(R.id.video_controller_extra);
			mPauseButton = (ImageView) findViewById(R.id.video_controller_play);
			mFullScreenButton = (ImageView) findViewById(R.id.video_controller_fullscreen);
			mCurrentTime = (TextView) findViewById(R.id.video_controller_time_current);
			mEndTime = (TextView) findViewById(R.id.video_controller_time_total);
			mProgress = (SeekBar) findViewById(R.id.video_controller_seekbar);
			// Progress is in thousandths of the duration, not milliseconds.
			mProgress.setMax(1000);
			mPauseButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mPlayer == null) {
						return;
					}
					if (mPlayer.isPlaying()) {
						mPlayer.pause();
					} else {
						mPlayer.start();
					}
					updatePausePlay();
					// Restarts the 3-second hide timer after each tap.
					show(DEFAULT_TIMEOUT);
				}
			});
			mFullScreenButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleFullScreen();
				}
			});
			mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStartTrackingTouch(SeekBar bar) {
					mDragging = true;
					// A timeout of 0 keeps the bar visible for the whole drag.
					show(0);
				}

				@Override
				public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
					if (!fromUser || mPlayer == null) {
						return;
					}
					// Computed in long so large durations cannot overflow int. Example: duration
					// 200000 ms at progress 250 gives 50000 ms.
					long newPosition = (long) mPlayer.getDuration() * progress / 1000L;
					// Seeks on every thumb move while dragging, not only on release.
					mPlayer.seekTo((int) newPosition);
					mCurrentTime.setText(stringForTime((int) newPosition));
				}

				@Override
				public void onStopTrackingTouch(SeekBar bar) {
					mDragging = false;
					// The hide timer starts again only after the finger lifts.
					show(DEFAULT_TIMEOUT);
				}
			});
			// Sets the full-screen icon to match the orientation at creation.
			updateFullScreen();
		}

		@Override
		public void setMediaPlayer(MediaController.MediaPlayerControl player) {
			mPlayer = player;
			updatePausePlay();
		}

		@Override
		public void setAnchorView(View view) {
			// A tap on the anchor hides a visible bar. It shows a hidden bar only if the parent
			// VideoPlayView allows the controller and a video is active.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mShowing) {
						hide();
					} else if (((VideoPlayView) getParent()).mShowController
							&& ((VideoPlayView) getParent()).isPlay()) {
						show();
					}
				}
			});
		}

		@Override
		public void show() {
			show(DEFAULT_TIMEOUT);
		}

		@Override
		public void show(int timeout) {
			mShowing = true;
			setVisibility(View.VISIBLE);
			updatePausePlay();
			setProgress();
			// Removing before posting keeps a single progress loop running, however often show()
			// is called.
			mHandler.removeCallbacks(mShowProgress);
			mHandler.post(mShowProgress);
			mHandler.removeCallbacks(mFadeOut);
			// The old fade-out is cancelled above, so each show() restarts the countdown; 0
			// disables it.
			if (timeout > 0) {
				mHandler.postDelayed(mFadeOut, timeout);
			}
		}

		@Override
		public void hide() {
			mShowing = false;
			setVisibility(View.GONE);
			mHandler.removeCallbacks(mShowProgress);
			mHandler.removeCallbacks(mFadeOut);
			// Extra views added by showOnce last only until the bar hides.
			mExtraContainer.removeAllViews();
			mExtraContainer.setVisibility(View.GONE);
		}

		@Override
		public boolean isShowing() {
			return mShowing;
		}

		@Override
		public void showOnce(View view) {
			mExtraContainer.removeAllViews();
			// A view can have only one parent, and addView would throw if it were still attached
			// elsewhere.
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			mExtraContainer.addView(view);
			mExtraContainer.setVisibility(View.VISIBLE);
			show();
		}

		@Override
		public void setEnabled(boolean enabled) {
			super.setEnabled(enabled);
			mPauseButton.setEnabled(enabled);
			mFullScreenButton.setEnabled(enabled);
			mProgress.setEnabled(enabled);
		}

		void updatePausePlay() {
			// The icon shows "pause" while playing and "play" otherwise, including when no player
			// is set.
			boolean playing = mPlayer != null && mPlayer.isPlaying();
			mPauseButton.setImageResource(playing ? R.drawable.dt_standard_bt_pause
					: R.drawable.dt_standard_bt_play);
		}

		void updateFullScreen() {
			boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
			mFullScreenButton.setImageResource(landscape ? R.drawable.dt_standard_bt_no_fullscreen
					: R.drawable.dt_standard_bt_fullscreen);
		}

		private void toggleFullScreen() {
			// Without an Activity context the orientation cannot be requested, so the tap does
			// nothing.
			if (!(getContext() instanceof Activity)) {
				return;
			}
			Activity activity = (Activity) getContext();
			boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
			// Flips between portrait and landscape. The icon is refreshed later by
			// VideoPlayView.onConfigurationChanged.
			activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
					: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			show(DEFAULT_TIMEOUT);
		}

		private void setProgress() {
			// Skipped while dragging so the refresh loop does not move the thumb under the finger.
			if (mPlayer == null || mDragging) {
				return;
			}
			int position = mPlayer.getCurrentPosition();
			int duration = mPlayer.getDuration();
			if (duration > 0) {
				// Example: position 30000 ms of 120000 ms gives 1000·30000/120000 = 250. A zero
				// duration leaves the bar where it is.
				mProgress.setProgress((int) (1000L * position / duration));
			}
			// Example: 45% buffered becomes 450 on the 0–1000 scale.
			mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
			mEndTime.setText(stringForTime(duration));
			mCurrentTime.setText(stringForTime(position));
		}

		/**
		 * Example: 3725000 ms gives 3725 s, so "1:02:05"; 65000 ms gives "01:05". The hour field
		 * appears only from one hour upward.
		 */
		private static String stringForTime(int timeMs) {
			int totalSeconds = timeMs / 1000;
			int seconds = totalSeconds % 60;
			int minutes = (totalSeconds / 60) % 60;
			int hours = totalSeconds / 3600;
			if (hours > 0) {
				return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
			}
			return String.format(Locale.US, "%02d:%02d", minutes, seconds);
		}
	}
}
