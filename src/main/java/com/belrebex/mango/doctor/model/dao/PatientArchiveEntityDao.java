/*
 * Maps PatientArchiveEntity objects to the twelve-column PATIENT_ARCHIVE_ENTITY table through the
 * greenDAO base class. The key is LOCAL_ID, a local autoincrement row id, and ID is an ordinary
 * nullable column kept beside it. bindValues turns each non-null field into a statement parameter,
 * converting Boolean to 1 or 0 and Byte and Integer to long. The readEntity variants reverse those
 * conversions from a cursor at a given offset. After an insert the row id is written back into
 * localId, and the column order in createTable, Properties, bindValues and readEntity must match.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.PatientArchiveEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PATIENT_ARCHIVE_ENTITY".
*/
public class PatientArchiveEntityDao extends AbstractDao<PatientArchiveEntity, Long> {

    public static final String TABLENAME = "PATIENT_ARCHIVE_ENTITY";

    /**
     * Properties of entity PatientArchiveEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * LocalId carries the primary-key flag, while Id at ordinal 1 does not, so lookups by key
         * use LocalId and never Id.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "LOCAL_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property MirrUserId = new Property(2, Long.class, "mirrUserId", false, "MIRR_USER_ID");
        public final static Property RecordName = new Property(3, String.class, "recordName", false, "RECORD_NAME");
        public final static Property RecordType = new Property(4, Integer.class, "recordType", false, "RECORD_TYPE");
        public final static Property RecordNote = new Property(5, String.class, "recordNote", false, "RECORD_NOTE");
        public final static Property AppendTime = new Property(6, String.class, "appendTime", false, "APPEND_TIME");
        public final static Property GmtCreate = new Property(7, String.class, "gmtCreate", false, "GMT_CREATE");
        public final static Property PhotoList = new Property(8, String.class, "photoList", false, "PHOTO_LIST");
        public final static Property VoiceList = new Property(9, String.class, "voiceList", false, "VOICE_LIST");
        public final static Property HasAttach = new Property(10, Boolean.class, "hasAttach", false, "HAS_ATTACH");
        public final static Property Sync = new Property(11, Byte.class, "sync", false, "SYNC");
    };

    /**
     * Null when the one-argument constructor is used; attachEntity hands whatever this holds to
     * each entity it attaches.
     */
    private DaoSession daoSession;


    public PatientArchiveEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PatientArchiveEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on LOCAL_ID makes SQLite pick ids above any ever used in the table, so ids
        // of deleted rows are not handed out again. HAS_ATTACH and SYNC are plain INTEGER columns
        // holding the converted Boolean and Byte.
        db.execSQL("CREATE TABLE " + constraint + "\"PATIENT_ARCHIVE_ENTITY\" (" + //
                "\"LOCAL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localId
                "\"ID\" INTEGER," + // 1: id
                "\"MIRR_USER_ID\" INTEGER," + // 2: mirrUserId
                "\"RECORD_NAME\" TEXT," + // 3: recordName
                "\"RECORD_TYPE\" INTEGER," + // 4: recordType
                "\"RECORD_NOTE\" TEXT," + // 5: recordNote
                "\"APPEND_TIME\" TEXT," + // 6: appendTime
                "\"GMT_CREATE\" TEXT," + // 7: gmtCreate
                "\"PHOTO_LIST\" TEXT," + // 8: photoList
                "\"VOICE_LIST\" TEXT," + // 9: voiceList
                "\"HAS_ATTACH\" INTEGER," + // 10: hasAttach
                "\"SYNC\" INTEGER);"); // 11: sync
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw; with true that
        // case is a no-op, and all rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATIENT_ARCHIVE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PatientArchiveEntity entity) {
        // The statement is reused between entities, so bindings are cleared before any are set. A
        // skipped null field then reaches SQLite as NULL instead of the previous entity's value.
        // Each position is the Property ordinal plus one.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            // A non-null localId inserts with that exact row id; leaving it null lets
            // AUTOINCREMENT choose one.
            stmt.bindLong(1, localId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Long mirrUserId = entity.getMirrUserId();
        if (mirrUserId != null) {
            stmt.bindLong(3, mirrUserId);
        }
 
        String recordName = entity.getRecordName();
        if (recordName != null) {
            stmt.bindString(4, recordName);
        }
 
        Integer recordType = entity.getRecordType();
        if (recordType != null) {
            stmt.bindLong(5, recordType);
        }
 
        String recordNote = entity.getRecordNote();
        if (recordNote != null) {
            stmt.bindString(6, recordNote);
        }
 
        String appendTime = entity.getAppendTime();
        if (appendTime != null) {
            stmt.bindString(7, appendTime);
        }
 
        String gmtCreate = entity.getGmtCreate();
        if (gmtCreate != null) {
            stmt.bindString(8, gmtCreate);
        }
 
        String photoList = entity.getPhotoList();
        if (photoList != null) {
            stmt.bindString(9, photoList);
        }
 
        String voiceList = entity.getVoiceList();
        if (voiceList != null) {
            stmt.bindString(10, voiceList);
        }
 
        Boolean hasAttach = entity.getHasAttach();
        if (hasAttach != null) {
            // true is stored as 1 and false as 0; a null Boolean leaves the column NULL.
            stmt.bindLong(11, hasAttach ? 1L: 0L);
        }
 
        Byte sync = entity.getSync();
        if (sync != null) {
            // The Byte widens to long, so a sync of -1 is stored as -1.
            stmt.bindLong(12, sync);
        }
    }

    /**
     * After the base class attaches the entity, the entity also receives the session held in
     * daoSession.
     */
    @Override
    protected void attachEntity(PatientArchiveEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column read, at offset + 0, matching LocalId's ordinal 0; NULL
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PatientArchiveEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row, checking each column with isNull so SQL NULL becomes a
        // Java null rather than the getter's default. HAS_ATTACH reads true for any nonzero value.
        // SYNC is read as a short and narrowed to byte, so only the low 8 bits survive: a stored
        // 300 reads back as 44.
        PatientArchiveEntity entity = new PatientArchiveEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // mirrUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recordName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // recordType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // recordNote
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // appendTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gmtCreate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // photoList
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // voiceList
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // hasAttach
            cursor.isNull(offset + 11) ? null : (byte) cursor.getShort(offset + 11) // sync
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PatientArchiveEntity entity, int offset) {
        // Refills an existing entity in place, using the same offsets, NULL handling and
        // conversions as the constructing form.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMirrUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRecordName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecordType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRecordNote(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppendTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGmtCreate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhotoList(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVoiceList(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHasAttach(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setSync(cursor.isNull(offset + 11) ? null : (byte) cursor.getShort(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PatientArchiveEntity entity, long rowId) {
        // The row id goes into localId, not id; inserting with localId null where SQLite assigns
        // 12 sets localId to 12 and leaves id as it was.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PatientArchiveEntity entity) {
        // Returns localId, so an entity not yet inserted (localId null) and a null entity both
        // give null.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write values such as the new row id into entity
        // objects after an insert.
        return true;
    }
    
}
