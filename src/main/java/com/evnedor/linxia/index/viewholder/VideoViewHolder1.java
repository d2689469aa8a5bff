/*
 * Plain holder for five view references, two ImageViews and three TextViews, each kept in a
 * private field and reached only through its own getter and setter. No logic runs here: a getter
 * returns whatever its setter last stored, and nothing checks the views passed in.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class VideoViewHolder1 {
    public ImageView getImgVideoPictureStyle1() {
        return imgVideoPictureStyle1;
    }

    public void setImgVideoPictureStyle1(ImageView imgVideoPictureStyle1) {
        this.imgVideoPictureStyle1 = imgVideoPictureStyle1;
    }

    public ImageView getImgVideoPictureSubscriptStyle1() {
        return imgVideoPictureSubscriptStyle1;
    }

    public void setImgVideoPictureSubscriptStyle1(ImageView imgVideoPictureSubscriptStyle1) {
        this.imgVideoPictureSubscriptStyle1 = imgVideoPictureSubscriptStyle1;
    }

    public TextView getTxtVideoTitleStyle1() {
        return txtVideoTitleStyle1;
    }

    public void setTxtVideoTitleStyle1(TextView txtVideoTitleStyle1) {
        this.txtVideoTitleStyle1 = txtVideoTitleStyle1;
    }

    public TextView getTxtVideoSummaryStyle1() {
        return txtVideoSummaryStyle1;
    }

    public void setTxtVideoSummaryStyle1(TextView txtVideoSummaryStyle1) {
        this.txtVideoSummaryStyle1 = txtVideoSummaryStyle1;
    }

    public TextView getTxtVideoSubscriptStyle1() {
        return txtVideoSubscriptStyle1;
    }

    public void setTxtVideoSubscriptStyle1(TextView txtVideoSubscriptStyle1) {
        this.txtVideoSubscriptStyle1 = txtVideoSubscriptStyle1;
    }

    /**
     * Fields sit below their accessors and get no initial value, so a getter called before its
     * setter returns null.
     */
    private ImageView imgVideoPictureStyle1;
    private ImageView imgVideoPictureSubscriptStyle1;
    private TextView txtVideoTitleStyle1;
    private TextView txtVideoSummaryStyle1;
    private TextView txtVideoSubscriptStyle1;
}
