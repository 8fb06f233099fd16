/*
 * Builds FindPresenter instances: get calls the empty constructor, then runs the stored members
 * injector so the field injections are done before the instance is returned.
 */
package com.belrebex.mango.doctor.presenter.find;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FindPresenter_Factory implements Factory<FindPresenter> {
  private final MembersInjector<FindPresenter> membersInjector;

  public FindPresenter_Factory(MembersInjector<FindPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FindPresenter get() {
    FindPresenter instance = new FindPresenter();
    // Without this step findManager would stay null and loadFindData would fail when its task
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FindPresenter> create(MembersInjector<FindPresenter> membersInjector) {
    return new FindPresenter_Factory(membersInjector);
  }
}
