/*
 * Plain data row for one referral record: list id, patient or clinic id, progress, hospital name,
 * type text and commit time, each with a getter and setter.
 */
package com.callalix.yimidoctor.hospitalguide.bean;

/**
 * 
 * 转诊记录实体类
 * 
 */
public class TFRcord {
	
	
	private String id;// 列表Id
	/**
	 * One field carries either the referral patient's ID or the partner clinic's ID.
	 */
	private String mirrUserId;// 转诊患者ID  or 合作诊所ID
	private int progress;
	private String hospitalName;
	private String typeDesc;
	/**
	 * The time is kept as an unparsed string, so it is shown or compared exactly as received.
	 */
	private String commitTime;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMirrUserId() {
		return mirrUserId;
	}
	public void setMirrUserId(String mirrUserId) {
		this.mirrUserId = mirrUserId;
	}
	public int getProgress() {
		return progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public String getHospitalName() {
		return hospitalName;
	}
	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
	public String getTypeDesc() {
		return typeDesc;
	}
	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}
	public String getCommitTime() {
		return commitTime;
	}
	public void setCommitTime(String commitTime) {
		this.commitTime = commitTime;
	}
	
}
