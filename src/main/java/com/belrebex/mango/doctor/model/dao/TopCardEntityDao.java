/*
 * Stores TopCardEntity objects, five text fields and two integers plus a Long id, in the
 * TOP_CARD_ENTITY SQLite table through greenDAO's AbstractDao. createTable and dropTable manage
 * the schema, bindValues writes the eight fields into a prepared statement, and the readEntity
 * pair builds or refreshes an entity from a cursor row. bindValues and readEntity locate columns
 * only by position, so the order in Properties, the CREATE TABLE text, the bind indexes and the
 * cursor offsets must stay identical. updateKeyAfterInsert then writes SQLite's row id back onto
 * an inserted entity.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.TopCardEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TOP_CARD_ENTITY".
*/
public class TopCardEntityDao extends AbstractDao<TopCardEntity, Long> {

    public static final String TABLENAME = "TOP_CARD_ENTITY";

    /**
     * Properties of entity TopCardEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each property's first argument is its column position; the id at 0 maps to SQLite's _id,
         * and bindValues uses position + 1 because statement parameters start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MainTitle = new Property(1, String.class, "mainTitle", false, "MAIN_TITLE");
        public final static Property ViceTitle = new Property(2, String.class, "viceTitle", false, "VICE_TITLE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property ActionOrLink = new Property(4, String.class, "actionOrLink", false, "ACTION_OR_LINK");
        public final static Property IconLink = new Property(5, String.class, "iconLink", false, "ICON_LINK");
        /**
         * Sort is an INTEGER column, so ordering by it is numeric: 2 comes before 10.
         */
        public final static Property Sort = new Property(6, Integer.class, "sort", false, "SORT");
        /**
         * Avatar is an Integer here, not text like IconLink.
         */
        public final static Property Avatar = new Property(7, Integer.class, "avatar", false, "AVATAR");
    };

    /**
     * Left null by the one-argument constructor; attachEntity gives this value to each entity.
     */
    private DaoSession daoSession;


    public TopCardEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TopCardEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table name is a literal here, separate from TABLENAME, so the two must be kept equal
        // by hand.
        db.execSQL("CREATE TABLE " + constraint + "\"TOP_CARD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MAIN_TITLE\" TEXT," + // 1: mainTitle
                "\"VICE_TITLE\" TEXT," + // 2: viceTitle
                "\"TYPE\" TEXT," + // 3: type
                "\"ACTION_OR_LINK\" TEXT," + // 4: actionOrLink
                "\"ICON_LINK\" TEXT," + // 5: iconLink
                "\"SORT\" INTEGER," + // 6: sort
                "\"AVATAR\" INTEGER);"); // 7: avatar
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOP_CARD_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TopCardEntity entity) {
        // Needed because the statement is reused: any null field below stays unbound, and clearing
        // makes that NULL rather than the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Without a bound id SQLite assigns a new rowid to the INTEGER PRIMARY KEY on insert.
            stmt.bindLong(1, id);
        }
 
        String mainTitle = entity.getMainTitle();
        if (mainTitle != null) {
            stmt.bindString(2, mainTitle);
        }
 
        String viceTitle = entity.getViceTitle();
        if (viceTitle != null) {
            stmt.bindString(3, viceTitle);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String actionOrLink = entity.getActionOrLink();
        if (actionOrLink != null) {
            stmt.bindString(5, actionOrLink);
        }
 
        String iconLink = entity.getIconLink();
        if (iconLink != null) {
            stmt.bindString(6, iconLink);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            // Integer fields go through bindLong; readEntity reads them back with getInt.
            stmt.bindLong(7, sort);
        }
 
        Integer avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindLong(8, avatar);
        }
    }

    @Override
    protected void attachEntity(TopCardEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the start of this entity's columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TopCardEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order; with offset 0 the columns are read 0
        // through 7, with offset 8 they are 8 through 15, and any NULL column becomes a null
        // field.
        TopCardEntity entity = new TopCardEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mainTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // viceTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // actionOrLink
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iconLink
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // sort
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // avatar
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TopCardEntity entity, int offset) {
        // Every setter runs, NULLs included, so stale field values never survive a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMainTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setViceTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActionOrLink(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSort(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TopCardEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TopCardEntity entity) {
        // Null both for a null entity and for one whose id was never set.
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
