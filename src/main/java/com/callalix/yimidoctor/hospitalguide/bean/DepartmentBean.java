/*
 * Serializable holder for one department row: its id, clinic id, clinic type, name, recommendation
 * flag and image string, each with a plain getter and setter.
 */
package com.callalix.yimidoctor.hospitalguide.bean;

import java.io.Serializable;

public class DepartmentBean implements Serializable {
	/**
	 * The recom field is meant to hold UNRECOM or RECOM. setRecom does not check this, so any int
	 * is stored as given.
	 */
	public static final int UNRECOM = 0; // 不推荐
	public static final int RECOM = 1; // 推荐
	/**
	 * ID
	 */
	private long id;
	/**
	 * 医院ID
	 */
	private long clinicId;
	/**
	 * 门诊类型
	 */
	private int clinicType;
	/**
	 * 科室名称
	 */
	private String name;
	/**
	 * 推荐、不推荐，0、不推荐；1、推荐
	 */
	private int recom;
	/**
	 * 科室图片
	 */
	private String img;
	
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getClinicId() {
		return clinicId;
	}

	public void setClinicId(long clinicId) {
		this.clinicId = clinicId;
	}

	public int getClinicType() {
		return clinicType;
	}

	public void setClinicType(int clinicType) {
		this.clinicType = clinicType;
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

	public void setRecom(int recom) {
		this.recom = recom;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
