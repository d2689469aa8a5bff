/*
 * Maps one row of the ORMLite table "ScoreExchange", with ID as primary key and every other field
 * a plain String column named after the field. Its accessors only get and set these fields.
 */
package com.evnedor.linxia.activity.tvyaoyaole;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ScoreExchange")
public class ScoreExchange {
	/**
	 * id = true makes ID the primary key, used by ORMLite's id-based lookups, updates and deletes;
	 * nothing generates it, so it must be set before a row is created.
	 */
	@DatabaseField(id = true)
	private String ID;

	@DatabaseField
	private String ExchangeName;

	@DatabaseField
	private String ExchangeContent;

	@DatabaseField
	private String ExchangePic;

	/**
	 * Scores and counts are held as text, so any arithmetic on them needs the caller to parse them
	 * first.
	 */
	@DatabaseField
	private String ExchangeScore;

	@DatabaseField
	private String ExchangeNum;

	@DatabaseField
	private String ExchangePeoples;

	@DatabaseField
	private String ExchangeProduct;

	@DatabaseField
	private String ExchangeStatus;

	@DatabaseField
	private String CreateTime;

	@DatabaseField
	private String ExchangeBigPic;

	@DatabaseField
	private String ReMark;

	@DatabaseField
	private String Status;

	@DatabaseField
	private String StID;

	/**
	 * ORMLite builds rows through the implicit no-arg constructor, so adding any constructor
	 * requires keeping a no-arg one.
	 */
	public String getExchangeBigPic() {
		return ExchangeBigPic;
	}

	public void setExchangeBigPic(String exchangeBigPic) {
		ExchangeBigPic = exchangeBigPic;
	}

	public String getExchangePeoples() {
		return ExchangePeoples;
	}

	public void setExchangePeoples(String exchangePeoples) {
		ExchangePeoples = exchangePeoples;
	}

	public String getExchangeProduct() {
		return ExchangeProduct;
	}

	public void setExchangeProduct(String exchangeProduct) {
		ExchangeProduct = exchangeProduct;
	}

	public String getExchangeNum() {
		return ExchangeNum;
	}

	public void setExchangeNum(String exchangeNum) {
		ExchangeNum = exchangeNum;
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

	public String getExchangeName() {
		return ExchangeName;
	}

	public void setExchangeName(String exchangeName) {
		ExchangeName = exchangeName;
	}

	public String getExchangeContent() {
		return ExchangeContent;
	}

	public void setExchangeContent(String exchangeContent) {
		ExchangeContent = exchangeContent;
	}

	public String getExchangePic() {
		return ExchangePic;
	}

	public void setExchangePic(String exchangePic) {
		ExchangePic = exchangePic;
	}

	public String getExchangeScore() {
		return ExchangeScore;
	}

	public void setExchangeScore(String exchangeScore) {
		ExchangeScore = exchangeScore;
	}

	public String getExchangeStatus() {
		return ExchangeStatus;
	}

	public void setExchangeStatus(String exchangeStatus) {
		ExchangeStatus = exchangeStatus;
	}

	public String getStID() {
		return StID;
	}

	public void setStID(String stID) {
		StID = stID;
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
