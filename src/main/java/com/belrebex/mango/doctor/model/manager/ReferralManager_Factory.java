/*
 * Dagger factory for ReferralManager kept as one enum instance; each get builds a fresh manager
 * with no member injection.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum ReferralManager_Factory implements Factory {
  INSTANCE;
  @Override
  public Object get() {
    return createInstance();
  }
  public ReferralManager createInstance() {
    return new ReferralManager();
  }
  public static Factory<ReferralManager> create() {
    return INSTANCE;
  }
}
