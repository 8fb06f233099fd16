/*
 * Dagger module with no provider methods; it adds no bindings.
 */
package com.belrebex.mango.component.cdi.module;

import dagger.Module;

@Module
public class DefaultModule {
}
