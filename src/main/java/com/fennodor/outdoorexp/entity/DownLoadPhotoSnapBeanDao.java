/*
 * Maps DownLoadPhotoSnapBean objects to rows of a twelve-column SQLite table keyed by picId, for
 * greenDAO's AbstractDao. Writes go through bindValues, which puts each field at parameter
 * ordinal+1. Reads go through readEntity and readKey, which take each field at cursor
 * offset+ordinal. Eleven columns are nullable TEXT. PHOTO_STATE is the only integer, is NOT NULL,
 * and is bound and read without null handling. Column order in createTable, the Property ordinals,
 * the bind indexes and the constructor's argument order must all stay aligned.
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
 * DAO for table "DOWN_LOAD_PHOTO_SNAP_BEAN".
 */
public class DownLoadPhotoSnapBeanDao extends AbstractDao<DownLoadPhotoSnapBean, String> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DOWN_LOAD_PHOTO_SNAP_BEAN";

    /**
     * Properties of entity DownLoadPhotoSnapBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set. picId is the key that getKey, readKey and
         * updateKeyAfterInsert all return.
         */
        public final static Property PicId = new Property(0, String.class, "picId", true, "PIC_ID");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property Brand = new Property(2, String.class, "brand", false, "BRAND");
        public final static Property PhotoSnapName = new Property(3, String.class, "photoSnapName", false, "PHOTO_SNAP_NAME");
        public final static Property PhotoSnapRand = new Property(4, String.class, "photoSnapRand", false, "PHOTO_SNAP_RAND");
        public final static Property PhotoSnapTime = new Property(5, String.class, "photoSnapTime", false, "PHOTO_SNAP_TIME");
        public final static Property PhotoSnapUrl = new Property(6, String.class, "photoSnapUrl", false, "PHOTO_SNAP_URL");
        public final static Property PhotoUrl = new Property(7, String.class, "photoUrl", false, "PHOTO_URL");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        public final static Property Account = new Property(9, String.class, "account", false, "ACCOUNT");
        /**
         * The only int property. Ordinal 10 means bind parameter 11 and cursor index offset+10.
         */
        public final static Property PhotoState = new Property(10, int.class, "photoState", false, "PHOTO_STATE");
        /**
         * The last column. Ordinal 11 means bind parameter 12, and the twelve-argument constructor
         * takes it as its final argument.
         */
        public final static Property FilePath = new Property(11, String.class, "filePath", false, "FILE_PATH");
    }


    public DownLoadPhotoSnapBeanDao(DaoConfig config) {
        super(config);
    }

    public DownLoadPhotoSnapBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets creation run on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PIC_ID TEXT PRIMARY KEY NOT NULL rejects records with no picId. PHOTO_STATE INTEGER NOT
        // NULL is always satisfied, because bindValues always binds it.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_PHOTO_SNAP_BEAN\" (" + //
                "\"PIC_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: picId
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"BRAND\" TEXT," + // 2: brand
                "\"PHOTO_SNAP_NAME\" TEXT," + // 3: photoSnapName
                "\"PHOTO_SNAP_RAND\" TEXT," + // 4: photoSnapRand
                "\"PHOTO_SNAP_TIME\" TEXT," + // 5: photoSnapTime
                "\"PHOTO_SNAP_URL\" TEXT," + // 6: photoSnapUrl
                "\"PHOTO_URL\" TEXT," + // 7: photoUrl
                "\"REMARK\" TEXT," + // 8: remark
                "\"ACCOUNT\" TEXT," + // 9: account
                "\"PHOTO_STATE\" INTEGER NOT NULL," + // 10: photoState
                "\"FILE_PATH\" TEXT);"); // 11: filePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets the drop run on a database where the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_PHOTO_SNAP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadPhotoSnapBean entity) {
        // Statements are reused, and null strings below skip their bind. Clearing first makes a
        // null field store NULL instead of the previous entity's value in that slot.
        stmt.clearBindings();

        String picId = entity.getPicId();
        if (picId != null) {
            // Parameter indexes start at 1, one above the Property ordinal.
            stmt.bindString(1, picId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }

        String photoSnapName = entity.getPhotoSnapName();
        if (photoSnapName != null) {
            stmt.bindString(4, photoSnapName);
        }

        String photoSnapRand = entity.getPhotoSnapRand();
        if (photoSnapRand != null) {
            stmt.bindString(5, photoSnapRand);
        }

        String photoSnapTime = entity.getPhotoSnapTime();
        if (photoSnapTime != null) {
            stmt.bindString(6, photoSnapTime);
        }

        String photoSnapUrl = entity.getPhotoSnapUrl();
        if (photoSnapUrl != null) {
            stmt.bindString(7, photoSnapUrl);
        }

        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(8, photoUrl);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(10, account);
        }
        // An int cannot be null, so it is bound every time, widened to long. A record with state 2
        // stores the integer 2 in PHOTO_STATE.
        stmt.bindLong(11, entity.getPhotoState());

        String filePath = entity.getFilePath();
        if (filePath != null) {
            // filePath is the twelfth and last parameter, matching the final column in
            // createTable.
            stmt.bindString(12, filePath);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the Android statement type; both must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadPhotoSnapBean entity) {
        stmt.clearBindings();

        String picId = entity.getPicId();
        if (picId != null) {
            stmt.bindString(1, picId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }

        String photoSnapName = entity.getPhotoSnapName();
        if (photoSnapName != null) {
            stmt.bindString(4, photoSnapName);
        }

        String photoSnapRand = entity.getPhotoSnapRand();
        if (photoSnapRand != null) {
            stmt.bindString(5, photoSnapRand);
        }

        String photoSnapTime = entity.getPhotoSnapTime();
        if (photoSnapTime != null) {
            stmt.bindString(6, photoSnapTime);
        }

        String photoSnapUrl = entity.getPhotoSnapUrl();
        if (photoSnapUrl != null) {
            stmt.bindString(7, photoSnapUrl);
        }

        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(8, photoUrl);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(10, account);
        }
        // Bound unconditionally here too, keeping the two overloads identical.
        stmt.bindLong(11, entity.getPhotoState());

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(12, filePath);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key at the entity's first column; offset is where its columns begin in the
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DownLoadPhotoSnapBean readEntity(Cursor cursor, int offset) {
        // Uses the twelve-argument constructor, so filePath is filled from the row. photoState is
        // read with getInt and no isNull check, because its column is declared NOT NULL.
        DownLoadPhotoSnapBean entity = new DownLoadPhotoSnapBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // picId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brand
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // photoSnapName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photoSnapRand
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // photoSnapTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // photoSnapUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // photoUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remark
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // account
            cursor.getInt(offset + 10), // photoState
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // filePath
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownLoadPhotoSnapBean entity, int offset) {
        // Refills an existing instance through every setter instead of building a new object.
        entity.setPicId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrand(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhotoSnapName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhotoSnapRand(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhotoSnapTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhotoSnapUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhotoUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAccount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Read without an isNull check, as in the other readEntity, since PHOTO_STATE is NOT NULL.
        entity.setPhotoState(cursor.getInt(offset + 10));
        entity.setFilePath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    @Override
    protected final String updateKeyAfterInsert(DownLoadPhotoSnapBean entity, long rowId) {
        // The key is the picId the entity already carries, so the SQLite rowId is ignored.
        return entity.getPicId();
    }

    @Override
    public String getKey(DownLoadPhotoSnapBean entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getPicId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownLoadPhotoSnapBean entity) {
        // False until picId is set, the value the NOT NULL key column needs.
        return entity.getPicId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update and refresh calls act on stored downloads.
        return true;
    }

}
