/*
 * Injector for the activity's fields. injectFields first runs the base-class injector on the
 * instance, then sets testValuesManager from its provider. The untyped injectMembers casts and
 * delegates, so any object other than this activity fails with a ClassCastException. A null
 * instance throws NullPointerException. create builds the same injector as the constructor.
 */
package com.belrebex.mango.doctor.view.activity.find;

import com.belrebex.mango.component.base.BaseSwipeActivity;
import com.belrebex.mango.doctor.model.manager.TestValuesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestValuesSearchActivity_MembersInjector implements MembersInjector {
  private final MembersInjector<BaseSwipeActivity> baseInjector;
  private final Provider<TestValuesManager> testValuesManagerProvider;

  @Override
  public void injectMembers(Object instance) {
    this.injectFields((TestValuesSearchActivity) instance);
  }

  public TestValuesSearchActivity_MembersInjector(
      MembersInjector<BaseSwipeActivity> baseInjector,
      Provider<TestValuesManager> testValuesManagerProvider) {  
    // These asserts check for null only when assertions are enabled at runtime.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert testValuesManagerProvider != null;
    this.testValuesManagerProvider = testValuesManagerProvider;
  }

  public void injectFields(TestValuesSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own field.
    baseInjector.injectMembers(instance);
    // get is called once per injected instance. Whether it returns a shared manager depends on the
    // provider.
    instance.testValuesManager = testValuesManagerProvider.get();
  }

  public static MembersInjector<TestValuesSearchActivity> create(
      MembersInjector<BaseSwipeActivity> baseInjector,
      Provider<TestValuesManager> testValuesManagerProvider) {  
    return new TestValuesSearchActivity_MembersInjector(baseInjector, testValuesManagerProvider);
  }
}
