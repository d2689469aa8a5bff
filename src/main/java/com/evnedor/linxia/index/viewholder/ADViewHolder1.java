/*
 * Stores references to the four views of a large style-1 ad row: title, image, summary and
 * subscript text. Each field is set and read only through its plain getter and setter, stays null
 * until set, and no accessor looks up or creates a view.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class ADViewHolder1{
	private TextView txtADBigTitleStyle1;	
	private ImageView imgADBigStyle1;
	private TextView txtADBigSummaryStyle1;
	private TextView txtADBigSubscriptStyle1;
	public TextView getTxtADBigTitleStyle1() {
		return txtADBigTitleStyle1;
	}
	public void setTxtADBigTitleStyle1(TextView txtADBigTitleStyle1) {
		this.txtADBigTitleStyle1 = txtADBigTitleStyle1;
	}
	public ImageView getImgADBigStyle1() {
		return imgADBigStyle1;
	}
	public void setImgADBigStyle1(ImageView imgADBigStyle1) {
		this.imgADBigStyle1 = imgADBigStyle1;
	}
	public TextView getTxtADBigSummaryStyle1() {
		return txtADBigSummaryStyle1;
	}
	public void setTxtADBigSummaryStyle1(TextView txtADBigSummaryStyle1) {
		this.txtADBigSummaryStyle1 = txtADBigSummaryStyle1;
	}
	public TextView getTxtADBigSubscriptStyle1() {
		return txtADBigSubscriptStyle1;
	}
	public void setTxtADBigSubscriptStyle1(TextView txtADBigSubscriptStyle1) {
		this.txtADBigSubscriptStyle1 = txtADBigSubscriptStyle1;
	}
	
}
