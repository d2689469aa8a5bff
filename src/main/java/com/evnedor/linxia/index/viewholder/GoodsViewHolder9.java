/*
 * Keeps four view references, three text views and a single image view, each behind a getter and a
 * setter that only store and return the reference. Nothing is checked or derived, and a getter
 * returns null until its setter has been called.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class GoodsViewHolder9 {
    private TextView txtGoodsTitleStyle9;
    private TextView txtGoodsSummaryStyle9;
    /**
     * Only one image slot, not three as in GoodsViewHolder7 and GoodsViewHolder8.
     */
    private ImageView imgGoodsStyle9;
    private TextView txtGoodsSubscriptStyle9;

    public TextView getTxtGoodsTitleStyle9() {
        return txtGoodsTitleStyle9;
    }

    public void setTxtGoodsTitleStyle9(TextView txtGoodsTitleStyle9) {
        this.txtGoodsTitleStyle9 = txtGoodsTitleStyle9;
    }

    public TextView getTxtGoodsSummaryStyle9() {
        return txtGoodsSummaryStyle9;
    }

    public void setTxtGoodsSummaryStyle9(TextView txtGoodsSummaryStyle9) {
        this.txtGoodsSummaryStyle9 = txtGoodsSummaryStyle9;
    }

    public ImageView getImgGoodsStyle9() {
        return imgGoodsStyle9;
    }

    public void setImgGoodsStyle9(ImageView imgGoodsStyle9) {
        this.imgGoodsStyle9 = imgGoodsStyle9;
    }

    public TextView getTxtGoodsSubscriptStyle9() {
        return txtGoodsSubscriptStyle9;
    }

    public void setTxtGoodsSubscriptStyle9(TextView txtGoodsSubscriptStyle9) {
        this.txtGoodsSubscriptStyle9 = txtGoodsSubscriptStyle9;
    }
}
