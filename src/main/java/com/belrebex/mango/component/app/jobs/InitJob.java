/*
 * A Runnable that tells InitChain whether to start it on a new thread.
 */
package com.belrebex.mango.component.app.jobs;

public interface InitJob extends Runnable {

    boolean isAsync();

}
