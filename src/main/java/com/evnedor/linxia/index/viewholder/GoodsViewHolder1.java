/*
 * Keeps the widget references of one goods item layout in one object: two images and five text
 * views for title, summary, prices and a subscript number. Each setter only assigns its field and
 * each getter only returns it, so nothing is read from or written to the widgets here, and every
 * getter returns null until its setter runs.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class GoodsViewHolder1 {

	// style1
	private ImageView imgGoodsPictureStyle1;

	public ImageView getImgGoodsPictureStyle1() {
		return imgGoodsPictureStyle1;
	}

	public void setImgGoodsPictureStyle1(ImageView imgGoodsPictureStyle1) {
		this.imgGoodsPictureStyle1 = imgGoodsPictureStyle1;
	}

	// subscript
	private ImageView imgGoodsPictureSubscriptStyle1;

	/**
	 * A second ImageView for the subscript, separate from the subscript number TextView further
	 * down; the two are set and read independently.
	 */
	public ImageView getImgGoodsPictureSubscriptStyle1() {
		return imgGoodsPictureSubscriptStyle1;
	}

	public void setImgGoodsPictureSubscriptStyle1(
			ImageView imgGoodsPictureSubscriptStyle1) {
		this.imgGoodsPictureSubscriptStyle1 = imgGoodsPictureSubscriptStyle1;
	}

	// title
	private TextView txtGoodsTitleStyle1;

	public TextView getTxtGoodsTitleStyle1() {
		return txtGoodsTitleStyle1;
	}

	public void setTxtGoodsTitleStyle1(TextView txtGoodsTitleStyle1) {
		this.txtGoodsTitleStyle1 = txtGoodsTitleStyle1;
	}

	// summary
	private TextView txtGoodsSummaryStyle1;

	public TextView getTxtGoodsSummaryStyle1() {
		return txtGoodsSummaryStyle1;
	}

	public void setTxtGoodsSummaryStyle1(TextView txtGoodsSummaryStyle1) {
		this.txtGoodsSummaryStyle1 = txtGoodsSummaryStyle1;
	}

	// price
	private TextView txtGoodsPriceStyle1;

	/**
	 * The price and the now price are two distinct TextViews; which value goes in each is up to
	 * the caller.
	 */
	public TextView getTxtGoodsPriceStyle1() {
		return txtGoodsPriceStyle1;
	}

	public void setTxtGoodsPriceStyle1(TextView txtGoodsPriceStyle1) {
		this.txtGoodsPriceStyle1 = txtGoodsPriceStyle1;
	}

	// now price
	private TextView txtGoodsNowPriceStyle1;

	public TextView getTxtGoodsNowPriceStyle1() {
		return txtGoodsNowPriceStyle1;
	}

	public void setTxtGoodsNowPriceStyle1(TextView txtGoodsNowPriceStyle1) {
		this.txtGoodsNowPriceStyle1 = txtGoodsNowPriceStyle1;
	}

	// subscript number
	private TextView txtGoodsSubscriptStyle1;

	public TextView getTxtGoodsSubscriptStyle1() {
		return txtGoodsSubscriptStyle1;
	}

	public void setTxtGoodsSubscriptStyle1(TextView txtGoodsSubscriptStyle1) {
		this.txtGoodsSubscriptStyle1 = txtGoodsSubscriptStyle1;
	}

}
