/*
 * Stores five view references, four plain TextView slots and one image view, behind getter and
 * setter pairs that only keep and return the reference given. Unlike PictureViewHolder1 and
 * PictureViewHolder2, the text slots use TextView rather than BaseTextView. There is also no
 * public field, so every view goes through an accessor.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class PictureViewHolder3 {
    private TextView txtPictureTitleStyle3;
    /**
     * The only image slot in this holder; there are no List2 or List3 counterparts.
     */
    private ImageView imgPictureList1Style3;
    private TextView txtPictureSummaryStyle3;
    private TextView txtPictureReviewStyle3;
    private TextView txtPictureSubscriptStyle3;

    public TextView getTxtPictureTitleStyle3() {
        return txtPictureTitleStyle3;
    }

    public void setTxtPictureTitleStyle3(TextView txtPictureTitleStyle3) {
        this.txtPictureTitleStyle3 = txtPictureTitleStyle3;
    }

    public ImageView getImgPictureList1Style3() {
        return imgPictureList1Style3;
    }

    public void setImgPictureList1Style3(ImageView imgPictureList1Style3) {
        this.imgPictureList1Style3 = imgPictureList1Style3;
    }

    public TextView getTxtPictureSummaryStyle3() {
        return txtPictureSummaryStyle3;
    }

    public void setTxtPictureSummaryStyle3(TextView txtPictureSummaryStyle3) {
        this.txtPictureSummaryStyle3 = txtPictureSummaryStyle3;
    }

    public TextView getTxtPictureReviewStyle3() {
        return txtPictureReviewStyle3;
    }

    public void setTxtPictureReviewStyle3(TextView txtPictureReviewStyle3) {
        this.txtPictureReviewStyle3 = txtPictureReviewStyle3;
    }

    public TextView getTxtPictureSubscriptStyle3() {
        return txtPictureSubscriptStyle3;
    }

    public void setTxtPictureSubscriptStyle3(TextView txtPictureSubscriptStyle3) {
        this.txtPictureSubscriptStyle3 = txtPictureSubscriptStyle3;
    }
}
