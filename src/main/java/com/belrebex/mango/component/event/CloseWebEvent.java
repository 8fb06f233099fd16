package com.belrebex.mango.component.event;

/**
 * Carries an int result code; its meaning is agreed between the poster and the receivers.
 */
public final class CloseWebEvent {
    public int resultCode;

    public CloseWebEvent(int resultCode) {
        this.resultCode = resultCode;
    }
}
