package com.belrebex.mango.doctor.view.web.execute;

import android.content.Context;

import com.belrebex.mango.doctor.view.web.bean.WebResult;

public abstract class SyncExecute<P> extends BaseExecute<P> {

    public SyncExecute() {
    }

    public SyncExecute(Class<P> paramClass) {
        super(paramClass);
    }

    /**
     * Subclasses implement handle and get the parsed param, or null when no param class is set.
     */
    public final WebResult doExecute(Context context, String param) {
        return handle(context, parseParam(param));
    }

    /**
     * Same as doExecute(context, param).
     */
    public final WebResult handle(Context context, String param) {
        return doExecute(context, param);
    }

    protected abstract WebResult handle(Context context, P param);
}
