/*
 * Maps WeChatUserEntity objects to rows of the WE_CHAT_USER_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id in column _id. The static createTable and dropTable manage the
 * schema. bindValues writes an entity's fields into an insert or update statement, while readKey
 * and both readEntity overloads read a cursor row back. All of these rely on one fixed column
 * order: id, chatName, photoAddress, idCardNumber. After an insert, updateKeyAfterInsert copies
 * the new row id into the entity, and attachEntity hands this DAO's session to each entity it
 * attaches.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.WeChatUserEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "WE_CHAT_USER_ENTITY".
*/
public class WeChatUserEntityDao extends AbstractDao<WeChatUserEntity, Long> {

    public static final String TABLENAME = "WE_CHAT_USER_ENTITY";

    /**
     * Properties of entity WeChatUserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which readEntity adds to the cursor offset and
         * which is one less than the bind index in bindValues; only Id is the primary key, stored
         * in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChatName = new Property(1, String.class, "chatName", false, "CHAT_NAME");
        public final static Property PhotoAddress = new Property(2, String.class, "photoAddress", false, "PHOTO_ADDRESS");
        public final static Property IdCardNumber = new Property(3, String.class, "idCardNumber", false, "ID_CARD_NUMBER");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;


    public WeChatUserEntityDao(DaoConfig config) {
        super(config);
    }
    
    public WeChatUserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does not throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WE_CHAT_USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHAT_NAME\" TEXT," + // 1: chatName
                "\"PHOTO_ADDRESS\" TEXT," + // 2: photoAddress
                "\"ID_CARD_NUMBER\" TEXT);"); // 3: idCardNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WE_CHAT_USER_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WeChatUserEntity entity) {
        // The statement is reused, so earlier bindings are cleared first; a field that is null
        // here stays unbound and is stored as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, and because the column is an INTEGER PRIMARY KEY,
            // SQLite picks the row id on insert.
            stmt.bindLong(1, id);
        }
 
        String chatName = entity.getChatName();
        if (chatName != null) {
            stmt.bindString(2, chatName);
        }
 
        String photoAddress = entity.getPhotoAddress();
        if (photoAddress != null) {
            stmt.bindString(3, photoAddress);
        }
 
        String idCardNumber = entity.getIdCardNumber();
        if (idCardNumber != null) {
            stmt.bindString(4, idCardNumber);
        }
    }

    @Override
    protected void attachEntity(WeChatUserEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, giving it the session this DAO was
        // built with.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset+0, and a NULL there gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WeChatUserEntity readEntity(Cursor cursor, int offset) {
        // Column offsets must follow the Properties ordinals; for a row that starts at offset 2,
        // idCardNumber is read from column 5.
        WeChatUserEntity entity = new WeChatUserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chatName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photoAddress
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // idCardNumber
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WeChatUserEntity entity, int offset) {
        // Overwrites every field of the given entity, so a NULL column also sets that field back
        // to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhotoAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdCardNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WeChatUserEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so an entity inserted with a null id
        // has it filled in afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WeChatUserEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base class update existing rows of this table.
        return true;
    }
    
}
