package com.evnedor.linxia.activity.video;

/**
 * 视频详情（Android 6.0 及以上由 VideoUtils 打开）。The detail screen is the same on every
 * version: its inline VideoPlayView already plays through ijkplayer, so this is VideoMainActivity.
 */
public class VideoMainActivity6 extends VideoMainActivity {
}
