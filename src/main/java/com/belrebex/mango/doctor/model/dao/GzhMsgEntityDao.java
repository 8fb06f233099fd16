/*
 * Maps GzhMsgEntity objects to rows of the GZH_MSG_ENTITY table through greenDAO's AbstractDao,
 * keyed by the Integer in MSG_ID. bindValues writes fields to statement parameters ordinal+1, and
 * readKey and both readEntity forms read them from cursor columns offset+ordinal, so all of them
 * depend on the Properties order. createTime is stored as a millisecond count in an INTEGER column
 * and rebuilt as a Date when read. The config goes through withObjectIdentityScope before the base
 * class sees it, and after an insert the key comes from the entity's msgId, not from the row id.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.GzhMsgEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.identityscope.IdentityScopeLong;
import de.greenrobot.dao.identityscope.IdentityScopeObject;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GZH_MSG_ENTITY".
*/
public class GzhMsgEntityDao extends AbstractDao<GzhMsgEntity, Integer> {

    public static final String TABLENAME = "GZH_MSG_ENTITY";

    /**
     * Properties of entity GzhMsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * MsgId is the only Property with the primary-key flag; OpenId and DoctorId are plain
         * INTEGER columns with no constraint in createTable.
         */
        public final static Property MsgId = new Property(0, Integer.class, "msgId", true, "MSG_ID");
        public final static Property OpenId = new Property(1, Integer.class, "openId", false, "OPEN_ID");
        public final static Property DoctorId = new Property(2, Integer.class, "doctorId", false, "DOCTOR_ID");
        public final static Property MsgType = new Property(3, String.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgBody = new Property(4, String.class, "msgBody", false, "MSG_BODY");
        public final static Property Direction = new Property(5, String.class, "direction", false, "DIRECTION");
        /**
         * Declared as Date, but the column holds Date.getTime(), the milliseconds since the Unix
         * epoch.
         */
        public final static Property CreateTime = new Property(6, java.util.Date.class, "createTime", false, "CREATE_TIME");
        public final static Property SendState = new Property(7, Integer.class, "sendState", false, "SEND_STATE");
    };

    private DaoSession daoSession;


    public GzhMsgEntityDao(DaoConfig config) {
        // Java allows no statement before super(...), so the config is adjusted by a static call
        // inside it.
        super(withObjectIdentityScope(config));
    }
    
    public GzhMsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(withObjectIdentityScope(config), daoSession);
        this.daoSession = daoSession;
    }

    /**
     * DaoConfig gives every numeric key an IdentityScopeLong, which casts each key to Long and so
     * fails on this DAO's Integer keys. The config, a copy made for this DAO, gets an identity scope
     * keyed by the Integer itself instead.
     */
    private static DaoConfig withObjectIdentityScope(DaoConfig config) {
        // Only an IdentityScopeLong is replaced; a null scope or any other kind is kept. The
        // passed config itself is modified and returned.
        if (config.getIdentityScope() instanceof IdentityScopeLong) {
            config.setIdentityScope(new IdentityScopeObject<Integer, GzhMsgEntity>());
        }
        return config;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MSG_ID INTEGER PRIMARY KEY aliases SQLite's rowid; CREATE_TIME is INTEGER because it
        // stores milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"GZH_MSG_ENTITY\" (" + //
                "\"MSG_ID\" INTEGER PRIMARY KEY ," + // 0: msgId
                "\"OPEN_ID\" INTEGER," + // 1: openId
                "\"DOCTOR_ID\" INTEGER," + // 2: doctorId
                "\"MSG_TYPE\" TEXT," + // 3: msgType
                "\"MSG_BODY\" TEXT," + // 4: msgBody
                "\"DIRECTION\" TEXT," + // 5: direction
                "\"CREATE_TIME\" INTEGER," + // 6: createTime
                "\"SEND_STATE\" INTEGER);"); // 7: sendState
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GZH_MSG_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GzhMsgEntity entity) {
        // Bindings from the previous entity are cleared first, so each null field below stays
        // unbound and is stored as NULL.
        stmt.clearBindings();
 
        Integer msgId = entity.getMsgId();
        if (msgId != null) {
            // Parameters are 1-based: msgId has ordinal 0 and binds to parameter 1, and the
            // Integer widens to long.
            stmt.bindLong(1, msgId);
        }
 
        Integer openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindLong(2, openId);
        }
 
        Integer doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindLong(3, doctorId);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(4, msgType);
        }
 
        String msgBody = entity.getMsgBody();
        if (msgBody != null) {
            stmt.bindString(5, msgBody);
        }
 
        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(6, direction);
        }
 
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // A Date is bound as its millisecond count: a time 1500 ms after the epoch stores
            // 1500, and a null Date leaves CREATE_TIME NULL.
            stmt.bindLong(7, createTime.getTime());
        }
 
        Integer sendState = entity.getSendState();
        if (sendState != null) {
            stmt.bindLong(8, sendState);
        }
    }

    @Override
    protected void attachEntity(GzhMsgEntity entity) {
        super.attachEntity(entity);
        // The session is null if the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // The key is at offset+0 and is read as an Integer, the DAO's key type.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GzhMsgEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+7; createTime uses getLong
        // because millisecond counts exceed the int range.
        GzhMsgEntity entity = new GzhMsgEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // msgId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // openId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // doctorId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // msgBody
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // direction
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // sendState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GzhMsgEntity entity, int offset) {
        // Refreshes every field of an existing entity, so NULL columns clear old values, including
        // createTime.
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setOpenId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDoctorId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMsgType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgBody(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDirection(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setSendState(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(GzhMsgEntity entity, long rowId) {
        // rowId is not used: the key is the msgId already on the entity, so an insert with a null
        // msgId returns a null key.
        return entity.getMsgId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(GzhMsgEntity entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getMsgId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true tells the base class the entity has setters it may call.
        return true;
    }
    
}
