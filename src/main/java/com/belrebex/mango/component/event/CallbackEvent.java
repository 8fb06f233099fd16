/*
 * Wraps one value of any type in a private field set by the constructor.
 */
package com.belrebex.mango.component.event;

public final class CallbackEvent<T> {
    private T data;

    public CallbackEvent(T data) {
        this.data = data;
    }
}
