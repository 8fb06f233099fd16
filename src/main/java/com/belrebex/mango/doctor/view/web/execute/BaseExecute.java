/*
 * Holds a parameter type and parses JSON parameter strings into it using Jsons.fromJson.
 */
package com.belrebex.mango.doctor.view.web.execute;

import com.belrebex.mango.common.json.Jsons;

public abstract class BaseExecute<P> {

    private Class<P> paramClass;

    public BaseExecute() {
    }

    public BaseExecute(Class<P> paramClass) {
        this.paramClass = paramClass;
    }

    public void setParamClass(Class<P> paramClass) {
        this.paramClass = paramClass;
    }

    public P parseParam(String param) {
        // With no class set, as after the no-argument constructor, every param parses to null.
        return paramClass != null ? Jsons.fromJson(param, paramClass) : null;
    }
}
