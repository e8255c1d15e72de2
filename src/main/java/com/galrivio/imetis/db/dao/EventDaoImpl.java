/*
 * Stores EventBean objects as rows of "imetisevent" and reads them back, going through the
 * DBManager singleton's shared, counted connection. Each method acquires it with
 * getReadableDatabase and releases it with closeDatabase, either directly or by calling
 * DBManager's add and delete. Extras are stored as JSON text in the info column and parsed back
 * into a map when read. deleteOldData trims the oldest rows, ordered by id, while the file is over
 * its size limit.
 */
package com.galrivio.imetis.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galrivio.imetis.db.DBManager;
import com.galrivio.imetis.entity.EventBean;
import com.galrivio.imetis.util.DataUtil;
import com.galrivio.imetis.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDaoImpl implements EventDao {

    /**
     * Shared with every other user of DBManager, so opening and closing the connection here counts
     * against the same counter.
     */
    private  DBManager dbManager = DBManager.getInstance();
    /**
     * Package-visible; overwritten by each method with the connection it just acquired.
     */
    SQLiteDatabase sqlDatabase;

    public  EventDaoImpl(){
        dbManager.initHelper(dbManager.getContext(), "Event.db");
    }

    @Override
    public void addEvent(final EventBean event) {
        // Column names match the CREATE_IMETIS_EVENT schema in ImetisDBHelper.
        ContentValues cv = new ContentValues();
        cv.put("id", event.getEventId());
        cv.put("name", event.getName());
        cv.put("event_index", event.getEventIndex());
        cv.put("event_level", event.getEventLevel());
        cv.put("description", event.getDescription());
        cv.put("timestamp", event.getTimestamp());
        cv.put("duration", event.getDuration());
        cv.put("instant", event.getInstant());
        cv.put("line", event.getLine());
        Map<String, Object> extra = event.getExtra();
        // With no extra, info is left out of the row, so it stays NULL and checkEvent later reads
        // it back as a null extra.
        if (extra != null) {
            JSONObject json = new JSONObject(extra);
            cv.put("info", json.toString());
        }
        dbManager.add("imetisevent", cv);
    }


    @Override
    public List<EventBean> checkEvent( String selection, String[] selectionArgs,int num) {
        sqlDatabase = dbManager.getReadableDatabase();
        // num is passed as the LIMIT clause; for example, 20 becomes "20" and at most 20 rows are
        // returned, in whatever order SQLite produces without ORDER BY.
        Cursor cursor = sqlDatabase.query("imetisevent", null, selection,
                selectionArgs, null, null, null,num+"");
        List<EventBean> list  = new ArrayList<EventBean>();

        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String eventIndex = cursor.getString(cursor.getColumnIndex("event_index"));
            int eventLevel= cursor.getInt(cursor.getColumnIndex("event_level"));
            String description = cursor.getString(cursor.getColumnIndex("description"));
            // timestamp, duration and instant are integer columns, but getString returns them as
            // text, which matches the String fields of EventBean.
            String timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
            String duration = cursor.getString(cursor.getColumnIndex("duration"));
            String instant = cursor.getString(cursor.getColumnIndex("instant"));
            int line = cursor.getInt(cursor.getColumnIndex("line"));
            String info = cursor.getString(cursor.getColumnIndex("info"));
            try {
                Map<String,Object> extra = null;
                if(info != null){
                   extra = DataUtil.jsonToHashMap(new JSONObject(info));
                }
                EventBean eventBean = new EventBean(id, name, eventIndex, eventLevel, description, timestamp, duration, instant, line, extra);
                list.add(eventBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        dbManager.closeDatabase();
        return list;
    }


    @Override
    public void deleteByIds(Context context,String ids) {
        sqlDatabase = dbManager.getReadableDatabase();
        // ids is put into the SQL as it is, so the caller must pass a complete parenthesised list
        // such as ('a','b').
        sqlDatabase.execSQL("delete from imetisevent where id in " + ids);
        dbManager.closeDatabase();
    }


    @Override
    public void deleteEvent(final String expression, final String[] params) {
       dbManager.delete("imetisevent",expression, params);
    }




    @Override
    public boolean deleteEvents(int num) {

        sqlDatabase = dbManager.getReadableDatabase();
        // Ids are text, so the order is by string: "10" comes before "9".
        Cursor cursor = sqlDatabase.query("imetisevent", new String[]{"id"}, "", new String[]{},
                null, null, "id");
        // Nothing is deleted unless at least num rows exist; with 3 rows and num=5 the table is
        // left as it is and false is returned.
        boolean deleted = cursor.getCount()>= num;
        if(deleted) {
            // The subquery uses the same id order as the count query, so the num rows removed are
            // the first num ids in that order.
            String sql = "DELETE FROM imetisevent where id in (SELECT id FROM imetisevent order by id limit " + num + ")";
            sqlDatabase.execSQL(sql);
        }else {
            LogUtil.e("数据库里没有"+num+"条数据了");
        }
        dbManager.closeDatabase();
        return deleted;
    }

    @Override
    public void deleteOldData(Context context){

        // Recurses, removing 5 rows at a time, until the file reports 30720 bytes or less, or
        // fewer than 5 rows remain, so a file that does not shrink after deletes ends it too.
        if(dbManager.getDBSize()>30720L && deleteEvents(5)){
            deleteOldData(context);
        }
    }

    @Override
    public void updateEvent(final EventBean event) {
        sqlDatabase = dbManager.getReadableDatabase();
        // The row is updated only if a row with the event's id already exists.
        Cursor cursor = sqlDatabase.query("imetisevent", new String[]{"id"}, "id=?", new String[]{event.getEventId()},
                null, null,null);
        if(cursor.getCount()>0) {
            // duration and instant are not written, so an update keeps their stored values.
            ContentValues cv = new ContentValues();
            cv.put("id", event.getEventId());
            cv.put("name", event.getName());
            cv.put("event_index", event.getEventIndex());
            cv.put("event_level", event.getEventLevel());
            cv.put("description", event.getDescription());
            cv.put("timestamp", event.getTimestamp());
            cv.put("line", event.getLine());
            Map<String, Object> extra = event.getExtra();
            // A null extra leaves the stored info unchanged, while a non-null extra replaces it.
            if (extra != null) {
                JSONObject json = new JSONObject(extra);
                cv.put("info", json.toString());
            }
            sqlDatabase.update("imetisevent", cv, "id=?", new String[]{event.getEventId()});
            dbManager.closeDatabase();
        }
    }

}
