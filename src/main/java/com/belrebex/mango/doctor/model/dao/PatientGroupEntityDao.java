/*
 * Maps PatientGroupEntity objects to the six-column PATIENT_GROUP_ENTITY table through the
 * greenDAO base class. bindValues writes non-null fields as parameters, storing the Boolean
 * createType as 1 or 0. readKey and the readEntity variants read rows back from a cursor at a
 * given offset, turning any nonzero CREATE_TYPE into true. After an insert, the rowid assigned to
 * "_id" is copied into id, and column order must agree across createTable, Properties, bindValues
 * and readEntity.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PATIENT_GROUP_ENTITY".
*/
public class PatientGroupEntityDao extends AbstractDao<PatientGroupEntity, Long> {

    public static final String TABLENAME = "PATIENT_GROUP_ENTITY";

    /**
     * Properties of entity PatientGroupEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupName = new Property(1, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        /**
         * CreateType is a Boolean held in an INTEGER column, and CreateTime here is a Long rather
         * than text.
         */
        public final static Property CreateType = new Property(3, Boolean.class, "createType", false, "CREATE_TYPE");
        public final static Property CreateTime = new Property(4, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Total = new Property(5, Integer.class, "total", false, "TOTAL");
    };

    /**
     * Null when the one-argument constructor is used; attachEntity passes this value to each
     * attached entity.
     */
    private DaoSession daoSession;


    public PatientGroupEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PatientGroupEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating a table that
        // already exists makes execSQL throw. "_id INTEGER PRIMARY KEY" makes the key the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"PATIENT_GROUP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUP_NAME\" TEXT," + // 1: groupName
                "\"TYPE\" INTEGER," + // 2: type
                "\"CREATE_TYPE\" INTEGER," + // 3: createType
                "\"CREATE_TIME\" INTEGER," + // 4: createTime
                "\"TOTAL\" INTEGER);"); // 5: total
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATIENT_GROUP_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PatientGroupEntity entity) {
        // Clearing first matters because null fields are skipped, not bound; without it a reused
        // statement would keep the last entity's values in those positions instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Boolean createType = entity.getCreateType();
        if (createType != null) {
            // true binds 1 and false binds 0; a null createType leaves the column NULL, which
            // reads back as null rather than false.
            stmt.bindLong(4, createType ? 1L: 0L);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime);
        }
 
        Integer total = entity.getTotal();
        if (total != null) {
            stmt.bindLong(6, total);
        }
    }

    @Override
    protected void attachEntity(PatientGroupEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads "_id" at offset + 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PatientGroupEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row, turning each SQL NULL into a Java null. For
        // CREATE_TYPE, getShort(...) != 0 makes a stored 0 read false and any other value, such as
        // 2 or -1, read true.
        PatientGroupEntity entity = new PatientGroupEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // createType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // total
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PatientGroupEntity entity, int offset) {
        // Refills an existing entity in place, using the same offsets and conversions as the
        // constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCreateType(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTotal(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PatientGroupEntity entity, long rowId) {
        // An insert with a null id lets SQLite choose the rowid; if that is 3, the entity's id is
        // set to 3 and 3 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PatientGroupEntity entity) {
        // Returns null for a null entity or one whose id has not been assigned.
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
