package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory held as a single enum constant; getInstance and create both return it,
 * while get builds a new MsgTemplateManager on every call.
 */
public enum MsgTemplateManager_Factory implements Factory<MsgTemplateManager> {
  INSTANCE;

  @Override
  public MsgTemplateManager get() {  
    return new MsgTemplateManager();
  }

  public static Factory<MsgTemplateManager> getInstance() {  
    return INSTANCE;
  }

  public static Factory<MsgTemplateManager> create() {
    return INSTANCE;
  }
}
