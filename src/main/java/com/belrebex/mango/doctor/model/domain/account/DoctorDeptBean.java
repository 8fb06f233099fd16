/*
 * Holds one department's id and name, and keeps a process-wide shared holder with a department
 * list and one chosen department. getInstance creates that holder on first use and returns the
 * same one until clear drops it.
 */
package com.belrebex.mango.doctor.model.domain.account;

import java.util.List;

public class DoctorDeptBean {
	
	private String id;
	// 科室名称 (JSON key "name", as for titles and organizations)
	private String name;
	
	/**
	 * This field has the same name as the nested class; inside an expression the name means this
	 * field, and after new it means the class.
	 */
	private static shareDoctorDept shareDoctorDept;
	
	public static class shareDoctorDept{
		private List<DoctorDeptBean> deptList;
		private DoctorDeptBean doctorDept;

		public List<DoctorDeptBean> getDeptList() {
			return deptList;
		}

		public void setDeptList(List<DoctorDeptBean> deptList) {
			this.deptList = deptList;
		}

		public DoctorDeptBean getDoctorDept() {
			return doctorDept;
		}

		public void setDoctorDept(DoctorDeptBean doctorDept) {
			this.doctorDept = doctorDept;
		}
		
		
	}
	
	public static shareDoctorDept getInstance(){
		if (shareDoctorDept==null) {
			shareDoctorDept=new shareDoctorDept();
		}
		return shareDoctorDept;
	}
	
	/**
	 * After clear, the next getInstance returns a fresh holder whose list and department are both
	 * null.
	 */
	public static void clear(){
		shareDoctorDept=null;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
