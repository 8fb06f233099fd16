/*
 * Final event class carrying a list of find entities through a public, reassignable field.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.FindEntity;

import java.util.List;

public final class GetFindEvent {

    public List<FindEntity> finds;

    public GetFindEvent(List<FindEntity> finds) {
        this.finds = finds;
    }
}
