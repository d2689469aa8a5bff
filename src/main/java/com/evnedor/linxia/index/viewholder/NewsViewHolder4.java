/*
 * Stores five BaseTextView references behind getter and setter pairs, including a summary slot
 * that NewsViewHolder3 lacks, plus one public TextView field. The methods only store and return
 * what they are given and validate nothing. A null passed to a setter is stored and later returned
 * as is.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.TextView;

import com.evnedor.widget.BaseTextView;

public class NewsViewHolder4 {

    private BaseTextView txtNewsTitleStyle4;
    private BaseTextView txtNewsSummaryStyle4;
    private BaseTextView txtNewsReviewStyle4;
    private BaseTextView txtNewsZanStyle4;
    private BaseTextView txtNewsSubscriptStyle4;

    /**
     * No getter or setter exists for this field. It is read and assigned directly and is null
     * until then.
     */
    public TextView ChannelName;

    public BaseTextView getTxtNewsZanStyle4() {
        return txtNewsZanStyle4;
    }

    public void setTxtNewsZanStyle4(BaseTextView txtNewsZanStyle4) {
        this.txtNewsZanStyle4 = txtNewsZanStyle4;
    }

    public BaseTextView getTxtNewsTitleStyle4() {
        return txtNewsTitleStyle4;
    }

    public void setTxtNewsTitleStyle4(BaseTextView txtNewsTitleStyle4) {
        this.txtNewsTitleStyle4 = txtNewsTitleStyle4;
    }

    public BaseTextView getTxtNewsSummaryStyle4() {
        return txtNewsSummaryStyle4;
    }

    public void setTxtNewsSummaryStyle4(BaseTextView txtNewsSummaryStyle4) {
        this.txtNewsSummaryStyle4 = txtNewsSummaryStyle4;
    }

    public BaseTextView getTxtNewsReviewStyle4() {
        return txtNewsReviewStyle4;
    }

    public void setTxtNewsReviewStyle4(BaseTextView txtNewsReviewStyle4) {
        this.txtNewsReviewStyle4 = txtNewsReviewStyle4;
    }

    public BaseTextView getTxtNewsSubscriptStyle4() {
        return txtNewsSubscriptStyle4;
    }

    public void setTxtNewsSubscriptStyle4(BaseTextView txtNewsSubscriptStyle4) {
        this.txtNewsSubscriptStyle4 = txtNewsSubscriptStyle4;
    }
}
