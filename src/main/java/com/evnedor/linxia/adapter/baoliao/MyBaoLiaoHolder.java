/*
 * Holds the views of one MyBaoLiaoAdapter row, stored as the row's tag so lookups happen once per
 * inflated view; ImageAdapter reuses it for gallery items, filling only the two gallery image
 * fields.
 */
package com.evnedor.linxia.adapter.baoliao;

import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.view.CircularImage;
import com.evnedor.linxia.view.MyGallery;

class MyBaoLiaoHolder {
    CircularImage my_baoliao_head;
	ImageView release_status;
	ImageView release_accept;
	TextView my_baoliao_name;
	TextView my_baoliao_time;
	TextView my_baoliao_release_time;
	TextView my_baoliao_content;
	TextView baoliao_picture_count;
	TextView baoliao_voice_count;
	TextView baoliao_viedo_count;
	ImageView baoliao_gallery_item_img;
	ImageView baoliao_gallery_item_flag;
    TextView my_baoliao_edit;
    TextView my_baoliao_delete;
    TextView my_baoliao_videonum;
    TextView my_baoliao_imgnum;
    TextView baoliao_comment_num;
    MyGallery baoliao_gallery;
    TextView release_calss_name;
}
