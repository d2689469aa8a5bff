/*
 * Holds the views of the comment popup as public fields, which the code that inflates the popup
 * fills in and reads.
 */
package com.evnedor.linxia.view.tuji;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 评论弹出框里的控件（图集与新闻详情共用）
 */
public class MyPopPlViewHolder {
	public Button plpop_btn_cancel, plpop_btn_submit;// 取消、提交评论按钮
	public EditText plpop_edit_content;// 评论内容
	public TextView ews_luntan_pinglun_shenfen;
	public LinearLayout huifu_ll;
}
