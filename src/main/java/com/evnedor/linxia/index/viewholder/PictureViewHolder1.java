/*
 * Groups nine view references, six BaseTextView slots and three ImageView slots, behind getter and
 * setter pairs, plus one public TextView field without accessors. No method derives anything: a
 * setter replaces the stored reference, including with null, and the getter returns the latest
 * one. Nothing in the class ties the slots together. A caller can set some and leave others null,
 * so it cannot assume that a slot it did not fill holds a view.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.widget.BaseTextView;

public class PictureViewHolder1 {
    private BaseTextView txtPictureZanStyle1;
    private BaseTextView txtPictureNumStyle1;
    private BaseTextView txtPictureTitleStyle1;
    /**
     * The three image slots are separate fields, not an array or list. Code that handles every
     * image has to call the three getters in turn, and a fourth image would need a new field and
     * accessor pair.
     */
    private ImageView imgPictureList1Style1;
    private ImageView imgPictureList2Style1;
    private ImageView imgPictureList3Style1;
    private BaseTextView txtPictureSummaryStyle1;
    private BaseTextView txtPictureReviewStyle1;
    private BaseTextView txtPictureSubscriptStyle1;

    /**
     * Typed as a plain TextView and public, so it is assigned directly rather than through a
     * setter.
     */
    public TextView ChannelName;
    public BaseTextView getTxtPictureZanStyle1() {
        return txtPictureZanStyle1;
    }

    public void setTxtPictureZanStyle1(BaseTextView txtPictureZanStyle1) {
        this.txtPictureZanStyle1 = txtPictureZanStyle1;
    }

    public BaseTextView getTxtPictureNumStyle1() {
        return txtPictureNumStyle1;
    }

    public void setTxtPictureNumStyle1(BaseTextView txtPictureNumStyle1) {
        this.txtPictureNumStyle1 = txtPictureNumStyle1;
    }

    public BaseTextView getTxtPictureTitleStyle1() {
        return txtPictureTitleStyle1;
    }

    public void setTxtPictureTitleStyle1(BaseTextView txtPictureTitleStyle1) {
        this.txtPictureTitleStyle1 = txtPictureTitleStyle1;
    }

    public ImageView getImgPictureList1Style1() {
        return imgPictureList1Style1;
    }

    public void setImgPictureList1Style1(ImageView imgPictureList1Style1) {
        this.imgPictureList1Style1 = imgPictureList1Style1;
    }

    public ImageView getImgPictureList2Style1() {
        return imgPictureList2Style1;
    }

    public void setImgPictureList2Style1(ImageView imgPictureList2Style1) {
        this.imgPictureList2Style1 = imgPictureList2Style1;
    }

    public ImageView getImgPictureList3Style1() {
        return imgPictureList3Style1;
    }

    public void setImgPictureList3Style1(ImageView imgPictureList3Style1) {
        this.imgPictureList3Style1 = imgPictureList3Style1;
    }

    public BaseTextView getTxtPictureSummaryStyle1() {
        return txtPictureSummaryStyle1;
    }

    public void setTxtPictureSummaryStyle1(BaseTextView txtPictureSummaryStyle1) {
        this.txtPictureSummaryStyle1 = txtPictureSummaryStyle1;
    }

    public BaseTextView getTxtPictureReviewStyle1() {
        return txtPictureReviewStyle1;
    }

    public void setTxtPictureReviewStyle1(BaseTextView txtPictureReviewStyle1) {
        this.txtPictureReviewStyle1 = txtPictureReviewStyle1;
    }

    public BaseTextView getTxtPictureSubscriptStyle1() {
        return txtPictureSubscriptStyle1;
    }

    public void setTxtPictureSubscriptStyle1(BaseTextView txtPictureSubscriptStyle1) {
        this.txtPictureSubscriptStyle1 = txtPictureSubscriptStyle1;
    }
}
