/*
 * Bundles one image view and five BaseTextView references behind getter and setter pairs, plus two
 * public fields that callers read and write directly. The accessors only store and return a
 * reference, and every field is null until something assigns it.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.widget.BaseTextView;

public class NewsViewHolder1 {
    private ImageView imgNewsPictureStyle1;
    /**
     * The text slots are typed as BaseTextView. A setter accepts only that type or a subclass, and
     * the getters return BaseTextView, so callers need no cast.
     */
    private BaseTextView txtNewsTitleStyle1;
    private BaseTextView txtNewsSummaryStyle1;
    private BaseTextView txtNewsReviewStyle1;
    private BaseTextView txtNewsZanStyle1;
    private BaseTextView txtNewsSubscriptStyle1;

    /**
     * ChannelName and imgPlay are public and have no accessors, so they are set by direct
     * assignment. ChannelName is typed as a plain TextView, unlike the private text slots.
     */
    public TextView ChannelName;

    public ImageView imgPlay;
    public ImageView getImgNewsPictureStyle1() {
        return imgNewsPictureStyle1;
    }

    public void setImgNewsPictureStyle1(ImageView imgNewsPictureStyle1) {
        this.imgNewsPictureStyle1 = imgNewsPictureStyle1;
    }

    public BaseTextView getTxtNewsTitleStyle1() {
        return txtNewsTitleStyle1;
    }

    public void setTxtNewsTitleStyle1(BaseTextView txtNewsTitleStyle1) {
        this.txtNewsTitleStyle1 = txtNewsTitleStyle1;
    }

    public BaseTextView getTxtNewsSummaryStyle1() {
        return txtNewsSummaryStyle1;
    }

    public void setTxtNewsSummaryStyle1(BaseTextView txtNewsSummaryStyle1) {
        this.txtNewsSummaryStyle1 = txtNewsSummaryStyle1;
    }

    public BaseTextView getTxtNewsReviewStyle1() {
        return txtNewsReviewStyle1;
    }

    public void setTxtNewsReviewStyle1(BaseTextView txtNewsReviewStyle1) {
        this.txtNewsReviewStyle1 = txtNewsReviewStyle1;
    }

    public BaseTextView getTxtNewsZanStyle1() {
        return txtNewsZanStyle1;
    }

    public void setTxtNewsZanStyle1(BaseTextView txtNewsZanStyle1) {
        this.txtNewsZanStyle1 = txtNewsZanStyle1;
    }

    public BaseTextView getTxtNewsSubscriptStyle1() {
        return txtNewsSubscriptStyle1;
    }

    public void setTxtNewsSubscriptStyle1(BaseTextView txtNewsSubscriptStyle1) {
        this.txtNewsSubscriptStyle1 = txtNewsSubscriptStyle1;
    }
}
