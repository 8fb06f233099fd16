/*
 * Stores PatientReminderEntity objects as rows of the PATIENT_REMINDER_ENTITY SQLite table through
 * greenDAO's AbstractDao, keyed by the Long id. createTable and dropTable manage the schema,
 * bindValues copies an entity's eight fields into a prepared statement, and the two readEntity
 * methods turn a cursor row back into an entity. bindValues and readEntity find columns only by
 * position, so the order in Properties, the CREATE TABLE text, the bind indexes and the cursor
 * offsets must all stay in step. After an insert, updateKeyAfterInsert puts SQLite's row id on the
 * entity.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.PatientReminderEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PATIENT_REMINDER_ENTITY".
*/
public class PatientReminderEntityDao extends AbstractDao<PatientReminderEntity, Long> {

    /**
     * The name is repeated as a literal in createTable and dropTable, so a rename has to change
     * all three places.
     */
    public static final String TABLENAME = "PATIENT_REMINDER_ENTITY";

    /**
     * Properties of entity PatientReminderEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position, equal to its cursor offset in readEntity and
         * one less than its 1-based bind index in bindValues; true marks the key, kept in the _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MirrUserId = new Property(1, Long.class, "mirrUserId", false, "MIRR_USER_ID");
        public final static Property BeginTime = new Property(2, Long.class, "beginTime", false, "BEGIN_TIME");
        public final static Property LastFinishTime = new Property(3, Long.class, "lastFinishTime", false, "LAST_FINISH_TIME");
        public final static Property Period = new Property(4, Integer.class, "period", false, "PERIOD");
        public final static Property ReminderType = new Property(5, Integer.class, "reminderType", false, "REMINDER_TYPE");
        /**
         * IsOpen and IsSingleReminder are Integer fields in INTEGER columns, so whatever int the
         * entity holds is stored and read back unchanged.
         */
        public final static Property IsOpen = new Property(6, Integer.class, "isOpen", false, "IS_OPEN");
        public final static Property IsSingleReminder = new Property(7, Integer.class, "isSingleReminder", false, "IS_SINGLE_REMINDER");
    };

    /**
     * Set only by the two-argument constructor; attachEntity passes it on to every entity it
     * attaches.
     */
    private DaoSession daoSession;


    public PatientReminderEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PatientReminderEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Without IF NOT EXISTS, SQLite rejects the statement when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PATIENT_REMINDER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MIRR_USER_ID\" INTEGER," + // 1: mirrUserId
                "\"BEGIN_TIME\" INTEGER," + // 2: beginTime
                "\"LAST_FINISH_TIME\" INTEGER," + // 3: lastFinishTime
                "\"PERIOD\" INTEGER," + // 4: period
                "\"REMINDER_TYPE\" INTEGER," + // 5: reminderType
                "\"IS_OPEN\" INTEGER," + // 6: isOpen
                "\"IS_SINGLE_REMINDER\" INTEGER);"); // 7: isSingleReminder
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATIENT_REMINDER_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PatientReminderEntity entity) {
        // The statement is reused from one entity to the next, so clearing first lets every null
        // field below end up as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving a null id unbound lets SQLite pick a new rowid for the INTEGER PRIMARY KEY
        // column on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long mirrUserId = entity.getMirrUserId();
        if (mirrUserId != null) {
            stmt.bindLong(2, mirrUserId);
        }
 
        Long beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindLong(3, beginTime);
        }
 
        Long lastFinishTime = entity.getLastFinishTime();
        if (lastFinishTime != null) {
            stmt.bindLong(4, lastFinishTime);
        }
 
        Integer period = entity.getPeriod();
        if (period != null) {
            // Integer fields are bound through bindLong and read back in readEntity with getInt.
            stmt.bindLong(5, period);
        }
 
        Integer reminderType = entity.getReminderType();
        if (reminderType != null) {
            stmt.bindLong(6, reminderType);
        }
 
        Integer isOpen = entity.getIsOpen();
        if (isOpen != null) {
            stmt.bindLong(7, isOpen);
        }
 
        Integer isSingleReminder = entity.getIsSingleReminder();
        if (isSingleReminder != null) {
            stmt.bindLong(8, isSingleReminder);
        }
    }

    @Override
    protected void attachEntity(PatientReminderEntity entity) {
        super.attachEntity(entity);
        // With the one-argument constructor daoSession is null, so the entity receives null here.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PatientReminderEntity readEntity(Cursor cursor, int offset) {
        // Arguments must follow the entity constructor's parameter order; with offset 2, id comes
        // from column 2, mirrUserId from column 3 and isSingleReminder from column 9, and a NULL
        // column gives a null field, not 0.
        PatientReminderEntity entity = new PatientReminderEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // mirrUserId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // beginTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lastFinishTime
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // period
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // reminderType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // isOpen
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // isSingleReminder
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PatientReminderEntity entity, int offset) {
        // Every field is set, NULL columns included, so nothing from the entity's earlier state
        // survives the refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMirrUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBeginTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLastFinishTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPeriod(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setReminderType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsOpen(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsSingleReminder(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PatientReminderEntity entity, long rowId) {
        // rowId is the id SQLite gave the new row, so an entity inserted with a null id now
        // carries its real key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PatientReminderEntity entity) {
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
