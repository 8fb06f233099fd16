/*
 * Builds TestValuesManager instances for dagger: get constructs one and runs the members injector
 * on it. Of the two creators, one takes an injector and the other uses dagger's no-op injector,
 * which leaves apiProxy and accountManager null.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class TestValuesManager_Factory implements Factory {
  private final MembersInjector<TestValuesManager> membersInjector;
  @Override
  public Object get() {
    return createInstance();
  }
  public TestValuesManager_Factory(MembersInjector<TestValuesManager> membersInjector) {
    // The assert rejects a null injector only when assertions are enabled; otherwise the failure
    // comes at the first createInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }
  public TestValuesManager createInstance() {
    TestValuesManager instance = new TestValuesManager();
    membersInjector.injectMembers(instance);
    return instance;
  }
  public static Factory<TestValuesManager> create(MembersInjector<TestValuesManager> membersInjector) {
    return new TestValuesManager_Factory(membersInjector);
  }

  /**
   * Injects nothing: TestValuesManager's methods do not use its injected fields.
   */
  public static Factory<TestValuesManager> create() {
    return new TestValuesManager_Factory(MembersInjectors.<TestValuesManager>noOp());
  }
}
