/*
 * Event holding a list of banner entities in a public, reassignable field that is set at
 * construction.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.BannerEntity;

import java.util.List;

public class GetBannerEvent {

    public List<BannerEntity> banners;

    public GetBannerEvent(List<BannerEntity> banners) {
        this.banners = banners;
    }
}
