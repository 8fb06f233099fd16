package com.belrebex.mango.doctor.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.mango.doctor.model.entity.FeedsEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FEEDS_ENTITY".
*/
public class FeedsEntityDao extends AbstractDao<FeedsEntity, Long> {

    public static final String TABLENAME = "FEEDS_ENTITY";

    /**
     * Properties of entity FeedsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property SourceId = new Property(2, String.class, "sourceId", false, "SOURCE_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property SubTitle = new Property(4, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property Action = new Property(6, String.class, "action", false, "ACTION");
        public final static Property ActionOrLink = new Property(7, String.class, "actionOrLink", false, "ACTION_OR_LINK");
        public final static Property Kv = new Property(8, String.class, "kv", false, "KV");
        public final static Property Top = new Property(9, Integer.class, "top", false, "TOP");
        public final static Property Level = new Property(10, Integer.class, "level", false, "LEVEL");
        public final static Property Status = new Property(11, Integer.class, "status", false, "STATUS");
        public final static Property H5 = new Property(12, Integer.class, "h5", false, "H5");
        public final static Property CreateTime = new Property(13, java.util.Date.class, "createTime", false, "CREATE_TIME");
        public final static Property ExpireTime = new Property(14, java.util.Date.class, "expireTime", false, "EXPIRE_TIME");
        public final static Property GroupTitle = new Property(15, String.class, "groupTitle", false, "GROUP_TITLE");
        public final static Property PictureUrl = new Property(16, String.class, "pictureUrl", false, "PICTURE_URL");
        public final static Property OuterId = new Property(17, String.class, "outerId", false, "OUTER_ID");
        public final static Property DocID = new Property(18, String.class, "docID", false, "DOC_ID");
        public final static Property DoctorId = new Property(19, String.class, "doctorId", false, "DOCTOR_ID");
        public final static Property Receive = new Property(20, Integer.class, "receive", false, "RECEIVE");
    };

    private DaoSession daoSession;


    public FeedsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FeedsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEEDS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER," + // 1: type
                "\"SOURCE_ID\" TEXT," + // 2: sourceId
                "\"TITLE\" TEXT," + // 3: title
                "\"SUB_TITLE\" TEXT," + // 4: subTitle
                "\"ICON\" TEXT," + // 5: icon
                "\"ACTION\" TEXT," + // 6: action
                "\"ACTION_OR_LINK\" TEXT," + // 7: actionOrLink
                "\"KV\" TEXT," + // 8: kv
                "\"TOP\" INTEGER," + // 9: top
                "\"LEVEL\" INTEGER," + // 10: level
                "\"STATUS\" INTEGER," + // 11: status
                "\"H5\" INTEGER," + // 12: h5
                "\"CREATE_TIME\" INTEGER," + // 13: createTime
                "\"EXPIRE_TIME\" INTEGER," + // 14: expireTime
                "\"GROUP_TITLE\" TEXT," + // 15: groupTitle
                "\"PICTURE_URL\" TEXT," + // 16: pictureUrl
                "\"OUTER_ID\" TEXT," + // 17: outerId
                "\"DOC_ID\" TEXT," + // 18: docID
                "\"DOCTOR_ID\" TEXT," + // 19: doctorId
                "\"RECEIVE\" INTEGER);"); // 20: receive
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEEDS_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FeedsEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(3, sourceId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(5, subTitle);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(7, action);
        }
 
        String actionOrLink = entity.getActionOrLink();
        if (actionOrLink != null) {
            stmt.bindString(8, actionOrLink);
        }
 
        String kv = entity.getKv();
        if (kv != null) {
            stmt.bindString(9, kv);
        }
 
        Integer top = entity.getTop();
        if (top != null) {
            stmt.bindLong(10, top);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(11, level);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(12, status);
        }
 
        Integer h5 = entity.getH5();
        if (h5 != null) {
            stmt.bindLong(13, h5);
        }
 
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(14, createTime.getTime());
        }
 
        java.util.Date expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindLong(15, expireTime.getTime());
        }
 
        String groupTitle = entity.getGroupTitle();
        if (groupTitle != null) {
            stmt.bindString(16, groupTitle);
        }
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(17, pictureUrl);
        }
 
        String outerId = entity.getOuterId();
        if (outerId != null) {
            stmt.bindString(18, outerId);
        }
 
        String docID = entity.getDocID();
        if (docID != null) {
            stmt.bindString(19, docID);
        }
 
        String doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindString(20, doctorId);
        }
 
        Integer receive = entity.getReceive();
        if (receive != null) {
            stmt.bindLong(21, receive);
        }
    }

    @Override
    protected void attachEntity(FeedsEntity entity) {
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
    public FeedsEntity readEntity(Cursor cursor, int offset) {
        FeedsEntity entity = new FeedsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sourceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // action
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // actionOrLink
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // kv
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // top
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // level
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // status
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // h5
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // createTime
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // expireTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // groupTitle
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // pictureUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // outerId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // docID
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // doctorId
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // receive
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FeedsEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSourceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAction(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setActionOrLink(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setKv(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTop(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLevel(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setH5(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCreateTime(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setExpireTime(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        entity.setGroupTitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPictureUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOuterId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDocID(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDoctorId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReceive(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FeedsEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FeedsEntity entity) {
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
