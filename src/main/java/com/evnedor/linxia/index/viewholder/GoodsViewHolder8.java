/*
 * Caches five view references behind getter and setter pairs with no further logic: a title text
 * view, three image views and one more text view. A setter overwrites the stored reference,
 * including with null. The getter hands back whatever was last stored, or null if nothing was.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class GoodsViewHolder8 {

    private TextView txtGoodsTitleStyle8;
    private ImageView imgGoodsList1Style8;
    private ImageView imgGoodsList2Style8;
    private ImageView imgGoodsList3Style8;
    /**
     * Unlike GoodsViewHolder7 there is no summary text slot here, so code written for that
     * holder's summary view has no counterpart to call.
     */
    private TextView txtGoodsSubscriptStyle8;

    public TextView getTxtGoodsTitleStyle8() {
        return txtGoodsTitleStyle8;
    }

    public void setTxtGoodsTitleStyle8(TextView txtGoodsTitleStyle8) {
        this.txtGoodsTitleStyle8 = txtGoodsTitleStyle8;
    }

    public ImageView getImgGoodsList1Style8() {
        return imgGoodsList1Style8;
    }

    public void setImgGoodsList1Style8(ImageView imgGoodsList1Style8) {
        this.imgGoodsList1Style8 = imgGoodsList1Style8;
    }

    public ImageView getImgGoodsList2Style8() {
        return imgGoodsList2Style8;
    }

    public void setImgGoodsList2Style8(ImageView imgGoodsList2Style8) {
        this.imgGoodsList2Style8 = imgGoodsList2Style8;
    }

    public ImageView getImgGoodsList3Style8() {
        return imgGoodsList3Style8;
    }

    public void setImgGoodsList3Style8(ImageView imgGoodsList3Style8) {
        this.imgGoodsList3Style8 = imgGoodsList3Style8;
    }

    public TextView getTxtGoodsSubscriptStyle8() {
        return txtGoodsSubscriptStyle8;
    }

    public void setTxtGoodsSubscriptStyle8(TextView txtGoodsSubscriptStyle8) {
        this.txtGoodsSubscriptStyle8 = txtGoodsSubscriptStyle8;
    }
}
