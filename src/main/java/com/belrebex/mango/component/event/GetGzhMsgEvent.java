/*
 * Event holding a list of gzh message entities in a public, reassignable field that is set at
 * construction.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.GzhMsgEntity;

import java.util.List;

public class GetGzhMsgEvent {

    public List<GzhMsgEntity> gzhMsgs;

    public GetGzhMsgEvent(List<GzhMsgEntity> gzhMsgs) {
        this.gzhMsgs = gzhMsgs;
    }
}
