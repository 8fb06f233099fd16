/*
 * Builds InvitePresenter instances for Dagger: get constructs a new presenter and runs the members
 * injector on it before returning, so inviteManager is set before any caller can use
 * loadInviteCode.
 */
package com.belrebex.mango.doctor.presenter.me;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class InvitePresenter_Factory implements Factory<InvitePresenter> {
  private final MembersInjector<InvitePresenter> membersInjector;

  public InvitePresenter_Factory(MembersInjector<InvitePresenter> membersInjector) {
    // Enforced only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public InvitePresenter get() {
    InvitePresenter presenter = new InvitePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<InvitePresenter> create(MembersInjector<InvitePresenter> membersInjector) {
    return new InvitePresenter_Factory(membersInjector);
  }
}
