/*
 * Maps CollectRecord entities to the COLLECT_RECORD SQLite table for greenDAO. createTable and
 * dropTable manage the table, bindValues writes an entity into a statement, and readEntity and
 * readKey rebuild entities from a cursor. Properties fixes each column's ordinal, which is the
 * cursor offset and one less than the bind index, so the CREATE TABLE column order, bindValues and
 * readEntity must all follow it. After an insert, updateKeyAfterInsert copies the new row id into
 * the entity.
 */
package com.drabevel.phone.user.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drabevel.phone.base.db.greendao.DaoSession;
import com.drabevel.phone.user.db.table.CollectRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

//用户[收藏]数据库操作
public class CollectRecordDao extends AbstractDao<CollectRecord, Long> {
    /**
     * Matches the table name written literally in createTable and dropTable; renaming one without
     * the others would point them at different tables.
     */
    public static final String TABLENAME = "COLLECT_RECORD";

    public CollectRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "COLLECT_RECORD", so
        // running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns must stay in Properties order, ID at 0 through USER_ID at 8, because binding and
        // reading go by position. ID is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that
        // leaves it NULL gets a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_RECORD\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ROOT_ID\" INTEGER," +
                "\"MAIN_ID\" INTEGER," +
                "\"CATEGORY_ID\" INTEGER," +
                "\"NAME\" TEXT," +
                "\"POSTER_SMALL\" TEXT," +
                "\"LATEST_MARK\" INTEGER," +
                "\"COLLECT_TIME\" INTEGER," +
                "\"USER_ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectRecord entity) {
        // Clears earlier bindings first because the statement may be reused; a null field is then
        // left unbound and stored as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving a null id unbound lets AUTOINCREMENT choose the key on insert. Bind indexes are
        // the ordinal plus one: name is property 4 and binds at index 5.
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

        Integer category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindLong(4, category_id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String poster_small = entity.getPoster_small();
        if (poster_small != null) {
            stmt.bindString(6, poster_small);
        }

        Integer latest_mark = entity.getLatest_mark();
        if (latest_mark != null) {
            stmt.bindLong(7, latest_mark);
        }

        Long collect_time = entity.getCollect_time();
        if (collect_time != null) {
            stmt.bindLong(8, collect_time);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(9, user_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectRecord entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column in the cursor; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads columns offset+0 to offset+8 in Properties order, so with offset 0 the name comes from
     * column 4; each NULL becomes a null field, not 0 or an empty string.
     */
    @Override
    public CollectRecord readEntity(Cursor cursor, int offset) {
        return new CollectRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // root_id
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // main_id
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // category_id
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // poster_small
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // latest_mark
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // collect_time
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // user_id
        );
    }

    /**
     * Uses the same column mapping but fills an existing entity in place.
     */
    @Override
    public void readEntity(Cursor cursor, CollectRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoot_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMain_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCategory_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPoster_small(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatest_mark(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCollect_time(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUser_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(CollectRecord entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a record inserted with a null id
        // then holds its new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CollectRecord entity) {
        // Unlike getKey this needs a non-null entity; greenDAO's save inserts when this is false
        // and updates when it is true.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each Property gives ordinal, Java type, field name, primary-key flag and column name; Id is
     * the only key.
     */
    public static class Properties {

        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Root_id = new Property(1, Integer.class, "root_id", false, "ROOT_ID");
        public static final Property Main_id = new Property(2, Integer.class, "main_id", false, "MAIN_ID");

        public static final Property Category_id = new Property(3, Integer.class, "category_id", false, "CATEGORY_ID");
        public static final Property Name = new Property(4, String.class, "name", false, "NAME");
        public static final Property Poster_small = new Property(5, String.class, "poster_small", false, "POSTER_SMALL");
        public static final Property Latest_mark = new Property(6, Integer.class, "latest_mark", false, "LATEST_MARK");
        public static final Property Collect_time = new Property(7, Long.class, "collect_time", false, "COLLECT_TIME");
        public static final Property User_id = new Property(8, String.class, "user_id", false, "USER_ID");

    }

}
