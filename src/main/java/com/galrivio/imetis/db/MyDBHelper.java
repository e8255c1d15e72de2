/*
 * Deprecated helper that builds the "event" table at database version 1. On upgrade it runs one
 * step per version passed.
 */
package com.galrivio.imetis.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galrivio.imetis.util.LogUtil;

@Deprecated
public class MyDBHelper extends SQLiteOpenHelper {
	public static final String CREATE_EVENT = "create table " + "event" + "("
			+ "id text primary key " + ",name text" + ",event_index text"
			+ ",event_level integer" + ",description text" + ",timestamp integer"
			+ ",duration integer" + ",instant integer" + ",line integer" + ",info text" + ")";

	private static final int DATABASE_VERSION = 1;

	public MyDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory, DATABASE_VERSION);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = CREATE_EVENT;
		db.execSQL(sql);
		// With both versions equal to 1, the loop inside runs zero times, so this call only logs.
		onUpgrade(db, DATABASE_VERSION, DATABASE_VERSION);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		LogUtil.d("数据库已从版本" + oldVersion + "升级到版本" + newVersion);
		// Runs one step for each version from oldVersion up to newVersion - 1; for example, 1→3
		// would run the steps for 1 and 2, and only 1 has a case.
		for (int version = oldVersion; version < newVersion; version++) {
			switch (version) {
			case 1:
				db.execSQL("alter table " + "event" + " add column " + "duration" + " " + "integer");
				db.execSQL("alter table " + "event" + " add column " + "instant" + " " + "integer");
			}
		}
	}
}
