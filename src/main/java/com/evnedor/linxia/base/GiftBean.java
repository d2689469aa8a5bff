/*
 * Exchange-record bean that OrmLite stores in the GiftBean table; it is Serializable so it can
 * travel in an Intent or Bundle. Every column, including the score and the date, is held as a
 * String, so nothing is parsed at this layer.
 */
package com.evnedor.linxia.base;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "GiftBean")
public class GiftBean implements Serializable{

	/**
	 * 消费记录Bean
	 */
	private static final long serialVersionUID = 2135112894712534120L;
	
	//id
	@DatabaseField(id = true)
	public String ID;
	/**
	 * Only ID, marked id = true, is the key column; two records with the same ID refer to the same
	 * row.
	 */
	@DatabaseField
	public String StID;
	//兑换日期
	@DatabaseField
	public String CreateTime;
	//兑换码
	@DatabaseField
	public String ExchangeRandom;
	//兑换积分
	@DatabaseField
	public String ExchangeScore;
	//兑换商品
	@DatabaseField
	public String ExchangeProduct;
	//兑换信息
	@DatabaseField
	public String ExchangeContent;
	//图标
	@DatabaseField
	public String ExchangePic;
	//联系人
	@DatabaseField
	public String ExchangePeoples;
	//联系电话
	@DatabaseField
	public String ExchangeNum;
	//企业名称
	@DatabaseField
	public String ExchangeName;
	@DatabaseField
	public String Status;
	@DatabaseField
	public String EStatus;
	@DatabaseField
	public String ReMark;
}
