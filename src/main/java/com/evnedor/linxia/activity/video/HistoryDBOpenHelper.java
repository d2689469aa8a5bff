package com.evnedor.linxia.activity.video;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Plain SQLite helper for the watch history table t_history_detail that HistoryDetailDao reads
 * and writes; rows come back newest first by _id.
 */
public class HistoryDBOpenHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "history.db";
	/**
	 * Raising this runs onUpgrade, which drops the table and loses all watch history.
	 */
	private static final int DATABASE_VERSION = 1;

	public HistoryDBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT keeps _id increasing, so ordering by _id descending gives newest first.
		db.execSQL("CREATE TABLE t_history_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " PackID TEXT, ImgUrl TEXT, Title TEXT, Time TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS t_history_detail");
		onCreate(db);
	}
}
