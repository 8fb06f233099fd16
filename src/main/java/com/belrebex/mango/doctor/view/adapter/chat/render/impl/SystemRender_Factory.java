/*
 * Dagger factory for SystemRender. Each get call builds a new instance with the no-argument
 * constructor and lets the supplied MembersInjector fill its injected members before returning it.
 * create wraps an injector in such a factory.
 */
package com.belrebex.mango.doctor.view.adapter.chat.render.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SystemRender_Factory implements Factory<SystemRender> {
  private final MembersInjector<SystemRender> membersInjector;

  public SystemRender_Factory(MembersInjector<SystemRender> membersInjector) {
    // The assert runs only when assertions are enabled; otherwise a null injector fails later, in
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SystemRender get() {
    SystemRender render = new SystemRender();
    membersInjector.injectMembers(render);
    return render;
  }

  public static Factory<SystemRender> create(MembersInjector<SystemRender> membersInjector) {
    return new SystemRender_Factory(membersInjector);
  }
}
