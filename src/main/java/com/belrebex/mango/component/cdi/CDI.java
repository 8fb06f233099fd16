/*
 * Holds the process-wide Dagger component graph behind static accessors. setApp stores the App
 * first, and the application-level AppComponent is then built lazily from it and cached. Every
 * other component is built on top of that one cached AppComponent, so they all share its
 * HttpApiProxy, AccountManager, DoctorManager and Context bindings. The SingletonComponent is also
 * cached, and resetSingletonComponent can drop it so the next lookup rebuilds it. The default,
 * login and per-screen components are built fresh on each call and live only as long as the caller
 * keeps them.
 */
package com.belrebex.mango.component.cdi;

import android.app.Activity;

import com.belrebex.mango.component.cdi.component.AppComponent;
import com.belrebex.mango.component.cdi.component.DaggerAppComponent;
import com.belrebex.mango.component.cdi.component.DaggerDefaultComponent;
import com.belrebex.mango.component.cdi.component.DaggerHomeComponent;
import com.belrebex.mango.component.cdi.component.DaggerHospitalComponent;
import com.belrebex.mango.component.cdi.component.DaggerLoginComponent;
import com.belrebex.mango.component.cdi.component.DaggerMeComponent;
import com.belrebex.mango.component.cdi.component.DaggerPatientComponent;
import com.belrebex.mango.component.cdi.component.DaggerReferralComponent;
import com.belrebex.mango.component.cdi.component.DaggerSingletonComponent;
import com.belrebex.mango.component.cdi.component.DefaultComponent;
import com.belrebex.mango.component.cdi.component.HomeComponent;
import com.belrebex.mango.component.cdi.component.HospitalComponent;
import com.belrebex.mango.component.cdi.component.LoginComponent;
import com.belrebex.mango.component.cdi.component.MeComponent;
import com.belrebex.mango.component.cdi.component.PatientComponent;
import com.belrebex.mango.component.cdi.component.ReferralComponent;
import com.belrebex.mango.component.cdi.component.SingletonComponent;
import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.AppModule;
import com.belrebex.mango.component.cdi.module.DefaultModule;
import com.belrebex.mango.component.cdi.module.HomeModule;
import com.belrebex.mango.component.cdi.module.HospitalModule;
import com.belrebex.mango.component.cdi.module.LoginModule;
import com.belrebex.mango.component.cdi.module.MeModule;
import com.belrebex.mango.component.cdi.module.PatientModule;
import com.belrebex.mango.component.cdi.module.ReferralModule;
import com.belrebex.mango.component.cdi.module.SingletonModule;
import com.belrebex.mango.doctor.App;

public final class CDI {

    /**
     * This is the sole instance, and the static methods read and write its fields, so all of its
     * state is shared across the process.
     */
    public static final CDI instance = new CDI();

    /**
     * Must run before the first getAppComponent call, because the AppModule captures the app when
     * the component is built; calling this later does not rebuild an already cached component.
     */
    public static void setApp(App app) {
        CDI.instance.app = app;
    }

    private App app;
    private AppComponent appComponent;
    private SingletonComponent singletonComponent;


    /**
     * Builds the AppComponent on the first call and returns that same instance afterwards. If
     * setApp has not run yet, the module receives a null app and that component stays cached.
     */
    public static AppComponent getAppComponent() {
        if (instance.appComponent == null) {
            instance.appComponent = DaggerAppComponent.builder().setAppModule(new AppModule(instance
                    .app)).build();
        }

        return instance.appComponent;
    }

    /**
     * Unlike the app and singleton components, this one is not cached: each call returns a new
     * component with a new DefaultModule, backed by the shared AppComponent.
     */
    public static DefaultComponent getDefaultComponent() {
        return DaggerDefaultComponent.newBuilder().appComponent(getAppComponent()).defaultModule(new DefaultModule()).build();
    }

    /**
     * Stays cached until resetSingletonComponent clears it. The rebuilt component gets a new
     * SingletonModule but reuses the same cached AppComponent.
     */
    public static SingletonComponent getSingletonComponent() {
        if (instance.singletonComponent == null) {
            instance.singletonComponent = DaggerSingletonComponent
                    .builder()
                    .appComponent(getAppComponent())
                    .singletonModule(new SingletonModule())
                    .build();
        }

        return instance.singletonComponent;
    }

    /**
     * Each call returns a new component tied to the given activity. Presenters it caches live
     * inside that component, so two calls for the same activity yield separate presenter
     * instances.
     */
    public static LoginComponent createLoginComponent(Activity activity) {

        return DaggerLoginComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(activity))
                .setLoginModule(new LoginModule())
                .build();
    }

    /**
     * Returns a new component on every call, bound to the given activity: the chat, message
     * template and home screens.
     */
    public static HomeComponent homeComponent(Activity activity) {
        return DaggerHomeComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(activity))
                .setHomeModule(new HomeModule())
                .build();
    }

    /**
     * Returns a new component on every call, bound to the given activity: the hospital screens.
     */
    public static HospitalComponent hospitalComponent(Activity activity) {
        return DaggerHospitalComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(activity))
                .setHospitalModule(new HospitalModule())
                .build();
    }

    /**
     * Returns a new component on every call, bound to the given activity: the patient screens.
     */
    public static PatientComponent patientComponent(Activity activity) {
        return DaggerPatientComponent.newBuilder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(activity))
                .setPatientModule(new PatientModule())
                .build();
    }

    /**
     * Returns a new component on every call, bound to the given activity: the referral screens.
     */
    public static ReferralComponent referralComponent(Activity activity) {
        return DaggerReferralComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(activity))
                .setReferralModule(new ReferralModule())
                .build();
    }

    /**
     * Returns a new component on every call, bound to the given activity: the doctor's own
     * ("me") screens.
     */
    public static MeComponent userComponent(Activity activity) {
        return DaggerMeComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(activity))
                .setMeModule(new MeModule())
                .build();
    }


    /**
     * Only clears the cached reference; objects already handed out by the old component stay with
     * their holders, and the AppComponent is kept. The next getSingletonComponent call builds a
     * new one.
     */
    public static void resetSingletonComponent() {
        CDI.instance.singletonComponent = null;
    }
}
