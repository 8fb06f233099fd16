/*
 * Fills the @Inject fields of a FindFragment. injectMembers runs the BaseFragment injector first,
 * then sets findPresenter and findManager from their own providers. create is a static factory
 * over the same three collaborators.
 */
package com.belrebex.mango.doctor.view.fragment;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.model.manager.FindManager;
import com.belrebex.mango.doctor.presenter.find.FindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindFragment_MembersInjector implements MembersInjector<FindFragment> {
  private final MembersInjector<BaseFragment> baseInjector;

  private final Provider<FindPresenter> findPresenterProvider;

  private final Provider<FindManager> findManagerProvider;

  public FindFragment_MembersInjector(
      MembersInjector<BaseFragment> baseInjector,
      Provider<FindPresenter> findPresenterProvider,
      Provider<FindManager> findManagerProvider) {
    // These asserts check the constructor arguments only when the JVM runs with assertions
    // enabled. Otherwise a null argument is stored as-is and only fails once injectMembers uses
    // it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert findPresenterProvider != null;
    this.findPresenterProvider = findPresenterProvider;
    assert findManagerProvider != null;
    this.findManagerProvider = findManagerProvider;
  }

  @Override
  public void injectMembers(FindFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the fragment's own fields. The base part is complete
    // by the time findPresenter and findManager are assigned.
    baseInjector.injectMembers(instance);
    // get() is called on every injection. Whether two fragments share one presenter or manager
    // depends on how the provider is scoped.
    instance.findPresenter = findPresenterProvider.get();
    instance.findManager = findManagerProvider.get();
  }

  public static MembersInjector<FindFragment> create(
      MembersInjector<BaseFragment> baseInjector,
      Provider<FindPresenter> findPresenterProvider,
      Provider<FindManager> findManagerProvider) {
    return new FindFragment_MembersInjector(baseInjector, findPresenterProvider, findManagerProvider);
  }
}
