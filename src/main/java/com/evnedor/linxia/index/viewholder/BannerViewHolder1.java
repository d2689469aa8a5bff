/*
 * Stores references to the views of a banner row and of a video row in one holder. The banner
 * group is an image plus five BaseTextView fields for title, time, reply, zan and subscript. The
 * video group adds a FrameLayout, a RelativeLayout, title and from text, image_bg,
 * video_comment_night and video_list_share_night. These are reached through plain getters and
 * setters that return null until set.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnedor.widget.BaseTextView;

public class BannerViewHolder1{
	    private ImageView imgBanner;
		private BaseTextView tvTitle;
		private BaseTextView tvTime;
		private BaseTextView tvReply;
		private BaseTextView tvZan;
		private BaseTextView tvSubscript;
		public ImageView getImgBanner() {
			return imgBanner;
		}
		public void setImgBanner(ImageView imgBanner) {
			this.imgBanner = imgBanner;
		}
		public BaseTextView getTvTitle() {
			return tvTitle;
		}
		public void setTvTitle(BaseTextView tvTitle) {
			this.tvTitle = tvTitle;
		}
		public BaseTextView getTvTime() {
			return tvTime;
		}
		public void setTvTime(BaseTextView tvTime) {
			this.tvTime = tvTime;
		}
		public BaseTextView getTvReply() {
			return tvReply;
		}
		public void setTvReply(BaseTextView tvReply) {
			this.tvReply = tvReply;
		}
		public BaseTextView getTvZan() {
			return tvZan;
		}
		public void setTvZan(BaseTextView tvZan) {
			this.tvZan = tvZan;
		}
		public BaseTextView getTvSubscript() {
			return tvSubscript;
		}
		public void setTvSubscript(BaseTextView tvSubscript) {
			this.tvSubscript = tvSubscript;
		}	
		
		/** video*/
        private FrameLayout videoLayout;//视频播放
        
        /**
         * Starts the video group, whose fields are declared after their accessors at the end of
         * the class.
         */
        public FrameLayout getVideoLayout() {
			return videoLayout;
		}
		public void setVideoLayout(FrameLayout videoLayout) {
			this.videoLayout = videoLayout;
		}
		public RelativeLayout getLayout() {
			return layout;
		}
		public void setLayout(RelativeLayout layout) {
			this.layout = layout;
		}
		/**
		 * This title is a plain TextView kept apart from the banner's BaseTextView tvTitle;
		 * setting one does not touch the other.
		 */
		public TextView getTitle() {
			return title;
		}
		public void setTitle(TextView title) {
			this.title = title;
		}
		public TextView getFrom() {
			return from;
		}
		public void setFrom(TextView from) {
			this.from = from;
		}
		public ImageView getImage_bg() {
			return image_bg;
		}
		public void setImage_bg(ImageView image_bg) {
			this.image_bg = image_bg;
		}
		public ImageView getVideo_list_share_night() {
			return video_list_share_night;
		}
		public void setVideo_list_share_night(ImageView video_list_share_night) {
			this.video_list_share_night = video_list_share_night;
		}
		public ImageView getVideo_comment_night() {
			return video_comment_night;
		}
		public void setVideo_comment_night(ImageView video_comment_night) {
			this.video_comment_night = video_comment_night;
		}
		private RelativeLayout layout;
		/**
		 * rl_Relative, ChannelName and imgPlay are public with no accessors, so callers read and
		 * assign them directly.
		 */
		public RelativeLayout rl_Relative;
        
		private TextView title;
		private TextView from;
		public TextView ChannelName;
		public ImageView imgPlay;
		private ImageView image_bg;
		private ImageView video_comment_night;
		private ImageView video_list_share_night; 
}
