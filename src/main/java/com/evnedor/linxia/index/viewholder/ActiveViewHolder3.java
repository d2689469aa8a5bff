/*
 * Stores references to six views of an activity row: the activity image, name text, surplus image,
 * end-time text, a ToggleButton and a state image. The accessors, declared in a different order
 * than the fields, only get and set them; each returns null until its setter runs.
 */
package com.evnedor.linxia.index.viewholder;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

public class ActiveViewHolder3{
	private ImageView imgActive;
	private TextView activeName;
	private ImageView surplus;
	private TextView txtEndTime;
	private ToggleButton toggleButton;
	private ImageView imgState;
	public ToggleButton getToggleButton() {
		return toggleButton;
	}
	public void setToggleButton(ToggleButton toggleButton) {
		this.toggleButton = toggleButton;
	}
	public TextView getActiveName() {
		return activeName;
	}
	public void setActiveName(TextView activeName) {
		this.activeName = activeName;
	}
	public ImageView getSurplus() {
		return surplus;
	}
	public void setSurplus(ImageView surplus) {
		this.surplus = surplus;
	}
	public ImageView getImgActive() {
		return imgActive;
	}
	public void setImgActive(ImageView imgActive) {
		this.imgActive = imgActive;
	}
	public ImageView getImgState() {
		return imgState;
	}
	public void setImgState(ImageView imgState) {
		this.imgState = imgState;
	}
	public TextView getTxtEndTime() {
		return txtEndTime;
	}
	public void setTxtEndTime(TextView txtEndTime) {
		this.txtEndTime = txtEndTime;
	}	
	
}
