/*
 * Keeps the widget references of one item layout, a logo image and several text views, in one
 * object with the same setter and getter scheme as BaoLiaoViewHolder1 but without a gallery or
 * grid. Each accessor only stores or returns its field, so a getter yields null until the matching
 * setter has been called.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class BaoLiaoViewHolder2 {

	// img
	private TextView txtBaoLiaoPictureNum2, txtBaoLiaoVideoNum2;

	/**
	 * The picture and video count fields end in 2 rather than Style2, unlike the other fields
	 * here.
	 */
	public TextView getTxtBaoLiaoPictureNum2() {
		return txtBaoLiaoPictureNum2;
	}

	public void setTxtBaoLiaoPictureNum2(TextView txtBaoLiaoPictureNum2) {
		this.txtBaoLiaoPictureNum2 = txtBaoLiaoPictureNum2;
	}

	public TextView getTxtBaoLiaoVideoNum2() {
		return txtBaoLiaoVideoNum2;
	}

	public void setTxtBaoLiaoVideoNum2(TextView txtBaoLiaoVideoNum2) {
		this.txtBaoLiaoVideoNum2 = txtBaoLiaoVideoNum2;
	}

	// title
	private ImageView imgBaoliaoLogoStyle2;
	private TextView txtBaoliaoNameStyle2, txtBaoliaoTimeStyle2;

	public ImageView getImgBaoliaoLogoStyle2() {
		return imgBaoliaoLogoStyle2;
	}

	public void setImgBaoliaoLogoStyle2(ImageView imgBaoliaoLogoStyle2) {
		this.imgBaoliaoLogoStyle2 = imgBaoliaoLogoStyle2;
	}

	public TextView getTxtBaoliaoNameStyle2() {
		return txtBaoliaoNameStyle2;
	}

	public void setTxtBaoliaoNameStyle2(TextView txtBaoliaoNameStyle2) {
		this.txtBaoliaoNameStyle2 = txtBaoliaoNameStyle2;
	}

	public TextView getTxtBaoliaoTimeStyle2() {
		return txtBaoliaoTimeStyle2;
	}

	public void setTxtBaoliaoTimeStyle2(TextView txtBaoliaoTimeStyle2) {
		this.txtBaoliaoTimeStyle2 = txtBaoliaoTimeStyle2;
	}

	/**
	 * Holds the content TextView; like the others, it is replaced whenever its setter runs again.
	 */
	private TextView txtBaoliaoContentStyle2;

	public TextView getTxtBaoliaoContentStyle2() {
		return txtBaoliaoContentStyle2;
	}

	public void setTxtBaoliaoContentStyle2(TextView txtBaoliaoContentStyle2) {
		this.txtBaoliaoContentStyle2 = txtBaoliaoContentStyle2;
	}

	// subscript number
	private TextView txtBaoliaoSubscriptStyle2;

	public TextView getTxtBaoliaoSubscriptStyle2() {
		return txtBaoliaoSubscriptStyle2;
	}

	public void setTxtBaoliaoSubscriptStyle2(TextView txtBaoliaoSubscriptStyle2) {
		this.txtBaoliaoSubscriptStyle2 = txtBaoliaoSubscriptStyle2;
	}

	// review number
	private TextView txtBaoLiaoReviewStyle2;

	/**
	 * Review count and subscript number sit in separate TextViews, each set and read on its own.
	 */
	public TextView getTxtBaoLiaoReviewStyle2() {
		return txtBaoLiaoReviewStyle2;
	}

	public void setTxtBaoLiaoReviewStyle2(TextView txtBaoLiaoReviewStyle2) {
		this.txtBaoLiaoReviewStyle2 = txtBaoLiaoReviewStyle2;
	}

}
