/*
 * Single enum factory handing Dagger a newly constructed FindManager on every get call, with
 * create returning that constant.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum FindManager_Factory implements Factory<FindManager> {
  INSTANCE;

  @Override
  public FindManager get() {  
    return new FindManager();  
  }

  public static Factory<FindManager> create() {
    return INSTANCE;
  }
}
