/*
 * Dagger factory that reads the DoctorManager from AppModule on each get call, failing with a
 * NullPointerException if the module returns null.
 */
package com.belrebex.mango.component.cdi.module;

import com.belrebex.mango.doctor.model.manager.DoctorManager;

import dagger.internal.Factory;

public final  class AppModule_DoctorManagerFactory implements Factory<DoctorManager> {
  private final AppModule module;

  public AppModule_DoctorManagerFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DoctorManager get() {  
    DoctorManager provided = module.provideDoctorManager();
    // provideDoctorManager returns DoctorManager.instance, so this fires if that field is null
    // when injection happens.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DoctorManager> create(AppModule module) {  
    return new AppModule_DoctorManagerFactory(module);
  }
}
