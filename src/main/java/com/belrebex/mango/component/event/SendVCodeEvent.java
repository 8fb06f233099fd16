package com.belrebex.mango.component.event;

public final class SendVCodeEvent {
    /**
     * The phone number is kept alongside the flag for either outcome.
     */
    public final boolean success;
    public final String phone;

    public SendVCodeEvent(boolean success, String phone) {
        this.success = success;
        this.phone = phone;
    }
}
