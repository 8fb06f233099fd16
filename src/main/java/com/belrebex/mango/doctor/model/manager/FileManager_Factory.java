/*
 * Enum singleton factory for Dagger; each get() constructs a new FileManager, which holds no state
 * since every member is static.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum FileManager_Factory implements Factory<FileManager> {
  INSTANCE;
  
  @Override
  public FileManager get() {  
    return newInstance();
  }
  
  public FileManager newInstance() {    
    return new FileManager();
  }
  
  public static Factory<FileManager> create() {
      return INSTANCE;
  }
}
