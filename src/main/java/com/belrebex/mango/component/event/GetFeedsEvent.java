/*
 * Event carrying a list of feed entities, stored by reference as given.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.FeedsEntity;

import java.util.List;

public final class GetFeedsEvent {
    public List<FeedsEntity> feeds;

    public GetFeedsEvent(List<FeedsEntity> feeds) {this.feeds = feeds;}
}
