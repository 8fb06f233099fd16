/*
 * Enum singleton factory for Dagger; each get() builds a new GroupManager, which has no fields to
 * inject.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum GroupManager_Factory implements Factory<GroupManager> {
  INSTANCE;
  
  @Override
  public GroupManager get() {  
    return newInstance();
  }
  
  public GroupManager newInstance() {    
    return new GroupManager();
  }
  
  public static Factory<GroupManager> create() {
      return INSTANCE;
  }
}
