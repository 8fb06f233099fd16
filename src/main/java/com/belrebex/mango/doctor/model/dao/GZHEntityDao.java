/*
 * Maps GZHEntity objects to the GZHENTITY table through greenDAO's AbstractDao, using an Integer
 * key held in OPEN_ID instead of a Long. The columns follow the Properties ordinals in
 * createTable, in bindValues (parameter = ordinal+1), and in both readEntity forms (cursor column
 * = offset+ordinal). Both constructors pass the config through withObjectIdentityScope before the
 * base class receives it, so that the identity scope can hold Integer keys. The key never comes
 * from the row id, so the entity must already carry its openId.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.GZHEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.identityscope.IdentityScopeLong;
import de.greenrobot.dao.identityscope.IdentityScopeObject;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GZHENTITY".
*/
public class GZHEntityDao extends AbstractDao<GZHEntity, Integer> {

    public static final String TABLENAME = "GZHENTITY";

    /**
     * Properties of entity GZHEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only OpenId has the primary-key flag; it is Integer, matching the DAO's key type.
         */
        public final static Property OpenId = new Property(0, Integer.class, "openId", true, "OPEN_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ShowName = new Property(2, String.class, "showName", false, "SHOW_NAME");
        public final static Property Config = new Property(3, String.class, "config", false, "CONFIG");
        public final static Property Function = new Property(4, Integer.class, "function", false, "FUNCTION");
    };

    private DaoSession daoSession;


    public GZHEntityDao(DaoConfig config) {
        // The helper must be a static call inside super(...), because Java allows no statement
        // before the super call.
        super(withObjectIdentityScope(config));
    }
    
    public GZHEntityDao(DaoConfig config, DaoSession daoSession) {
        super(withObjectIdentityScope(config), daoSession);
        this.daoSession = daoSession;
    }

    /**
     * DaoConfig gives every numeric key an IdentityScopeLong, which casts each key to Long and so
     * fails on this DAO's Integer keys. The config, a copy made for this DAO, gets an identity scope
     * keyed by the Integer itself instead.
     */
    private static DaoConfig withObjectIdentityScope(DaoConfig config) {
        // The scope is swapped only when it is an IdentityScopeLong; a config with no identity
        // scope, or with another kind, passes through unchanged. The passed config is changed in
        // place and returned.
        if (config.getIdentityScope() instanceof IdentityScopeLong) {
            config.setIdentityScope(new IdentityScopeObject<Integer, GZHEntity>());
        }
        return config;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // OPEN_ID INTEGER PRIMARY KEY aliases SQLite's rowid, so the openId stored here is the
        // row's own id.
        db.execSQL("CREATE TABLE " + constraint + "\"GZHENTITY\" (" + //
                "\"OPEN_ID\" INTEGER PRIMARY KEY ," + // 0: openId
                "\"NAME\" TEXT," + // 1: name
                "\"SHOW_NAME\" TEXT," + // 2: showName
                "\"CONFIG\" TEXT," + // 3: config
                "\"FUNCTION\" INTEGER);"); // 4: function
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GZHENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GZHEntity entity) {
        // Clearing first stops values from the previous entity carrying over; any null field,
        // openId included, stays unbound and is stored as NULL.
        stmt.clearBindings();
 
        Integer openId = entity.getOpenId();
        if (openId != null) {
            // The Integer widens to long for binding; it is read back with getInt, which holds any
            // value that came from an Integer.
            stmt.bindLong(1, openId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(3, showName);
        }
 
        String config = entity.getConfig();
        if (config != null) {
            stmt.bindString(4, config);
        }
 
        Integer function = entity.getFunction();
        if (function != null) {
            stmt.bindLong(5, function);
        }
    }

    @Override
    protected void attachEntity(GZHEntity entity) {
        super.attachEntity(entity);
        // The session is null if this DAO was built with the one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Reads OPEN_ID at offset+0 as an Integer to match the key type; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GZHEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+4 in Properties order, with NULL
        // columns becoming null fields.
        GZHEntity entity = new GZHEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // openId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // showName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // config
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // function
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GZHEntity entity, int offset) {
        // Overwrites every field of an existing entity, so NULL columns clear old values.
        entity.setOpenId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShowName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConfig(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFunction(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(GZHEntity entity, long rowId) {
        // rowId is ignored and the entity is not changed: the key is the openId it already holds,
        // so an entity inserted with a null openId returns a null key even though SQLite gave the
        // row an id.
        return entity.getOpenId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(GZHEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getOpenId();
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
