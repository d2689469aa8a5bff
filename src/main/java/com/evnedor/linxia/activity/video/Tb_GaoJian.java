/*
 * An ORMLite-mapped row for the Tb_GaoJian table, holding an item's owner, text fields, type code,
 * submit state, file path, download status and progress, and draft and upload flags. The
 * constructor overloads each fill a growing subset of columns, and anything not passed keeps its
 * field initializer. Overloads that take a status but no progress also reset progress to "0|100",
 * isWait to "0" and triggerTime to null. The class is Serializable, so whole records can be stored
 * in a Bundle or Intent as a Serializable extra.
 */
package com.evnedor.linxia.activity.video;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "Tb_GaoJian")
public class Tb_GaoJian implements Serializable {
	
	/**
	 * ORMLite fills this on insert; for a generated int id, 0 counts as unset, so a new object
	 * should be created without setting it.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	/**
	 * String columns start as "" so a record built by a short constructor stores empty text rather
	 * than null; triggerTime, gzid and childgzid are the string fields that start out null.
	 */
	@DatabaseField
	private String userId = "";
	@DatabaseField
	private String title = "";
	@DatabaseField
	private String sort = "";
	@DatabaseField
	private String content = "";
	@DatabaseField
	private String type = "";//图文"0", 图片"1", 文字"2", 音频"3",  视频"4"
	@DatabaseField
	private String saveDate = "";
	/**
	 * The default -1 matches none of the listed codes 0 to 3, so any record built without an
	 * isSubmit argument holds a value that no submit state names.
	 */
	@DatabaseField
	private int isSubmit = -1;// 未提交0  提交成功1  提交失败2  提交中3
	@DatabaseField
	private String path = "";
	@DatabaseField
	private String status = "";// IDLE为未开始 ：LOADING 文件下载中：SUCCESS 文件下载中：ERROR 文件下载出错 ：DOWNLOADING zip包正在下载中 ：DECOMPRESS zip包正在解压中
	@DatabaseField
	private String progress = ""; // 文件下载状态，下载进度(文件总大小|文件已下载的大小)
	@DatabaseField
	private String isWait="0";// 是否可以下载 ：0为不可以  1可以下载
	@DatabaseField
	private String triggerTime=null;//时间
	/**
	 * Only the overloads that take a saveflag argument, and the setter, change this; every other
	 * constructor leaves it at 0.
	 */
	@DatabaseField
	private int saveflag=0; //草稿的标记为1 其他位0； 全部标记为1 图文 ，视屏，相册，
	@DatabaseField
	private String gzid;// 工作任务的ID
	/**
	 * Being an int with no initializer, this is 0 unless one of the two overloads that accept
	 * wifi, or the setter, sets it, so by the flag's own meaning non-wifi upload stays off.
	 */
	@DatabaseField
	private int wifi;// 表示是否在非wifi下可以上传    1表示可以非wifi上传 ；0表示不可以非wifi上传
	@DatabaseField
	private String childgzid;  //用于存储相册工作id

	
	public int getSaveflag() {
		return saveflag;
	}
	public void setSaveflag(int saveflag) {
		this.saveflag = saveflag;
	}
	public String getGzid() {
		return gzid;
	}
	public void setGzid(String gzid) {
		this.gzid = gzid;
	}
	/**
	 * Sets only the owner and save date; title, type, path and the rest keep their initializer
	 * values, and isSubmit stays at -1.
	 */
	public Tb_GaoJian(String userId,String saveDate){
		super();
		this.userId = userId;
		this.saveDate = saveDate;
	}
	/**
	 * Takes saveflag but no submit or status data, so isSubmit stays -1 and status and progress
	 * stay "".
	 */
	public Tb_GaoJian(String userId, String title, String sort, String content,
			String type, int saveflag,String saveDate) {
		super();
		this.userId = userId;
		this.title = title;
		this.sort = sort;
		this.content = content;
		this.type = type;
		this.saveflag = saveflag;
		this.saveDate=saveDate;
		
	}

	/**
	 * Same as the overload above without saveflag, which therefore stays 0.
	 */
	public Tb_GaoJian(String userId, String title, String sort, String content,
			String type,  String saveDate) {
		super();
		this.userId = userId;
		this.title = title;
		this.sort = sort;
		this.content = content;
		this.type = type;
		this.saveDate = saveDate;
	}
	
	/**
	 * Adds the submit code and path; status and progress are left as "".
	 */
	public Tb_GaoJian(String userId, String title, String sort, String content,
			String type,  String saveDate, int isSubmit, String path) {
		super();
		this.userId = userId;
		this.title = title;
		this.sort = sort;
		this.content = content;
		this.type = type;
		this.saveDate = saveDate;
		this.isSubmit = isSubmit;
		this.path = path;
	}
	
	
	/**
	 * The first overload to take a status; it starts progress at "0|100" and writes isWait and
	 * triggerTime with the same values their initializers already hold.
	 */
	public Tb_GaoJian(String userId, String title, String sort, String content,
			String type, String saveDate, int isSubmit, String path,
			String status) {
		super();
		this.userId = userId;
		this.title = title;
		this.sort = sort;
		this.content = content;
		this.type = type;
		this.saveDate = saveDate;
		this.isSubmit = isSubmit;
		this.path = path;
		this.status = status;
		this.progress = "0|100";
		this.isWait="0";
		this.triggerTime=null;
	}
	
	
	// 构造函数（包括标记是存草稿还是存工作箱）
	public Tb_GaoJian(String userId, String title, String sort, String content,
			String type, String saveDate, int isSubmit, String path,
			String status,int saveflag) {
		super();
		this.userId = userId;
		this.title = title;
		this.sort = sort;
		this.content = content;
		this.type = type;
		this.saveDate = saveDate;
		this.isSubmit = isSubmit;
		this.path = path;
		this.status = status;
		this.progress = "0|100";
		this.isWait="0";
		this.triggerTime=null;
		// Apart from this flag, the result matches the status overload above.
		this.saveflag=saveflag;
	}
	/**
	 * Extends the saveflag overload with gzid and wifi; childgzid stays null.
	 */
	public Tb_GaoJian(String userId, String title, String sort, String content,
			String type, String saveDate, int isSubmit, String path,
			String status, int saveflag, String gzid,int wifi) {
		super();
		this.userId = userId;
		this.title = title;
		this.sort = sort;
		this.content = content;
		this.type = type;
		this.saveDate = saveDate;
		this.isSubmit = isSubmit;
		this.path = path;
		this.status = status;
		this.progress = "0|100";
		this.isWait = "0";
		this.triggerTime = null;
		this.saveflag = saveflag;
		this.gzid = gzid;
		this.wifi = wifi;
	}
	/**
	 * The widest overload with the "0|100" progress reset; it differs from the one above only by
	 * also storing childgzid.
	 */
	public Tb_GaoJian(String userId, String title, String sort, String content,
			String type, String saveDate, int isSubmit, String path,
			String status, int saveflag, String gzid,int wifi,String childgzid) {
		super();
		this.userId = userId;
		this.title = title;
		this.sort = sort;
		this.content = content;
		this.type = type;
		this.saveDate = saveDate;
		this.isSubmit = isSubmit;
		this.path = path;
		this.status = status;
		this.progress = "0|100";
		this.isWait = "0";
		this.triggerTime = null;
		this.saveflag = saveflag;
		this.gzid = gzid;
		this.wifi = wifi;
		this.childgzid = childgzid;
	}
	
	/**
	 * The caller supplies progress, so no "0|100" reset happens; isWait and triggerTime come from
	 * their initializers, and saveflag and wifi stay 0.
	 */
	public Tb_GaoJian(String userId, String title, String sort, String content,
			String type, String saveDate, int isSubmit, String path,
			String status, String progress) {
		super();
		this.userId = userId;
		this.title = title;
		this.sort = sort;
		this.content = content;
		this.type = type;
		this.saveDate = saveDate;
		this.isSubmit = isSubmit;
		this.path = path;
		this.status = status;
		this.progress = progress;
	}
	
	
	
	
	/**
	 * Same as above but the caller also sets isWait.
	 */
	public Tb_GaoJian(String userId, String title, String sort, String content,
			String type, String saveDate, int isSubmit, String path,
			String status, String progress, String isWait) {
		super();
		this.userId = userId;
		this.title = title;
		this.sort = sort;
		this.content = content;
		this.type = type;
		this.saveDate = saveDate;
		this.isSubmit = isSubmit;
		this.path = path;
		this.status = status;
		this.progress = progress;
		this.isWait = isWait;
	}
	
	/**
	 * Here every download field, including triggerTime, comes from the caller.
	 */
	public Tb_GaoJian(String userId, String title, String sort, String content,
			String type, String saveDate, int isSubmit, String path,
			String status, String progress, String isWait, String triggerTime) {
		super();
		this.userId = userId;
		this.title = title;
		this.sort = sort;
		this.content = content;
		this.type = type;
		this.saveDate = saveDate;
		this.isSubmit = isSubmit;
		this.path = path;
		this.status = status;
		this.progress = progress;
		this.isWait = isWait;
		this.triggerTime = triggerTime;
	}
	/**
	 * ORMLite needs a no-argument constructor to build objects when reading rows; it then sets the
	 * annotated fields from the columns.
	 */
	public Tb_GaoJian() {
		super();
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSaveDate() {
		return saveDate;
	}
	public void setSaveDate(String saveDate) {
		this.saveDate = saveDate;
	}
	public int getIsSubmit() {
		return isSubmit;
	}
	public void setIsSubmit(int isSubmit) {
		this.isSubmit = isSubmit;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getProgress() {
		return progress;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	public String getIsWait() {
		return isWait;
	}
	public void setIsWait(String isWait) {
		this.isWait = isWait;
	}
	public String getTriggerTime() {
		return triggerTime;
	}
	public void setTriggerTime(String triggerTime) {
		this.triggerTime = triggerTime;
	}
	public int getWifi() {
		return wifi;
	}
	public void setWifi(int wifi) {
		this.wifi = wifi;
	}
	public String getChildgzid() {
		return childgzid;
	}
	public void setChildgzid(String childgzid) {
		this.childgzid = childgzid;
	}
}
