/*
 * Builds a LoginManager and then runs the members injector on it, so the injected apiProxy field
 * is set before the instance is returned.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoginManager_Factory implements Factory<LoginManager> {
  private final MembersInjector<LoginManager> membersInjector;

  public LoginManager_Factory(MembersInjector<LoginManager> membersInjector) {  
    // Java assert runs only when assertions are enabled; otherwise a null injector fails only
    // later, in newLoginManager.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginManager get() {  
    return newLoginManager();
  }

  public LoginManager newLoginManager() {  
    LoginManager instance = new LoginManager();
    // Injection must follow construction, because the field is filled only on an instance that
    // already exists.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginManager> create(MembersInjector<LoginManager> membersInjector) {
    return new LoginManager_Factory(membersInjector);
  }
}
