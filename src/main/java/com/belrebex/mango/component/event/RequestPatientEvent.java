/*
 * Event holding a final refresh flag, chosen by whoever posts it.
 */
package com.belrebex.mango.component.event;

public class RequestPatientEvent {
    public final boolean refresh;

    public RequestPatientEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
