/*
 * Event id and string attributes a page sends to UmTracker.
 */
package com.belrebex.mango.doctor.view.web.execute.bean;

import java.util.Map;

public final class UmTrackerParam {
	/** 事件id*/
    public String eventId;

    /** 属性*/
    public Map<String, String> param;
}
