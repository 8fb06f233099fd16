/*
 * Keeps the guide type and mirrId in static fields, so every caller in the process shares one
 * value. They read 0 and "0" until a setter changes them.
 */
package com.callalix.yimidoctor.hospitalguide.bean;

/**
 * 转诊患者资料实体类
 */
public class GuideAddPatientBean {

	// 是否是转诊
	private static int guideType = 0;
	/** 转诊患者ID */
	private static String mirrId = "0";

	public static void setGuideType(int guideType) {
		GuideAddPatientBean.guideType = guideType;
	}

	public static void setMirrId(String mirrId) {
		GuideAddPatientBean.mirrId = mirrId;
	}

	public static String getMirrId() {
		return mirrId;
	}

	public static int getGuideType() {
		return guideType;
	}

}
