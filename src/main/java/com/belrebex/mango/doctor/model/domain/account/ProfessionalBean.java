/*
 * Holds the id and name of one professional title. A lazily created shared instance from
 * getInstance(), reset by clear(), also carries a title list and the selected title, so different
 * screens can work with the same selection.
 */
package com.belrebex.mango.doctor.model.domain.account;

import java.util.ArrayList;
import java.util.List;

public class ProfessionalBean {
	private String id;
	private String name;
	
	// 职称列表和选中的职称, 只在 getInstance() 返回的共享对象上使用, 不参与 JSON
	private transient ArrayList<ProfessionalBean> professionalList;

	private transient ProfessionalBean selectedProfissional;

	/**
	 * Shared instance; clear() nulls it, so the next getInstance() returns a fresh bean with no
	 * list and no selection.
	 */
	private static ProfessionalBean shareDoctorprofessional;

	public ArrayList<ProfessionalBean> getProfessionalList() {
		return professionalList;
	}

	public void setProfessionalList(
			List<ProfessionalBean> professionalList) {
		// Copies the given list, so later changes to the caller's list do not reach this one; a
		// null argument leaves the field null.
		this.professionalList = professionalList == null ? null : new ArrayList<ProfessionalBean>(professionalList);
	}

	public ProfessionalBean getSelectedProfissional() {
		return selectedProfissional;
	}

	public void setSelectedProfissional(ProfessionalBean selectedProfissional) {
		this.selectedProfissional = selectedProfissional;
	}

	public static ProfessionalBean getInstance(){
		if (shareDoctorprofessional==null) {
			shareDoctorprofessional=new ProfessionalBean();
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
