/*
 * Holds one chat message with its send and display flags, and moves between components as a
 * Parcelable. Identity has two layers: a local id (_id, possibly made by getFakeLocalId) and a
 * server id. equals compares the local ids when both are set and the server ids otherwise.
 * Ordering goes by createTime, with null times last and "time" entries first on a tie.
 * writeToParcel and the Parcel constructor must use the same field order, and _id is not part of
 * the parcel.
 */
package com.callalix.yimidoctor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 聊天消息实体相关信息
 */
public class ChatEntityBean implements Parcelable, Comparable<ChatEntityBean> {
    /**
     * Marks an entity with no local id yet; every new or unparceled entity starts with it, and
     * equals then compares server ids.
     */
    public static final long INVALID_ID = Long.MIN_VALUE;
    /**
     * Counter behind getFakeLocalId, starting one above INVALID_ID so a generated id never equals
     * the marker. It is static and kept only in memory, so it restarts from this value whenever
     * the class is loaded again.
     */
    private static long fakeLocalId = Long.MIN_VALUE + 1;

    private long _id = ChatEntityBean.INVALID_ID; // default
    /**
     * 消息ID
     */
    private String id;
    /**
     * 群组ID
     */
    private String gId;
    /**
     * Defaults to true and is read and written through getMsgType and setMsgType rather than an
     * is-named accessor.
     */
    private boolean isIntoMessage;
    /**
     * 消息发起者ID
     */
    private String initiatorId;
    /**
     * 消息发起者的类型
     */
    private String initiatorType;
    /**
     * 消息接受者ID
     */
    private String acceptorId;
    /**
     * 消息接受者的类型
     */
    private String acceptorType;
    /**
     * 用户的名称
     */
    private String name;
    /**
     * 消息创建的时间
     */
    private Long createTime;
    /**
     * 消息的类型(image, text, voice...)
     */
    private String type;
    /**
     * 消息内容
     */
    private String content;
    /**
     * 消息简要描述
     */
    private String thumbnailContent;
    /**
     * 其他信息内容
     */
    private String otherContent;
    private boolean isHint;
    /**
     * 是否正在发送
     */
    private boolean isSend;
    /**
     * 是否需要发送消息
     */
    private boolean needSend;
    /**
     * 是否发送失败
     */
    private boolean isSendFailure;
    /**
     * 消息是否阅读
     */
    private boolean isRead;
    /**
     * 是否是假消息
     */
    private boolean isFakeChat = false;
    private boolean isShowChatTime = false;
    private boolean isVoiceRead = false;

    /**
     * Defaults are not sending, not failed, read, incoming, type "text" and createTime 0 rather
     * than null; _id stays INVALID_ID.
     */
    public ChatEntityBean() {
        isHint = false;
        isSend = false;
        needSend = false;
        isSendFailure = false;
        isIntoMessage = true;
        isRead = true;
        isFakeChat = false;
        isShowChatTime = false;
        isVoiceRead = false;
        type = "text";
        createTime = 0L;
    }

    /**
     * Defaults are set first and then every field is overwritten from the parcel, in exactly the
     * order writeToParcel uses: nine flag bytes, ten strings, createTime, then content. Adding or
     * moving a field on only one side shifts every later read. _id is not read, so a parceled copy
     * always carries INVALID_ID.
     */
    ChatEntityBean(Parcel in) {
        isHint = false;
        isSend = false;
        needSend = false;
        isSendFailure = false;
        isIntoMessage = true;
        isRead = true;// default value
        isFakeChat = false;
        isShowChatTime = false;
        isVoiceRead = false;
        type = "text";
        createTime = 0L;
        isHint = in.readByte() != 0;
        isSend = in.readByte() != 0;
        needSend = in.readByte() != 0;
        isSendFailure = in.readByte() != 0;
        isIntoMessage = in.readByte() != 0;
        isRead = in.readByte() != 0;
        isFakeChat = in.readByte() != 0;
        isShowChatTime = in.readByte() != 0;
        isVoiceRead = in.readByte() != 0;
        id = in.readString();
        gId = in.readString();
        type = in.readString();
        thumbnailContent = in.readString();
        otherContent = in.readString();
        initiatorId = in.readString();
        initiatorType = in.readString();
        acceptorId = in.readString();
        acceptorType = in.readString();
        name = in.readString();
        // readValue keeps a null createTime null, which readLong could not do, and compareTo
        // depends on that null.
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        content = in.readString();
    }

    public boolean isHint() {
        return isHint;
    }

    public void setHint(boolean isHint) {
        this.isHint = isHint;
    }

    public String getName() {
        return name;
    }

    public void setName(String nickname) {
        this.name = nickname;
    }

    /**
     * Returns the incoming flag, a boolean despite the name.
     */
    public boolean getMsgType() {
        return isIntoMessage;
    }

    public void setMsgType(boolean msgType) {
        this.isIntoMessage = msgType;
    }

    public boolean isSending() {
        return isSend;
    }

    public void setSending(boolean isSend) {
        this.isSend = isSend;
    }

    /**
     * INVALID_ID here means no local id, and equals then switches to the server id.
     */
    public long getLocalId() {
        return _id;
    }

    public void setLocalId(long id) {
        this._id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String mid) {
        this.id = mid;
    }

    public String getgId() {
        return gId;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSendFailure() {
        return isSendFailure;
    }

    public void setSendFailure(boolean isSendFailure) {
        this.isSendFailure = isSendFailure;
    }

    public boolean needSend() {
        return needSend;
    }

    public void setNeedSend(boolean needSend) {
        this.needSend = needSend;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isFakeChat() {
        return isFakeChat;
    }

    public void setFakeChat(boolean isFakeChat) {
        this.isFakeChat = isFakeChat;
    }

    @Override
    public int compareTo(ChatEntityBean another) {
        // A null argument sorts after this entity.
        if (another == null)
            return -1;
        Long f = another.getCreateTime();
        // A null createTime sorts after any set time, and two nulls tie; for example, this null
        // against 500 gives 1.
        if (createTime == null)
            return f == null ? 0 : 1;
        if (f == null)
            return -1;
        // Ties on createTime go to type: a "time" entity sorts first. For example, both at 1000
        // with only this one of type "time" returns -1.
        if (createTime > f) {
            return 1;
        } else if (createTime < f) {
            return -1;
        } else {
            boolean otherIsTime = TextUtils.equals("time", another.getType());
            if (TextUtils.equals("time", type)) {
                return otherIsTime ? 0 : -1;
            } else {
                return otherIsTime ? 1 : 0;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        // Requires an exact class match, so an instance of a subclass never equals a
        // ChatEntityBean.
        if (o != null && o.getClass() == ChatEntityBean.class) {
            ChatEntityBean otherEntityBean = (ChatEntityBean) o;
            long localId = otherEntityBean.getLocalId();
            // Local ids decide only when both sides have one, so ids 7 and 7 are equal whatever
            // their server ids. If either side is INVALID_ID the server ids decide, and two null
            // server ids count as equal.
            if (localId == ChatEntityBean.INVALID_ID || _id == ChatEntityBean.INVALID_ID) {
                String otherId = otherEntityBean.getId();
                isEqual = TextUtils.equals(otherId, id);// server id equal
            } else {
                isEqual = localId == _id;// local id equal
            }
        }
        return isEqual;
    }

    public boolean isShowChatTime() {
        return isShowChatTime;
    }

    public void setShowChatTime(boolean isShowChatTime) {
        this.isShowChatTime = isShowChatTime;
    }

    public boolean isVoiceRead() {
        return isVoiceRead;
    }

    public void setVoiceRead(boolean isVoiceRead) {
        this.isVoiceRead = isVoiceRead;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes set the byte order that the Parcel constructor reads back, so both must
        // change together.
        dest.writeByte((byte) (isHint ? 1 : 0));
        dest.writeByte((byte) (isSend ? 1 : 0));
        dest.writeByte((byte) (needSend ? 1 : 0));
        dest.writeByte((byte) (isSendFailure ? 1 : 0));
        dest.writeByte((byte) (isIntoMessage ? 1 : 0));
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeByte((byte) (isFakeChat ? 1 : 0));
        dest.writeByte((byte) (isShowChatTime ? 1 : 0));
        dest.writeByte((byte) (isVoiceRead ? 1 : 0));
        dest.writeString(id);
        dest.writeString(gId);
        dest.writeString(type);
        dest.writeString(thumbnailContent);
        dest.writeString(otherContent);
        dest.writeString(initiatorId);
        dest.writeString(initiatorType);
        dest.writeString(acceptorId);
        dest.writeString(acceptorType);
        dest.writeString(name);
        // writeValue tags the value with its type, so a null createTime survives the round trip.
        dest.writeValue(createTime);
        dest.writeString(content);
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the package-private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ChatEntityBean> CREATOR = new Parcelable.Creator<ChatEntityBean>() {
        public ChatEntityBean createFromParcel(Parcel in) {
            return new ChatEntityBean(in);
        }

        public ChatEntityBean[] newArray(int size) {
            return new ChatEntityBean[size];
        }
    };

    /**
     * get fake local id , ensure unique property
     *
     * @return return a unique Id.
     */
    public static long getFakeLocalId() {
        // Post-increment, so the first call returns Long.MIN_VALUE + 1 and the next returns
        // Long.MIN_VALUE + 2.
        return fakeLocalId++;
    }

}
