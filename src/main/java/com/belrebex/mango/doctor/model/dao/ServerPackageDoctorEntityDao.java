/*
 * Stores ServerPackageDoctorEntity objects in the SERVER_PACKAGE_DOCTOR_ENTITY SQLite table
 * through greenDAO's AbstractDao, keyed by the Long id. bindValues writes the four fields into a
 * prepared statement by position, and the readEntity methods read them back from the same
 * positions, so Properties, the CREATE TABLE text, the bind indexes and the cursor offsets must
 * keep one column order. updateKeyAfterInsert gives a newly inserted entity SQLite's row id.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.ServerPackageDoctorEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SERVER_PACKAGE_DOCTOR_ENTITY".
*/
public class ServerPackageDoctorEntityDao extends AbstractDao<ServerPackageDoctorEntity, Long> {

    public static final String TABLENAME = "SERVER_PACKAGE_DOCTOR_ENTITY";

    /**
     * Properties of entity ServerPackageDoctorEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServiceId = new Property(1, String.class, "serviceId", false, "SERVICE_ID");
        /**
         * IsOpen is a String kept in a TEXT column, so it is stored as the exact text the entity
         * holds; ServiceId is text too.
         */
        public final static Property IsOpen = new Property(2, String.class, "isOpen", false, "IS_OPEN");
        public final static Property OrderUserNum = new Property(3, Integer.class, "orderUserNum", false, "ORDER_USER_NUM");
    };

    /**
     * Stays null if the one-argument constructor was used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;


    public ServerPackageDoctorEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ServerPackageDoctorEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes a repeated call harmless; with false SQLite fails if the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_PACKAGE_DOCTOR_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVICE_ID\" TEXT," + // 1: serviceId
                "\"IS_OPEN\" TEXT," + // 2: isOpen
                "\"ORDER_USER_NUM\" INTEGER);"); // 3: orderUserNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_PACKAGE_DOCTOR_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ServerPackageDoctorEntity entity) {
        // Clearing matters because the statement is reused: a null field below is simply not bound
        // and so must fall back to NULL, not to the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id lets SQLite choose the rowid of the INTEGER PRIMARY KEY on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(2, serviceId);
        }
 
        String isOpen = entity.getIsOpen();
        if (isOpen != null) {
            stmt.bindString(3, isOpen);
        }
 
        Integer orderUserNum = entity.getOrderUserNum();
        if (orderUserNum != null) {
            stmt.bindLong(4, orderUserNum);
        }
    }

    @Override
    protected void attachEntity(ServerPackageDoctorEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key sits at column
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ServerPackageDoctorEntity readEntity(Cursor cursor, int offset) {
        // Values go to the constructor in its parameter order; with offset 4, id is read from
        // column 4 and orderUserNum from column 7, and NULL columns become null fields.
        ServerPackageDoctorEntity entity = new ServerPackageDoctorEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // isOpen
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // orderUserNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ServerPackageDoctorEntity entity, int offset) {
        // Each setter runs even for NULL columns, which clears any value the entity held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsOpen(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderUserNum(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ServerPackageDoctorEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ServerPackageDoctorEntity entity) {
        // Null comes back both for a null entity and for one not yet given an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
