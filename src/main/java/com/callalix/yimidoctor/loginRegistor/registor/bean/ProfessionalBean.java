package com.callalix.yimidoctor.loginRegistor.registor.bean;

import java.util.ArrayList;

public class ProfessionalBean {
	private String id;
	private String name;
	
	private static shareDoctorProfessional shareDoctorprofessional;
	
	public static class shareDoctorProfessional{
		private ArrayList<ProfessionalBean> professionalList;

		private ProfessionalBean selectedProfissional;

		public ArrayList<ProfessionalBean> getProfessionalList() {
			return professionalList;
		}

		public void setProfessionalList(
				ArrayList<ProfessionalBean> professionalList) {
			this.professionalList = professionalList;
		}

		public ProfessionalBean getSelectedProfissional() {
			return selectedProfissional;
		}

		public void setSelectedProfissional(ProfessionalBean selectedProfissional) {
			this.selectedProfissional = selectedProfissional;
		}
		
	}
	
	public static shareDoctorProfessional getInstance(){
		if (shareDoctorprofessional==null) {
			shareDoctorprofessional=new shareDoctorProfessional();
		}
		return shareDoctorprofessional;
	}
	
	public static void clear(){
		shareDoctorprofessional=null;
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
