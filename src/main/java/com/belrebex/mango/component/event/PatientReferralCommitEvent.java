/*
 * Event carrying the id of a patient referral as a primitive long.
 */
package com.belrebex.mango.component.event;

public class PatientReferralCommitEvent {

    public long referralId;

    public PatientReferralCommitEvent(final long referralId) {
        this.referralId = referralId;
    }
}
