/*
 * Holds text view references for one goods layout, title, summary, price, now price and subscript
 * number, without any image field. Every accessor only stores or returns its field, so each getter
 * returns null until its setter runs, and a second set replaces the first reference.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.TextView;

public class GoodsViewHolder4 {
	// title
	private TextView txtGoodsTitleStyle4;

	public TextView getTxtGoodsTitleStyle4() {
		return txtGoodsTitleStyle4;
	}

	public void setTxtGoodsTitleStyle4(TextView txtGoodsTitleStyle4) {
		this.txtGoodsTitleStyle4 = txtGoodsTitleStyle4;
	}

	// summary
	private TextView txtGoodsSummaryStyle4;

	/**
	 * The summary field is what sets this holder apart from GoodsViewHolder3, which otherwise has
	 * the same fields.
	 */
	public TextView getTxtGoodsSummaryStyle4() {
		return txtGoodsSummaryStyle4;
	}

	public void setTxtGoodsSummaryStyle4(TextView txtGoodsSummaryStyle4) {
		this.txtGoodsSummaryStyle4 = txtGoodsSummaryStyle4;
	}

	// price
	private TextView txtGoodsPriceStyle4;

	public TextView getTxtGoodsPriceStyle4() {
		return txtGoodsPriceStyle4;
	}

	public void setTxtGoodsPriceStyle4(TextView txtGoodsPriceStyle4) {
		this.txtGoodsPriceStyle4 = txtGoodsPriceStyle4;
	}

	// now price
	private TextView txtGoodsNowPriceStyle4;

	public TextView getTxtGoodsNowPriceStyle4() {
		return txtGoodsNowPriceStyle4;
	}

	public void setTxtGoodsNowPriceStyle4(TextView txtGoodsNowPriceStyle4) {
		this.txtGoodsNowPriceStyle4 = txtGoodsNowPriceStyle4;
	}

	// subscript number
	private TextView txtGoodsSubscriptStyle4;

	public TextView getTxtGoodsSubscriptStyle4() {
		return txtGoodsSubscriptStyle4;
	}

	public void setTxtGoodsSubscriptStyle4(TextView txtGoodsSubscriptStyle4) {
		this.txtGoodsSubscriptStyle4 = txtGoodsSubscriptStyle4;
	}
}
