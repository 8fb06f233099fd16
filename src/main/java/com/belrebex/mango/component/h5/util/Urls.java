/*
 * Static string helpers for URLs: they strip the query, cut out the path, and guess a MIME type or
 * whether a URL is HTML from its extension. isHtmlUrl chains extractPath and isHtmlExtension, and
 * each method returns null or false when the input is empty or lacks the part it looks for.
 */
package com.belrebex.mango.component.h5.util;

import com.belrebex.mango.common.lang.Strings;

/**
 * URL解析辅助类
 */
public final class Urls {
	
	/**
	 * 去掉地址栏中的所有查询参数
	 */
	public static String stripQuery(String url) {
		// An empty input gives null, not an empty string.
		if (Strings.isEmpty(url)) {
			return null;
		}
		int index = url.indexOf('?');
		if (index != -1) {
			return url.substring(0, index);
		}
		return url;
	}

	/**
	 * 解析地址栏路径部分
	 * @param url 地址栏
	 * @return 路径部分，没有路径时为null
	 */
	public static String extractPath(String url) {
		if (Strings.isEmpty(url)) {
			return null;
		}
		int schemeStart = url.indexOf("://");
		int hostStart = schemeStart == -1 ? 0 : schemeStart + 3;
		int pathStart = url.indexOf('/', hostStart);
		if (pathStart == -1) {
			return null;
		}
		int pathEnd = url.indexOf('?', pathStart + 1);
		return url.substring(pathStart, pathEnd == -1 ? url.length() : pathEnd);
    }
	
	/**
	 * 解析地址栏路径部分的文件扩展名的MIME类型
	 * @param url 地址栏
	 * @return 文件扩展名的MIME类型
	 */
    public static String getMimeType(String url){
    	if (Strings.isEmpty(url)) {
			return null;
		}
    	// The extension starts after the last dot anywhere in the string, query text included.
    	int i = url.lastIndexOf('.');
    	if (i != -1) {
    		String ext = url.substring(i + 1);
    		return MimeType.fromExtension(ext).type;
    	}else {
			return null;
		}
    }
    
    /**
     * 解析文件扩展名是否是Html类型
     * @param extension 地址栏路径部分的文件扩展名
     * @return 文件扩展名是否是Html类型
     */
    public static boolean isHtmlExtension(String extension) {
    	if ("html".equalsIgnoreCase(extension)) {
			return true;
		}
    	return false;
    }
    
    /**
     * 根据地址栏解析是否是Html类型
     * @param url 地址栏
     * @return 地址栏是否是Html类型
     */
    public static boolean isHtmlUrl(String url) {
    	String path = extractPath(url);
    	if (path == null) {
    		return false;
    	}
    	// Example: "/dir.v2/page" gives the extension "v2/page" and false, while "/a/page.html"
    	// gives "html" and true.
    	int dot = path.lastIndexOf('.');
    	String extension = dot == -1 ? null : path.substring(dot + 1);
    	return extension != null && isHtmlExtension(extension);
    }
}
