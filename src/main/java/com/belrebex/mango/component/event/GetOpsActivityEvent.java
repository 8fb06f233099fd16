/*
 * Event carrying activity entries through a final list field; the entries reuse the banner entity
 * type.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.BannerEntity;

import java.util.List;

public class GetOpsActivityEvent {

    public final List<BannerEntity> activities;

    public GetOpsActivityEvent(final List<BannerEntity> activities) {
        this.activities = activities;
    }
}
