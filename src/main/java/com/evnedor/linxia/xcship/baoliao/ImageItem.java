package com.evnedor.linxia.xcship.baoliao;

import java.io.Serializable;

/**
 * One picture of an album folder (ImageBucket.imageList). Serializable, as a folder's list goes to
 * ImageGridActivity as an intent extra.
 */
public class ImageItem implements Serializable {
	/**
	 * Kept fixed so that a list serialized into an intent extra reads back into the same class.
	 */
	private static final long serialVersionUID = 1L;
	public String imagePath;
	private boolean isSelected = false;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
