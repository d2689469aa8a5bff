/*
 * Checks whether a newer build of the app is published and reports the result to the caller's
 * Handler. updateVersion reads the installed versionName into localVersion and starts
 * LoadAsyncTask. The task's worker thread fetches JSON through HttpUtils, and its UI-thread
 * callback parses the "Version" array with Gson. It then Base64-decodes every field through
 * DecodeStringUtil and compares versions with VersionCompare. localVersion, serverVersion and
 * versionModel are static, so every instance and every static accessor shares the values from the
 * most recent run.
 */
package com.evnedor.linxia.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.UpdateVersionModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUploadUtil {
	private RuntimeExceptionDao<UpdateVersionModel, String> UpdateVersion;
	public static String localVersion = "";// 本地版本号
	/**
	 * Written only by onPostExecute or setServerVersion, so it is empty until a check has
	 * finished.
	 */
	public static String serverVersion = "";// 服务器版本号
	private Handler handler;
	private Context context;
	public DataHelper dataHelper;
	/**
	 * Holds the decoded copy of the last entry in the server's Version array, or null if no entry
	 * has been parsed yet.
	 */
	public static UpdateVersionModel versionModel;

	public AppUploadUtil(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	public void updateVersion() {

		// If the package lookup fails, no task is started and the handler never gets a message.
		try {
			PackageInfo info = context.getApplicationContext()
					.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			localVersion = info.versionName;

			LoadAsyncTask idt = new LoadAsyncTask(
					context.getApplicationContext());
			idt.execute(100);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Written on the worker thread in doInBackground and read back in onPostExecute, which
	 * overwrites the callback's result argument with this same value.
	 */
	private String reString = "";

	public class LoadAsyncTask extends AsyncTask<Integer, Integer, String> {
		private Context context;

		public LoadAsyncTask(Context c) {
			context = c;

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(Integer... param) {
			// The network call blocks, which is why it runs here on the worker thread rather than
			// in onPostExecute.
			reString = getserverVersion();
			return reString;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(String result) {
			// A null result means the fetch failed, and then no message is sent.
			if (result != null) {
				result = reString;
				try {
					JSONObject jo = new JSONObject(result);
					// getString throws JSONException if the key is missing, which the catch below
					// swallows, so no message is sent in that case either.
					String jsonstr = jo.getString("Version");
					// An exact "[]" means no entries, so serverVersion falls back to localVersion
					// and the comparison below yields false.
					if (jsonstr != null && !jsonstr.equalsIgnoreCase("[]")) {
						Gson gson = new Gson();
						List<UpdateVersionModel> listdate = gson.fromJson(
								jsonstr,
								new TypeToken<List<UpdateVersionModel>>() {
								}.getType());
						// Each pass replaces versionModel and serverVersion, so when the array
						// holds several entries the last one wins.
						for (int i = 0; i < listdate.size(); i++) {
							versionModel = new UpdateVersionModel();

							versionModel.setID(DecodeStringUtil
									.DecodeBase64ToUTF8(String
											.valueOf(listdate.get(i).getID())));

							versionModel
									.setCreateTime(DecodeStringUtil
											.DecodeBase64ToUTF8(listdate.get(i)
													.getCreateTime()));

							versionModel.setVersionNo(DecodeStringUtil
									.DecodeBase64ToUTF8(listdate.get(i)
											.getVersionNo()));

							versionModel.setVersionType(DecodeStringUtil
									.DecodeBase64ToUTF8(listdate.get(i)
											.getVersionType()));

							versionModel.setDownLoadUrl(DecodeStringUtil
									.DecodeBase64ToUTF8(listdate.get(i)
											.getDownLoadUrl()));

							versionModel.setIsForce(DecodeStringUtil
									.DecodeBase64ToUTF8(listdate.get(i)
											.getIsForce()));

							versionModel.setWhatsNew(DecodeStringUtil
									.DecodeBase64ToUTF8(listdate.get(i)
											.getWhatsNew()));

							versionModel.setStatus(DecodeStringUtil
									.DecodeBase64ToUTF8(listdate.get(i)
											.getStatus()));

							versionModel.setReMark(DecodeStringUtil
									.DecodeBase64ToUTF8(listdate.get(i)
											.getReMark()));
							serverVersion = versionModel.getVersionNo();
						}
					} else {
						serverVersion = localVersion;
					}

					boolean flag = VersionCompare(serverVersion, localVersion);

					// The receiving Handler must test what == 100 and cast obj to Boolean, where
					// true means the server version is newer.
					Message msg = handler.obtainMessage();
					msg.obj = flag;
					msg.what = 100;
					handler.sendMessage(msg);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			

		}
	}

	/**
	 * Performs a blocking GET and must not be called on the main thread; any exception is logged
	 * and null is returned.
	 */
	public String getserverVersion() {
		String json = null;
		try {
			json = HttpUtils
					.GetJsonStrByURL("http://news.example/Interface/VersionsAPI.ashx?action=GetVersion&StID=0&VersionType=Android&sign=1");
			Log.i("MyApplication", json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 版本比对
	 * 
	 * @param lastVersion最新版本
	 * @param version当前版本
	 * @return true可更新，false不可更新
	 */
	public static boolean VersionCompare(String lastVersion, String version) {
		boolean updata = false;
		try {
			// The "[.]" pattern splits on a literal dot, because a bare "." would match every
			// character.
			String[] spLastVersion = lastVersion.split("[.]");
			String[] spVersion = version.split("[.]");
			// Segments are compared numerically from the left. For "1.2.10" against "1.2.9", 10 >
			// 9 returns true. For "1.2" against "1.2.5", the loop stops at 2 < 5 and returns
			// false. For "1.2.1" against "1.2", the extra trailing 1 > 0 returns true.
			for (int i = 0; i < spLastVersion.length; i++) {
				if (i < spVersion.length) {
					int last = Integer.parseInt(spLastVersion[i]);
					int now = Integer.parseInt(spVersion[i]);
					if (last > now) {
						updata = true;
						return updata;
					} else if (last == now) {
						updata = false;
					} else {
						break;
					}
				} else if (Integer.parseInt(spLastVersion[i]) > 0) {
					updata = true;
					return updata;
				}
			}
		} catch (Exception e) {
		}
		// A non-numeric segment or a null argument throws inside the try, and the method then
		// returns whatever updata held, normally false.
		return updata;
	}

	/*
	 * 获得本地的版本号
	 */
	public static String getLocalVersion() {
		return localVersion;
	}

	/*
	 * 设置本地的版本号
	 */
	public static void setLocalVersion(String localVersion) {
		AppUploadUtil.localVersion = localVersion;
	}

	/*
	 * 获得服务器版本
	 */
	public static String getServerVersion() {
		return serverVersion;
	}

	/*
	 * 设置服务器版本
	 */
	public static void setServerVersion(String serverVersion) {
		AppUploadUtil.serverVersion = serverVersion;
	}

	public static UpdateVersionModel getVersionModel() {
		return versionModel;
	}

	public static void setVersionModel(UpdateVersionModel versionModel) {
		AppUploadUtil.versionModel = versionModel;
	}
}
