/*
 * Maps SMSMsgEntity objects to rows of the SMSMSG_ENTITY SQLite table for greenDAO's AbstractDao,
 * which calls the methods below when inserting, loading and updating. createTable and dropTable
 * manage the schema. bindValues writes an entity's ten fields into a prepared statement, and the
 * two readEntity methods read them back from a cursor, all in one fixed column order that
 * Properties also records by ordinal. The table has no primary key, so the key type is Void and
 * each key callback returns null.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.SMSMsgEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SMSMSG_ENTITY".
*/
public final class SMSMsgEntityDao extends AbstractDao<SMSMsgEntity, Void> {

    /**
     * The SQL in createTable and dropTable spells the table name out again as a literal, so
     * renaming the table means changing those strings as well.
     */
    public static final String TABLENAME = "SMSMSG_ENTITY";

    /**
     * Properties of entity SMSMsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java field name, a false primary-key flag and its
         * column name. The ordinal matches the column position in createTable and the 0-based
         * cursor offset used by readEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property ContentHeader = new Property(2, String.class, "contentHeader", false, "CONTENT_HEADER");
        /**
         * Declared as a Date but kept in an INTEGER column as epoch milliseconds.
         */
        public final static Property LastModified = new Property(3, java.util.Date.class, "lastModified", false, "LAST_MODIFIED");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property DoctorId = new Property(5, String.class, "doctorId", false, "DOCTOR_ID");
        public final static Property DoctorUserId = new Property(6, String.class, "doctorUserId", false, "DOCTOR_USER_ID");
        public final static Property PhoneNum = new Property(7, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property SendState = new Property(8, Integer.class, "sendState", false, "SEND_STATE");
        public final static Property IsInto = new Property(9, Boolean.class, "isInto", false, "IS_INTO");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;


    public SMSMsgEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SMSMsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is nullable and none is declared a primary key. The column order here must
        // match the bind and read indices below.
        db.execSQL("CREATE TABLE " + constraint + "\"SMSMSG_ENTITY\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"CONTENT\" TEXT," + // 1: content
                "\"CONTENT_HEADER\" TEXT," + // 2: contentHeader
                "\"LAST_MODIFIED\" INTEGER," + // 3: lastModified
                "\"TYPE\" TEXT," + // 4: type
                "\"DOCTOR_ID\" TEXT," + // 5: doctorId
                "\"DOCTOR_USER_ID\" TEXT," + // 6: doctorUserId
                "\"PHONE_NUM\" TEXT," + // 7: phoneNum
                "\"SEND_STATE\" INTEGER," + // 8: sendState
                "\"IS_INTO\" INTEGER);"); // 9: isInto
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMSMSG_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SMSMsgEntity entity) {
        // Resets every parameter to NULL first, so a field skipped below because it is null is
        // written as NULL rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so column ordinal n is bound at index n + 1; for
            // example, content has ordinal 1 and is bound at 2.
            stmt.bindString(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String contentHeader = entity.getContentHeader();
        if (contentHeader != null) {
            stmt.bindString(3, contentHeader);
        }
 
        java.util.Date lastModified = entity.getLastModified();
        if (lastModified != null) {
            // Stored as milliseconds since the epoch; readEntity rebuilds the Date from the same
            // long.
            stmt.bindLong(4, lastModified.getTime());
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindString(6, doctorId);
        }
 
        String doctorUserId = entity.getDoctorUserId();
        if (doctorUserId != null) {
            stmt.bindString(7, doctorUserId);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(8, phoneNum);
        }
 
        Integer sendState = entity.getSendState();
        if (sendState != null) {
            stmt.bindLong(9, sendState);
        }
 
        Boolean isInto = entity.getIsInto();
        if (isInto != null) {
            // true is stored as 1 and false as 0; readEntity treats any non-zero value as true.
            stmt.bindLong(10, isInto ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(SMSMsgEntity entity) {
        super.attachEntity(entity);
        // Passes the session given to the second constructor to each entity the DAO attaches.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is no key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SMSMsgEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which allows its columns to
        // follow others in a wider row. A null column becomes a null field rather than a default
        // such as 0 or false.
        SMSMsgEntity entity = new SMSMsgEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentHeader
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // lastModified
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // doctorId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // doctorUserId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // phoneNum
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // sendState
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // isInto
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SMSMsgEntity entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column mapping as
        // the constructor variant. A null column sets the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentHeader(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastModified(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDoctorId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDoctorUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhoneNum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSendState(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsInto(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(SMSMsgEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SMSMsgEntity entity) {
        return null;
    }
    
    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
