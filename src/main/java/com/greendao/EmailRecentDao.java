/*
 * Maps EmailRecent entities to the EMAIL_RECENT table. Its three columns, _id, PERSON_ID and
 * PERSON_NAME, appear in one fixed order that the Property ordinals, the bind slots 1 to 3 and the
 * cursor offsets 0 to 2 all follow, so moving a column means changing all three. The two
 * bindValues overloads have the same body, one for each statement type greenDAO may pass. After an
 * insert, the row id SQLite returns is written back into the entity as its key.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jalvozo.smartsecurity.greendao.EmailRecent;

/**
 * DAO for table "EMAIL_RECENT".
 */
public class EmailRecentDao extends AbstractDao<EmailRecent, Long> {

    public static final String TABLENAME = "EMAIL_RECENT";

    /**
     * Properties of entity EmailRecent.
     */
    public static class Properties {
        /**
         * pk=true marks this as the key column. Its column name "_id" must match the CREATE TABLE
         * below, because greenDAO builds its own queries from these names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PersonId = new Property(1, String.class, "personId", false, "PERSON_ID");
        public final static Property PersonName = new Property(2, String.class, "personName", false, "PERSON_NAME");
    }

    public EmailRecentDao(DaoConfig config) {
        super(config);
    }

    public EmailRecentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the call does nothing when the table already exists.
        // DaoMaster.OpenHelper passes false because the database is new.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. UNIQUE on PERSON_NAME
        // makes inserting a second row with the same name fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"EMAIL_RECENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PERSON_ID\" TEXT," + // 1: personId
                "\"PERSON_NAME\" TEXT UNIQUE );"); // 2: personName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMAIL_RECENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EmailRecent entity) {
        // Statements are reused. A null field skips its bind, so without this clear the slot would
        // keep the previous entity's value; after the clear it binds as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 as NULL, so on insert SQLite assigns the next _id itself.
            stmt.bindLong(1, id);
        }

        String personId = entity.getPersonId();
        if (personId != null) {
            stmt.bindString(2, personId);
        }

        String personName = entity.getPersonName();
        if (personName != null) {
            // A null name binds as NULL. SQLite's UNIQUE treats NULLs as distinct, so many rows
            // may lack a name.
            stmt.bindString(3, personName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EmailRecent entity) {
        // Same steps as the DatabaseStatement overload above, and the two must stay in step, for
        // callers that hold a raw SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String personId = entity.getPersonId();
        if (personId != null) {
            stmt.bindString(2, personId);
        }

        String personName = entity.getPersonName();
        if (personName != null) {
            stmt.bindString(3, personName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not 0 when the
        // cursor comes from a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EmailRecent readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order. A NULL column becomes null instead of 0
        // or an empty string.
        EmailRecent entity = new EmailRecent( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // personId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // personName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EmailRecent entity, int offset) {
        // Overwrites an existing entity in place instead of building a new one, for example when
        // refreshing an object the session has cached.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPersonId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPersonName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(EmailRecent entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowid is the same as _id. After an insert of
        // an entity with a null id, the entity therefore carries its stored key, for example 7 for
        // the seventh row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EmailRecent entity) {
        // Returns null for a null entity. hasKey below has no such check, so it needs a non-null
        // entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EmailRecent entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO issue UPDATE statements for this entity, not only inserts and
        // deletes.
        return true;
    }
}
