/*
 * Maps FindEntity objects to rows of the FIND_ENTITY SQLite table for greenDAO's AbstractDao,
 * which decides when each method runs. createTable and dropTable manage the schema, bindValues
 * fills an insert or update statement from an entity, and readKey and the two readEntity methods
 * turn cursor columns back into a key or an entity. Column position ties them together: Properties
 * ordinal n is table column n, cursor column offset+n, and statement parameter n+1. The key is the
 * nullable Long id in _id, which an insert fills from the new row id.
 */
package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.FindEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FIND_ENTITY".
*/
public class FindEntityDao extends AbstractDao<FindEntity, Long> {

    /**
     * Must stay equal to the table name that createTable and dropTable write out as literals.
     */
    public static final String TABLENAME = "FIND_ENTITY";

    /**
     * Properties of entity FindEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal, which must match the column's position in
         * createTable, bindValues and readEntity; only Id has the primary-key flag set, and it
         * maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MainTitle = new Property(1, String.class, "mainTitle", false, "MAIN_TITLE");
        public final static Property ViceTitle = new Property(2, String.class, "viceTitle", false, "VICE_TITLE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property ActionOrLink = new Property(4, String.class, "actionOrLink", false, "ACTION_OR_LINK");
        public final static Property IconLink = new Property(5, String.class, "iconLink", false, "ICON_LINK");
        public final static Property FootUrl = new Property(6, String.class, "footUrl", false, "FOOT_URL");
        public final static Property Sort = new Property(7, Integer.class, "sort", false, "SORT");
        public final static Property Img = new Property(8, Integer.class, "img", false, "IMG");
        public final static Property FootImg = new Property(9, Integer.class, "footImg", false, "FOOT_IMG");
    };

    /**
     * Null when the one-argument constructor was used; attachEntity hands this value to each
     * entity.
     */
    private DaoSession daoSession;


    public FindEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FindEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "FIND_ENTITY", so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid, so a row inserted
        // with a NULL _id gets the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"FIND_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MAIN_TITLE\" TEXT," + // 1: mainTitle
                "\"VICE_TITLE\" TEXT," + // 2: viceTitle
                "\"TYPE\" TEXT," + // 3: type
                "\"ACTION_OR_LINK\" TEXT," + // 4: actionOrLink
                "\"ICON_LINK\" TEXT," + // 5: iconLink
                "\"FOOT_URL\" TEXT," + // 6: footUrl
                "\"SORT\" INTEGER," + // 7: sort
                "\"IMG\" INTEGER," + // 8: img
                "\"FOOT_IMG\" INTEGER);"); // 9: footImg
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FIND_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FindEntity entity) {
        // The statement is reused for each entity, so old bindings are cleared first; a null field
        // below is then left unbound and stored as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indices are 1-based, one above the ordinal: id is ordinal 0 and parameter
            // 1.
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
 
        String footUrl = entity.getFootUrl();
        if (footUrl != null) {
            stmt.bindString(7, footUrl);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(8, sort);
        }
 
        Integer img = entity.getImg();
        if (img != null) {
            stmt.bindLong(9, img);
        }
 
        Integer footImg = entity.getFootImg();
        if (footImg != null) {
            stmt.bindLong(10, footImg);
        }
    }

    @Override
    protected void attachEntity(FindEntity entity) {
        // The base class handles the entity first; the entity then receives the session, which may
        // be null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key sits at offset+0; a
        // NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FindEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+9 in Properties order, turning
        // each NULL column into a null field.
        FindEntity entity = new FindEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mainTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // viceTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // actionOrLink
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iconLink
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // footUrl
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // sort
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // img
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // footImg
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FindEntity entity, int offset) {
        // Overwrites every field of an existing entity, NULL columns included, so no old value
        // survives a re-read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMainTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setViceTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActionOrLink(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFootUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSort(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setImg(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setFootImg(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FindEntity entity, long rowId) {
        // Because _id aliases the rowid, the row id is the key: an entity inserted with a null id
        // that lands in row 7 gets id 7, and 7 is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FindEntity entity) {
        // A null entity gives a null key rather than an exception, as does an entity whose id was
        // never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true tells the base class the entity has setters it may use, such as writing the key
        // back through updateKeyAfterInsert.
        return true;
    }
    
}
