/*
 * Event carrying a list of top-card entities, stored by reference as given.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.TopCardEntity;

import java.util.List;

public final class GetTopCardEvent {
    public List<TopCardEntity> cards;

    public GetTopCardEvent(List<TopCardEntity> cards) { this.cards = cards; }
}
