/*
 * Gives an image button press feedback: its drawable is dimmed to alpha 150 on ACTION_DOWN and set
 * back to full alpha 255 on every other action.
 */
package com.evnedor.linxia.view.tuji;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class ImageTouchTran implements View.OnTouchListener {
	private ImageButton btn;
	public ImageTouchTran(ImageButton iv) {
		this.btn = iv;
	}
	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			btn.getDrawable().setAlpha(150);
			btn.invalidate();
		}else{
			btn.getDrawable().setAlpha(255);
			btn.invalidate();
		}
		// Returning false leaves the event unconsumed, so the button's own click handling still
		// runs.
		return false;
	}	
}
