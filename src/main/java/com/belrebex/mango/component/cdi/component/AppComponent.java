/*
 * Declares the application-level component, whose bindings come from AppModule. Dependent
 * components such as DaggerLoginComponent use its four getters to reach the proxy, the managers
 * and the Context.
 */
package com.belrebex.mango.component.cdi.component;

import android.content.Context;

import com.belrebex.mango.component.cdi.module.AppModule;
import com.belrebex.mango.component.http.HttpApiProxy;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;

import dagger.Component;

@Component(modules = AppModule.class)
public interface AppComponent {
    HttpApiProxy getHttpApiProxy();

    AccountManager getAccountManager();

    DoctorManager getDoctorManager();

    Context getContext();

}
