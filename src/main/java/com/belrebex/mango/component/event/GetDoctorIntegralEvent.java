/*
 * Event carrying a single string payload, stored at construction in a private field.
 */
package com.belrebex.mango.component.event;

public class GetDoctorIntegralEvent {
    private String payload;

    public GetDoctorIntegralEvent(String payload) {
        this.payload = payload;
    }
}
