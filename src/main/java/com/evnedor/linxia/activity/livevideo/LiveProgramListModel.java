/*
 * Holds one scheduled programme as an ORMLite-mapped row of the LiveProgramListModel table, with
 * every column a String and ID as the primary key. The adapters in this package display PlayTime
 * and ProgramName. LiveBroadCastAdapter also compares ProgramName with a static name to pick the
 * highlighted row.
 */
package com.evnedor.linxia.activity.livevideo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "LiveProgramListModel")
public class LiveProgramListModel {
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String ProgramName;
	@DatabaseField
	private String Week;
	public String getNowWeek() {
		return NowWeek;
	}

	public void setNowWeek(String nowWeek) {
		NowWeek = nowWeek;
	}

	/**
	 * Each row displays PlayTime as its time text, verbatim and without parsing.
	 */
	@DatabaseField
	private String PlayTime;
	@DatabaseField
	private String EndTime;
	@DatabaseField
	private String LChID;
	@DatabaseField
	private String Status;
	@DatabaseField
	private String ReMark;
	@DatabaseField
	private String Url;
	/**
	 * NowWeek is declared after its accessors, which Java allows, and ORMLite maps it like the
	 * other annotated fields.
	 */
	@DatabaseField
	private String NowWeek;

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

	public String getWeek() {
		return Week;
	}

	public void setWeek(String week) {
		Week = week;
	}

	public String getPlayTime() {
		return PlayTime;
	}

	public void setPlayTime(String playTime) {
		PlayTime = playTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getLChID() {
		return LChID;
	}

	public void setLChID(String lChID) {
		LChID = lChID;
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

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}
	/**
	 * This empty override skips super.finalize; the Object version does nothing, so collection
	 * behaves the same.
	 */
	@Override
	public void finalize() throws Throwable {
	}

}
