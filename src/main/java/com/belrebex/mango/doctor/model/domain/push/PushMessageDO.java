/*
 * Holds one push message as a Parcelable: its message and initiator types, a raw JSON content
 * string parsed on demand, display text and a show-type flag. getContent parses the content once
 * and caches the result, and getNotificationId reads from that cache. The parcel carries the raw
 * string rather than the parsed object, so the cache starts empty again after unparceling.
 */
package com.belrebex.mango.doctor.model.domain.push;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public final class PushMessageDO implements Parcelable {

    /**
     * Values stored in showType; NONE stays in place until setShowType is called.
     */
    public static final byte NONE     = 0x00;
    public static final byte ACTIVITY = 0x01;
    
    private String pushMessage = "";
    private byte showType = NONE;
    public final String initiatorType;
    public final String messageType;
    private final String       content;

    public PushMessageDO(String messageType, String initiatorType, String content) {

        this.initiatorType = initiatorType;
        this.messageType = messageType;
        this.content     = content;
    }

    public String getMessageType() {
        return messageType;
    }

    private JSONObject contentObject;

    /**
     * Parses lazily and caches the result. If parsing throws, an empty object is cached instead,
     * so later calls never retry and getNotificationId then yields an empty string.
     */
    public JSONObject getContent() {
        if (contentObject == null) {
            try {
                contentObject = new JSONObject(content);
            } catch (Exception e) {
                contentObject = new JSONObject();
            }
        }
        return contentObject;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public void setPushMessage(String pushMessage) {
        this.pushMessage = pushMessage;
    }

    public byte getShowType() {
        return showType;
    }

    public void setShowType(byte showType) {
        this.showType = showType;
    }

    public String getNotificationId() {
        return getContent().optString("notificationId");
    }


    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order must match the Parcel constructor's read order, field for field.
        // contentObject is not written and is rebuilt on the first getContent call.
        dest.writeString(initiatorType);
        dest.writeString(messageType);
        dest.writeString(content);
        dest.writeString(pushMessage);
        dest.writeByte(showType);
    }

    protected PushMessageDO(Parcel in) {

        initiatorType = in.readString();
        messageType = in.readString();
        content     = in.readString();
        pushMessage = in.readString();
        showType = in.readByte();
    }

    public static final Creator<PushMessageDO> CREATOR = new PushMessageDOCreator();

    // endregion Parcelable
}
