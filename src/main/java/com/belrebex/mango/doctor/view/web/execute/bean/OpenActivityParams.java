/*
 * Request from a web page to open a screen, optionally closing this one.
 */
package com.belrebex.mango.doctor.view.web.execute.bean;

import java.util.Map;

public class OpenActivityParams {
	/*页面id*/
	public String viewId;
	/*参数对象*/
	public Map<String, String> paramObj;
	/*关闭，默认1，关闭；0，不关闭*/
	public int closeSrcView = 1;
}
