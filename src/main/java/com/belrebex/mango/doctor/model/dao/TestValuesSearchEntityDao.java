/*
 * Stores TestValuesSearchEntity objects, a name and a search date, in the
 * TEST_VALUES_SEARCH_ENTITY SQLite table through greenDAO's AbstractDao, keyed by the Long id. The
 * date is the one field needing conversion: bindValues writes it as epoch milliseconds and both
 * readEntity methods rebuild a Date from that number. Columns are addressed by position, so
 * Properties, createTable, the bind indexes and the cursor offsets share one order.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.TestValuesSearchEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TEST_VALUES_SEARCH_ENTITY".
*/
public class TestValuesSearchEntityDao extends AbstractDao<TestValuesSearchEntity, Long> {

    public static final String TABLENAME = "TEST_VALUES_SEARCH_ENTITY";

    /**
     * Properties of entity TestValuesSearchEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Declared as java.util.Date but kept in an INTEGER column, so sorting by SEARCH_DATE is
         * chronological.
         */
        public final static Property SearchDate = new Property(2, java.util.Date.class, "searchDate", false, "SEARCH_DATE");
    };

    /**
     * Null unless the two-argument constructor was used; attachEntity passes it to each entity
     * either way.
     */
    private DaoSession daoSession;


    public TestValuesSearchEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TestValuesSearchEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_VALUES_SEARCH_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SEARCH_DATE\" INTEGER);"); // 2: searchDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_VALUES_SEARCH_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TestValuesSearchEntity entity) {
        // Resets all three parameters so a null name or date is stored as NULL rather than the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        java.util.Date searchDate = entity.getSearchDate();
        if (searchDate != null) {
            // getTime gives milliseconds since the epoch; a Date 1,500 ms after the epoch is
            // stored as 1500, and readEntity turns 1500 back into an equal Date.
            stmt.bindLong(3, searchDate.getTime());
        }
    }

    @Override
    protected void attachEntity(TestValuesSearchEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TestValuesSearchEntity readEntity(Cursor cursor, int offset) {
        TestValuesSearchEntity entity = new TestValuesSearchEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)) // searchDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TestValuesSearchEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Allocates a new Date rather than changing the entity's current one, so an old Date
        // object held elsewhere is left as it was.
        entity.setSearchDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TestValuesSearchEntity entity, long rowId) {
        // Puts SQLite's row id on the entity, so one inserted with a null id now has its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TestValuesSearchEntity entity) {
        // Null for a null entity or one that has no id yet.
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
