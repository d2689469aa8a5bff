/*
 * Plain holder for four view references, two ImageViews and two TextViews, each behind a getter
 * and setter pair. It has no summary TextView, matching the layout of VideoViewHolder2.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class VideoViewHolder4 {
    public ImageView getImgVideoPictureStyle4() {
        return imgVideoPictureStyle4;
    }

    public void setImgVideoPictureStyle4(ImageView imgVideoPictureStyle4) {
        this.imgVideoPictureStyle4 = imgVideoPictureStyle4;
    }

    public ImageView getImgVideoPictureSubscriptStyle4() {
        return imgVideoPictureSubscriptStyle4;
    }

    public void setImgVideoPictureSubscriptStyle4(ImageView imgVideoPictureSubscriptStyle4) {
        this.imgVideoPictureSubscriptStyle4 = imgVideoPictureSubscriptStyle4;
    }

    public TextView getTxtVideoTitleStyle4() {
        return txtVideoTitleStyle4;
    }

    public void setTxtVideoTitleStyle4(TextView txtVideoTitleStyle4) {
        this.txtVideoTitleStyle4 = txtVideoTitleStyle4;
    }

    public TextView getTxtVideoSubscriptStyle4() {
        return txtVideoSubscriptStyle4;
    }

    public void setTxtVideoSubscriptStyle4(TextView txtVideoSubscriptStyle4) {
        this.txtVideoSubscriptStyle4 = txtVideoSubscriptStyle4;
    }

    /**
     * All four fields start null and change only through their setters; getters return the last
     * stored value without any check.
     */
    private ImageView imgVideoPictureStyle4;
    private ImageView imgVideoPictureSubscriptStyle4;
    private TextView txtVideoTitleStyle4;
    private TextView txtVideoSubscriptStyle4;
}
