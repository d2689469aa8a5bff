/*
 * Maps the UserInfoModel table for one user's profile, keyed by ID, and is Serializable so whole
 * instances can be passed along. Objects come either from ORMLite, which needs the no-argument
 * constructor, or from the ten-argument constructor, which fills the core profile fields and
 * leaves the rest to the setters. The steps column is the only field with a default value.
 */
package com.evnedor.linxia.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "UserInfoModel")
public class UserInfoModel implements Serializable {
	
	/**
	 * ORMLite needs this constructor to create instances before setting fields by reflection.
	 * Declaring the other constructor removes Java's implicit one, so this one must stay.
	 */
	public UserInfoModel() {
	}
	
	
    /**
     * Sets ten fields in parameter order, while InviteCode, LoginMode, UserSource, UserSex,
     * CreateTime, UserNickName and shareType stay null. Field initializers run right after super()
     * and before this body, so steps is already "0" here. All parameters are Strings, so passing
     * arguments in the wrong order swaps values without a compile error.
     */
    public UserInfoModel(String iD, String userGUID, String userName,
            String userRealName, String userIcon, String userEmail,
            String userPhone, String userAddress, String userZipPost,
            String userScore) {
        super();
        ID = iD;
        UserGUID = userGUID;
        UserName = userName;
        UserRealName = userRealName;
        UserIcon = userIcon;
        UserEmail = userEmail;
        UserPhone = userPhone;
        UserAddress = userAddress;
        UserZipPost = userZipPost;
        UserScore = userScore;
    }



    /**
     * Primary key; UserGUID is a separate plain column, so nothing at this level stops two rows
     * from sharing a GUID.
     */
    @DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String UserGUID;
	@DatabaseField
	private String UserName;
	@DatabaseField
	private String UserRealName;
	@DatabaseField
	private String UserIcon;
	@DatabaseField
	private String UserEmail;
	@DatabaseField
	private String UserPhone;
	@DatabaseField
	private String UserAddress;
	@DatabaseField
	private String UserZipPost;
	@DatabaseField
	private String UserScore;
	@DatabaseField
	private String InviteCode;
	@DatabaseField
	private String LoginMode;
	@DatabaseField
	private String UserSource;
	@DatabaseField
	private String UserSex;
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String UserNickName;
	/**
	 * Starts as "0" for objects built by either constructor, so a new profile stores "0" rather
	 * than null unless setSteps is called.
	 */
	@DatabaseField
	private String steps="0";
	
	/**
	 * Has no constructor parameter and is set only through setShareType.
	 */
	@DatabaseField
	private String shareType;

	
	
	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public String getSteps() {
		return steps;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

	public String getInviteCode() {
		return InviteCode;
	}

	public void setInviteCode(String inviteCode) {
		InviteCode = inviteCode;
	}

	@Override
	public void finalize() throws Throwable {
	}

	public String getLoginMode() {
		return LoginMode;
	}

	public void setLoginMode(String loginMode) {
		LoginMode = loginMode;
	}

	public String getUserSource() {
		return UserSource;
	}

	public void setUserSource(String userSource) {
		UserSource = userSource;
	}

	public String getUserSex() {
		return UserSex;
	}

	public void setUserSex(String userSex) {
		UserSex = userSex;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getUserGUID() {
		return UserGUID;
	}

	public void setUserGUID(String userGUID) {
		UserGUID = userGUID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserRealName() {
		return UserRealName;
	}

	public void setUserRealName(String userRealName) {
		UserRealName = userRealName;
	}

	public String getUserIcon() {
		return UserIcon;
	}

	public void setUserIcon(String userIcon) {
		UserIcon = userIcon;
	}

	public String getUserEmail() {
		return UserEmail;
	}

	public void setUserEmail(String userEmail) {
		UserEmail = userEmail;
	}

	public String getUserAddress() {
		return UserAddress;
	}

	public void setUserAddress(String userAddress) {
		UserAddress = userAddress;
	}

	public String getUserPhone() {
		return UserPhone;
	}

	public void setUserPhone(String userPhone) {
		UserPhone = userPhone;
	}

	public String getUserZipPost() {
		return UserZipPost;
	}

	public void setUserZipPost(String userZipPost) {
		UserZipPost = userZipPost;
	}

	public String getUserScore() {
		return UserScore;
	}

	public void setUserScore(String userScore) {
		UserScore = userScore;
	}

}
