/*
 * Decodes image files at reduced resolution. change decodes once at sample size 10 to measure the
 * image, then picks a final sample size from that probe's height and width and decodes the file
 * again. charge runs change and passes the result through zoomImage, which rescales a bitmap to
 * given dimensions with a matrix.
 */
package com.evnedor.linxia.xcship.baoliao;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class BitmapTool {
	public Bitmap change(String scalePath) {

		// 解析Bitmap时的配置参数
		BitmapFactory.Options optsa = new BitmapFactory.Options();
		// 采样率
		optsa.inSampleSize = 10;
		// decodeFile returns null when the file cannot be decoded, and in that case the null probe
		// is returned unchanged.
		Bitmap bm = BitmapFactory.decodeFile(scalePath, optsa);
		if(bm==null){
			
		}else{
			// Each level needs both height and width to exceed its thresholds. For example, a
			// probe of height 400 and width 300 passes 150/100 and 300/200 but fails 450/300, so
			// the file is decoded again at sample size 20.
			if(bm.getHeight() > 150 && bm.getWidth() > 100){
				if(bm.getHeight() > 300 && bm.getWidth() > 200){
					if(bm.getHeight() > 450 && bm.getWidth() > 300){
						if(bm.getHeight() > 600 && bm.getWidth() > 400){
							if(bm.getHeight() > 750 && bm.getWidth() > 500){
								if(bm.getHeight() > 900 && bm.getWidth() > 600){
									optsa.inSampleSize = 60;
									bm = BitmapFactory.decodeFile(scalePath, optsa);
								}else{
									optsa.inSampleSize = 50;
									bm = BitmapFactory.decodeFile(scalePath, optsa);
								}
							}else{
								optsa.inSampleSize = 40;
								bm = BitmapFactory.decodeFile(scalePath, optsa);
							}
						}else{
							optsa.inSampleSize = 30;
							bm = BitmapFactory.decodeFile(scalePath, optsa);
						}
					}else{
						optsa.inSampleSize = 20;
						bm = BitmapFactory.decodeFile(scalePath, optsa);
					}
				}else{
					optsa.inSampleSize = 10;
					bm = BitmapFactory.decodeFile(scalePath, optsa);
				}
			}else{
				// A probe no higher than 150 or no wider than 100 is decoded again at full
				// resolution.
				optsa.inSampleSize = 1;
				bm = BitmapFactory.decodeFile(scalePath, optsa);
			}
		}
			
		return bm;
	}

	public Bitmap charge(String path) {
		Bitmap bm = change(path);

		if (bm != null) {
			int sWidth = bm.getWidth();
			int sHeigth = bm.getHeight();
			// Passing the bitmap's own size makes both scale factors 1.0, so the output keeps the
			// decoded dimensions.
			bm = zoomImage(bm, sWidth, sHeigth);
		}

		return bm;
	}

	/**
	 * 放大缩小图片
	 */
	public Bitmap zoomImage(Bitmap bgimage, int newWidth, int newHeight) {
		// 获取这个图片的宽和高
		int width = bgimage.getWidth();
		int height = bgimage.getHeight();
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 计算缩放率，新尺寸除原始尺寸
		float scaleWidth = ((float) newWidth) / width;
		// Each scale factor is target over source; for example, a width of 200 scaled to 100 gives
		// 0.5.
		float scaleHeight = ((float) newHeight) / height;
		// 缩放图片动作
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height,
				matrix, true);
		return bitmap;
	}
}
