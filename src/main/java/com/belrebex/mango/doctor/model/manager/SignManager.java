/*
 * Fetches sign info and sign status from the server and caches sign info as JSON in shared
 * preferences under the key sign.info.
 */
package com.belrebex.mango.doctor.model.manager;

import android.content.SharedPreferences;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.storage.SPrefsKeys;
import com.belrebex.mango.doctor.model.domain.me.SignInfoDO;

import javax.inject.Inject;

/**
 * 签约
 */
public final class SignManager {

	@Inject
	public SignManager() {
	}

	/**
	 * 获取签约信息
	 */
	public ApiResult<SignInfoDO> fetchSignInfo() {
		return Apis.GET_SIGN_INFO.execute();
	}

	/**
	 * 保存签约信息
	 */
	public void saveSignInfo(SignInfoDO signInfo) {
        String signInfoStr = Jsons.toJson(signInfo);
        // If serialization yields null, the value cached earlier is left in place.
        if (signInfoStr != null) {
            AppSPrefs.putString("sign.info", signInfoStr);
        }
	}

	/**
	 * 加载签约信息,无返回null
	 */
	public SignInfoDO loadSignInfo() {
		SharedPreferences sp = AppSPrefs.getSharedPrefs();
		String response = sp.getString("sign.info", null);
		// Reads the same key through the raw preferences; a missing entry gives null without any
		// parse attempt.
		return response != null ? Jsons.fromJson(response, SignInfoDO.class) : null;
	}

	/**
	 * 获取签约状态
	 */
	public ApiResult<SignInfoDO> fetchSignStatus() {
		return Apis.GET_SIGN_STATUS.execute();
	}
}
