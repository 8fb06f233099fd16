/*
 * Maps PatientGroupMapEntity objects, each pairing a group id with a user id, to the
 * PATIENT_GROUP_MAP_ENTITY table through the greenDAO base class. bindValues writes the three Long
 * fields as parameters in column order. readKey and the readEntity variants read them back from a
 * cursor at a given offset. After an insert the new rowid is copied into id. The schema sets no
 * foreign keys or uniqueness, so the same group and user pair can be stored more than once and
 * nothing checks that either id exists elsewhere.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.PatientGroupMapEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PATIENT_GROUP_MAP_ENTITY".
*/
public class PatientGroupMapEntityDao extends AbstractDao<PatientGroupMapEntity, Long> {

    public static final String TABLENAME = "PATIENT_GROUP_MAP_ENTITY";

    /**
     * Properties of entity PatientGroupMapEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, Long.class, "groupId", false, "GROUP_ID");
        /**
         * Only Id carries the key flag; GroupId and MirrUserId are plain columns, which queries
         * reach through these Property objects.
         */
        public final static Property MirrUserId = new Property(2, Long.class, "mirrUserId", false, "MIRR_USER_ID");
    };

    private DaoSession daoSession;


    public PatientGroupMapEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PatientGroupMapEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true, so a repeat call then does nothing
        // instead of throwing; no index is created on GROUP_ID or MIRR_USER_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"PATIENT_GROUP_MAP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUP_ID\" INTEGER," + // 1: groupId
                "\"MIRR_USER_ID\" INTEGER);"); // 2: mirrUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATIENT_GROUP_MAP_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PatientGroupMapEntity entity) {
        // Bindings are cleared first because null fields are skipped rather than bound, so a
        // reused statement would otherwise carry the previous pair's ids into the columns left
        // out.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(2, groupId);
        }
 
        Long mirrUserId = entity.getMirrUserId();
        if (mirrUserId != null) {
            stmt.bindLong(3, mirrUserId);
        }
    }

    @Override
    protected void attachEntity(PatientGroupMapEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads "_id" at offset + 0; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PatientGroupMapEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row, turning each SQL NULL into a Java null rather than 0,
        // so a mapping with no group id stays distinguishable from group 0.
        PatientGroupMapEntity entity = new PatientGroupMapEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // mirrUserId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PatientGroupMapEntity entity, int offset) {
        // Refills an existing entity in place from the same three offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMirrUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PatientGroupMapEntity entity, long rowId) {
        // After an insert with a null id that SQLite gives rowid 9, the entity's id becomes 9 and
        // 9 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PatientGroupMapEntity entity) {
        // Returns null for a null entity and for one not yet inserted whose id is unset.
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
