/*
 * Holds one entry of the newer to-do list: a type code plus optional ReminderInformation,
 * FixedActivityBean and NoFixedActivityBean payloads. createEmptyBean makes a placeholder entry
 * marked by TYPE_EMPTY. Equality looks only at the type and the reminder, so two entries that
 * differ only in their activity beans compare equal.
 */
package com.callalix.yimidoctor.home.bean;

import com.callalix.yimidoctor.patientManager.bean.ReminderInformation;
import com.callalix.yimidoctor.serve.bean.FixedActivityBean;
import com.callalix.yimidoctor.serve.bean.NoFixedActivityBean;

/**
 * 新的待办实体类
 */
public class NewBacklogBean {

	/**
	 * 空条目的类型
	 */
	public static final int TYPE_EMPTY = -1001;
	
	/**
	 * 类型
	 */
	private int type;
	
	private ReminderInformation reminderInformation;
	
	private FixedActivityBean fixedActivityBean;
	private NoFixedActivityBean noFixedActivityBean;

	
	public int getType() {
		return type;
	}
	public ReminderInformation getReminderInformation() {
		return reminderInformation;
	}
	public FixedActivityBean getFixedActivityBean() {
		return fixedActivityBean;
	}
	public NoFixedActivityBean getNoFixedActivityBean() {
		return noFixedActivityBean;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setReminderInformation(ReminderInformation reminderInformation) {
		this.reminderInformation = reminderInformation;
	}
	public void setFixedActivityBean(FixedActivityBean fixedActivityBean) {
		this.fixedActivityBean = fixedActivityBean;
	}
	public void setNoFixedActivityBean(NoFixedActivityBean noFixedActivityBean) {
		this.noFixedActivityBean = noFixedActivityBean;
	}
	
	/**
	 * Only exact NewBacklogBean instances match. The two activity beans are not compared, so
	 * lookups such as List.contains treat entries that differ only there as the same entry.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o.getClass() == NewBacklogBean.class) {
			NewBacklogBean backlogBean = (NewBacklogBean) o;
			
			ReminderInformation reminderInformation1 = backlogBean.getReminderInformation();
			
			if (type == backlogBean.getType() && (reminderInformation1 == null ? reminderInformation == null : reminderInformation1.equals(reminderInformation))) {
				result = true;
			}
		} 
		return result;
	}
	
	/**
	 * 创建一个空的bean
	 */
	public static NewBacklogBean createEmptyBean(){
		// Every payload field stays null; only the TYPE_EMPTY type marks the bean as the empty
		// entry.
		NewBacklogBean bean=new NewBacklogBean();
		bean.setType(TYPE_EMPTY);
		return bean;
	}
	
}
