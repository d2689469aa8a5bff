/*
 * Provides one lazily created shared wrapper around the ORMLite Dao for Tb_GaoJianDetail, with
 * read-all, insert and delete. Errors are printed or swallowed and turned into null or false
 * return values, so callers test the result instead of catching exceptions.
 */
package com.evnedor.linxia.activity.video;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 投稿片段dao
 */
public class GaoJianDetailDao {

	static GaoJianDetailDao obj = null;

	DabaseHelper db = null;

	Dao<Tb_GaoJianDetail, Integer> gaoJianDetail = null;

	GaoJianDetailDao(Context context) {
		try {
			db = DabaseHelper.getInstance(context);
			gaoJianDetail = db.gaojianDetailDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static GaoJianDetailDao getInstance(Context context) {
		if (obj == null) {
			obj = new GaoJianDetailDao(context);
		}
		return obj;
	}

	public List<Tb_GaoJianDetail> query() {
		List<Tb_GaoJianDetail> list = null;
		try {
			// Exceptions are swallowed with no logging, so null here means the read failed.
			list = gaoJianDetail.queryBuilder().orderBy("id", false).query();
		} catch (Exception e) {
		}
		return list;
	}

	public boolean insert(Tb_GaoJianDetail gaojianDetail) {
		boolean b = false;
		if (gaojianDetail != null) {
			try {
				gaoJianDetail.create(gaojianDetail);
				b = true;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return b;
	}

	/**
	 * Deletes all rows whose id equals the given entity's id. Returns true only when at least one
	 * row matched.
	 */
	public boolean delete(Tb_GaoJianDetail gaojianDetail) {
		boolean b = false;
		if (gaojianDetail != null) {
			try {
				List<Tb_GaoJianDetail> list = gaoJianDetail.queryForEq("id",
						gaojianDetail.getId());
				if (list != null && list.size() > 0) {
					for (Tb_GaoJianDetail tb : list) {
						gaoJianDetail.delete(tb);
					}
					b = true;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return b;
	}

}
