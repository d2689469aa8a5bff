package com.evnedor.linxia.activity.video.popuvideo.media;

import android.view.View;
import android.widget.MediaController;

/**
 * Contract for a playback control overlay. Its methods mirror the framework MediaController, and a
 * player is attached through setMediaPlayer.
 */
public interface IMediaController {

    /**
     * 设置控制器是否可用
     *
     * @param enabled true enable; false disable
     */
    void setEnabled(boolean enabled);

    /**
     * 显示控制器
     */
    void show();

    /**
     * 显示控制器（带时间参数）
     *
     * @param delay 时间
     */
    void show(int delay);

    /**
     * 隐藏控制器
     */
    void hide();

    /**
     * 控制器是否显示
     */
    boolean isShowing();

    /**
     * 设置控制器关联视图
     *
     * @param view the view the controller is anchored to
     */
    void setAnchorView(View view);

    /**
     * 单次额外视图插入显示项
     *
     * @param view 插入视图
     */
    void showOnce(View view);

    /**
     * 设置控制器播放控制者
     *
     * @param player the control of player
     */
    void setMediaPlayer(MediaController.MediaPlayerControl player);
}
