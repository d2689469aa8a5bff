// Stand-in for ijkplayer's player interface (tv.danmaku.ijk.media.player.IMediaPlayer): the
// callbacks, which get IjkMediaPlayer, the one player, as their source. The code calls the player's
// methods on IjkMediaPlayer itself, so the interface declares none.
package tv.danmaku.ijk.media.player;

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
}
