/*
 * Sets up the greenDAO database for two entity tables. The constructor registers both DAO classes
 * under schema version 4, and newSession builds a DaoSession from the shared config map. The open
 * helpers create the tables on first open; the dev variant drops and recreates them when the
 * version changes. newDevSession chains these steps: it opens a writable database through
 * DevOpenHelper, wraps it in a DaoMaster and returns a session with session-scoped identity
 * caching.
 */
package com.fennodor.outdoorexp.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Used by both the master and the open helpers. Raising it makes the helper run onUpgrade on
     * existing databases, which under DevOpenHelper discards every stored row.
     */
    public static final int SCHEMA_VERSION = 4;

    public DaoMaster(SQLiteDatabase database) {
        // Wraps the Android SQLiteDatabase in greenDAO's Database interface and delegates to the
        // Database constructor.
        this(new StandardDatabase(database));
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DeviceBeanDao.createTable(db, ifNotExists);
        // ifNotExists is forwarded to each DAO. onCreate passes false, so both tables must be
        // absent when it runs.
        DownLoadPhotoSnapBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        DeviceBeanDao.dropTable(db, ifExists);
        DownLoadPhotoSnapBeanDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database can create or upgrade the file, so onCreate or onUpgrade
        // runs here before the session exists.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DeviceBeanDao.class);
        // Each registered class gets a DaoConfig in daoConfigMap. A DAO left out here would have
        // no config for DaoSession to copy.
        registerDaoClass(DownLoadPhotoSnapBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes each session cache loaded entities by key, so within one session the
        // same row loads as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all tables on upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Order matters: the drop with ifExists true tolerates missing tables, and onCreate
            // then rebuilds them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
