/*
 * Owns the schema for the DAOs in this package. It creates or drops all twenty tables in one pass,
 * tags the database with SCHEMA_VERSION through an SQLiteOpenHelper, and hands out DaoSession
 * objects that share its map of DAO configurations. Sessions register DAO classes into that map
 * lazily, rather than this class registering them up front.
 */
package com.belrebex.mango.doctor.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes Android call onUpgrade on databases created
     * with a lower number.
     */
    public static final int SCHEMA_VERSION = 16;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Tables are created one statement at a time with no transaction opened here, so a failure
        // part way leaves the earlier tables in place.
        FeedsEntityDao.createTable(db, ifNotExists);
        TopCardEntityDao.createTable(db, ifNotExists);
        DrugSearchEntityDao.createTable(db, ifNotExists);
        TestValuesSearchEntityDao.createTable(db, ifNotExists);
        PatientEntityDao.createTable(db, ifNotExists);
        WeChatUserEntityDao.createTable(db, ifNotExists);
        PatientGroupEntityDao.createTable(db, ifNotExists);
        PatientGroupMapEntityDao.createTable(db, ifNotExists);
        PatientReminderEntityDao.createTable(db, ifNotExists);
        ServerPackageEntityDao.createTable(db, ifNotExists);
        ServerPackageDoctorEntityDao.createTable(db, ifNotExists);
        ChatEntityDao.createTable(db, ifNotExists);
        HospitalEntityDao.createTable(db, ifNotExists);
        FindEntityDao.createTable(db, ifNotExists);
        GZHEntityDao.createTable(db, ifNotExists);
        GzhMsgEntityDao.createTable(db, ifNotExists);
        MsgTemplateEntityDao.createTable(db, ifNotExists);
        PatientArchiveEntityDao.createTable(db, ifNotExists);
        BannerEntityDao.createTable(db, ifNotExists);
        SMSMsgEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        FeedsEntityDao.dropTable(db, ifExists);
        TopCardEntityDao.dropTable(db, ifExists);
        DrugSearchEntityDao.dropTable(db, ifExists);
        TestValuesSearchEntityDao.dropTable(db, ifExists);
        PatientEntityDao.dropTable(db, ifExists);
        WeChatUserEntityDao.dropTable(db, ifExists);
        PatientGroupEntityDao.dropTable(db, ifExists);
        PatientGroupMapEntityDao.dropTable(db, ifExists);
        PatientReminderEntityDao.dropTable(db, ifExists);
        ServerPackageEntityDao.dropTable(db, ifExists);
        ServerPackageDoctorEntityDao.dropTable(db, ifExists);
        ChatEntityDao.dropTable(db, ifExists);
        HospitalEntityDao.dropTable(db, ifExists);
        FindEntityDao.dropTable(db, ifExists);
        GZHEntityDao.dropTable(db, ifExists);
        GzhMsgEntityDao.dropTable(db, ifExists);
        MsgTemplateEntityDao.dropTable(db, ifExists);
        PatientArchiveEntityDao.dropTable(db, ifExists);
        BannerEntityDao.dropTable(db, ifExists);
        SMSMsgEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it implements only onCreate; a subclass must supply onUpgrade, as
     * DevOpenHelper does.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a brand-new database, so tables are created without IF NOT
            // EXISTS.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so tables missing from the older schema do not throw, then
            // recreates everything empty. All stored rows are lost on any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // The base class records db and the version and starts with an empty daoConfigMap, because
        // no DAO class is registered here.
        super(db, SCHEMA_VERSION);
    }

    /** Made public so that sessions can register DAO classes on first use. */
    @Override
    public void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass) {
        super.registerDaoClass(daoClass);
    }
    
    public DaoSession newSession() {
        // Defaults to a session-scoped identity scope. Both overloads pass the same daoConfigMap,
        // so every session from this master shares the registered configurations.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap, this);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap, this);
    }
    
}
