/*
 * Starts a background version upgrade check when the web page asks for one. A request made while
 * the previous check is still running starts nothing new, and the page gets no result.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.thread.task.AsyncTask;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.biz.handler.VersionUpgradeHandler;
import com.belrebex.mango.doctor.model.domain.client.VersionUpgradeInfo;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;

/**
 * 检查更新
 *
 */
public class CheckUpdateExecute extends SyncExecute<Object> {
	/**
	 * Holds the last check started. It is null until the first call and is replaced only after
	 * isDone reports it finished.
	 */
	private AsyncTask<ApiResult<VersionUpgradeInfo>> updateTask;

	public CheckUpdateExecute() {
		super(Object.class);
	}

	@Override
	protected WebResult handle(Context context,Object param) {
		if (updateTask == null || updateTask.isDone()) {
			// The context is cast to BaseActivity, so this executor needs an activity of that
			// type.
			updateTask = startTask("VersionUpgradeTask", new VersionUpgradeHandler((BaseActivity)context, null));
		}
		return null;
	}
	
	/**
	 * Builds a task that uses the callback for both arguments of newTask. It names the task, puts
	 * it in group "dg" as non-exclusive, starts it and returns it.
	 */
	protected <Result> AsyncTask<Result> startTask(String name, Callback<Result> callback) {
        AsyncTask<Result> t = AsyncTask.newTask(callback, callback)
                .setName(name).setGroup("dg").setExclusive(false);
        t.start();
        return t;
    }
}
