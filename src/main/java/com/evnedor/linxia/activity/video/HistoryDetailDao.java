/*
 * Stores watch-history rows in the SQLite table t_history_detail through HistoryDBOpenHelper. Each
 * method opens the database itself and keeps it in the db field, which closeDB later closes, while
 * add closes it right after inserting. getAll reads the newest rows first and drops repeated
 * PackIDs. The delete methods report whether any row was removed.
 */
package com.evnedor.linxia.activity.video;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史观看内容扩展数据dao
 */
public class HistoryDetailDao {

	private HistoryDBOpenHelper h_helper;
	private SQLiteDatabase db;

	public HistoryDetailDao(Context context) {
		h_helper = new HistoryDBOpenHelper(context);
	}

	public void closeDB() {
		if (db.isOpen()) {
			db.close();
		}
	}

	/**
	 * 获取所有历史观看记录
	 */
	public List<HistoryDetailBeen> getAll() {
		// Rows come ordered by _id descending, so when a PackID repeats only its newest row is
		// kept. For example, _id 3 A, _id 2 B and _id 1 A give the list [A from 3, B from 2].
		db = h_helper.getReadableDatabase();
		Cursor cursor = null;
		List<HistoryDetailBeen> list = new ArrayList<HistoryDetailBeen>();
		try {
			cursor = db.query("t_history_detail", new String[] {
					"PackID", "ImgUrl",
					"Title", "Time" },
					null, null, null, null, "_id desc");
			while (cursor.moveToNext()) {
				HistoryDetailBeen hdb = new HistoryDetailBeen();
				String PackID = cursor.getString(cursor
						.getColumnIndex("PackID"));
				hdb.setPackID(PackID);
				hdb.setImgUrl(cursor.getString(cursor
						.getColumnIndex("ImgUrl")));
				hdb.setTitle(cursor.getString(cursor
						.getColumnIndex("Title")));
				hdb.setTime(cursor.getString(cursor
						.getColumnIndex("Time")));
				
				// 判断此ID是否已存在
				Boolean iscunzai = false;
				for (HistoryDetailBeen h : list) {
					if (PackID.equals(h.getPackID())) {
						iscunzai = true;
						break;
					}
				}
				if (!iscunzai) {
					list.add(hdb);
				}
			}
			
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Reached only when the query or a cursor read threw. The cursor is still closed by the
		// finally block above.
		return null;
	}

	/**
	 * 添加一个观看记录
	 */
	public long add(HistoryDetailBeen Item) {
		long rawid = -1;
		db = h_helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("PackID", Item.getPackID());
		values.put("ImgUrl", Item.getImgUrl());
		values.put("Title", Item.getTitle());
		values.put("Time", Item.getTime());
		db.insert("t_history_detail", null, values);
		// Because the database is closed here, no closeDB call is needed after add.
		db.close();
		return rawid;
	}

	/**
	 * 清空历史记录
	 */
	public boolean DeleteAll() {
		boolean isDelete = false;
		db = h_helper.getWritableDatabase();
		// A null where clause removes every row. The method returns false when the table was
		// already empty.
		long rowcount = db.delete("t_history_detail", null, null);
		if (rowcount > 0) {
			isDelete = true;
		}
		return isDelete;
	}

	/**
	 * 根据ID删除一条历史记录
	 */
	public boolean DelateById(String PackID) {
		boolean isDelete = false;
		db = h_helper.getWritableDatabase();
		// Removes every row with this PackID, including the older duplicates that getAll hides.
		long cout = db.delete("t_history_detail",
				"PackID=?", new String[] { String.valueOf(PackID) });
		if (cout > 0)
			isDelete = true;
		return isDelete;
	}
}
