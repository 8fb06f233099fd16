/*
 * Event holding one final message string, set by the constructor.
 */
package com.belrebex.mango.component.event;

public final class LoginFailureEvent {

    /** Message */
    public final String message;

    public LoginFailureEvent(String message) {
        this.message = message;
    }
}
