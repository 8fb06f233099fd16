/*
 * Factory for a handler with no dependencies. create() returns the single enum constant, and each
 * get() still builds a new LoginOtherMsgHandler.
 */
package com.belrebex.mango.doctor.biz.push;

import dagger.internal.Factory;

public enum LoginOtherMsgHandler_Factory
    implements Factory<LoginOtherMsgHandler> {
  INSTANCE;

  @Override
  public LoginOtherMsgHandler get() {
    return createInstance();
  }

  public LoginOtherMsgHandler createInstance() {
    return new LoginOtherMsgHandler();
  }

  public static Factory<LoginOtherMsgHandler> create() {
    return INSTANCE;
  }
}
