package com.evnedor.linxia.db.biaoliao;

/**
 * One attachment of a report: type "1" picture, "2" video, "3" audio; imageurl is the picture or the
 * video's preview image.
 */
public class BaoLiaoMedia {
	/**
	 * Type codes are strings; compare them with equals("1"), equals("2") or equals("3"), never
	 * with == and never as numbers.
	 */
	private String type;
	private String url;
	private String imageurl;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
}
