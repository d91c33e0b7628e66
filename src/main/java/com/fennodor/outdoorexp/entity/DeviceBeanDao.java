/*
 * Maps DeviceBean objects to rows of a three-column SQLite table keyed by the caller-supplied
 * deviceId string, for greenDAO's AbstractDao. On writes, AbstractDao calls bindValues to fill an
 * insert or update statement with positional parameters 1 to 3. On reads, readEntity and readKey
 * take the same columns by cursor offset plus index. The column order in createTable, the Property
 * ordinals, the bind indexes and the cursor indexes must all agree, or values land in the wrong
 * field.
 */
package com.fennodor.outdoorexp.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "DEVICE_BEAN".
 */
public class DeviceBeanDao extends AbstractDao<DeviceBean, String> {

    /**
     * Must match the quoted table name that createTable and dropTable write into their SQL.
     */
    public static final String TABLENAME = "DEVICE_BEAN";

    /**
     * Properties of entity DeviceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor index used in readEntity and one less than the bind index. For
         * example, Nick has ordinal 1, so it is read at offset+1 and bound at parameter 2. The
         * true flag marks the primary key.
         */
        public final static Property DeviceId = new Property(0, String.class, "deviceId", true, "DEVICE_ID");
        public final static Property Nick = new Property(1, String.class, "nick", false, "NICK");
        public final static Property UserAccount = new Property(2, String.class, "userAccount", false, "USER_ACCOUNT");
    }


    public DeviceBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form ties the DAO to a DaoSession; the one-argument form creates it without one.
     */
    public DeviceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, creation can run against a database that already has the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DEVICE_ID is NOT NULL, so storing a DeviceBean whose deviceId is null leaves parameter 1
        // unbound and the insert is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_BEAN\" (" + //
                "\"DEVICE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"NICK\" TEXT," + // 1: nick
                "\"USER_ACCOUNT\" TEXT);"); // 2: userAccount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceBean entity) {
        // A reused statement keeps its earlier bindings, and null fields below skip their bind.
        // Without this call, saving nick "A" and then an entity with a null nick would store "A"
        // again.
        stmt.clearBindings();

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            // Bind indexes start at 1, while the cursor offsets in readEntity start at 0.
            stmt.bindString(1, deviceId);
        }

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(2, nick);
        }

        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(3, userAccount);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the Android statement type; both must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceBean entity) {
        stmt.clearBindings();

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(1, deviceId);
        }

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(2, nick);
        }

        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(3, userAccount);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, so the key column is
        // read at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DeviceBean readEntity(Cursor cursor, int offset) {
        // Cursor positions 0, 1 and 2 are passed in the order deviceId, nick, userAccount, and a
        // NULL column becomes a null field.
        DeviceBean entity = new DeviceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // deviceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nick
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // userAccount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceBean entity, int offset) {
        // Refills an existing instance through its setters instead of creating a new object.
        entity.setDeviceId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNick(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final String updateKeyAfterInsert(DeviceBean entity, long rowId) {
        // The key is the deviceId the entity already carries, so the SQLite rowId is not used.
        return entity.getDeviceId();
    }

    @Override
    public String getKey(DeviceBean entity) {
        // A null entity yields a null key instead of a call on null.
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceBean entity) {
        // False while deviceId is unset, which is the state the NOT NULL key column rejects.
        return entity.getDeviceId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update and refresh calls act on DeviceBean rows.
        return true;
    }

}
