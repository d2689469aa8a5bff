/*
 * Plain holder for an ImageView and three BaseTextView references with paired getters and setters.
 * It differs from ZhiBoViewHolder1 only by the added txtSummary field. Each getter returns its
 * setter's last value.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;

import com.evnedor.widget.BaseTextView;

public class ZhiBoViewHolder2 {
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

    public BaseTextView getTxtSummary() {
        return txtSummary;
    }

    public void setTxtSummary(BaseTextView txtSummary) {
        this.txtSummary = txtSummary;
    }

    public BaseTextView getTvZhiBoJiaoBiao() {
        return tvZhiBoJiaoBiao;
    }

    public void setTvZhiBoJiaoBiao(BaseTextView tvZhiBoJiaoBiao) {
        this.tvZhiBoJiaoBiao = tvZhiBoJiaoBiao;
    }

    /**
     * No defaults are assigned here, so all four fields start null.
     */
    private ImageView imgBanner;
    private BaseTextView tvTitle;
    private BaseTextView txtSummary;
    private BaseTextView tvZhiBoJiaoBiao;

}
