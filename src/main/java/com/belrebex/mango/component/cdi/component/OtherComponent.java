/*
 * Declares a per-activity Dagger component over AppComponent and the empty OtherModule, exposing
 * no methods.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.cdi.module.OtherModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = OtherModule.class)
public interface OtherComponent {
}
