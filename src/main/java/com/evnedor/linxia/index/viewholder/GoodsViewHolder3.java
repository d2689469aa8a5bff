/*
 * Holds only text view references for one goods layout, title, price, now price and subscript
 * number, with no image field. Each setter assigns its field and each getter returns it unchanged,
 * null until assigned.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.TextView;

public class GoodsViewHolder3 {
	// title
	private TextView txtGoodsTitleStyle3;

	public TextView getTxtGoodsTitleStyle3() {
		return txtGoodsTitleStyle3;
	}

	public void setTxtGoodsTitleStyle3(TextView txtGoodsTitleStyle3) {
		this.txtGoodsTitleStyle3 = txtGoodsTitleStyle3;
	}

	// price
	private TextView txtGoodsPriceStyle3;

	/**
	 * Price and now price are separate TextViews, each with its own setter; setting one leaves the
	 * other null.
	 */
	public TextView getTxtGoodsPriceStyle3() {
		return txtGoodsPriceStyle3;
	}

	public void setTxtGoodsPriceStyle3(TextView txtGoodsPriceStyle3) {
		this.txtGoodsPriceStyle3 = txtGoodsPriceStyle3;
	}

	// now price
	private TextView txtGoodsNowPriceStyle3;

	public TextView getTxtGoodsNowPriceStyle3() {
		return txtGoodsNowPriceStyle3;
	}

	public void setTxtGoodsNowPriceStyle3(TextView txtGoodsNowPriceStyle3) {
		this.txtGoodsNowPriceStyle3 = txtGoodsNowPriceStyle3;
	}

	// subscript number
	private TextView txtGoodsSubscriptStyle3;

	public TextView getTxtGoodsSubscriptStyle3() {
		return txtGoodsSubscriptStyle3;
	}

	public void setTxtGoodsSubscriptStyle3(TextView txtGoodsSubscriptStyle3) {
		this.txtGoodsSubscriptStyle3 = txtGoodsSubscriptStyle3;
	}
}
