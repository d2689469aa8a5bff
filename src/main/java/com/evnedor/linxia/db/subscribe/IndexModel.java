/*
 * ORMLite table of the modules shown in the home grid, one row per module. All columns are
 * Strings. Flags such as IsInside, IsHtml and IsDuli hold text values, so callers compare strings
 * rather than booleans. The class has only getters, so ORMLite fills the fields by reflection when
 * rows are read.
 */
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
	/**
	 * ID is the primary key, so two modules with the same ID map to one row, and an ORMLite create
	 * with an existing ID fails instead of adding a second row.
	 */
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

	public String getModuleName() {
		return ModuleName;
	}

	public String getModuleLogo() {
		return ModuleLogo;
	}

	public String getModuleType() {
		return ModuleType;
	}

	public String getJumpTo() {
		return JumpTo;
	}

	public String getIsInside() {
		return IsInside;
	}

	public String getIsHtml() {
		return IsHtml;
	}

	public String getHtmlUrl() {
		return HtmlUrl;
	}

	public String getIsDuli() {
		return IsDuli;
	}

	public String getDuliID() {
		return DuliID;
	}

	public String getReMark() {
		return ReMark;
	}
}
