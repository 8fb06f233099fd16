/*
 * Maps PatientEntity objects to the eighteen-column PATIENT_ENTITY table through the greenDAO base
 * class. The key is "_id", the SQLite rowid, and the other columns hold ids, text fields, Integer
 * flags and a Long timestamp. bindValues writes each non-null field as a parameter at its ordinal
 * plus one. readKey and the two readEntity variants read the fields back from a cursor at a given
 * offset. After an insert the new rowid is copied into id, and all column lists here follow one
 * order, so adding or moving a column means changing createTable, Properties, bindValues and both
 * readEntity methods together.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.PatientEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PATIENT_ENTITY".
*/
public class PatientEntityDao extends AbstractDao<PatientEntity, Long> {

    public static final String TABLENAME = "PATIENT_ENTITY";

    /**
     * Properties of entity PatientEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run 0 to 17 without gaps and equal the cursor offsets used in readEntity, while
         * each bind position is the ordinal plus one; Perfect, at ordinal 17, binds at position
         * 18.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DoctorId = new Property(1, Long.class, "doctorId", false, "DOCTOR_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property NoteName = new Property(3, String.class, "noteName", false, "NOTE_NAME");
        public final static Property RealName = new Property(4, String.class, "realName", false, "REAL_NAME");
        public final static Property Note = new Property(5, String.class, "note", false, "NOTE");
        public final static Property Sign = new Property(6, Integer.class, "sign", false, "SIGN");
        public final static Property DoctorUseState = new Property(7, Integer.class, "doctorUseState", false, "DOCTOR_USE_STATE");
        public final static Property PhotoAddress = new Property(8, String.class, "photoAddress", false, "PHOTO_ADDRESS");
        public final static Property CreateTime = new Property(9, String.class, "createTime", false, "CREATE_TIME");
        /**
         * LastModifiedTime is a Long in an INTEGER column, whereas CreateTime at ordinal 9 is held
         * as text.
         */
        public final static Property LastModifiedTime = new Property(10, Long.class, "lastModifiedTime", false, "LAST_MODIFIED_TIME");
        public final static Property PhoneNum = new Property(11, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property IdCardNum = new Property(12, String.class, "idCardNum", false, "ID_CARD_NUM");
        /**
         * IsBuilt, IsPay and Perfect are Integer rather than Boolean, so any stored number
         * round-trips unchanged instead of being reduced to 1 or 0.
         */
        public final static Property IsBuilt = new Property(13, Integer.class, "isBuilt", false, "IS_BUILT");
        public final static Property Maternal = new Property(14, String.class, "maternal", false, "MATERNAL");
        public final static Property Sex = new Property(15, String.class, "sex", false, "SEX");
        public final static Property IsPay = new Property(16, Integer.class, "isPay", false, "IS_PAY");
        public final static Property Perfect = new Property(17, Integer.class, "perfect", false, "PERFECT");
    };

    private DaoSession daoSession;


    public PatientEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form stores the session so attachEntity can pass it on; the one-argument form
     * leaves daoSession null.
     */
    public PatientEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS so repeated calls skip creation instead of failing. No
        // column has NOT NULL or UNIQUE, so any field may be NULL and rows sharing a USER_ID can
        // coexist; only "_id" is constrained, as the rowid.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PATIENT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DOCTOR_ID\" INTEGER," + // 1: doctorId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"NOTE_NAME\" TEXT," + // 3: noteName
                "\"REAL_NAME\" TEXT," + // 4: realName
                "\"NOTE\" TEXT," + // 5: note
                "\"SIGN\" INTEGER," + // 6: sign
                "\"DOCTOR_USE_STATE\" INTEGER," + // 7: doctorUseState
                "\"PHOTO_ADDRESS\" TEXT," + // 8: photoAddress
                "\"CREATE_TIME\" TEXT," + // 9: createTime
                "\"LAST_MODIFIED_TIME\" INTEGER," + // 10: lastModifiedTime
                "\"PHONE_NUM\" TEXT," + // 11: phoneNum
                "\"ID_CARD_NUM\" TEXT," + // 12: idCardNum
                "\"IS_BUILT\" INTEGER," + // 13: isBuilt
                "\"MATERNAL\" TEXT," + // 14: maternal
                "\"SEX\" TEXT," + // 15: sex
                "\"IS_PAY\" INTEGER," + // 16: isPay
                "\"PERFECT\" INTEGER);"); // 17: perfect
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL throw; with true it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATIENT_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PatientEntity entity) {
        // Bindings from the previous entity are cleared first, because a null field is skipped
        // rather than bound and would otherwise keep the old value; unbound parameters reach
        // SQLite as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A non-null id inserts with that exact rowid, and under a plain INSERT an id already
            // present fails the primary-key constraint; a null id lets SQLite pick one.
            stmt.bindLong(1, id);
        }
 
        Long doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindLong(2, doctorId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        String noteName = entity.getNoteName();
        if (noteName != null) {
            stmt.bindString(4, noteName);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(5, realName);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(6, note);
        }
 
        Integer sign = entity.getSign();
        if (sign != null) {
            // Integer values widen to long for binding, and getInt reads them back without loss
            // since they started as int.
            stmt.bindLong(7, sign);
        }
 
        Integer doctorUseState = entity.getDoctorUseState();
        if (doctorUseState != null) {
            stmt.bindLong(8, doctorUseState);
        }
 
        String photoAddress = entity.getPhotoAddress();
        if (photoAddress != null) {
            stmt.bindString(9, photoAddress);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
 
        Long lastModifiedTime = entity.getLastModifiedTime();
        if (lastModifiedTime != null) {
            stmt.bindLong(11, lastModifiedTime);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(12, phoneNum);
        }
 
        String idCardNum = entity.getIdCardNum();
        if (idCardNum != null) {
            stmt.bindString(13, idCardNum);
        }
 
        Integer isBuilt = entity.getIsBuilt();
        if (isBuilt != null) {
            stmt.bindLong(14, isBuilt);
        }
 
        String maternal = entity.getMaternal();
        if (maternal != null) {
            stmt.bindString(15, maternal);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(16, sex);
        }
 
        Integer isPay = entity.getIsPay();
        if (isPay != null) {
            stmt.bindLong(17, isPay);
        }
 
        Integer perfect = entity.getPerfect();
        if (perfect != null) {
            stmt.bindLong(18, perfect);
        }
    }

    /**
     * After the base class attaches the entity, it also receives the stored session, which is null
     * if the one-argument constructor built this DAO.
     */
    @Override
    protected void attachEntity(PatientEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from offset + 0, the position of "_id"; NULL gives a null key rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PatientEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row. Every column is checked with isNull first, so SQL NULL
        // becomes a Java null instead of 0 or an empty value. The argument order must match the
        // PatientEntity constructor's parameter order, because all arguments of the same type are
        // interchangeable to the compiler.
        PatientEntity entity = new PatientEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // doctorId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // noteName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // realName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // note
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // sign
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // doctorUseState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // photoAddress
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createTime
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // lastModifiedTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // phoneNum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // idCardNum
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // isBuilt
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // maternal
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sex
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // isPay
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // perfect
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PatientEntity entity, int offset) {
        // Refills an existing entity in place with the same offsets and NULL handling as the
        // constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDoctorId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setNoteName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRealName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNote(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSign(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDoctorUseState(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPhotoAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastModifiedTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setPhoneNum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIdCardNum(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsBuilt(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setMaternal(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSex(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsPay(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setPerfect(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PatientEntity entity, long rowId) {
        // If SQLite assigned rowid 42 to an insert with a null id, the entity's id becomes 42 and
        // 42 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PatientEntity entity) {
        // Returns null for a null entity and for one whose id is still unset, such as before its
        // first insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write the new rowid and session into entity objects
        // after an insert.
        return true;
    }
    
}
