/*
 * Holds a single ImageView reference that its setter stores and its getter returns, null until
 * set.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;

public class ConvenienceViewHolder1 {

	private ImageView imgConvenienceStyle1;

	public ImageView getImgConvenienceStyle1() {
		return imgConvenienceStyle1;
	}

	public void setImgConvenienceStyle1(ImageView imgConvenienceStyle1) {
		this.imgConvenienceStyle1 = imgConvenienceStyle1;
	}

}
