/*
 * Creates and recognises a special region entry whose id is the decimal string of HOT_AREA_ID and
 * whose name comes from the suggest_city string resource.
 */
package com.belrebex.mango.doctor.model.domain;

import android.text.TextUtils;

import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;

public class ProvinceDO extends OrganizationBean {
	private final static long HOT_AREA_ID = -2147483648L;

	public static OrganizationBean createHotArea() {
		OrganizationBean organizationBean = new OrganizationBean();
		organizationBean.setId(String.valueOf(HOT_AREA_ID));
		organizationBean.setName(App.getInstance().getString(R.string.suggest_city));
		return organizationBean;
	}

	public static boolean isHotArea(OrganizationBean region) {
		if (region != null) {
			// Compares id strings, so only an id of exactly "-2147483648" matches; a null region
			// gives false.
			return TextUtils.equals(region.getId(), String.valueOf(HOT_AREA_ID));
		}

		return false;
	}

}
