/*
 * Static helpers for an Android app that check for an active network, read the logged-in user from
 * SharedPreferences or from an ORMLite table, watch connectivity changes and hash passwords with
 * SHA-256. The connectivity receiver lives in one static field shared by setNetworkState and
 * unRegisterNetwork. Calls pair up: register, then unregister with the same context. A second
 * setNetworkState call replaces the stored receiver.
 */
package com.evnedor.linxia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.receiver.NetstateReceiver;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.security.MessageDigest;
import java.util.ArrayList;

public class Assistant {
	public static String NEWS_PARENTER = "0";

	static NetstateReceiver netReceiver;

	@Override
	public void finalize() throws Throwable {
	}

	/*
	 * 网络判断
	 */
	public static boolean IsContectInterNet(final Activity activity,
			boolean isOpenWifi) {
		ConnectivityManager conManager = (ConnectivityManager) activity
				.getSystemService(activity.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		// True only when a default network exists and reports connected; a null NetworkInfo means
		// no network at all.
		return !(networkInfo == null || !networkInfo.isConnected());
	}

	/*
	 * 网络判断
	 */
	public static boolean IsContectInterNet2(Context context) {
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		return !(networkInfo == null || !networkInfo.isConnected());
	}

	
	/*
	 * 登陆判断
	 */
	public static boolean IsUserLogin(int userID, Context context, String prfName, int mode) {
		SharedPreferences preferences = context.getSharedPreferences(prfName, mode);
		// A missing key reads as 0, so with nothing stored a userID of 0 counts as logged in.
		int ID = preferences.getInt("userid", 0);
		return ID==userID ? true : false;
	}
	
	/*
	 * 获取登陆用户信息
	 */
	public static UserInfoModel GetUserInfo(int userID, Context context, String prfName, int mode) {
		SharedPreferences preferences = context.getSharedPreferences(prfName, mode);
		int ID = preferences.getInt("userid", 0);
		// Stays null when the stored id differs from userID; any missing string field becomes "".
		UserInfoModel user = null;
		if(ID==userID){
			user = new UserInfoModel(
					preferences.getString("ID",""),
					preferences.getString("UserGUID",""),
					preferences.getString("UserName",""),
					preferences.getString("UserRealName",""),
					preferences.getString("UserIcon",""),
					preferences.getString("UserEmail",""),
					preferences.getString("UserPhone",""),
					preferences.getString("UserAddress",""),
					preferences.getString("UserZipPost",""),
					preferences.getString("UserScore",""));
		}
		return user;
	}

	public  boolean userIsLogin(Context context) {

		SharedPreferences preferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		String usernam =preferences.getString("username", "");

		// Unlike the static checks above, login here means a non-empty "username" in the
		// "UserInfo" file.
		if("".equals(usernam)){

			return false;
		}else{
			return true;
		}



	}



	public static  UserInfoModel  getUserInfoByOrm(Context context) {
		RuntimeExceptionDao<UserInfoModel, String> user_mode = getHelper(context)
				.get_user_mode();
		ArrayList<UserInfoModel> arrs = new ArrayList<UserInfoModel>();
		// If there is no DAO or no table, the list stays empty and the method returns null.
		if (user_mode != null && user_mode.isTableExists()) {
			arrs = (ArrayList<UserInfoModel>) user_mode.queryForAll();
		}
		UserInfoModel user = null;
		if (arrs.size() > 0) {
			// The first stored row is taken as the current user.
			user = arrs.get(0);
		}

		return  user;

	}

	public static DataHelper getHelper(Context context) {
		DataHelper databaseHelper = OpenHelperManager.getHelper(context,
				DataHelper.class);
		return databaseHelper;
	}
	
	/*
	 * 注册网络状态广播并设置监听
	 */
	public static void setNetworkState(final Context context, TextView view, Handler ha){
		netReceiver = new NetstateReceiver(context, view, ha);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// NetstateReceiver gets the TextView and Handler to report each connectivity change.
		context.registerReceiver(netReceiver, intentFilter);
		
		view.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				// Tapping the status view opens the general system settings screen.
				Intent wifiSettingsIntent = new Intent("android.settings.SETTINGS");
				context.startActivity(wifiSettingsIntent);				
			}
		});
	}
	
	/*
	 * 注销网络广播
	 */
	public static void unRegisterNetwork(Context context){
		// The null check lets unregistering run more than once, since unregisterReceiver throws
		// for a receiver that is not registered.
		if(netReceiver!=null)
			context.unregisterReceiver(netReceiver);
		netReceiver = null;
	}

	/*
	 * 本地只存密码的 SHA-256 摘要（十六进制），修改密码时以它核对原密码
	 */
	public static String passwordDigest(String password) {
		try {
			StringBuilder sb = new StringBuilder();
			// The 32-byte digest of the UTF-8 bytes yields 64 hex characters.
			for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"))) {
				// Masking turns a signed byte into 0–255, so -1 prints "ff" and 10 prints "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Checked errors are rethrown unchecked, though Java platforms must supply SHA-256 and
			// UTF-8.
			throw new IllegalStateException(e);
		}
	}
	
}
