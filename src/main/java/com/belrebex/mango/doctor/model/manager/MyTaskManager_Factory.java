package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

/**
 * Enum-singleton Dagger factory whose get returns a new MyTaskManager on every call.
 */
public enum MyTaskManager_Factory implements Factory<MyTaskManager> {
  INSTANCE;

  @Override
  public MyTaskManager get() {  
    return new MyTaskManager();
  }

  public static Factory<MyTaskManager> getInstance() {  
    return INSTANCE;
  }
}
