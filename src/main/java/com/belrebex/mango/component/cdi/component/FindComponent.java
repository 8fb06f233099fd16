/*
 * Declares a Dagger component for the find screens: Dagger implements it, and each method fills an
 * activity or fragment that the caller has already created, using the app component and the
 * activity and find modules. @PerActivity ties any bindings with that scope to one component
 * instance.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.FindModule;
import com.belrebex.mango.doctor.view.activity.find.DrugSearchActivity;
import com.belrebex.mango.doctor.view.activity.find.HealthPropagandaActivity;
import com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity;
import com.belrebex.mango.doctor.view.fragment.find.HealthInfoFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules ={ActivityModule.class, FindModule.class})
public interface FindComponent {

    void injectDrugSearchActivity(DrugSearchActivity activity);

    void injectHealthPropagandaActivity(HealthPropagandaActivity activity);

    void injectTestValuesSearchActivity(TestValuesSearchActivity activity);

    void injectHealthInfoFragment(HealthInfoFragment fragment);
}
