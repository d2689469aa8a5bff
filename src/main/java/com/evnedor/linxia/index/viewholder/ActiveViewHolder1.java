/*
 * Stores references to the image, title, summary and subscript views of an activity row, through
 * plain getters and setters. Nothing here creates or finds views, so each getter returns null
 * until its setter has run.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 大图的活动
 */
public class ActiveViewHolder1{
	private ImageView imgActiveStyle1;

	private TextView txtActiveTitleStyle1;

	private TextView txtActiveSummaryStyle1;
	private TextView txtActiveSubscriptStyle1;
	public ImageView getImgActiveStyle1() {
		return imgActiveStyle1;
	}
	public void setImgActiveStyle1(ImageView imgActiveStyle1) {
		this.imgActiveStyle1 = imgActiveStyle1;
	}
	public TextView getTxtActiveTitleStyle1() {
		return txtActiveTitleStyle1;
	}
	public void setTxtActiveTitleStyle1(TextView txtActiveTitleStyle1) {
		this.txtActiveTitleStyle1 = txtActiveTitleStyle1;
	}
	public TextView getTxtActiveSummaryStyle1() {
		return txtActiveSummaryStyle1;
	}
	public void setTxtActiveSummaryStyle1(TextView txtActiveSummaryStyle1) {
		this.txtActiveSummaryStyle1 = txtActiveSummaryStyle1;
	}
	public TextView getTxtActiveSubscriptStyle1() {
		return txtActiveSubscriptStyle1;
	}
	public void setTxtActiveSubscriptStyle1(TextView txtActiveSubscriptStyle1) {
		this.txtActiveSubscriptStyle1 = txtActiveSubscriptStyle1;
	}
	
}
