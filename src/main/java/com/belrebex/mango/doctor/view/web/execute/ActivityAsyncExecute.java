/*
 * Base for web calls answered by another activity. createIntent parses the raw JSON param into P
 * and hands it to the subclass to build the launch Intent. handleResult turns the returned Intent
 * into a WebResult.
 */
package com.belrebex.mango.doctor.view.web.execute;

import android.content.Context;
import android.content.Intent;

import com.belrebex.mango.doctor.view.web.bean.WebResult;

public abstract class ActivityAsyncExecute<P> extends BaseExecute<P> {

    private String name;

    public ActivityAsyncExecute(Class<P> paramClass) {
        super(paramClass);
    }

    public Intent createIntent(Context context, String param) {
        return createIntent(context, parseParam(param));
    }

    protected abstract Intent createIntent(Context context, P param);

    public abstract WebResult handleResult(Context context, Intent data);

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
