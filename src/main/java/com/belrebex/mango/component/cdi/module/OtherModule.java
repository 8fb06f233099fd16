/*
 * Empty Dagger module, the only module OtherComponent lists; provides nothing.
 */
package com.belrebex.mango.component.cdi.module;

@dagger.Module
public final class OtherModule {
}
