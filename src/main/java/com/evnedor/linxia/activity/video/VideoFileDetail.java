/*
 * A Serializable holder with the same fields, defaults, constructors and accessors as
 * Tb_GaoJianDetail: a generated id, a submit code starting at -1, a record id, a path and a parent
 * gaojianId. Its fields carry ORMLite column annotations, but the class has no table annotation of
 * its own.
 */
package com.evnedor.linxia.activity.video;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class VideoFileDetail  implements Serializable {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int isSubmit = -1;
	@DatabaseField
	private String recordId = "";
	@DatabaseField
	private String path = "";
	@DatabaseField
	private int gaojianId;
	
	public VideoFileDetail() {
		super();
	}
	/**
	 * Sets every column except the generated id.
	 */
	public VideoFileDetail(int gaojianId, int isSubmit, String recordId,
			String path) {
		super();
		this.gaojianId = gaojianId;
		this.isSubmit = isSubmit;
		this.recordId = recordId;
		this.path = path;
	}
	public VideoFileDetail(int gaojianId, String path) {
		super();
		this.gaojianId = gaojianId;
		this.path = path;
	}
	/**
	 * gaojianId stays 0 until setGaojianId is called.
	 */
	public VideoFileDetail(int isSubmit, String recordId, String path) {
		super();
		this.isSubmit = isSubmit;
		this.recordId = recordId;
		this.path = path;
	}
	/**
	 * Sets only the path; the submit code stays -1 and recordId stays "".
	 */
	public VideoFileDetail(String path) {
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
	 * Returns the int submit code, not a boolean.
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
