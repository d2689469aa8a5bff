/*
 * Keeps the widget references of one goods item layout in one object: a picture, a subscript
 * image, and text views for title, price, now price and subscript number. It matches
 * GoodsViewHolder1 without the summary field; each accessor only stores or returns its field, so
 * getters return null until set.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class GoodsViewHolder2 {

	// style2
	private ImageView imgGoodsPictureStyle2;

	public ImageView getImgGoodsPictureStyle2() {
		return imgGoodsPictureStyle2;
	}

	public void setImgGoodsPictureStyle2(ImageView imgGoodsPictureStyle2) {
		this.imgGoodsPictureStyle2 = imgGoodsPictureStyle2;
	}

	// subscript
	private ImageView imgGoodsPictureSubscriptStyle2;

	/**
	 * The subscript image and the subscript number TextView are separate fields with separate
	 * accessors.
	 */
	public ImageView getImgGoodsPictureSubscriptStyle2() {
		return imgGoodsPictureSubscriptStyle2;
	}

	public void setImgGoodsPictureSubscriptStyle2(
			ImageView imgGoodsPictureSubscriptStyle2) {
		this.imgGoodsPictureSubscriptStyle2 = imgGoodsPictureSubscriptStyle2;
	}

	// title
	private TextView txtGoodsTitleStyle2;

	public TextView getTxtGoodsTitleStyle2() {
		return txtGoodsTitleStyle2;
	}

	public void setTxtGoodsTitleStyle2(TextView txtGoodsTitleStyle2) {
		this.txtGoodsTitleStyle2 = txtGoodsTitleStyle2;
	}

	// price
	private TextView txtGoodsPriceStyle2;

	/**
	 * Price and now price are kept in two distinct TextViews; this class never fills either one.
	 */
	public TextView getTxtGoodsPriceStyle2() {
		return txtGoodsPriceStyle2;
	}

	public void setTxtGoodsPriceStyle2(TextView txtGoodsPriceStyle2) {
		this.txtGoodsPriceStyle2 = txtGoodsPriceStyle2;
	}

	// now price
	private TextView txtGoodsNowPriceStyle2;

	public TextView getTxtGoodsNowPriceStyle2() {
		return txtGoodsNowPriceStyle2;
	}

	public void setTxtGoodsNowPriceStyle2(TextView txtGoodsNowPriceStyle2) {
		this.txtGoodsNowPriceStyle2 = txtGoodsNowPriceStyle2;
	}

	// subscript number
	private TextView txtGoodsSubscriptStyle2;

	public TextView getTxtGoodsSubscriptStyle2() {
		return txtGoodsSubscriptStyle2;
	}

	public void setTxtGoodsSubscriptStyle2(TextView txtGoodsSubscriptStyle2) {
		this.txtGoodsSubscriptStyle2 = txtGoodsSubscriptStyle2;
	}
}
