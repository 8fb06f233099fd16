package com.belrebex.mango.component.cdi;

/**
 * Implemented by classes that provide component instances.
 */
public interface HasComponent<C> {
    /**
     * C is the component type the implementer exposes.
     */
    C getComponent();
}
