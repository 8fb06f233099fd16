/*
 * Builds DrugManager objects for Dagger: each get() calls the no-argument constructor, then passes
 * the new object to the stored MembersInjector, which may fill its fields or do nothing.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class DrugManager_Factory implements Factory<DrugManager> {
  private final MembersInjector<DrugManager> membersInjector;
  
  @Override
  public DrugManager get() {  
    return newInstance();
  }
  
  @SuppressWarnings("unchecked")
  public DrugManager_Factory(MembersInjector<DrugManager> membersInjector){  
    // The assert only runs when assertions are enabled; otherwise a null injector is accepted here
    // and fails later in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }
  
  public DrugManager newInstance() {    
    DrugManager instance = new DrugManager();
    // Injection happens after construction, so field initializers such as the DAO lookup have
    // already run.
    membersInjector.injectMembers(instance);
    return instance;
  }
  
  public static Factory<DrugManager> create(MembersInjector<DrugManager> membersInjector) {    
    return new DrugManager_Factory(membersInjector);
  }

  /**
   * Injects nothing: DrugManager's methods do not use its injected fields.
   */
  public static Factory<DrugManager> create() {
    return new DrugManager_Factory(MembersInjectors.<DrugManager>noOp());
  }
}
