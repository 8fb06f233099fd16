/*
 * Event carrying a list of service records together with a state string and an int offset, all
 * stored as given.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.domain.me.ServerRecordBean;

import java.util.List;

public final class LoadServerRecordEvent {
    public List<ServerRecordBean> records;
    public String state;
    public int offset;

    public LoadServerRecordEvent(List<ServerRecordBean> records, String state, int offset) {this.records = records; this.state = state; this.offset = offset;}
}
