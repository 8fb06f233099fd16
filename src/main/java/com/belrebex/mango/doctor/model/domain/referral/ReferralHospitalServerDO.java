/*
 * Holds the two hospital lists the server returns, in fields named often and noOften.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import com.belrebex.mango.doctor.model.entity.HospitalEntity;

import java.util.List;

/**
 * 用于匹配服务器返回值的DO
 */
public final class ReferralHospitalServerDO {
    public List<HospitalEntity> often;
    public List<HospitalEntity> noOften;
}
