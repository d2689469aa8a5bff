/*
 * Caches a detail row's three ImageViews so getView skips repeated findViewById.
 */
package com.evnedor.linxia.adapter.baoliao;

import android.widget.ImageView;

class BaoLiaoDetailPicHolder {

	public ImageView baoliao_detail_item_img = null;
	public ImageView baoliao_detail_item_img_flag = null;
	public ImageView iv_audio = null;

}
