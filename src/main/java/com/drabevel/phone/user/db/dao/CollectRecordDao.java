package com.drabevel.phone.user.db.dao;

import com.drabevel.phone.base.db.greendao.DaoSession;
import com.drabevel.phone.user.db.table.CollectRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

//用户[收藏]数据库操作
public class CollectRecordDao extends AbstractDao<CollectRecord, Long> {
    /**
     * TABLENAME must match the quoted name in both SQL statements below.
     */
    public static final String TABLENAME = "COLLECT_RECORD";

    public CollectRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept as is, so added columns need a separate
        // migration.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order matches the Property ordinals 0 to 8 in Properties; changing one without
        // the other misreads cursor columns.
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

    /**
     * Dropping deletes all saved favourites; ifExists false throws when the table is missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_RECORD\"";
        db.execSQL(sql);
    }

    public static class Properties {

        /**
         * Only Id is the primary key; AUTOINCREMENT means deleted ids are not reused.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property Root_id = new Property(1, Integer.class, "root_id", false, "ROOT_ID");
        public static final Property Main_id = new Property(2, Integer.class, "main_id", false, "MAIN_ID");

        public static final Property Category_id = new Property(3, Integer.class, "category_id", false, "CATEGORY_ID");
        public static final Property Name = new Property(4, String.class, "name", false, "NAME");
        public static final Property Poster_small = new Property(5, String.class, "poster_small", false, "POSTER_SMALL");
        public static final Property Latest_mark = new Property(6, Integer.class, "latest_mark", false, "LATEST_MARK");
        /**
         * Collect_time is Long while the other numeric columns are Integer.
         */
        public static final Property Collect_time = new Property(7, Long.class, "collect_time", false, "COLLECT_TIME");
        public static final Property User_id = new Property(8, String.class, "user_id", false, "USER_ID");

    }

}
