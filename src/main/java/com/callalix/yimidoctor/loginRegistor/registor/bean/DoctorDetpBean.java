package com.callalix.yimidoctor.loginRegistor.registor.bean;

import java.util.List;

public class DoctorDetpBean {
	
	private String id;
	private String deptName;
	
	private static shareDoctorDept shareDoctorDept;
	
	public static class shareDoctorDept{
		private List<DoctorDetpBean> deptList;
		private DoctorDetpBean doctorDept;

		public List<DoctorDetpBean> getDeptList() {
			return deptList;
		}

		public void setDeptList(List<DoctorDetpBean> deptList) {
			this.deptList = deptList;
		}

		public DoctorDetpBean getDoctorDept() {
			return doctorDept;
		}

		public void setDoctorDept(DoctorDetpBean doctorDept) {
			this.doctorDept = doctorDept;
		}
		
		
	}
	
	public static shareDoctorDept getInstance(){
		if (shareDoctorDept==null) {
			shareDoctorDept=new shareDoctorDept();
		}
		return shareDoctorDept;
	}
	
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
		return deptName;
	}
	public void setName(String deptName) {
		this.deptName = deptName;
	}
	
}
