/*
 * Plain holder of view references, public so the code that inflates the view fills and reads them
 * directly.
 */
package com.evnedor.linxia.adapter.news;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public class MyPopViewHolder {
	public EditText myself_logindialog_edit1;
	public EditText myself_logindialog_edit2;
	public Button myself_logindialog_btn1;
	public Button myself_logindialog_btn2;
	public ImageView myself_logindialog_cancel;

}
