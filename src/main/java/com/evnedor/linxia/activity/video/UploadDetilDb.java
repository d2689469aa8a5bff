/*
 * An ORMLite-mapped row for the UploadDetilDb table with a generated id, a title, a video path, a
 * column id and two detail texts, exposed through plain getters and setters.
 */
package com.evnedor.linxia.activity.video;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UploadDetilDb")
public class UploadDetilDb {
	
	@DatabaseField(generatedId = true)
	private int id;
	/**
	 * With no initializer, every text column here stays null until its setter runs; ORMLite names
	 * each column after its field name as written.
	 */
	@DatabaseField
	private String Titile;
	@DatabaseField
	private String Path;//视频地址
	@DatabaseField
	private String LanmuId;//栏目id
	@DatabaseField
	private String DetailTile;//详细介绍
	@DatabaseField
	private String DetailContent;//详细内容
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public String getTitile() {
		return Titile;
	}
	public void setTitile(String titile) {
		Titile = titile;
	}
	public String getPath() {
		return Path;
	}
	public void setPath(String path) {
		Path = path;
	}
	public String getLanmuId() {
		return LanmuId;
	}
	public void setLanmuId(String lanmuId) {
		LanmuId = lanmuId;
	}
	public String getDetailTile() {
		return DetailTile;
	}
	public void setDetailTile(String detailTile) {
		DetailTile = detailTile;
	}
	public String getDetailContent() {
		return DetailContent;
	}
	public void setDetailContent(String detailContent) {
		DetailContent = detailContent;
	}

}
