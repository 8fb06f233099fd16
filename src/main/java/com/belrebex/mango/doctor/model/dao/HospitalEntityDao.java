/*
 * Maps HospitalEntity objects to the HOSPITAL_ENTITY table through greenDAO's AbstractDao, keyed
 * by a nullable Long id stored in _id. createTable and dropTable manage the schema, and bindValues
 * and the readEntity pair convert between the entity and statement parameters or cursor columns.
 * These conversions use the Properties ordinals (parameter ordinal+1, column offset+ordinal).
 * After an insert, updateKeyAfterInsert writes the row id SQLite assigned back into the entity.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.HospitalEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOSPITAL_ENTITY".
*/
public class HospitalEntityDao extends AbstractDao<HospitalEntity, Long> {

    public static final String TABLENAME = "HOSPITAL_ENTITY";

    /**
     * Properties of entity HospitalEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id has the primary-key flag; its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        /**
         * Img here is a TEXT column read and written as a String.
         */
        public final static Property Img = new Property(3, String.class, "img", false, "IMG");
        public final static Property IsOpen = new Property(4, Integer.class, "isOpen", false, "IS_OPEN");
        public final static Property SpecDept = new Property(5, String.class, "specDept", false, "SPEC_DEPT");
    };

    /**
     * Null when the one-argument constructor was used; attachEntity passes it to each entity.
     */
    private DaoSession daoSession;


    public HospitalEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HospitalEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "HOSPITAL_ENTITY",
        // so an existing table causes no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOSPITAL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ADDRESS\" TEXT," + // 2: address
                "\"IMG\" TEXT," + // 3: img
                "\"IS_OPEN\" INTEGER," + // 4: isOpen
                "\"SPEC_DEPT\" TEXT);"); // 5: specDept
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "HOSPITAL_ENTITY", which also succeeds when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOSPITAL_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HospitalEntity entity) {
        // Clearing first keeps the previous entity's values out; null fields stay unbound and
        // become NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is ordinal 0; a null id leaves _id NULL, and since _id aliases the rowid
            // SQLite assigns one.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
 
        Integer isOpen = entity.getIsOpen();
        if (isOpen != null) {
            stmt.bindLong(5, isOpen);
        }
 
        String specDept = entity.getSpecDept();
        if (specDept != null) {
            stmt.bindString(6, specDept);
        }
    }

    @Override
    protected void attachEntity(HospitalEntity entity) {
        super.attachEntity(entity);
        // The base class registers the entity first, then the entity receives the session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the key is at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HospitalEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+5, with NULL columns becoming
        // null fields.
        HospitalEntity entity = new HospitalEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isOpen
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // specDept
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HospitalEntity entity, int offset) {
        // Overwrites every field of an existing entity, so NULL columns clear old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsOpen(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSpecDept(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HospitalEntity entity, long rowId) {
        // The row id is the key: an entity inserted with a null id that lands in row 12 gets id
        // 12, and 12 is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HospitalEntity entity) {
        // A null entity, or one without an id, gives a null key.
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
