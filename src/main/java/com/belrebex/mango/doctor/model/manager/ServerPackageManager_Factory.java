/*
 * Dagger factory for ServerPackageManager kept as one enum instance; each get builds a new manager
 * with no member injection.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum ServerPackageManager_Factory implements Factory {
  INSTANCE;
  @Override
  public Object get() {
    return createInstance();
  }
  public ServerPackageManager createInstance() {
    return new ServerPackageManager();
  }
  public static Factory<ServerPackageManager> create() {
    return INSTANCE;
  }
}
