/*
 * Maps ChatEntity objects to and from the CHAT_ENTITY SQLite table for greenDAO. It uses one fixed
 * column order, which the schema, the Properties ordinals, the statement bindings and the cursor
 * reads all share. Writes go through bindValues, which binds each non-null field to a 1-based
 * statement parameter. Reads go through readEntity and readKey, which pull columns at an offset
 * into the cursor row. LOCAL_ID is the only key column: SQLite fills it on insert and
 * updateKeyAfterInsert copies it back into the entity, while attachEntity hands each entity the
 * session.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.ChatEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Keyed by the Long localId, not by the text id field, because LOCAL_ID is the only property
 * flagged as primary key.
 */
public class ChatEntityDao extends AbstractDao<ChatEntity, Long> {

    public static final String TABLENAME = "CHAT_ENTITY";

    /**
     * Column descriptors used to build queries. Each ordinal is the zero-based column position, so
     * ordinal n is read at cursor offset+n and bound at statement index n+1.
     */
    public static class Properties {
        /**
         * The id field is plain TEXT with no key or UNIQUE clause in createTable, so the table
         * itself does not reject two rows with the same id.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property GId = new Property(1, String.class, "gId", false, "G_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property InitiatorId = new Property(3, String.class, "initiatorId", false, "INITIATOR_ID");
        public final static Property InitiatorType = new Property(4, String.class, "initiatorType", false, "INITIATOR_TYPE");
        /**
         * Stored as INTEGER milliseconds since the epoch via Date.getTime, and rebuilt on read
         * with new Date(long).
         */
        public final static Property CreateTime = new Property(5, java.util.Date.class, "createTime", false, "CREATE_TIME");
        public final static Property ThumbnailContent = new Property(6, String.class, "thumbnailContent", false, "THUMBNAIL_CONTENT");
        public final static Property OtherContent = new Property(7, String.class, "otherContent", false, "OTHER_CONTENT");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property AcceptorId = new Property(9, String.class, "acceptorId", false, "ACCEPTOR_ID");
        public final static Property AcceptorType = new Property(10, String.class, "acceptorType", false, "ACCEPTOR_TYPE");
        /**
         * The fifth argument true marks this as the primary key; readKey and getKey use this
         * column.
         */
        public final static Property LocalId = new Property(11, Long.class, "localId", true, "LOCAL_ID");
        public final static Property LocalFile = new Property(12, String.class, "localFile", false, "LOCAL_FILE");
        public final static Property LocalTime = new Property(13, String.class, "localTime", false, "LOCAL_TIME");
        public final static Property SendState = new Property(14, Integer.class, "sendState", false, "SEND_STATE");
        /**
         * Booleans are stored as INTEGER 1 or 0, and a null Boolean leaves the column NULL, so
         * true, false and null all survive a round trip.
         */
        public final static Property IsInto = new Property(15, Boolean.class, "isInto", false, "IS_INTO");
        public final static Property IsRead = new Property(16, Boolean.class, "isRead", false, "IS_READ");
    } ;

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity passes null to entities.
     */
    private DaoSession daoSession;


    public ChatEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ChatEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the indexes in bindValues and
        // readEntity; inserting a column in the middle shifts every later index. With ifNotExists
        // false, creating over an existing table makes execSQL throw.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_ENTITY\" (" +
                "\"ID\" TEXT," + // 0: id
                "\"G_ID\" TEXT," + // 1: gId
                "\"TYPE\" TEXT," + // 2: type
                "\"INITIATOR_ID\" TEXT," + // 3: initiatorId
                "\"INITIATOR_TYPE\" TEXT," + // 4: initiatorType
                "\"CREATE_TIME\" INTEGER," + // 5: createTime
                "\"THUMBNAIL_CONTENT\" TEXT," + // 6: thumbnailContent
                "\"OTHER_CONTENT\" TEXT," + // 7: otherContent
                "\"CONTENT\" TEXT," + // 8: content
                "\"ACCEPTOR_ID\" TEXT," + // 9: acceptorId
                "\"ACCEPTOR_TYPE\" TEXT," + // 10: acceptorType
                "\"LOCAL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 11: localId
                "\"LOCAL_FILE\" TEXT," + // 12: localFile
                "\"LOCAL_TIME\" TEXT," + // 13: localTime
                "\"SEND_STATE\" INTEGER," + // 14: sendState
                "\"IS_INTO\" INTEGER," + // 15: isInto
                "\"IS_READ\" INTEGER);"); // 16: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw; with true the
        // statement does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChatEntity entity) {
        // The statement is reused across entities, so bindings are cleared first. A null field is
        // then skipped and its parameter stays NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // The parameter index is the ordinal plus one: id (ordinal 0) binds at 1, and localId
            // (ordinal 11) binds at 12.
            stmt.bindString(1, id);
        }
 
        String gId = entity.getGId();
        if (gId != null) {
            stmt.bindString(2, gId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String initiatorId = entity.getInitiatorId();
        if (initiatorId != null) {
            stmt.bindString(4, initiatorId);
        }
 
        String initiatorType = entity.getInitiatorType();
        if (initiatorType != null) {
            stmt.bindString(5, initiatorType);
        }
 
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime.getTime());
        }
 
        String thumbnailContent = entity.getThumbnailContent();
        if (thumbnailContent != null) {
            stmt.bindString(7, thumbnailContent);
        }
 
        String otherContent = entity.getOtherContent();
        if (otherContent != null) {
            stmt.bindString(8, otherContent);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        String acceptorId = entity.getAcceptorId();
        if (acceptorId != null) {
            stmt.bindString(10, acceptorId);
        }
 
        String acceptorType = entity.getAcceptorType();
        if (acceptorType != null) {
            stmt.bindString(11, acceptorType);
        }
 
        Long localId = entity.getLocalId();
        // A null localId leaves LOCAL_ID NULL on insert, so AUTOINCREMENT assigns the next row id;
        // a non-null value is written as given.
        if (localId != null) {
            stmt.bindLong(12, localId);
        }
 
        String localFile = entity.getLocalFile();
        if (localFile != null) {
            stmt.bindString(13, localFile);
        }
 
        String localTime = entity.getLocalTime();
        if (localTime != null) {
            stmt.bindString(14, localTime);
        }
 
        Integer sendState = entity.getSendState();
        if (sendState != null) {
            stmt.bindLong(15, sendState);
        }
 
        Boolean isInto = entity.getIsInto();
        if (isInto != null) {
            // true binds 1 and false binds 0, matching the getShort != 0 test on read.
            stmt.bindLong(16, isInto ? 1L: 0L);
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(17, isRead ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(ChatEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, and gives the entity this DAO's
        // session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 11 is LOCAL_ID. The offset lets the key be read when this table's columns start
        // partway into a joined row; for example, offset 5 reads cursor column 16.
        return cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11);
    }    

    /** @inheritdoc */
    @Override
    public ChatEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the constructor, whose argument order matches the column
        // order. Each NULL column becomes a null field rather than 0 or false, and any non-zero
        // flag value such as 1 or 2 reads back as true.
        ChatEntity entity = new ChatEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // initiatorId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // initiatorType
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbnailContent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // otherContent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // acceptorId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // acceptorType
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // localId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // localFile
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // localTime
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // sendState
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isInto
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0 // isRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatEntity entity, int offset) {
        // Refills an existing instance in place and sets every field, writing null where the
        // column is NULL, so no earlier value of the instance survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInitiatorId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInitiatorType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setThumbnailContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOtherContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAcceptorId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAcceptorType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLocalId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setLocalFile(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLocalTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSendState(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setIsInto(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setIsRead(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ChatEntity entity, long rowId) {
        // rowId is the SQLite row id of the new row, which for an INTEGER PRIMARY KEY column
        // equals LOCAL_ID. Storing it in the entity lets later updates and deletes by key target
        // this row.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatEntity entity) {
        // Returns null for a null entity, and also for an entity not yet inserted whose localId is
        // still null.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that entities of this type may be changed
        // and written back through updates.
        return true;
    }
    
}
