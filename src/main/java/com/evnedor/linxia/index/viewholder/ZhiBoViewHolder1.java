/*
 * Plain holder for one ImageView and two BaseTextView references, each stored in a private field
 * and read back by its getter exactly as the setter left it, or null before any set.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;

import com.evnedor.widget.BaseTextView;

public class ZhiBoViewHolder1 {
    public ImageView getImgBanner() {
        return imgBanner;
    }

    public void setImgBanner(ImageView imgBanner) {
        this.imgBanner = imgBanner;
    }

    public BaseTextView getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(BaseTextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public BaseTextView getTvZhiBoJiaoBiao() {
        return tvZhiBoJiaoBiao;
    }

    public void setTvZhiBoJiaoBiao(BaseTextView tvZhiBoJiaoBiao) {
        this.tvZhiBoJiaoBiao = tvZhiBoJiaoBiao;
    }

    private ImageView imgBanner;
    private BaseTextView tvTitle;
    private BaseTextView tvZhiBoJiaoBiao;
}
