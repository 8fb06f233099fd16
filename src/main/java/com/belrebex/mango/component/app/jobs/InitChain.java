/*
 * Keeps init jobs in the order they were added and starts them in one pass. Sync jobs run inline
 * on the caller's thread, and each async job gets a new Thread. Anything thrown goes to
 * Tags.App.error, and the loop moves on to the next job.
 */
package com.belrebex.mango.component.app.jobs;

import com.belrebex.mango.component.log.Tags;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化链
 * 逐个执行里面的task
 */
public final class InitChain{


    private final List<InitJob> jobs = new ArrayList<InitJob>();


    public InitChain addJob(InitJob job){
        jobs.add(job);
        return this;
    }

    public void runAll(){
        for (InitJob job : jobs){
            try{
                if (job.isAsync()){
                    // This catch only covers starting the thread; exceptions thrown inside the
                    // job's run escape it.
                    new Thread(job).start();
                }else{
                    job.run();
                }
            }catch (Throwable e){
                Tags.App.error(e,"do job error,job=" + job);
            }
        }
    }
}
