/*
 * Dagger component that injects manager dependencies into the health propaganda, drug search and
 * test-value search activities and into the health info fragment. A caller gets a Builder from
 * builder(), sets the activity module and the app component (the find module is optional), and
 * calls build(). The component's constructor then prepares one MembersInjector per target type,
 * and each inject method hands its target to the matching injector.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.FindModule;
import com.belrebex.mango.doctor.model.manager.DrugManager_Factory;
import com.belrebex.mango.doctor.model.manager.HealthManager_Factory;
import com.belrebex.mango.doctor.model.manager.TestValuesManager_Factory;
import com.belrebex.mango.doctor.view.activity.find.DrugSearchActivity;
import com.belrebex.mango.doctor.view.activity.find.DrugSearchActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.find.HealthPropagandaActivity;
import com.belrebex.mango.doctor.view.activity.find.HealthPropagandaActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity;
import com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.find.HealthInfoFragment;
import com.belrebex.mango.doctor.view.fragment.find.HealthInfoFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class DaggerFindComponent implements FindComponent {
    /**
     * Each injector is created once per component and reused for every inject call on that type.
     */
    private MembersInjector<HealthPropagandaActivity> healthPropagandaInjector;
    private MembersInjector<HealthInfoFragment> healthInfoInjector;
    private MembersInjector<DrugSearchActivity> drugSearchInjector;
    private MembersInjector<TestValuesSearchActivity> testValuesSearchInjector;

    private DaggerFindComponent(Builder builder) {
        // Runs only when assertions are enabled at runtime.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Every injector pairs MembersInjectors.noOp(), so no supertype members are injected, with
        // the factory for its manager type. HealthManager's factory serves both health targets.
        this.healthPropagandaInjector =
                HealthPropagandaActivity_MembersInjector.create(
                        MembersInjectors.noOp(),
                        HealthManager_Factory.create());
        this.healthInfoInjector =
                HealthInfoFragment_MembersInjector.create(
                        MembersInjectors.noOp(),
                        HealthManager_Factory.create());
        this.drugSearchInjector =
                DrugSearchActivity_MembersInjector.create(MembersInjectors.noOp(),
                        DrugManager_Factory.create());
        this.testValuesSearchInjector =
                TestValuesSearchActivity_MembersInjector.create(
                        MembersInjectors.noOp(),
                        TestValuesManager_Factory.create());
    }

    @Override
    public void injectHealthPropagandaActivity(HealthPropagandaActivity activity) {
        healthPropagandaInjector.injectMembers(activity);
    }

    @Override
    public void injectHealthInfoFragment(HealthInfoFragment fragment) {
        healthInfoInjector.injectMembers(fragment);
    }

    @Override
    public void injectDrugSearchActivity(DrugSearchActivity activity) {
        drugSearchInjector.injectMembers(activity);
    }

    @Override
    public void injectTestValuesSearchActivity(TestValuesSearchActivity activity) {
        testValuesSearchInjector.injectMembers(activity);
    }

    /**
     * Collects the modules and the parent component before build(). Its constructor is private, so
     * instances come only from builder().
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private FindModule findModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The activity module and the app component are required, and a missing one throws
         * IllegalStateException. A missing find module is replaced with a new default instance,
         * which makes setFindModule optional.
         */
        public FindComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (findModule == null) {
                this.findModule = new FindModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerFindComponent(this);
        }

        public Builder setActivityModule(ActivityModule activityModule) {
            // Each setter rejects null at once with a NullPointerException naming the argument,
            // and returns the builder so that calls can be chained.
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        public Builder setFindModule(FindModule findModule) {
            if (findModule == null) {
                throw new NullPointerException("findModule");
            }
            this.findModule = findModule;
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}
