/*
 * Base for init jobs that InitChain starts on a new thread.
 */
package com.belrebex.mango.component.app.jobs;

public abstract  class AsyncInitJob implements InitJob{

    @Override
    public boolean isAsync() {
        return true;
    }
}
