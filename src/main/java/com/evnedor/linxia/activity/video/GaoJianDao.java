/*
 * Wraps an ORMLite Dao for Tb_GaoJian rows behind one lazily created shared instance, offering
 * filtered reads, inserts, updates and deletes. Each method builds its own query on the shared
 * gaoJian Dao and returns its result directly, so the methods can be called in any order once
 * getInstance has run. Errors are caught inside each method. Reads then return null, writes return
 * false and getMaxId returns -1, so callers must check for these values instead of catching
 * exceptions.
 */
package com.evnedor.linxia.activity.video;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class GaoJianDao {

	/**
	 * Cached shared instance, set on the first getInstance call and never cleared, so a Context
	 * passed on any later call has no effect.
	 */
	static GaoJianDao obj = null;

	DabaseHelper db = null;

	Dao<Tb_GaoJian, Integer> gaoJian = null;

	/**
	 * If the helper cannot supply the Dao, the exception is printed and gaoJian stays null, so
	 * every later method falls into its catch block and returns its failure value.
	 */
	GaoJianDao(Context context) {
		db = DabaseHelper.getInstance(context);
		try {
			gaoJian = db.gaojianDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static GaoJianDao getInstance(Context context) {
		if (obj == null) {
			obj = new GaoJianDao(context);
		}
		return obj;
	}

	/**
	 * Returns every row, highest id first. Any exception is swallowed without logging and yields
	 * null.
	 */
	public List<Tb_GaoJian> query() {
		List<Tb_GaoJian> list = null;
		try {
			list = gaoJian.queryBuilder().orderBy("id", false).query();
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * Both conditions must hold, so a row with the right id but a different saveflag is left out.
	 * The id string is compared against the id column as given.
	 */
	public List<Tb_GaoJian> queryByID(String ID, int saveflag) {
		List<Tb_GaoJian> list = null;
		try {
			QueryBuilder<Tb_GaoJian, Integer> qb = gaoJian.queryBuilder();
			qb.where().eq("id", ID).and().eq("saveflag", saveflag);
			qb.orderBy("id", false);
			list = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	

	/**
	 * Matches rows by save date only. Ordering by savedate is moot because every
	 * returned row shares that value.
	 */
	public List<Tb_GaoJian> queryBydate(String savedate) {
		List<Tb_GaoJian> list = null;
		try {
			QueryBuilder<Tb_GaoJian, Integer> qb = gaoJian.queryBuilder();
			qb.where().eq("savedate", savedate);
			qb.orderBy("savedate", false);
			list = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Matches on id only, so the result is all rows with this id.
	 */
	public List<Tb_GaoJian> queryByID1(String ID) {
		List<Tb_GaoJian> list = null;
		try {
			QueryBuilder<Tb_GaoJian, Integer> qb = gaoJian.queryBuilder();
			qb.where().eq("id", ID);
			qb.orderBy("id", false);
			list = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns one user's rows, newest id first. This is an empty list when the user has none, and
	 * null only when the query throws.
	 */
	public List<Tb_GaoJian> queryByUserId(String userId) {
		List<Tb_GaoJian> list = null;
		try {
			QueryBuilder<Tb_GaoJian, Integer> qb = gaoJian.queryBuilder();
			qb.where().eq("userId", userId);
			qb.orderBy("id", false);
			list = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public List<Tb_GaoJian> queryByUserIdAndSf(String userId,int  saveflag) {
		List<Tb_GaoJian> list = null;
		try {
			QueryBuilder<Tb_GaoJian, Integer> qb = gaoJian.queryBuilder();
			qb.where().eq("userId", userId).and().eq("saveflag", saveflag);
			qb.orderBy("id", false);
			list = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	



	/**
	 * The queryByType overloads narrow step by step: by type, then type plus userId, then also
	 * isSubmit. All of them sort by id descending.
	 */
	public List<Tb_GaoJian> queryByType(String type) {
		List<Tb_GaoJian> list = null;
		try {
			QueryBuilder<Tb_GaoJian, Integer> qb = gaoJian.queryBuilder();
			qb.where().eq("type", type);
			qb.orderBy("id", false);
			list = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public List<Tb_GaoJian> queryByType(String type,String userId) {
		List<Tb_GaoJian> list = null;
		try {
			QueryBuilder<Tb_GaoJian, Integer> qb = gaoJian.queryBuilder();
			qb.where().eq("type", type).and().eq("userId",userId);
			qb.orderBy("id", false);
			list = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	

	public List<Tb_GaoJian> queryByPath(String path) {
		List<Tb_GaoJian> list = null;
		try {
			QueryBuilder<Tb_GaoJian, Integer> qb = gaoJian.queryBuilder();
			qb.where().eq("path", path);
			qb.orderBy("id", false);
			list = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public List<Tb_GaoJian> queryByTitle(String title) {
		List<Tb_GaoJian> list = null;
		try {
			QueryBuilder<Tb_GaoJian, Integer> qb = gaoJian.queryBuilder();
			qb.where().eq("Titile", title);
			qb.orderBy("id", false);
			list = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public List<Tb_GaoJian> queryByType(String type, String Status,String userId) {
		List<Tb_GaoJian> list = null;
		try {
			QueryBuilder<Tb_GaoJian, Integer> qb = gaoJian.queryBuilder();
			qb.where().eq("type", type).and().eq("userId", userId).and()
					.eq("isSubmit", Status);
			qb.orderBy("id", false);
			list = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Only rows that have a triggerTime are returned, sorted ascending so the earliest trigger
	 * comes first, unlike the other queries, which sort by id descending.
	 */
	public List<Tb_GaoJian> queryByWaiting(String isWait, String userId) {
		List<Tb_GaoJian> list = null;
		try {
			QueryBuilder<Tb_GaoJian, Integer> qb = gaoJian.queryBuilder();
			qb.where().eq("isWait", isWait).and().eq("userId", userId).and().isNotNull("triggerTime");
			qb.orderBy("triggerTime",true);
			list = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns true once create finishes without an exception. A null argument returns false with
	 * no database call.
	 */
	public boolean insert(Tb_GaoJian gaojian) {
		boolean b = false;
		if (gaojian != null) {
			try {
				gaoJian.create(gaojian);
				b = true;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return b;
	}

	/**
	 * Re-reads rows by the given entity's id and deletes each one found. Returns false for null
	 * input, no match or an SQL error. An error partway through leaves the earlier deletes in
	 * place.
	 */
	public boolean delete(Tb_GaoJian gaojian) {
		boolean b = false;
		if (gaojian != null) {
			try {
				List<Tb_GaoJian> list = gaoJian.queryForEq("id",
						gaojian.getId());
				if (list != null && list.size() > 0) {
					for (Tb_GaoJian tb : list) {
						gaoJian.delete(tb);
					}
					b = true;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return b;
	}
	
	/**
	 * Deletes every row whose saveDate equals the given string. Returns true only if at least one
	 * row matched and every delete ran.
	 */
	public boolean delete2(String savedate) {
		boolean b = false;
			try {
				List<Tb_GaoJian> list = gaoJian.queryForEq("saveDate",
						savedate);
				if (list != null && list.size() > 0) {
					for (Tb_GaoJian tb : list) {
						gaoJian.delete(tb);
					}
					b = true;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		return b;
	}
	
	/**
	 * Unlike delete, this matches on the entity's save date, so every row sharing that date is
	 * removed, not just this one.
	 */
	public boolean delete1(Tb_GaoJian gaojian) {
		boolean b = false;
		if (gaojian != null) {
			try {
				List<Tb_GaoJian> list = gaoJian.queryForEq("saveDate",
						gaojian.getSaveDate());
				if (list != null && list.size() > 0) {
					for (Tb_GaoJian tb : list) {
						gaoJian.delete(tb);
					}
					b = true;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return b;
	}


	/**
	 * The count of rows changed by update is not checked, so true means only that no exception
	 * occurred.
	 */
	public boolean update(Tb_GaoJian gaojian) {
		boolean b = false;
		if (gaojian != null) {
			try {
				gaoJian.update(gaojian);
				b = true;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return b;
	}

	/**
	 * 获得最大ID值
	 */
	public int getMaxId() {
		// Sorting by id descending and taking the first row gives the largest id: for ids 3, 7 and
		// 5 the result is 7. An empty table or an SQL error leaves -1.
		int maxid = -1;
		QueryBuilder<Tb_GaoJian, Integer> qb = gaoJian.queryBuilder();
		qb.orderBy("id", false);
		try {
			Tb_GaoJian tb = qb.queryForFirst();
			if (tb != null) {
				maxid = tb.getId();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return maxid;
	}

}
