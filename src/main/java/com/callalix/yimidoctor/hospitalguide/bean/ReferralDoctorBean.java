/*
 * Serializable data for one specified expert: id, department id, image, name, recommendation flag,
 * job title, expertise text and desc0. Each field has a plain getter and setter.
 */
package com.callalix.yimidoctor.hospitalguide.bean;

import java.io.Serializable;

/**
 * 指定专家
 * 
 */
public class ReferralDoctorBean implements Serializable {

	/**
	 * The recom field is meant to hold UNRECOM or RECOM.
	 */
	public static final int UNRECOM = 0; // 不推荐
	public static final int RECOM = 1; // 推荐
	private long id;
	private long deptID;
	private String img;
	private String name;
	private int recom;
	private String jobTitle;
	private String expert;
	private String desc0;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getDeptID() {
		return deptID;
	}
	public void setDeptID(long deptID) {
		this.deptID = deptID;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getRecom() {
		return recom;
	}
	/**
	 * No range check is done, so values other than 0 and 1 are stored as given.
	 */
	public void setRecom(int recom) {
		this.recom = recom;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public String getExpert() {
		return expert;
	}
	public void setExpert(String expert) {
		this.expert = expert;
	}
	public String getDesc0() {
		return desc0;
	}
	public void setDesc0(String desc0) {
		this.desc0 = desc0;
	}
	
	

}
