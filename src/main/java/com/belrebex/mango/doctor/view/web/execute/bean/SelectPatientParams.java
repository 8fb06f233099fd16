/*
 * Options for the patient picker: single or multiple choice, and which patients to list.
 */
package com.belrebex.mango.doctor.view.web.execute.bean;

public class SelectPatientParams {
	public static final int TYPE_SINGLE = 1;
	public static final int TYPE_MUTILE = 2;

	/*选择的类型，1 单选；2 多选，默认2*/
    public int selectType = TYPE_MUTILE;
	/*患者类型，3 仅微信，默认2*/
    public int patientType = 2;
}
