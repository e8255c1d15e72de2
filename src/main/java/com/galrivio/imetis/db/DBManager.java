/*
 * Keeps one shared SQLiteDatabase for "Event.db" behind a process-wide singleton and runs inserts,
 * queries, deletes, updates and raw SQL on it. Each operation gets the connection from
 * getReadableDatabase, which opens it only when the shared counter goes from 0 to 1. It then hands
 * it back through closeDatabase, which closes it only when the counter returns to 0. Nested
 * acquisitions, such as those made through EventDaoImpl, therefore reuse the connection that is
 * already open. The helper is built once, from the context the constructor takes from IMetis.
 */
package com.galrivio.imetis.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galrivio.imetis.IMetis;
import com.galrivio.imetis.util.FileUtil;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class DBManager {
    /**
     * Built once by initHelper; later calls never replace it.
     */
    private  SQLiteOpenHelper dbHelper;
    /**
     * Counts the callers currently holding the connection; every get call must be paired with one
     * closeDatabase, or the count never returns to 0 and the connection stays open.
     */
    private  AtomicInteger mOpenCounter = new AtomicInteger();
    private  Context context;
      /**
       * Package-visible and overwritten by every operation; while the count is above 0 it holds
       * the connection opened by the first holder.
       */
      SQLiteDatabase sqlDatabase;

    private  DBManager(){
        context  =IMetis.getInstance().getmContext();
        initHelper(context, "Event.db");
    }

    /**
     * The instance is created the first time getInstance reads this field, so IMetis must already
     * hold its context by then.
     */
    public  static class DBManagerHolder{
        private static DBManager instance = new DBManager();

        private DBManagerHolder() {}
    }

    public  static DBManager getInstance(){
        return DBManagerHolder.instance;
    }

    /**
     * 创建表
     * @param context
     */
    public  void creatEventTable(Context context){
        // Only builds the helper if none exists yet; the table itself is created by the helper's
        // onCreate when the file is first opened.
        initHelper(context, "Event.db");
    }

    /**
     * 数据库增加数据
     * @param table
     * @param values
     */
    public  void add(String table, ContentValues values) {
        sqlDatabase = getReadableDatabase();
        if(sqlDatabase.isOpen()){
            // The insert result is discarded; a duplicate id makes the insert fail, and the
            // platform reports that by returning -1.
            sqlDatabase.insert(table, null, values);
            closeDatabase();
        }
    }

    /**
     * 数据库查询
     * @param table
     * @param columns
     * @param selection
     * @param selectionArgs
     */
    public  void check(String table, String[] columns, String selection, String[] selectionArgs) {
        sqlDatabase = getReadableDatabase();
        Cursor cursor = sqlDatabase.query(table, columns, selection,
                selectionArgs, null, null, null);
        // Prints the name, event_level and info of each matching row; nothing is returned to the
        // caller.
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String event_level = cursor.getString(cursor.getColumnIndex("event_level"));
            String info = cursor.getString(cursor.getColumnIndex("info"));
            System.out.println("query------->name：" + name + " event_level：" + event_level+ " info："+info);
        }
        cursor.close();
        closeDatabase();
    }

    /**
     * 删除数据
     * @param table
     * @param whereClause
     * @param whereArgs
     */
    public  void delete(String table, String whereClause, String[] whereArgs) {
        sqlDatabase = getReadableDatabase();
        if(sqlDatabase.isOpen()) {
            sqlDatabase.delete(table, whereClause, whereArgs);
            closeDatabase();
        }
    }

    /**
     * 执行原生sql语句
     * @param sql
     */
    public  void excuteSQL(String sql) {
        sqlDatabase = getReadableDatabase();
        sqlDatabase.execSQL(sql);
        closeDatabase();
    }
    /**
     * 进行修改
     *
     */
    public void fix(String table, ContentValues values,String whereClause, String[] whereArgs) {
        sqlDatabase = getReadableDatabase();
        if(sqlDatabase.isOpen()) {
            sqlDatabase.update(table, values, whereClause, whereArgs);
            closeDatabase();
        }
    }

    public  Context getContext()  {
        return context;
    }

    public  void setContext(Context context) {
        // Only getDBSize and getContext see the new context; the helper keeps the context it was
        // built with.
        DBManager.this.context = context;
    }

    /**
     * 获得数据库文件大小
     */
    public  long getDBSize(){
        try {
            // The path is the platform's database path for "Event.db"; any failure returns 0,
            // which callers read as an empty database.
            String dataPath = context.getDatabasePath("Event.db").getPath();
            File dbFile = new File(dataPath);
            return FileUtil.getFileSize(dbFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 同一时间只有一条连接
     */
    public synchronized SQLiteDatabase getReadableDatabase() {
        // Example: two nested calls raise the count 0→1, which opens the connection, then 1→2,
        // which reuses it; two closeDatabase calls then take it 2→1→0, and only the second one
        // closes it.
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            sqlDatabase = dbHelper.getReadableDatabase();
        }
        return sqlDatabase;
    }

    /**
     * 同一时间只有一条连接
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        // Shares the counter and the field with getReadableDatabase, so if that method opened the
        // connection first, this one returns that same connection.
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            sqlDatabase = dbHelper.getWritableDatabase();
        }
        return  sqlDatabase;
    }


    public synchronized void closeDatabase() {
        if (mOpenCounter.decrementAndGet() == 0) {
            // Closing database
            sqlDatabase.close();
        }
    }

    /**
     * 初始化dbHelper
     * @param context
     * @param dbName
     */
    public  void initHelper(Context context, String dbName) {
        // Because of this check, the context and dbName of every later call are ignored.
        if (dbHelper == null) {
            dbHelper = new ImetisDBHelper(context, dbName, null);
        }
    }
}
