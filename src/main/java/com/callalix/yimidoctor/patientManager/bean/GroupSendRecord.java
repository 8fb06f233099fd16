/*
 * Describes one group-send message: who sent it, its text, and two comma-separated id strings that
 * are split into cached arrays. The setters refresh the caches, the list getters rebuild them
 * lazily when they are still null, and getAllIds merges both into one list with built ids first.
 */
package com.callalix.yimidoctor.patientManager.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

public class GroupSendRecord {

    private long id;

    private long doctorId;

    private String messageInfo;

    private String builtIds;

    private String weChatIds;

    private String createTime;

    /**
     * Cached split of builtIds; null means either there are no ids or the string has not been
     * split yet.
     */
    private String[] builtIdsList;

    private String[] weChatIdsList;

    public String getBuiltIds() {
        return builtIds;
    }

    public void setBuiltIds(String builtIds) {
        this.builtIds = builtIds;
        // Null or empty input clears the cached array. Splitting on "," drops trailing
        // empties, so "1,2," gives two ids.
        builtIdsList = TextUtils.isEmpty(builtIds) ? null : builtIds.split(",");
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }

    public String getWeChatIds() {
        return weChatIds;
    }

    public void setWeChatIds(String weChatIds) {
        this.weChatIds = weChatIds;
        weChatIdsList = TextUtils.isEmpty(weChatIds) ? null : weChatIds.split(",");
    }

    /**
     * Splits only when the cache is null and the source string has text, so an empty string keeps
     * returning null rather than an empty array.
     */
    public String[] getBuiltIdsList() {
        if (builtIdsList == null && !TextUtils.isEmpty(builtIds)) {
            builtIdsList = builtIds.split(",");
        }
        return builtIdsList;
    }

    public String[] getWeChatIdsList() {
        if (weChatIdsList == null && !TextUtils.isEmpty(weChatIds)) {
            weChatIdsList = weChatIds.split(",");
        }
        return weChatIdsList;
    }

    /**
     * Treats a null array as zero, so a record with no ids counts 0.
     */
    public int getBuiltIdCount() {
        String[] builtIdsList = getBuiltIdsList();
        return builtIdsList == null ? 0 : builtIdsList.length;
    }

    public int getWeChatIdCount() {
        String[] weChatIdsList = getWeChatIdsList();
        return weChatIdsList == null ? 0 : weChatIdsList.length;
    }

    public ArrayList<String> getAllIds() {

        // The two count calls run first and fill both caches through the getters, which is why the
        // field reads below can use the arrays directly. Example: builtIds "1,2" and weChatIds "a"
        // give [1, 2, a].
        ArrayList<String> list = new ArrayList<>(getBuiltIdCount() + getWeChatIdCount());
        if (builtIdsList != null)
            Collections.addAll(list, builtIdsList);
        if (weChatIdsList != null)
            Collections.addAll(list, weChatIdsList);
        return list;
    }

}
