/*
 * Event whose final refresh flag is fixed when the event is created.
 */
package com.belrebex.mango.component.event;

/**
 * @description:获得所有patient
 */
public final class RequestAllPatientEvent {
    public final boolean refresh;

    public RequestAllPatientEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
