/*
 * Holds one image view, four BaseTextView references and two public fields. The private views are
 * reached only through getters and setters that store and return a reference as given. No getter
 * creates or checks a view, so any slot not yet set reads back as null.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.widget.BaseTextView;

public class NewsViewHolder2 {
    private ImageView imgNewsPictureStyle2;
    private BaseTextView txtNewsTitleStyle2;
    private BaseTextView txtNewsReviewStyle2;
    private BaseTextView txtNewsSubscriptStyle2;
    private BaseTextView txtNewsZanStyle2;

    /**
     * Like imgPlay below, ChannelName has no getter or setter. Whoever fills this holder must
     * assign them directly, and they stay null otherwise.
     */
    public TextView ChannelName;

    public ImageView imgPlay;
    public BaseTextView getTxtNewsZanStyle2() {
        return txtNewsZanStyle2;
    }

    public void setTxtNewsZanStyle2(BaseTextView txtNewsZanStyle2) {
        this.txtNewsZanStyle2 = txtNewsZanStyle2;
    }

    public ImageView getImgNewsPictureStyle2() {
        return imgNewsPictureStyle2;
    }

    public void setImgNewsPictureStyle2(ImageView imgNewsPictureStyle2) {
        this.imgNewsPictureStyle2 = imgNewsPictureStyle2;
    }

    public BaseTextView getTxtNewsTitleStyle2() {
        return txtNewsTitleStyle2;
    }

    public void setTxtNewsTitleStyle2(BaseTextView txtNewsTitleStyle2) {
        this.txtNewsTitleStyle2 = txtNewsTitleStyle2;
    }

    public BaseTextView getTxtNewsReviewStyle2() {
        return txtNewsReviewStyle2;
    }

    public void setTxtNewsReviewStyle2(BaseTextView txtNewsReviewStyle2) {
        this.txtNewsReviewStyle2 = txtNewsReviewStyle2;
    }

    public BaseTextView getTxtNewsSubscriptStyle2() {
        return txtNewsSubscriptStyle2;
    }

    public void setTxtNewsSubscriptStyle2(BaseTextView txtNewsSubscriptStyle2) {
        this.txtNewsSubscriptStyle2 = txtNewsSubscriptStyle2;
    }
}
