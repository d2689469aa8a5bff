/*
 * Holds eight view references, five BaseTextView slots and three image views, behind getter and
 * setter pairs, with one public TextView field beside them. It matches PictureViewHolder1 except
 * that it has no summary text slot. Each setter stores its argument and each getter returns the
 * stored reference. Unset slots therefore read as null, and nothing stops a slot being overwritten
 * later.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.widget.BaseTextView;

public class PictureViewHolder2 {
    private BaseTextView txtPictureZanStyle2;
    private BaseTextView txtPictureNumStyle2;
    private BaseTextView txtPictureTitleStyle2;
    /**
     * Three separate image fields rather than a collection. Each has its own getter and setter,
     * and setting one has no effect on the others.
     */
    private ImageView imgPictureList1Style2;
    private ImageView imgPictureList2Style2;
    private ImageView imgPictureList3Style2;
    private BaseTextView txtPictureReviewStyle2;
    private BaseTextView txtPictureSubscriptStyle2;
    /**
     * Public with no accessors, so callers write it directly. Its type is TextView, not the
     * BaseTextView used by the private text slots.
     */
    public TextView ChannelName;
    public BaseTextView getTxtPictureZanStyle2() {
        return txtPictureZanStyle2;
    }

    public void setTxtPictureZanStyle2(BaseTextView txtPictureZanStyle2) {
        this.txtPictureZanStyle2 = txtPictureZanStyle2;
    }

    public BaseTextView getTxtPictureNumStyle2() {
        return txtPictureNumStyle2;
    }

    public void setTxtPictureNumStyle2(BaseTextView txtPictureNumStyle2) {
        this.txtPictureNumStyle2 = txtPictureNumStyle2;
    }

    public BaseTextView getTxtPictureTitleStyle2() {
        return txtPictureTitleStyle2;
    }

    public void setTxtPictureTitleStyle2(BaseTextView txtPictureTitleStyle2) {
        this.txtPictureTitleStyle2 = txtPictureTitleStyle2;
    }

    public ImageView getImgPictureList1Style2() {
        return imgPictureList1Style2;
    }

    public void setImgPictureList1Style2(ImageView imgPictureList1Style2) {
        this.imgPictureList1Style2 = imgPictureList1Style2;
    }

    public ImageView getImgPictureList2Style2() {
        return imgPictureList2Style2;
    }

    public void setImgPictureList2Style2(ImageView imgPictureList2Style2) {
        this.imgPictureList2Style2 = imgPictureList2Style2;
    }

    public ImageView getImgPictureList3Style2() {
        return imgPictureList3Style2;
    }

    public void setImgPictureList3Style2(ImageView imgPictureList3Style2) {
        this.imgPictureList3Style2 = imgPictureList3Style2;
    }

    public BaseTextView getTxtPictureReviewStyle2() {
        return txtPictureReviewStyle2;
    }

    public void setTxtPictureReviewStyle2(BaseTextView txtPictureReviewStyle2) {
        this.txtPictureReviewStyle2 = txtPictureReviewStyle2;
    }

    public BaseTextView getTxtPictureSubscriptStyle2() {
        return txtPictureSubscriptStyle2;
    }

    public void setTxtPictureSubscriptStyle2(BaseTextView txtPictureSubscriptStyle2) {
        this.txtPictureSubscriptStyle2 = txtPictureSubscriptStyle2;
    }
}
