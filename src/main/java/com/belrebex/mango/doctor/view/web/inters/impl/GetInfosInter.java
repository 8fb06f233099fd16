/*
 * Builds a script that reads the page title and the content of the first meta tag named
 * description, then passes both to the native side as one data string.
 */
package com.belrebex.mango.doctor.view.web.inters.impl;

import com.belrebex.mango.doctor.view.web.inters.Inter;

public class GetInfosInter extends Inter {

	public GetInfosInter() {
	}

	@Override
	public String getScript() {
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("var description='';");
		sBuilder.append("var metas = document.getElementsByTagName('meta');");
		// A for-in over the NodeList also yields keys such as length, so the null and getAttribute
		// checks skip entries that are not elements.
		sBuilder.append("for(var item in metas){");
		sBuilder.append("if(metas[item]!=null&&metas[item].getAttribute&&metas[item].getAttribute('name')=='description'){");
		sBuilder.append("description=metas[item].getAttribute('content');break;}};");

		StringBuilder builder = new StringBuilder();
		builder.append("{");
		// The escaped quotes close and reopen the outer JavaScript string, so values are joined at
		// run time: title Home and description x give data={'title':'Home','description':'x'}.
		builder.append("'title':'\"+document.title+\"',");
		builder.append("'description':'\"+description+\"'}");
		sBuilder.append(toNativeCall(builder.toString()));
		return sBuilder.toString();
	}

}
