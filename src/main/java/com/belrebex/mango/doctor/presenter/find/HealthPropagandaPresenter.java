/*
 * Presenter that holds an injected HealthManager. It adds no methods beyond BasePresenter, so the
 * manager is set but never read in this class.
 */
package com.belrebex.mango.doctor.presenter.find;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.doctor.model.manager.HealthManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import javax.inject.Inject;

@PerActivity
public final class HealthPropagandaPresenter extends BasePresenter {
    @Inject
    HealthManager healthManager;

    @Inject
    public HealthPropagandaPresenter() {
    }
}
