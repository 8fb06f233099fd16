/*
 * Holds a list of SMSMsgEntity records together with an int isLast and a lastModified Date. The
 * getters and setters store and return the given values and references without checks.
 */
package com.belrebex.mango.doctor.model.domain.chat;

import com.belrebex.mango.doctor.model.entity.SMSMsgEntity;

import java.util.List;

public class GetSMSMsgRecordDO {

    private int isLast;
    private java.util.Date lastModified;
    private List<SMSMsgEntity> voList;

    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public List<SMSMsgEntity> getVoList() {
        return voList;
    }

    public void setVoList(List<SMSMsgEntity> voList) {
        this.voList = voList;
    }

    public java.util.Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(java.util.Date lastModified) {
        this.lastModified = lastModified;
    }

}
