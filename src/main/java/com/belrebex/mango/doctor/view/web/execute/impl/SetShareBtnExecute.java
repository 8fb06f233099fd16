/*
 * Adds a share button to the hosting web view from share data supplied by the page, and reports
 * success or failure.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;
import android.text.TextUtils;

import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.belrebex.mango.doctor.view.web.WebInterface;
import com.belrebex.mango.doctor.view.web.actions.WebAction;
import com.belrebex.mango.doctor.view.web.actions.impl.SelectWePatientForResultAction;
import com.belrebex.mango.doctor.view.web.actions.impl.ShareAction;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;
import com.belrebex.mango.doctor.view.web.execute.bean.AddShareBtnParam;

/**
 * 设置右上角分享弹窗
 *
 */
public class SetShareBtnExecute extends SyncExecute<AddShareBtnParam> {
	
	public SetShareBtnExecute() {
		super(AddShareBtnParam.class);
	}

	@Override
	protected WebResult handle(Context context,AddShareBtnParam param) {
		WebResult result = null;
		// A null parameter yields a null result rather than a failure.
		if (param == null) {
		} else if (context instanceof WebInterface) {
			// The page URL becomes the shared link, together with the image, title and content.
			ShareDO share = new ShareDO();
			share.imgUrl = param.imgUrl;
			share.title = param.title;
			share.content = param.content;
			share.url = param.pageUrl;
			WebAction action = null;
			// Type "inside" gives an action that selects a patient; any other type, null included,
			// gives a plain share action. Both actions carry the button text.
			if (TextUtils.equals("inside", param.type)) {
				action = new SelectWePatientForResultAction(share, param.btnText);
			} else {
				action = new ShareAction(share, param.btnText);
			}
			((WebInterface)context).addAction(action);

			result = WebResult.success(null);
		} else {
			// A parameter with a context that is not a WebInterface reports failure.
			result = WebResult.failure(null);
		}
		return result;
	}
}
