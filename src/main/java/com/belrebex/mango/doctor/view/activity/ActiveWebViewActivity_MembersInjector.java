/*
 * Dagger members injector for ActiveWebViewActivity: injectMembers first runs the BaseActivity
 * injector, then sets homePresenter from its provider. create and the constructor do the same
 * thing, and the asserts run only when assertions are enabled.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveWebViewActivity_MembersInjector
  implements MembersInjector<ActiveWebViewActivity>
{
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<HomePresenter> homePresenterProvider;

  public ActiveWebViewActivity_MembersInjector(final MembersInjector<BaseActivity> baseInjector, final Provider<HomePresenter> homePresenterProvider)
  {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
  }

  public static MembersInjector<ActiveWebViewActivity> create(final MembersInjector<BaseActivity> baseInjector, final Provider<HomePresenter> homePresenterProvider)
  {
    return new ActiveWebViewActivity_MembersInjector(baseInjector, homePresenterProvider);
  }
  public void injectFields(final ActiveWebViewActivity activity) {
	  // A null activity throws NullPointerException before anything is injected.
	  if(activity == null){
		  throw new NullPointerException("Cannot inject members into a null reference");
	  }else{
		  // Base-class members are injected first, then the field this class adds.
		  this.baseInjector.injectMembers(activity);
		  activity.homePresenter = this.homePresenterProvider.get();
	  }
  }

  @Override
  public void injectMembers(final ActiveWebViewActivity activity)
  {
    injectFields(activity);
  }
}
