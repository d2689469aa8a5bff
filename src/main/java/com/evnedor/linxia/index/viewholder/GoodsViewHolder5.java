/*
 * Holds the widget references of one goods layout: one picture and text views for title, summary,
 * price, now price and subscript number. It has the fields of GoodsViewHolder1 except the
 * subscript image. Every setter just assigns and every getter just returns, so a getter gives null
 * until its setter is called.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class GoodsViewHolder5 {
	// style5
	private ImageView imgGoodsPictureStyle5;

	/**
	 * Only one ImageView is kept, so there is no separate subscript image here; the subscript is
	 * text only.
	 */
	public ImageView getImgGoodsPictureStyle5() {
		return imgGoodsPictureStyle5;
	}

	public void setImgGoodsPictureStyle5(ImageView imgGoodsPictureStyle5) {
		this.imgGoodsPictureStyle5 = imgGoodsPictureStyle5;
	}

	// title
	private TextView txtGoodsTitleStyle5;

	public TextView getTxtGoodsTitleStyle5() {
		return txtGoodsTitleStyle5;
	}

	public void setTxtGoodsTitleStyle5(TextView txtGoodsTitleStyle5) {
		this.txtGoodsTitleStyle5 = txtGoodsTitleStyle5;
	}

	// summary
	private TextView txtGoodsSummaryStyle5;

	public TextView getTxtGoodsSummaryStyle5() {
		return txtGoodsSummaryStyle5;
	}

	public void setTxtGoodsSummaryStyle5(TextView txtGoodsSummaryStyle5) {
		this.txtGoodsSummaryStyle5 = txtGoodsSummaryStyle5;
	}

	// price
	private TextView txtGoodsPriceStyle5;

	/**
	 * Price and now price are distinct TextViews held side by side.
	 */
	public TextView getTxtGoodsPriceStyle5() {
		return txtGoodsPriceStyle5;
	}

	public void setTxtGoodsPriceStyle5(TextView txtGoodsPriceStyle5) {
		this.txtGoodsPriceStyle5 = txtGoodsPriceStyle5;
	}

	// now price
	private TextView txtGoodsNowPriceStyle5;

	public TextView getTxtGoodsNowPriceStyle5() {
		return txtGoodsNowPriceStyle5;
	}

	public void setTxtGoodsNowPriceStyle5(TextView txtGoodsNowPriceStyle5) {
		this.txtGoodsNowPriceStyle5 = txtGoodsNowPriceStyle5;
	}

	// subscript number
	private TextView txtGoodsSubscriptStyle5;

	public TextView getTxtGoodsSubscriptStyle5() {
		return txtGoodsSubscriptStyle5;
	}

	public void setTxtGoodsSubscriptStyle5(TextView txtGoodsSubscriptStyle5) {
		this.txtGoodsSubscriptStyle5 = txtGoodsSubscriptStyle5;
	}
}
