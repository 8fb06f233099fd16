/*
 * Wraps the list of a patient's reminders and looks one up by its reminder type.
 */
package com.callalix.yimidoctor.patientManager.bean;

import com.callalix.yimidoctor.util.ListUtil;

import java.io.Serializable;
import java.util.List;

public class ReminderManager implements Serializable{
	
	private List<ReminderInformation> reminderList;

	public List<ReminderInformation> getReminderList() {
		return reminderList;
	}

	public void setReminderList(List<ReminderInformation> reminderList) {
		this.reminderList = reminderList;
	}
	
	/**
	 * Returns the first reminder whose type equals the argument, or null when the list is null or
	 * empty or nothing matches.
	 */
	public ReminderInformation getReminder(String type) {
		if (ListUtil.isNotEmpty(reminderList)) {
			for (ReminderInformation information : reminderList) {
				if (information.getReminderType().equals(type)) {
					return information;
				}
			}
		}
		return null;
	}
}
