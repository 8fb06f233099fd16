/*
 * Empty Dagger module included by MeComponent; it adds no bindings there.
 */
package com.belrebex.mango.component.cdi.module;

@dagger.Module
public final class MeModule {
}
