/*
 * Lets category pages hand back their edited list for a type and read the total selection count
 * from the host.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import com.belrebex.mango.doctor.model.domain.referral.ReferralCategoryDisplayEntity;

import java.util.List;

public interface ReferralCategoryCallBack {

    void updateCategory(int type, List<ReferralCategoryDisplayEntity> categoryList);

    int getSelectedCount();
}
