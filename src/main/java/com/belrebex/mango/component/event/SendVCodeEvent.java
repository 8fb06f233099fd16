package com.belrebex.mango.component.event;

public final class SendVCodeEvent {
    /**
     * The server's message is kept alongside the flag for either outcome.
     */
    public final boolean success;
    public final String message;

    public SendVCodeEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
