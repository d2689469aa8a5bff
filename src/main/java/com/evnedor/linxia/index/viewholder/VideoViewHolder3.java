/*
 * Plain holder for five view references, two ImageViews and three TextViews, with one getter and
 * setter per private field. It runs no logic of its own, so each getter hands back exactly what
 * its setter last received.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class VideoViewHolder3 {

    public ImageView getImgVideoPictureStyle3() {
        return imgVideoPictureStyle3;
    }

    public void setImgVideoPictureStyle3(ImageView imgVideoPictureStyle3) {
        this.imgVideoPictureStyle3 = imgVideoPictureStyle3;
    }

    public ImageView getImgVideoPictureSubscriptStyle3() {
        return imgVideoPictureSubscriptStyle3;
    }

    public void setImgVideoPictureSubscriptStyle3(ImageView imgVideoPictureSubscriptStyle3) {
        this.imgVideoPictureSubscriptStyle3 = imgVideoPictureSubscriptStyle3;
    }

    public TextView getTxtVideoTitleStyle3() {
        return txtVideoTitleStyle3;
    }

    public void setTxtVideoTitleStyle3(TextView txtVideoTitleStyle3) {
        this.txtVideoTitleStyle3 = txtVideoTitleStyle3;
    }

    public TextView getTxtVideoSummaryStyle3() {
        return txtVideoSummaryStyle3;
    }

    public void setTxtVideoSummaryStyle3(TextView txtVideoSummaryStyle3) {
        this.txtVideoSummaryStyle3 = txtVideoSummaryStyle3;
    }

    public TextView getTxtVideoSubscriptStyle3() {
        return txtVideoSubscriptStyle3;
    }

    public void setTxtVideoSubscriptStyle3(TextView txtVideoSubscriptStyle3) {
        this.txtVideoSubscriptStyle3 = txtVideoSubscriptStyle3;
    }

    /**
     * No field has an initial value, so each stays null until its setter runs, and nothing here
     * stops a later call from replacing it.
     */
    private ImageView imgVideoPictureStyle3;
    private ImageView imgVideoPictureSubscriptStyle3;
    private TextView txtVideoTitleStyle3;
    private TextView txtVideoSummaryStyle3;
    private TextView txtVideoSubscriptStyle3;
}
