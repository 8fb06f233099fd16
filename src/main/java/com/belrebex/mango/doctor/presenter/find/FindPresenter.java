/*
 * Loads find entities off the calling thread and delivers them as an event: loadFindData submits a
 * task through the base presenter, and that task asks the injected FindManager for entities and
 * posts a GetFindEvent carrying the list.
 */
package com.belrebex.mango.doctor.presenter.find;

import com.belrebex.mango.component.event.GetFindEvent;
import com.belrebex.mango.doctor.model.entity.FindEntity;
import com.belrebex.mango.doctor.model.manager.FindManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public class FindPresenter extends BasePresenter {

    @Inject
    FindManager findManager;

    @Inject
    public FindPresenter() {

    }

    /**
     * Returns at once; callers get the entities only through the posted event, never as a return
     * value.
     */
    public void loadFindData(final boolean refresh){
        submitTask("Get Find data", new Runnable() {
            @Override
            public void run() {
                List<FindEntity> entityList=findManager.loadFindEntities(refresh);
                postEvent(new GetFindEvent(entityList));
            }
        });
    }
}
