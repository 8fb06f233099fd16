/*
 * Empty Dagger module listed by ReferralComponent; it declares no providers.
 */
package com.belrebex.mango.component.cdi.module;

@dagger.Module
public final class ReferralModule {
}
