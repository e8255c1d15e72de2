/*
 * Defines the schema for the "imetisevent" table at database version 2. On a fresh file, and on
 * any version change, it drops the old "event" table and creates "imetisevent" if it is missing.
 * Rows already in "imetisevent" survive an upgrade, while everything in "event" is discarded.
 */
package com.galrivio.imetis.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galrivio.imetis.util.LogUtil;

public class ImetisDBHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 2;
	public static final String IMETIS_TABLE_NAME = "imetisevent";
	public static final String DROP_TABLE_EVENT = "drop table if exists " + "event";

	public ImetisDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// The drop also runs when the file is new, where there is nothing to drop; "if exists"
		// keeps that from failing.
		db.execSQL(DROP_TABLE_EVENT);
		db.execSQL(CREATE_IMETIS_EVENT);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.d("ImetisDBHelper onUpgrade oldVersion = " + oldVersion + " newVersion = " + newVersion);
		db.execSQL(DROP_TABLE_EVENT);
		db.execSQL(CREATE_IMETIS_EVENT);
	}

	/**
	 * id is the text primary key, so a second insert with the same id fails; integer columns such
	 * as timestamp are read back as text by EventDaoImpl.
	 */
	public static final String CREATE_IMETIS_EVENT = "create table if not exists " + IMETIS_TABLE_NAME + "("
			+
			"id text primary key " +
			",name text"+//name
			",event_index text"+//event_index
			",event_level integer"+//eventLevel
			",description text"+//description
			",timestamp integer"+//timestamp
			",duration integer"+//duration
			",instant integer"+//instant
			",line integer"+//line
			",info text"+//extra
			")";


}
