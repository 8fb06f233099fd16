package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.domain.me.ServerRecordBean;

import java.util.List;

/**
 * Holds the record list by reference.
 */
public final class LoadServerRecordEvent {
    public List<ServerRecordBean> records;

    public LoadServerRecordEvent(List<ServerRecordBean> records) {this.records = records;}
}
