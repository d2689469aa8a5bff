/*
 * Groups the widget references of one item layout in one object, so a caller can assign them once
 * and read them back later. Some widgets are public fields and the rest sit behind setters and
 * getters that only store or return a reference, so each field stays null until something assigns
 * it.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnedor.widget.BaseTextView;

public class BannerViewHolder2 {
	// style2

	public TextView ChannelName;
	public ImageView imgPlay;
	private ImageView imgBanner;

	/**
	 * Returns txtSummary, which is declared further down next to the other BaseTextView fields;
	 * Java allows a field to be used before its declaration.
	 */
	public BaseTextView getTxtSummary() {
		return txtSummary;
	}

	public void setTxtSummary(BaseTextView txtSummary) {
		this.txtSummary = txtSummary;
	}

	public ImageView getImgBanner() {
		return imgBanner;
	}

	public void setImgBanner(ImageView imgBanner) {
		this.imgBanner = imgBanner;
	}

	private BaseTextView tvTitle, tvTime, tvReply, tvZan, tvSubscript,txtSummary;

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

	/**
	 * Public like ChannelName and imgPlay, so callers assign and read it directly without an
	 * accessor.
	 */
	public RelativeLayout rl_Relative;
}
