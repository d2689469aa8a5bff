/*
 * Plain holder of six strings with getters and setters and no ORMLite annotations, so it is not
 * mapped to any table by itself, and it is not Serializable.
 */
package com.evnedor.linxia.db.shake;

public class RuleTable {

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public void setSmallPicUrl(String smallPicUrl) {
		SmallPicUrl = smallPicUrl;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public String getIsExist() {
		return IsExist;
	}

	public void setIsExist(String isExist) {
		IsExist = isExist;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getRule() {
		return Rule;
	}

	public void setRule(String rule) {
		Rule = rule;
	}

	public String getIntroduce() {
		return Introduce;
	}

	public void setIntroduce(String introduce) {
		Introduce = introduce;
	}

	/**
	 * Fields are declared after their accessors, which Java allows, and none has an initializer,
	 * so each starts as null.
	 */
	private String SmallPicUrl;
	private String StartDate;
	private String IsExist;
	private String Title;
	private String Rule;
	private String Introduce;
}
