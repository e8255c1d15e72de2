package com.drabevel.phone.user.db.dao;

import com.drabevel.phone.base.db.greendao.DaoSession;
import com.drabevel.phone.user.db.table.SeekRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

//用户缓存[播放记录]数据库操作
public class SeekRecordDao extends AbstractDao<SeekRecord, Long> {
    /**
     * Must match the table name used in both SQL statements below.
     */
    public static final String TABLENAME = "SEEK_RECORD";

    public SeekRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in the same order as Property ordinals 0 to 6.
        db.execSQL("CREATE TABLE " + constraint + "\"SEEK_RECORD\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ROOT_ID\" INTEGER," +
                "\"MAIN_ID\" INTEGER," +
                "\"SUB_ID\" INTEGER," +
                "\"SEEK\" INTEGER," +
                "\"RECORD_TIME\" INTEGER," +
                "\"USER_ID\" TEXT);");
    }

    /**
     * Removes all stored play positions; ifExists false throws when the table is missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEEK_RECORD\"";
        db.execSQL(sql);
    }

    public static class Properties {
        /**
         * Ordinal 0 is the Long primary key matching AbstractDao<SeekRecord, Long>.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Root_id = new Property(1, Integer.class, "root_id", false, "ROOT_ID");
        public static final Property Main_id = new Property(2, Integer.class, "main_id", false, "MAIN_ID");
        public static final Property Sub_id = new Property(3, Integer.class, "sub_id", false, "SUB_ID");
        /**
         * Seek is Integer, so the stored position is capped at the int range.
         */
        public static final Property Seek = new Property(4, Integer.class, "seek", false, "SEEK");
        public static final Property Record_time = new Property(5, Long.class, "record_time", false, "RECORD_TIME");
        public static final Property User_id = new Property(6, String.class, "user_id", false, "USER_ID");

    }

}
