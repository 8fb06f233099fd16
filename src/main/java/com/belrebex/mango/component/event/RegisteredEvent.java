/*
 * Event holding one final flag telling whether registration succeeded.
 */
package com.belrebex.mango.component.event;

/**
 * @description:注册结果消息
 */
public final class RegisteredEvent {

    public final boolean success;

    public RegisteredEvent(boolean success) {
        this.success = success;
    }
}
