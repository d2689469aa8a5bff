/*
 * Empties the app's cache, external cache and files directories while keeping the directories
 * themselves, then clears every preferences file through the SharedPreferences API.
 */
package com.evnedor.linxia.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * 清除本应用的数据：内部与外部缓存、files 目录、各个 SharedPreferences。
 * 数据库由调用者通过 DataHelper 清空（它持有打开的连接）。
 */
public class DataCleanManager {

	public static void cleanApplicationData(Context context) {
		cleanInternalCache(context);
		cleanExternalCache(context);
		cleanFiles(context);
		cleanSharedPreference(context);
	}

	/** 清除 /data/data/包名/cache */
	private static void cleanInternalCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	/** 清除外部存储上的 Android/data/包名/cache */
	private static void cleanExternalCache(Context context) {
		// getExternalCacheDir can return null when external storage is unavailable, and
		// deleteContents ignores null.
		deleteContents(context.getExternalCacheDir());
	}

	/** 清除 /data/data/包名/files */
	private static void cleanFiles(Context context) {
		deleteContents(context.getFilesDir());
	}

	/**
	 * 清空 /data/data/包名/shared_prefs 下的每个首选项文件；经 SharedPreferences 清空，内存里的副本也一起清掉
	 */
	private static void cleanSharedPreference(Context context) {
		File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			String name = file.getName();
			if (!name.endsWith(".xml")) {
				continue;
			}
			SharedPreferences sp = context.getSharedPreferences(
					name.substring(0, name.length() - 4), Context.MODE_PRIVATE);
			sp.edit().clear().commit();
		}
	}

	private static void deleteContents(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Children are removed first because File.delete refuses a non-empty directory;
				// failed deletes are ignored.
				deleteContents(file);
			}
			file.delete();
		}
	}
}
