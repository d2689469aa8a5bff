/*
 * Holds one album folder: its name, its images and a count field that defaults to 0.
 */
package com.evnedor.linxia.xcship.baoliao;

import java.util.List;

/**
 * 文件夹图片集合
 */
public class ImageBucket {
	public int count = 0;//图片集合的大小
	public String bucketName;//相册的名字
	public List<ImageItem> imageList;
}
