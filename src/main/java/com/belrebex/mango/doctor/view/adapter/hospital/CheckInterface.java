/*
 * Callbacks the hospital adapters use to read and toggle an item's checked state and to fetch its
 * selection label.
 */
package com.belrebex.mango.doctor.view.adapter.hospital;

import com.belrebex.mango.doctor.model.domain.referral.ReferralItemDO;

public interface CheckInterface {

    boolean isChecked(ReferralItemDO doctor);

    /**
     * @return 返回值表示点击是否有效
     */
    boolean onCheckChanged(ReferralItemDO doctor, boolean nextState);

    String getSelectedUserText(ReferralItemDO data);
}
