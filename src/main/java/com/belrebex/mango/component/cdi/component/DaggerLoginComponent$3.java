/*
 * Bridges the AppComponent's DoctorManager into the login graph, where LoginPresenter's injector
 * uses it. Each get asks the AppComponent again and turns a null result into NullPointerException.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.doctor.model.manager.DoctorManager;

import dagger.internal.Factory;

class DaggerLoginComponent$3 implements Factory<DoctorManager> {
  private final AppComponent appComponent;

  DaggerLoginComponent$3(
      DaggerLoginComponent component,
      DaggerLoginComponent.Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public DoctorManager get() {
    DoctorManager provided = appComponent.getDoctorManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }
}
