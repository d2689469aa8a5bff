/*
 * Holds three widget references for one goods layout, a title text, an image and a subscript
 * number text, each stored by its setter and returned unchanged by its getter.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class GoodsViewHolder10 {

	// title
	private TextView txtGoodsTitleStyle10;

	public TextView getTxtGoodsTitleStyle10() {
		return txtGoodsTitleStyle10;
	}

	public void setTxtGoodsTitleStyle10(TextView txtGoodsTitleStyle10) {
		this.txtGoodsTitleStyle10 = txtGoodsTitleStyle10;
	}

	// img
	private ImageView imgGoodsStyle10;

	/**
	 * Unlike GoodsViewHolder1, this layout keeps one ImageView and no separate subscript image.
	 */
	public ImageView getImgGoodsStyle10() {
		return imgGoodsStyle10;
	}

	public void setImgGoodsStyle10(ImageView imgGoodsStyle10) {
		this.imgGoodsStyle10 = imgGoodsStyle10;
	}

	// subscript number
	private TextView txtGoodsSubscriptStyle10;

	public TextView getTxtGoodsSubscriptStyle10() {
		return txtGoodsSubscriptStyle10;
	}

	public void setTxtGoodsSubscriptStyle10(TextView txtGoodsSubscriptStyle10) {
		this.txtGoodsSubscriptStyle10 = txtGoodsSubscriptStyle10;
	}
}
