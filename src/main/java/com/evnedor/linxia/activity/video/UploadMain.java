/*
 * A tab-hosting screen that shows one of two lists of the user's items inside an embedded activity
 * tab. onCreate applies the night or day theme, which must happen before super.onCreate and before
 * any view is built, and then wires the title-bar clicks. It starts in uploads mode with a tab for
 * XieGao_ChuanShuActivity. Tapping rela_ opens a one-item drop-down whose label depends on which
 * header TextView is visible, and picking the item swaps the headers and the upload button and
 * then adds and selects a tab for the other activity. The back controls and the back key close the
 * screen, and the upload entries open UploadVideoFile and then finish this one.
 */
package com.evnedor.linxia.activity.video;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.setting.SettingActivityNew;

@SuppressWarnings("deprecation")
    public class UploadMain extends TabActivity implements OnClickListener   {
    private TabHost mTabHost;
    Button bt=null;
    private RelativeLayout back;
@Override
protected void onCreate(Bundle savedInstanceState) {
		// 我的上传
	if (SettingActivityNew.IS_NIGHT) {
		setTheme(R.style.NightTheme);
		}else{
		setTheme(R.style.AppTheme);
		}
	super.onCreate(savedInstanceState);
	// requestWindowFeature must run before setContentView, or Android throws when the window
	// feature is requested after the content is set.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myupload_activity_layout_tabhost);
		myshc11=(TextView)findViewById(R.id.myshc11);
		myshc12=(TextView)findViewById(R.id.myshc12);
		bt=(Button)findViewById(R.id.shangchuan_button11);
		rela_ = (RelativeLayout) findViewById(R.id.rela_);
		back = (RelativeLayout) findViewById(R.id.back);
		titlebar_back = (ImageButton) findViewById(R.id.titlebar_back);
		titlebar_title=(TextView)findViewById(R.id.titlebar_title);
		rl_titlebar_back = (RelativeLayout)findViewById(R.id.rl_titlebar_back);
		video_upload_rela = (RelativeLayout)findViewById(R.id.video_upload_rela);
		video_upload_rela.setOnClickListener(this);
	    rl_titlebar_back.setOnClickListener(this);
		titlebar_title.setOnClickListener(this);
		rela_.setOnClickListener(this);
		titlebar_back.setOnClickListener(this);
		bt.setOnClickListener(this);
		back.setOnClickListener(this);
		myshc12.setVisibility(View.GONE);
		myshc11.setVisibility(View.VISIBLE);
		mTabHost = getTabHost();
		getIntent().getStringExtra("SQ");
		//跳转类
		myshc12.setVisibility(View.VISIBLE);
		myshc11.setVisibility(View.GONE);
		bt.setVisibility(View.GONE);
		 Intent tab1 = new Intent(UploadMain.this, XieGao_ChuanShuActivity.class);
	        // Tag "TWO" is the uploads tab; CLEAR_TOP is added to the intent that the tab hosts.
	        mTabHost.addTab(mTabHost.newTabSpec("TWO")     
	                .setIndicator("TWO")
	                .setContent(tab1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
	        mTabHost.setCurrentTabByTag("TWO");
	}
 
@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.video_upload_rela:
				// Finishing right after starting UploadVideoFile removes this screen from the back
				// stack, so returning from the upload screen does not land here.
				Intent intent = new Intent(UploadMain.this,UploadVideoFile.class);
				UploadMain.this.startActivity(intent);
				UploadMain.this.finish();
				break;
			case R.id.back:
			UploadMain.this.finish();
			break;
			case R.id.rl_titlebar_back:
			UploadMain.this.finish();
			break;
			case R.id.rela_:
			// 0 is View.VISIBLE: when myshc11 is shown (videos mode), the menu offers "我的上传" (my
			// uploads) to switch back; otherwise it offers "我的视频" (my videos).
			int j=myshc11.getVisibility();
			if (j==0) {
				initshow("我的上传");	
			}else{
				initshow("我的视频");	
			}
			break;
			case R.id.shangchuan_button11:
	        Intent intent1 = new Intent(UploadMain.this,UploadVideoFile.class);
    		UploadMain.this.startActivity(intent1);
    		UploadMain.this.finish();
			break;
	}
	}
 
@SuppressWarnings("deprecation")
public void initshow(String textcontent) {
        // A new view and popup are built on every tap, and the shared fields textview and
        // popwindow are overwritten, which is how the click listener below reaches the current
        // popup.
        View v = LayoutInflater.from(this).inflate( R.layout.sc_xiala1, null);
        textview = (TextView)v.findViewById(R.id.myship);
        textview.setText(textcontent);
        textview.setOnClickListener(new myclick());
        popwindow = new PopupWindow(v, LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT, true);
        popwindow.setOutsideTouchable(true);
        // PopupWindow on older Android only closes on an outside touch when a background is set,
        // so an empty ColorDrawable is supplied for that.
        popwindow.setBackgroundDrawable(new ColorDrawable());
        // Opens below myshc11, shifted 30 pixels to the right.
        popwindow.showAsDropDown(myshc11, 30,	0);
}
/**
 * Reads textview's label to decide which mode to enter, so it relies on initshow having set
 * textview and popwindow first.
 */
class myclick implements OnClickListener{
	@Override
	public void onClick(View v) {
		// Switching to uploads mode dismisses the popup, shows myshc12, hides the upload button,
		// and selects the "TWO" tab for XieGao_ChuanShuActivity.
		if (textview.getText().equals("我的上传")) {
            popwindow.dismiss();
	        myshc12.setVisibility(View.VISIBLE);
			myshc11.setVisibility(View.GONE);
			bt.setVisibility(View.GONE);
			Intent tab2 = new Intent(UploadMain.this, XieGao_ChuanShuActivity.class);
	        mTabHost.addTab(mTabHost.newTabSpec("TWO")     
	                .setIndicator("TWO")
	                .setContent(tab2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
	        mTabHost.setCurrentTabByTag("TWO");	           
		}else if (textview.getText().equals("我的视频")) {
			 popwindow.dismiss();
			 myshc11.setVisibility(View.VISIBLE);
			 myshc12.setVisibility(View.GONE);
			 bt.setVisibility(View.VISIBLE);
				Intent tab1 = new Intent(UploadMain.this, MyUploadActivity.class);
		        mTabHost.addTab(mTabHost.newTabSpec("ONE")     
		                .setIndicator("ONE")
		                .setContent(tab1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
		        mTabHost.setCurrentTabByTag("ONE");
			}
		}
	}
	/**
	 * On the first back-key press (repeat count 0) the activity is finished, and the event is
	 * still passed to the superclass, whose result is returned.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			UploadMain.this.finish();
		}		
		return super.dispatchKeyEvent(event);
	}
	/*----------------下拉--------------*/
	TextView textview;
	private RelativeLayout rela_;
	private PopupWindow popwindow;
	private ImageButton titlebar_back;
	private TextView titlebar_title;
	private TextView myshc11;
	private TextView myshc12;
	private RelativeLayout rl_titlebar_back;
	private RelativeLayout video_upload_rela;
}
