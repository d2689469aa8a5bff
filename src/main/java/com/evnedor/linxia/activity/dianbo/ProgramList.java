/*
 * Maps one row of the ORMLite table JingPinProgram to a plain object with a String field, getter
 * and setter for each column; nothing here checks or converts values, so stored or set strings
 * come back unchanged.
 */
package com.evnedor.linxia.activity.dianbo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "JingPinProgram")
public class ProgramList {
	/**
	 * The id flag makes VODProgramID the table's primary key, so DAO lookups by id, updates and
	 * deletes match rows on this value, and two objects with the same ID refer to one row.
	 */
	@DatabaseField(id = true)
	private String VODProgramID;
	@DatabaseField
	private String VODProgramCreateTime;
	@DatabaseField
	private String VODProgramGUID;
	@DatabaseField
	private String VODProgramName;
	@DatabaseField
	private String VODProgramLogo;
	@DatabaseField
	private String VODProgramType;

	public String getVODProgramID() {
		return VODProgramID;
	}

	public void setVODProgramID(String vODProgramID) {
		VODProgramID = vODProgramID;
	}

	public String getVODProgramCreateTime() {
		return VODProgramCreateTime;
	}

	public void setVODProgramCreateTime(String vODProgramCreateTime) {
		VODProgramCreateTime = vODProgramCreateTime;
	}

	public String getVODProgramGUID() {
		return VODProgramGUID;
	}

	public void setVODProgramGUID(String vODProgramGUID) {
		VODProgramGUID = vODProgramGUID;
	}

	public String getVODProgramName() {
		return VODProgramName;
	}

	public void setVODProgramName(String vODProgramName) {
		VODProgramName = vODProgramName;
	}

	public String getVODProgramLogo() {
		return VODProgramLogo;
	}

	public void setVODProgramLogo(String vODProgramLogo) {
		VODProgramLogo = vODProgramLogo;
	}

	public String getVODProgramType() {
		return VODProgramType;
	}

	public void setVODProgramType(String vODProgramType) {
		VODProgramType = vODProgramType;
	}
}
