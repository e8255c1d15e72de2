/*
 * Maps SeekRecord entities to the SEEK_RECORD SQLite table for greenDAO, with seven columns: id,
 * root, main and sub ids, a seek value, a record time and a user id. bindValues writes an entity
 * into a statement, readEntity and readKey rebuild it from a cursor, and updateKeyAfterInsert
 * stores the new row id back. All of these go by the ordinals in Properties, so the column list in
 * createTable must keep the same order.
 */
package com.drabevel.phone.user.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drabevel.phone.base.db.greendao.DaoSession;
import com.drabevel.phone.user.db.table.SeekRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

//用户缓存[播放记录]数据库操作
public class SeekRecordDao extends AbstractDao<SeekRecord, Long> {
    /**
     * Matches the literal table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "SEEK_RECORD";

    public SeekRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the SQL is a plain CREATE TABLE, which fails if SEEK_RECORD
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order ID, ROOT_ID, MAIN_ID, SUB_ID, SEEK, RECORD_TIME, USER_ID must equal
        // Properties ordinals 0 to 6; ID is AUTOINCREMENT, so a NULL id on insert gets a new row
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"SEEK_RECORD\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ROOT_ID\" INTEGER," +
                "\"MAIN_ID\" INTEGER," +
                "\"SUB_ID\" INTEGER," +
                "\"SEEK\" INTEGER," +
                "\"RECORD_TIME\" INTEGER," +
                "\"USER_ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEEK_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SeekRecord entity) {
        // Resets any values left from a previous entity so null fields end up stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound so SQLite assigns it; nonnull Integer and Long values are
        // unboxed for bindLong.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer root_id = entity.getRoot_id();
        if (root_id != null) {
            stmt.bindLong(2, root_id);
        }

        Integer main_id = entity.getMain_id();
        if (main_id != null) {
            stmt.bindLong(3, main_id);
        }

        Integer sub_id = entity.getSub_id();
        if (sub_id != null) {
            stmt.bindLong(4, sub_id);
        }

        Integer seek = entity.getSeek();
        // seek is property 4 and binds at index 5; a null seek is stored as NULL, not 0.
        if (seek != null) {
            stmt.bindLong(5, seek);
        }

        Long record_time = entity.getRecord_time();
        if (record_time != null) {
            stmt.bindLong(6, record_time);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(7, user_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SeekRecord entity) {
        // Adapts the Android statement to the shared binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first cursor column, or null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new SeekRecord from columns offset+0 to offset+6; with offset 0 the seek value
     * comes from column 4.
     */
    @Override
    public SeekRecord readEntity(Cursor cursor, int offset) {
        return new SeekRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // root_id
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // main_id
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sub_id
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // seek
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // record_time
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // user_id
        );
    }

    /**
     * Same mapping as above, written into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, SeekRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoot_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMain_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSub_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSeek(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRecord_time(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUser_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(SeekRecord entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity's key matches the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SeekRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SeekRecord entity) {
        // Needs a non-null entity; a null id makes greenDAO's save insert, a set id makes it
        // update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on stored records.
        return true;
    }

    /**
     * Ordinals here are the cursor offsets and, plus one, the bind indexes; Id is the only primary
     * key.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Root_id = new Property(1, Integer.class, "root_id", false, "ROOT_ID");
        public static final Property Main_id = new Property(2, Integer.class, "main_id", false, "MAIN_ID");
        public static final Property Sub_id = new Property(3, Integer.class, "sub_id", false, "SUB_ID");
        public static final Property Seek = new Property(4, Integer.class, "seek", false, "SEEK");
        public static final Property Record_time = new Property(5, Long.class, "record_time", false, "RECORD_TIME");
        public static final Property User_id = new Property(6, String.class, "user_id", false, "USER_ID");

    }

}
