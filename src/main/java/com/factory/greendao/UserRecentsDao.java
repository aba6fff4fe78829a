/*
 * Maps UserRecents objects to and from USER_RECENTS. createTable defines the nine columns.
 * bindValues writes an entity's fields into an insert or update statement, and readEntity fills an
 * entity from a cursor row. Both directions follow the column order of Properties, so statement
 * index n + 1 and cursor offset + n name the same column n. When an entity is inserted without an
 * id, the row id chosen by the database is written back into it.
 */
package com.factory.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.factory.greendao.utils.UserRecents;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "USER_RECENTS" (written by hand in the form greenDAO generates).
 */
public class UserRecentsDao extends AbstractDao<UserRecents, Long> {

    public static final String TABLENAME = "USER_RECENTS";

    /** The columns, in the order of the table. */
    public static class Properties {
        /**
         * The ordinal and the "_id" column mark the primary key. Ordinals must follow the CREATE
         * TABLE order, since binding and reading go by position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property SubTitle = new Property(3, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property PicUrl = new Property(4, String.class, "picUrl", false, "PIC_URL");
        public final static Property InnerAppId = new Property(5, String.class, "innerAppId", false, "INNER_APP_ID");
        public final static Property LabelUrl = new Property(6, String.class, "labelUrl", false, "LABEL_URL");
        public final static Property CanDel = new Property(7, Boolean.class, "canDel", false, "CAN_DEL");
        /**
         * A primitive long, matching the NOT NULL column, so TIME is always bound and always read,
         * with no null check.
         */
        public final static Property Time = new Property(8, long.class, "time", false, "TIME");
    }

    public UserRecentsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Run from DaoMaster.OpenHelper.onCreate when a new database file is created. There is no IF
     * NOT EXISTS, so running it on a database that already has the table fails.
     */
    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE \"USER_RECENTS\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"USER_ID\" TEXT,"
                + "\"TITLE\" TEXT,"
                + "\"SUB_TITLE\" TEXT,"
                + "\"PIC_URL\" TEXT,"
                + "\"INNER_APP_ID\" TEXT,"
                + "\"LABEL_URL\" TEXT,"
                + "\"CAN_DEL\" INTEGER,"
                + "\"TIME\" INTEGER NOT NULL);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRecents entity) {
        // The statement is reused, and null fields are skipped below. Clearing first makes those
        // columns NULL instead of keeping the previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound (NULL), so on insert AUTOINCREMENT picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getUserId());
        bindString(stmt, 3, entity.getTitle());
        bindString(stmt, 4, entity.getSubTitle());
        bindString(stmt, 5, entity.getPicUrl());
        bindString(stmt, 6, entity.getInnerAppId());
        bindString(stmt, 7, entity.getLabelUrl());
        Boolean canDel = entity.getCanDel();
        if (canDel != null) {
            // SQLite has no boolean type, so canDel is stored as 1 or 0, and a null canDel stays
            // NULL.
            stmt.bindLong(8, canDel ? 1L : 0L);
        }
        stmt.bindLong(9, entity.getTime());
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRecents entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserRecents readEntity(Cursor cursor, int offset) {
        UserRecents entity = new UserRecents();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserRecents entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(readString(cursor, offset + 1));
        entity.setTitle(readString(cursor, offset + 2));
        entity.setSubTitle(readString(cursor, offset + 3));
        entity.setPicUrl(readString(cursor, offset + 4));
        entity.setInnerAppId(readString(cursor, offset + 5));
        entity.setLabelUrl(readString(cursor, offset + 6));
        // Nonzero reads as true, 0 as false and NULL as null, so all three states of the Boolean
        // round-trip.
        entity.setCanDel(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setTime(cursor.getLong(offset + 8));
    }

    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserRecents entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserRecents entity) {
        // A null entity gives a null key instead of failing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserRecents entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
