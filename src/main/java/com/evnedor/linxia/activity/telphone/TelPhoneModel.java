package com.evnedor.linxia.activity.telphone;

import java.io.Serializable;

/**
 * 号码通分类: one category of the phone book.
 */
public class TelPhoneModel implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after this class changes.
	 */
	private static final long serialVersionUID = 1L;
	private String ID;
	private String ClassName;

	public String getID() {
		return ID;
	}

	public String getClassName() {
		return ClassName;
	}
}
