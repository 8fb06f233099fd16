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
     * Subclasses implement doExecute and get the parsed param, or null when no param class is set.
     */
    public final WebResult execute(Context context, String param) {
        return doExecute(context, parseParam(param));
    }

    protected abstract WebResult doExecute(Context context, P param);
}
