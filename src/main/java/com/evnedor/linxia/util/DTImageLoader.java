/*
 * Extends the Universal Image Loader ImageLoader with a getStream that opens an image URL only
 * under one network condition.
 */
package com.evnedor.linxia.util;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DTImageLoader extends ImageLoader {
	DeviceCommonInfoByActivity deviceCommonInfoByActivity = new DeviceCommonInfoByActivity();

	public InputStream getStream(String imageUri, Object extra)
			throws IOException {
		// Unless getNetType() returns exactly "1", no connection is opened and null is returned
		// instead of a stream.
		if (!deviceCommonInfoByActivity.getNetType().equals("1"))
			return null;
		return new URL(imageUri).openStream();
	}

}
