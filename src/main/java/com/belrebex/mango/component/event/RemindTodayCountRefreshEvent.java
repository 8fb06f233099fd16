/*
 * Event carrying today's reminder count as a plain int.
 */
package com.belrebex.mango.component.event;

public final class RemindTodayCountRefreshEvent {
    public int count;

    public RemindTodayCountRefreshEvent(int count) {
        this.count = count;
    }
}
