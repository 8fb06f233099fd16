/*
 * Holds the referral type and the hospital, office, doctor and check names as private fields only.
 */
package com.callalix.yimidoctor.hospitalguide.bean;

/**
 * 
 * 生成订单界面数据实体类
 */
public class ReferralBiilBean {
	/**		转诊类型		*/
	private String referral_type;
	
	private String hospitalName;
	
	private String officeName;
	
	private String doctorName;
	
	private String checkName;
}
