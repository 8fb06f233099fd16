/*
 * Empty Dagger module used by SettingComponent, supplying no bindings of its own.
 */
package com.belrebex.mango.component.cdi.module;

@dagger.Module
public final class SettingModule {
}
