/*
 * An ORMLite-mapped child row for the Tb_GaoJianDetail table that ties one file path to a parent
 * through an int gaojianId, with its own submit code and a record id. Constructors fill different
 * subsets, and any field not passed keeps its initializer: isSubmit -1, recordId and path "",
 * gaojianId 0.
 */
package com.evnedor.linxia.activity.video;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "Tb_GaoJianDetail")
public class Tb_GaoJianDetail implements Serializable {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int isSubmit = -1;
	@DatabaseField
	private String recordId = "";
	@DatabaseField
	private String path = "";
	/**
	 * A plain int column with no foreign-key mapping, so ORMLite does not link rows itself;
	 * whatever code creates the row must set it.
	 */
	@DatabaseField
	private int gaojianId;
	
	public Tb_GaoJianDetail() {
		super();
	}
	public Tb_GaoJianDetail(int gaojianId, int isSubmit, String recordId,
			String path) {
		super();
		this.gaojianId = gaojianId;
		this.isSubmit = isSubmit;
		this.recordId = recordId;
		this.path = path;
	}
	/**
	 * Leaves isSubmit at -1 and recordId at "".
	 */
	public Tb_GaoJianDetail(int gaojianId, String path) {
		super();
		this.gaojianId = gaojianId;
		this.path = path;
	}
	/**
	 * gaojianId stays 0 here until setGaojianId is called.
	 */
	public Tb_GaoJianDetail(int isSubmit, String recordId, String path) {
		super();
		this.isSubmit = isSubmit;
		this.recordId = recordId;
		this.path = path;
	}
	public Tb_GaoJianDetail(String path) {
		super();
		this.path = path;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getGaojianId() {
		return gaojianId;
	}
	public void setGaojianId(int gaojianId) {
		this.gaojianId = gaojianId;
	}
	/**
	 * Returns the int code itself, not a boolean, despite the is-prefix.
	 */
	public int isSubmit() {
		return isSubmit;
	}
	public void setSubmit(int isSubmit) {
		this.isSubmit = isSubmit;
	}
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
}
