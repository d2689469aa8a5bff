/*
 * Opens the SQLite database "journalist.db" through OrmLite, creating the Tb_GaoJian and
 * Tb_GaoJianDetail tables on first use and handing out cached DAOs for them. getInstance keeps one
 * shared helper in a static field.
 */
package com.evnedor.linxia.activity.video;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DabaseHelper extends OrmLiteSqliteOpenHelper{

	 static final String DATABASE_NAME = "journalist.db";
	 
	 /**
	  * Raising this number makes onUpgrade run on existing installs.
	  */
	 static final int DATABASE_VERSION = 6;
	 
	 static DabaseHelper obj = null;
	 
	 Dao<Tb_GaoJian,Integer> gaojian = null;
	 
	 Dao<Tb_GaoJianDetail,Integer> gaojianDetail = null;
	 
	 DabaseHelper(Context ctx){
		 
		 super(ctx,DATABASE_NAME,null,DATABASE_VERSION);
		 
	 }
	 
	 /**
	  * Lazily creates the single instance; the context from the first call is kept and later
	  * contexts are ignored.
	  */
	 public static DabaseHelper getInstance(Context ctx){
		 
		 if(obj == null){
			 
			 obj = new DabaseHelper(ctx);
		 }
		 
		 return obj;
	 }

	@Override
	public void onCreate(SQLiteDatabase arg0, ConnectionSource arg1) {
		 
		try {
			TableUtils.createTable(arg1, Tb_GaoJian.class);
			
			TableUtils.createTable(arg1, Tb_GaoJianDetail.class);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource arg1, int arg2,
			int arg3) {
		
		try {
			
			 // Any version change drops both tables, ignoring errors if they are absent, and
			 // recreates them empty, so stored rows are lost; onCreate(db) from the base class
			 // leads back to the two-argument onCreate above.
			 TableUtils.dropTable(arg1, Tb_GaoJian.class, true);
			 
			 TableUtils.dropTable(arg1, Tb_GaoJianDetail.class, true);
			 
			 onCreate(db);
			 
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public Dao<Tb_GaoJian,Integer> gaojianDao() throws SQLException{
		 
		// Each DAO is fetched once and then reused from its field.
		if(gaojian == null){
			
			gaojian =  getDao(Tb_GaoJian.class);
		}
		
		return gaojian;
	}
	public Dao<Tb_GaoJianDetail,Integer> gaojianDetailDao() throws SQLException{
		 
		if(gaojianDetail == null){
			
			gaojianDetail =  getDao(Tb_GaoJianDetail.class);
		}
		
		return gaojianDetail;
	}

}
