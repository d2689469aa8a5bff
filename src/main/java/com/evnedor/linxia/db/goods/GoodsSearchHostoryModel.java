/*
 * ORMLite table of search texts. S_id is generated on insert and S_text has no unique constraint,
 * so the same text can be stored more than once.
 */
package com.evnedor.linxia.db.goods;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "GoodsSearchHostoryModel")
public class GoodsSearchHostoryModel {
	/**
	 * Stays 0 until the row is created, after which ORMLite fills in the generated value.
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
