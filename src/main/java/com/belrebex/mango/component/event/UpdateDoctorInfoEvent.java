/*
 * Wraps the string-valued ApiResult of an update request in one object so it can be posted and
 * received as an event.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.common.api.ApiResult;

/**
 * 更新用户信息的结果事件
 */
public final class UpdateDoctorInfoEvent {
    public ApiResult<String> result;

    public UpdateDoctorInfoEvent(ApiResult<String> result) {
        this.result = result;
    }
}
