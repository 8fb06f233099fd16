/*
 * Base for scripts sent to a web page: subclasses supply the JavaScript, and toNativeCall wraps
 * data into a navigation to a native-scheme URL.
 */
package com.belrebex.mango.doctor.view.web.inters;

public abstract class Inter {
	/** 生成跳转到 native://local/execute?data= 的js */
	protected String toNativeCall(String str) {
		// str is inserted between the double quotes as is, so a subclass can close and reopen the
		// literal to splice in JavaScript values.
		return "location.href=\"" + "native://local/execute?data=" + str + "\";";
	}

	public String toJavascriptUrl() {
		return "javascript:" + getScript();
	}

	/** 子类实现此方法，给出js */
	protected abstract String getScript();
}
