/*
 * A chat message record, stored through a greenDAO ChatEntityDao and passed between Android
 * components as a Parcelable. Its fields hold the message, group, initiator and acceptor ids,
 * several forms of the content, and local state such as local id, file, time, send state and read
 * flags. __setDaoSession attaches the entity to a session. delete, update and refresh work only
 * after that and throw DaoException otherwise. Parcelling carries the ids, types, contents and
 * create time only, so a copy read from a parcel has the local fields and chatNewsEntity null and
 * is detached from any session.
 */
package com.belrebex.mango.doctor.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.mango.doctor.model.dao.ChatEntityDao;
import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.domain.chat.ChatNewsEntity;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

public class ChatEntity implements android.os.Parcelable {

    private String id;
    private String gId;
    private String type;
    private String initiatorId;
    private String initiatorType;
    private java.util.Date createTime;
    private String thumbnailContent;
    private String otherContent;
    private String content;
    private String acceptorId;
    private String acceptorType;
    private Long localId;
    private String localFile;
    private String localTime;
    private Integer sendState;
    private Boolean isInto;
    private Boolean isRead;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ChatEntityDao myDao;

    /**
     * Not among the full constructor's arguments and not parcelled; it is filled only through
     * setChatNewsEntity.
     */
    private List<ChatNewsEntity> chatNewsEntity;

    public ChatEntity() {
    }

    /**
     * Sets only localId; every other field starts null.
     */
    public ChatEntity(Long localId) {
        this.localId = localId;
    }

    /**
     * Sets every stored field in declaration order; daoSession, myDao and chatNewsEntity stay null
     * until the entity is attached or the list is set.
     */
    public ChatEntity(String id, String gId, String type, String initiatorId, String initiatorType, java.util.Date createTime, String thumbnailContent, String otherContent, String content, String acceptorId, String acceptorType, Long localId, String localFile, String localTime, Integer sendState, Boolean isInto, Boolean isRead) {
        this.id = id;
        this.gId = gId;
        this.type = type;
        this.initiatorId = initiatorId;
        this.initiatorType = initiatorType;
        this.createTime = createTime;
        this.thumbnailContent = thumbnailContent;
        this.otherContent = otherContent;
        this.content = content;
        this.acceptorId = acceptorId;
        this.acceptorType = acceptorType;
        this.localId = localId;
        this.localFile = localFile;
        this.localTime = localTime;
        this.sendState = sendState;
        this.isInto = isInto;
        this.isRead = isRead;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity: myDao becomes null, and delete, update and refresh
        // then throw.
        myDao = daoSession != null ? daoSession.getChatEntityDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGId() {
        return gId;
    }

    public void setGId(String gId) {
        this.gId = gId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInitiatorId() {
        return initiatorId;
    }

    public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
    }

    public String getInitiatorType() {
        return initiatorType;
    }

    public void setInitiatorType(String initiatorType) {
        this.initiatorType = initiatorType;
    }

    public java.util.Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(java.util.Date createTime) {
        this.createTime = createTime;
    }

    public String getThumbnailContent() {
        return thumbnailContent;
    }

    public void setThumbnailContent(String thumbnailContent) {
        this.thumbnailContent = thumbnailContent;
    }

    public String getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAcceptorId() {
        return acceptorId;
    }

    public void setAcceptorId(String acceptorId) {
        this.acceptorId = acceptorId;
    }

    public String getAcceptorType() {
        return acceptorType;
    }

    public void setAcceptorType(String acceptorType) {
        this.acceptorType = acceptorType;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public Integer getSendState() {
        return sendState;
    }

    public void setSendState(Integer sendState) {
        this.sendState = sendState;
    }

    public Boolean getIsInto() {
        return isInto;
    }

    public void setIsInto(Boolean isInto) {
        this.isInto = isInto;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Same guard as in update and refresh: an entity made by a constructor or read from a
        // parcel has no DAO and fails here until __setDaoSession is called with a session.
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

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor; for example content is
        // written second here and read second there. localId, localFile, localTime, sendState,
        // isInto, isRead and chatNewsEntity are not written.
        dest.writeString(getId());
        dest.writeString(getContent());
        dest.writeString(getGId());
        dest.writeString(getType());
        dest.writeString(getThumbnailContent());
        dest.writeString(getOtherContent());
        dest.writeString(getInitiatorId());
        dest.writeString(getInitiatorType());
        dest.writeString(getAcceptorId());
        dest.writeString(getAcceptorType());
        // writeValue records the value's type along with it, so a null createTime is written and
        // read back as null.
        dest.writeValue(getCreateTime());
    }

    /**
     * Restores the ten strings and the date in the order they were written; the unparcelled fields
     * stay null and the new object has no DAO session.
     */
    private ChatEntity(Parcel in) {
        setId(in.readString());
        setContent(in.readString());
        setGId(in.readString());
        setType(in.readString());
        setThumbnailContent(in.readString());
        setOtherContent(in.readString());
        setInitiatorId(in.readString());
        setInitiatorType(in.readString());
        setAcceptorId(in.readString());
        setAcceptorType(in.readString());
        setCreateTime((Date) in.readValue(Date.class.getClassLoader()));
    }

    /**
     * Factory that Android calls to rebuild ChatEntity objects and arrays from a parcel.
     */
    public static final Creator<ChatEntity> CREATOR = new Creator<ChatEntity>() {
        @Override
        public ChatEntity createFromParcel(Parcel source) {
            return new ChatEntity(source);
        }
        @Override
        public ChatEntity[] newArray(int size) {
            return new ChatEntity[size];
        }
    };

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<ChatNewsEntity> getChatNewsEntity() {
        return chatNewsEntity;
    }

    public void setChatNewsEntity(List<ChatNewsEntity> chatNewsEntity) {
        this.chatNewsEntity = chatNewsEntity;
    }
}
