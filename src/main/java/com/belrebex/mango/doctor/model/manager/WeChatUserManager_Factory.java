/*
 * Single-constant enum factory: each get builds a new WeChatUserManager, whose constructor looks
 * up its DAO from DaoManager's session.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum WeChatUserManager_Factory implements Factory<WeChatUserManager> {
  INSTANCE;

  @Override public WeChatUserManager get() {
    return new WeChatUserManager();
  }

  public static Factory<WeChatUserManager> create() {
    return INSTANCE;
  }

  public static Factory<WeChatUserManager> getInstance() {
    return INSTANCE;
  }
}
