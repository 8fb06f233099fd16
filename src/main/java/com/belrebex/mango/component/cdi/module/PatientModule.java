/*
 * Empty Dagger module included by PatientComponent, contributing no bindings.
 */
package com.belrebex.mango.component.cdi.module;

@dagger.Module
public final class PatientModule {
}
