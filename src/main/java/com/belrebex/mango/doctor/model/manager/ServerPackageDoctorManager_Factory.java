/*
 * Dagger factory for ServerPackageDoctorManager kept as one enum instance; each get makes a new
 * manager with no member injection.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum ServerPackageDoctorManager_Factory implements Factory {
  INSTANCE;
  @Override
  public Object get() {
    return createInstance();
  }
  public ServerPackageDoctorManager createInstance() {
    return new ServerPackageDoctorManager();
  }
  public static Factory<ServerPackageDoctorManager> create() {
    return INSTANCE;
  }
}
