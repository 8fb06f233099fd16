/*
 * Maps BannerEntity objects to rows of the SQLite table BANNER_ENTITY through greenDAO. The
 * Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and the 0-based
 * cursor offsets all follow the same ten-column sequence, so adding or reordering a column means
 * changing all four together. Writes pass through bindValues, reads through the two readEntity
 * overloads, and an insert reports the new row id back through updateKeyAfterInsert.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.BannerEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public final class BannerEntityDao extends AbstractDao<BannerEntity, Long> {

    public static final String TABLENAME = "BANNER_ENTITY";

    /**
     * Properties of entity BannerEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name. Only Id is marked as the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdAreaId = new Property(1, Integer.class, "adAreaId", false, "AD_AREA_ID");
        public final static Property AdAreaName = new Property(2, String.class, "adAreaName", false, "AD_AREA_NAME");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property SubTitle = new Property(4, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property Img = new Property(5, String.class, "img", false, "IMG");
        public final static Property SkipType = new Property(6, Integer.class, "skipType", false, "SKIP_TYPE");
        public final static Property NativeUrl = new Property(7, String.class, "nativeUrl", false, "NATIVE_URL");
        public final static Property H5Url = new Property(8, String.class, "h5Url", false, "H5_URL");
        public final static Property DoctorID = new Property(9, String.class, "doctorID", false, "DOCTOR_ID");
    }

    /**
     * This stays null when the single-argument constructor is used, and attachEntity then hands
     * null to each entity.
     */
    private DaoSession daoSession;

    public BannerEntityDao(DaoConfig config) {
        super(config);
    }

    public BannerEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so it aliases the SQLite rowid and an insert without an id
        // gets a generated one.
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AD_AREA_ID\" INTEGER," + // 1: adAreaId
                "\"AD_AREA_NAME\" TEXT," + // 2: adAreaName
                "\"TITLE\" TEXT," + // 3: title
                "\"SUB_TITLE\" TEXT," + // 4: subTitle
                "\"IMG\" TEXT," + // 5: img
                "\"SKIP_TYPE\" INTEGER," + // 6: skipType
                "\"NATIVE_URL\" TEXT," + // 7: nativeUrl
                "\"H5_URL\" TEXT," + // 8: h5Url
                "\"DOCTOR_ID\" TEXT);"); // 9: doctorID
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, BannerEntity entity) {
        // A compiled statement can be reused across entities. Clearing removes the previous
        // entity's values, so any column skipped below is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, which lets SQLite choose the row id. updateKeyAfterInsert
        // then copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer adAreaId = entity.getAdAreaId();
        if (adAreaId != null) {
            // Integer fields are unboxed and widened to long, because SQLite binds integers as
            // 64-bit values.
            stmt.bindLong(2, adAreaId);
        }

        String adAreaName = entity.getAdAreaName();
        if (adAreaName != null) {
            // Bind indexes are 1-based and equal to the Property ordinal plus one. For example,
            // TITLE has ordinal 3 and binds at index 4.
            stmt.bindString(3, adAreaName);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(5, subTitle);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(6, img);
        }

        Integer skipType = entity.getSkipType();
        if (skipType != null) {
            stmt.bindLong(7, skipType);
        }

        String nativeUrl = entity.getNativeUrl();
        if (nativeUrl != null) {
            stmt.bindString(8, nativeUrl);
        }

        String h5Url = entity.getH5Url();
        if (h5Url != null) {
            stmt.bindString(9, h5Url);
        }

        String doctorID = entity.getDoctorID();
        if (doctorID != null) {
            stmt.bindString(10, doctorID);
        }
    }

    @Override
    protected void attachEntity(BannerEntity entity) {
        super.attachEntity(entity);
        // Gives the entity the session this DAO was built with, after the base class has done its
        // own attaching.
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, which is at offset rather than at 0 so
        // the same code works when the row is part of a wider join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BannerEntity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. With offset 5, id comes from cursor
        // column 5 and doctorID from column 14. A SQL NULL becomes a Java null rather than 0 or an
        // empty string.
        BannerEntity entity = new BannerEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // adAreaId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // adAreaName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subTitle
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // img
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // skipType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nativeUrl
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // h5Url
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // doctorID
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BannerEntity entity, int offset) {
        // Overwrites every field of an existing object, nulls included, so no stale value from
        // before the reload remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdAreaId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAdAreaName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSkipType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setNativeUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setH5Url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDoctorID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(BannerEntity entity, long rowId) {
        // The rowid SQLite assigned on insert is written into the entity, so a later update or
        // delete can find the row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BannerEntity entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls for this entity type.
        return true;
    }

}
