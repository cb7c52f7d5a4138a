/*
 * Maps MonitorPhoto entities to the MONITOR_PHOTO table, whose columns are _id, PIONT_ID and PATH.
 * The Property ordinals, the bind slots 1 to 3 and the cursor offsets 0 to 2 share that order.
 * bindValues is written twice with the same body, once for each statement type greenDAO may pass.
 * Inserting copies the new row id into the entity, and an entity counts as keyed once its id is
 * non-null.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jalvozo.smartsecurity.greendao.MonitorPhoto;

/**
 * DAO for table "MONITOR_PHOTO".
 */
public class MonitorPhotoDao extends AbstractDao<MonitorPhoto, Long> {

    public static final String TABLENAME = "MONITOR_PHOTO";

    /**
     * Properties of entity MonitorPhoto.
     */
    public static class Properties {
        /**
         * These column name strings must match createTable, because greenDAO builds its generated
         * queries and query conditions from them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PiontId = new Property(1, String.class, "piontId", false, "PIONT_ID");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
    }

    public MonitorPhotoDao(DaoConfig config) {
        super(config);
    }

    public MonitorPhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the call does nothing on an existing table. Without it, creating a
        // table that is already there fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the id of the
        // highest deleted row. There is no UNIQUE constraint, so rows with the same PIONT_ID or
        // PATH can both be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"MONITOR_PHOTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PIONT_ID\" TEXT," + // 1: piontId
                "\"PATH\" TEXT);"); // 2: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MONITOR_PHOTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MonitorPhoto entity) {
        // Clearing first makes a null field bind as NULL instead of keeping the value from the
        // previous entity bound to this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // If an id is set, the row is inserted with exactly that key, and an id already
            // present in the table makes a plain insert fail on the primary key.
            stmt.bindLong(1, id);
        }

        String piontId = entity.getPiontId();
        if (piontId != null) {
            stmt.bindString(2, piontId);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MonitorPhoto entity) {
        // Same steps and slot order as the overload above, for callers that hold a raw
        // SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String piontId = entity.getPiontId();
        if (piontId != null) {
            stmt.bindString(2, piontId);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, and returns null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MonitorPhoto readEntity(Cursor cursor, int offset) {
        // The arguments follow column order, offset plus 0 to 2. NULL columns become null fields.
        MonitorPhoto entity = new MonitorPhoto( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // piontId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // path
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MonitorPhoto entity, int offset) {
        // Fills an entity that already exists instead of creating a new one, reading the same
        // offsets as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPiontId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(MonitorPhoto entity, long rowId) {
        // rowId is SQLite's rowid, which for an INTEGER PRIMARY KEY column equals _id, so it is
        // stored as the entity's id and also returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MonitorPhoto entity) {
        // Tolerates a null entity by returning null. hasKey below dereferences its argument
        // directly.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MonitorPhoto entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates of stored MonitorPhoto rows, not only inserts and deletes.
        return true;
    }
}
