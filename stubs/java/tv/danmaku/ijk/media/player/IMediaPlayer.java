// Stand-in for ijkplayer's player interface (tv.danmaku.ijk.media.player.IMediaPlayer) and its
// callbacks; IjkMediaPlayer is the one player.
package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

import java.io.IOException;

public interface IMediaPlayer {

	interface OnPreparedListener {
		void onPrepared(IMediaPlayer mp);
	}

	interface OnCompletionListener {
		void onCompletion(IMediaPlayer mp);
	}

	interface OnBufferingUpdateListener {
		void onBufferingUpdate(IMediaPlayer mp, int percent);
	}

	interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
	}

	void setDataSource(String path) throws IOException;

	void setDisplay(SurfaceHolder holder);

	void prepareAsync();

	void start();

	void pause();

	void seekTo(long msec);

	void reset();

	void release();

	boolean isPlaying();

	int getCurrentPosition();

	int getDuration();

	void setOnPreparedListener(OnPreparedListener listener);

	void setOnCompletionListener(OnCompletionListener listener);

	void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

	void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
}
