package com.evnedor.linxia.db.subscribe;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 首页模块: one module of the home grid, keyed by ID. ModuleType picks the group; JumpTo names the
 * screen (config/IndexSujbectConfig); IsInside, IsHtml and IsDuli are "True"/"False".
 */
@DatabaseTable(tableName = "IndexModel")
public class IndexModel implements Serializable {
	private static final long serialVersionUID = 1L;
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String ModuleName;
	@DatabaseField
	private String ModuleLogo;
	@DatabaseField
	private String ModuleType;
	@DatabaseField
	private String JumpTo;
	@DatabaseField
	private String IsInside;
	@DatabaseField
	private String IsHtml;
	@DatabaseField
	private String HtmlUrl;
	@DatabaseField
	private String IsDuli;
	@DatabaseField
	private String DuliID;
	@DatabaseField
	private String ReMark;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getModuleName() {
		return ModuleName;
	}

	public void setModuleName(String moduleName) {
		ModuleName = moduleName;
	}

	public String getModuleLogo() {
		return ModuleLogo;
	}

	public void setModuleLogo(String moduleLogo) {
		ModuleLogo = moduleLogo;
	}

	public String getModuleType() {
		return ModuleType;
	}

	public void setModuleType(String moduleType) {
		ModuleType = moduleType;
	}

	public String getJumpTo() {
		return JumpTo;
	}

	public void setJumpTo(String jumpTo) {
		JumpTo = jumpTo;
	}

	public String getIsInside() {
		return IsInside;
	}

	public void setIsInside(String isInside) {
		IsInside = isInside;
	}

	public String getIsHtml() {
		return IsHtml;
	}

	public void setIsHtml(String isHtml) {
		IsHtml = isHtml;
	}

	public String getHtmlUrl() {
		return HtmlUrl;
	}

	public void setHtmlUrl(String htmlUrl) {
		HtmlUrl = htmlUrl;
	}

	public String getIsDuli() {
		return IsDuli;
	}

	public void setIsDuli(String isDuli) {
		IsDuli = isDuli;
	}

	public String getDuliID() {
		return DuliID;
	}

	public void setDuliID(String duliID) {
		DuliID = duliID;
	}

	public String getReMark() {
		return ReMark;
	}

	public void setReMark(String reMark) {
		ReMark = reMark;
	}
}
