/*
 * Holds two widget references for one goods layout, a picture and a subscript number text, each
 * assigned by its setter and returned unchanged by its getter.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class GoodsViewHolder6 {
	// style6
	private ImageView imgGoodsPictureStyle6;

	public ImageView getImgGoodsPictureStyle6() {
		return imgGoodsPictureStyle6;
	}

	public void setImgGoodsPictureStyle6(ImageView imgGoodsPictureStyle6) {
		this.imgGoodsPictureStyle6 = imgGoodsPictureStyle6;
	}

	// subscript number
	private TextView txtGoodsSubscriptStyle6;

	/**
	 * Returns null if the setter below was never called.
	 */
	public TextView getTxtGoodsSubscriptStyle6() {
		return txtGoodsSubscriptStyle6;
	}

	public void setTxtGoodsSubscriptStyle6(TextView txtGoodsSubscriptStyle6) {
		this.txtGoodsSubscriptStyle6 = txtGoodsSubscriptStyle6;
	}
}
