/*
 * Event without data; receivers react to its type alone.
 */
package com.belrebex.mango.component.event;

public final class DoctorReviewEvent {
}
