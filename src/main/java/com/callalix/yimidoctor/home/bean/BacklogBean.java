/*
 * Holds one to-do list entry as a type code and an optional ReminderInformation, and compares
 * entries by both fields.
 */
package com.callalix.yimidoctor.home.bean;

import com.callalix.yimidoctor.patientManager.bean.ReminderInformation;

/**
 * 待办适配实体类
 */
public class BacklogBean {

	/**
	 * 类型
	 */
	private int type;
	
	private ReminderInformation reminderInformation;

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public ReminderInformation getReminderInformation() {
		return reminderInformation;
	}
	public void setReminderInformation(ReminderInformation reminderInformation) {
		this.reminderInformation = reminderInformation;
	}
	
	/**
	 * Entries match only when the runtime class is exactly BacklogBean, so subclasses never match.
	 * The type codes must be equal and the reminders must be equal or both null.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o.getClass() == BacklogBean.class) {
			BacklogBean backlogBean = (BacklogBean) o;
			
			ReminderInformation reminderInformation1 = backlogBean.getReminderInformation();
			
			if (type == backlogBean.getType() && (reminderInformation1 == null ? reminderInformation == null : reminderInformation1.equals(reminderInformation))) {
				result = true;
			}
		} 
		return result;
	}
	
}
