/*
 * Holds one area as ten string fields plus a list of PoliticsChild entries nested under it. The
 * child list starts as an empty ArrayList, and getPoliticsChild returns that same list object, so
 * a caller can add children to it directly. setPoliticsChild replaces the list outright, null
 * included. No accessor checks or converts anything.
 */
package com.evnedor.linxia.db.wenzheng;

import java.util.ArrayList;
import java.util.List;

public class PoliticsArea {

	private String ID;
	private String CreateTime;
	private String PoliticsAreaName;
	private String ParentID;
	private String EnName;
	private String IsChoose;
	private String ShowOrder;
	private String Status;
	private String StID;
	private String ReMark;
  /**
   * Unlike the string fields, this starts non-null, and each PoliticsArea gets its own ArrayList,
   * so adding to one area's children never touches another area's.
   */
  private List<PoliticsChild> PoliticsChild = new ArrayList<PoliticsChild>();
    
   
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

	public String getPoliticsAreaName() {
		return PoliticsAreaName;
	}

	public void setPoliticsAreaName(String politicsAreaName) {
		PoliticsAreaName = politicsAreaName;
	}

	public String getParentID() {
		return ParentID;
	}

	public void setParentID(String parentID) {
		ParentID = parentID;
	}

	public String getEnName() {
		return EnName;
	}

	public void setEnName(String enName) {
		EnName = enName;
	}

	public String getIsChoose() {
		return IsChoose;
	}

	public void setIsChoose(String isChoose) {
		IsChoose = isChoose;
	}

	public String getShowOrder() {
		return ShowOrder;
	}

	public void setShowOrder(String showOrder) {
		ShowOrder = showOrder;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getStID() {
		return StID;
	}

	public void setStID(String stID) {
		StID = stID;
	}

	public String getReMark() {
		return ReMark;
	}

	public void setReMark(String reMark) {
		ReMark = reMark;
	}

	public List<PoliticsChild> getPoliticsChild() {
		return PoliticsChild;
	}


	/**
	 * Stores the given list itself, not a copy, so later changes the caller makes to that list
	 * show up through getPoliticsChild.
	 */
	public void setPoliticsChild(List<PoliticsChild> politicsChild) {
		PoliticsChild = politicsChild;
	}

}
