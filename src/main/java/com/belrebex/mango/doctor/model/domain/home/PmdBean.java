/*
 * Mutable holder for three string values, each set and read unchanged through its own getter and
 * setter pair.
 */
package com.belrebex.mango.doctor.model.domain.home;

/**
 * 医生发布特定活动医生推送
 */
public class PmdBean {

	// 活动医生推送id
	private String id;
	// 显示信息
	private String integral_desc;
	// 发布时间
	private String createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIntegral_desc() {
		return integral_desc;
	}

	public void setIntegral_desc(String integral_desc) {
		this.integral_desc = integral_desc;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * The time is stored as the raw string given, with no parsing or format check, so null or any
	 * text is kept.
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
