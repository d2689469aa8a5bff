/*
 * Stores search text rows in the VideoSearchHostoryModel table, one S_text string per row.
 */
package com.evnedor.linxia.db.video;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "VideoSearchHostoryModel")
public class VideoSearchHostoryModel {
	/**
	 * generatedId lets the database assign S_id on insert; an unsaved object keeps the int default
	 * 0.
	 */
	@DatabaseField(generatedId = true)
	private int S_id;
	@DatabaseField
	private String S_text;

	public int getS_id() {
		return S_id;
	}

	public void setS_id(int s_id) {
		S_id = s_id;
	}

	public String getS_text() {
		return S_text;
	}

	public void setS_text(String s_text) {
		S_text = s_text;
	}
}
