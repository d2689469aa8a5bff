/*
 * Holds one ImageButton reference, kept as an item view's tag.
 */
package com.evnedor.linxia.adapter.baoliao;

import android.widget.ImageButton;

class BaoLiaoPicHolder {

	public ImageButton baoliao_gridview_pic = null;
}
