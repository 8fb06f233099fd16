/*
 * Event carrying the doctor's bank and Alipay binding info together in final fields. Either may be
 * null, because the constructor stores whatever it is given.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.domain.me.AlipayInfoBean;
import com.belrebex.mango.doctor.model.domain.me.BankInfoBean;

/**
 * @description: 加载绑定信息完成
 */
public final class LoadDoctorBindInfoEvent {
    public final BankInfoBean bankInfo;
    public final AlipayInfoBean alipayInfo;

    public LoadDoctorBindInfoEvent(BankInfoBean bankInfoBean,AlipayInfoBean alipayInfoBean) {
        this.bankInfo = bankInfoBean;
        this.alipayInfo = alipayInfoBean;
    }


}
