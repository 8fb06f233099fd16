/*
 * Holds one recurring reminder for a patient and works out how many days remain until the next
 * entry is due. Begin and last-finish times arrive as strings that may be millisecond timestamps
 * or yyyy-MM-dd dates; both day counters reduce them to day strings and compare those with today.
 * One counter handles repeating cycles and the other a single cycle that can run overdue; equals
 * and hashCode let reminders be matched by id.
 */
package com.callalix.yimidoctor.patientManager.bean;

import android.annotation.SuppressLint;

import com.callalix.yimidoctor.util.DateUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ReminderInformation implements Serializable{

	/** id */ 
	private String id;

	/** mirrUserId */
	private String mirrUserId;

	/** beginTime  开始时间或者首次录入体征时间  有的时候是时间戳 类型为string*/
	private String beginTime;

	/** period  循环天数 */
	private String period;

	/** lastFinishTime  最后一次录入时间*/
	private String lastFinishTime;

	/** reminderType  提醒类型 */
	private String reminderType;

	/** 是否开启提醒 */
	private int isOpen;

	/**  是否提醒  */
	private boolean isRemind;

	/**  是否单一周期提醒 */
	private int isSingleReminder;

	public int getIsSingleReminder() {
		return isSingleReminder;
	}

	public void setIsSingleReminder(int isSingleReminder) {
		this.isSingleReminder = isSingleReminder;
	}

	private String patientId;

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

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

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getLastFinishTime() {
		return lastFinishTime;
	}

	public void setLastFinishTime(String lastFinishTime) {
		this.lastFinishTime = lastFinishTime;
	}

	public String getReminderType() {
		return reminderType;
	}

	public void setReminderType(String reminderType) {
		this.reminderType = reminderType;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	public boolean isRemind() {
		return isRemind;
	}

	public void setRemind(boolean isRemind) {
		this.isRemind = isRemind;
	}


	/**
	 * 获得还有多少天需要复测
	 */
	@SuppressLint("SimpleDateFormat")
	public int getRemainDayNoSingleReminder(){

		long nowTimestamp = System.currentTimeMillis();
		// Integer.parseInt throws if period is null or not a number, so callers need a numeric
		// period string.
		int period = Integer.parseInt(getPeriod());

		SimpleDateFormat myFmt=new SimpleDateFormat("yyyy-MM-dd");

		// Times go through getTimeValue, which accepts either form, then are formatted to whole
		// days so that two times on the same calendar day compare equal.
		String beginTimeStr = DateUtil.formatDate(getTimeValue(beginTime), myFmt);
		String lastTimeStr = DateUtil.formatDate(getTimeValue(lastFinishTime),myFmt);
		String nowTimeStr = DateUtil.formatDate(nowTimestamp,myFmt);

		//如果当天与初次录入时间或者最后一次录入时间为同一天，则为period天
		if(beginTimeStr.equals(nowTimeStr)){

			return period;
		}else if(lastTimeStr.equals(nowTimeStr)){
			return period;
		}else{

			// Guards the modulo below, which would throw for a zero period.
			if(period == 0){
				return 0;
			}else{
				try {
						int day = DateUtil.daysBetween(lastTimeStr, nowTimeStr);
						// Position inside the current cycle: with period 7 and 10 days since the
						// last entry, residue is 3 and the method returns 4; at 14 days residue is
						// 0 and it returns 0.
						int residueDay = day % period;

						if(residueDay == 0){
							return 0;
						}else{
							return period - residueDay;
						}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only when daysBetween throws a ParseException.
		return 0;
	}

	private long getTimeValue(String str){
		// Numeric strings are taken as timestamps; anything else is parsed as yyyy-MM-dd, and if
		// that fails too the result stays 0.
		long time = 0l;
		try{
			time = Long.valueOf(str);
		}catch(Exception e){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				time = DateUtil.parseDate(str, sdf);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
		return time;
	}
	/**
	 * 单一周期提醒的情况下的算法
	 * @return 0 延期	 -1 逾期	 其余数字  还有多少天需提醒
	 */
	@SuppressLint("SimpleDateFormat")
	public int getRemindDayIsSingleReminder() {
		long nowTimestamp = System.currentTimeMillis();
		int period = Integer.parseInt(getPeriod());

		SimpleDateFormat myFmt=new SimpleDateFormat("yyyy-MM-dd");

		// Unlike the repeating counter, these go straight through Long.valueOf, so beginTime and
		// lastFinishTime must be numeric timestamps here.
		String beginTimeStr = DateUtil.formatDate(Long.valueOf(beginTime), myFmt);
		String lastTimeStr = DateUtil.formatDate(Long.valueOf(lastFinishTime),myFmt);
		String nowTimeStr = DateUtil.formatDate(nowTimestamp,myFmt);

		//如果当天与初次录入时间为同一天，则为period天
		if(beginTimeStr.equals(nowTimeStr)){

			return period;
		}else if(lastTimeStr.equals(nowTimeStr)){
			//返回-1表示逾期
			return -1;
		}else{

			if(period == 0){

				return 0;
			}else{
				try {

					int day = DateUtil.daysBetween(lastTimeStr, nowTimeStr);
					//超出周期
					if(day > period){
						return -1;
					}else if(day == period){
						return 0;
					}else{
						return period - day;
					}

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}

		return 0;
	}

	@Override
	public boolean equals(Object obj){
		boolean isEquals = false;

		if(obj != null){

			// Exact class match, so a subclass instance never equals this one.
			if(obj.getClass() == ReminderInformation.class){

				ReminderInformation info = (ReminderInformation) obj;

				String mirrId = info.getMirrUserId();
				String period = info.getPeriod();
				String type = info.getReminderType();
				String id = info.getId();

				if(this.id.equals(id) && mirrId.equals(this.mirrUserId) && this.period.equals(period) && this.reminderType.equals(type)){

					isEquals = true;
				}
			}
		}
		return isEquals;
	}

	@Override
	public int hashCode(){
		// Uses only id, which equals also requires to match, so equal reminders share a hash code.
		return this.id.hashCode();
	}

}
