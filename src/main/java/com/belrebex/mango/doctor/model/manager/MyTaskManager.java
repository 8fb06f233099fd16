/*
 * Thin wrappers over the task and red-flag endpoints, plus getRedFlagCount, which reduces the
 * red-flag list to the count for the task type.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.doctor.model.domain.me.MyTaskDO;
import com.belrebex.mango.doctor.model.domain.me.RedFlagDO;

import java.util.List;

import javax.inject.Inject;

public final class MyTaskManager {

	@Inject
	public MyTaskManager() {
	}

	/**
	 * 获取我的任务活动列表
	 */
	public ApiResult<List<MyTaskDO>> fetchMyTasks() {
		return Apis.GET_MY_TASKS.execute("1");
	}

	/**
	 * 领取任务
	 */
	public ApiResult<String> receiveTask(int taskId) {
		return Apis.RECEIVE_TASK.execute(taskId);
	}

	/**
	 * 获取我的任务角标
	 */
	public ApiResult<List<RedFlagDO>> fetchRedFlags() {
		return Apis.GET_RED_FLAGS.execute();
	}

	/**
	 * 获取我的任务角标数量
	 */
	public int getRedFlagCount() {
		int count = 0;
		ApiResult<List<RedFlagDO>> flagApiRet = fetchRedFlags();
		if (flagApiRet.data() != null && !flagApiRet.data().isEmpty()) {
			for (RedFlagDO flagDO : flagApiRet.data()) {
				// Only the first flag whose activityType equals ITEM_TYPE_TASK counts; missing or
				// empty data gives 0, and the success flag is not checked. Example: a flag of
				// another type with 3, then task flags with 5 and 7, give 5.
				if (flagDO.activityType == RedFlagDO.ITEM_TYPE_TASK) {
					count = flagDO.count;
					break;
				}
			}
		}
		return count;
	}
}
