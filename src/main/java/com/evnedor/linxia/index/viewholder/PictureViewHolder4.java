/*
 * Keeps four view references, three TextView slots and one image view, each reached through a
 * getter and setter that store and return it without checks. It is PictureViewHolder3 without the
 * summary slot. A getter returns null for any slot whose setter has not been called.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class PictureViewHolder4 {
    private TextView txtPictureTitleStyle4;
    /**
     * The single image slot; there are no List2 or List3 fields here.
     */
    private ImageView imgPictureList1Style4;
    private TextView txtPictureReviewStyle4;
    private TextView txtPictureSubscriptStyle4;

    public TextView getTxtPictureTitleStyle4() {
        return txtPictureTitleStyle4;
    }

    public void setTxtPictureTitleStyle4(TextView txtPictureTitleStyle4) {
        this.txtPictureTitleStyle4 = txtPictureTitleStyle4;
    }

    public ImageView getImgPictureList1Style4() {
        return imgPictureList1Style4;
    }

    public void setImgPictureList1Style4(ImageView imgPictureList1Style4) {
        this.imgPictureList1Style4 = imgPictureList1Style4;
    }

    public TextView getTxtPictureReviewStyle4() {
        return txtPictureReviewStyle4;
    }

    public void setTxtPictureReviewStyle4(TextView txtPictureReviewStyle4) {
        this.txtPictureReviewStyle4 = txtPictureReviewStyle4;
    }

    public TextView getTxtPictureSubscriptStyle4() {
        return txtPictureSubscriptStyle4;
    }

    public void setTxtPictureSubscriptStyle4(TextView txtPictureSubscriptStyle4) {
        this.txtPictureSubscriptStyle4 = txtPictureSubscriptStyle4;
    }
}
