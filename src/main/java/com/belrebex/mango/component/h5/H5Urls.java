/*
 * Lists page paths that the getUrl methods hand to Servers.buildH5Url to form a full address.
 * Paths with %s or %d placeholders are first filled from the given parameters with String.format.
 */
package com.belrebex.mango.component.h5;

import com.belrebex.mango.component.http.Servers;

import java.io.Serializable;

/**
 * h5 的网页地址
 */
public enum H5Urls {
    AGREEMENT("/restController/baseHtml/protocol", "芒果医生注册协议"),
    HELP("/restController/baseHtml/help", "帮助页面"),
    ABOUT("/restController/baseHtml/aboutIntegral", "积分说明"),

    DRUG("/sop/page/pv/tool/drug-search.html?drugId=%s", "药品查询"),
    /**
     * This path uses %d, so its parameter must be an integer type such as Integer or Long; a
     * String here makes String.format throw IllegalFormatConversionException.
     */
    TV("/sop/page/pv/tool/checkval-search.html?tvId=%d", "检验值查询"),
    HEALTH_HEALTHPROPAGANDA("/sop/page/pv/tool/mission.html?id=%s", "健康宣教"),

    // famous doctors: the detail page of one doctor, by id
    FAMOUS_DOC_DETAIL("/sop/page/pv/famous-doctors/detail.html?id=%d", "名医详情"),

    // wealth
    WEALTH_LIST("/sop/page/pv/wealth/records.html", "记录"),
    WEALTH("/sop/page/pv/wealth/home.html", "财富")
    ;

    public final String url;

    H5Urls(String url, String name) {
        this.url = url;
    }

    public String getUrl() {
        return Servers.buildH5Url(url);
    }

    /**
     * With null or no parameters the path is passed on unformatted, so a placeholder such as %s
     * stays in the address as literal text.
     */
    public String getUrl(Serializable... params) {
        if (params == null || params.length == 0) {
            return Servers.buildH5Url(url);
        }

        return Servers.buildH5Url(String.format(url, (Object[]) params));
    }
}
