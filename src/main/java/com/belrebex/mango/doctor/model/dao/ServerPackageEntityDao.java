/*
 * Stores ServerPackageEntity objects in the SERVER_PACKAGE_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id. bindValues copies the six fields into a prepared statement,
 * readEntity rebuilds or refreshes an entity from a cursor row, and readKey reads just the id. All
 * three find columns by position, so the order in Properties and in createTable is the contract
 * they share.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.ServerPackageEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SERVER_PACKAGE_ENTITY".
*/
public class ServerPackageEntityDao extends AbstractDao<ServerPackageEntity, Long> {

    public static final String TABLENAME = "SERVER_PACKAGE_ENTITY";

    /**
     * Properties of entity ServerPackageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServiceName = new Property(1, String.class, "serviceName", false, "SERVICE_NAME");
        public final static Property Introduce = new Property(2, String.class, "introduce", false, "INTRODUCE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        /**
         * DefaultPrice is text, so ordering by this column compares strings: "10" sorts before
         * "9".
         */
        public final static Property DefaultPrice = new Property(4, String.class, "defaultPrice", false, "DEFAULT_PRICE");
        public final static Property NewBuyMsgFlag = new Property(5, Integer.class, "newBuyMsgFlag", false, "NEW_BUY_MSG_FLAG");
    };

    /**
     * Filled only by the two-argument constructor and handed to entities in attachEntity; null
     * otherwise.
     */
    private DaoSession daoSession;


    public ServerPackageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ServerPackageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The SQL names the table as a literal rather than through TABLENAME, so both must change
        // together.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_PACKAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVICE_NAME\" TEXT," + // 1: serviceName
                "\"INTRODUCE\" TEXT," + // 2: introduce
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"DEFAULT_PRICE\" TEXT," + // 4: defaultPrice
                "\"NEW_BUY_MSG_FLAG\" INTEGER);"); // 5: newBuyMsgFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite fails when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_PACKAGE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ServerPackageEntity entity) {
        // The statement object is reused, so without this a null field would keep whatever the
        // last entity bound at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left as NULL, and SQLite then assigns the next rowid to the INTEGER PRIMARY
        // KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String serviceName = entity.getServiceName();
        if (serviceName != null) {
            // Text columns use bindString with indexes 2 to 5, one more than each property's
            // ordinal.
            stmt.bindString(2, serviceName);
        }
 
        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(3, introduce);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String defaultPrice = entity.getDefaultPrice();
        if (defaultPrice != null) {
            stmt.bindString(5, defaultPrice);
        }
 
        Integer newBuyMsgFlag = entity.getNewBuyMsgFlag();
        if (newBuyMsgFlag != null) {
            // The Integer flag is widened to long for binding; readEntity reads it back with
            // getInt.
            stmt.bindLong(6, newBuyMsgFlag);
        }
    }

    @Override
    protected void attachEntity(ServerPackageEntity entity) {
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
    public ServerPackageEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the entity's parameter order; with offset 1, id is column
        // 1, defaultPrice column 5 and newBuyMsgFlag column 6, each NULL giving null.
        ServerPackageEntity entity = new ServerPackageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // introduce
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // defaultPrice
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // newBuyMsgFlag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ServerPackageEntity entity, int offset) {
        // All six setters run, so NULL columns reset fields rather than leaving old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIntroduce(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDefaultPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNewBuyMsgFlag(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ServerPackageEntity entity, long rowId) {
        // Copies SQLite's row id into the entity so later calls that look the row up by key find
        // it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ServerPackageEntity entity) {
        // Returns null for a null entity and for one that was never inserted or given an id.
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
