// Stand-in for ijkplayer's player (tv.danmaku.ijk.media.player.IjkMediaPlayer), whose native
// libraries can't be had here. Playback is handed on to android.media.MediaPlayer; its callbacks
// come back with this player as the source. The native start-up calls have nothing to load.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {

	private final MediaPlayer player = new MediaPlayer();
	private OnPreparedListener onPrepared;

	/** As ijkplayer's "start-on-prepared" option (on unless set off), playback starts once prepared. */
	public IjkMediaPlayer() {
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				player.start();
				if (onPrepared != null) {
					onPrepared.onPrepared(IjkMediaPlayer.this);
				}
			}
		});
	}

	/** ijkplayer loads its native libraries here; MediaPlayer needs none. */
	public static void loadLibrariesOnce(Object libLoader) {
		// nothing to load: playback is MediaPlayer's
	}

	/** ijkplayer starts native profiling here; there is no native code to profile. */
	public static void native_profileBegin(String libName) {
		// nothing to profile: playback is MediaPlayer's
	}

	public void setDataSource(String path) throws IOException {
		player.setDataSource(path);
	}

	public void setDisplay(SurfaceHolder holder) {
		player.setDisplay(holder);
	}

	public void prepareAsync() {
		player.prepareAsync();
	}

	public void start() {
		player.start();
	}

	public void pause() {
		player.pause();
	}

	public void seekTo(long msec) {
		// The long is cut to int for MediaPlayer; ijkplayer's own seekTo keeps the long.
		player.seekTo((int) msec);
	}

	public void reset() {
		player.reset();
	}

	public void release() {
		player.release();
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	/**
	 * Position and duration come back as int here, where ijkplayer returns long.
	 */
	public int getCurrentPosition() {
		return player.getCurrentPosition();
	}

	public int getDuration() {
		return player.getDuration();
	}

	public void setOnPreparedListener(final OnPreparedListener listener) {
		onPrepared = listener;
	}

	public void setOnCompletionListener(final OnCompletionListener listener) {
		player.setOnCompletionListener(listener == null ? null : new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				listener.onCompletion(IjkMediaPlayer.this);
			}
		});
	}

	public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
		player.setOnBufferingUpdateListener(listener == null ? null : new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				listener.onBufferingUpdate(IjkMediaPlayer.this, percent);
			}
		});
	}

	/** MediaPlayer gives no sample aspect ratio: pixels count as square (1:1). */
	public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
		player.setOnVideoSizeChangedListener(listener == null ? null : new MediaPlayer.OnVideoSizeChangedListener() {
			@Override
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
				listener.onVideoSizeChanged(IjkMediaPlayer.this, width, height, 1, 1);
			}
		});
	}
}
