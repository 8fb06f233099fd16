/*
 * Opens PatientSearchActivity for a page and converts the patients it returns into plain maps.
 * createIntent turns the params into search flags. handleResult reads the PATIENT_LIST extra and
 * maps each PatientEntity to its id, name, contact details, group names and creation time.
 * joinGroupNames flattens each group list into a single string.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;
import android.content.Intent;

import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.view.activity.patient.PatientSearchActivity;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.ActivityAsyncExecute;
import com.belrebex.mango.doctor.view.web.execute.bean.SelectPatientParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SelectPatientExecute extends ActivityAsyncExecute<SelectPatientParams> {
	public SelectPatientExecute() {
		super(SelectPatientParams.class);
	}

	@Override
	protected Intent createIntent(Context context, SelectPatientParams params) {
		// Any selectType other than TYPE_MUTILE leaves the search in single choice. Without params
		// nothing opens.
		if (params == null) {
			return null;
		}
		Intent intent = new Intent(context, PatientSearchActivity.class);
		// Only patientType 3 restricts the search to WeChat patients; the default 2 and any other
		// value add no flag.
		if (params.patientType == 3) {
			intent.putExtra("PATIENT_SEARCH_PARAM_DATA_ONLY_WECHAT", true);
		}
		if (params.selectType == SelectPatientParams.TYPE_MUTILE) {
			intent.putExtra("PATIENT_SEARCH_PARAM_CHOICE_MUTILE", true);
		}
		return intent;
	}

	@Override
	public WebResult handleResult(Context context, Intent data) {
		// Missing data and an empty list both report success with a null payload, not an empty
		// list.
		if (data == null) {
			return WebResult.success(null);
		}
		ArrayList<PatientEntity> patientEntities = data.getParcelableArrayListExtra("PATIENT_LIST");
		if (patientEntities == null || patientEntities.isEmpty()) {
			return WebResult.success(null);
		}

		List<Map<String, Object>> results = new ArrayList<>(patientEntities.size());
		for (PatientEntity e : patientEntities) {
			Map<String, Object> map = new HashMap<>();
			map.put("id", e.getId());
			map.put("name", e.getRealName());
			map.put("phone", e.getPhoneNum());
			map.put("sex", e.getSex());
			map.put("idCard", e.getIdCardNum());
			// The three group lists become comma-joined name strings, or null when a patient has
			// none.
			map.put("disease", joinGroupNames(e.getIllnessGroups()));
			map.put("address", joinGroupNames(e.getAreaGroups()));
			map.put("peopleType", joinGroupNames(e.getCrowGroups()));
			map.put("remarks", e.getNote());
			map.put("remarks", e.getNote());
			map.put("addTime", e.getCreateTime());
			results.add(map);
		}
		return WebResult.success(results);
	}

	/**
	 * Joins names with commas and no spaces, so groups A, B and C give "A,B,C", while a null or
	 * empty list gives null. The builder is sized for about eight characters per name.
	 */
	private String joinGroupNames(List<PatientGroupEntity> groups) {
		if (groups == null || groups.isEmpty()) {
			return null;
		}
		StringBuilder sb = new StringBuilder(groups.size() * 8);
		Iterator<PatientGroupEntity> it = groups.iterator();
		if (it.hasNext()) {
			sb.append(it.next().getGroupName());
		}
		while (it.hasNext()) {
			sb.append(',').append(it.next().getGroupName());
		}
		return sb.toString();
	}
}
