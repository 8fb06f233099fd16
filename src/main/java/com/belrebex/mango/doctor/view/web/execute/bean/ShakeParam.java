/*
 * Carries the interval the page passes to WebInterface.startShake.
 */
package com.belrebex.mango.doctor.view.web.execute.bean;

public class ShakeParam {
	/*间隔时长*/
	public int timeInterval;
}
