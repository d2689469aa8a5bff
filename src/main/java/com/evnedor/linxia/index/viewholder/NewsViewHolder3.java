/*
 * Keeps four BaseTextView references behind getter and setter pairs and one public TextView field,
 * with no image slot at all. Each accessor is a plain store or return, so a slot reads back null
 * until it is assigned.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.TextView;

import com.evnedor.widget.BaseTextView;

public class NewsViewHolder3 {

    private BaseTextView txtNewsTitleStyle3;
    private BaseTextView txtNewsReviewStyle3;
    private BaseTextView txtNewsSubscriptStyle3;
    private BaseTextView txtNewsZanStyle3;

    /**
     * Public and without accessors, unlike the four private text slots. Callers assign and read it
     * directly.
     */
    public TextView ChannelName;
    public BaseTextView getTxtNewsZanStyle3() {
        return txtNewsZanStyle3;
    }

    public void setTxtNewsZanStyle3(BaseTextView txtNewsZanStyle3) {
        this.txtNewsZanStyle3 = txtNewsZanStyle3;
    }

    public BaseTextView getTxtNewsTitleStyle3() {
        return txtNewsTitleStyle3;
    }

    public void setTxtNewsTitleStyle3(BaseTextView txtNewsTitleStyle3) {
        this.txtNewsTitleStyle3 = txtNewsTitleStyle3;
    }

    public BaseTextView getTxtNewsReviewStyle3() {
        return txtNewsReviewStyle3;
    }

    public void setTxtNewsReviewStyle3(BaseTextView txtNewsReviewStyle3) {
        this.txtNewsReviewStyle3 = txtNewsReviewStyle3;
    }

    public BaseTextView getTxtNewsSubscriptStyle3() {
        return txtNewsSubscriptStyle3;
    }

    public void setTxtNewsSubscriptStyle3(BaseTextView txtNewsSubscriptStyle3) {
        this.txtNewsSubscriptStyle3 = txtNewsSubscriptStyle3;
    }
}
