/*
 * Plain holder for four view references, two ImageViews and two TextViews, each behind a getter
 * and setter pair. Unlike the five-field holders beside it, it has no summary TextView.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class VideoViewHolder2 {

    public ImageView getImgVideoPictureStyle2() {
        return imgVideoPictureStyle2;
    }

    public void setImgVideoPictureStyle2(ImageView imgVideoPictureStyle2) {
        this.imgVideoPictureStyle2 = imgVideoPictureStyle2;
    }

    public ImageView getImgVideoPictureSubscriptStyle2() {
        return imgVideoPictureSubscriptStyle2;
    }

    public void setImgVideoPictureSubscriptStyle2(ImageView imgVideoPictureSubscriptStyle2) {
        this.imgVideoPictureSubscriptStyle2 = imgVideoPictureSubscriptStyle2;
    }

    public TextView getTxtVideoTitleStyle2() {
        return txtVideoTitleStyle2;
    }

    public void setTxtVideoTitleStyle2(TextView txtVideoTitleStyle2) {
        this.txtVideoTitleStyle2 = txtVideoTitleStyle2;
    }

    public TextView getTxtVideoSubscriptStyle2() {
        return txtVideoSubscriptStyle2;
    }

    public void setTxtVideoSubscriptStyle2(TextView txtVideoSubscriptStyle2) {
        this.txtVideoSubscriptStyle2 = txtVideoSubscriptStyle2;
    }

    /**
     * Every field starts null and changes only through its setter; a getter returns the last value
     * set, and nothing validates what is stored.
     */
    private ImageView imgVideoPictureStyle2;
    private ImageView imgVideoPictureSubscriptStyle2;
    private TextView txtVideoTitleStyle2;
    private TextView txtVideoSubscriptStyle2;
}
