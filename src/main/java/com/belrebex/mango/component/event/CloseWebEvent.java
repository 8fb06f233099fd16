package com.belrebex.mango.component.event;

/**
 * Web pages opened at a level above sequence close.
 */
public final class CloseWebEvent {
    public int sequence;

    public CloseWebEvent(int sequence) {
        this.sequence = sequence;
    }
}
