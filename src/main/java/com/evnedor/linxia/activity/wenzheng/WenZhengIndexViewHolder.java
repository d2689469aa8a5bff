/*
 * Holds the views of one question row, including the title, summary, time, department, comments, a
 * media gallery and a reply text and icon. Nothing is checked or derived: each setter stores the
 * reference it is given, and each getter returns it, or null if it was never set. Accessor names
 * copy the field names as written, for example getgItem for gItem and getLl_item for ll_item.
 */
package com.evnedor.linxia.activity.wenzheng;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.linxia.view.MyGallery;

public class WenZhengIndexViewHolder {
	private TextView txtSubscript;// 焦点
	private TextView txtWenZhengType;// 地方回复、部委回复
	private TextView txtWenZhengDepartment;// 被问政单位
	private TextView txtTime;// 时间
	private TextView txtComments;// 评论
	private TextView txtTitle;// 标题
	private TextView txtSummary;// 摘要
	private MyGallery gItem;
	private LinearLayout ll_item;
	/**
	 * repley_tv and repley_iv are an independent text and image pair, each with its own getter and
	 * setter.
	 */
	private TextView repley_tv;
	private ImageView repley_iv;
	
	public ImageView getRepley_iv() {
		return repley_iv;
	}

	public void setRepley_iv(ImageView repley_iv) {
		this.repley_iv = repley_iv;
	}

	public TextView getRepley_tv() {
		return repley_tv;
	}

	public void setRepley_tv(TextView repley_tv) {
		this.repley_tv = repley_tv;
	}
	public LinearLayout getLl_item() {
		return ll_item;
	}
	public void setLl_item(LinearLayout ll_item) {
		this.ll_item = ll_item;
	}
	public MyGallery getgItem() {
		return gItem;
	}
	public void setgItem(MyGallery gItem) {
		this.gItem = gItem;
	}
	
	public TextView getTxtSubscript() {
		return txtSubscript;
	}

	public void setTxtSubscript(TextView txtSubscript) {
		this.txtSubscript = txtSubscript;
	}

	public TextView getTxtWenZhengType() {
		return txtWenZhengType;
	}

	public void setTxtWenZhengType(TextView txtWenZhengType) {
		this.txtWenZhengType = txtWenZhengType;
	}

	public TextView getTxtWenZhengDepartment() {
		return txtWenZhengDepartment;
	}

	public void setTxtWenZhengDepartment(TextView txtWenZhengDepartment) {
		this.txtWenZhengDepartment = txtWenZhengDepartment;
	}

	public TextView getTxtTime() {
		return txtTime;
	}

	public void setTxtTime(TextView txtTime) {
		this.txtTime = txtTime;
	}

	public TextView getTxtComments() {
		return txtComments;
	}

	public void setTxtComments(TextView txtComments) {
		this.txtComments = txtComments;
	}

	public TextView getTxtTitle() {
		return txtTitle;
	}

	public void setTxtTitle(TextView txtTitle) {
		this.txtTitle = txtTitle;
	}

	public TextView getTxtSummary() {
		return txtSummary;
	}

	public void setTxtSummary(TextView txtSummary) {
		this.txtSummary = txtSummary;
	}
}
