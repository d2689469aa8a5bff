/*
 * Maps one row of the ORMLite table TuiJianProgram, the cache that TuiJianActivity reads with
 * queryForAll and shows in its list; every field is a String with a plain getter and setter.
 */
package com.evnedor.linxia.activity.dianbo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "TuiJianProgram")
public class TuiJianProgram {
	@DatabaseField
	private String NewDateTime;
	/**
	 * TuiJianActivity opens VideoListActivity only when this equals "1", and BroadCastListActivity
	 * for any other value, null included.
	 */
	@DatabaseField
	private String VODType;
	/**
	 * Primary key; DAO operations match rows on ID, and TuiJianActivity passes it as the id extra
	 * when a row is tapped.
	 */
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String ProgramName;
	@DatabaseField
	private String ProgramLogo;
	@DatabaseField
	private String IsRec;
	@DatabaseField
	private String VODChID;
	@DatabaseField
	private String Status;
	@DatabaseField
	private String ReMark;

	public String getNewDateTime() {
		return NewDateTime;
	}

	public void setNewDateTime(String newDateTime) {
		NewDateTime = newDateTime;
	}

	public String getVODType() {
		return VODType;
	}

	public void setVODType(String vODType) {
		VODType = vODType;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getProgramName() {
		return ProgramName;
	}

	public void setProgramName(String programName) {
		ProgramName = programName;
	}

	public String getProgramLogo() {
		return ProgramLogo;
	}

	public void setProgramLogo(String programLogo) {
		ProgramLogo = programLogo;
	}

	public String getIsRec() {
		return IsRec;
	}

	public void setIsRec(String isRec) {
		IsRec = isRec;
	}

	public String getVODChID() {
		return VODChID;
	}

	public void setVODChID(String vODChID) {
		VODChID = vODChID;
	}

	public String getStatus() {

		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getReMark() {
		return ReMark;
	}

	public void setReMark(String reMark) {
		ReMark = reMark;
	}

}
