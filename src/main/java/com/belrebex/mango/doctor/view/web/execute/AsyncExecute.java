package com.belrebex.mango.doctor.view.web.execute;

import android.content.Context;

import com.belrebex.mango.common.thread.task.AsyncTask;
import com.belrebex.mango.component.h5.bridge.JsCallback;

public abstract class AsyncExecute<P> extends BaseExecute<P> {

    protected static final String TAG = "h5.AsyncExecute";

    public AsyncExecute() {
    }

    public AsyncExecute(Class<P> pcls) {
        super(pcls);
    }

    /**
     * Returns right away. Both parseParam(input) and doExecute run inside the task, so parse failures
     * surface there and not in the caller.
     */
    public void execute(final Context context, final String input, final JsCallback callback) {

        AsyncTask.create(new Runnable() {
            @Override
            public void run() {
                doExecute(context, parseParam(input), callback);
            }
        }).setName(getClass().getName())
                .setGroup(TAG)
                .setExclusive(true)
                .start();
    }

    /**
     * Called from inside the task started by execute, with the parsed parameter.
     */
    public abstract void doExecute(Context context, P param, JsCallback callback);

}
