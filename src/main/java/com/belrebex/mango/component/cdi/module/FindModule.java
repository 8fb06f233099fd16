/*
 * Declares a Dagger module with no provider methods, contributing no bindings.
 */
package com.belrebex.mango.component.cdi.module;

@dagger.Module
public final class FindModule {
}
