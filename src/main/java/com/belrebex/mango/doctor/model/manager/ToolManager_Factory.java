/*
 * Single-constant enum factory: create and getInstance return the same INSTANCE, but each get
 * builds a new ToolManager.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.internal.Factory;

public enum ToolManager_Factory implements Factory<ToolManager> {
  INSTANCE;

  @Override public ToolManager get() {
    return new ToolManager();
  }

  public static Factory<ToolManager> create() {
    return INSTANCE;
  }

  public static Factory<ToolManager> getInstance() {
    return INSTANCE;
  }
}
