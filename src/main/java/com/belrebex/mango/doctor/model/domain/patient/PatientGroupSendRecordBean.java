/*
 * Holds a sent group-message record whose recipient ids arrive as comma-separated strings. The two
 * list getters parse those strings on first call and cache the result in the list fields. The
 * count methods and getAllIds build on those cached lists, so parsing happens at most once per
 * list.
 */
package com.belrebex.mango.doctor.model.domain.patient;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class PatientGroupSendRecordBean {
    private long id;
    private long doctorId;
    private List<Long> builtIdsList;
    private List<Long> weChatIdsList;
    private String builtIds;
    private String weChatIds;
    private String messageInfo;
    private String createTime;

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

    public List<Long> getBuiltIdsList() {
        // Parsing happens only while the cached list is null. Later calls return the same list
        // object, even if it is empty.
        if (builtIdsList == null) {
            builtIdsList = new ArrayList<>();
            if (!TextUtils.isEmpty(builtIds)) {
                for (String idStr : builtIds.split(",")) {
                    // Entries that are not valid longs are skipped silently, and Long.parseLong
                    // does not trim. So "1,x,3" gives [1, 3], and " 2" or the empty entry in
                    // "1,,2" is dropped. getWeChatIdsList below follows the same rules.
                    try {
                        long id = Long.parseLong(idStr);
                        builtIdsList.add(id);
                    } catch (Exception e) {
                    }
                }
            }
        }
        return builtIdsList;
    }

    public List<Long> getWeChatIdsList() {
        if (weChatIdsList == null) {
            weChatIdsList = new ArrayList<>();
            if (!TextUtils.isEmpty(weChatIds)) {
                for (String idStr : weChatIds.split(",")) {
                    try {
                        long id = Long.parseLong(idStr);
                        weChatIdsList.add(id);
                    } catch (Exception e) {
                    }
                }
            }
        }
        return weChatIdsList;
    }

    public int getBuiltIdCount() {
        List<Long> list = getBuiltIdsList();
        return list == null ? 0 : list.size();
    }

    public int getWeChatIdCount() {
        List<Long> list = getWeChatIdsList();
        return list == null ? 0 : list.size();
    }

    /**
     * 返回内部成员和微信的全部 id
     */
    public ArrayList<Long> getAllIds() {
        // Calling the count methods first fills both cached lists, so the null checks below find
        // them set. Built ids come before WeChat ids in the result. For example, "1,2" and "9"
        // give [1, 2, 9].
        ArrayList<Long> ids = new ArrayList<>(getBuiltIdCount() + getWeChatIdCount());
        if (builtIdsList != null) {
            ids.addAll(builtIdsList);
        }
        if (weChatIdsList != null) {
            ids.addAll(weChatIdsList);
        }
        return ids;
    }
}
