/*
 * Stores references to the three views of a large style-2 ad row: title, image and subscript text,
 * without the summary view of the style-1 holder. Fields stay null until their setters run.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class ADViewHolder2{
	private TextView txtADBigTitleStyle2;	
	private ImageView imgADBigStyle2;
	private TextView txtADBigSubscriptStyle2;
	public TextView getTxtADBigTitleStyle2() {
		return txtADBigTitleStyle2;
	}
	public void setTxtADBigTitleStyle2(TextView txtADBigTitleStyle2) {
		this.txtADBigTitleStyle2 = txtADBigTitleStyle2;
	}
	public ImageView getImgADBigStyle2() {
		return imgADBigStyle2;
	}
	public void setImgADBigStyle2(ImageView imgADBigStyle2) {
		this.imgADBigStyle2 = imgADBigStyle2;
	}
	public TextView getTxtADBigSubscriptStyle2() {
		return txtADBigSubscriptStyle2;
	}
	public void setTxtADBigSubscriptStyle2(TextView txtADBigSubscriptStyle2) {
		this.txtADBigSubscriptStyle2 = txtADBigSubscriptStyle2;
	}
}
