/*
 * Base for init jobs that InitChain runs inline on the calling thread.
 */
package com.belrebex.mango.component.app.jobs;

public abstract class SyncInitJob implements InitJob{

    @Override
    public boolean isAsync() {
        return false;
    }

}
