package com.evnedor.linxia.activity.zhibo.refreash;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Interface that allows you to change the appearance and various properties of
 * a Loading Layout. It contains methods that allow you to set Text, Drawables
 * and other relevant properties.
 */
public interface ILoadingLayout {

	/**
	 * Set the label showing when the view was last updated.
	 * 
	 * @param label
	 *            - Text to display
	 */
	public void setLastUpdatedLabel(CharSequence label);

	/**
	 * Set the drawable used in the loading layout.
	 * 
	 * @param imageDrawable
	 *            - Drawable to display
	 */
	public void setLoadingDrawable(Drawable imageDrawable);

	/**
	 * Set text to be displayed when the view is pulled.
	 * 
	 * @param pullLabel
	 *            - Text to display
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * Set text to be displayed when the view is refreshing.
	 * 
	 * @param refreshingLabel
	 *            - Text to display
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Set text to be displayed when the view is released.
	 * 
	 * @param releaseLabel
	 *            - Text to display
	 */
	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set the {@link Typeface} to be used for all Text Views in this layout.
	 * 
	 * @param tf
	 *            - Typeface to use
	 */
	public void setTextTypeface(Typeface tf);
}
