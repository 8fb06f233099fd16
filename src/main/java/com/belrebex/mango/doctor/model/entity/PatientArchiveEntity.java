package com.belrebex.mango.doctor.model.entity;

import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.PatientArchiveEntityDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * 患者档案(病历); localId 为本地主键, id 为服务器端 id, sync 见 {@link SyncStatus}
 */
public class PatientArchiveEntity {

    private Long localId;
    private Long id;
    private Long mirrUserId;
    private String recordName;
    private Integer recordType;
    private String recordNote;
    private String appendTime;
    private String gmtCreate;
    private String photoList;
    private String voiceList;
    private Boolean hasAttach;
    private Byte sync;
    
        // KEEP FIELDS - put your custom fields here
        /** 转诊档案: recordName 为 "json:" 加上转诊记录的 JSON, 解析后缓存在这里, 不入库 */
        private transient ReferralRecord referralRecord;
        // KEEP FIELDS END

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PatientArchiveEntityDao myDao;

    public PatientArchiveEntity() {
    }

    public PatientArchiveEntity(Long localId) {
        this.localId = localId;
    }

    public PatientArchiveEntity(Long localId, Long id, Long mirrUserId, String recordName, Integer recordType, String recordNote, String appendTime, String gmtCreate, String photoList, String voiceList, Boolean hasAttach, Byte sync) {
        this.localId = localId;
        this.id = id;
        this.mirrUserId = mirrUserId;
        this.recordName = recordName;
        this.recordType = recordType;
        this.recordNote = recordNote;
        this.appendTime = appendTime;
        this.gmtCreate = gmtCreate;
        this.photoList = photoList;
        this.voiceList = voiceList;
        this.hasAttach = hasAttach;
        this.sync = sync;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPatientArchiveEntityDao() : null;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMirrUserId() {
        return mirrUserId;
    }

    public void setMirrUserId(Long mirrUserId) {
        this.mirrUserId = mirrUserId;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public Integer getRecordType() {
        return recordType;
    }

    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    public String getRecordNote() {
        return recordNote;
    }

    public void setRecordNote(String recordNote) {
        this.recordNote = recordNote;
    }

    public String getAppendTime() {
        return appendTime;
    }

    public void setAppendTime(String appendTime) {
        this.appendTime = appendTime;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getPhotoList() {
        return photoList;
    }

    public void setPhotoList(String photoList) {
        this.photoList = photoList;
    }

    public String getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(String voiceList) {
        this.voiceList = voiceList;
    }

    public Boolean getHasAttach() {
        return hasAttach;
    }

    public void setHasAttach(Boolean hasAttach) {
        this.hasAttach = hasAttach;
    }

    public Byte getSync() {
        return sync;
    }

    public void setSync(Byte sync) {
        this.sync = sync;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here

    /**
     * Values of {@link #getSync()}.
     */
    public static final class SyncStatus {
        /** 已与服务器同步 */
        public static final Byte SYNC_DONE = 0;
        /** 本地新建, 尚未上传 */
        public static final Byte SYNC_NEW = 1;
        /** 本地修改, 尚未上传 */
        public static final Byte SYNC_UPDATE = 2;
        /** 本地删除, 尚未通知服务器 */
        public static final Byte SYNC_DEL = 3;

        private SyncStatus() {
        }
    }

    /**
     * The referral record a referral archive (recordType 4) carries in its recordName.
     */
    public static class ReferralRecord {
        public String userName;
        public String hospitalName;
        public String desc;
        public List<String> deptDescList;

        public List<String> getDeptDescList() {
            return deptDescList;
        }
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRecordType(long recordType) {
        this.recordType = (int) recordType;
    }

    public void setAppendTime(long appendTime) {
        this.appendTime = String.valueOf(appendTime);
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = String.valueOf(gmtCreate);
    }

    /** appendTime in epoch milliseconds, 0 when unset or not a number. */
    public long getAppendTimeL() {
        return toMillis(appendTime);
    }

    /** gmtCreate in epoch milliseconds, 0 when unset or not a number. */
    public long getGmtCreateL() {
        return toMillis(gmtCreate);
    }

    private static long toMillis(String time) {
        if (time == null || time.length() == 0) {
            return 0L;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public ReferralRecord getReferralRecord() {
        return referralRecord;
    }

    public void setReferralRecord(ReferralRecord referralRecord) {
        this.referralRecord = referralRecord;
    }
    // KEEP METHODS END

}
