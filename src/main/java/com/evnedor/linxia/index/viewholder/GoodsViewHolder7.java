/*
 * Holds references to six Android views, a title text view, three image views and two more text
 * views, so code that fills a row can reach them through getters and setters instead of finding
 * them again. No method computes anything: each setter stores the reference it is given and the
 * matching getter returns it unchanged. Every field starts as null, so a getter called before its
 * setter returns null.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class GoodsViewHolder7 {

    private TextView txtGoodsTitleStyle7;
    /**
     * The three image fields are independent slots. Setting one leaves the other two as they were,
     * which is still null if they were never set.
     */
    private ImageView imgGoodsList1Style7;
    private ImageView imgGoodsList2Style7;
    private ImageView imgGoodsList3Style7;
    private TextView txtGoodsSummaryStyle7;
    private TextView txtGoodsSubscriptStyle7;

    public TextView getTxtGoodsTitleStyle7() {
        return txtGoodsTitleStyle7;
    }

    public void setTxtGoodsTitleStyle7(TextView txtGoodsTitleStyle7) {
        this.txtGoodsTitleStyle7 = txtGoodsTitleStyle7;
    }

    public ImageView getImgGoodsList1Style7() {
        return imgGoodsList1Style7;
    }

    public void setImgGoodsList1Style7(ImageView imgGoodsList1Style7) {
        this.imgGoodsList1Style7 = imgGoodsList1Style7;
    }

    public ImageView getImgGoodsList2Style7() {
        return imgGoodsList2Style7;
    }

    public void setImgGoodsList2Style7(ImageView imgGoodsList2Style7) {
        this.imgGoodsList2Style7 = imgGoodsList2Style7;
    }

    public ImageView getImgGoodsList3Style7() {
        return imgGoodsList3Style7;
    }

    public void setImgGoodsList3Style7(ImageView imgGoodsList3Style7) {
        this.imgGoodsList3Style7 = imgGoodsList3Style7;
    }

    public TextView getTxtGoodsSummaryStyle7() {
        return txtGoodsSummaryStyle7;
    }

    public void setTxtGoodsSummaryStyle7(TextView txtGoodsSummaryStyle7) {
        this.txtGoodsSummaryStyle7 = txtGoodsSummaryStyle7;
    }

    public TextView getTxtGoodsSubscriptStyle7() {
        return txtGoodsSubscriptStyle7;
    }

    public void setTxtGoodsSubscriptStyle7(TextView txtGoodsSubscriptStyle7) {
        this.txtGoodsSubscriptStyle7 = txtGoodsSubscriptStyle7;
    }
}
