/*
 * Event carrying only the id of the cancelled referral.
 */
package com.belrebex.mango.component.event;

public final class ReferralCancelEvent {

    public long referralId;

    public ReferralCancelEvent(long referralId) {
        this.referralId = referralId;
    }
}
