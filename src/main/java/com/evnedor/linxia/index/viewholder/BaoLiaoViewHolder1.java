/*
 * Keeps the widget references of one item layout in one object: a gallery, a logo image, several
 * text views and a picture grid. Each setter only assigns its field and each getter only returns
 * it, so a getter gives null until its setter has run, and a later set replaces the earlier
 * reference.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.view.MyGallery;

public class BaoLiaoViewHolder1 {

	/**
	 * This pair is named for MgBaoliaoStyle1 but reads and writes the field gmBaoLiaoStyle1, so a
	 * search by one spelling misses the other.
	 */
	public MyGallery getMgBaoliaoStyle1() {
		return gmBaoLiaoStyle1;
	}

	public void setMgBaoliaoStyle1(MyGallery mgBaoliaoStyle1) {
		this.gmBaoLiaoStyle1 = mgBaoliaoStyle1;
	}

	private MyGallery gmBaoLiaoStyle1;
	// img
	private TextView txtBaoLiaoPictureNum, txtBaoLiaoVideoNum;

	/**
	 * The picture and video counts are held as two TextView references; this class never sets
	 * their text.
	 */
	public TextView getTxtBaoLiaoPictureNum() {
		return txtBaoLiaoPictureNum;
	}

	public void setTxtBaoLiaoPictureNum(TextView txtBaoLiaoPictureNum) {
		this.txtBaoLiaoPictureNum = txtBaoLiaoPictureNum;
	}

	public TextView getTxtBaoLiaoVideoNum() {
		return txtBaoLiaoVideoNum;
	}

	public void setTxtBaoLiaoVideoNum(TextView txtBaoLiaoVideoNum) {
		this.txtBaoLiaoVideoNum = txtBaoLiaoVideoNum;
	}

	// title
	private ImageView imgBaoliaoLogoStyle1;
	private TextView txtBaoliaoNameStyle1, txtBaoliaoTimeStyle1;

	public ImageView getImgBaoliaoLogoStyle1() {
		return imgBaoliaoLogoStyle1;
	}

	public void setImgBaoliaoLogoStyle1(ImageView imgBaoliaoLogoStyle1) {
		this.imgBaoliaoLogoStyle1 = imgBaoliaoLogoStyle1;
	}

	public TextView getTxtBaoliaoNameStyle1() {
		return txtBaoliaoNameStyle1;
	}

	public void setTxtBaoliaoNameStyle1(TextView txtBaoliaoNameStyle1) {
		this.txtBaoliaoNameStyle1 = txtBaoliaoNameStyle1;
	}

	public TextView getTxtBaoliaoTimeStyle1() {
		return txtBaoliaoTimeStyle1;
	}

	public void setTxtBaoliaoTimeStyle1(TextView txtBaoliaoTimeStyle1) {
		this.txtBaoliaoTimeStyle1 = txtBaoliaoTimeStyle1;
	}

	// content
	private TextView txtBaoliaoContentStyle1;

	public TextView getTxtBaoliaoContentStyle1() {
		return txtBaoliaoContentStyle1;
	}

	public void setTxtBaoliaoContentStyle1(TextView txtBaoliaoContentStyle1) {
		this.txtBaoliaoContentStyle1 = txtBaoliaoContentStyle1;
	}

	// grid
	private GridView gvBaoliaoPictureStyle1;

	/**
	 * Only the GridView reference is kept; its adapter and items are not touched here.
	 */
	public GridView getGvBaoliaoPictureStyle1() {
		return gvBaoliaoPictureStyle1;
	}

	public void setGvBaoliaoPictureStyle1(GridView gvBaoliaoPictureStyle1) {
		this.gvBaoliaoPictureStyle1 = gvBaoliaoPictureStyle1;
	}

	// subscript number
	private TextView txtBaoliaoSubscriptStyle1;

	public TextView getTxtBaoliaoSubscriptStyle1() {
		return txtBaoliaoSubscriptStyle1;
	}

	public void setTxtBaoliaoSubscriptStyle1(TextView txtBaoliaoSubscriptStyle1) {
		this.txtBaoliaoSubscriptStyle1 = txtBaoliaoSubscriptStyle1;
	}

	// review number
	private TextView txtBaoLiaoReviewStyle1;

	/**
	 * The review count has its own TextView, separate from the subscript number held above.
	 */
	public TextView getTxtBaoLiaoReviewStyle1() {
		return txtBaoLiaoReviewStyle1;
	}

	public void setTxtBaoLiaoReviewStyle1(TextView txtBaoLiaoReviewStyle1) {
		this.txtBaoLiaoReviewStyle1 = txtBaoLiaoReviewStyle1;
	}

}
