/*
 * Supplies ChatRecordManager to Dagger through one enum constant; each get call builds a new
 * manager rather than reusing one.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum ChatRecordManager_Factory implements Factory<ChatRecordManager> {
  INSTANCE;

  @Override
  public ChatRecordManager get() {  
    return new ChatRecordManager();  
  }

  public static Factory<ChatRecordManager> create() {
    return INSTANCE;
  }
}
