/*
 * Extends IRefClinic with accessors for a recommend flag, a referral id, a title and an image
 * path.
 */
package com.belrebex.mango.doctor.model.domain.referral;

public interface IRefCategoryItem extends IRefClinic {

    boolean isRecommend();

    long getReferralId();

    String getTitle();

    String getImgPath();
}
