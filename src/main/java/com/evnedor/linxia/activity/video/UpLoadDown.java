package com.evnedor.linxia.activity.video;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The file name chosen for an uploaded video path (see DownLoadBean), one row per upload; the Titile
 * spelling is kept as DownLoadBean calls it.
 */
@DatabaseTable(tableName = "UpLoadDown")
public class UpLoadDown {
	@DatabaseField(generatedId = true)
	private int id;
	/**
	 * ORMLite takes column names from field names by default, so renaming Titile or Path changes
	 * the table.
	 */
	@DatabaseField
	private String Titile;
	@DatabaseField
	private String Path;

	public String getTitile() {
		return Titile;
	}

	public void setTitile(String titile) {
		Titile = titile;
	}

	public void setPath(String path) {
		Path = path;
	}
}
