/*
 * Fills a FindPresenter's injectable fields in two stages: inherited fields through the
 * BasePresenter injector, then findManager from its provider. The constructor and create only
 * store these two collaborators for later injectMembers calls.
 */
package com.belrebex.mango.doctor.presenter.find;

import com.belrebex.mango.doctor.model.manager.FindManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindPresenter_MembersInjector implements MembersInjector<FindPresenter> {
  private final MembersInjector<BasePresenter> baseMembersInjector;
  private final Provider<FindManager> findManagerProvider;

  public FindPresenter_MembersInjector(
      MembersInjector<BasePresenter> baseMembersInjector,
      Provider<FindManager> findManagerProvider) {
    // These checks apply only when assertions are enabled; otherwise a null argument surfaces
    // later, inside injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert findManagerProvider != null;
    this.findManagerProvider = findManagerProvider;
  }

  @Override
  public void injectMembers(FindPresenter instance) {
    // A null target is rejected before either injection stage runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // get is called again on every injection, so whether presenters share one manager depends on
    // the provider's scope.
    instance.findManager = findManagerProvider.get();
  }

  public static MembersInjector<FindPresenter> create(
      MembersInjector<BasePresenter> baseMembersInjector,
      Provider<FindManager> findManagerProvider) {
    return new FindPresenter_MembersInjector(baseMembersInjector, findManagerProvider);
  }
}
