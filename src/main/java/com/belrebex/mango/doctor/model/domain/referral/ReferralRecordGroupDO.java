/*
 * Declares a final class with no members.
 */
package com.belrebex.mango.doctor.model.domain.referral;

public final class ReferralRecordGroupDO {
}
