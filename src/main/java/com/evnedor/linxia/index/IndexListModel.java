package com.evnedor.linxia.index;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 首页
 */
@DatabaseTable(tableName = "IndexListModel")
public class IndexListModel implements Serializable {

	@DatabaseField(generatedId = true)
	private int genID;

	/**
	 * 模板类型
	 */
	public final static int NEWS_STYLE_1 = 1;
	/**
	 * Template type codes that CSSType is matched against. CSSType is stored as a String, so it
	 * must be parsed or compared as text against these ints. The numbers follow no style grouping,
	 * so a new code must not reuse an existing value.
	 */
	public final static int PICUTRE_STYLE_1 = 2;
	public final static int PICUTRE_STYLE_3 = 3;
	public final static int AD_STYLE_1 = 4;
	public final static int GOODS_STYLE_1 = 5;
	public final static int GOODS_STYLE_5 = 6;
	public final static int VIDEO_STYLE_1 = 7;
	public final static int VIDEO_STYLE_3 = 8;
	public final static int MATERIAL_STYLE_1 = 9;
	public final static int NEWS_STYLE_2 = 10;
	public final static int NEWS_STYLE_3 = 11;
	public final static int NEWS_STYLE_4 = 12;
	public final static int PICUTRE_STYLE_2 = 13;
	public final static int PICUTRE_STYLE_4 = 14;
	public final static int AD_STYLE_2 = 15;
	public final static int AD_STYLE_3 = 16;
	public final static int AD_STYLE_4 = 17;
	public final static int GOODS_STYLE_2 = 18;
	public final static int GOODS_STYLE_3 = 19;
	public final static int GOODS_STYLE_4 = 20;
	public final static int GOODS_STYLE_6 = 21;
	public final static int GOODS_STYLE_7 = 22;
	public final static int GOODS_STYLE_8 = 23;
	public final static int GOODS_STYLE_9 = 24;
	public final static int GOODS_STYLE_10 = 25;
	public final static int VIDEO_STYLE_2 = 26;
	public final static int VIDEO_STYLE_4 = 27;
	public final static int ACTIVE_STYLE_1 = 28;
	public final static int ACTIVE_STYLE_2 = 29;
	public final static int MATERIAL_STYLE_2 = 30;

	/**
	 * A separate literal, not computed from the codes above. Adding or removing a code does not
	 * change it.
	 */
	public final static int STYLE_COUNT = 12;

	/**
	 * Every text column defaults to a single space, not null, when the database fills the column
	 * itself. Code that tests these fields for emptiness has to trim first, or a defaulted row
	 * looks non-empty.
	 */
	@DatabaseField(defaultValue = " ")
	private String CSSType;// 模板类型
	@DatabaseField(defaultValue = " ")
	private String AppIndexTitle;// 首页显示名称
	@DatabaseField(defaultValue = " ")
	private String LinkTo;// 链接
	@DatabaseField(defaultValue = " ")
	private String CreateTime;// 添加时间
	/**
	 * ModuleID and ID are different values. ID is the module library ID used as the jump target,
	 * and ModuleID is the module number.
	 */
	@DatabaseField(defaultValue = " ")
	private String ModuleID;// 模块编号
	@DatabaseField(defaultValue = " ")
	private String ID;// 模块库ID(跳转模块编号)
	@DatabaseField(defaultValue = " ")
	private String AppIndexSummary;// 移动端简介
	@DatabaseField(defaultValue = " ")
	private String Pictures;// 图片集合

	@DatabaseField(defaultValue = " ")
	private String BannerPicUrl;// 图片墙图片路径
	@DatabaseField(defaultValue = " ")
	private String NewsChID;// 新闻栏目ID
	@DatabaseField(defaultValue = " ")
	private String GoodsID;// 商品ID
	/**
	 * Prices are kept as text exactly as received. Any arithmetic or formatting must parse them
	 * and cope with the space default.
	 */
	@DatabaseField(defaultValue = " ")
	private String GoodsFakePrice;// 商品市场价格
	@DatabaseField(defaultValue = " ")
	private String GoodsChID;// 商品分类ID
	@DatabaseField(defaultValue = " ")
	private String SellPrice;// 商品销售价格
	/**
	 * Counts are stored as strings, so ordering them as text puts "10" before "9". Convert to
	 * numbers before sorting or comparing.
	 */
	@DatabaseField(defaultValue = " ")
	private String NewsCommentNum;// 新闻评论数
	@DatabaseField(defaultValue = " ")
	private String SmallPicUrl;// 频道缩略图
	@DatabaseField(defaultValue = " ")
	private String RPID;// 红包ID
	@DatabaseField(defaultValue = " ")
	private String RPNum;// 红包数量
	@DatabaseField(defaultValue = " ")
	private String LinkToUrl;// 分享链接地址
	@DatabaseField(defaultValue = " ")
	private String ActiveUrl;// 活动 地址
	@DatabaseField(defaultValue = " ")
	private String ResourceFlag;// 资源标识
	@DatabaseField(defaultValue = " ")
	private String ResourceUrl;// 资源地址
	/**
	 * A path on the device, unlike the remote URL fields around it.
	 */
	@DatabaseField(defaultValue = " ")
	private String PicUrlNative;// 本地图片地址
	@DatabaseField(defaultValue = " ")
	private String RevelationContent;// 什么新鲜事
	@DatabaseField(defaultValue = " ")
	private String UserNickName;
	@DatabaseField(defaultValue = " ")
	private String VideoImageUrl;// 视频图片地址
	@DatabaseField(defaultValue = " ")
	private String ResourceGUID;// 资源GUID
	@DatabaseField(defaultValue = " ")
	private String ResourceType;// 资源类型

	/**
	 * The three Media fields belong together for scrolling small-video items and are normally
	 * filled as a set.
	 */
	@DatabaseField(defaultValue = " ")
	private String MediaChGUID;// 大小视频分类GUID（主要用于视频滚屏类的小视频）
	@DatabaseField(defaultValue = " ")
	private String MediaGUID;// 大小视频集合GUID（主要用于视频滚屏类的小视频）
	@DatabaseField(defaultValue = " ")
	private String MediaSmallPicUrl;// 大小视频集合小图路径（主要用于视频滚屏类的小视频）
	@DatabaseField(defaultValue = " ")
	private String ActiveID;
	@DatabaseField(defaultValue = " ")
	private String RevelationCommentCount;
	@DatabaseField(defaultValue = " ")
	private String RevelationID;
	@DatabaseField(defaultValue = " ")
	private String UserName;
	@DatabaseField(defaultValue = " ")
	private String UserIcon;
	@DatabaseField(defaultValue = " ")
	private String VideoUrl;// 视频链接
	@DatabaseField(defaultValue = " ")
	private String PicUrl;

	/**
	 * 获取模块编号
	 * 
	 * @return the iD;模块库ID(跳转模块编号)
	 */
	public String getID() {
		// Returns the jump target ID, not ModuleID.
		return ID;
	}

	/**
	 * 设置模块编号
	 * 
	 * @param iD
	 *            the iD to set;模块库ID(跳转模块编号)
	 */
	public void setID(String iD) {
		ID = iD;
	}

	/**
	 * 获取分享网页地址
	 * 
	 * @return the linkToUrl;分享链接地址
	 */
	public String getLinkToUrl() {
		return LinkToUrl;
	}

	/**
	 * 设置分享网页地址
	 * 
	 * @param linkToUrl
	 *            the linkToUrl to set;分享链接地址
	 */
	public void setLinkToUrl(String linkToUrl) {
		LinkToUrl = linkToUrl;
	}

	/**
	 * 获取资源标识
	 * 
	 * @return the resourceFlag;资源标识
	 */
	public String getResourceFlag() {
		return ResourceFlag;
	}

	/**
	 * 设置资源标识
	 * 
	 * @param resourceFlag
	 *            the resourceFlag to set;资源标识
	 */
	public void setResourceFlag(String resourceFlag) {
		ResourceFlag = resourceFlag;
	}

	/**
	 * 获取活动 地址
	 * 
	 * @return the activeUrl;活动网页地址
	 */
	public String getActiveUrl() {
		return ActiveUrl;
	}

	/**
	 * 设置活动 地址
	 * 
	 * @param activeUrl
	 *            the activeUrl to set;活动网页地址
	 */
	public void setActiveUrl(String activeUrl) {
		ActiveUrl = activeUrl;
	}

	/**
	 * 获取资源地址
	 * 
	 * @return the resourceUrl;资源地址
	 */
	public String getResourceUrl() {
		return ResourceUrl;
	}

	/**
	 * 设置资源地址
	 * 
	 * @param resourceUrl
	 *            the resourceUrl to set;资源地址
	 */
	public void setResourceUrl(String resourceUrl) {
		ResourceUrl = resourceUrl;
	}

	/**
	 * 获取本地图片地址
	 * 
	 * @return the picUrlNative;本地图片地址
	 */
	public String getPicUrlNative() {
		return PicUrlNative;
	}

	/**
	 * 设置本地图片地址
	 * 
	 * @param picUrlNative
	 *            the picUrlNative to set;本地图片地址
	 */
	public void setPicUrlNative(String picUrlNative) {
		PicUrlNative = picUrlNative;
	}

	/**
	 * 获取什么新鲜事内容
	 * 
	 * @return the revelationContent;什么新鲜事内容
	 */
	public String getRevelationContent() {
		return RevelationContent;
	}

	/**
	 * 设置什么新鲜事内容
	 * 
	 * @param revelationContent
	 *            the revelationContent to set;什么新鲜事内容
	 */
	public void setRevelationContent(String revelationContent) {
		RevelationContent = revelationContent;
	}

	/**
	 * 获取用户昵称
	 * 
	 * @return the userNickName;用户昵称
	 */
	public String getUserNickName() {
		return UserNickName;
	}

	/**
	 * 设置用户昵称
	 * 
	 * @param userNickName
	 *            the userNickName to set;用户昵称
	 */
	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}

	/**
	 * 获取视频图片地址
	 * 
	 * @return the videoImageUrl;视频图片地址
	 */
	public String getVideoImageUrl() {
		return VideoImageUrl;
	}

	/**
	 * 设置视频图片地址
	 * 
	 * @param videoImageUrl
	 *            the videoImageUrl to set;视频图片地址
	 */
	public void setVideoImageUrl(String videoImageUrl) {
		VideoImageUrl = videoImageUrl;
	}

	/**
	 * 获取红包数量
	 * 
	 * @return the rPNum;
	 */
	public String getRPNum() {
		return RPNum;
	}

	/**
	 * 设置红包数量
	 * 
	 * @param rPNum
	 *            the rPNum to set;
	 */
	public void setRPNum(String rPNum) {
		RPNum = rPNum;
	}

	/**
	 * 获取添加时间
	 * 
	 * @return the createTime;添加时间
	 */
	public String getCreateTime() {
		return CreateTime;
	}

	/**
	 * 设置添加时间
	 * 
	 * @param createTime
	 *            the createTime to set;添加时间
	 */
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	/**
	 * 获取首页显示名称
	 * 
	 * @return the appIndexTitle;首页显示名称
	 */
	public String getAppIndexTitle() {
		return AppIndexTitle;
	}

	/**
	 * 设置首页显示名称
	 * 
	 * @param appIndexTitle
	 *            the appIndexTitle to set;首页显示名称
	 */
	public void setAppIndexTitle(String appIndexTitle) {
		AppIndexTitle = appIndexTitle;
	}

	/**
	 * 获取移动端简介
	 * 
	 * @return the appIndexSummary;移动端简介
	 */
	public String getAppIndexSummary() {
		return AppIndexSummary;
	}

	/**
	 * 设置移动端简介
	 * 
	 * @param appIndexSummary
	 *            the appIndexSummary to set;移动端简介
	 */
	public void setAppIndexSummary(String appIndexSummary) {
		AppIndexSummary = appIndexSummary;
	}

	/**
	 * 获取模块ID
	 * 
	 * @return the moduleID;模块ID
	 */
	public String getModuleID() {
		return ModuleID;
	}

	/**
	 * 设置模块ID
	 * 
	 * @param moduleID
	 *            the moduleID to set;模块ID
	 */
	public void setModuleID(String moduleID) {
		ModuleID = moduleID;
	}

	/**
	 * 获取模板类型
	 * 
	 * @return the cSSType;模板类型
	 */
	public String getCSSType() {
		// The raw template code as text. It may be the single-space default instead of one of the
		// style constants.
		return CSSType;

	}

	/**
	 * 设置模板类型
	 * 
	 * @param cSSType
	 *            the cSSType to set;模板类型
	 */
	public void setCSSType(String cSSType) {
		CSSType = cSSType;

	}

	/**
	 * 获取链接
	 * 
	 * @return the linkTo;链接
	 */
	public String getLinkTo() {
		return LinkTo;
	}

	/**
	 * 设置链接
	 * 
	 * @param linkTo
	 *            the linkTo to set;链接
	 */
	public void setLinkTo(String linkTo) {
		LinkTo = linkTo;
	}

	/**
	 * 获取图片墙图片路径
	 * 
	 * @return the bannerPicUrl;图片墙图片路径
	 */
	public String getBannerPicUrl() {
		return BannerPicUrl;
	}

	/**
	 * 设置图片墙图片路径
	 * 
	 * @param bannerPicUrl
	 *            the bannerPicUrl to set;图片墙图片路径
	 */
	public void setBannerPicUrl(String bannerPicUrl) {
		BannerPicUrl = bannerPicUrl;
	}

	/**
	 * 获取新闻栏目ID
	 * 
	 * @return the newsChID;新闻栏目ID
	 */
	public String getNewsChID() {
		return NewsChID;
	}

	/**
	 * 设置新闻栏目ID
	 * 
	 * @param newsChID
	 *            the newsChID to set;新闻栏目ID
	 */
	public void setNewsChID(String newsChID) {
		NewsChID = newsChID;
	}

	/**
	 * 获取资源GUID
	 * 
	 * @return the resourceGUID;资源GUID
	 */
	public String getResourceGUID() {
		return ResourceGUID;
	}

	/**
	 * 设置资源GUID
	 * 
	 * @param resourceGUID
	 *            the resourceGUID to set;资源GUID
	 */
	public void setResourceGUID(String resourceGUID) {
		ResourceGUID = resourceGUID;
	}

	/**
	 * 获取资源类型
	 * 
	 * @return the resourceType;资源类型
	 */
	public String getResourceType() {
		return ResourceType;
	}

	/**
	 * 设置资源类型
	 * 
	 * @param resourceType
	 *            the resourceType to set;资源类型
	 */
	public void setResourceType(String resourceType) {
		ResourceType = resourceType;
	}

	/**
	 * 获取频道缩略图
	 * 
	 * @return the smallPicUrl;频道缩略图
	 */
	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	/**
	 * 设置频道缩略图
	 * 
	 * @param smallPicUrl
	 *            the smallPicUrl to set;频道缩略图
	 */
	public void setSmallPicUrl(String smallPicUrl) {
		SmallPicUrl = smallPicUrl;
	}

	/**
	 * 获取新闻评论数
	 * 
	 * @return the newsCommentNum;新闻评论数
	 */
	public String getNewsCommentNum() {
		return NewsCommentNum;
	}

	/**
	 * 设置新闻评论数
	 * 
	 * @param newsCommentNum
	 *            the newsCommentNum to set;新闻评论数
	 */
	public void setNewsCommentNum(String newsCommentNum) {
		NewsCommentNum = newsCommentNum;
	}

	/**
	 * 获取商品分类ID
	 * 
	 * @return the goodsChID;商品分类ID
	 */
	public String getGoodsChID() {
		return GoodsChID;
	}

	/**
	 * 设置商品分类ID
	 * 
	 * @param goodsChID
	 */
	public void setGoodsChID(String goodsChID) {
		GoodsChID = goodsChID;
	}

	/**
	 * 获取商品ID
	 */
	public String getGoodsID() {
		return GoodsID;
	}

	/**
	 * 设置商品ID
	 * 
	 * @param goodsID
	 *            the goodsID to set;商品ID
	 */
	public void setGoodsID(String goodsID) {
		GoodsID = goodsID;
	}

	/**
	 * 获取商品市场价格
	 * 
	 * @return the goodsFakePrice;商品市场价格
	 */
	public String getGoodsFakePrice() {
		return GoodsFakePrice;
	}

	/**
	 * 设置商品市场价格
	 * 
	 * @param goodsFakePrice
	 *            the goodsFakePrice to set;商品市场价格
	 */
	public void setGoodsFakePrice(String goodsFakePrice) {
		GoodsFakePrice = goodsFakePrice;
	}

	/**
	 * 获取售价
	 * 
	 * @return the sellPrice;售价
	 */
	public String getSellPrice() {
		return SellPrice;
	}

	/**
	 * 设置售价
	 * 
	 * @param sellPrice
	 *            the sellPrice to set;售价
	 */
	public void setSellPrice(String sellPrice) {
		SellPrice = sellPrice;
	}

	/**
	 * 大小视频分类GUID（主要用于视频滚屏类的小视频）
	 */
	public String getMediaChGUID() {
		return MediaChGUID;
	}

	/**
	 * 大小视频分类GUID（主要用于视频滚屏类的小视频）
	 * 
	 * @param mediaChGUID
	 */
	public void setMediaChGUID(String mediaChGUID) {
		MediaChGUID = mediaChGUID;
	}

	/**
	 * 大小视频集合GUID（主要用于视频滚屏类的小视频）
	 */
	public String getMediaGUID() {
		return MediaGUID;
	}

	/**
	 * 大小视频集合GUID（主要用于视频滚屏类的小视频）
	 * 
	 * @param mediaGUID
	 */
	public void setMediaGUID(String mediaGUID) {
		MediaGUID = mediaGUID;
	}

	/**
	 * 大小视频集合小图路径（主要用于视频滚屏类的小视频）
	 */
	public String getMediaSmallPicUrl() {
		return MediaSmallPicUrl;
	}

	/**
	 * 大小视频集合小图路径（主要用于视频滚屏类的小视频）
	 * 
	 * @param mediaSmallPicUrl
	 */
	public void setMediaSmallPicUrl(String mediaSmallPicUrl) {
		MediaSmallPicUrl = mediaSmallPicUrl;
	}

	/**
	 * 活动id
	 */
	public String getActiveID() {
		return ActiveID;
	}

	public void setActiveID(String activeID) {
		ActiveID = activeID;
	}

	public String getRevelationID() {
		return RevelationID;
	}

	public void setRevelationID(String revelationID) {
		RevelationID = revelationID;
	}

	/**
	 * 获取评论数
	 */
	public String getRevelationCommentCount() {
		return RevelationCommentCount;
	}

	/**
	 * 评论数
	 * 
	 * @param revelationCommentCount
	 */
	public void setRevelationCommentCount(String revelationCommentCount) {
		RevelationCommentCount = revelationCommentCount;
	}

	/**
	 * 获取用户名
	 */
	public String getUserName() {
		return UserName;
	}

	/**
	 * 设置用户名
	 * 
	 * @param userName
	 */
	public void setUserName(String userName) {
		UserName = userName;
	}

	/**
	 * 获取用户icon
	 */
	public String getUserIcon() {
		return UserIcon;
	}

	/**
	 * 设置用户icon
	 * 
	 * @param userIcon
	 */
	public void setUserIcon(String userIcon) {
		UserIcon = userIcon;
	}

	public String getVideoUrl() {
		return VideoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		VideoUrl = videoUrl;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getPictures() {
		return Pictures;
	}

	public void setPictures(String pictures) {
		Pictures = pictures;
	}

	public String getRPID() {
		return RPID;
	}

	public void setRPID(String rPID) {
		RPID = rPID;
	}

	/**
	 * ORMLite builds rows through this no-argument constructor, so it must stay, and it must stay
	 * accessible.
	 */
	public IndexListModel() {
		super();
	}

	/**
	 * An empty finalizer that does no cleanup. It is public, which widens the access of Object's
	 * protected method.
	 */
	@Override
	public void finalize() throws Throwable {
	}

}
