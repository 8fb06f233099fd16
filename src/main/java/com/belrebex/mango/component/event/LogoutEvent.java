/*
 * Empty final event class; posting an instance conveys nothing beyond its type.
 */
package com.belrebex.mango.component.event;

public final class LogoutEvent {
}
