/*
 * Event with no fields, so the only information it carries is its type.
 */
package com.belrebex.mango.component.event;

public class GetGzhEvent {
}
