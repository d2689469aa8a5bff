/*
 * Stores references to the four views of a small style-1 ad row: title, image, summary and
 * subscript text. The accessors only read and write the fields, so each returns null until its
 * setter has been called; no view is looked up here.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class ADViewHolder3{
	private TextView txtADSmallTitleStyle1;
	private ImageView imgADSmallStyle1;	
	private TextView txtADSmallSummaryStyle1;
	private TextView txtADSmallSubscriptStyle1;	
	public TextView getTxtADSmallTitleStyle1() {
		return txtADSmallTitleStyle1;
	}
	public void setTxtADSmallTitleStyle1(TextView txtADSmallTitleStyle1) {
		this.txtADSmallTitleStyle1 = txtADSmallTitleStyle1;
	}
	public ImageView getImgADSmallStyle1() {
		return imgADSmallStyle1;
	}
	public void setImgADSmallStyle1(ImageView imgADSmallStyle1) {
		this.imgADSmallStyle1 = imgADSmallStyle1;
	}
	public TextView getTxtADSmallSummaryStyle1() {
		return txtADSmallSummaryStyle1;
	}
	public void setTxtADSmallSummaryStyle1(TextView txtADSmallSummaryStyle1) {
		this.txtADSmallSummaryStyle1 = txtADSmallSummaryStyle1;
	}
	public TextView getTxtADSmallSubscriptStyle1() {
		return txtADSmallSubscriptStyle1;
	}
	public void setTxtADSmallSubscriptStyle1(TextView txtADSmallSubscriptStyle1) {
		this.txtADSmallSubscriptStyle1 = txtADSmallSubscriptStyle1;
	}
	
}
